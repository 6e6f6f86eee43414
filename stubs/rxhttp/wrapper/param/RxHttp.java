// Stands in for RxHttp's generated request class (rxhttp.wrapper.param.RxHttp): the shared
// OkHttpClient, debug logging, and the form POST builder that the app's callers use.
package rxhttp.wrapper.param;

import android.util.Log;

import com.travel.travel.entity.ApiConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class RxHttp {

    static OkHttpClient client = new OkHttpClient();
    static boolean debug;
    static boolean segmentPrint;

    final String url;
    final Map<String, String> params = new LinkedHashMap<>();

    RxHttp(String url) {
        this.url = url;
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * With debug on, each request and reply is logged; segmentPrint cuts long logs into parts.
     */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
        RxHttp.segmentPrint = segmentPrint;
    }

    /**
     * A relative path goes under ApiConfig.baseUrl. The setting api.base.url (a system property,
     * read on each request) points it at this machine instead.
     */
    public static RxHttpFormParam postForm(String path) {
        String url = path.startsWith("http") ? path : System.getProperty("api.base.url", ApiConfig.baseUrl) + path;
        return new RxHttpFormParam(url);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    static void log(String text) {
        if (!debug) {
            return;
        }
        int step = segmentPrint ? 3000 : Math.max(text.length(), 1);
        for (int i = 0; i < text.length(); i += step) {
            Log.d("RxHttp", text.substring(i, Math.min(text.length(), i + step)));
        }
    }
}
