/*
 * Sets up process-wide services when the application process starts, and exposes the running
 * instance through a static accessor. attachBaseContext installs MultiDex before onCreate runs.
 * onCreate stores the instance first, so getContext and the static context holder are set before
 * the libraries that follow are initialized. The two directory helpers build public Pictures and
 * Movies paths that end in a subfolder named after the app label.
 */
package com.travel.travel;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.dzxc.lvyougl.R;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.FileUtils;
import com.travel.travel.ad.AdConfig;
import com.travel.travel.helper.DatabaseCopier;
import com.travel.travel.helper.HttpClientInitializer;
import com.umeng.commonsdk.UMConfigure;
import com.zero.magicshow.common.utils.MagicParams;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * Assigned in onCreate, so getContext returns null before the application has been created.
     */
    private static App instance;

    public static App getContext() {
        return instance;
    }

    /**
     * Returns a path such as the public Pictures directory plus "/" plus the app name. The
     * existence check is only printed, and the folder is not created here.
     */
    public String getPicturesDirPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.isFileExists(path));
        return path;
    }

    /**
     * Same as getPicturesDirPath, but under the public Movies directory; the folder is not created
     * here either.
     */
    public String getMoviesDirPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.isFileExists(path));
        return path;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed this early, before any class from a secondary dex file is
        // loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the library calls below, so anything they trigger that calls getContext
        // already gets this instance.
        instance = this;

        XXPermissions.setCheckMode(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        HttpClientInitializer.init(this);
        // Keep the application context in a static holder
        MagicParams.context = this;
        new DatabaseCopier().openDatabase(instance);
        UMConfigure.preInit(this, AdConfig.appId, getString(R.string.channel));
    }
}
