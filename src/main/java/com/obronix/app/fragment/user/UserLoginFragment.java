/*
 * Shows a login screen inside a pop-up style activity and exchanges the entered account and
 * password for a session. onCreateView inflates the layout, has ButterKnife fill the view fields
 * and click handlers, and registers for EventBus events. A login tap checks both inputs, shows a
 * progress dialog and sends the request with this fragment as listener, so the server reply comes
 * back through callback. On a success status callback saves the user and the token, then opens
 * BTCMainActivity and finishes the current activity. The EventBus registration is dropped in
 * onDestroy, and the view fields are cleared in onDestroyView.
 */
package com.obronix.app.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.controller.UserController;
import com.obronix.app.event.FinishPageEvent;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.btc.activity.BTCMainActivity;
import com.obronix.btc.protocol.SESSION;
import com.obronix.tframework.utils.MD5;
import com.obronix.tframework.utils.SharedPrefsUtil;
import com.obronix.tframework.utils.Utils;
import com.obronix.tframework.view.MyProgressDialog;
import com.obronix.tframework.view.ToastView;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.request.UserLoginRequest;
import com.zenvinia.api.response.UserLoginResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginFragment extends BaseShikuFragment implements  ApiClient.OnSuccessListener {

    /**
     * Sets the static PopActivity.gShowNavigationBar flag before creating the instance; that flag
     * is state shared with PopActivity rather than held by this fragment.
     */
    public static UserLoginFragment newInstance(){
        PopActivity.gShowNavigationBar = false;
        UserLoginFragment fragment=new UserLoginFragment();
        return fragment;
    }

    /**
     * Repeats the flag change so that instances built directly through the no-arg constructor, and
     * not only through newInstance, also clear it.
     */
    public UserLoginFragment(){
        PopActivity.gShowNavigationBar=false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.layout_user_login, container, false);
        ButterKnife.inject(this, v);
        // Registration happens here but unregistration only in onDestroy, so onCreateView can run
        // again while still registered; the check avoids registering twice, which EventBus
        // rejects.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // These calls need the fields that ButterKnife.inject has just filled, so they must stay
        // after it.
        toprightbtn.setText("");
        top_menu_text_title.setText("用户登录");
        ivBack.setVisibility(View.GONE);
        username.requestFocus();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Package-private so the injector in this package can assign them; each is null before inject
     * and after reset.
     */
    TextView tvLogin;
    EditText username;
    EditText password;
    TextView top_menu_text_title;
    TextView toprightbtn;
    TextView tvRegister;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginbtn:
                // Inputs are trimmed before the check, so an account of only spaces counts as
                // empty; break leaves the switch and no request is sent.
                if (Utils.isEmpty(username.getText().toString().trim())) {
                    ToastView.showMessage(getActivity(), "请输入登录账号！");
                    break;
                }
                if (Utils.isEmpty(password.getText().toString().trim())) {
                    ToastView.showMessage(getActivity(), "请输入登录密码！");
                    break;
                }
                myProgressDialog=new MyProgressDialog(getActivity(), getActivity().getResources().getString(R.string.text_load));
                myProgressDialog.show();
                UserLoginRequest request=new UserLoginRequest();
                // The request carries the trimmed account as tele and an MD5 hash of the trimmed
                // password, so " abc " and "abc" give the same hash.
                request.tele=username.getText().toString().trim();
                request.password= MD5.getMD5(password.getText().toString().trim());
                // Passing this as the listener sends the reply to callback; the progress dialog
                // opened above is dismissed only there.
                apiClient.doUserLogin(request,this);
                break;
            case R.id.btnforgetpsw:
                UserRegisterStep1Fragment resetPswFragment= UserRegisterStep1Fragment.newInstance("reset_password");
                startActivityWithFragment(resetPswFragment);
                break;
            case R.id.tv_register:
                UserRegisterStep1Fragment userRegisterStep1Fragment= UserRegisterStep1Fragment.newInstance("register");
                startActivityWithFragment(userRegisterStep1Fragment);
                break;
        }
    }

    @Override
    public void callback(JSONObject object) {
        // If the fragment is no longer attached, the reply is not processed at all.
        if(getActivity()!=null){
            if (myProgressDialog != null) {
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
            }
            UserLoginResponse response=new UserLoginResponse(object);
            // Status "0" means failure and shows the server's result text; any other status value
            // is treated as a successful login.
            if("0".equals(response.status)){
                ToastView.showMessage(getActivity(),response.result);
            }else{
                UserController.getInstance().setUserTable(response.data);
                try {
                    // The token is read from the raw JSON's data object and stored in shared
                    // preferences and in the SESSION singleton; a JSONException skips the
                    // remaining storage steps, but navigation below still runs.
                    SharedPrefsUtil.getInstance(getActivity()).setSession(object.getJSONObject("data").getString("token"));
                    SESSION.getInstance().token=object.getJSONObject("data").getString("token");
                } catch (JSONException e) {
                }
                // Opens the main screen and finishes the hosting activity, so back does not return
                // to the login page.
                Intent intent=new Intent(getActivity(),BTCMainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }
    TextView btnforgetpsw;
    LinearLayout ivBack;

    /**
     * Wired to the back view by the injector; it finishes the hosting activity rather than popping
     * only this fragment.
     */
    void backbtnClick(){
        getActivity().finish();
    }

    /**
     * Another part of the app can close this login page by posting a FinishPageEvent; it is
     * delivered on the main thread and finishes the hosting activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishPageEvent event){
        getActivity().finish();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView; the same check keeps unregister from
        // running when the fragment was never registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
