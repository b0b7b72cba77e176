/*
 * Covers the my-seeks screen: taking a seek down, putting one back up, and reading a seek's detail
 * with its quotes, share text and related lists. Tab 0 holds the seeks still seeking. Tab 1 holds
 * the seeks that were taken down or done. The stored seek status reads 1 after a take-down and 2
 * after a put-up. mySeeks waits until both tabs show a known row, and the row, action, pull and
 * confirm helpers come from MyCarSourceActivityTest.
 */
package com.belvoro.cssj.personal.my_seek;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.personal.my_seek.subpage.PlatformActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.belvoro.cssj.personal.my_carsources.MyCarSourceActivityTest.action;
import static com.belvoro.cssj.personal.my_carsources.MyCarSourceActivityTest.ok;
import static com.belvoro.cssj.personal.my_carsources.MyCarSourceActivityTest.personalTab;
import static com.belvoro.cssj.personal.my_carsources.MyCarSourceActivityTest.pull;
import static com.belvoro.cssj.personal.my_carsources.MyCarSourceActivityTest.row;
import static com.belvoro.cssj.personal.my_carsources.MyCarSourceActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every row of these short lists is laid out. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner.class)
public class MySeekCarActivityTest {
    /**
     * The three titles are how rows are found: the first seeks in tab 0, the done seek in tab 1
     * and the taken-down seek in tab 1.
     */
    private static final String BENZ = "北京奔驰 C级 2019款 C 260 L 运动版";
    private static final String BMW = "华晨宝马 宝马5系 2019款 530Li 领先型 M运动套装";
    private static final String AUDI = "一汽-大众奥迪 奥迪A4L 2019款 40 TFSI 时尚型";

    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /** A seek taken down leaves the seeking tab for the taken-down one. */
    @Test
    public void takesASeekDown() {
        MySeekCarActivity seeks = mySeeks(personalTab());
        // The row's controlShelves control is tapped and ok() confirms the dialog; the toast then
        // marks the request finished.
        action(tab(seeks, 0), BENZ, R.id.controlShelves);
        ok();
        AppHost.until(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        // Seek 1 now has status 1, and its row has left the seeking tab.
        assertEquals(1, AppHost.stub().data.byId("seeks", 1).getIntValue("status"));
        assertNull(row(tab(seeks, 0), BENZ));
        ((TabLayout) seeks.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The taken-down tab loaded before the change, so it is refreshed before the seek shows up
        // there with its put-up label.
        pull(tab(seeks, 1));
        AppHost.until(() -> row(tab(seeks, 1), BENZ) != null);
        assertEquals("上架", AppHost.texts(row(tab(seeks, 1), BENZ).findViewById(R.id.upDownTv)).get(0));
    }

    /** A seek's detail with the quotes on it (the owner sees who quoted), its share, its related lists and deal prices. */
    @Test
    public void readsASeekWithItsQuotesAndRelatedLists() {
        MySeekCarActivity seeks = mySeeks(personalTab());
        row(tab(seeks, 0), BENZ).performClick();
        MySeekCarDetailActivity detail = AppHost.open(seeks, MySeekCarDetailActivity.class);
        // The seek (which the share reads) and its quotes are asked apart.
        AppHost.until(() -> AppHost.screen(detail).contains("（已有1人报价）") && AppHost.screen(detail).contains(BENZ));
        // The owner's quote list includes the quoter's name as well as the quoted price.
        List<String> quotes = AppHost.texts(detail.findViewById(R.id.recyclerView));
        assertTrue(quotes.toString(), quotes.contains("李经理") && quotes.contains("30.5"));
        detail.findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wx).performClick();
        // The share intent is read as the next started activity and its EXTRA_INTENT is unwrapped.
        // No intents are drained here, unlike the chooser waits in other tests.
        Intent shared = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is the tag and title, then color, registration city, guide price and expected
        // price on their own lines, then a link ending in id=1.
        assertEquals("【寻车】" + BENZ + "\n颜色：白色/黑色\n上牌城市：上海\n指导价：35.68万\n期望价：30万\nhttp://xyz?id=1",
                shared.getStringExtra(Intent.EXTRA_TEXT));

        // Tapping aboutRL loads the related lists. All three counts are waited for because they
        // arrive apart.
        detail.findViewById(R.id.aboutRL).performClick();
        AppHost.until(() -> AppHost.screen(detail).contains("平台成交价 | （1条）") && AppHost.screen(detail).contains("同款车源 | （2条）")
                && AppHost.screen(detail).contains("上游供应商 | （0条）"));
        String about = AppHost.screen(detail);
        // On screen the supplier header (0 rows) comes before the same-model header (2 rows), and
        // that is followed directly by the first same-model car.
        assertTrue(about, about.contains("上游供应商 | （0条） | 查看全部 | 同款车源 | （2条） | 查看全部 | 北京奔驰 E级"));
        assertTrue(about, about.contains("平台成交价 | （1条） | 查看全部 | " + BENZ + " | 中规 | 白色 | 指导价：35.68万 | 31.8万 | 成交时间：2026-12-01"));

        // jump_platform opens the full platform price list. It shows the same single deal under
        // its own header and note.
        detail.findViewById(R.id.jump_platform).performClick();
        PlatformActivity platform = AppHost.open(detail, PlatformActivity.class);
        AppHost.until(() -> AppHost.screen(platform).contains("31.8万"));
        assertTrue(AppHost.screen(platform), AppHost.screen(platform).contains("平台成交价格 | （1条） | 以上为平台近期同品牌的成交价格，仅供参考 | " + BENZ));
    }

    /**
     * The taken-down tab holds the seeks taken down and those done: a done one shows its badge and
     * no put-up control; a taken-down one is put up and goes back to the seeking tab.
     */
    @Test
    public void onlyATakenDownSeekIsPutUp() {
        MySeekCarActivity seeks = mySeeks(personalTab());
        // A done seek shows car_status. Its controlShelves is INVISIBLE rather than GONE, so it
        // still takes up its place in the row.
        View done = row(tab(seeks, 1), AUDI);
        assertEquals(View.VISIBLE, done.findViewById(R.id.car_status).getVisibility());
        assertEquals(View.INVISIBLE, done.findViewById(R.id.controlShelves).getVisibility());

        // Putting the taken-down seek up uses the same control and confirmation. Seek 4 then has
        // status 2 and moves back to the seeking tab after a refresh.
        action(tab(seeks, 1), BMW, R.id.controlShelves);
        ok();
        AppHost.until(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, AppHost.stub().data.byId("seeks", 4).getIntValue("status"));
        assertNull(row(tab(seeks, 1), BMW));
        pull(tab(seeks, 0));
        AppHost.until(() -> row(tab(seeks, 0), BMW) != null);
    }

    private static MySeekCarActivity mySeeks(Home_MainActivity home) {
        home.findViewById(R.id.myFindCar).performClick();
        MySeekCarActivity seeks = AppHost.open(home, MySeekCarActivity.class);
        // Both tabs load their own pages, so one known row in each is waited for before returning.
        AppHost.until(() -> row(tab(seeks, 0), BENZ) != null && row(tab(seeks, 1), AUDI) != null);
        return seeks;
    }
}
