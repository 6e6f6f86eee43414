// Stands in for RxHttp's global settings (rxhttp.RxHttpPlugins): the reply cache in a folder, and
// the fields left out of the cache key.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okio.ByteString;
import rxhttp.wrapper.cache.CacheMode;

public class RxHttpPlugins {

    private static File cacheDir;
    private static long maxSize;
    private static CacheMode cacheMode;
    private static List<String> excludeCacheKeys = Arrays.asList();

    public static void setCache(File directory, long maxSize, CacheMode cacheMode) {
        RxHttpPlugins.cacheDir = directory;
        RxHttpPlugins.maxSize = maxSize;
        RxHttpPlugins.cacheMode = cacheMode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys = Arrays.asList(keys);
    }

    /**
     * The url and the sorted fields, without the excluded ones, hashed to a file name.
     */
    public static String cacheKey(String url, Map<String, String> params) {
        Map<String, String> kept = new TreeMap<>(params);
        kept.keySet().removeAll(excludeCacheKeys);
        return ByteString.encodeUtf8(url + "?" + kept).md5().hex();
    }

    public static String readCache(String key) {
        if (cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return null;
        }
        File file = new File(cacheDir, key);
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Keeps the folder under maxSize bytes by dropping the oldest replies first.
     */
    public static synchronized void writeCache(String key, String body) throws IOException {
        if (cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return;
        }
        cacheDir.mkdirs();
        Files.write(new File(cacheDir, key).toPath(), body.getBytes(StandardCharsets.UTF_8));
        File[] files = cacheDir.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (int i = 0; total > maxSize && i < files.length - 1; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
