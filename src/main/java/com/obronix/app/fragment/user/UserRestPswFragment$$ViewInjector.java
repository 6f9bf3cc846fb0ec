/*
 * Binds the reset-password fragment's views once its layout exists. inject looks up the two
 * password inputs and routes taps on the next button to onNext, and reset drops the input
 * references when the view is torn down.
 */
package com.obronix.app.fragment.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obronix.app.R;

public class UserRestPswFragment$$ViewInjector<T extends UserRestPswFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
        target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
        // The confirmation field comes from the R.id.validcode view, so the layout must give that
        // id to the second password input.
        view = finder.findRequiredView(source, R.id.validcode, "field 'mConfirmedPassword'");
        target.mConfirmedPassword = finder.castView(view, R.id.validcode, "field 'mConfirmedPassword'");
        view = finder.findRequiredView(source, R.id.btnnext, "method 'onNext'");
        // The debouncing listener makes a burst of rapid taps call onNext once rather than once
        // per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onNext();
            }
        });
    }

    /**
     * Only the two field references are cleared here; the click listener stays attached to the
     * button view.
     */
    @Override public void reset(T target) {
        target.mPassword = null;
        target.mConfirmedPassword = null;
    }
}
