/*
 * Shows news topics in a pull-to-refresh XListView, ten per page, fetched through ApiClient with
 * this fragment as the success listener. onCreateView sends the page-1 request and sets up the
 * list. callback adds each returned page to the shared list. It builds a new adapter for page 1
 * and only notifies it for later pages. onRefresh clears the list and asks for page 1 again.
 * onLoadMore bumps the page number kept in the request object while haveNext allows. haveNext and
 * the pull-load switch are both decided by comparing a response's page with its totalPage.
 */
package com.obronix.app.fragment.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obronix.app.R;
import com.obronix.app.adapter.news.TopicFirstAdapter;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.external.view.XListView;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.data.PageParamsData;
import com.zenvinia.api.request.News_topicListsRequest;
import com.zenvinia.api.response.News_topicListsResponse;
import com.zenvinia.api.table.News_topicTable;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass listing news topics page by page.
 */
public class TopicNewsFragment extends BaseShikuFragment implements View.OnClickListener, ApiClient.OnSuccessListener, XListView.IXListViewListener {

    @InjectView(R.id.main_list)
    XListView main_list;
    /**
     * Backing list for the adapter, holding every loaded page in order; list positions are one
     * higher than indexes here because of the header row.
     */
    ArrayList<News_topicTable> list;
    /**
     * Kept across calls so that pageParams.page always holds the last requested page, which
     * onLoadMore advances.
     */
    News_topicListsRequest news_topicListsRequest;
    TopicFirstAdapter topicFirstAdapter;
    /**
     * Cleared once a response reports its page equal to totalPage; onLoadMore sends nothing while
     * it is false.
     */
    boolean haveNext = true;

    public TopicNewsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment TopicNewsFragment.
     */
    public static TopicNewsFragment newInstance() {
        TopicNewsFragment fragment = new TopicNewsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.layout_topic_news, container, false);
        ButterKnife.inject(this, myView);

        news_topicListsRequest = News_topicListsRequest.getInstance();
        news_topicListsRequest.pageParams = new PageParamsData();
        news_topicListsRequest.pageParams.page = "1";
        news_topicListsRequest.pageParams.perPage = "10";
        apiClient.doNews_topicLists(news_topicListsRequest, this);

        list = new ArrayList<>();
        main_list.setPullLoadEnable(true);
        main_list.setRefreshTime();
        main_list.setXListViewListener(this);
        main_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the list header
                News_topicTable news_topicTable = list.get(position - 1);
                startActivityWithFragment(TopicDetailFragment.newInstance(news_topicTable.id, news_topicTable.title));
            }
        });
        return myView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void callback(JSONObject object) {
        // Responses that arrive after the fragment has left its activity are dropped, since the
        // adapter needs getActivity().
        if (getActivity() != null) {
            News_topicListsResponse news_topicListsResponse = News_topicListsResponse.getInstance().fromJson(object);

            // Load-more is stopped for every response, including empty ones.
            main_list.stopLoadMore();
            // With no data or an empty page, only the refresh indicator is stopped; the list,
            // adapter and haveNext stay as they were.
            if (news_topicListsResponse.data == null || news_topicListsResponse.data.list.size() == 0) {
                main_list.stopRefresh();
                return;
            }
            // String comparison: page "2" of totalPage "3" keeps haveNext true, while page "3" of
            // "3" clears it and turns off pull-to-load.
            if (!news_topicListsResponse.data.pageInfo.totalPage.equals(news_topicListsResponse.data.pageInfo.page)) {
                haveNext = true;
            } else {
                haveNext = false;
                this.main_list.setPullLoadEnable(false);
            }

            list.addAll(news_topicListsResponse.data.list);
            // Page 1 comes from the first load or a refresh, so a fresh adapter is built over the
            // same list; any other page only notifies the existing adapter.
            if ("1".equals(news_topicListsResponse.data.pageInfo.page)) {
                topicFirstAdapter = new TopicFirstAdapter(getActivity(), list);
                main_list.setRefreshTime();
                main_list.stopRefresh();
                main_list.setAdapter(topicFirstAdapter);
                // Turns pull-to-load back on when there is more than one page, since a single-page
                // result just turned it off; for example, totalPage "1" leaves it off.
                if (Integer.valueOf(news_topicListsResponse.data.pageInfo.totalPage).intValue() > 1) {

                    main_list.setPullLoadEnable(true);
                }
            } else {
                topicFirstAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Clearing and notifying at once keeps old rows from showing while the new page-1 request
        // is in flight.
        list.clear();
        if (topicFirstAdapter != null) {
            topicFirstAdapter.notifyDataSetChanged();
        }
        // A new PageParamsData resets the page to "1", so the callback treats the reply as a first
        // page and rebuilds the adapter.
        news_topicListsRequest = News_topicListsRequest.getInstance();
        news_topicListsRequest.pageParams = new PageParamsData();
        news_topicListsRequest.pageParams.page = "1";
        news_topicListsRequest.pageParams.perPage = "10";
        apiClient.doNews_topicLists(news_topicListsRequest, this);

    }

    @Override
    public void onLoadMore() {
        if (haveNext) {
            // The stored page string is parsed and incremented, e.g. "1" becomes "2", and the same
            // request object is sent again.
            int page = Integer.valueOf(news_topicListsRequest.pageParams.page);
            news_topicListsRequest.pageParams.page = String.valueOf(page + 1);
            apiClient.doNews_topicLists(news_topicListsRequest, this);
        }
    }
}
