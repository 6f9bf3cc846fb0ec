/*
 * Wraps a short Toast and keeps the last one shown in a static field shared by every instance, so
 * showing a new one or calling hide cancels it first.
 */
package com.obronix.tframework.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示：包装 Toast，记住正在显示的那个以便收起
 */
public class ToastView {

    /**
     * Shared by all ToastView objects; null when none is tracked.
     */
    private static Toast mShownToast;

    private Toast mToast;

    public ToastView(Context context, String text) {
        mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        mToast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        // Cancels whatever was shown before, so messages replace each other instead of queueing.
        hide();
        mShownToast = mToast;
        mToast.show();
    }

    /**
     * 屏幕中间显示提示
     */
    public static void showMessage(Context context, String text) {
        ToastView toast = new ToastView(context, text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 收起正在显示的提示
     */
    public static void hide() {
        if (mShownToast != null) {
            mShownToast.cancel();
            mShownToast = null;
        }
    }
}
