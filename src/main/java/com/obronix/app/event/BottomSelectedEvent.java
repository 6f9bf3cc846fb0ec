package com.obronix.app.event;

public class BottomSelectedEvent {
    private String msg;

    public String getMsg() {
        return msg;
    }


}
