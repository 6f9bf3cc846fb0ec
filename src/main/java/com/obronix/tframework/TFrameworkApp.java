/*
 * Application subclass that exposes itself through a static getInstance once onCreate has run.
 * Code such as UILUtil.init uses it as the application context, and before onCreate the getter
 * returns null. showBug only writes the activity's class name to the log.
 */
package com.obronix.tframework;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

/**
 * 框架的 Application，保存全局实例
 */
public class TFrameworkApp extends Application {

    private static TFrameworkApp instance;

    public static TFrameworkApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 调试环境提示
     */
    public void showBug(Activity activity) {
        Log.i("TFrameworkApp", "当前为调试环境：" + activity.getClass().getSimpleName());
    }
}
