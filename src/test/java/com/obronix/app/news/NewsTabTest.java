/*
 * Exercises the News tab of the main frame through its views: newsTab() logs in and switches to
 * the tab, channel() reaches a channel's fragment view through the pager's adapter, and list() and
 * refresh() find that channel's ListView and SmartRefreshLayout. Tests drive loading with
 * autoRefresh or autoLoadmore followed by settle(), then count rows and read titles. Two tests
 * start a refresh and act before its answer, checking that a tap opens nothing and a drag leaves
 * the list as it was; another builds a Channel6Adapter directly for the divider row type.
 */
package com.obronix.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obronix.app.AppTestBase;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.adapter.news.Channel6Adapter;
import com.obronix.app.fragment.news.NewsDetailFragment;
import com.obronix.app.fragment.news.OldNewsFragment;
import com.obronix.app.fragment.news.WebViewInChannelTitleFragment;
import com.obronix.external.view.XListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvinia.api.table.NewsTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The News tab: channels as tabs, each channel's news with refresh and load more; rows open the detail or the web page. */
public class NewsTabTest extends AppTestBase {

    /** The main frame of a signed-in user, on the News tab. */
    private Activity newsTab() {
        Activity main = startLoggedIn("13800000010");
        click(main, R.id.tab_two);
        settle();
        return main;
    }

    /** The view of the channel at {@code position} of the News tab. */
    private static View channel(Activity main, int position) {
        ViewPager pager = main.findViewById(R.id.news_pager);
        // A fragment's getView() is null until its view is created, so a channel must have been
        // shown first, as the third one is after its tab is clicked and settled.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static ListView list(View channel) {
        return channel.findViewById(R.id.lv_news);
    }

    private static SmartRefreshLayout refresh(View channel) {
        return channel.findViewById(R.id.ptrl_sv);
    }

    private static String title(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.news_title_tv)).getText().toString();
    }

    /**
     * Counts this view if it is an ImageView plus, recursively, every ImageView below it; a grid
     * holding three images gives 3.
     */
    private static int images(View view) {
        int n = view instanceof ImageView ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += images(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    private void loadMore(View channel) {
        // autoLoadmore() must report that it started, otherwise the test fails before settling.
        assertTrue(refresh(channel).autoLoadmore());
        settle();
    }

    @Test
    public void channelsShowTheirNewsPageByPageAndRowsOpenTheDetailOrTheWebPage() {
        Activity main = newsTab();
        assertEquals(Arrays.asList("要闻", "政策解读", "办事指南"), texts(main.findViewById(R.id.ll_news_tabs)));
        View channel = channel(main, 0);
        ListView list = list(channel);
        // The first page has 10 rows; row 1 is a news with three images in its grid.
        assertEquals(10, list.getChildCount());
        assertEquals("2024年度积分申请工作正式启动", title(list, 0));
        assertEquals(3, images(list.getChildAt(1).findViewById(R.id.main_gridview)));

        // The next page adds 2 rows, 12 in all, with the oldest news last.
        loadMore(channel);
        assertEquals(12, list.getChildCount());
        assertEquals("往年积分申请回顾", title(list, 11));

        list.performItemClick(list.getChildAt(0), 0, 0);
        PopActivity detail = next(main, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof NewsDetailFragment);
        assertEquals("2024年度积分申请工作正式启动", text(detail, R.id.news_title));
        // Opening the detail of news 1 is also checked on the server, through its hits.
        assertEquals("1281", server.news("1").get("hits").getAsString());

        // Row 4 is a link entry, so it opens the web page fragment on its address instead of a
        // detail.
        list.performItemClick(list.getChildAt(4), 4, 4);
        PopActivity page = next(main, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof WebViewInChannelTitleFragment);
        WebView web = page.findViewById(R.id.content_webview);
        assertEquals("http://127.0.0.1/guide/online.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void loadMoreStopsAtTheLastPageRefreshStartsOverAndAnEmptyChannelSaysSo() {
        Activity main = newsTab();
        View channel = channel(main, 0);
        loadMore(channel);
        // The second load-more finds nothing beyond the 12 rows, and the list stays visible.
        loadMore(channel);
        assertEquals(12, list(channel).getChildCount());
        assertEquals(View.VISIBLE, list(channel).getVisibility());

        // Refreshing starts over from page one, back to 10 rows.
        assertTrue(refresh(channel).autoRefresh());
        settle();
        assertEquals(10, list(channel).getChildCount());
        assertEquals("2024年度积分申请工作正式启动", title(list(channel), 0));

        ((ViewGroup) main.findViewById(R.id.ll_news_tabs)).getChildAt(2).performClick();
        settle();
        View empty = channel(main, 2);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("暂无内容", ((TextView) empty.findViewById(R.id.ll_empty_text)).getText().toString());
        assertEquals(View.GONE, list(empty).getVisibility());
    }

    @Test
    public void aDividerEntryGetsItsRow() {
        Activity main = newsTab();
        // type 4 is the divider entry (item_channel_6_type4), as the favourites list shows it too
        NewsTable divider = new NewsTable();
        divider.type = "4";
        Channel6Adapter adapter = new Channel6Adapter(main, new ArrayList<>(Collections.singletonList(divider)));
        // Only checks that the adapter builds a view for this type without failing.
        assertNotNull(adapter.getView(0, null, list(channel(main, 0))));
    }

    @Test
    public void aRowTappedWhileTheChannelRefreshesOpensNothing() {
        Activity main = newsTab();
        View channel = channel(main, 0);
        View row = list(channel).getChildAt(1);
        // The row's middle is measured before the refresh starts, so the tap lands where row 1
        // stood.
        float y = row.getTop() + row.getHeight() / 2f;
        // tapped before the refresh's answer arrives
        assertTrue(refresh(channel).autoRefresh());
        tap(list(channel), y);
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Nothing opens, and the list holds the 10 rows of the first page once the refresh is
        // answered.
        assertEquals(10, list(channel).getChildCount());
    }

    @Test
    public void theOldNewsListDraggedWhileItRefreshesShowsTheFirstPageAgain() {
        // the News tab has fetched the channels the old news screen starts from
        newsTab();
        // Opened after the News tab, the old news list starts with 12 entries.
        XListView list = (XListView) open(new OldNewsFragment()).findViewById(R.id.main_list);
        assertEquals(12, list.getAdapter().getCount());
        // dragged before the refresh's answer arrives
        list.startRefresh();
        // Dragging up during the refresh must not add a page: the count is still 12 after
        // settling.
        dragUp(list);
        settle();
        assertEquals(12, list.getAdapter().getCount());
    }
}
