package com.obronix.app.event;

public class FinishScoreEvent {

    private String msg;

    public FinishScoreEvent(String ch) {
        msg=ch;
    }

}
