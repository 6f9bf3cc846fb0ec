/*
 * Launch screen that clears a stored flag, builds an API client, loads any saved session token and
 * then requests the current user. Whether that request succeeds or fails, it schedules a delayed
 * switch: to the main screen if UserController reports a ready user, otherwise to the login popup.
 * The handler both counts restore messages and runs that delayed switch, and onDestroy clears it.
 */
package com.obronix.tframework.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.obronix.app.activity.PopActivity;
import com.obronix.app.controller.UserController;
import com.obronix.app.fragment.user.UserLoginFragment;
import com.obronix.btc.activity.BTCMainActivity;
import com.obronix.btc.protocol.SESSION;
import com.obronix.tframework.TFrameworkConst;
import com.obronix.tframework.utils.SharedPrefsUtil;
import com.obronix.tframework.view.ToastView;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.request.UserGetRequest;
import com.zenvinia.api.response.UserGetResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class StartActivity.
 */
public class StartActivity extends Activity{

	/**
	 * Only the two restore codes change the handler's count; any other code, this one included,
	 * falls to the default case and is ignored.
	 */
	private static final int MSG_ANIMATION_IS_OVER = 1;
	private static final int MSG_USER_IS_RESTORED = 2;
	private static final int MSG_SHOPPING_CART_IS_RESTORED = 3;

	/**
	 * Integer division makes this 100 ms.
	 */
	private static final int DURATION_SKIP = 1000/10;
	private static final int DURATION_2000 = 2000;

	protected ApiClient apiClient;

	// 应用是否已准备就绪
	private boolean mIsAppReady;
	/**
	 * Sets mIsAppReady once exactly two restore messages have arrived, one of each or two of the
	 * same. Later messages only raise the count.
	 */
	private Handler mHandler = new Handler() {
		int mActionCount = 0;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_USER_IS_RESTORED:
				case MSG_SHOPPING_CART_IS_RESTORED:
					mActionCount++;
					if(mActionCount == 2) mIsAppReady = true;
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Resets the stored "news" flag to null on every launch.
		SharedPrefsUtil.getInstance(this).setNewsFlag("news", null);

		// Must run before initializeApp, which sends its request through apiClient at once.
		initApiClient();
		initializeApp();

		mIsAppReady = false;
	}

	private void initializeApp() {

		// The saved token goes into the SESSION singleton, where getToken reads it for each
		// request. With no saved session, the app counts as ready immediately.
		String session = SharedPrefsUtil.getInstance(getApplicationContext()).getSession();
		if (session != null) {
			SESSION.getInstance().token = session;
		} else {
			mIsAppReady = true;
		}

		// 根据是否首次运行获取用户信息
		if (!SharedPrefsUtil.getInstance(getApplicationContext()).getIsFirstRun()) {

			UserGetRequest usersGetRequest = new UserGetRequest();
			apiClient.doUserGet(usersGetRequest,
					new ApiClient.OnSuccessListener() {
						@Override
						public void callback(JSONObject response) {

							UserGetResponse usersGetResponse = new UserGetResponse(
									response);
							UserController
									.getInstance()
									.setUserTable(usersGetResponse.data);
							// skip 1 means a 500 ms delay.
							skipActivity(1);
						}
					}, new ApiClient.OnFailListener() {
						@Override
						public void callback(JSONObject response) {
							skipActivity(1);
						}
					}
			);

		} else {
			UserGetRequest usersGetRequest = new UserGetRequest();
			apiClient.doUserGet(usersGetRequest,
					new ApiClient.OnSuccessListener() {
						@Override
						public void callback(JSONObject response) {

							UserGetResponse usersGetResponse = new UserGetResponse(
									response);
							UserController
									.getInstance()
									.setUserTable(usersGetResponse.data);
							skipActivity(1);
						}
					}, new ApiClient.OnFailListener() {
						@Override
						public void callback(JSONObject response) {
							skipActivity(1);
						}
					}
			);
		}
	}

	/**
	 * Initialize api client
	 */
	@SuppressWarnings("deprecation")
	private void initApiClient() {
		// afterAjaxPost runs after each request. A null response shows a network-error toast, and
		// a status of 0 shows the server's result text. A JSONException, for example from a
		// missing status field, is only printed.
		apiClient = new ApiClient(this, new ApiClient.OnApiClientListener() {
			@Override
			public void beforeAjaxPost(JSONObject requestData, String URL,
					boolean canCache) {

			}

			@Override
			public void afterAjaxPost(JSONObject responseData, String URL,
					boolean canCache) {

				try {
					if (responseData == null) {
						toast("网络错误，请检查网络设置");
					} else {
						if (responseData.getInt("status") == 0) {
							toast(responseData.getString("result"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Reads the token at call time, so a token set after this client is built is still
			// sent.
			@Override
			public String getToken() {

				return SESSION.getInstance().token;
			}

			@Override
			public String getApiUrl() {
				return TFrameworkConst.getApiUrl();
			}
		});
	}

	/**
	 * Show toast popup in center.
	 *
	 * @param content
	 *            the content
	 */
	protected void toast(String content) {
		ToastView toast = new ToastView(this, content);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending switch, so an activity that has already been destroyed cannot start
		// another screen.
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * The delay is skip × 500 ms. Whether the user is ready is checked when the runnable runs, not
	 * when it is scheduled.
	 */
	private void skipActivity(int skip) {

		mHandler.postDelayed(new Runnable() {
			public void run() {
				if (UserController.getInstance().isUserReady()) {
					// 进入主页
					Intent intent = new Intent(StartActivity.this,
							BTCMainActivity.class);
					startActivity(intent);
					// finish removes this screen from the back stack, so Back does not return to
					// it.
					StartActivity.this.finish();

				} else {
					// 进入登录注册页
					PopActivity.gCurrentFragment = UserLoginFragment
							.newInstance();
					Intent intent = new Intent(StartActivity.this,
							PopActivity.class);
					startActivity(intent);
					StartActivity.this.finish();
				}

			}
		}, skip * 500);

	}
}
