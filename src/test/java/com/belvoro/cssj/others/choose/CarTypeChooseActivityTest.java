/*
 * Starts the publish flow from the market tab for two stub dealers. For 13800000001 it walks four
 * pickers in order: specification, brand, series, type. Each is opened by a tap in the previous
 * one, and the last tap starts IssueCarActivity with IssueCarParams for the chosen type. The test
 * then checks that all four pickers have finished. For 13800000003 the same tap starts nothing and
 * shows a dialog asking for real-name verification.
 */
package com.belvoro.cssj.others.choose;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.common.model.IssueCarParams;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.frags.MarketHost;
import com.belvoro.cssj.others.issue.IssueCarActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.belvoro.cssj.home.frags.MarketHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarTypeChooseActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /** Publishing a car starts with choosing it: specification, brand, series, type. */
    @Test
    public void theChosenCarGoesToThePublishScreenAndThePickersClose() {
        // Signs in before the home launches, so the market tab sees a signed-in dealer.
        AppHost.signIn("13800000001", "123456");
        Home_MainActivity home = MarketHost.launch();
        tap(MarketHost.market(home), "+ 发布车源");
        Activity category = AppHost.open(home, CarCategoryChooseActivity.class);
        tap(category, "中规");
        Activity brands = AppHost.open(category, BrandsChooseActivity.class);
        tap(brands, "宝马");
        // Brands are grouped by their initials.
        List<String> shown = AppHost.texts(brands.getWindow().getDecorView());
        // The texts come in view-tree order, so 宝马 sitting right after the "B" heading shows it is
        // grouped under its initial.
        assertEquals(shown.toString(), shown.indexOf("B") + 1, shown.indexOf("宝马"));
        Activity series = AppHost.open(brands, SeriesChooseActivity.class);
        tap(series, "X5");
        // Series come under their sub-brands, and only those with a 中规 type.
        shown = AppHost.texts(series.getWindow().getDecorView());
        // X5 sits right after its sub-brand 进口宝马, showing series are grouped under their
        // sub-brands.
        assertEquals(shown.toString(), shown.indexOf("进口宝马") + 1, shown.indexOf("X5"));
        Activity types = AppHost.open(series, CarTypeChooseActivity.class);
        tap(types, "2024款 xDrive40i M运动套装");

        // The publish screen is started by the type picker, so it is taken from that picker's
        // queue, not the home's.
        Intent publish = shadowOf(types).getNextStartedActivity();
        assertEquals(IssueCarActivity.class.getName(), publish.getComponent().getClassName());
        IssueCarParams params = (IssueCarParams) publish.getSerializableExtra("params");
        // The id, name, specification and price must match the seeded type; the name joins the
        // sub-brand, the series and the type.
        assertEquals(2201, (int) params.getCarTypeId());
        assertEquals("进口宝马 X5 2024款 xDrive40i M运动套装", params.getCarName());
        assertEquals("中规", params.getCarSpecificationName());
        assertEquals(868000, params.getPrice().intValue());
        // Each picker's class name is the failure message, so the one left open is named.
        for (Activity picker : new Activity[]{category, brands, series, types}) {
            assertTrue(picker.getClass().getSimpleName(), picker.isFinishing());
        }
    }

    @Test
    public void aDealerNotYetVerifiedIsSentToVerifyInstead() {
        AppHost.signIn("13800000003", "123456");
        Home_MainActivity home = MarketHost.launch();
        View market = MarketHost.market(home);
        tap(market, "+ 发布车源");
        // Settles so any start the tap queued would be on the home's queue before the null check.
        AppHost.settle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("您还未实名认证，请先完成实名认证"));
    }
}
