/*
 * Drives the favourites screen end to end against the test server. News are favourited from their
 * detail screen, and then the User tab's entry opens a PopActivity that hosts FavsFragment, whose
 * ListView and SmartRefreshLayout are checked. Each test logs in with one phone number, so
 * server.favourites(TELE) reflects what the screen lists. The waitFor and settle calls let
 * asynchronous answers arrive before each assertion. The three tests cover a filled list with a
 * removal, the empty state with paging, and taps made while a reload is pending.
 */
package com.obronix.app.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.obronix.app.AppTestBase;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.fragment.favs.FavsFragment;
import com.obronix.app.fragment.news.NewsDetailFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Favourites added in a news detail are listed under the User tab's 我的关注, open their detail, and go. */
public class FavsTest extends AppTestBase {

    /**
     * Phone number the session logs in with; the server keeps favourites per number, so every
     * server.favourites lookup uses this same value.
     */
    private static final String TELE = "13800000141";

    /** Favourites a news through the detail screen's favourite button. */
    private void favourite(String id) {
        // The URL carries the same id as the fragment argument, so the detail screen and the
        // server favourite refer to one news.
        PopActivity detail = open(NewsDetailFragment.newInstance("新闻详情", id, "http://points.example/news/index/detail?id=" + id));
        click(detail, R.id.like_ll);
        // The click returns before the server records it, so waiting on the server's list keeps
        // the next favourite and the list screen from racing this one.
        waitFor("news " + id + " favourited", () -> server.favourites(TELE).contains(id));
    }

    @Test
    public void favouritesAreListedOpenedAndRemoved() {
        Activity main = startLoggedIn(TELE);
        // News 1 is favourited before news 2; the list shows newest first, so news 2 is expected
        // in row 0.
        favourite("1");
        favourite("2");
        click(main, R.id.tab_four);
        click(main, R.id.rl_my_attention);
        // The new activity's fragment is read from the static PopActivity.gCurrentFragment, which
        // is why the next line checks that field rather than the activity.
        PopActivity favs = next(main, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof FavsFragment);
        ListView list = (ListView) favs.findViewById(R.id.lv_news);
        waitFor("the favourites", () -> list.getChildCount() == 2);
        // newest first; the multi-image news (type 2) shows its three thumbnails
        assertEquals(Arrays.asList("图解：积分指标一览", "2024年度积分申请工作正式启动"),
                Arrays.asList(texts(list.getChildAt(0)).get(0), texts(list.getChildAt(1)).get(0)));
        // Row 0 is news 2; the first child of its grid holds the thumbnail views, which are
        // counted and type-checked below.
        ViewGroup grid = (ViewGroup) list.getChildAt(0).findViewById(R.id.main_gridview);
        ViewGroup thumbs = (ViewGroup) grid.getChildAt(0);
        assertEquals(3, thumbs.getChildCount());
        assertTrue(thumbs.getChildAt(2) instanceof ImageView);
        // With rows present, the empty placeholder must stay hidden.
        assertEquals(View.GONE, favs.findViewById(R.id.ll_empty).getVisibility());

        // a row opens its detail, where the favourite is removed
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Position 1 is the older favourite, news 1; its title is awaited before the like button
        // is pressed.
        PopActivity detail = next(favs, PopActivity.class);
        waitFor("the detail", () -> text(detail, R.id.news_title).equals("2024年度积分申请工作正式启动"));
        // Pressing like on a news that is already favourited toggles it off, so the wait below is
        // for id 1 to leave the server's list.
        click(detail, R.id.like_ll);
        waitFor("the favourite removed", () -> !server.favourites(TELE).contains("1"));

        ((SmartRefreshLayout) favs.findViewById(R.id.ptrl_sv)).autoRefresh();
        // The refresh started above reloads from the server, so the count drops from 2 to 1 and
        // only news 2 remains.
        waitFor("the list refreshed", () -> list.getChildCount() == 1);
        assertEquals("图解：积分指标一览", texts(list.getChildAt(0)).get(0));
        assertEquals(Arrays.asList("2"), server.favourites(TELE));
    }

    @Test
    public void noFavouritesShowTheEmptyTextAndMoreThanAPageLoadOnPullingUp() {
        Activity main = startLoggedIn(TELE);
        click(main, R.id.tab_four);
        click(main, R.id.rl_my_attention);
        PopActivity favs = next(main, PopActivity.class);
        ListView list = (ListView) favs.findViewById(R.id.lv_news);
        waitFor("the empty text", () -> favs.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无内容", text(favs, R.id.ll_empty_text));
        // Without favourites the ListView itself is hidden, not just left empty.
        assertEquals(View.GONE, list.getVisibility());

        // Eleven favourites are added directly through the server endpoint, one more than a page
        // of 10, so a pull-down shows 10 rows and a pull-up adds the eleventh.
        for (int id = 1; id <= 11; id++) {
            post("/news_favs/add", "{\"news_id\":\"" + id + "\"}");
        }
        SmartRefreshLayout pull = (SmartRefreshLayout) favs.findViewById(R.id.ptrl_sv);
        pull.autoRefresh();
        // Visibility and count are awaited together, because the list becomes visible again only
        // once data arrives.
        waitFor("the first page", () -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 10);
        assertEquals(View.GONE, favs.findViewById(R.id.ll_empty).getVisibility());
        pull.autoLoadmore();
        waitFor("the second page", () -> list.getChildCount() == 11);
        // the oldest favourite comes last
        assertEquals("2024年度积分申请工作正式启动", texts(list.getChildAt(10)).get(0));
    }

    @Test
    public void aRowTappedWhileTheListReloadsOpensNothing() {
        // The login comes first, so the two favourites posted next belong to this session.
        startLoggedIn(TELE);
        post("/news_favs/add", "{\"news_id\":\"1\"}");
        post("/news_favs/add", "{\"news_id\":\"2\"}");
        // The static fragment is set before the PopActivity is built, so the new activity hosts
        // this FavsFragment.
        PopActivity.gCurrentFragment = FavsFragment.newInstance(null, null);
        ActivityController<PopActivity> screen = Robolectric.buildActivity(PopActivity.class).setup();
        // The first load settles here, so both rows are laid out before one is measured.
        settle();
        ListView list = (ListView) screen.get().findViewById(R.id.lv_news);
        View row = list.getChildAt(1);
        // Vertical centre of row 1; the same point is tapped after each reload begins.
        float y = row.getTop() + row.getHeight() / 2f;

        // back on the list it reloads, and so does a pull down: a tap before the answer opens nothing
        screen.pause().stop().restart().start().resume();
        // The stop and restart just above make the list reload, and this tap comes before settle,
        // while the answer is still pending.
        tap(list, y);
        settle();
        // Still two rows after the reload settles, so the tap neither cleared nor duplicated the
        // data.
        assertEquals(2, list.getChildCount());
        ((SmartRefreshLayout) screen.get().findViewById(R.id.ptrl_sv)).autoRefresh();
        tap(list, y);
        settle();
        assertEquals(2, list.getChildCount());
        // Neither tap may have started an activity.
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }
}
