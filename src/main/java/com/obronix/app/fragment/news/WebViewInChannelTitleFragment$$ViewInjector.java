/*
 * Binds the WebView from the inflated layout to a WebViewInChannelTitleFragment. inject stores the
 * required view with id content_webview in mWebView, and reset sets the field back to null.
 */
package com.obronix.app.fragment.news;

import android.view.View;

import butterknife.ButterKnife;

import com.obronix.app.R;

public class WebViewInChannelTitleFragment$$ViewInjector<T extends WebViewInChannelTitleFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.content_webview, "field 'mWebView'");
  }

  @Override public void reset(T target) {
    target.mWebView = null;
  }
}
