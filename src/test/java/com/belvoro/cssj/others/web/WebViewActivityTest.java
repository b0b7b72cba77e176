/*
 * Checks the addresses that web pages reached from the home screen load, taken from the WebView
 * shadow's last loaded URL. A banner with a query opens the special-offer page with the account
 * token first in its query. A contract id routed to WebViewActivity loads a page on the stub's
 * base URL, and a help row opens a fixed help address under its own title.
 */
package com.belvoro.cssj.others.web;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.views.XBanner2;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.frags.HomeFragmentTest;
import com.belvoro.cssj.others.mqc.TejiacheActivity;
import com.belvoro.cssj.others.question.HelpActivity;
import com.raltedor.arouter.core.RouterManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    static String loaded(Activity page) {
        // Reads the URL that the page's view with id webview last loaded, through its Robolectric
        // shadow.
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void aBannerWithQueryOpensTheSpecialPageWithTheTokenFirst() {
        Home_MainActivity home = HomeFragmentTest.signedInHome("13800000001");
        XBanner2<?> banner = home.findViewById(R.id.bannerImage);
        // The banner is awaited until it holds three items; the pager then moves one page on
        // without animation and settles before its pages are clicked.
        AppHost.until(() -> banner.getDatas().size() == 3);
        ViewPager pages = AppHost.find(banner, ViewPager.class);
        pages.setCurrentItem(pages.getCurrentItem() + 1, false);
        AppHost.settle();
        // Each child page is clicked and the next started intent is read; the first one that
        // targets the special page is built and checked, and if none does the test fails after the
        // loop.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next.getComponent().getClassName().equals(TejiacheActivity.class.getName())) {
                TejiacheActivity page = Robolectric.buildActivity(TejiacheActivity.class, next).setup().get();
                // The token comes first in the query, followed by activityId 2 and type 6.
                assertEquals("http://www.dealer.example/activity/tejiache.html?token=" + CommonUtils.getToken(home)
                        + "&activityId=2&type=6", loaded(page));
                return;
            }
        }
        throw new AssertionError("no banner opened the special page");
    }

    @Test
    public void aContractPageIsAskedOfTheSettingNotOfTheFixedAddress() {
        Home_MainActivity home = HomeFragmentTest.signedInHome("13800000001");
        // The route the finance contract lists take.
        RouterManager.getInstance().build("/others/WebViewActivity").withString("contractId", "C7").navigation(home);
        WebViewActivity page = AppHost.open(home, WebViewActivity.class);
        // The contract page is built on the stub's base URL, with uuid u-0001 and the routed
        // contract id C7 as its query.
        assertEquals(AppHost.stub().baseUrl() + "yht_sign/index.html?uuid=u-0001&htid=C7", loaded(page));
    }

    @Test
    public void aHelpRowOpensItsPage() {
        Home_MainActivity home = HomeFragmentTest.signedInHome("13800000001");
        // The route SettingActivity's help row takes.
        RouterManager.getInstance().build("/others/HelpActivity").navigation(home);
        HelpActivity help = AppHost.open(home, HelpActivity.class);
        help.findViewById(R.id.help6).performClick();
        WebViewActivity page = AppHost.open(help, WebViewActivity.class);
        // Help row 6 loads a fixed address, and the screen shows the page's title both in the
        // title bar and in its text.
        assertEquals("http://www.help-docs.example:8080/help-module-web/html5/secondCar.html", loaded(page));
        assertEquals("WebViewActivity [秒抢车流程]: 秒抢车流程", AppHost.screen(page));
    }
}
