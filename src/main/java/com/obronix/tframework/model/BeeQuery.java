/*
 * Reports the running environment. environment() always returns ENVIROMENT_PRODUCTION, so the
 * development value never comes from here.
 */
package com.obronix.tframework.model;

/**
 * 运行环境
 */
public class BeeQuery {

    // 正式环境
    public static final int ENVIROMENT_PRODUCTION = 1;
    // 调试环境
    public static final int ENVIROMENT_DEVELOPMENT = 2;

    public static int environment() {
        return ENVIROMENT_PRODUCTION;
    }
}
