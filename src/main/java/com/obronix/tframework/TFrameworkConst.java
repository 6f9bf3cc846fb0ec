/*
 * Holds app-wide settings: a debug flag and an API base address that a system property can
 * override.
 */
package com.obronix.tframework;

/**
 * 配置信息
 *
 */
public class TFrameworkConst {

    // 测试模式
    public static final Boolean DEBUG = true;

    // 接口地址：系统属性 api.url，未设置时为正式地址
    public static String getApiUrl() {
        return System.getProperty("api.url", "https://points.example/index.php/api");
    }
}
