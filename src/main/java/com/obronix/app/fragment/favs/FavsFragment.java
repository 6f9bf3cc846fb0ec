/*
 * Shows the user's favorited news as a paged list inside a pull-to-refresh layout, and opens a
 * detail screen when an item is tapped. Every load goes through one request object: load-more
 * advances its page number, and refresh and resume reset it to 1. Each reply arrives in callback,
 * which appends to the newsTables list behind the adapter. onCreateView must run first so the
 * views, list and adapter exist before onResume clears them and sends the first request.
 */
package com.obronix.app.fragment.favs;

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
import com.obronix.app.activity.PopActivity;
import com.obronix.app.adapter.favs.FavsAdapter;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.app.fragment.news.NewsDetailFragment;
import com.obronix.tframework.view.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.data.PageParamsData;
import com.zenvinia.api.request.News_favsListsRequest;
import com.zenvinia.api.response.News_favsListsResponse;
import com.zenvinia.api.table.NewsTable;
import com.zenvinia.api.table.News_favsTable;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class FavsFragment extends BaseShikuFragment implements View.OnClickListener, OnRefreshLoadmoreListener, ApiClient.OnSuccessListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    ListView lvNews;

    private String mParam1;
    private String mParam2;
    News_favsListsResponse newsListsResponse;
    private boolean isNeedRefresh = false;
    News_favsListsRequest newsListsRequest;

    /**
     * Whether another page exists; callback sets it from the reply's page info and onLoadmore
     * checks it.
     */
    private boolean haveNext = true;
    ImageView llEmptyIcon;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;

    /**
     * Sets the shared navigation-bar flag and title before building the fragment, then stores both
     * strings in the arguments so they survive recreation through the empty constructor.
     */
    public static FavsFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        title = "我的关注";
        FavsFragment fragment = new FavsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FavsFragment() {
        // Required empty public constructor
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_integral_news_inner_fragment, container, false);
        // Binds the view fields before anything touches them; the listener setup and initData
        // below would fail on null views otherwise.
        ButterKnife.inject(this, v);
        ptrlSv.setOnRefreshLoadmoreListener(this);
        initData();
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        return v;
    }

    FavsAdapter favsAdapter;
    ArrayList<News_favsTable> newsTables;

    private void initData() {
        // newsTables is the one list the adapter reads; later steps change it in place and notify
        // the adapter rather than replacing it.
        newsTables = new ArrayList<>();
        favsAdapter = new FavsAdapter(getActivity(), newsTables);
        lvNews.setAdapter(favsAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts over from page 1 with 10 items and clears old rows first, so coming
        // back from the detail screen reloads the list instead of appending duplicates.
        newsTables.clear();
        favsAdapter.notifyDataSetChanged();
        newsListsRequest = new News_favsListsRequest();
        newsListsRequest.pageParams = new PageParamsData();
        newsListsRequest.pageParams.page = "1";
        newsListsRequest.pageParams.perPage = "10";
        apiClient.doNews_favsLists(newsListsRequest, this);
    }

    SmartRefreshLayout ptrlSv;

    @Override
    public void callback(JSONObject object) {
        // A reply that lands after the activity is gone is dropped, leaving the dialog and refresh
        // state untouched.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }

        newsListsResponse = new News_favsListsResponse(object);
        // A null or empty page shows the empty placeholder with the no-content text in place of
        // the list, whichever page was asked for.
        if (newsListsResponse.data.list == null || newsListsResponse.data.list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText(getContext().getString(R.string.text_no_content));
            lvNews.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            lvNews.setVisibility(View.VISIBLE);
            // The page fields are compared as strings: with totalPage "3", replies for pages "1"
            // and "2" set haveNext true, and page "3" sets it false.
            if (!newsListsResponse.data.pageInfo.totalPage.equals(newsListsResponse.data.pageInfo.page)) {
                haveNext = true;
            } else {
                haveNext = false;
            }
            newsTables.addAll(newsListsResponse.data.list);
            // A first-page reply rebuilds the adapter around the same newsTables list; later pages
            // only notify the existing adapter of the rows appended.
            if ("1".equals(newsListsResponse.data.pageInfo.page)) {
                favsAdapter = new FavsAdapter(getContext(), newsTables);
                lvNews.setAdapter(favsAdapter);
            } else {
                favsAdapter.notifyDataSetChanged();
            }

        }

        // Both spinners are ended whichever action started the request, since the reply doesn't
        // say whether it came from refresh or load-more.
        ptrlSv.finishRefresh();
        ptrlSv.finishLoadmore();
        // Installs the item listener again on each reply, replacing the previous one.
        initClick();
    }

    private void initClick() {
        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The clicked position indexes newsTables directly, so the list must still
                    // match what the adapter shows; any failure while building or opening the
                    // detail screen is only printed.
                    NewsTable nt = newsTables.get(position).news;
                    NewsDetailFragment detailFragment = NewsDetailFragment.newInstance("新闻详情", nt.id, "http://points.example/news/index/detail?id=" + nt.id);
                    startActivityWithFragment(detailFragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (haveNext) {
            // Parses the last requested page and asks for the next one, e.g. "2" becomes "3".
            int page = Integer.valueOf(newsListsRequest.pageParams.page);
            newsListsRequest.pageParams = new PageParamsData();
            newsListsRequest.pageParams.page = (page + 1) + "";
            apiClient.doNews_favsLists(newsListsRequest, this);
        } else {
            // With no further page, the load-more spinner is stopped at once so it does not hang.
            ptrlSv.finishLoadmore();
        }
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Same reset as onResume: a new page-1 request for 10 items, with the rows cleared before
        // the reply appends.
        newsListsRequest = new News_favsListsRequest();
        newsListsRequest.pageParams = new PageParamsData();
        newsListsRequest.pageParams.page = "1";
        newsListsRequest.pageParams.perPage = "10";
        newsTables.clear();
        favsAdapter.notifyDataSetChanged();
        apiClient.doNews_favsLists(newsListsRequest, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the injector's reset, so no view references outlive the
        // destroyed view.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
