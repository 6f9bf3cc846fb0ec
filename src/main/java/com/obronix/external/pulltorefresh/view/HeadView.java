/*
 * Callbacks a pull-to-refresh header implements to show each refresh state, and the view it draws.
 */
package com.obronix.external.pulltorefresh.view;

import android.view.View;

public interface HeadView {

    public void normal();

    public void begin();

    public void loading();

    public void progress(float progress, float maxProgress);

    public void finishing(float maxProgress, float curProgress);

	public View getView();
}
