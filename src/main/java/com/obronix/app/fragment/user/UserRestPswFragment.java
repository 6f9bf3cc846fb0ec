/*
 * Screen for setting a new password for the mobile number passed to newInstance. onNext checks the
 * two inputs for emptiness, a 6–20 character length and equality, showing a toast and stopping at
 * the first failure. It then sends the MD5 of the password with the stored number and closes the
 * host activity on success. The view fields are bound in onCreateView and cleared in
 * onDestroyView.
 */
package com.obronix.app.fragment.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.obronix.app.R;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.tframework.utils.MD5;
import com.obronix.tframework.view.ToastView;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.request.UserResetPasswordRequest;
import com.zenvinia.api.response.UserResetPasswordResponse;

import org.json.JSONObject;

/**
 * 修改密码
 */
public class UserRestPswFragment extends BaseShikuFragment {
    private static final String ARG_MOBILE = "mobile";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param mobile mobile.
     * @return A new instance of fragment UserRestPswFragment.
     */
    public static UserRestPswFragment newInstance(String mobile) {
        // These assignments have no instance, so title and topRightText are static fields. Setting
        // them here changes shared state before the fragment is even created.
        title = "设置密码";
        topRightText = "";
        UserRestPswFragment fragment = new UserRestPswFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MOBILE, mobile);
        fragment.setArguments(args);
        return fragment;
    }
    EditText mPassword;
    EditText mConfirmedPassword;
    private String mMobile;
    private OnFragmentInteractionListener mListener;

    public UserRestPswFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the bare constructor has no arguments, and mMobile then stays null
        // and is sent as null.
        if (getArguments() != null) {
            mMobile = getArguments().getString(ARG_MOBILE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v  = inflater.inflate(R.layout.layout_user_resetpsw, container, false);
        // The fields must be bound before onNext can run, because onNext reads mPassword and
        // mConfirmedPassword directly.
        ButterKnife.inject(this,v);
        return v;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here stops the fragment from keeping the destroyed view's EditTexts.
        ButterKnife.reset(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onNext() {
        // EditText.length() counts the characters currently typed. An empty field gets the "empty"
        // message before any length rule is tested.
        if(mPassword.length()<1 || mConfirmedPassword.length()<1){
            ToastView.showMessage(getActivity(),"您输入的密码为空，请输入后再进行操作～");
            return;
        }
        // Both inputs must be 6 to 20 characters long. For example, "abc12" (5) or a 21-character
        // entry in either field is rejected here, even when the two entries match.
        if (mPassword.length()<6 || mPassword.length()>20 || mConfirmedPassword.length()<6 || mConfirmedPassword.length()>20){
            ToastView.showMessage(getActivity(),"请输入6-20位数密码");
            return;
        }
        final String password = mPassword.getText().toString();
        String confirmedPassword = mConfirmedPassword.getText().toString();
        if (!password.equals(confirmedPassword)){
            ToastView.showMessage(getActivity(),"您前后两次输入的密码不一致，请重新输入");
            return;
        }
        UserResetPasswordRequest req = new UserResetPasswordRequest();
        req.tele = mMobile;
        // Only the MD5 digest of the password is put in the request; the typed text itself is not
        // sent.
        req.newpassword = MD5.getMD5(password);
        req.type  = "1";
        apiClient.doUserResetPassword(req, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                // The response can arrive after the user has left. Without this check,
                // getActivity() would be null or finishing when the toast and finish run.
                if (getActivity() == null || getActivity().isFinishing()) return;
                UserResetPasswordResponse resp = new UserResetPasswordResponse(object);
                // Any status other than "1" is treated as failure, and the server's result text is
                // shown as is.
                if ("1".equals(resp.status)) {
                    ToastView.showMessage(getActivity(), "重置成功");
                    getActivity().finish();
                }else {
                    ToastView.showMessage(getActivity(),resp.result);
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public interface OnFragmentInteractionListener {
    }

}
