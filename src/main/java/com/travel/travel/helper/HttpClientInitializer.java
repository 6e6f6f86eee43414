package com.travel.travel.helper;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import m.f.b.b;
import m.f.i.p;

import okhttp3.OkHttpClient;

public class HttpClientInitializer {

    static {
        new OkHttpClient.Builder().build();
    }

    /**
     * Call once at startup. Cookies and the response cache are both stored under the external
     * cache dir.
     */
    public static void init(Application application) {
        File cookieDir = new File(application.getExternalCacheDir(), "RxHttpCookie");

        // Connect, read and write each time out after 10 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new m.f.e.a(cookieDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        p.m(okHttpClient);
        p.p(true, true);
        //缓存区
        m.e_2.h(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L, b.REQUEST_NETWORK_FAILED_READ_CACHE);
        m.e_2.j("time");
    }
}
