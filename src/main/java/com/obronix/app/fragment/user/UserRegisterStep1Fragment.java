/*
 * Runs the first step of either registration or password reset, chosen by the action type passed
 * to newInstance. Sending a code first asks the server whether the mobile number exists, then
 * requests an SMS code. The code value from that reply and the number it went to are kept in
 * fields, and a 60-second countdown locks the send button. onNext requires the typed number to
 * equal the stored one and the MD5 of the typed code to equal the stored code. Only then does it
 * open the password-reset screen or the second registration step and finish the current activity.
 */
package com.obronix.app.fragment.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.tframework.utils.MD5;
import com.obronix.tframework.view.MyProgressDialog;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.ApiClient.OnSuccessListener;
import com.zenvinia.api.request.SmsSend_verify_codeRequest;
import com.zenvinia.api.request.UserExistRequest;
import com.zenvinia.api.response.SmsSend_verify_codeResponse;
import com.zenvinia.api.response.UserExistResponse;

import org.json.JSONObject;

public class UserRegisterStep1Fragment extends BaseShikuFragment {
	
    /**
     * Bundle key under which newInstance stores the action type that onCreate reads back.
     */
    private static final String ARG_ACTION_TYPE = "action_type";

    EditText inviteCode;

    /**
     * Created in onCreateView and cancelled when a code is accepted or the view is destroyed.
     */
    private TimeCount time;
    TextView sendVerificationCode;
    EditText mobile_et;
    EditText sms_code_et;
    
    Button mNext;
    
	LinearLayout ll_license;
	
    private String mActionType;
    private OnFragmentInteractionListener mListener;
    /**
     * Code value from the send-code reply; it stays null until a send succeeds, and onNext rejects
     * every attempt while it is null.
     */
    private String sms_code;
    /**
     * Number the current code was sent to, so that a number edited after sending is rejected.
     */
    private String sms_tele;
    /**
     * Full send-code reply, kept because the register path forwards its data.code and
     * data.tele_code to step two.
     */
    SmsSend_verify_codeResponse smsSend_verify_codeResponse;
    public static UserRegisterStep1Fragment newInstance(String param1) {
    	// These assignments write shared static state from a static method, not anything on the
    	// new instance; the fields named title and topRightText must therefore be static.
    	PopActivity.gShowNavigationBar = true;
        // param1 must be non-null, and any value other than the two handled leaves the title as it
        // was.
        if (param1.equals("register")) {
            title = "注册";
            topRightText = "";
        } else if (param1.equals("reset_password")) {
            title = "找回密码";
            topRightText = "";
        }
        
        UserRegisterStep1Fragment fragment = new UserRegisterStep1Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACTION_TYPE, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public UserRegisterStep1Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Repeating the title choice here makes it follow this instance's own arguments, even if
        // another newInstance call changed the static fields since.
        if (getArguments() != null) {
            mActionType = getArguments().getString(ARG_ACTION_TYPE);
            if (mActionType.equals("register")) {
                title = "注册";
                topRightText = "";
            } else if (mActionType.equals("reset_password")) {
                title = "找回密码";
                topRightText = "";
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.layout_user_register1, container, false);
        ButterKnife.inject(this, myView);
        // Counts down 60000 ms in 1000 ms steps, updating the send button on each tick.
        time = new TimeCount(60000, 1000);
        if (mActionType.equals("reset_password")) {
            ll_license.setVisibility(View.GONE);
        } else {
        	
            ll_license.setVisibility(View.GONE);
        }
        
        mobile_et.requestFocus();
        
        return myView;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stop the countdown so it no longer touches the released views
        if (time != null) {
            time.cancel();
        }
        ButterKnife.reset(this);
    }

    public void onNext() {

        // Each row pairs a label string with an input view id; the mobile row adds RULE_MOBILE,
        // and the code row adds no rule.
        int[][] rules = new int[][]{
                {R.string.rl_mobile, R.id.mobile_et, RULE_MOBILE},
                {R.string.rl_sms_code, R.id.sms_code},
        };
        if (validateRules(rules)) {
        	// Checks run in order: a code must have been sent, to this same number, and must
        	// match. Typing a new number after sending therefore forces a fresh send even when the
        	// typed code is right.
        	if (sms_tele == null) {
        		toast("请重新获取验证码!");
        		return;
        	}
        	if (!sms_tele.equals(mobile_et.getText().toString())) {
        		toast("您输入的手机号有变动，请重新获取验证码!");
        		return;
        	}
        	if (sms_code == null) {
        		toast("请重新获取验证码!");
        		return;
        	}
        	// Only the MD5 of the typed code is compared with the code from the send reply, never
        	// the typed text itself.
        	if (!sms_code.equals(MD5.getMD5(sms_code_et.getText().toString()))) {
        		toast("验证码错误!");
        		return;
        	} else {
        		// On a match the countdown stops and the send button gets back the label, colour
        		// and clickable state that TimeCount.onFinish also restores.
        		if (time != null) {
        			time.cancel();
        		}
        		sendVerificationCode.setText("获取验证码");
            	sendVerificationCode.setTextColor(this.getResources().getColor(R.color.white));
        		sendVerificationCode.setClickable(true);
			}
        	// Both branches start a new activity for the next fragment and finish this one, so
        	// back navigation does not return to step one.
        	if (mActionType.equals("reset_password")) {
                UserRestPswFragment userRestPswFragment = UserRestPswFragment.newInstance(mobile_et.getText().toString());
                startActivityWithFragment(userRestPswFragment);
                getActivity().finish();
        	}else {
        		
        		// smsSend_verify_codeResponse is set here because the sms_code check above only
        		// passes after a successful send stored both.
        		final UserRegisterStep2Fragment userRegisterStep2Fragment = UserRegisterStep2Fragment.newInstance(mobile_et.getText().toString(),smsSend_verify_codeResponse.data.code,smsSend_verify_codeResponse.data.tele_code);
	            startActivityWithFragment(userRegisterStep2Fragment);
	            getActivity().finish();
			}
        	
            
        }
    }

    /**
     * 发送验证码
     */
    public void onSendVerificationCode() {
        int[][] rules = new int[][]{
                {R.string.rl_mobile, R.id.mobile_et, RULE_MOBILE}
        };
        if (validateRules(rules)) {
        	// One dialog spans both network calls; it is dismissed only once the flow ends with a
        	// toast or a sent code.
        	myProgressDialog = new MyProgressDialog(getActivity(),"加载中");
			myProgressDialog.show();
			UserExistRequest userExistRequest = new UserExistRequest();
			userExistRequest.tele = mobile_et.getText().toString().trim();
			// The action types take opposite branches. Register sends a code only when the
			// existence check succeeds. reset_password sends one only from the failure listener
			// and just toasts resp.result on success.
			apiClient.doUserExist(userExistRequest, new OnSuccessListener() {
				
				@Override
				public void callback(JSONObject json) {
					// Replies can arrive after the screen is gone; returning here avoids touching
					// the views or dialog of a finishing activity.
					if (getActivity() == null || getActivity().isFinishing())
						return;
					UserExistResponse resp = new UserExistResponse(json);
					if (mActionType.equals("reset_password")) {
						
						if (myProgressDialog != null && myProgressDialog.isShowing()) {
							myProgressDialog.dismiss();
						}
						toast(resp.result);
					}else {
						SmsSend_verify_codeRequest request = new SmsSend_verify_codeRequest();
						// The number is read again without trim, the same untrimmed form that
						// sms_tele stores and onNext compares against.
						request.tele = mobile_et.getText().toString();
						apiClient.doSmsSend_verify_code(request, new OnSuccessListener() {
							
							@Override
							public void callback(JSONObject json) {
								if (getActivity() == null || getActivity().isFinishing()) {
									return;
								}
								if (myProgressDialog != null && myProgressDialog.isShowing()) {
									myProgressDialog.dismiss();
								}
								smsSend_verify_codeResponse = new SmsSend_verify_codeResponse(json);
								// Storing the code and the number together is what lets onNext
								// proceed; a later send replaces both.
								sms_code = smsSend_verify_codeResponse.data.code;
								sms_tele = request.tele;
								toast("验证码已发送");
								// Starting the countdown disables the button on its first tick, so
								// no new send can start until it finishes or a code is accepted.
								time.start();
								
							}
						});
						
					}
				}
			}, new ApiClient.OnFailListener(){
				@Override
				public void callback(JSONObject json) {
					
					// The failure reply is parsed with the same response type to read its result
					// message.
					UserExistResponse resp = new UserExistResponse(json);
					if (mActionType.equals("reset_password")) {
						SmsSend_verify_codeRequest request = new SmsSend_verify_codeRequest();
						request.tele = mobile_et.getText().toString();
						apiClient.doSmsSend_verify_code(request, new OnSuccessListener() {
							
							@Override
							public void callback(JSONObject json) {
								if (getActivity() == null || getActivity().isFinishing()) {
									return;
								}
								if (myProgressDialog != null && myProgressDialog.isShowing()) {
									myProgressDialog.dismiss();
								}
								smsSend_verify_codeResponse = new SmsSend_verify_codeResponse(json);
								sms_code = smsSend_verify_codeResponse.data.code;
								sms_tele = request.tele;
								toast("验证码已发送");
								time.start();
								
							}
						});
					}else{
						if (myProgressDialog != null && myProgressDialog.isShowing()) {
							myProgressDialog.dismiss();
						}
						toast(resp.result);
					}
				}
			});
        	
        	
        }
    }

    /**
     * Enables next only when both inputs hold at least one character; their content is checked
     * later in onNext.
     */
    public void onTextChanged() {
        mNext.setEnabled(mobile_et.length() > 0 && sms_code_et.length() > 0);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
    }
    
    
    /**
     * Inner, non-static class so its callbacks reach the fragment's sendVerificationCode and
     * resources; it must be cancelled before the views are reset.
     */
    class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		
		@Override
		public void onFinish() {
			sendVerificationCode.setText("获取验证码");
			sendVerificationCode.setTextColor(getResources().getColor(R.color.white));
			sendVerificationCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			sendVerificationCode.setClickable(false);
			// Shows whole seconds left by integer division, e.g. 42500 ms remaining shows 42s.
			sendVerificationCode.setText(millisUntilFinished / 1000+"s");
			sendVerificationCode.setTextColor(getResources().getColor(R.color.white));
		}
	}
    
    
}
