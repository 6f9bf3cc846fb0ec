/*
 * Event carrying a message string that is set only at construction.
 */
package com.obronix.app.event;

public class FinishPageEvent {

    private String msg;

    public FinishPageEvent(String msg) {
        this.msg = msg;
    }
}
