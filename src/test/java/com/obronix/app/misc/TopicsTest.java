/*
 * Tests the topic screens built on XListView. TopicNewsFragment lists the topics; a row opens
 * TopicDetailFragment in a new PopActivity, whose list shows header views for the topic and its
 * tags, then the topic's news, each of which opens NewsDetailFragment. The static helpers read
 * titles from the adapter and map adapter positions to child views, because these lists carry
 * headers and a footer and need not start laying out at position 0. Later tests start a refresh or
 * a load-more and tap or drag before it settles, checking that nothing opens and that no news
 * appears twice.
 */
package com.obronix.app.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obronix.app.AppTestBase;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.fragment.news.NewsDetailFragment;
import com.obronix.app.fragment.news.TopicDetailFragment;
import com.obronix.app.fragment.news.TopicNewsFragment;
import com.obronix.external.view.XListView;
import com.zenvinia.api.table.NewsTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The topic list opens a topic's detail (its tags and news), whose news open their detail. */
public class TopicsTest extends AppTestBase {

    /** The titles of the news a topic detail lists (between its headers and footer). */
    private static List<String> newsTitles(ListView list) {
        // Titles come from the adapter, so rows outside the laid-out children still count. Headers
        // come first and footers last, so the loop skips both: with 2 headers, 4 news and 1
        // footer, it reads indexes 2 to 5.
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            out.add(((NewsTable) adapter.getItem(i)).title);
        }
        return out;
    }

    /** The row of a list's position: a list may be laid out from below its empty pull header. */
    private static View row(ListView list, int position) {
        // Turns an adapter position into a child index: position 5 with first visible position 1
        // gives child 4.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The load-more footer of a topic list. */
    private static View footer(ListView list) {
        // The footer is the adapter's last position, so it is built from the adapter instead of
        // being looked up among the children.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    private PopActivity openTopic(String title) {
        PopActivity topics = open(TopicNewsFragment.newInstance());
        ListView list = (ListView) topics.findViewById(R.id.main_list);
        // The two topics sit at positions 1 and 2, between the pull header at position 0 and the
        // footer at the last position.
        waitFor("the topics", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("积分申请专题"), texts(row(list, 1)));
        assertEquals(Arrays.asList("加分减分项解读"), texts(row(list, 2)));
        // Any title other than the first topic opens the second topic.
        int row = "积分申请专题".equals(title) ? 1 : 2;
        list.performItemClick(row(list, row), row, row);
        PopActivity topic = next(topics, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof TopicDetailFragment);
        ListView news = (ListView) topic.findViewById(R.id.main_list);
        // The adapter must be set and its news part non-empty, which only happens once the topic's
        // answer has arrived.
        waitFor("the topic's news", () -> news.getAdapter() != null && !newsTitles(news).isEmpty());
        return topic;
    }

    @Test
    public void aTopicShowsItsTagsAndNewsAndANewsOpensItsDetail() {
        PopActivity topic = openTopic("积分申请专题");
        assertEquals("积分申请专题", text(topic, R.id.pop_title));
        assertEquals("从申请条件到结果公示，一站看全流程。", text(topic, R.id.content_tv));
        assertEquals(Arrays.asList("申请", "材料", "时限"), texts(topic.findViewById(R.id.tag_ftl)));
        ListView news = (ListView) topic.findViewById(R.id.main_list);
        assertEquals(Arrays.asList("2024年度积分申请工作正式启动", "积分申请网上平台操作指引", "积分申请常见问题",
                "积分公示名单查询方式"), newsTitles(news));

        // The first news follows the header views, so its position equals the header count.
        int first = news.getHeaderViewsCount();
        news.performItemClick(row(news, first), first, first);
        PopActivity detail = next(topic, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof NewsDetailFragment);
        waitFor("the news", () -> text(detail, R.id.news_title).length() > 0);
        assertEquals("2024年度积分申请工作正式启动", text(detail, R.id.news_title));
    }

    @Test
    public void aTapOnTheTopicHeaderOpensNothing() {
        PopActivity topic = openTopic("积分申请专题");
        ListView news = (ListView) topic.findViewById(R.id.main_list);
        // Position 1 is the topic header holding the title, right after the pull header at
        // position 0.
        View header = row(news, 1);
        assertEquals("积分申请专题", ((TextView) header.findViewById(R.id.title_tv)).getText().toString());
        float x = header.getWidth() / 2f;
        float y = header.getTop() + header.getHeight() / 2f;
        // A raw down and up 10 ms apart at the header's centre go through the list's own touch
        // handling instead of performItemClick.
        news.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        news.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        assertNull(shadowOf(topic).getNextStartedActivity());
    }

    @Test
    public void refreshingATopicAndLoadingPastItsEndKeepEachNewsOnce() {
        PopActivity topic = openTopic("加分减分项解读");
        XListView news = (XListView) topic.findViewById(R.id.main_list);
        List<String> titles = newsTitles(news);
        // This topic has five news; the whole list is compared after each reload.
        assertEquals(5, titles.size());

        // Loading past the last news must add nothing.
        news.startLoadMore();
        settle();
        assertEquals(titles, newsTitles(news));

        // A refresh must replace the news rather than append them, keep two header views and show
        // the topic's two tags again.
        news.startRefresh();
        settle();
        assertEquals(titles, newsTitles(news));
        assertEquals(2, news.getHeaderViewsCount());
        assertEquals(Arrays.asList("加分", "减分"), texts(topic.findViewById(R.id.tag_ftl)));
    }

    @Test
    public void aTopicDraggedWhileItRefreshesCanLoadMoreAgainAfterwards() {
        PopActivity topic = openTopic("加分减分项解读");
        XListView news = (XListView) topic.findViewById(R.id.main_list);
        news.startLoadMore();
        settle();
        // After loading past the end, the footer shows no text.
        assertEquals(Collections.emptyList(), texts(footer(news)));

        // dragged before the refresh's answer arrives; afterwards more can be loaded as at first
        news.startRefresh();
        // The drag comes after the refresh starts and before settle, while the refresh is still
        // pending.
        dragUp(news);
        settle();
        assertEquals(5, newsTitles(news).size());
        // Once the refresh settles, the footer offers to load more again.
        assertEquals(Arrays.asList("查看更多"), texts(footer(news)));
    }

    @Test
    public void aTopicTappedWhileTheListRefreshesOpensNothing() {
        PopActivity topics = open(TopicNewsFragment.newInstance());
        XListView list = (XListView) topics.findViewById(R.id.main_list);
        waitFor("the topics", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        View row = row(list, 2);
        // Vertical centre of the second topic, tapped after the refresh starts.
        float y = row.getTop() + row.getHeight() / 2f;
        // tapped before the refresh's answer arrives
        list.startRefresh();
        tap(list, y);
        settle();
        assertNull(shadowOf(topics).getNextStartedActivity());
        // Still four adapter entries after the refresh settles.
        assertEquals(4, list.getAdapter().getCount());
    }
}
