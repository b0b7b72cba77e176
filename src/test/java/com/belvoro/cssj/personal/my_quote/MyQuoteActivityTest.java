/*
 * Exercises the my-quotes screen. Revoking a live quote moves it from tab 0 to tab 1, and opening
 * a quote whose seek was done shows a detail with its bottom bar hidden. Row lookup, tab access,
 * pull-to-refresh and dialog confirmation are static helpers taken from MyCarSourceActivityTest.
 * myQuotes returns only after both tabs show their first expected rows, so the test starts from
 * loaded lists.
 */
package com.belvoro.cssj.personal.my_quote;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.seek.SeekCarDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.belvoro.cssj.personal.my_carsources.MyCarSourceActivityTest.ok;
import static com.belvoro.cssj.personal.my_carsources.MyCarSourceActivityTest.personalTab;
import static com.belvoro.cssj.personal.my_carsources.MyCarSourceActivityTest.pull;
import static com.belvoro.cssj.personal.my_carsources.MyCarSourceActivityTest.row;
import static com.belvoro.cssj.personal.my_carsources.MyCarSourceActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A tall screen, so that every row of these short lists is laid out. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner.class)
public class MyQuoteActivityTest {
    /**
     * Rows are found by their exact car title, so these strings must match the seeded quote titles
     * character for character.
     */
    private static final String BMW = "华晨宝马 3系 2024款 325Li";
    private static final String BENZ = "北京奔驰 C级 2019款 C 260 L 运动版";

    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /**
     * A quote still quoting shows its time left and can be revoked; revoked, it is in the
     * no-longer-valid tab with its state and no revoke, beside the quote whose seek was done.
     */
    @Test
    public void revokesAQuote() {
        MyQuoteActivity quotes = myQuotes();
        View quoting = row(tab(quotes, 0), BMW);
        // Before it is revoked, the live row shows its quoted price and the revoke label.
        assertTrue(AppHost.texts(quoting).toString(), AppHost.texts(quoting).containsAll(java.util.Arrays.asList("31.5万", "撤销报价")));
        quoting.findViewById(R.id.revoke_quote).performClick();
        // ok() confirms the revoke dialog. The toast that follows shows the request has been
        // answered, so the stored status can be read.
        ok();
        AppHost.until(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        // Quote 3 is stored with status 0, and its row is no longer present in tab 0.
        assertEquals(0, AppHost.stub().data.byId("quotes", 3).getIntValue("status"));
        assertNull(row(tab(quotes, 0), BMW));

        ((TabLayout) quotes.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 loaded before the revoke, so it is pulled to refresh before the revoked row can
        // appear in it.
        pull(tab(quotes, 1));
        AppHost.until(() -> row(tab(quotes, 1), BMW) != null);
        // The exact text order of the revoked row is title, color, guide price, the quote label,
        // the price, city and state; there is no revoke text.
        assertEquals("[" + BMW + ", 颜色：蓝色/黑色, 指导价：34.99万, 我的报价：, 31.5万, 上牌城市：上海, 已撤销]",
                AppHost.texts(row(tab(quotes, 1), BMW)).toString());
        assertTrue(AppHost.texts(row(tab(quotes, 1), BENZ)).contains("已成交"));

        // Read from there, the seek keeps its call and quote bar hidden once its detail arrives.
        row(tab(quotes, 1), BENZ).performClick();
        SeekCarDetailActivity detail = AppHost.open(quotes, SeekCarDetailActivity.class);
        AppHost.until(() -> BENZ.equals(((TextView) detail.findViewById(R.id.carName)).getText().toString()));
        // Opened from the no-longer-valid tab, the seek detail keeps bottomLL GONE even after its
        // content arrives.
        assertEquals(View.GONE, detail.findViewById(R.id.bottomLL).getVisibility());
    }

    private static MyQuoteActivity myQuotes() {
        com.belvoro.cssj.home.Home_MainActivity home = personalTab();
        home.findViewById(R.id.myQuote).performClick();
        MyQuoteActivity quotes = AppHost.open(home, MyQuoteActivity.class);
        // Each tab loads its own page, so one known row is waited for in each.
        AppHost.until(() -> row(tab(quotes, 0), BMW) != null && row(tab(quotes, 1), BENZ) != null);
        return quotes;
    }
}
