/*
 * Shows the registration-success page with the new account's username and a button leading to the
 * main screen. newInstance sets the shared navigation-bar statics before the hosting PopActivity
 * reads them in onCreate. Entering home starts BTCMainActivity, posts a FinishPageEvent carrying
 * "1" on the default EventBus, and then finishes the host activity.
 */
package com.obronix.app.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.controller.UserController;
import com.obronix.app.event.FinishPageEvent;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.btc.activity.BTCMainActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册第三步：注册成功
 */
public class UserRegisterStep3Fragment extends BaseShikuFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    TextView tvAccount;
    TextView btnEnterHome;

    public static UserRegisterStep3Fragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        title = "注册成功";
        titleResId = 0;
        topRightText = "";
        UserRegisterStep3Fragment fragment = new UserRegisterStep3Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public UserRegisterStep3Fragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_user_register3, container, false);
        tvAccount = (TextView) v.findViewById(R.id.tv_register_account);
        btnEnterHome = (TextView) v.findViewById(R.id.btn_enter_home);
        // Requires UserController to hold the user already; if getUser() returns null, this line
        // throws.
        tvAccount.setText("会员账户：" + UserController.getInstance().getUser().username);
        btnEnterHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEnterHome();
            }
        });
        return v;
    }

    /**
     * 进入首页，并关闭登录页
     */
    void onEnterHome() {
        Intent intent = new Intent(getActivity(), BTCMainActivity.class);
        // The main activity is started before the event is posted and the host finishes, so a
        // screen is already on its way in when the others close.
        startActivity(intent);
        EventBus.getDefault().post(new FinishPageEvent("1"));
        getActivity().finish();
    }
}
