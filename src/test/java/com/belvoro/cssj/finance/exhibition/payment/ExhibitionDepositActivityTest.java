/*
 * Covers the down-payment screens reached from the money tab. One test adds a deposit: the add
 * screen starts the order chooser for a result, the chosen order fills its sums, and a picked
 * voucher and adjusted amount are submitted and checked in the stub's tables and on the detail
 * screen. Other tests edit a deposit that was sent back, show that submit is refused without an
 * order or a voucher before any request, and show that a refused upload token leaves both the add
 * and the edit screen open with nothing stored.
 */
package com.belvoro.cssj.finance.exhibition.payment;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.finance.exhibition.payment.add.AEDepositActivity;
import com.belvoro.cssj.finance.exhibition.payment.choice.EDeposit2OrderActivity;
import com.belvoro.cssj.finance.exhibition.payment.detail.EDDetailActivity;
import com.belvoro.cssj.finance.exhibition.payment.flags.EDConfirmFragment;
import com.belvoro.cssj.finance.exhibition.payment.update.EDUpdateActivity;
import com.belvoro.cssj.home.Home_MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.confirm;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.minute;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.moneyTab;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.open;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.page;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.photo;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.pickPhotos;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.result;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.tapRow;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.text;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExhibitionDepositActivityTest {
    @BeforeClass
    public static void backend() {
        // Touches the stub once before any test in the class builds an activity.
        AppHost.stub();
    }

    @Before
    public void seed() {
        // Runs before every test, so row ids such as order 1 and deposit 2 refer to the stub's
        // reset state.
        AppHost.stub().reset();
    }

    @Test
    public void paysTheDepositOfAnApprovedRequestThenReadsIt() throws Exception {
        // The home activity is kept so the same list can be opened again later in the test.
        Home_MainActivity home = moneyTab();
        ExhibitionDepositActivity list = open(home, R.id.exhibition_deposit, ExhibitionDepositActivity.class);
        // The list's right-hand title button opens the add screen.
        list.findViewById(R.id.rightTv).performClick();
        AEDepositActivity add = AppHost.open(list, AEDepositActivity.class);

        // Only the dealer's approved request is offered; choosing it fills its sums.
        add.findViewById(R.id.chooseBtn).performClick();
        // Robolectric records the chooser's intent instead of launching it, so the test builds the
        // chooser itself from that intent.
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        EDeposit2OrderActivity orders = Robolectric.buildActivity(EDeposit2OrderActivity.class, asked.intent).setup().get();
        AppHost.until(() -> view(orders, "ZR202612110001") != null);
        // The chooser offers one order with its purchase total, extension total and down payment:
        // 600,000 − 450,000 = 150,000.
        assertEquals("EDeposit2OrderActivity [选择订单]: 选择订单 | 订单号： | ZR202612110001 | 采购总额： | 600,000元 | 展期总额： | 450,000元"
                + " | 首付款： | 150,000元 | 华晨宝马 宝马5系 2019款 530Li 领先型 M运动套装 | 没有更多数据", AppHost.screen(orders));
        tapRow(orders, "ZR202612110001");
        AppHost.until(orders::isFinishing);
        // Tapping the row finishes the chooser; result then passes the chooser's result back to
        // the add screen for the recorded request.
        result(orders, add, asked);
        // The chosen order's number and three sums are now on the add screen.
        assertEquals("ZR202612110001 600,000元 450,000元 150,000元", text(add, R.id.orderNumber) + " " + text(add, R.id.totalPrice)
                + " " + text(add, R.id.paymentAmount) + " " + text(add, R.id.deposit));

        // A small PNG file made by the shared helper is the voucher picked into the form.
        File voucher = photo("voucher.png", 0x00FF00);
        pickPhotos(add, voucher);
        ((EditText) add.findViewById(R.id.exhibition_cy_price)).setText("400000");
        ((EditText) add.findViewById(R.id.remark)).setText("已转账");
        // Submit goes through the shared confirm helper, which these tests use for every submit
        // that sends a request.
        confirm(add, R.id.rightTv);
        AppHost.until(add::isFinishing);
        assertEquals("首付款添加成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> deposits = AppHost.stub().data.table("exhibition_deposits");
        // The new deposit is the last row of the table.
        JSONObject stored = deposits.get(deposits.size() - 1);
        // orderID 1 ties the deposit to order row 1; it has status 1 and the adjusted amount and
        // remark as typed.
        assertEquals("1 1 400000 已转账", stored.getString("orderID") + " " + stored.getString("status") + " "
                + stored.getString("adjustAmount") + " " + stored.getString("remark"));
        // The uploaded file, found by the stored voucherPic name, must match the picked file byte
        // for byte.
        assertArrayEquals(Files.readAllBytes(voucher.toPath()),
                AppHost.stub().data.first("files", "name", stored.getString("voucherPic")).getBytes("bytes"));
        // Saving a deposit moves order row 1 to status 3; the refused-token test shows it still at
        // 2 when nothing is saved.
        assertEquals(3, AppHost.stub().data.byId("exhibition_orders", 1).getIntValue("status"));

        // Into the list again: the deposit waits to be confirmed; its detail.
        ExhibitionDepositActivity again = open(home, R.id.exhibition_deposit, ExhibitionDepositActivity.class);
        ((TabLayout) again.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Selecting tab 1 shows the to-confirm page, where the new deposit should appear.
        AppHost.until(() -> view(again, "订单号：ZR202612110001") != null);
        assertTrue(AppHost.texts(page(again, EDConfirmFragment.class)).contains("订单号：ZR202612110001"));
        tapRow(again, "订单号：ZR202612110001");
        EDDetailActivity detail = AppHost.open(again, EDDetailActivity.class);
        AppHost.until(() -> "ZR202612110001".equals(text(detail, R.id.orderNumber)));
        // The detail shows the adjusted amount 400,000 and a down payment of 200,000, that is
        // 600,000 − 400,000, not the 150,000 first offered. The submit time is the stored addTime
        // formatted to the minute.
        assertEquals("EDDetailActivity [首付款详情]: 首付款详情 | 订单号： | ZR202612110001 | 采购总额： | 600,000 | 调整后展期金额(元)： | 400,000"
                + " | 展期总额： | 450,000 | 首付款： | 200,000 | 备注： | 已转账 | 审核备注： | 提交时间： | " + minute(stored.getLongValue("addTime")) + " | 首付款凭证：",
                AppHost.screen(detail));
        // One picture in the voucher list means the uploaded voucher came back with the detail.
        AppHost.until(() -> ((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.recycler_view)).getChildCount() == 1);
    }

    @Test
    public void aDepositSentBackIsPaidAgain() {
        ExhibitionDepositActivity list = open(moneyTab(), R.id.exhibition_deposit, ExhibitionDepositActivity.class);
        // ZR202612150004 is a seeded deposit sent back with a review remark; tapping its row opens
        // the edit screen, not the detail.
        AppHost.until(() -> view(list, "订单号：ZR202612150004") != null);
        tapRow(list, "订单号：ZR202612150004");
        EDUpdateActivity edit = AppHost.open(list, EDUpdateActivity.class);
        // Wait for the review remark, which arrives with the loaded deposit.
        AppHost.until(() -> "凭证不清晰，请重新上传".equals(text(edit, R.id.reviewRemark)));
        // The same relation holds as on the add screen: 356,000 − 280,000 = 76,000.
        assertEquals("ZR202612150004 356,000 280,000 76,000", text(edit, R.id.orderNumber) + " " + text(edit, R.id.totalPrice)
                + " " + text(edit, R.id.paymentAmount) + " " + text(edit, R.id.deposit));
        ((EditText) edit.findViewById(R.id.remark)).setText("已重新上传凭证");
        // No new picture is picked, so the resubmit keeps the stored voucher name.
        confirm(edit, R.id.rightTv);
        AppHost.until(edit::isFinishing);
        assertEquals("首付款修改成功", ShadowToast.getTextOfLatestToast());
        JSONObject stored = AppHost.stub().data.byId("exhibition_deposits", 2);
        // Resubmitting puts deposit 2 back to status 1 with the new remark and the same voucher.
        assertEquals("1 已重新上传凭证 exhibition-voucher-1.png", stored.getString("status") + " " + stored.getString("remark")
                + " " + stored.getString("voucherPic"));
    }

    @Test
    public void theDepositNeedsAnOrderAndAVoucherBeforeAnyRequest() throws Exception {
        ExhibitionDepositActivity list = open(moneyTab(), R.id.exhibition_deposit, ExhibitionDepositActivity.class);
        list.findViewById(R.id.rightTv).performClick();
        AEDepositActivity add = AppHost.open(list, AEDepositActivity.class);
        // Wait until the list endpoint has been asked three times, so that no loading request
        // lands after the count taken next.
        AppHost.until(() -> AppHost.stub().requests().stream().filter(r -> r.endsWith("exhibition_cash_deposit/listAndroid")).count() == 3);
        // Every request after this count comes from the steps below.
        int asked = AppHost.stub().requests().size();
        // Any dialog opened by a submit would replace this one, which lets the test tell whether a
        // submit got that far.
        Dialog before = ShadowDialog.getLatestDialog();
        // Submit with no order chosen is stopped with a toast.
        add.findViewById(R.id.rightTv).performClick();
        assertEquals("请先选择订单号", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.chooseBtn).performClick();
        ShadowActivity.IntentForResult choice = shadowOf(add).getNextStartedActivityForResult();
        EDeposit2OrderActivity orders = Robolectric.buildActivity(EDeposit2OrderActivity.class, choice.intent).setup().get();
        AppHost.until(() -> view(orders, "ZR202612110001") != null);
        tapRow(orders, "ZR202612110001");
        result(orders, add, choice);
        // With an order but no voucher, submit is stopped again.
        add.findViewById(R.id.rightTv).performClick();
        assertEquals("请上传首付款凭证", ShadowToast.getTextOfLatestToast());
        // Neither refused submit opened a dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
        // Let pending work finish before counting, so a late request cannot be missed.
        AppHost.settle();
        // Exactly one request was added, and it is the chooser's order list, so neither refused
        // submit reached the server.
        assertEquals(asked + 1, AppHost.stub().requests().size());
        assertEquals("GET mobile/exhibition_cash_deposit/order_list", AppHost.stub().requests().get(asked));
    }

    @Test
    public void aRefusedUploadTokenEndsTheNewDepositWithItsMessage() throws Exception {
        ExhibitionDepositActivity list = open(moneyTab(), R.id.exhibition_deposit, ExhibitionDepositActivity.class);
        list.findViewById(R.id.rightTv).performClick();
        AEDepositActivity add = AppHost.open(list, AEDepositActivity.class);
        add.findViewById(R.id.chooseBtn).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        EDeposit2OrderActivity orders = Robolectric.buildActivity(EDeposit2OrderActivity.class, asked.intent).setup().get();
        AppHost.until(() -> view(orders, "ZR202612110001") != null);
        tapRow(orders, "ZR202612110001");
        AppHost.until(orders::isFinishing);
        result(orders, add, asked);
        pickPhotos(add, photo("voucher.png", 0x00FF00));
        ((EditText) add.findViewById(R.id.exhibition_cy_price)).setText("400000");
        // The session ends on the server, which then refuses the upload token.
        AppHost.endSession();
        confirm(add, R.id.rightTv);
        // The upload fails with its toast, and the add screen does not finish.
        AppHost.until(() -> "上传图片失败，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // No deposit is stored for order 1, and the order keeps status 2 instead of the 3 a saved
        // deposit sets.
        assertNull(AppHost.stub().data.first("exhibition_deposits", "orderID", 1));
        assertEquals(2, AppHost.stub().data.byId("exhibition_orders", 1).getIntValue("status"));
    }

    @Test
    public void aRefusedUploadTokenEndsTheEditWithItsMessage() throws Exception {
        ExhibitionDepositActivity list = open(moneyTab(), R.id.exhibition_deposit, ExhibitionDepositActivity.class);
        AppHost.until(() -> view(list, "订单号：ZR202612150004") != null);
        tapRow(list, "订单号：ZR202612150004");
        EDUpdateActivity edit = AppHost.open(list, EDUpdateActivity.class);
        AppHost.until(() -> "凭证不清晰，请重新上传".equals(text(edit, R.id.reviewRemark)));
        pickPhotos(edit, photo("voucher.png", 0x00FF00));
        ((EditText) edit.findViewById(R.id.remark)).setText("已重新上传凭证");
        // The session ends on the server, which then refuses the upload token.
        AppHost.endSession();
        confirm(edit, R.id.rightTv);
        AppHost.until(() -> "上传图片失败，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        JSONObject stored = AppHost.stub().data.byId("exhibition_deposits", 2);
        // Deposit 2 keeps status 2 and its old voucher name, not the status 1 a good resubmit
        // stores.
        assertEquals("2 exhibition-voucher-1.png", stored.getString("status") + " " + stored.getString("voucherPic"));
    }
}
