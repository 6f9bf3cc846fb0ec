/*
 * Reads and writes app settings in the private "tframework" preferences file. One instance is
 * cached and rebuilt only when a different application context arrives. Writes use apply, so they
 * are saved to disk asynchronously, while later reads see them at once.
 */
package com.obronix.tframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的设置：会话、是否首次运行、新闻标记、翻页模式
 */
public class SharedPrefsUtil {

    private static final String PREFS_NAME = "tframework";
    private static final String KEY_SESSION = "session";
    private static final String KEY_FIRST_RUN = "first_run";
    private static final String KEY_NEWS_FLAG = "news_flag_";
    private static final String KEY_FLIP_MODE = "flip_mode";

    private static SharedPrefsUtil instance;

    private Context mContext;
    private SharedPreferences mPrefs;

    private SharedPrefsUtil(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPrefsUtil getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // The instance is keyed on the application context, so activities that pass themselves
        // still share one instance.
        if (instance == null || instance.mContext != appContext) {
            instance = new SharedPrefsUtil(appContext);
        }
        return instance;
    }

    public String getSession() {
        return mPrefs.getString(KEY_SESSION, null);
    }

    public void setSession(String token) {
        // Passing null removes the saved session, as putString with null equals remove.
        mPrefs.edit().putString(KEY_SESSION, token).apply();
    }

    /**
     * 是否首次运行：第一次询问时为 true，同时记下已经运行过
     */
    public boolean getIsFirstRun() {
        // The default of true covers a fresh install. The first call stores false, so every later
        // call returns false, even a second call in the same launch.
        boolean firstRun = mPrefs.getBoolean(KEY_FIRST_RUN, true);
        if (firstRun) {
            mPrefs.edit().putBoolean(KEY_FIRST_RUN, false).apply();
        }
        return firstRun;
    }

    public void setNewsFlag(String key, String value) {
        // Keys are prefixed; for example, key "42" is stored as news_flag_42.
        mPrefs.edit().putString(KEY_NEWS_FLAG + key, value).apply();
    }

    public String getNewsFlag(String key) {
        return mPrefs.getString(KEY_NEWS_FLAG + key, null);
    }

    /**
     * 翻页模式，"1" 为点击翻页
     */
    public String getFlipMode() {
        // Returns "0" when nothing has been saved.
        return mPrefs.getString(KEY_FLIP_MODE, "0");
    }
}
