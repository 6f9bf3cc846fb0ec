/*
 * Holds the Fragment that starts a picture pick and whether cropping is wanted, both set at
 * construction.
 */
package com.obronix.tframework.view.PicturePicker;

import android.support.v4.app.Fragment;

/**
 * 图片选择器：记下发起选择的页面和是否裁剪
 */
public class PicturePicker {

    private Fragment fragment;
    private boolean crop;

    public PicturePicker(Fragment fragment, boolean crop) {
        this.fragment = fragment;
        this.crop = crop;
    }

    public interface OnPickListener {
    }
}
