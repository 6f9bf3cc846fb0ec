/*
 * At application start, after the framework app initializes, turns on AQuery debug mode and
 * initializes the UILUtil singleton.
 */
package com.obronix.btc;

import com.androidquery.util.AQUtility;
import com.obronix.tframework.TFrameworkApp;
import com.obronix.tframework.utils.UILUtil;

public class BtcApp  extends TFrameworkApp {
    @Override
    public void onCreate() {
        super.onCreate();
        AQUtility.setDebug(true);
        UILUtil.getInstance().init();
    }
}
