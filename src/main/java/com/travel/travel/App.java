package com.travel.travel;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.h_2;
import com.travel.travel.ad.AdConfig;
import com.travel.travel.helper.DatabaseCopier;
import com.travel.travel.helper.HttpClientInitializer;
import com.umeng.commonsdk.UMConfigure;

import g.c.a.j_2;

import org.litepal.LitePal;
import org.litepal.R;

public class App extends Application {

    private static App instance;

    public static App getContext() {
        return instance;
    }

    public String getPicturesDirPath() {
        // Builds a path under the public Pictures folder named after the app; the directory is not
        // created here.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(h_2.c(path));
        return path;
    }

    public String getMoviesDirPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(h_2.c(path));
        return path;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        e.o.a.l(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext() returns null until this line runs. It is set first so every call below
        // already sees this instance.
        instance = this;

        j_2.i(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        HttpClientInitializer.init(this);
        // Keep the application context in a static holder
        g.g.a.f.b.a.a = this;
        // This passes instance, so it must stay after the assignment above.
        new DatabaseCopier().openDatabase(instance);
        UMConfigure.preInit(this, AdConfig.appId, getString(com.dzxc.lvyougl.R.string.channel));
    }
}
