package com.obronix.app.alipay;

/**
 * 代替支付宝 SDK 的 Base64 工具类（该 SDK 不随本项目提供）：只保留 decode，交给 android.util.Base64。
 */
public final class Base64 {

    public static byte[] decode(String s) {
        return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
    }
}
