/*
 * Event carrying a single message string fixed when the event is constructed.
 */
package com.obronix.app.event;

public class FinishScoreEvent {

    private String msg;

    public FinishScoreEvent(String msg) {
        this.msg = msg;
    }

}
