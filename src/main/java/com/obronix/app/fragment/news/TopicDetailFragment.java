/*
 * Shows one news topic as a header with its title, abstract, image and tags, above a paged list of
 * the topic's news. The topic id reaches the fragment through the arguments set by newInstance.
 * The header and the first page come from the topic detail request handled by firstPageListener,
 * which builds a fresh adapter over the shared list. Later pages come from a separate topic
 * news-list request whose page counter onLoadMore advances, and callback appends them.
 * Pull-to-refresh resets paging and repeats the detail request.
 */
package com.obronix.app.fragment.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.adapter.news.TopicDetailAdapter;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.external.view.XListView;
import com.obronix.tframework.utils.Utils;
import com.obronix.tframework.view.flowtag.FlowTagLayout;
import com.obronix.tframework.view.flowtag.TagAdapter;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.data.PageParamsData;
import com.zenvinia.api.request.News_topicDetailRequest;
import com.zenvinia.api.request.News_topicGet_news_listRequest;
import com.zenvinia.api.response.News_topicDetailResponse;
import com.zenvinia.api.response.News_topicGet_news_listResponse;
import com.zenvinia.api.table.NewsTable;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 话题具体信息页面
 */
public class TopicDetailFragment extends BaseShikuFragment implements View.OnClickListener ,ApiClient.OnSuccessListener, XListView.IXListViewListener{

    //话题ID传入标志
    private static final String TOPIC_ID = "TOPIC_ID";
    /**
     * Read from the arguments in onCreate and sent with both requests; stays null when no
     * arguments were set.
     */
    private String topicId ;
    XListView main_list;
    View headView;
    News_topicDetailRequest news_topicDetailRequest;
    News_topicGet_news_listRequest news_topicGet_news_listRequest;
    ArrayList<NewsTable> list;
    boolean haveNext = true;
    TopicDetailAdapter topicDetailAdapter;

    /**
     * 初始化页面函数
     * @param id
     * @return
     */
    public static TopicDetailFragment newInstance(String id, String mtitle){
        // These are static values, so they stay set for every later reader until something changes
        // them again.
        PopActivity.gShowNavigationBar = true;

        BaseShikuFragment.title = mtitle;
        BaseShikuFragment.topRightText ="";

        TopicDetailFragment fragment = new TopicDetailFragment();
        Bundle args = new Bundle();
        args.putString(TOPIC_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取传入数据
        if (getArguments() != null) {
            topicId = getArguments().getString(TOPIC_ID);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化布局后，必须运行这句，否则无法找到布局id
        myView = inflater.inflate(R.layout.layout_topic_news, container, false);
        ButterKnife.inject(this, myView);
        //第一次加载本页
        news_topicDetailRequest = News_topicDetailRequest.getInstance();
        news_topicDetailRequest.topic_id = topicId;
        // The detail response supplies both the header data and the first page of news.
        apiClient.doNews_topicDetail(news_topicDetailRequest,firstPageListener);

        news_topicGet_news_listRequest = News_topicGet_news_listRequest.getInstance();
        news_topicGet_news_listRequest.topic_id = topicId;
        news_topicGet_news_listRequest.pageParams = new PageParamsData();
        // The list request starts at page "1" but is not sent here; onLoadMore raises it to "2"
        // before its first send, because page 1 comes from the detail request.
        news_topicGet_news_listRequest.pageParams.page = "1";
        news_topicGet_news_listRequest.pageParams.perPage = "10";

        list = new ArrayList<NewsTable>();

        main_list.setPullLoadEnable(true);
        main_list.setRefreshTime();
        main_list.setXListViewListener(this);
        main_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts every header view, including the topic header, so the first news row
                // maps to list index 0.
                NewsTable nt = list.get(position - main_list.getHeaderViewsCount());

                //详情
                NewsDetailFragment newsDetailFragment = NewsDetailFragment.newInstance(getResources().getString(R.string.title_for_news_detail),nt.id,("http://news.example/news/index/detail?id=" + nt.id));
                startActivityWithFragment(newsDetailFragment);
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

        if (getActivity() == null)
            return;

        News_topicGet_news_listResponse response = News_topicGet_news_listResponse.getInstance().fromJson(object);
        // Stops the load-more indicator before the data is checked, so it ends in every case.
        main_list.stopLoadMore();

        if (response.data != null && response.data.list.size() != 0) {

            // Numeric comparison: totalPage 5 with page 2 keeps haveNext true, while page 5 clears
            // it and turns off pull-to-load.
            if (Integer.parseInt(response.data.pageInfo.totalPage) > Integer.parseInt(response.data.pageInfo.page))
                haveNext = true;
            else {
                haveNext = false;
                main_list.setPullLoadEnable(false);
            }
            list.addAll(response.data.list);
            // The adapter was built by firstPageListener over this same list, so notifying it
            // shows the appended rows.
            topicDetailAdapter.notifyDataSetChanged();
        }
        else
        {
            // Null data or an empty page also ends load-more.
            main_list.setPullLoadEnable(false);
        }


    }

    @Override
    public void onRefresh() {
        //下拉刷新
        list.clear();
        if (topicDetailAdapter != null)
            topicDetailAdapter.notifyDataSetChanged();
        // 刷新后从第一页重新分页
        news_topicGet_news_listRequest.pageParams.page = "1";
        // Turns paging back on after a last or empty page had turned it off, then repeats the
        // detail request, whose listener refills list and ends the refresh.
        haveNext = true;
        main_list.setPullLoadEnable(true);
        news_topicDetailRequest = News_topicDetailRequest.getInstance();
        news_topicDetailRequest.topic_id = topicId;
        apiClient.doNews_topicDetail(news_topicDetailRequest,firstPageListener);
    }

    @Override
    public void onLoadMore() {
        //加载下一页
        if (haveNext) {
            int page = Integer.valueOf(news_topicGet_news_listRequest.pageParams.page);
            news_topicGet_news_listRequest.pageParams.page = String.valueOf(page + 1);
            apiClient.doNews_topicGet_news_list(news_topicGet_news_listRequest, this);
        }
    }

    //第一页数据回调
    private ApiClient.OnSuccessListener firstPageListener = new ApiClient.OnSuccessListener() {
        @Override
        public void callback(JSONObject object) {

            if (getActivity() == null)
                return;

            // Replaces the list contents with the detail response's news, creating the list first
            // if it is still null.
            News_topicDetailResponse news_topicDetailResponse = News_topicDetailResponse.getInstance().fromJson(object);

            if(list == null)
                list = new ArrayList<NewsTable>();

            list.clear();
            list.addAll(news_topicDetailResponse.data.list);

            // The header is inflated and filled only on the first response, so later refreshes
            // keep its first title, abstract, image and tags and never add a second header.
            if(headView == null){
                headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_topic_news,null);
                TextView tv = (TextView)headView.findViewById(R.id.content_tv);
                TextView title_tv = (TextView)headView.findViewById(R.id.title_tv);
                ImageView main_iv = (ImageView)headView.findViewById(R.id.main_iv);
                FlowTagLayout flowTagLayout=(FlowTagLayout) headView.findViewById(R.id.tag_ftl);
                // Added as a non-selectable header before setAdapter below, which is why item
                // positions must subtract the header count.
                main_list.addHeaderView(headView, null, false);
                tv.setText(news_topicDetailResponse.data.info.abst);
                title_tv.setText(news_topicDetailResponse.data.info.title);
                Utils.getImage(getActivity(),main_iv,news_topicDetailResponse.data.info.img);
                TagAdapter<String> tagAdapter = new TagAdapter<String>(getActivity());
                tagAdapter.clearAndAddAll(news_topicDetailResponse.data.tags_list);
                flowTagLayout.setAdapter(tagAdapter);
                tagAdapter.notifyDataSetChanged();
            }

            // A new adapter over the same list is set on every detail response; callback later
            // notifies whichever adapter is current.
            topicDetailAdapter = new TopicDetailAdapter(getActivity(),list);
            main_list.setAdapter(topicDetailAdapter);
            main_list.setRefreshTime();
            main_list.stopRefresh();
        }
    };
}
