package com.obronix.tframework;

/**
 * 配置信息
 *
 */
public class TFrameworkConst {

    // 测试模式
    public static final Boolean DEBUG = true;
}
