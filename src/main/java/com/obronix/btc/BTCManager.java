/*
 * getPushKey returns the same fixed string for any context, and setBaiduUUID ignores its arguments
 * and does nothing.
 */
package com.obronix.btc;

import android.content.Context;

public class BTCManager {

    private static RegisterApp registerApp;

    private static Context mContext;

    public static String getPushKey(final Context context){
        return "xxx";
    }

    public static void setBaiduUUID(final Context context, final String uuid,
                                    final String appId, final String appKey){
    }

    public static interface RegisterApp {

    }
}
