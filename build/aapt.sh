#!/usr/bin/env bash
# Unpacks the AARs' classes into target/classes and runs Debian's aapt (version 1) over the app's
# res/ and assets/ and the AARs' res/: it writes every R.java (the app's with constant ids) and the
# resource package that Robolectric loads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aar-res" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=() pkgs=()
tr ':' '\n' < "$T/aars.txt" | while read -r aar; do
  n=$(basename "$aar" .aar); [ -d "$T/aar/$n" ] || unzip -qo "$aar" -d "$T/aar/$n"
done
for d in "$T"/aar/*/; do
  n=$(basename "$d")
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'; done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$T/aar-res/$n"
  # aapt 1 reads these three forms only as rewritten here (aapt 2 accepts the originals).
  find "$T/aar-res/$n" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  find "$T/aar-res/$n" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  res+=(-S "$T/aar-res/$n")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/app.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dzxc.lvyougl
PROPS
