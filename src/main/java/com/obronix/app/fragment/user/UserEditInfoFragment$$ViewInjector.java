/*
 * Connects the views of UserEditInfoFragment's layout to the fragment's fields and routes taps to
 * its handlers. inject looks up each view by id in the source, casts it to the field's type and
 * stores it in the target. For the avatar, region, back and top-right views it also attaches a
 * click listener. reset clears the same seventeen fields, so the fragment stops holding views
 * after its layout is gone.
 */
package com.obronix.app.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obronix.app.R;
import com.obronix.tframework.view.SegmentButton;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements ButterKnife's Injector contract, so ButterKnife.inject and ButterKnife.reset on a
 * UserEditInfoFragment call inject and reset here.
 */
public class UserEditInfoFragment$$ViewInjector<T extends UserEditInfoFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below is attached to the view
        // found just before it.
        View view;
        // findRequiredView fails when the id is absent from the source instead of returning null,
        // and the quoted text names the field and method in that error; castView likewise fails if
        // the view cannot be cast to the field's type.
        view = finder.findRequiredView(source, R.id.user_avatar, "field 'mAvatar' and method 'changeAvatar'");
        target.mAvatar = finder.castView(view, R.id.user_avatar, "field 'mAvatar'");
        // DebouncingOnClickListener suppresses rapid repeat taps, so one burst of taps calls
        // changeAvatar only once; target is final so the anonymous listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeAvatar();
            }
        });
        view = finder.findRequiredView(source, R.id.username, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.username, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.user_mobile, "field 'mUserMobile'");
        target.mUserMobile = finder.castView(view, R.id.user_mobile, "field 'mUserMobile'");
        // The region view both fills mUserRegion and opens region selection through onSelectRegion
        // when tapped.
        view = finder.findRequiredView(source, R.id.user_region, "field 'mUserRegion' and method 'onSelectRegion'");
        target.mUserRegion = finder.castView(view, R.id.user_region, "field 'mUserRegion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectRegion();
            }
        });
        // From here through topMenuTextTitle the views are only stored, with no listener.
        view = finder.findRequiredView(source, R.id.user_gender, "field 'mUserGender'");
        target.mUserGender = finder.castView(view, R.id.user_gender, "field 'mUserGender'");
        view = finder.findRequiredView(source, R.id.signup_with_qq, "field 'mSignupWithQQ'");
        target.mSignupWithQQ = finder.castView(view, R.id.signup_with_qq, "field 'mSignupWithQQ'");
        view = finder.findRequiredView(source, R.id.signup_with_weixin, "field 'mSignupWithWX'");
        target.mSignupWithWX = finder.castView(view, R.id.signup_with_weixin, "field 'mSignupWithWX'");
        view = finder.findRequiredView(source, R.id.signup_with_weibo, "field 'mSignupWithWB'");
        target.mSignupWithWB = finder.castView(view, R.id.signup_with_weibo, "field 'mSignupWithWB'");
        view = finder.findRequiredView(source, R.id.email, "field 'email'");
        target.email = finder.castView(view, R.id.email, "field 'email'");
        view = finder.findRequiredView(source, R.id.birthday, "field 'birthday'");
        target.birthday = finder.castView(view, R.id.birthday, "field 'birthday'");
        view = finder.findRequiredView(source, R.id.membership, "field 'membership'");
        target.membership = finder.castView(view, R.id.membership, "field 'membership'");
        view = finder.findRequiredView(source, R.id.cardId, "field 'cardId'");
        target.cardId = finder.castView(view, R.id.cardId, "field 'cardId'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.profile, "field 'profile'");
        target.profile = finder.castView(view, R.id.profile, "field 'profile'");
        view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        // The back view and the top-right view share onViewClicked and pass the tapped view, so
        // that method must tell them apart, for example by the view's id.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn' and method 'onViewClicked'");
        target.toprightbtn = finder.castView(view, R.id.toprightbtn, "field 'toprightbtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Every field set in inject is cleared here, so a later inject on a new layout starts from
        // null rather than from views of a discarded layout.
        target.mAvatar = null;
        target.mUserName = null;
        target.mUserMobile = null;
        target.mUserRegion = null;
        target.mUserGender = null;
        target.mSignupWithQQ = null;
        target.mSignupWithWX = null;
        target.mSignupWithWB = null;
        target.email = null;
        target.birthday = null;
        target.membership = null;
        target.cardId = null;
        target.address = null;
        target.profile = null;
        target.topMenuTextTitle = null;
        target.ivBack = null;
        target.toprightbtn = null;
    }
}
