package com.belvoro.cssj.personal.my_carsources;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.common.model.IssueCarParams;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.others.issue.IssueCarActivity;
import com.belvoro.cssj.others.issue.IssueCarActivityTest;
import com.belvoro.cssj.personal.my_carsources.subpage.DealerActivity;
import com.belvoro.cssj.personal.my_org.CompanyDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every row of these short lists is laid out. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner.class)
public class MyCarSourceActivityTest {
    private static final String A4L = "一汽奥迪 A4L 2024款 40 TFSI 时尚动感型";
    private static final String Q5L = "一汽奥迪 Q5L 2024款 40 TFSI 豪华动感型";
    private static final String X5 = "宝马X5 xDrive40i 美规";

    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /** A car taken down leaves the on-sale tab for the taken-down one; deleted there, it is gone. */
    @Test
    public void takesACarDownThenDeletesIt() {
        MyCarSourceActivity cars = myCars(personalTab());
        action(tab(cars, 0), Q5L, R.id.controlShelves);
        ok();
        AppHost.until(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, AppHost.stub().data.byId("car_sources", 3).getIntValue("status"));
        assertNull(row(tab(cars, 0), Q5L));

        ((TabLayout) cars.findViewById(R.id.tabLayout)).getTabAt(1).select();
        pull(tab(cars, 1));
        AppHost.until(() -> row(tab(cars, 1), Q5L) != null);
        View moved = row(tab(cars, 1), Q5L);
        assertEquals(View.VISIBLE, moved.findViewById(R.id.car_status).getVisibility());
        action(tab(cars, 1), Q5L, R.id.deleteItem);
        ok();
        AppHost.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppHost.stub().data.first("car_sources", "id", 3));
        AppHost.until(() -> row(tab(cars, 1), Q5L) == null);
    }

    /** The detail of a car, its related dealers, seeks and brand dealers, a dealer's page, and the share. */
    @Test
    public void readsACarWithItsRelatedListsAndSharesIt() {
        MyCarSourceActivity cars = myCars(personalTab());
        row(tab(cars, 0), A4L).performClick();
        MyCarSourceDetailActivity detail = AppHost.open(cars, MyCarSourceDetailActivity.class);
        AppHost.until(() -> AppHost.screen(detail).contains("发布时间："));
        assertTrue(AppHost.screen(detail), AppHost.screen(detail).contains("中规 | " + A4L + " | 发布时间：2026-11-30 | 29天后到期 | 28.6万 | 指导价： | 32.18万/下3.58万"));

        detail.findViewById(R.id.share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.wx).performClick();
        Intent shared = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("【32.18万/下3.58万】" + A4L + "\n中规现车|白色/黑色|手续齐全|上海市|全国\nhttp://xyz?id=1",
                shared.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.aboutRL).performClick();
        // The three related lists are asked apart; each shows when its answer arrives.
        AppHost.until(() -> AppHost.screen(detail).contains("主营经销商 | （1条）") && AppHost.screen(detail).contains("下游经销商 | （1条）")
                && AppHost.screen(detail).contains("相关寻车 | （1条）"));
        assertTrue(AppHost.screen(detail), AppHost.screen(detail).contains("下游经销商 | （1条） | 查看全部 | 南方汽贸"));
        // Dealer 2 has a car of this type, seeks an Audi (with its own expected price) and deals in Audis.
        assertTrue(AppHost.screen(detail), AppHost.screen(detail).contains("相关寻车 | （1条） | 查看全部 | 一汽-大众奥迪 奥迪A4L"));
        assertTrue(AppHost.screen(detail), AppHost.screen(detail).contains("指导价：33.28万 | 期望价：28万"));
        assertTrue(AppHost.screen(detail), AppHost.screen(detail).contains("主营经销商 | （1条） | 查看全部 | 南方汽贸 | 成交量： | 18 | 关注量： | 0 | 主营品牌： | 奥迪"));

        detail.findViewById(R.id.jump_dealer).performClick();
        DealerActivity dealers = AppHost.open(detail, DealerActivity.class);
        AppHost.until(() -> row(dealers.getWindow().getDecorView(), "南方汽贸") != null);
        assertTrue(AppHost.screen(dealers), AppHost.screen(dealers).startsWith("DealerActivity [下游经销商]: 下游经销商 | 下游经销商 | （1条）"));
        row(dealers.getWindow().getDecorView(), "南方汽贸").performClick();
        Intent company = shadowOf(dealers).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(2, company.getIntExtra("dealerId", 0));
    }

    /** The taken-down tab offers to put a car up; put up, it is on sale again and leaves that tab. */
    @Test
    public void putsATakenDownCarBackOnSale() {
        MyCarSourceActivity cars = myCars(personalTab());
        View down = row(tab(cars, 1), X5);
        assertEquals("上架", AppHost.texts(down.findViewById(R.id.upDownTv)).get(0));
        assertEquals("下架", AppHost.texts(row(tab(cars, 0), A4L).findViewById(R.id.upDownTv)).get(0));
        // 发布同款, from either tab, opens the publish form with the car's type.
        assertEquals(1001, carType(sameCar(cars, tab(cars, 0), A4L)));
        Intent same = sameCar(cars, tab(cars, 1), X5);
        assertEquals(2202, carType(same));
        // Submitted, the stand-in stores the new car with that type.
        IssueCarActivity form = IssueCarActivityTest.form(same);
        IssueCarActivityTest.fill(form);
        IssueCarActivityTest.submit(form);
        AppHost.until(form::isFinishing);
        List<JSONObject> stored = AppHost.stub().data.table("car_sources");
        JSONObject car = stored.get(stored.size() - 1);
        assertEquals("1 2202 进口宝马 X5 2024款 xDrive40i 美规 true",
                car.getString("dealerId") + " " + car.getString("carTypeId") + " " + car.getString("carName") + " " + car.getString("parallelImport"));
        action(tab(cars, 1), X5, R.id.controlShelves);
        ok();
        AppHost.until(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, AppHost.stub().data.byId("car_sources", 903).getIntValue("status"));
        assertNull(row(tab(cars, 1), X5));
        pull(tab(cars, 0));
        // Older than the first page's cars: scrolled to, the list loads the next page.
        AppHost.until(() -> {
            RecyclerView list = AppHost.find(tab(cars, 0), RecyclerView.class);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return row(tab(cars, 0), X5) != null;
        });
    }

    /** The app from its launcher, signed in as dealer 1, on the personal tab (bottom_client). */
    public static Home_MainActivity personalTab() {
        Home_MainActivity home = AppHost.launch();
        AppHost.signIn("13800000001", "123456");
        home.findViewById(R.id.bottom_client).performClick();
        AppHost.until(() -> home.findViewById(R.id.myCarSource) != null);
        return home;
    }

    private static MyCarSourceActivity myCars(Home_MainActivity home) {
        home.findViewById(R.id.myCarSource).performClick();
        MyCarSourceActivity cars = AppHost.open(home, MyCarSourceActivity.class);
        AppHost.until(() -> row(tab(cars, 0), A4L) != null && row(tab(cars, 1), X5) != null);
        return cars;
    }

    /** The view of the tab's fragment at that place. */
    public static View tab(Activity screen, int index) {
        Fragment f = ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments().get(index);
        return f.getView();
    }

    /** The row of the list in `in` that shows the text, null when none. */
    public static View row(View in, String text) {
        RecyclerView list = AppHost.find(in, RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the row's "more" layer and taps one of its actions. */
    public static void action(View tab, String text, int action) {
        row(tab, text).findViewById(R.id.more_right).performClick();
        AppHost.until(() -> row(tab, text).findViewById(R.id.layerLL).getVisibility() == View.VISIBLE);
        row(tab, text).findViewById(action).performClick();
    }

    /** Taps 发布同款 on the row; the publish form it starts. */
    private static Intent sameCar(Activity cars, View tab, String text) {
        action(tab, text, R.id.issueAlike);
        Intent form = shadowOf(cars).getNextStartedActivity();
        assertEquals(IssueCarActivity.class.getName(), form.getComponent().getClassName());
        return form;
    }

    private static int carType(Intent form) {
        return ((IssueCarParams) form.getSerializableExtra("params")).getCarTypeId();
    }

    /** Confirms the dialog shown last. */
    public static void ok() {
        AppHost.settle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The user pulls the tab's list down to refresh it. */
    public static void pull(View tab) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
