/*
 * Builds the news screen: a horizontally scrolling row of channel tabs above a ViewPager with one
 * NewsInnerFragment per channel. Channels come from the shared UserController settings. If none
 * are loaded, onCreateView first requests the public settings and builds the tabs in the callback.
 * initTabs creates tabs and pages in the same order, so tab i and page i share an index and a
 * channel. Tab clicks move the pager, and each page change recolours and centres its tab and asks
 * that page to load its news.
 */
package com.obronix.app.fragment.news;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obronix.app.R;
import com.obronix.app.adapter.news.NewsCatetPagerAdapter;
import com.obronix.app.controller.UserController;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.tframework.utils.Utils;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.data.PublicSettingsData;
import com.zenvinia.api.request.PublicSettingsRequest;
import com.zenvinia.api.response.PublicSettingsResponse;
import com.zenvinia.api.table.News_cateTable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 新闻页：顶部频道，下面每个频道一页新闻列表
 */
public class NewsFragment extends BaseShikuFragment implements ViewPager.OnPageChangeListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    HorizontalScrollView hsvTabs;
    LinearLayout llTabs;
    ViewPager pager;
    /**
     * Same order as fragments and tabs; index i describes channel i.
     */
    ArrayList<News_cateTable> cateList;
    List<BaseShikuFragment> fragments;
    /**
     * Cleared and refilled by initTabs; entry i is the tab for page i.
     */
    List<TextView> tabs = new ArrayList<TextView>();
    NewsCatetPagerAdapter adapter;

    public NewsFragment() {
        // Required empty public constructor
    }

    public static NewsFragment newInstance(String param1, String param2) {
        NewsFragment fragment = new NewsFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_news_tab, container, false);
        hsvTabs = (HorizontalScrollView) v.findViewById(R.id.hsv_news_tabs);
        llTabs = (LinearLayout) v.findViewById(R.id.ll_news_tabs);
        pager = (ViewPager) v.findViewById(R.id.news_pager);

        PublicSettingsData settings = UserController.getInstance().settings;
        // Both missing settings and an empty channel list trigger the settings request.
        if (settings == null || settings.news_cate_list.size() == 0) {
            // 还没有频道，先取公共配置
            PublicSettingsRequest settingsRequest = new PublicSettingsRequest();
            settingsRequest.wechat_version = Utils.getWechatVersion(getActivity());
            apiClient.doPublicSettings(settingsRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject object) {
                    // The response may arrive after the activity has finished. In that case
                    // nothing is stored and no tabs are built.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // Stored in the shared controller, so later NewsFragment instances skip
                        // the request.
                        UserController.getInstance().settings = new PublicSettingsResponse(object).data;
                        initTabs();
                    }
                }
            });
        } else {
            initTabs();
        }
        return v;
    }

    /**
     * 每个频道一个标签和一个NewsInnerFragment
     */
    private void initTabs() {
        cateList = UserController.getInstance().settings.news_cate_list;
        // An empty channel list leaves the pager without an adapter and builds no tabs.
        if (cateList.size() == 0) {
            return;
        }
        // The tabs and pages are rebuilt from scratch, so a repeated call does not duplicate them.
        fragments = new ArrayList<BaseShikuFragment>();
        tabs.clear();
        llTabs.removeAllViews();
        // Converts 12 dp to pixels; for example, a density of 3.0 gives 36 px of left and right
        // padding.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < cateList.size(); i++) {
            News_cateTable cate = cateList.get(i);
            fragments.add(NewsInnerFragment.newInstance(cate.name, cate.id));

            TextView tab = new TextView(getActivity());
            tab.setText(cate.name);
            tab.setTextSize(16);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // A final copy of i is needed because the anonymous click handler cannot capture the
            // changing loop variable.
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pager.setCurrentItem(position);
                }
            });
            llTabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }

        adapter = new NewsCatetPagerAdapter(getChildFragmentManager(), fragments);
        pager.setAdapter(adapter);
        // 保留所有频道的页面，已加载的新闻不丢
        pager.setOffscreenPageLimit(fragments.size());
        pager.addOnPageChangeListener(this);
        // The change listener is not called for the initial page. So tab 0 is highlighted here,
        // and the posted runnable loads page 0.
        selectTab(0);
        // 第一页的NewsInnerFragment在ViewPager布局后才有视图
        pager.post(new Runnable() {
            @Override
            public void run() {
                loadPage(pager.getCurrentItem());
            }
        });
    }

    /**
     * 选中频道的新闻只在第一次显示时加载
     */
    private void loadPage(int position) {
        // The cast holds because initTabs fills fragments only with NewsInnerFragment instances.
        NewsInnerFragment fragment = (NewsInnerFragment) fragments.get(position);
        // Skipped when the page already reports isCompleteLoad or has no view yet.
        if (!fragment.isCompleteLoad && fragment.getView() != null) {
            fragment.initRefresh(cateList.get(position).id);
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            // The selected tab gets bg_Main and all the others get text_color.
            tabs.get(i).setTextColor(getResources().getColor(i == position ? R.color.bg_Main : R.color.text_color));
        }
        TextView tab = tabs.get(position);
        // Centres the tab in the scroll view. For example, with the tab's left at 600, a view
        // width of 1080 and a tab width of 200, the scroll goes to 160, so the tab's centre lands
        // at 540. Negative targets for the first tabs are clamped to 0 by the scroll view.
        hsvTabs.smoothScrollTo(tab.getLeft() - (hsvTabs.getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tab clicks reach here too through setCurrentItem, so the highlight and the load stay in
        // step with both swipes and taps.
        selectTab(position);
        loadPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
