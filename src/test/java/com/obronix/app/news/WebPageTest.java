/*
 * Opens WebViewInChannelTitleFragment on an address and feeds links to its WebViewClient as if
 * tapped, then checks what opened, closed or loaded. hybrid() builds a call link from the scheme
 * and the Base64 of a JSON call, and openUrl() wraps an APPOpenURL call around an address. tap()
 * requires the client to claim each link, so a link the client handed back to the WebView fails
 * there.
 */
package com.obronix.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.obronix.app.AppTestBase;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.fragment.news.NewsDetailFragment;
import com.obronix.app.fragment.news.WebViewInChannelTitleFragment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

/** The web page loads its URL and follows the hybrid links of the pages it shows. */
public class WebPageTest extends AppTestBase {

    private static final String GUIDE = "http://127.0.0.1/guide/online.html";

    /** The web page of a link row, as the News tab opens it. */
    private PopActivity webPage(String url) {
        return open(WebViewInChannelTitleFragment.newInstance("操作指引", url));
    }

    private static WebView web(PopActivity page) {
        return page.findViewById(R.id.content_webview);
    }

    /** Lets the page's WebViewClient handle a link the user taps, as the WebView hands it over. */
    private static void tap(PopActivity page, String url) {
        WebView web = web(page);
        // shouldOverrideUrlLoading returning true means the client handled the link itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
    }

    /** A hybrid link: the settings' hybrid_scheme, then the Base64 of the call's JSON. */
    private static String hybrid(String json) {
        // The JSON is encoded as UTF-8 before Base64, so non-ASCII titles travel in the link as
        // bytes.
        return "zenviniahybrid://" + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    private static String openUrl(String url) {
        // The address is spliced into the JSON unescaped, so it must contain no quote or
        // backslash.
        return hybrid("{\"method\":\"APPOpenURL\",\"params\":{\"title\":\"链接\",\"url\":\"" + url + "\"}}");
    }

    @Test
    public void theLinkOfAHybridPageOpensTheNewsItNames() {
        startLoggedIn("13800000030");
        PopActivity page = webPage(GUIDE);
        assertEquals(GUIDE, shadowOf(web(page)).getLastLoadedUrl());

        // An APPOpenURL call whose address is a news detail opens the detail of id 13 in a new
        // PopActivity and counts a hit on the server.
        tap(page, openUrl("http://app.example/news/index/detail.html?id=13"));
        PopActivity detail = next(page, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof NewsDetailFragment);
        assertEquals("积分申请常见问题", text(detail, R.id.news_title));
        assertEquals("671", server.news("13").get("hits").getAsString());
    }

    @Test
    public void eachLinkOfAPageOpensItsOwnNews() {
        startLoggedIn("13800000032");
        PopActivity page = webPage(GUIDE);
        tap(page, openUrl("http://app.example/news/index/detail.html?id=16"));
        assertEquals("积分政策问答图集", text(next(page, PopActivity.class), R.id.news_title));
        // A second link from the same page opens its own news, not the one opened before.
        tap(page, openUrl("http://app.example/news/index/detail.html?id=11"));
        assertEquals("住房情况认定标准", text(next(page, PopActivity.class), R.id.news_title));
    }

    @Test
    public void otherLinksOpenAnotherPageCloseThePageOrOpenADetailInItsPlace() {
        startLoggedIn("13800000031");
        PopActivity page = webPage(GUIDE);
        // An APPOpenURL call to an ordinary page opens a new web page that loads that address.
        tap(page, openUrl("http://127.0.0.1/faq.html"));
        PopActivity other = next(page, PopActivity.class);
        settle();
        assertEquals("http://127.0.0.1/faq.html", shadowOf(web(other)).getLastLoadedUrl());

        page = webPage(GUIDE);
        // APPClosePage finishes the page.
        tap(page, hybrid("{\"method\":\"APPClosePage\"}"));
        assertTrue(page.isFinishing());

        page = webPage(GUIDE);
        // A plain link to a detail address replaces the page: the page finishes and the detail of
        // id 14 opens.
        tap(page, "http://127.0.0.1/news/index/detail.html?id=14");
        assertTrue(page.isFinishing());
        PopActivity detail = next(page, PopActivity.class);
        assertEquals("新版积分管理办法解读", text(detail, R.id.news_title));

        page = webPage(GUIDE);
        // Any other plain link loads in the same WebView.
        tap(page, "http://127.0.0.1/about.html");
        assertEquals("http://127.0.0.1/about.html", shadowOf(web(page)).getLastLoadedUrl());
    }

    @Test
    public void anAddressThatMerelyNamesTheHybridSchemeIsAPageAndACallWithoutMethodDoesNothing() {
        startLoggedIn("13800000033");
        String shared = "http://127.0.0.1/guide/online.html?from=zenviniahybrid";
        PopActivity page = webPage(shared);
        WebView web = web(page);
        // the WebView reports the page starting
        shadowOf(web).getWebViewClient().onPageStarted(web, shared, null);
        assertEquals(shared, shadowOf(web).getLastLoadedUrl());

        tap(page, "http://127.0.0.1/about.html?from=zenviniahybrid");
        assertEquals("http://127.0.0.1/about.html?from=zenviniahybrid", shadowOf(web).getLastLoadedUrl());
        // A call with params but no method leaves the loaded address as it was and starts nothing.
        tap(page, hybrid("{\"params\":{}}"));
        assertEquals("http://127.0.0.1/about.html?from=zenviniahybrid", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
