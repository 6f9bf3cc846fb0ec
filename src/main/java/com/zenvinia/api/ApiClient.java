/*
 * Sends named API calls to a server as form-encoded HTTP POSTs on background AsyncTasks and routes
 * each JSON reply to a success or failure callback. Each public do method pairs a fixed path with
 * the request object's string form and hands both to httpPost. httpPost builds a RequestCallback
 * from the host listener's base URL and token, then starts a RequestTask. The task calls
 * beforeAjaxPost, posts on a worker thread, then calls afterAjaxPost and picks a callback from the
 * reply's status field. Started tasks are kept in one list so cancelRequests can stop them, and
 * showProgress and extraRequestParams apply to every request started afterwards.
 */
package com.zenvinia.api;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.zenvinia.api.request.FeedbackAddRequest;
import com.zenvinia.api.request.MessageDeleteRequest;
import com.zenvinia.api.request.MessageListsRequest;
import com.zenvinia.api.request.NewsDiggRequest;
import com.zenvinia.api.request.NewsInfoRequest;
import com.zenvinia.api.request.NewsListsRequest;
import com.zenvinia.api.request.News_commentAddRequest;
import com.zenvinia.api.request.News_commentDiggRequest;
import com.zenvinia.api.request.News_commentListsRequest;
import com.zenvinia.api.request.News_favsAddRequest;
import com.zenvinia.api.request.News_favsDeleteRequest;
import com.zenvinia.api.request.News_favsListsRequest;
import com.zenvinia.api.request.News_topicDetailRequest;
import com.zenvinia.api.request.News_topicGet_news_listRequest;
import com.zenvinia.api.request.News_topicListsRequest;
import com.zenvinia.api.request.PublicSettingsRequest;
import com.zenvinia.api.request.ScoreAddRequest;
import com.zenvinia.api.request.Score_formRequest;
import com.zenvinia.api.request.SmsSend_verify_codeRequest;
import com.zenvinia.api.request.UserAvatarRequest;
import com.zenvinia.api.request.UserExistRequest;
import com.zenvinia.api.request.UserGetRequest;
import com.zenvinia.api.request.UserLoginRequest;
import com.zenvinia.api.request.UserRegisterRequest;
import com.zenvinia.api.request.UserResetPasswordRequest;
import com.zenvinia.api.request.UserUpdateRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Used by the worker thread to read the package name and version info sent with each request.
     */
    private Activity context;
    /**
     * Created lazily on the first request; tasks are appended and not removed when they finish, so
     * it holds every task started since the last cancelRequests.
     */
    private ArrayList<RequestTask> requestTasks;

    public ApiClient(Activity context, OnApiClientListener apiClientListener) {
        this.context = context;
        this.apiClientListener = apiClientListener;
    }

    /**
     * The two post hooks run on the UI thread around each request. getApiUrl and getToken are read
     * once per request inside httpPost, so a token changed later only affects requests started
     * afterwards.
     */
    public interface OnApiClientListener {
        public void beforeAjaxPost(JSONObject requestData, String url, boolean isShowProgress);

        public void afterAjaxPost(JSONObject responseData, String url, boolean isShowProgress);

        public String getApiUrl();

        public String getToken();
    }

    /**
     * Called with the parsed reply when its integer status is 1.
     */
    public interface OnSuccessListener {
        public void callback(JSONObject data);
    }

    /**
     * Called with the parsed reply in every other case, including null when no reply could be
     * read.
     */
    public interface OnFailListener {
        public void callback(JSONObject data);
    }

    protected OnApiClientListener apiClientListener;

    /**
     * Copies everything the worker needs into a RequestCallback before starting, so later changes
     * to the flag or the host token do not alter a request already queued. The base URL and path
     * are joined as they are, with no slash added or removed.
     */
    private void httpPost(String url, String data, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        RequestCallback requestCallback = new RequestCallback();
        requestCallback.url = apiClientListener.getApiUrl() + url;
        requestCallback.token = apiClientListener.getToken();
        // Request text that is not a JSON object becomes an empty object, so the server receives
        // "{}" rather than the call failing here.
        requestCallback.requestData = toJSONObject(data);

        // Null listeners are replaced by no-op ones so onPostExecute can call either one without a
        // null check.
        if (onSuccessListener == null) {
            requestCallback.onSuccessListener = new OnSuccessListener() {
                @Override
                public void callback(JSONObject data) {
                }
            };
        } else {
            requestCallback.onSuccessListener = onSuccessListener;
        }

        if (onFailListener == null) {
            requestCallback.onFailListener = new OnFailListener() {
                @Override
                public void callback(JSONObject data) {
                }
            };
        } else {
            requestCallback.onFailListener = onFailListener;
        }

        // Copies the current flag value, so toggling the field after this point does not affect
        // this request.
        requestCallback.showProgress = showProgress;

        RequestTask requestTask = new RequestTask();
        if (requestTasks == null) {
            requestTasks = new ArrayList<RequestTask>();
        }
        requestTasks.add(requestTask);
        // execute() calls onPreExecute at once, then runs doInBackground on a worker thread and
        // onPostExecute back on the UI thread.
        requestTask.setCallback(requestCallback).execute();
    }

    /**
     * A cancelled AsyncTask skips onPostExecute, so neither afterAjaxPost nor either listener runs
     * for it. cancel(true) also interrupts the worker thread, but an HTTP call already in progress
     * is not guaranteed to stop, and tasks that have already finished are unaffected.
     */
    public void cancelRequests() {
        if (requestTasks != null) {
            for (RequestTask requestTask : requestTasks) {
                requestTask.cancel(true);
            }
        }
        // The list is replaced rather than cleared, dropping references to the cancelled tasks;
        // new requests go into the fresh list.
        requestTasks = new ArrayList<RequestTask>();
    }


    /**
     * Returns an empty object instead of throwing for null, empty or malformed text. For example,
     * an HTML error page from the server becomes {}, which then fails the status check in
     * onPostExecute.
     */
    private JSONObject toJSONObject(String data) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
        } catch (Exception e) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Read by httpPost for each new request and passed to both host hooks; defaults to true.
     */
    protected boolean showProgress = true;

    /**
     * Extra form fields added to every post. The keys token, platform, bundle, data and version
     * are skipped because the task sets those fields itself.
     */
    protected Map<String, String> extraRequestParams;

    /**
     * The two-argument overloads pass a null failure listener, which httpPost replaces with a
     * no-op.
     */
    public void doFeedbackAdd(FeedbackAddRequest request, OnSuccessListener onSuccessListener) {
        doFeedbackAdd(request, onSuccessListener, null);
    }

    public void doFeedbackAdd(FeedbackAddRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        // request.toString() is sent as the JSON body; if it is not JSON object text, the server
        // receives an empty object instead.
        httpPost("/feedback/add", request.toString(), onSuccessListener, onFailListener);
    }

    public void doMessageDelete(MessageDeleteRequest request, OnSuccessListener onSuccessListener) {
        doMessageDelete(request, onSuccessListener, null);
    }

    public void doMessageDelete(MessageDeleteRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/message/delete", request.toString(), onSuccessListener, onFailListener);
    }

    public void doMessageLists(MessageListsRequest request, OnSuccessListener onSuccessListener) {
        doMessageLists(request, onSuccessListener, null);
    }

    public void doMessageLists(MessageListsRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/message/lists", request.toString(), onSuccessListener, onFailListener);
    }

    public void doNewsDigg(NewsDiggRequest request, OnSuccessListener onSuccessListener) {
        doNewsDigg(request, onSuccessListener, null);
    }

    public void doNewsDigg(NewsDiggRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/news/digg", request.toString(), onSuccessListener, onFailListener);
    }

    public void doNewsInfo(NewsInfoRequest request, OnSuccessListener onSuccessListener) {
        doNewsInfo(request, onSuccessListener, null);
    }

    public void doNewsInfo(NewsInfoRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/news/info", request.toString(), onSuccessListener, onFailListener);
    }

    public void doNewsLists(NewsListsRequest request, OnSuccessListener onSuccessListener) {
        doNewsLists(request, onSuccessListener, null);
    }

    public void doNewsLists(NewsListsRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/news/lists", request.toString(), onSuccessListener, onFailListener);
    }

    public void doNews_commentAdd(News_commentAddRequest request, OnSuccessListener onSuccessListener) {
        doNews_commentAdd(request, onSuccessListener, null);
    }

    public void doNews_commentAdd(News_commentAddRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/news_comment/add", request.toString(), onSuccessListener, onFailListener);
    }

    public void doNews_commentDigg(News_commentDiggRequest request, OnSuccessListener onSuccessListener) {
        doNews_commentDigg(request, onSuccessListener, null);
    }

    public void doNews_commentDigg(News_commentDiggRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/news_comment/digg", request.toString(), onSuccessListener, onFailListener);
    }

    public void doNews_commentLists(News_commentListsRequest request, OnSuccessListener onSuccessListener) {
        doNews_commentLists(request, onSuccessListener, null);
    }

    public void doNews_commentLists(News_commentListsRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/news_comment/lists", request.toString(), onSuccessListener, onFailListener);
    }

    public void doNews_favsAdd(News_favsAddRequest request, OnSuccessListener onSuccessListener) {
        doNews_favsAdd(request, onSuccessListener, null);
    }

    public void doNews_favsAdd(News_favsAddRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/news_favs/add", request.toString(), onSuccessListener, onFailListener);
    }

    public void doNews_favsDelete(News_favsDeleteRequest request, OnSuccessListener onSuccessListener) {
        doNews_favsDelete(request, onSuccessListener, null);
    }

    public void doNews_favsDelete(News_favsDeleteRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/news_favs/delete", request.toString(), onSuccessListener, onFailListener);
    }

    public void doNews_favsLists(News_favsListsRequest request, OnSuccessListener onSuccessListener) {
        doNews_favsLists(request, onSuccessListener, null);
    }

    public void doNews_favsLists(News_favsListsRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/news_favs/lists", request.toString(), onSuccessListener, onFailListener);
    }

    public void doNews_topicDetail(News_topicDetailRequest request, OnSuccessListener onSuccessListener) {
        doNews_topicDetail(request, onSuccessListener, null);
    }

    public void doNews_topicDetail(News_topicDetailRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/news_topic/detail", request.toString(), onSuccessListener, onFailListener);
    }

    public void doNews_topicGet_news_list(News_topicGet_news_listRequest request, OnSuccessListener onSuccessListener) {
        doNews_topicGet_news_list(request, onSuccessListener, null);
    }

    public void doNews_topicGet_news_list(News_topicGet_news_listRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/news_topic/get_news_list", request.toString(), onSuccessListener, onFailListener);
    }

    public void doNews_topicLists(News_topicListsRequest request, OnSuccessListener onSuccessListener) {
        doNews_topicLists(request, onSuccessListener, null);
    }

    public void doNews_topicLists(News_topicListsRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/news_topic/lists", request.toString(), onSuccessListener, onFailListener);
    }

    public void doPublicSettings(PublicSettingsRequest request, OnSuccessListener onSuccessListener) {
        doPublicSettings(request, onSuccessListener, null);
    }

    public void doPublicSettings(PublicSettingsRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/public/settings", request.toString(), onSuccessListener, onFailListener);
    }

    public void doScoreAdd(ScoreAddRequest request, OnSuccessListener onSuccessListener) {
        doScoreAdd(request, onSuccessListener, null);
    }

    public void doScoreAdd(ScoreAddRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/score/add", request.toString(), onSuccessListener, onFailListener);
    }

    public void doScore_form(Score_formRequest request, OnSuccessListener onSuccessListener) {
        doScore_form(request, onSuccessListener, null);
    }

    public void doScore_form(Score_formRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/score_form", request.toString(), onSuccessListener, onFailListener);
    }

    public void doSmsSend_verify_code(SmsSend_verify_codeRequest request, OnSuccessListener onSuccessListener) {
        doSmsSend_verify_code(request, onSuccessListener, null);
    }

    public void doSmsSend_verify_code(SmsSend_verify_codeRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/sms/send_verify_code", request.toString(), onSuccessListener, onFailListener);
    }

    public void doUserAvatar(UserAvatarRequest request, OnSuccessListener onSuccessListener) {
        doUserAvatar(request, onSuccessListener, null);
    }

    public void doUserAvatar(UserAvatarRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/user/avatar", request.toString(), onSuccessListener, onFailListener);
    }

    /**
     * Unlike the other calls, this one has only the three-argument form, so callers must pass a
     * failure listener or null explicitly.
     */
    public void doUserExist(UserExistRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/user/exist", request.toString(), onSuccessListener, onFailListener);
    }

    public void doUserGet(UserGetRequest request, OnSuccessListener onSuccessListener) {
        doUserGet(request, onSuccessListener, null);
    }

    public void doUserGet(UserGetRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/user/get", request.toString(), onSuccessListener, onFailListener);
    }

    public void doUserLogin(UserLoginRequest request, OnSuccessListener onSuccessListener) {
        doUserLogin(request, onSuccessListener, null);
    }

    public void doUserLogin(UserLoginRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/user/login", request.toString(), onSuccessListener, onFailListener);
    }

    public void doUserRegister(UserRegisterRequest request, OnSuccessListener onSuccessListener) {
        doUserRegister(request, onSuccessListener, null);
    }

    public void doUserRegister(UserRegisterRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/user/register", request.toString(), onSuccessListener, onFailListener);
    }

    public void doUserResetPassword(UserResetPasswordRequest request, OnSuccessListener onSuccessListener) {
        doUserResetPassword(request, onSuccessListener, null);
    }

    public void doUserResetPassword(UserResetPasswordRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/user/resetPassword", request.toString(), onSuccessListener, onFailListener);
    }

    public void doUserUpdate(UserUpdateRequest request, OnSuccessListener onSuccessListener) {
        doUserUpdate(request, onSuccessListener, null);
    }

    public void doUserUpdate(UserUpdateRequest request, OnSuccessListener onSuccessListener, OnFailListener onFailListener) {
        httpPost("/user/update", request.toString(), onSuccessListener, onFailListener);
    }


    /**
     * Holds per-request state shared between the UI-thread hooks and the worker. responseData is
     * written in doInBackground and read in onPostExecute, an order that AsyncTask enforces.
     */
    public class RequestCallback {
        public String url;
        public String token;
        public JSONObject requestData;
        /**
         * Stays null if the post throws, and holds {} if the body was not a JSON object.
         */
        public JSONObject responseData;
        public boolean showProgress;
        /**
         * Sent as the User-Agent header only when non-null.
         */
        public String userAgent;
        public OnSuccessListener onSuccessListener;
        public OnFailListener onFailListener;
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    class RequestTask extends AsyncTask<Void, Integer, String> {
        private RequestCallback callback;

        public RequestTask setCallback(RequestCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the worker starts and gives the host the parsed request
            // body and full URL, for example so it can show progress when the flag is true.
            apiClientListener.beforeAjaxPost(callback.requestData, callback.url, callback.showProgress);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            // Called before the status check, so the host sees every completed reply, including
            // failed and null ones.
            apiClientListener.afterAjaxPost(callback.responseData, callback.url, callback.showProgress);
            boolean isSuccess;
            try {
                // A null reply throws NullPointerException and a missing or non-numeric status
                // throws JSONException; both are caught below and count as failure. So
                // {"status":1} succeeds while {"status":0} and {} fail.
                isSuccess = callback.responseData.getInt("status") == 1;
            } catch (Exception e) {
                // a missing or unreadable response counts as a failure
                isSuccess = false;
            }
            // Exceptions thrown by listener code are printed and swallowed, so super.onPostExecute
            // still runs and nothing reaches the caller.
            try {
                if (isSuccess) {
                    callback.onSuccessListener.callback(callback.responseData);
                } else {
                    callback.onFailListener.callback(callback.responseData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Returned as "" when anything in the try block throws.
            String responseStr = "";

            List<NameValuePair> postData = new ArrayList<NameValuePair>();

            // Logs only the URL, not the token or the body.
            Log.d("api_sdk_curl", String.format("curl %s", callback.url));

            try {
                HttpPost post = new HttpPost(callback.url);
                if (extraRequestParams != null) {
                    for (Map.Entry<String, String> entry : extraRequestParams.entrySet()) {
                        String key = entry.getKey();
                        // Reserved keys are dropped from the extras so each appears once, carrying
                        // the value set below.
                        if (!key.equals("token") && !key.equals("platform") && !key.equals("bundle") && !key.equals("data") && !key.equals("version")) {
                            postData.add(new BasicNameValuePair(key, entry.getValue()));
                        }
                    }
                }
                postData.add(new BasicNameValuePair("token", callback.token));
                postData.add(new BasicNameValuePair("platform", "android"));
                postData.add(new BasicNameValuePair("bundle", ApiClient.this.context.getPackageName()));

                // The version field joins versionName and versionCode with a dot; for example,
                // versionName "1.4" and versionCode 12 give "1.4.12".
                PackageInfo pinfo = ApiClient.this.context.getPackageManager().getPackageInfo(ApiClient.this.context.getPackageName(), 0);
                postData.add(new BasicNameValuePair("version", pinfo.versionName + "." + pinfo.versionCode));
                // The whole request object travels as one JSON string in the data field, alongside
                // the flat fields above.
                postData.add(new BasicNameValuePair("data", callback.requestData.toString()));

                // Fields are URL-encoded as UTF-8, so non-ASCII text inside data survives the form
                // encoding.
                HttpEntity httpEntity = new UrlEncodedFormEntity(postData, "UTF-8");
                post.setEntity(httpEntity);

                if (callback.userAgent != null) {
                    post.setHeader("User-Agent", callback.userAgent);
                }

                // A new client is built for each request, so no connections are shared between
                // tasks.
                HttpClient httpClient = HttpClientBuilder.create().build();

                // The HTTP status code is not checked: a non-200 body is parsed like any other,
                // and success depends only on its status field.
                HttpResponse response = httpClient.execute(post);

                // The body is decoded with the platform default charset, which is UTF-8 on
                // Android.
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder stringBuilder = new StringBuilder("");
                String lineStr;
                while ((lineStr = reader.readLine()) != null) {
                    // Each line gets a trailing "\n", so the one-line body {"status":1} becomes
                    // {"status":1} followed by a newline, which JSONObject still parses.
                    stringBuilder.append(lineStr).append("\n");
                }
                reader.close();
                // onPostExecute reads this parsed object; the returned string itself is not used
                // there.
                callback.responseData = toJSONObject(stringBuilder.toString());
                responseStr = stringBuilder.toString();
            } catch (Exception e) {
                // Network, HTTP and package lookup failures are only printed; responseData stays
                // null, so onPostExecute reports failure with null data.
                e.printStackTrace();
            }
            return responseStr;
        }

    }
}
