/*
 * Receives Alipay share callbacks, inheriting all handling from ShareSDK's AlipayHandlerActivity
 * unchanged.
 */
package com.obronix.app.apshare;

import cn.sharesdk.alipay.utils.AlipayHandlerActivity;

public class ShareEntryActivity extends AlipayHandlerActivity {

}
