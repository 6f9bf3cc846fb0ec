package cn.sharesdk.alipay.utils;

import android.app.Activity;

/**
 * Stands in for ShareSDK's Alipay share callback activity (cn.sharesdk.alipay.utils.AlipayHandlerActivity), which no
 * registry here serves. The Alipay share SDK is not rebuilt: this is a plain Activity for ShareEntryActivity to extend.
 */
public class AlipayHandlerActivity extends Activity {
}
