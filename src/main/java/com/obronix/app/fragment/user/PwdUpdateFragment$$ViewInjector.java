/*
 * Binds the password-update fragment's three input fields and its confirm button. inject looks up
 * each view in the source by id, casts it into the target's field, and routes debounced clicks on
 * the confirm button to sureClick. reset clears the field references.
 */
package com.obronix.app.fragment.user;

import android.view.View;

import butterknife.ButterKnife;

import com.obronix.app.R;

public class PwdUpdateFragment$$ViewInjector<T extends com.obronix.app.fragment.user.PwdUpdateFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every bound view
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.old_pwd, "field 'old_pwd'");
    target.old_pwd = finder.castView(view, R.id.old_pwd, "field 'old_pwd'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'new_pwd'");
    target.new_pwd = finder.castView(view, R.id.new_pwd, "field 'new_pwd'");
    view = finder.findRequiredView(source, R.id.again, "field 'again'");
    target.again = finder.castView(view, R.id.again, "field 'again'");
    view = finder.findRequiredView(source, R.id.sure_btn, "method 'sureClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sureClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.old_pwd = null;
    target.new_pwd = null;
    target.again = null;
  }
}
