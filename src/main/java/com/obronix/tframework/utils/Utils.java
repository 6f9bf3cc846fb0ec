/*
 * Static helpers for Android code: version names read through PackageManager, screen size in
 * pixels, hiding the soft keyboard, a blank-string test and LinearLayout params with a fixed
 * width-to-height ratio. Image loading is handed on to the shared UILUtil instance. No state is
 * kept; each call works only from its arguments.
 */
package com.obronix.tframework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Utils {

    public static String getAppVersionName(Context context) {
        // Reads the running app's own package name, so the lookup finds it for any context from
        // this app.
        return getVersionName(context, context.getPackageName());
    }

    /**
     * 已安装的微信版本，未安装时为空
     */
    public static String getWechatVersion(Context context) {
        return getVersionName(context, "com.tencent.mm");
    }

    private static String getVersionName(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package details. A package that is not installed raises
            // NameNotFoundException, which becomes an empty string instead of null.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void getImage(Context context, ImageView imageView, String url) {
        UILUtil.getInstance().getImage(context, imageView, url);
    }

    public static int getWindowWidth(Context context) {
        // Raw pixels from the resources' display metrics, not dp.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 收起软键盘
     */
    public static void hidekeyBoraed(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token stands for the whole window, so the keyboard closes whichever
        // child view has focus; flag 0 sets no hide conditions.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 为 null 或只有空白
     */
    public static boolean isEmpty(String str) {
        // trim drops leading and trailing characters up to space, so "  " and "\t" count as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 宽 width、高为宽的一半
     */
    public static LinearLayout.LayoutParams get2to1LayoutParamLinear(Context context, int width) {
        // Integer division rounds down: width 301 gives height 150.
        return new LinearLayout.LayoutParams(width, width / 2);
    }

    /**
     * 宽 width、高为宽的三分之一
     */
    public static LinearLayout.LayoutParams get3to1LayoutParamLinear(Context context, int width) {
        return new LinearLayout.LayoutParams(width, width / 3);
    }
}
