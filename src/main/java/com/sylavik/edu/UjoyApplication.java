/*
 * Sets up process-wide state when the app starts. It publishes itself as a static instance and
 * enables multidex before anything else runs. It then creates the storage directories, starts
 * image loading and the analytics, Mob and push SDKs, installs the crash handler and sends
 * leftover crash reports. Finally it records which activity is current.
 */
package com.sylavik.edu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.mob.MobSDK;
import com.sylavik.edu.common.Constant;
import com.sylavik.edu.common.UJCrashHandler;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.core.util.FileUtil;
import com.sylavik.edu.core.util.MyActivityManager;
import com.umeng.commonsdk.UMConfigure;

/**
 * <pre>
 *     desc   : 自定义的Application, 维护一些库的第三方初始化
 * </pre>
 */
public class UjoyApplication extends Application {

    private static UjoyApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static UjoyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex has to be installed here, before onCreate, so classes in secondary dex files
        // can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // 初始化目录及文件
        FileUtil.createDir(Constant.APP_DIR);
        // APP_DIR is created first because the database and image directories sit inside it.
        FileUtil.createDir(Constant.DB_DIR);
        FileUtil.createDir(Constant.APP_IMAGE_DIR);

        //Universal Image Loader 初始化
        CommonUtils.initImageLoader(this);

        /*** 初始化 友盟 */
        // 集成方案预初始化方法
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

        // 初始化 MobSDK
        MobSDK.init(this);

        /*** 初始化极光推送 */
        JPushInterface.setDebugMode(false); // false关闭调试模式
        JPushInterface.init(this);

        // 初始化崩溃收集机制
        UJCrashHandler crashHandler = UJCrashHandler.getInstance();
        // init must come before sendPreviousReportsToServer, since the upload thread uses the
        // context that init stores.
        crashHandler.init(this);
        //发送以前遗留的错误报告
        crashHandler.sendPreviousReportsToServer();

        //对所有的页面进行管理操作
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Both created and resumed set the current activity, so going back to an earlier
                // activity makes it current again.
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

}
