/*
 * Wraps one Bitmap as an event object; the bitmap is set in the constructor and has no setter.
 */
package com.obronix.tframework.utils;

import android.graphics.Bitmap;

/**
 * EventBus 事件：选好的图片
 */
public class PhotoMessage {

    private Bitmap bm;

    public PhotoMessage(Bitmap bm) {
        this.bm = bm;
    }

    public Bitmap getBm() {
        return bm;
    }
}
