/*
 * Event object holding an id and a message, with the message readable through getMsg.
 */
package com.obronix.app.event;

public class BrightNessEvent {
    private String id;
    private String msg;


    public String getMsg() {
        return msg;
    }


}
