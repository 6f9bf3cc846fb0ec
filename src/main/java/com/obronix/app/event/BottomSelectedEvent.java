/*
 * Event carrying a single message string that is set at construction.
 */
package com.obronix.app.event;

public class BottomSelectedEvent {
    private String msg;

    public BottomSelectedEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }


}
