/*
 * Connects UserFragment to its inflated layout. inject looks up each required view by resource id
 * in the given source, casts it to the matching field's type and stores it on the target. For six
 * clickable rows it also attaches a debounced click listener that forwards to the fragment's
 * handlers. reset undoes the field half by nulling every bound field, so inject must run once the
 * layout exists and reset once those views are gone. Both methods are reached through
 * ButterKnife.inject and ButterKnife.reset, which the fragment calls from its view lifecycle.
 */
package com.obronix.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obronix.app.R;

/**
 * The bound T extends UserFragment lets one binder serve subclasses too, since they inherit these
 * package-private fields and this class sits in the same package.
 */
public class UserFragment$$ViewInjector<T extends UserFragment> implements ButterKnife.Injector<T> {
  /**
   * Runs the lookups in layout order with one reused local view. findRequiredView fails with the
   * quoted description in its message when an id is absent, so a layout missing any of these 33
   * ids stops injection at that call and leaves the later fields unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the declared field type. Here tv_login must be a
    // TextView, so a layout that uses another widget class for this id fails at this line rather
    // than somewhere later.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.user_avatar_unlogin, "field 'userAvatarUnlogin'");
    target.userAvatarUnlogin = finder.castView(view, R.id.user_avatar_unlogin, "field 'userAvatarUnlogin'");
    view = finder.findRequiredView(source, R.id.loginbtn, "field 'loginbtn'");
    target.loginbtn = finder.castView(view, R.id.loginbtn, "field 'loginbtn'");
    view = finder.findRequiredView(source, R.id.ll_usrwithoutlogin, "field 'llUsrwithoutlogin'");
    target.llUsrwithoutlogin = finder.castView(view, R.id.ll_usrwithoutlogin, "field 'llUsrwithoutlogin'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_id, "field 'tvUserId'");
    target.tvUserId = finder.castView(view, R.id.tv_user_id, "field 'tvUserId'");
    view = finder.findRequiredView(source, R.id.ll_usrlogin, "field 'llUsrlogin'");
    target.llUsrlogin = finder.castView(view, R.id.ll_usrlogin, "field 'llUsrlogin'");
    view = finder.findRequiredView(source, R.id.tv_wallet_nums, "field 'tvWalletNums'");
    target.tvWalletNums = finder.castView(view, R.id.tv_wallet_nums, "field 'tvWalletNums'");
    view = finder.findRequiredView(source, R.id.ll_wallet, "field 'llWallet'");
    target.llWallet = finder.castView(view, R.id.ll_wallet, "field 'llWallet'");
    view = finder.findRequiredView(source, R.id.tv_wallet_fans, "field 'tvWalletFans'");
    target.tvWalletFans = finder.castView(view, R.id.tv_wallet_fans, "field 'tvWalletFans'");
    view = finder.findRequiredView(source, R.id.ll_fans, "field 'llFans'");
    target.llFans = finder.castView(view, R.id.ll_fans, "field 'llFans'");
    view = finder.findRequiredView(source, R.id.tv_wallet_msgs, "field 'tvWalletMsgs'");
    target.tvWalletMsgs = finder.castView(view, R.id.tv_wallet_msgs, "field 'tvWalletMsgs'");
    view = finder.findRequiredView(source, R.id.ll_message, "field 'llMessage'");
    target.llMessage = finder.castView(view, R.id.ll_message, "field 'llMessage'");
    // The description names both the field and onViewClicked because this one view feeds two
    // bindings, so a failed lookup reports which binding needed it.
    view = finder.findRequiredView(source, R.id.fl_user_info, "field 'flUserInfo' and method 'onViewClicked'");
    target.flUserInfo = finder.castView(view, R.id.fl_user_info, "field 'flUserInfo'");
    // The listener captures the final target. DebouncingOnClickListener drops clicks that arrive
    // before the main thread runs the re-enable step it posts after the first click, so a fast
    // double tap on the profile area starts only one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Passes the clicked view so onViewClicked(View) can switch on its id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.icon_more, "field 'iconMore'");
    target.iconMore = finder.castView(view, R.id.icon_more, "field 'iconMore'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge'");
    target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
    view = finder.findRequiredView(source, R.id.tv_user_end_time, "field 'tvUserEndTime'");
    target.tvUserEndTime = finder.castView(view, R.id.tv_user_end_time, "field 'tvUserEndTime'");
    view = finder.findRequiredView(source, R.id.tv_book_coin, "field 'tvBookCoin'");
    target.tvBookCoin = finder.castView(view, R.id.tv_book_coin, "field 'tvBookCoin'");
    view = finder.findRequiredView(source, R.id.rl_my_account, "field 'rlMyAccount'");
    target.rlMyAccount = finder.castView(view, R.id.rl_my_account, "field 'rlMyAccount'");
    view = finder.findRequiredView(source, R.id.icon_upate_pwd, "field 'iconUpdatePsw'");
    target.iconUpdatePsw = finder.castView(view, R.id.icon_upate_pwd, "field 'iconUpdatePsw'");
    view = finder.findRequiredView(source, R.id.icon_my_message, "field 'iconMyMessage'");
    target.iconMyMessage = finder.castView(view, R.id.icon_my_message, "field 'iconMyMessage'");
    // rl_my_message, rl_my_attention, rl_my_update and rl_feed_back all route to the single
    // click(View) method, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_my_message, "field 'rlMyMessage' and method 'click'");
    target.rlMyMessage = finder.castView(view, R.id.rl_my_message, "field 'rlMyMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.icon_contact_us, "field 'iconContactUs'");
    target.iconContactUs = finder.castView(view, R.id.icon_contact_us, "field 'iconContactUs'");
    view = finder.findRequiredView(source, R.id.rl_my_setting, "field 'rlMySetting'");
    target.rlMySetting = finder.castView(view, R.id.rl_my_setting, "field 'rlMySetting'");
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
    target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    view = finder.findRequiredView(source, R.id.rl_my_attention, "field 'rlMyAttention' and method 'click'");
    target.rlMyAttention = finder.castView(view, R.id.rl_my_attention, "field 'rlMyAttention'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_update, "field 'rlMyUpdate' and method 'click'");
    target.rlMyUpdate = finder.castView(view, R.id.rl_my_update, "field 'rlMyUpdate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_feed_back, "field 'rlFeedBack' and method 'click'");
    target.rlFeedBack = finder.castView(view, R.id.rl_feed_back, "field 'rlFeedBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // Sign-out uses the no-argument onViewClicked overload, so p0 is ignored here. The same-named
    // overload that takes a View handles fl_user_info instead.
    view = finder.findRequiredView(source, R.id.rl_sign_out, "field 'rlSignOut' and method 'onViewClicked'");
    target.rlSignOut = finder.castView(view, R.id.rl_sign_out, "field 'rlSignOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_verson_code, "field 'tvVersonCode'");
    target.tvVersonCode = finder.castView(view, R.id.tv_verson_code, "field 'tvVersonCode'");
    view = finder.findRequiredView(source, R.id.icon_sign_out, "field 'iconSignOut'");
    target.iconSignOut = finder.castView(view, R.id.icon_sign_out, "field 'iconSignOut'");
  }

  /**
   * Nulls exactly the 33 fields that inject assigned, in the same order, so the fragment stops
   * holding views from a destroyed layout. The click listeners set on those views are not removed
   * here.
   */
  @Override public void reset(T target) {
    target.tvLogin = null;
    target.userAvatarUnlogin = null;
    target.loginbtn = null;
    target.llUsrwithoutlogin = null;
    target.ivBg = null;
    target.userAvatar = null;
    target.tvUserId = null;
    target.llUsrlogin = null;
    target.tvWalletNums = null;
    target.llWallet = null;
    target.tvWalletFans = null;
    target.llFans = null;
    target.tvWalletMsgs = null;
    target.llMessage = null;
    target.flUserInfo = null;
    target.iconMore = null;
    target.ivRight = null;
    target.tvRecharge = null;
    target.tvUserEndTime = null;
    target.tvBookCoin = null;
    target.rlMyAccount = null;
    target.iconUpdatePsw = null;
    target.iconMyMessage = null;
    target.rlMyMessage = null;
    target.iconContactUs = null;
    target.rlMySetting = null;
    target.ptrlSv = null;
    target.rlMyAttention = null;
    target.rlMyUpdate = null;
    target.rlFeedBack = null;
    target.rlSignOut = null;
    target.tvVersonCode = null;
    target.iconSignOut = null;
  }
}
