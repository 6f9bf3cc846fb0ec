/*
 * Overrides screen brightness for a single activity's window, leaving the system brightness
 * setting unchanged.
 */
package com.obronix.tframework.utils;

import android.app.Activity;
import android.view.WindowManager;

public class SystemUtil {

    /**
     * 设置当前窗口亮度
     *
     * @param value 0~255；-1 表示跟随系统
     */
    public static void setBrightness(Activity activity, int value) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (value == -1) {
            // Restores whatever brightness the system itself uses.
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            // Maps 0–255 to 0.0–1.0; for example, 128 gives about 0.50. Dividing by 255f keeps the
            // result from truncating to 0.
            lp.screenBrightness = value / 255f;
        }
        activity.getWindow().setAttributes(lp);
    }
}
