/*
 * Runs the second registration step. It receives the mobile number and the tele_code token from
 * step one through fragment arguments and shows the number in the username input. When both
 * password entries have six or more characters and match, it sends the number, the token and the
 * MD5 of the password in a register request. A reply with status "1" stores the returned user data
 * and session token, opens step three and finishes this activity; any other status shows the
 * server's result text.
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
import com.obronix.app.controller.UserController;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.btc.protocol.SESSION;
import com.obronix.tframework.utils.MD5;
import com.obronix.tframework.utils.SharedPrefsUtil;
import com.obronix.tframework.view.MyProgressDialog;
import com.obronix.tframework.view.ToastView;
import com.zenvinia.api.ApiClient.OnSuccessListener;
import com.zenvinia.api.request.UserRegisterRequest;
import com.zenvinia.api.response.UserRegisterResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterStep2Fragment extends BaseShikuFragment {

	private static final String ARG_MOBILE = "mobile";
	
    private static final String ARG_CODE = "code";

    /**
     * Carries the tele_code from step one's send-code reply, later sent as tele_code in the
     * register request.
     */
    private static final String ARG_TEL_TOKEN = "telToken";
    
	private static final String TAG = UserRegisterStep2Fragment.class.getSimpleName();
	EditText mUserName;
	EditText mPassword;
	EditText mConfirmedPassword;
	
	private String mMobile;
	
	private String code;
	
	private String telToken;
	
	private boolean hadIntercept;
	
	private OnFragmentInteractionListener mListener;

	public static UserRegisterStep2Fragment newInstance(String param1, String param2,String tele_token) {
		// Writes the shared static title the same way as step one, but fixed to the registration
		// title whatever the arguments.
		title = "注册";
		topRightText = "";
		
		UserRegisterStep2Fragment fragment = new UserRegisterStep2Fragment();
		Bundle args = new Bundle();
		args.putString(ARG_MOBILE, param1);
		args.putString(ARG_CODE, param2);
		args.putString(ARG_TEL_TOKEN, tele_token);
		fragment.setArguments(args);
		return fragment;
	}

	public UserRegisterStep2Fragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mMobile = getArguments().getString(ARG_MOBILE);
			code = getArguments().getString(ARG_CODE);
			telToken =  getArguments().getString(ARG_TEL_TOKEN);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v =inflater.inflate(R.layout.layout_user_register2, container, false);
		ButterKnife.inject(this,v);
		// The mobile number from the arguments fills the username input.
		mUserName.setText(mMobile);
		return v;
	}
	
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
		// length counts characters, so "abc123" passes with 6 while "abc12" gets the six-character
		// prompt; the match check runs only after both lengths pass.
		if(mPassword.length() >= 6 && mConfirmedPassword.length() >= 6){
			String password = mPassword.getText().toString();
			
			String confirmedPassword = mConfirmedPassword.getText().toString();
			
			String username = mUserName.getText().toString();
			if(!password.equals(confirmedPassword)){
				ToastView.showMessage(getActivity(), "您前后两次输入的密码不一致，请重新输入");
			}else{
				myProgressDialog = new MyProgressDialog(getActivity(), getActivity()
				.getString(R.string.text_load));
				myProgressDialog.show();
				UserRegisterRequest req = new UserRegisterRequest();
				req.tele = mMobile;
				req.tele_code = telToken;
				// The password is sent as its MD5 digest, while the number and token come from the
				// arguments rather than the inputs.
				req.password =  MD5.getMD5(password);
				apiClient.doUserRegister(req, new OnSuccessListener() {
				
				@Override
				public void callback(JSONObject json) {
					
					// Returning early when the activity is gone skips both dismissing the dialog
					// and navigating.
					if (getActivity() == null || getActivity().isFinishing())
						return;
					
					if (myProgressDialog != null && myProgressDialog.isShowing()) {
						myProgressDialog.dismiss();
					}
					UserRegisterResponse resp = new UserRegisterResponse(json);
					// Only the string "1" counts as success; every other status shows resp.result.
					if (resp.status.equals("1")) {
						UserController.getInstance().setUserTable(resp.data);
						//保存session
						try {
							// The token goes both to shared preferences and to the in-memory
							// SESSION. If data or token is missing, the JSONException is caught
							// with nothing done and step three still opens.
							SharedPrefsUtil.getInstance(getActivity()).setSession(json.getJSONObject("data").getString("token"));
							SESSION.getInstance().token = json.getJSONObject("data").getString("token");
						} catch (JSONException e) {
						}
						UserRegisterStep3Fragment userRegisterStep3Fragment = UserRegisterStep3Fragment.newInstance("", "");
						startActivityWithFragment(userRegisterStep3Fragment);
						getActivity().finish();
					} else {
						ToastView.showMessage(getActivity(), resp.result);
					}
				}
			});
			}
		}else{
			ToastView.showMessage(getActivity(), "请输入6位数以上密码，再进行操作～");
		}
	}

	public boolean onBackPressed() {
		return false;
	}

	public interface OnFragmentInteractionListener {
	}
}
