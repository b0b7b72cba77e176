/*
 * Robolectric tests that drive a deposit order through the app's own screens against the backend
 * that AppHost.stub() provides, which is reseeded before each test. The first test follows the
 * order at guarantee_orders id 1 end to end. The buyer adds a payment with two receipt photos and
 * reads it back. The test then sets tradingStatus to 30040 directly in the data, and the seller
 * submits the vehicle check-out and reads that back. The other two tests end the server session
 * just before committing, then check the upload-failure toast, that the screen stays open, and
 * that the order keeps its seeded fields.
 */
package com.belvoro.cssj.finance.deposit.payment;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.finance.deposit.DepositOrdersActivity;
import com.belvoro.cssj.finance.deposit.checkout.AddCheckOutVehicleActivity;
import com.belvoro.cssj.finance.deposit.checkout.CheckOutVehicleDetailActivity;
import com.belvoro.cssj.home.Home_MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import static com.belvoro.cssj.finance.deposit.DepositActivityTest.BUYER;
import static com.belvoro.cssj.finance.deposit.DepositActivityTest.SELLER;
import static com.belvoro.cssj.finance.deposit.DepositActivityTest.addPhotos;
import static com.belvoro.cssj.finance.deposit.DepositActivityTest.assertUploaded;
import static com.belvoro.cssj.finance.deposit.DepositActivityTest.confirm;
import static com.belvoro.cssj.finance.deposit.DepositActivityTest.orders;
import static com.belvoro.cssj.finance.deposit.DepositActivityTest.photo;
import static com.belvoro.cssj.finance.deposit.DepositActivityTest.rowText;
import static com.belvoro.cssj.finance.deposit.DepositActivityTest.seen;
import static com.belvoro.cssj.finance.deposit.DepositActivityTest.tapRow;
import static com.belvoro.cssj.finance.deposit.DepositActivityTest.text;
import static com.belvoro.cssj.finance.deposit.DepositActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddDepositPaymentActivityTest {
    /**
     * The order number as the lists show it; the tests read and write the same order as
     * guarantee_orders id 1.
     */
    private static final String ORDER = "DB202612100001";

    @BeforeClass
    public static void backend() {
        // Called once per class so the backend exists before any activity is launched.
        AppHost.stub();
    }

    @Before
    public void seed() {
        // Reseeds the data before each test, so every test starts from the same order states, such
        // as tradingStatus 30010 (asserted as unchanged in the refused-upload test).
        AppHost.stub().reset();
    }

    @Test
    public void aPaymentWithPhotosAndACheckOutAreRecordedAndReadBack() throws IOException {
        Home_MainActivity home = AppHost.launch();
        AppHost.signIn(BUYER, "123456");
        DepositOrdersActivity bought = orders(home);
        seen(bought, ORDER);
        tapRow(bought, ORDER);
        AddDepositPaymentActivity pay = AppHost.open(bought, AddDepositPaymentActivity.class);
        // The order loads asynchronously; the carOrder field showing ORDER is the sign that the
        // screen is filled.
        AppHost.until(() -> ORDER.equals(text(pay, R.id.carOrder)));
        // Three fields are joined with spaces in one assertion, so a failure shows all of them at
        // once; the amount is expected with grouping, 50,000.
        assertEquals("待买家添加定金 定金到账后发车 50,000", text(pay, R.id.orderTv) + " " + text(pay, R.id.saleRemark) + " " + text(pay, R.id.dingjin));
        File[] receipts = {photo(1), photo(2)};
        addPhotos(pay, pay.findViewById(R.id.recycler_view2), receipts);
        type(pay, R.id.remarkEt, "已转账");
        confirm(pay);
        assertEquals("定金已添加，等待平台审核", ShadowToast.getTextOfLatestToast());
        // The test keeps this JSONObject and reads it again after each step without fetching it
        // anew, and later writes tradingStatus into it. It relies on byId handing back the stored
        // order itself.
        JSONObject order = AppHost.stub().data.byId("guarantee_orders", 1);
        assertEquals("30030 已转账", order.getString("tradingStatus") + " " + order.getString("remark"));
        // The stored certificate path must point to uploads of exactly these two receipt files.
        assertUploaded(order.getString("depositCertPath"), receipts);

        // A fresh list from home, so the row reflects the payment just saved rather than the
        // earlier load.
        DepositOrdersActivity again = orders(home);
        seen(again, ORDER);
        assertEquals("买家已支付，待平台审核", rowText(again, ORDER, R.id.status));
        tapRow(again, ORDER);
        DepositPaymentDetailActivity paid = AppHost.open(again, DepositPaymentDetailActivity.class);
        AppHost.until(() -> "已转账".equals(text(paid, R.id.remarkEt)));
        assertEquals("买家定金详情 买家已支付，待平台审核 2", text(paid, R.id.titleTv) + " " + text(paid, R.id.orderTv)
                + " " + ((RecyclerView) paid.findViewById(R.id.recycler_view2)).getAdapter().getItemCount());
        // Once paid, the detail screen is read-only: there is no commit button and the remark
        // cannot be edited.
        assertTrue(!paid.findViewById(R.id.commitBtn).isShown() && !paid.findViewById(R.id.remarkEt).isEnabled());

        // The platform checks the deposit (its own back office, no screen of the app's).
        order.put("tradingStatus", 30040);
        // After the status is set to 30040, the same order is viewed from the seller's side.
        AppHost.signIn(SELLER, "123456");
        // The seller's orders sit under the second tab (index 1), so that tab is selected before
        // looking for the row.
        DepositOrdersActivity sold = orders(home);
        ((TabLayout) sold.findViewById(R.id.tabLayout)).getTabAt(1).select();
        seen(sold, ORDER);
        assertEquals("验车手续", rowText(sold, ORDER, R.id.operation));
        tapRow(sold, ORDER);
        AddCheckOutVehicleActivity check = AppHost.open(sold, AddCheckOutVehicleActivity.class);
        // Waits until recycler_view2 lists two items, the same count as the receipts uploaded
        // above, which marks the check-out screen as loaded.
        AppHost.until(() -> ((RecyclerView) check.findViewById(R.id.recycler_view2)).getAdapter().getItemCount() == 2);
        type(check, R.id.carVinEt, "JTEGH3FH9K0000034");
        type(check, R.id.yancheDateEt, "2019-11");
        type(check, R.id.keyNumberEt, "2");
        type(check, R.id.yancheRemarkEt, "漆面完好");
        // Checking "yes" is sent as isAllProcedures 1, as the assertion below expects; the pickup
        // test seeds 2 for the other choice.
        check.findViewById(R.id.yes).performClick();
        File car = photo(3);
        addPhotos(check, check.findViewById(R.id.recycler_view4), car);
        confirm(check);
        assertEquals("验车手续已提交，等待买家确认", ShadowToast.getTextOfLatestToast());
        // Five check-out fields and the new status (30050) are checked in one string, in the order
        // the form was filled.
        assertEquals("30050 JTEGH3FH9K0000034 2019-11 2 漆面完好 1", order.getString("tradingStatus") + " " + order.getString("vin")
                + " " + order.getString("productionTime") + " " + order.getString("keyNum") + " " + order.getString("checkCarRemark")
                + " " + order.getString("isAllProcedures"));
        assertUploaded(order.getString("checkCarImage"), car);

        // A new list and the second tab again, because the earlier list was loaded before the
        // check-out existed.
        DepositOrdersActivity after = orders(home);
        ((TabLayout) after.findViewById(R.id.tabLayout)).getTabAt(1).select();
        seen(after, ORDER);
        tapRow(after, ORDER);
        CheckOutVehicleDetailActivity checked = AppHost.open(after, CheckOutVehicleDetailActivity.class);
        AppHost.until(() -> "JTEGH3FH9K0000034".equals(text(checked, R.id.carVinEt)));
        // The detail screen echoes every submitted value, including one car photo and the "yes"
        // box checked.
        assertEquals("验车手续详情 2019-11 2 漆面完好 1 true", text(checked, R.id.titleTv) + " " + text(checked, R.id.yancheDateEt)
                + " " + text(checked, R.id.keyNumberEt) + " " + text(checked, R.id.yancheRemarkEt)
                + " " + ((RecyclerView) checked.findViewById(R.id.recycler_view4)).getAdapter().getItemCount()
                + " " + ((CheckBox) checked.findViewById(R.id.yes)).isChecked());
    }

    @Test
    public void aRefusedUploadTokenEndsThePaymentWithItsMessage() throws IOException {
        Home_MainActivity home = AppHost.launch();
        AppHost.signIn(BUYER, "123456");
        DepositOrdersActivity bought = orders(home);
        seen(bought, ORDER);
        tapRow(bought, ORDER);
        AddDepositPaymentActivity pay = AppHost.open(bought, AddDepositPaymentActivity.class);
        AppHost.until(() -> ORDER.equals(text(pay, R.id.carOrder)));
        addPhotos(pay, pay.findViewById(R.id.recycler_view2), photo(1));
        type(pay, R.id.remarkEt, "已转账");
        // The session ends on the server, which then refuses the upload token.
        AppHost.endSession();
        // Commits the payment and accepts the confirmation dialog. The photo upload then fails
        // because the session has ended.
        pay.findViewById(R.id.commitBtn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The toast comes after asynchronous work, so the test waits for it instead of reading it
        // at once.
        AppHost.until(() -> "上传图片失败，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed upload leaves the payment screen open.
        assertFalse(pay.isFinishing());
        JSONObject order = AppHost.stub().data.byId("guarantee_orders", 1);
        // fastjson's getString gives null for a key that is not there, so "30010 null" means the
        // status did not move and no certificate path was stored.
        assertEquals("30010 null", order.getString("tradingStatus") + " " + order.getString("depositCertPath"));
    }

    @Test
    public void aRefusedUploadTokenEndsTheCheckOutWithItsMessage() throws IOException {
        Home_MainActivity home = AppHost.launch();
        // Puts the order in the state the seller's check-out needs before signing in, so the list
        // shows the check-out action.
        JSONObject order = AppHost.stub().data.byId("guarantee_orders", 1);
        order.put("tradingStatus", 30040);
        AppHost.signIn(SELLER, "123456");
        DepositOrdersActivity sold = orders(home);
        ((TabLayout) sold.findViewById(R.id.tabLayout)).getTabAt(1).select();
        seen(sold, ORDER);
        tapRow(sold, ORDER);
        AddCheckOutVehicleActivity check = AppHost.open(sold, AddCheckOutVehicleActivity.class);
        AppHost.until(() -> ORDER.equals(text(check, R.id.carOrder)));
        type(check, R.id.carVinEt, "JTEGH3FH9K0000034");
        addPhotos(check, check.findViewById(R.id.recycler_view4), photo(3));
        // The session ends on the server, which then refuses the upload token.
        AppHost.endSession();
        check.findViewById(R.id.commitBtn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.until(() -> "上传图片失败，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(check.isFinishing());
        // The status stays at 30040 and no VIN is stored, so nothing from the check-out form
        // reached the order.
        assertEquals("30040 null", order.getString("tradingStatus") + " " + order.getString("vin"));
    }
}
