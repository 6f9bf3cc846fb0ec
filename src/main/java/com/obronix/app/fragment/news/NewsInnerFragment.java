/*
 * Shows one category's news as a paged list that reloads on pull-down and fetches further pages on
 * pull-up. The value passed as param2, or later through initRefresh, is sent as cate_id in every
 * list request. Each response comes back through callback, which appends items to the newsTables
 * list behind the adapter, updates the empty state and whether another page exists, and stops the
 * refresh spinners. Tapping a row opens either an in-app detail screen or a web page for that
 * item. onCreateView must run first, since it binds the views and creates the list and adapter the
 * other methods use.
 */
package com.obronix.app.fragment.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obronix.app.R;
import com.obronix.app.adapter.news.Channel6Adapter;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.tframework.view.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.data.PageParamsData;
import com.zenvinia.api.request.NewsListsRequest;
import com.zenvinia.api.response.NewsListsResponse;
import com.zenvinia.api.table.NewsTable;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewsInnerFragment extends BaseShikuFragment implements View.OnClickListener,
        OnRefreshLoadmoreListener,
        ApiClient.OnSuccessListener{
    /**
     * Keys for the two arguments kept in the fragment's Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    ListView lvNews;
    /**
     * Backing list for the adapter: callback appends to it and the refresh paths clear it, and
     * every adapter built here wraps this same list object.
     */
    ArrayList<NewsTable> newsTables;
    Channel6Adapter channel6Adapter;
    /**
     * Read only in onResume; when true, each resume reloads page one.
     */
    private boolean isNeedRefresh = false;
    /**
     * Set by callback once a response has been handled while the view exists; nothing here sets it
     * back to false.
     */
    public boolean isCompleteLoad;
    NewsListsResponse newsListsResponse;
    NewsListsRequest newsListsRequest;
    ImageView llEmptyIcon;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    SmartRefreshLayout ptrlSv;
    /**
     * Starts true, and callback updates it from the page info of each non-empty response.
     */
    private boolean haveNext = true;

    public NewsInnerFragment() {
        // Required empty public constructor
    }

    /**
     * The values go through setArguments rather than fields so onCreate can read them back after
     * the system re-creates the fragment.
     */
    public static NewsInnerFragment newInstance(String param1, String param2) {
        NewsInnerFragment fragment = new NewsInnerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.layout_integral_news_inner_fragment, container, false);
        // Injection has to come before the next line, since ptrlSv and lvNews stay null until
        // ButterKnife fills them.
        ButterKnife.inject(this, v);
        ptrlSv.setOnRefreshLoadmoreListener(this);
        initData();
        return v;
    }
    /**
     * Starts with an empty list, so nothing shows until a request returns. initRefresh, onRefresh
     * and onResume all use newsTables and therefore must not run before onCreateView.
     */
    private void initData() {
        newsTables = new ArrayList<>();
        channel6Adapter = new Channel6Adapter(getActivity(), newsTables);
        lvNews.setAdapter(channel6Adapter);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads page "1" of the current cate_id on return to the fragment, without the progress
        // dialog that initRefresh shows.
        if (isNeedRefresh){
            newsTables.clear();
            newsListsRequest = new NewsListsRequest();
            newsListsRequest.cate_id = mParam2;
            newsListsRequest.pageParams = new PageParamsData();
            newsListsRequest.pageParams.page = "1";
            newsListsRequest.pageParams.perPage = "10";
            apiClient.doNewsLists(newsListsRequest,this);
        }
    }
    /**
     * Switches to the given cate_id and loads its first page from scratch. It shows a progress
     * dialog, which callback dismisses, clears the old items and requests page "1" with ten items
     * per page.
     */
    public void initRefresh(String mCateId){
        mParam2 = mCateId;
        myProgressDialog = new MyProgressDialog(getActivity(), getString(R.string.text_load));
        myProgressDialog.show();
        newsTables.clear();
        newsListsRequest = new NewsListsRequest();
        newsListsRequest.cate_id = mParam2;
        newsListsRequest.pageParams = new PageParamsData();
        newsListsRequest.pageParams.page = "1";
        newsListsRequest.pageParams.perPage = "10";
        apiClient.doNewsLists(newsListsRequest,this);
    }

    @Override
    public void callback(JSONObject object) {
        // A response can arrive after the fragment has left its activity or lost its view, and
        // this check then skips it, because the view fields are null after ButterKnife.reset.
        if (getActivity()!=null&& !getActivity().isFinishing() && getView() != null){
            isCompleteLoad = true;
            if (myProgressDialog != null && myProgressDialog.isShowing())
                myProgressDialog.dismiss();
            newsListsResponse = new NewsListsResponse(object);
            // An empty page shows the empty state only if no earlier items are held: if page 3
            // comes back empty after 20 items, the list stays visible and the empty view stays
            // hidden.
            if (newsListsResponse.data.list == null || newsListsResponse.data.list.size() == 0) {
                llEmpty.setVisibility(newsTables.isEmpty() ? View.VISIBLE : View.GONE);
                llEmptyText.setText(getContext().getString(R.string.text_no_content));
                lvNews.setVisibility(newsTables.isEmpty() ? View.GONE : View.VISIBLE);
            }else{
                llEmpty.setVisibility(View.GONE);
                lvNews.setVisibility(View.VISIBLE);
                // Page numbers are compared as strings. Page "2" of totalPage "5" leaves haveNext
                // true, while page "5" of "5" sets it false, so the next pull-up only stops the
                // spinner.
                if (!newsListsResponse.data.pageInfo.totalPage.equals(newsListsResponse.data.pageInfo.page)) {
                    haveNext = true;
                }else{
                    haveNext = false;
                }
                newsTables.addAll(newsListsResponse.data.list);
                // A first-page response builds a fresh adapter over the same list, while later
                // pages only notify the existing adapter so the rows already shown stay in place.
                if ("1".equals(newsListsResponse.data.pageInfo.page)){
                    channel6Adapter = new Channel6Adapter(getContext(), newsTables);
                    lvNews.setAdapter(channel6Adapter);
                }else{
                    channel6Adapter.notifyDataSetChanged();
                }
            }
            // Both finish calls run whichever gesture started the request, and also after an empty
            // page, so neither spinner is left running.
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadmore();
            // The item listener is set again on each handled response, replacing the previous one
            // on lvNews.
            initClick();
        }
    }
    private void initClick() {
        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position indexes newsTables directly. Any exception in this block is only
                    // printed, and the tap then does nothing.
                    NewsTable nt = newsTables.get(position);
                    // An is_url of "0" opens the in-app detail screen with the item id and a
                    // detail address built from that id; any other value opens the item's own url
                    // in a web view titled with the item title.
                    if (nt.is_url.equals("0")) {
                        NewsDetailFragment detailFragment = NewsDetailFragment.newInstance("新闻详情", nt.id, "http://jifen.example/news/index/detail?id=" + nt.id);
                        startActivityWithFragment(detailFragment);
                    } else {
                        WebViewInChannelTitleFragment webViewInChannelTitleFragment = WebViewInChannelTitleFragment.newInstance(nt.title, nt.url);
                        startActivityWithFragment(webViewInChannelTitleFragment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Reuses the last request and advances its page, so "2" becomes "3". It needs a request
        // already built by initRefresh, onRefresh or onResume, and the page number is advanced
        // before any response arrives.
        if (haveNext){
            int page = Integer.valueOf(newsListsRequest.pageParams.page);
            newsListsRequest.pageParams = new PageParamsData();
            newsListsRequest.pageParams.page = String.valueOf((page+1));
            newsListsRequest.pageParams.perPage = "10";
            newsListsRequest.cate_id = mParam2;
            apiClient.doNewsLists(newsListsRequest,this);
        }else{
            // With no further page, this stops the load-more spinner without sending a request.
            ptrlSv.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        newsListsRequest = new NewsListsRequest();
        newsListsRequest.pageParams = new PageParamsData();
        newsListsRequest.pageParams.page = "1";
        newsListsRequest.pageParams.perPage = "10";
        newsListsRequest.cate_id = mParam2;
        // Clearing and notifying before the request empties the list on screen while page "1"
        // loads, and callback then rebuilds the adapter for that page.
        newsTables.clear();
        channel6Adapter.notifyDataSetChanged();
        apiClient.doNewsLists(newsListsRequest, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields once the view is gone, and the getView() check in
        // callback keeps late responses from reaching them.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
