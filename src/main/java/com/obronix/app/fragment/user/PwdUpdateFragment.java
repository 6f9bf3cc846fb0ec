/*
 * Lets a signed-in user change their password. newInstance sets shared static title state and
 * packs two arguments, and onCreateView inflates the layout and binds the fields. sureClick
 * validates the three inputs, then sends the MD5-hashed old and new passwords with the stored
 * user's phone field through the API client. The reply arrives in a callback that reports the
 * result and, on success, finishes the hosting activity. Binding in onCreateView must happen
 * before sureClick can run, since sureClick reads the bound fields.
 */
package com.obronix.app.fragment.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.controller.UserController;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.tframework.utils.MD5;
import com.obronix.tframework.view.ToastView;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.request.UserResetPasswordRequest;
import com.zenvinia.api.response.UserResetPasswordResponse;

import org.json.JSONObject;

/**
 * A simple {@link BaseShikuFragment} subclass.
 * Use the {@link PwdUpdateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PwdUpdateFragment extends BaseShikuFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @InjectView(R.id.old_pwd)
    EditText old_pwd;
    @InjectView(R.id.new_pwd)
    EditText new_pwd;
    @InjectView(R.id.again)
    EditText again;
    private String mParam1;
    private String mParam2;
    private String mShowIn;
    String newPassword;

    private boolean hadIntercept;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PwdUpdateFragment.
     */

    public static PwdUpdateFragment newInstance(String param1, String param2) {
        // These are static assignments, so every instance shares them and the most recent factory
        // call sets their values.
        PopActivity.gShowNavigationBar = true;
        titleResId = 0;
        title = "修改密码";
        topRightText = "";
        PwdUpdateFragment fragment = new PwdUpdateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created without newInstance, which leaves both
        // parameters null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.layout_password_update, container, false);
        // Binding must come before requestFocus, which would otherwise dereference a null field.
        ButterKnife.inject(this, v);
        old_pwd.requestFocus();
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.sure_btn)
    public void sureClick() {
        String old = old_pwd.getText().toString();
        newPassword = new_pwd.getText().toString();
        String againPassword = again.getText().toString();
        // Validation runs in three tiers, each with its own message: all three inputs must be
        // non-empty, then within the length range, then matching.
        if (!TextUtils.isEmpty(old) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(againPassword)) {
            // Only the old and new passwords are length-checked, at 6 to 20 characters inclusive;
            // the confirmation needs no check because it must equal the new one. For example, a
            // five-character old password shows the range message, and so does a 21-character new
            // one.
            if (old.length()>=6&&old.length()<=20&&newPassword.length()>=6&&newPassword.length()<=20){
           if (newPassword.equals(againPassword)){
               UserResetPasswordRequest request = new UserResetPasswordRequest();
               request.tele = UserController.getInstance().getUser().tele;
               // Both passwords are sent as MD5 hashes rather than plain text, and the stored
               // phone value identifies the account.
               request.oldpassword = MD5.getMD5(old);
               request.newpassword = MD5.getMD5(newPassword);
               request.type = "2";
               apiClient.doUserResetPassword(request, new ApiClient.OnSuccessListener() {
                   @Override
                   public void callback(JSONObject object) {
                       // The callback can fire after the user has left the screen, so the activity
                       // is checked before any toast or finish call.
                       if (getActivity() != null && !getActivity().isFinishing()) {
                           UserResetPasswordResponse response = new UserResetPasswordResponse(object);
                           switch (response.status) {
                               // A status of "1" means success, and the activity is closed; any
                               // other status shows the response's result text instead.
                               case "1":
                                   //succssful
                                   ToastView.showMessage(getActivity(), "操作成功！");
                                   getActivity().finish();
                                   break;
                               default:
                                   ToastView.showMessage(getActivity(), response.result);
                                   break;
                           }
                       }
                   }});
           }else {
               ToastView.showMessage(getActivity(),"两次密码不一致！");
           }
            }else {
                ToastView.showMessage(getActivity(),"请输入6-20位有效密码！");
            }
        } else {
            ToastView.showMessage(getActivity(), "请输入密码");
        }
    }


}
