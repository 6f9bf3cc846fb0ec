/*
 * Shows a web page in a WebView, but only after the public settings have been fetched, and routes
 * the WebView's navigations. newInstance sets static title and navigation-bar values and puts the
 * URL and title in the arguments, which onCreate reads. onCreateView shows a progress dialog and
 * requests the settings. The callback stores the settings on UserController, and initUI then
 * installs MyWebViewClient and loads the URL. The client reads hybrid_scheme from those stored
 * settings. URLs with that scheme carry Base64-encoded JSON commands, detail-page URLs open
 * NewsDetailFragment, and any other URL is loaded in the same WebView.
 */
package com.obronix.app.fragment.news;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.alipay.Base64;
import com.obronix.app.controller.UserController;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.tframework.utils.Utils;
import com.obronix.tframework.view.MyProgressDialog;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.request.PublicSettingsRequest;
import com.zenvinia.api.response.PublicSettingsResponse;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class WebViewInChannelTitleFragment extends BaseShikuFragment {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String ARG_URL = "arg_url";
    private static final String TITLE = "title";

    /**
     * Both stay empty strings when the fragment has no arguments.
     */
    private String webUrl = "";
    private String pageTitle = "";

    @InjectView(R.id.content_webview)
    WebView mWebView;

    private OnFragmentInteractionListener mListener;
    /**
     * Starts false; onPageStarted routes a URL only while it is false and then sets it, so at most
     * one page start is routed, and shouldOverrideUrlLoading leaves it true after each call.
     */
    boolean isLoadUrl = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param title Page title.
     * @param url Page URL to load.
     * @return A new instance of fragment WebViewInChannelTitleFragment.
     */
    public static WebViewInChannelTitleFragment newInstance(String title, String url) {

        // These fields are static, so each call replaces the values for every instance, and it
        // does so before the new fragment exists.
        PopActivity.gShowNavigationBar = true;
        titleResId = 0;
        WebViewInChannelTitleFragment.title = title;
        topRightText = "";

        WebViewInChannelTitleFragment fragment = new WebViewInChannelTitleFragment();
        Bundle bundle = new Bundle();

        bundle.putString(ARG_URL, url);
        bundle.putString(TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public WebViewInChannelTitleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            webUrl = getArguments().getString(ARG_URL);
            pageTitle = getArguments().getString(TITLE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        myView = inflater.inflate(R.layout.layout_webview_2, container, false);
        ButterKnife.inject(this, myView);
        // JavaScript is turned on so the page's scripts can run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");

        // 获取公共配置
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        // The dialog stays up until the settings callback dismisses it.
        myProgressDialog.show();
        PublicSettingsRequest publicSettingsRequest = new PublicSettingsRequest();
        publicSettingsRequest.wechat_version = Utils.getWechatVersion(getActivity());

        apiClient.doPublicSettings(publicSettingsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                // If the activity is gone or finishing, the reply is dropped; initUI then never
                // runs and no page is loaded.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    // The settings are stored on the shared UserController, where MyWebViewClient
                    // reads hybrid_scheme.
                    UserController.getInstance().settings = new PublicSettingsResponse(object).data;
                    // Loading waits until here so that hybrid_scheme is set before any navigation
                    // is routed.
                    initUI();
                }
            }
        });
        return myView;
    }

    /**
     * The client is installed before loadUrl so the very first page start goes through
     * onPageStarted.
     */
    private void initUI() {
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.loadUrl(webUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mWebView through the view injector once the view is torn down.
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
    }

    /**
     * Sorts each URL into a hybrid command, a news-detail page or a plain page; both handlers use
     * the same routing.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!isLoadUrl) {
                isLoadUrl = true;
                String hybrid_scheme = UserController.getInstance().settings.hybrid_scheme;
                if (url.startsWith(hybrid_scheme + "://"))
                {
                    try {
                        // Hybrid call: the part after the scheme is Base64-encoded JSON
                        String base64Str = url.replace(hybrid_scheme + "://", "");
                        // A bad Base64 string, bad JSON or a missing method makes this throw; the
                        // catch below only prints it.
                        byte[] clearDate = Base64.decode(base64Str);
                        com.alibaba.fastjson.JSONObject clearObject = com.alibaba.fastjson.JSONObject.parseObject(new String(clearDate));

                        String method = clearObject.getString("method");
                        // APPClosePage finishes the host activity instead of navigating.
                        if (method.equals("APPClosePage")) {
                            // 关闭页面
                            getActivity().finish();

                        } else if (method.equals("APPOpenURL")) {
                            com.alibaba.fastjson.JSONObject params = clearObject.getJSONObject("params");
                            String title = params.getString("title");
                            String urlStr = params.getString("url");
                            // 21 is the length of "index/detail.html?id=", so the substring is the
                            // id after it: ".../index/detail.html?id=42" gives "42".
                            int index = urlStr.indexOf("index/detail.html?id=");
                            if (index >= 0) {
                                NewsDetailFragment newsDetailFragment = NewsDetailFragment.newInstance(title, urlStr.substring(index + 21), urlStr);
                                startActivityWithFragment(newsDetailFragment);
                            } else {

                                // Any other URL opens in a new page of this same fragment; its
                                // newInstance call also rewrites the static title fields.
                                WebViewInChannelTitleFragment webViewInChannelTitleFragment = WebViewInChannelTitleFragment.newInstance(title, urlStr);
                                startActivityWithFragment(webViewInChannelTitleFragment);
                            }
                        } else if (method.equals("APPShare")) {
                            com.alibaba.fastjson.JSONObject params = clearObject.getJSONObject("params");
                            String title = params.getString("title");
                            String content = params.getString("content");
                            String urlStr = params.getString("url");
                            String img = params.getString("img");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else
                {
                    // A plain URL pointing at a detail page opens NewsDetailFragment with this
                    // page's title and closes the current activity.
                    int index = url.indexOf("index/detail.html?id=");
                    if (index >= 0) {
                        NewsDetailFragment newsDetailFragment = NewsDetailFragment.newInstance(pageTitle, url.substring(index + 21), url);
                        startActivityWithFragment(newsDetailFragment);
                        getActivity().finish();
                    } else
                    {
                        // Any other plain URL is loaded straight into this WebView.
                        mWebView.loadUrl(url);
                    }
                }
            }
            // The superclass is called whether or not the URL was routed.
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The flag is reset on every call, so the routing below always runs here, and the flag
            // is then left true.
            isLoadUrl = false;
            if (!isLoadUrl) {
                isLoadUrl = true;
                String hybrid_scheme = UserController.getInstance().settings.hybrid_scheme;
                if (url.startsWith(hybrid_scheme + "://"))
                {
                    try {
                        String base64Str = url.replace(hybrid_scheme + "://", "");
                        byte[] clearDate = Base64.decode(base64Str);
                        com.alibaba.fastjson.JSONObject clearObject = com.alibaba.fastjson.JSONObject.parseObject(new String(clearDate));

                        String method = clearObject.getString("method");
                        if (method.equals("APPClosePage")) {
                            // 关闭页面
                            getActivity().finish();

                        } else if (method.equals("APPOpenURL")) {
                            com.alibaba.fastjson.JSONObject params = clearObject.getJSONObject("params");
                            String title = params.getString("title");
                            String urlStr = params.getString("url");
                            int index = urlStr.indexOf("index/detail.html?id=");
                            if (index >= 0) {
                                NewsDetailFragment newsDetailFragment = NewsDetailFragment.newInstance(title, urlStr.substring(index + 21), urlStr);
                                startActivityWithFragment(newsDetailFragment);
                            } else {

                                WebViewInChannelTitleFragment webViewInChannelTitleFragment = WebViewInChannelTitleFragment.newInstance(title, urlStr);
                                startActivityWithFragment(webViewInChannelTitleFragment);
                            }
                        } else if (method.equals("APPShare")) {
                            com.alibaba.fastjson.JSONObject params = clearObject.getJSONObject("params");
                            String title = params.getString("title");
                            String content = params.getString("content");
                            String urlStr = params.getString("url");
                            String img = params.getString("img");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else
                {
                    int index = url.indexOf("index/detail.html?id=");
                    if (index >= 0) {
                        NewsDetailFragment newsDetailFragment = NewsDetailFragment.newInstance(pageTitle, url.substring(index + 21), url);
                        startActivityWithFragment(newsDetailFragment);
                        getActivity().finish();
                    } else
                    {
                        mWebView.loadUrl(url);
                    }
                }
            }

            // Returning true stops the WebView from loading the URL on its own; a page loads only
            // through the loadUrl call above.
            return true;
        }
    }
}
