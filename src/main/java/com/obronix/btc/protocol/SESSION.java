/*
 * Holds the current API token in one lazily created shared instance that any code can read or
 * overwrite.
 */
package com.obronix.btc.protocol;

/**
 * 当前会话：接口令牌
 */
public class SESSION {

    private static SESSION instance;

    public String token;

    public static SESSION getInstance() {
        if (instance == null) {
            instance = new SESSION();
        }
        return instance;
    }
}
