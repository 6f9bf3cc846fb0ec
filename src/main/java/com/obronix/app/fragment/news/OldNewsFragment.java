/*
 * Shows a paged news list split into categories, with one radio button per category taken from the
 * shared public settings in UserController. When those settings hold no categories yet, the view
 * first requests them and then builds the tabs and loads the first category; otherwise it does so
 * at once. Checking a tab or pulling to refresh restarts paging at page 1 for that category, and
 * pulling up asks for the next page with the same request object. callback builds a new adapter on
 * page 1 and appends rows on later pages. Tapping a row opens either an in-app news detail page or
 * the item's own URL.
 */
package com.obronix.app.fragment.news;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.obronix.app.R;
import com.obronix.app.adapter.news.Channel6Adapter;
import com.obronix.app.controller.UserController;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.external.view.XListView;
import com.obronix.tframework.utils.Utils;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.data.PageParamsData;
import com.zenvinia.api.data.PublicSettingsData;
import com.zenvinia.api.request.NewsListsRequest;
import com.zenvinia.api.request.PublicSettingsRequest;
import com.zenvinia.api.response.NewsListsResponse;
import com.zenvinia.api.response.PublicSettingsResponse;
import com.zenvinia.api.table.NewsTable;
import com.zenvinia.api.table.News_cateTable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OldNewsFragment extends BaseShikuFragment implements View.OnClickListener , ApiClient.OnSuccessListener, XListView.IXListViewListener{

    boolean firstInit = false;
    XListView main_list;
    NewsListsRequest newsListsRequest;
    ArrayList<NewsTable> list;
    Channel6Adapter channel6Adapter;
    /**
     * Cleared once a response reports its page equal to totalPage; while it is false, onLoadMore
     * sends nothing.
     */
    boolean haveNext = true;
    /**
     * Category id of the list being shown; loadNews sets it and onRefresh reloads it.
     */
    String  cateType ;
    RadioGroup radioGroup;
    int margins = 30 ;

    /**
     * Guards initRadioGroup so tab buttons are added only once per created view; onCreateView sets
     * it back to false.
     */
    boolean initrg = false ;
    List<RadioButton> rbs = new ArrayList<RadioButton>() ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.layout_channel_6_news, container, false);
        ButterKnife.inject(this, myView);

        initrg = false ;

        // An empty category list means the settings are not loaded yet, so they are fetched first
        // and initData runs from the response, which replaces the whole shared settings object.
        if(UserController.getInstance().settings.news_cate_list.size() == 0 ){

            PublicSettingsRequest settingsRequest = new PublicSettingsRequest();
            settingsRequest.wechat_version = Utils.getWechatVersion(getActivity());
            apiClient.doPublicSettings(settingsRequest,new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject object) {
                    if (getActivity() == null)
                        return;
                    UserController.getInstance().settings = new PublicSettingsResponse(object).data ;
                    initData();
                }
            });
        }
        else
        {
            initData();
        }

        list = new ArrayList<NewsTable>();

        main_list.setPullLoadEnable(true);
        main_list.setRefreshTime();
        main_list.setXListViewListener(this);
        main_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                    // The position is shifted by one, so row position 1 maps to index 0 of list;
                    // any exception here, such as a bad index or a null is_url, is caught and
                    // printed and the tap does nothing.
                    NewsTable nt = list.get(position - 1);
                    // An is_url of "0" opens the built-in detail page for the item id; any other
                    // value opens the item's url in a web view.
                    if (nt.is_url.equals("0")) {

                        NewsDetailFragment detailFragment = NewsDetailFragment.newInstance("新闻详情", nt.id, ("http://news.example/news/index/detail?id=" + nt.id));
                        startActivityWithFragment(detailFragment);

                    } else {

                        WebViewInChannelTitleFragment webViewInChannelTitleFragment = WebViewInChannelTitleFragment.newInstance(nt.title, nt.url);
                        startActivityWithFragment(webViewInChannelTitleFragment);

                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        return myView;
    }

    void initData()
    {
        PublicSettingsData settingsData = UserController.getInstance().settings;
        // With no categories nothing is loaded and no tabs are built; otherwise the first category
        // is requested before the tabs are created.
        if(settingsData.news_cate_list.size() != 0 ){
            loadNews(settingsData.news_cate_list.get(0).id);

            initRadioGroup() ;
        }
    }

    void initRadioGroup(){
        ArrayList<News_cateTable> news_cate_list = UserController.getInstance().settings.news_cate_list;

        if (!initrg) {
            // Each tab gets an equal share of the window width, e.g. 1080 px over 4 categories
            // gives 270 px; integer division drops any remainder.
            int width = Utils.getWindowWidth(getActivity())/ news_cate_list.size();
            for (int i = 0; i < news_cate_list.size(); i++) {
                RadioButton button = new RadioButton(getActivity());
                // The category id becomes the button's view id, so ids must parse as integers
                // (NumberFormatException otherwise), and the checked-change listener can turn the
                // id back into a category.
                setRaidBtnAttribute(button, news_cate_list.get(i).name, Integer.parseInt(news_cate_list.get(i).id), width);
                rbs.add(button);
                radioGroup.addView(button);
            }

            // Colours the first tab as selected without checking it, matching the first category
            // that initData loads.
            getTabState(Integer.parseInt(news_cate_list.get(0).id));

            initrg = true;
        }

        // Set on every call, even when initrg skips the rebuild; checking the button with id 7
        // recolours the tabs and loads page 1 of cate_id "7".
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId)
            {
                getTabState(checkedId);
                loadNews(String.valueOf(checkedId));
            }
        });
    }

    /**
     * 获取选项卡状态
     */
    private void getTabState(int checkedId)
    {
        try
        {
            // White text marks the button whose id equals checkedId and red marks every other one;
            // any exception is caught and printed.
            for (int i =0;i<rbs.size();i++){

                if (rbs.get(i).getId() == checkedId)
                {
                    rbs.get(i).setTextColor(getResources().getColor(R.color.white));
                }
                else
                {
                    rbs.get(i).setTextColor(getResources().getColor(R.color.text_red));
                }
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 设置单选按钮的参数
     *
     * @param codeBtn
     *            单选按钮
     * @param btnContent
     *            按钮的内容
     * @param scrollChannelvalue
     *            按钮id
     * @param width
     *            宽度
     */
    @SuppressWarnings("deprecation")
    private void setRaidBtnAttribute(RadioButton codeBtn, String btnContent, int scrollChannelvalue, int width)
    {

        if (codeBtn != null)
        {
            // 设置按钮的id和样式
            codeBtn.setId(scrollChannelvalue);

            codeBtn.setText(btnContent);
            codeBtn.setGravity(Gravity.CENTER);
            // A transparent button drawable hides the radio circle, so only the centred text
            // shows.
            codeBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            codeBtn.setTextSize(16);


            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            codeBtn.setLayoutParams(rlp);
        }
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstInit = false;
        cateType= null ;
        radioGroup.setOnClickListener(null);
    }

    @Override
    public void callback(JSONObject object) {
        if (getActivity() == null)
            return;

        NewsListsResponse response = NewsListsResponse.getInstance().fromJson(object);
        main_list.stopLoadMore();

        if (response.data != null) {

            // Pages are compared as strings: page "1" of totalPage "3" keeps haveNext true, while
            // page "3" of "3" clears it and turns off pull-to-load.
            if (!response.data.pageInfo.totalPage.equals(response.data.pageInfo.page))
                haveNext = true;
            else {
                haveNext = false;
                main_list.setPullLoadEnable(false);
            }
            // For later pages, this appends to the list that the current adapter was built on.
            list.addAll(response.data.list);
            // Page 1 replaces list with the response's own list and a new adapter, and ends
            // pull-to-refresh; load-more is turned back on only when totalPage is above 1, so a
            // single page keeps it off.
            if ("1".equals(response.data.pageInfo.page)) {
                list = response.data.list;
                channel6Adapter = new Channel6Adapter(getActivity(),list);
                main_list.setRefreshTime();
                main_list.stopRefresh();
                main_list.setAdapter(channel6Adapter);

                if (Integer.valueOf(response.data.pageInfo.totalPage) >1){
                    main_list.setPullLoadEnable(true);
                }
            }

            // Relies on channel6Adapter from an earlier page-1 response to redraw the rows.
            channel6Adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRefresh() {
        // Empties the shown rows at once, then reloads page 1 of the current category.
        list.clear();
        if (channel6Adapter != null)
            channel6Adapter.notifyDataSetChanged();
        loadNews(cateType);
    }

    private void loadNews(String cid) {

        cateType = cid ;
        // One request object is reused so onLoadMore can advance its page; every load resets it to
        // page 1 with 10 items.
        if (newsListsRequest == null)
            newsListsRequest = new NewsListsRequest();
        newsListsRequest.cate_id = cateType;
        newsListsRequest.pageParams = new PageParamsData();
        newsListsRequest.pageParams.page = "1";
        newsListsRequest.pageParams.perPage = "10";
        apiClient.doNewsLists(newsListsRequest, this);
    }

    @Override
    public void onLoadMore() {
        if (haveNext) {
            // Advances the shared request's page, e.g. "1" to "2", and fetches that page for the
            // same cate_id.
            int page = Integer.valueOf(newsListsRequest.pageParams.page);
            newsListsRequest.pageParams.page = String.valueOf(page + 1);
            apiClient.doNewsLists(newsListsRequest, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
