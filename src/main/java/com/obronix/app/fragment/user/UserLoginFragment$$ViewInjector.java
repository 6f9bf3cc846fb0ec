/*
 * Connects the views of UserLoginFragment's login layout to its fields and sends their taps to the
 * fragment. inject finds each required view by id, casts it, stores it in the target, and attaches
 * a debouncing click listener to the register, login, forgot-password and back views. The first
 * three share onClick, which branches on the tapped view's id, while back goes to backbtnClick.
 * reset nulls all eight fields and runs when the fragment calls ButterKnife.reset.
 */
package com.obronix.app.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obronix.app.R;

/**
 * The fields it writes are package-private in UserLoginFragment, which is why this injector sits
 * in the same package.
 */
public class UserLoginFragment$$ViewInjector<T extends UserLoginFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.username, "field 'username'");
        target.username = finder.castView(view, R.id.username, "field 'username'");
        view = finder.findRequiredView(source, R.id.password, "field 'password'");
        target.password = finder.castView(view, R.id.password, "field 'password'");
        view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'top_menu_text_title'");
        target.top_menu_text_title = finder.castView(view, R.id.top_menu_text_title, "field 'top_menu_text_title'");
        view = finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn'");
        target.toprightbtn = finder.castView(view, R.id.toprightbtn, "field 'toprightbtn'");
        // The register, login and forgot-password views hand the tapped view to onClick, so adding
        // another view here requires a matching id case in that switch.
        view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
        target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.loginbtn, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = finder.castView(view, R.id.loginbtn, "field 'tvLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnforgetpsw, "field 'btnforgetpsw' and method 'onClick'");
        target.btnforgetpsw = finder.castView(view, R.id.btnforgetpsw, "field 'btnforgetpsw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Back is the only tap routed to a method that takes no view argument.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backbtnClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backbtnClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Clears every field assigned in inject; after this the fragment's view fields are null
        // until the next inject.
        target.username = null;
        target.password = null;
        target.top_menu_text_title = null;
        target.toprightbtn = null;
        target.tvRegister = null;
        target.tvLogin = null;
        target.btnforgetpsw = null;
        target.ivBack = null;
    }
}
