/*
 * Base fragment for screens that need no login. On attach it builds an ApiClient whose callbacks
 * supply the session token and the API base URL. For a missing or status-0 response, the callbacks
 * close the shared progress dialog and show a centered toast. Subclasses send requests through
 * apiClient and may set myProgressDialog so these callbacks can close it. Back presses are never
 * consumed.
 */
package com.obronix.app.fragment;

import android.app.Activity;
import android.view.Gravity;

import com.obronix.btc.protocol.SESSION;
import com.obronix.tframework.TFrameworkConst;
import com.obronix.tframework.fragment.BackHandledFragment;
import com.obronix.tframework.view.MyProgressDialog;
import com.obronix.tframework.view.ToastView;
import com.zenvinia.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不需要登录的基类
 */
public class BaseShikuFragment extends BackHandledFragment {

    public MyProgressDialog myProgressDialog;
    protected ApiClient apiClient;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A new client is built on every attach, replacing the previous one.
        apiClient = new ApiClient(getActivity(), new ApiClient.OnApiClientListener() {
            @Override
            public void beforeAjaxPost(JSONObject requestData, String url, boolean isShowProgress) {

            }

            @Override
            public void afterAjaxPost(JSONObject rtData, String apiURI, boolean showErrorMsg) {
                try {
                    // A null response is treated as a network failure: any progress dialog is
                    // closed and a fixed network-error toast is shown.
                    if (rtData == null) {
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                        toast("网络错误，请检查网络设置");
                        return;
                    }
                    int status = rtData.getInt("status");
                    // Only status 0 is handled here. The dialog is closed and the result text
                    // toasted, while other statuses leave the dialog for the caller to close.
                    if (status == 0) {
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                        // URLs containing /user/exist skip the toast, so their status-0 result
                        // stays silent.
                        if (!apiURI.contains("/user/exist")) {
                            toast(rtData.getString("result"));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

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

    @Override
    protected void toast(String msg) {
        ToastView toast = new ToastView(getActivity(), msg);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
