/*
 * Shows the account page in one of two states: a logged-out block with a login prompt, or the
 * user's account name, avatar, sign-out row and version label. onResume picks the state. With a
 * ready user and a saved session, it fetches the user through apiClient, stores the result in
 * UserController, SESSION and shared preferences, and redraws with initUI. Pull-to-refresh repeats
 * that fetch. Row clicks open their screens through startActivityWithFragment but route to login()
 * when no user is ready. The progress dialog opened in onCreateView is closed by onResume's
 * logged-out path or by its fetch callback.
 */
package com.obronix.app.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obronix.app.R;
import com.obronix.app.controller.UserController;
import com.obronix.app.dialog.TDialog;
import com.obronix.app.fragment.favs.FavsFragment;
import com.obronix.app.fragment.message.MessageListFragment;
import com.obronix.app.fragment.setting.FeedbackFragment;
import com.obronix.app.fragment.user.PwdUpdateFragment;
import com.obronix.app.fragment.user.UserEditInfoFragment;
import com.obronix.app.fragment.user.UserLoginFragment;
import com.obronix.btc.protocol.SESSION;
import com.obronix.tframework.utils.SharedPrefsUtil;
import com.obronix.tframework.utils.UILUtil;
import com.obronix.tframework.utils.Utils;
import com.obronix.tframework.view.MyProgressDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.request.UserGetRequest;
import com.zenvinia.api.response.UserGetResponse;
import com.zenvinia.api.table.UserTable;

import org.json.JSONObject;

/**
 * Registers itself as ptrlSv's refresh listener in onCreateView. apiClient, myProgressDialog and
 * startActivityWithFragment are inherited, not declared here.
 */
public class UserFragment extends BaseShikuFragment implements OnRefreshLoadmoreListener {

    /**
     * Keys read from the arguments bundle in onCreate. When no arguments were set, mParam1 and
     * mParam2 stay null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Holds the latest sign-out confirmation. Each tap on the sign-out row while a user is ready
     * replaces it with a new dialog.
     */
    TDialog tDialog;

    private OnFragmentInteractionListener mListener;
    /**
     * Starts true and no method in this class changes it, so here onResume's fetch depends only on
     * a ready user and a non-empty saved session.
     */
    boolean mNeedRefresh = true;
    /**
     * View fields are package-private so the injector in this package can assign them. They are
     * set in onCreateView and are null again after onDestroyView.
     */
    @InjectView(R.id.tv_login)
    TextView tvLogin;
    @InjectView(R.id.user_avatar_unlogin)
    ImageView userAvatarUnlogin;
    @InjectView(R.id.loginbtn)
    TextView loginbtn;
    @InjectView(R.id.ll_usrwithoutlogin)
    LinearLayout llUsrwithoutlogin;
    @InjectView(R.id.iv_bg)
    ImageView ivBg;
    @InjectView(R.id.user_avatar)
    RoundedImageView userAvatar;
    @InjectView(R.id.tv_user_id)
    TextView tvUserId;
    @InjectView(R.id.ll_usrlogin)
    RelativeLayout llUsrlogin;
    @InjectView(R.id.tv_wallet_nums)
    TextView tvWalletNums;
    @InjectView(R.id.ll_wallet)
    LinearLayout llWallet;
    @InjectView(R.id.tv_wallet_fans)
    TextView tvWalletFans;
    @InjectView(R.id.ll_fans)
    LinearLayout llFans;
    @InjectView(R.id.tv_wallet_msgs)
    TextView tvWalletMsgs;
    @InjectView(R.id.ll_message)
    LinearLayout llMessage;
    @InjectView(R.id.fl_user_info)
    FrameLayout flUserInfo;
    @InjectView(R.id.icon_more)
    ImageView iconMore;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.tv_recharge)
    TextView tvRecharge;
    @InjectView(R.id.tv_user_end_time)
    TextView tvUserEndTime;
    @InjectView(R.id.tv_book_coin)
    TextView tvBookCoin;
    @InjectView(R.id.rl_my_account)
    RelativeLayout rlMyAccount;
    @InjectView(R.id.icon_upate_pwd)
    ImageView iconUpdatePsw;
    @InjectView(R.id.icon_my_message)
    ImageView iconMyMessage;
    @InjectView(R.id.rl_my_message)
    RelativeLayout rlMyMessage;
    @InjectView(R.id.icon_contact_us)
    ImageView iconContactUs;
    @InjectView(R.id.rl_my_setting)
    RelativeLayout rlMySetting;
    @InjectView(R.id.ptrl_sv)
    SmartRefreshLayout ptrlSv;
    @InjectView(R.id.rl_my_attention)
    RelativeLayout rlMyAttention;
    @InjectView(R.id.rl_my_update)
    RelativeLayout rlMyUpdate;
    @InjectView(R.id.rl_feed_back)
    RelativeLayout rlFeedBack;
    @InjectView(R.id.rl_sign_out)
    RelativeLayout rlSignOut;
    @InjectView(R.id.tv_verson_code)
    TextView tvVersonCode;
    @InjectView(R.id.icon_sign_out)
    ImageView iconSignOut;

    /**
     * Android recreates fragments through this no-argument constructor, so inputs must travel in
     * the arguments bundle rather than in constructor parameters.
     */
    public UserFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.layout_user, container, false);
        // Must come before the next line, since until injection runs ptrlSv and every other bound
        // field is null.
        ButterKnife.inject(this, v);
        ptrlSv.setOnRefreshLoadmoreListener(this);
        // A fresh dialog is shown on every view creation. onResume, which follows, either
        // dismisses it at once or leaves it up until the user fetch succeeds.
        myProgressDialog = new MyProgressDialog(getActivity(), getActivity().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound view fields, so any code that touches them from here until the next
        // onCreateView sees null.
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Bound only to fl_user_info, so the switch has a single case: with no ready user it opens
     * login, otherwise the profile editor.
     */
    @OnClick({R.id.fl_user_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_user_info:
                if (!UserController.getInstance().isUserReady()) {
                    login();
                } else {
                    UserEditInfoFragment userEditInfoFragment = UserEditInfoFragment.newInstance();
                    startActivityWithFragment(userEditInfoFragment);
                }
                break;
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Builds a new request, unlike onResume, which uses UserGetRequest.getInstance(). Only a
        // success listener is passed, so finishRefresh at the end runs only when a response
        // arrives.
        UserGetRequest userGetRequest = new UserGetRequest();
        apiClient.doUserGet(userGetRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject userObject) {
                // The response can arrive after the host activity is gone or finishing. Returning
                // early avoids touching views and preferences without a live activity.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                UserGetResponse userGetResponse = new UserGetResponse(userObject);
                // The table is stored before isUserReady is read below, so the redraw reflects the
                // fetched user. The token goes both to the in-memory SESSION and to shared
                // preferences, where onResume later checks it.
                UserController.getInstance().setUserTable(userGetResponse.data);
                SESSION.getInstance().token = userGetResponse.data.token;
                SharedPrefsUtil.getInstance(getActivity()).setSession(userGetResponse.data.token);
                initUI(UserController.getInstance().isUserReady(), userGetResponse.data);
                ptrlSv.finishRefresh();
            }
        });
    }

    /**
     * Overload for the sign-out row. initUI hides that row when no user is ready, so the login
     * branch is reached only if the state changed after the last redraw.
     */
    @OnClick(R.id.rl_sign_out)
    public void onViewClicked() {
        if (!UserController.getInstance().isUserReady()) {
            UserLoginFragment userLoginFragment = UserLoginFragment.newInstance();
            startActivityWithFragment(userLoginFragment);
        } else {
            // The dialog asks whether to quit. Cancel only closes it. Confirming signs out, starts
            // the login screen and then finishes the host activity, so the user lands on login
            // with this page gone from the back stack.
            tDialog = new TDialog(getContext(), R.style.dialog, "确定退出吗？", false, new TDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean isCancel) {
                    if (isCancel) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        UserController.getInstance().signout();
                        UserLoginFragment userLoginFragment = UserLoginFragment.newInstance();
                        startActivityWithFragment(userLoginFragment);
                        getActivity().finish();
                    }
                }
            });
            tDialog.show();
        }
    }

    /**
     * One handler for four rows, all following the same rule: login() when no user is ready,
     * otherwise the row's own screen created with null arguments.
     */
    @OnClick({R.id.rl_my_attention, R.id.rl_my_message, R.id.rl_my_update, R.id.rl_feed_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_my_attention:
                if (!UserController.getInstance().isUserReady()) {
                    login();
                } else {
                    FavsFragment favsFragment = FavsFragment.newInstance(null, null);
                    startActivityWithFragment(favsFragment);
                }
                break;
            case R.id.rl_my_message:
                if (!UserController.getInstance().isUserReady()) {
                    login();
                } else {
                    MessageListFragment messageListFragment = MessageListFragment.newInstance(null, null);
                    startActivityWithFragment(messageListFragment);
                }
                break;
            case R.id.rl_my_update:
                if (!UserController.getInstance().isUserReady()) {
                    login();
                } else {
                    PwdUpdateFragment pwdUpdateFragment = PwdUpdateFragment.newInstance(null, null);
                    startActivityWithFragment(pwdUpdateFragment);
                }
                break;
            case R.id.rl_feed_back:
                if (!UserController.getInstance().isUserReady()) {
                    login();
                } else {
                    FeedbackFragment feedbackFragment = FeedbackFragment.newInstance(null, null);
                    startActivityWithFragment(feedbackFragment);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch needs all three: the flag, a ready user and a non-empty saved session token.
        // Failing any one shows the logged-out layout, even if UserController still reports a
        // user.
        if (mNeedRefresh && UserController.getInstance().isUserReady() && !TextUtils.isEmpty(SharedPrefsUtil.getInstance(getActivity()).getSession())) {
            // Load-more stays off in both branches, and onLoadmore is empty. Pull-to-refresh is
            // enabled only here, where onRefresh has a logged-in user to fetch.
            ptrlSv.setEnableLoadmore(false);
            ptrlSv.setEnableRefresh(true);
            UserGetRequest userGetRequest = UserGetRequest.getInstance();
            apiClient.doUserGet(userGetRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject userObject) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // Closes the dialog shown in onCreateView once data is back. The isShowing
                    // check makes repeated resumes harmless.
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    UserGetResponse userGetResponse = new UserGetResponse(userObject);
                    UserController.getInstance().setUserTable(userGetResponse.data);
                    SESSION.getInstance().token = userGetResponse.data.token;
                    SharedPrefsUtil.getInstance(getActivity()).setSession(userGetResponse.data.token);
                    initUI(UserController.getInstance().isUserReady(), userGetResponse.data);
                }
            });
        } else {
            ptrlSv.setEnableLoadmore(false);
            ptrlSv.setEnableRefresh(false);
            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
            // Passing null is fine because the logged-out branch of initUI never reads user.
            initUI(false, null);
        }
    }

    /**
     * Toggles between the two header blocks. When isUserReady is true, user must be non-null
     * because its username and img are read. The avatar and version label are filled only in that
     * branch.
     */
    private void initUI(boolean isUserReady, UserTable user) {
        if (!isUserReady) {
            llUsrlogin.setVisibility(View.GONE);
            llUsrwithoutlogin.setVisibility(View.VISIBLE);
            tvUserEndTime.setVisibility(View.GONE);
            rlSignOut.setVisibility(View.GONE);
        } else {
            llUsrlogin.setVisibility(View.VISIBLE);
            llUsrwithoutlogin.setVisibility(View.GONE);
            // Shows the username after a fixed member-account label. For example, a user named lee
            // gets the label followed by lee.
            tvUserId.setText("会员账户：" + user.username);
            // Loads user.img into the rounded avatar through the shared image-loader helper, using
            // its alternative display options.
            UILUtil.getInstance().getImage(getActivity(), userAvatar, user.img, UILUtil.getInstance().getAlternativeDisplayImageOptions(), false);
            rlSignOut.setVisibility(View.VISIBLE);
            tvVersonCode.setText("V" + Utils.getAppVersionName(getActivity()));
        }
    }

    /**
     * Empty contract. mListener is typed with it and cleared in onDetach.
     */
    public interface OnFragmentInteractionListener {
    }

    /**
     * Used by each row handler when no user is ready. It opens the login screen without finishing
     * the host activity, unlike the sign-out confirmation.
     */
    public void login() {
        UserLoginFragment userLoginFragment = UserLoginFragment.newInstance();
        startActivityWithFragment(userLoginFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
