/*
 * Robolectric tests of the buyer's last steps on a deposit order that is seeded with the seller's
 * check-out already added. First the buyer confirms the check-out (status 30060), then confirms
 * taking the car (30090 with buyerTakeCar 1), and afterwards the seller sees the deal with no
 * action left. The second test opens two screens on the same order before either commits. The
 * first confirmation succeeds, the second is refused with a toast, and the status stays at 30060.
 * pickUp walks from the buyer's list to the row showing an expected action and returns the loaded
 * screen.
 */
package com.belvoro.cssj.finance.deposit.pickup;

import android.support.design.widget.TabLayout;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.finance.deposit.DepositOrdersActivity;
import com.belvoro.cssj.home.Home_MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belvoro.cssj.finance.deposit.DepositActivityTest.BUYER;
import static com.belvoro.cssj.finance.deposit.DepositActivityTest.SELLER;
import static com.belvoro.cssj.finance.deposit.DepositActivityTest.confirm;
import static com.belvoro.cssj.finance.deposit.DepositActivityTest.orders;
import static com.belvoro.cssj.finance.deposit.DepositActivityTest.rowText;
import static com.belvoro.cssj.finance.deposit.DepositActivityTest.seen;
import static com.belvoro.cssj.finance.deposit.DepositActivityTest.tapRow;
import static com.belvoro.cssj.finance.deposit.DepositActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PickUpVehicleActivityTest {
    /** Seeded with the seller's check-out added (30050). */
    private static final String ORDER = "DB202612110002";

    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        // Reseeds before each test, so the isAllProcedures value written in one test does not leak
        // into the next.
        AppHost.stub().reset();
    }

    @Test
    public void theBuyerConfirmsTheCheckOutThenTakesTheCar() {
        Home_MainActivity home = AppHost.launch();
        AppHost.signIn(BUYER, "123456");
        // The seller marked the papers incomplete (2), as AddCheckOutVehicleActivity sends it.
        AppHost.stub().data.byId("guarantee_orders", 2).put("isAllProcedures", 2);
        // isAllProcedures is written before the screen opens, so the loaded screen shows the value
        // 2.
        PickUpVehicleActivity check = pickUp(home, "确认验车");
        assertEquals("验车手续确认 待买家确认验车及手续 JTEGH3FH9K0000012 确定验车", text(check, R.id.titleTv) + " "
                + text(check, R.id.orderTv) + " " + text(check, R.id.carVin) + " " + text(check, R.id.commitBtn));
        // With isAllProcedures 2, the "no" box is checked and the "yes" box is not.
        assertEquals("不全 true, 齐全 false", "不全 " + ((CheckBox) check.findViewById(R.id.no)).isChecked()
                + ", 齐全 " + ((CheckBox) check.findViewById(R.id.yes)).isChecked());
        confirm(check);
        assertEquals("已确认验车手续，请提车", ShadowToast.getTextOfLatestToast());
        // The same stored order is read again after the second step, at the assertion on 30090.
        JSONObject order = AppHost.stub().data.byId("guarantee_orders", 2);
        assertEquals(30060, order.getIntValue("tradingStatus"));

        // pickUp opens a fresh list, so the row now offers the next action; the assertion inside
        // pickUp fails if the status did not move on.
        PickUpVehicleActivity take = pickUp(home, "确认提车");
        assertEquals("确认提车 待买家确认提车 我已提车", text(take, R.id.titleTv) + " " + text(take, R.id.orderTv) + " " + text(take, R.id.commitBtn));
        confirm(take);
        assertEquals("提车成功，等待平台审核", ShadowToast.getTextOfLatestToast());
        // Taking the car moves the status to 30090 and sets buyerTakeCar to 1.
        assertEquals("30090 1", order.getString("tradingStatus") + " " + order.getString("buyerTakeCar"));

        // The seller reads the finished deal and has nothing to do on it.
        AppHost.signIn(SELLER, "123456");
        // The seller's orders sit under the second tab (index 1).
        DepositOrdersActivity sold = orders(home);
        ((TabLayout) sold.findViewById(R.id.tabLayout)).getTabAt(1).select();
        seen(sold, ORDER);
        assertEquals("待平台审核", rowText(sold, ORDER, R.id.status));
        tapRow(sold, ORDER);
        // pickUp is not reused here because it waits for the bottom bar, which the seller's screen
        // does not show; the status text is awaited instead.
        PickUpVehicleActivity done = AppHost.open(sold, PickUpVehicleActivity.class);
        AppHost.until(() -> "待平台审核".equals(text(done, R.id.orderTv)));
        // A hidden bottom bar means the seller has no button to press on this finished order.
        assertFalse(done.findViewById(R.id.bottomLL).isShown());
    }

    @Test
    public void aStepTakenTwiceIsRefusedAndTheOrderKeepsItsState() {
        Home_MainActivity home = AppHost.launch();
        AppHost.signIn(BUYER, "123456");
        // Both screens load while the status still offers the check-out confirmation.
        PickUpVehicleActivity first = pickUp(home, "确认验车");
        PickUpVehicleActivity second = pickUp(home, "确认验车");
        // The first screen's confirmation goes through and advances the order.
        confirm(first);
        // The second screen still holds the old state; its commit is sent and the server refuses
        // it.
        second.findViewById(R.id.commitBtn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.until(() -> "订单状态已变更，请刷新后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The refused screen stays open.
        assertFalse(second.isFinishing());
        // The status advanced exactly once: it is 30060, not moved further by the second request.
        assertEquals(30060, AppHost.stub().data.byId("guarantee_orders", 2).getIntValue("tradingStatus"));
    }

    /** The buyer's order list, the order's row with this action, and the screen it opens once loaded. */
    private static PickUpVehicleActivity pickUp(Home_MainActivity home, String action) {
        DepositOrdersActivity bought = orders(home);
        seen(bought, ORDER);
        // Checks the row's action before tapping, so a test fails at once if the order is not at
        // the expected step.
        assertEquals(action, rowText(bought, ORDER, R.id.operation));
        tapRow(bought, ORDER);
        PickUpVehicleActivity screen = AppHost.open(bought, PickUpVehicleActivity.class);
        // The bottom bar appears once the order has loaded on the buyer's screen, so its
        // visibility is the readiness signal.
        AppHost.until(() -> screen.findViewById(R.id.bottomLL).isShown());
        return screen;
    }
}
