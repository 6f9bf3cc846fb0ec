package com.obronix.app.fragment.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.obronix.app.R;
import com.obronix.app.adapter.news.PagerChangeAdapter;
import com.obronix.app.fragment.BaseShikuFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换页面
 */
public class SwitchFragment extends BaseShikuFragment implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    ViewPager pager;
    View viewChannel;
    View viewTopic;
    RadioGroup group;

    RadioButton tv_gp1;
    RadioButton tv_gp2 ;
    //页面列表
    private List<Fragment> fragments;
    private PagerChangeAdapter adapter;
    NewsFragment newsFragment;
    TopicNewsFragment topicNewsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化布局后，必须运行这句，否则无法找到布局id
        View v = inflater.inflate(R.layout.head_news, container, false);
        ButterKnife.inject(this, v);

        init();
        return v;
    }

    void init(){
        // Page 0 is news and page 1 is topics. getTabState and onCheckedChanged both rely on this
        // order.
        fragments = new ArrayList<Fragment>();
        newsFragment = NewsFragment.newInstance(null,null);

        topicNewsFragment = TopicNewsFragment.newInstance();
        fragments.add(newsFragment);
        fragments.add(topicNewsFragment);

        // The pages live inside this fragment, so they are managed by the child fragment manager.
        FragmentManager fragmentManager =getChildFragmentManager();
        adapter =new PagerChangeAdapter(fragmentManager,fragments);
        pager.setAdapter(adapter);
        // A limit of size - 1, here 1, keeps both pages alive, so switching tabs does not recreate
        // them.
        pager.setOffscreenPageLimit(fragments.size() -1);
        pager.setOnPageChangeListener(this);

        group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe moves the tab highlight to match the new page.
        getTabState(position);

    }

    /**
     * 单击事件的响应
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tapping a tab moves the pager; R.id.tv_gp1 maps to page 0 and R.id.tv_gp2 to page 1.
        switch (checkedId) {
            case R.id.tv_gp1:
                pager.setCurrentItem(0);
                break;
            case R.id.tv_gp2:
                pager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * 改变导航条的颜色
     * @param index
     */
    private void getTabState(int index) {

        // Both buttons are cleared first, so only the selected tab ends up checked. An index other
        // than 0 or 1 leaves both unchecked.
        tv_gp1.setChecked(false);
        tv_gp2.setChecked(false);
        switch (index) {
            case 0:
                tv_gp1.setChecked(true);
                tv_gp1.setTextColor(getResources().getColor(R.color.white));
                tv_gp2.setTextColor(getResources().getColor(R.color.white));
                // The indicator under the selected tab is white and the other is transparent.
                viewChannel.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                viewTopic.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
                break;
            case 1:
                tv_gp2.setChecked(true);
                tv_gp1.setTextColor(getResources().getColor(R.color.white));
                tv_gp2.setTextColor(getResources().getColor(R.color.white));
                viewChannel.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
                viewTopic.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                break;

            default:
                break;
        }
    }
}
