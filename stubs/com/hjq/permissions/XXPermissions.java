// Stand-in for XXPermissions (com.hjq.permissions): asks the platform for runtime permissions and
// for all-files access (MANAGE_EXTERNAL_STORAGE, granted on a settings page), and opens the app's
// permission settings page.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class XXPermissions {

    /**
     * Request code of the settings page; the activity's onActivityResult receives it on return.
     */
    public static final int REQUEST_CODE = 1025;

    private static boolean checkMode;
    private static int requestCount;

    private final ComponentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = (ComponentActivity) activity;
    }

    /**
     * When on, a request for a permission the manifest does not declare fails at once.
     */
    public static void setCheckMode(boolean on) {
        checkMode = on;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Asks for the permissions not granted yet: all-files access through its settings page first,
     * then the runtime permissions through the platform's dialog, and reports the answer.
     */
    public void request(OnPermissionCallback callback) {
        if (checkMode) {
            checkDeclared();
        }
        List<String> runtime = new ArrayList<>();
        boolean allFiles = false;
        for (String permission : permissions) {
            if (isGranted(activity, permission)) {
                continue;
            }
            if (isAllFilesAccess(permission)) {
                allFiles = true;
            } else if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                // Before Android 11 all-files access is the two storage permissions.
                runtime.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                runtime.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                runtime.add(permission);
            }
        }
        if (allFiles) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            launch(new ActivityResultContracts.StartActivityForResult(), intent,
                    result -> requestRuntime(runtime, callback));
        } else {
            requestRuntime(runtime, callback);
        }
    }

    private void requestRuntime(List<String> runtime, OnPermissionCallback callback) {
        if (runtime.isEmpty()) {
            report(new HashMap<>(), callback);
            return;
        }
        launch(new ActivityResultContracts.RequestMultiplePermissions(), runtime.toArray(new String[0]),
                result -> report(result, callback));
    }

    /**
     * Hands the input to the platform through the activity's result registry, and the answer to
     * the callback once.
     */
    private <I, O> void launch(ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> callback) {
        String key = "XXPermissions#" + (requestCount++);
        List<ActivityResultLauncher<I>> launcher = new ArrayList<>();
        launcher.add(activity.getActivityResultRegistry().register(key, contract, result -> {
            launcher.get(0).unregister();
            callback.onActivityResult(result);
        }));
        launcher.get(0).launch(input);
    }

    /**
     * Splits the asked permissions by the platform's answer: the runtime dialog's result where it
     * asked, the platform's current state otherwise (all-files access, and the storage permissions
     * standing for it before Android 11).
     */
    private void report(Map<String, Boolean> answers, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            Boolean answer = answers.get(permission);
            if (answer != null ? answer : isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (answer != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    never = true;
                }
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    private void checkDeclared() {
        try {
            String[] declared = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            List<String> list = declared == null ? new ArrayList<>() : Arrays.asList(declared);
            for (String permission : permissions) {
                if (!list.contains(permission)) {
                    throw new IllegalStateException(permission + " is not declared in the manifest");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isAllFilesAccess(String permission) {
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            boolean granted;
            if (isAllFilesAccess(permission)) {
                // The platform's all-files access state (an app op the settings page switches).
                granted = Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
            } else if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                granted = isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the settings page where the user grants the permissions by hand: the all-files access
     * page when that is among them, else the app's details page.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        String action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        for (String permission : permissions) {
            if (isAllFilesAccess(permission)) {
                action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
            }
        }
        Intent intent = new Intent(action, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startPermissionActivity(Activity activity, String... permissions) {
        startPermissionActivity(activity, Arrays.asList(permissions));
    }
}
