/*
 * Covers adding a margin deposit for an advance order. The form opens from the deposit list's
 * right-hand button. An order is chosen in a separate activity whose result is fed back by hand, a
 * receipt photo is picked, and the submit is confirmed. The tests check the stored row and its
 * uploaded file, and that the entry and its detail show in the awaiting-confirmation tab. They
 * also cover a refused submit without an order and an ended session stopping the upload. The
 * public tab helper, which reads one fragment's texts, is shared with the other advance tests.
 */
package com.belvoro.cssj.finance.advances.payment.add;

import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.finance.advances.payment.AdvancesDepositActivity;
import com.belvoro.cssj.finance.advances.payment.choice.Deposit2OrderActivity;
import com.belvoro.cssj.finance.advances.payment.detail.AdvancesDepositDetailActivity;
import com.belvoro.cssj.finance.advances.payment.flags.AdvancesDepositConfirmFragment;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.others.issue.IssueCarActivityTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.belvoro.cssj.finance.advances.AdvancesRequestActivityTest.confirm;
import static com.belvoro.cssj.finance.advances.AdvancesRequestActivityTest.photo;
import static com.belvoro.cssj.finance.advances.AdvancesRequestActivityTest.pick;
import static com.belvoro.cssj.home.frags.MoneyFragmentTest.moneyTab;
import static com.belvoro.cssj.home.frags.MoneyFragmentTest.open;
import static com.belvoro.cssj.personal.storage.StorageActivityTest.tapRow;
import static com.belvoro.cssj.personal.storage.StorageActivityTest.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddAdvancesDepositActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
        // Before every test a gallery content provider is built and registered under the
        // MediaStore authority, so MediaStore queries made while picking a photo reach it.
        Robolectric.buildContentProvider(IssueCarActivityTest.Gallery.class).create(MediaStore.AUTHORITY);
    }

    @Test
    public void addsADepositForAnOrderWithItsReceiptThenReadsIt() throws Exception {
        photo("IMG_20261203.png");
        Home_MainActivity home = moneyTab("13800000001");
        AddAdvancesDepositActivity form = form(home);
        // chooseOrder must follow this click, because it takes the next activity the form started
        // for a result.
        form.findViewById(R.id.chooseBtn).performClick();
        chooseOrder(form, "DZ202611100013");
        // The deposit shown, 25,520, is a tenth of the order's advance amount of 255,200 seen on
        // the detail below.
        assertEquals("25,520元", ((android.widget.TextView) form.findViewById(R.id.deposit)).getText().toString());
        pick(form, R.id.recycler_view);
        ((EditText) form.findViewById(R.id.remark)).setText("对公转账");
        confirm(form.findViewById(R.id.rightTv));
        AppHost.until(form::isFinishing);
        assertEquals("保证金已提交", ShadowToast.getTextOfLatestToast());
        // The last row of cash_deposits is the one just added.
        List<JSONObject> deposits = AppHost.stub().data.table("cash_deposits");
        JSONObject stored = deposits.get(deposits.size() - 1);
        // The new deposit links order 13, has status 1 and keeps the typed remark.
        assertEquals("13 1 对公转账", stored.getString("carOrderId") + " " + stored.getString("status") + " " + stored.getString("remark"));
        // voucherPic names a file the stub stored, which shows the receipt was uploaded before the
        // deposit was saved.
        assertTrue(AppHost.stub().data.first("files", "name", stored.getString("voucherPic")) != null);

        // It waits for confirmation, and its detail shows the order's amounts and the receipt.
        AdvancesDepositActivity list = open(home, R.id.advance_cash, AdvancesDepositActivity.class);
        AppHost.until(() -> tab(list, AdvancesDepositConfirmFragment.class).contains("DZ202611100013"));
        tapRow(list, "DZ202611100013");
        AdvancesDepositDetailActivity detail = AppHost.open(list, AdvancesDepositDetailActivity.class);
        AppHost.until(() -> textView(detail, "对公转账") != null);
        // The detail repeats the order's figures: 255,200 is 80% of 319,000, and 25,520 is 10% of
        // 255,200.
        assertEquals("AdvancesDepositDetailActivity [保证金详情]: 保证金详情 | 订单号 | DZ202611100013 | 车型 | 华晨宝马 宝马3系 2019款 320Li 时尚型"
                + " | 购车总价 | 319,000 | 定金 | 垫资金额 | 255,200 | 保证金 | 25,520 | 审核意见 | 申请时间 | 刚刚 | 备注 | 对公转账 | 支付凭证",
                AppHost.screen(detail));
        // The one receipt picked shows as one photo.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void withoutAnOrderNothingIsSent() {
        AddAdvancesDepositActivity form = form(moneyTab("13800000001"));
        // With no order chosen, the submit is refused on the form itself.
        form.findViewById(R.id.rightTv).performClick();
        assertEquals("请先选择订单号", ShadowToast.getTextOfLatestToast());
        AppHost.settle();
        // No add_cash_deposit request reached the stub.
        assertTrue(AppHost.stub().requests().stream().noneMatch(r -> r.contains("add_cash_deposit")));
    }

    @Test
    public void aRefusedUploadTokenEndsTheSubmitWithItsMessage() throws Exception {
        photo("IMG_20261208.png");
        AddAdvancesDepositActivity form = form(moneyTab("13800000001"));
        form.findViewById(R.id.chooseBtn).performClick();
        chooseOrder(form, "DZ202611100013");
        pick(form, R.id.recycler_view);
        ((EditText) form.findViewById(R.id.remark)).setText("对公转账");
        // The session ends on the server, which then refuses the upload token.
        AppHost.endSession();
        confirm(form.findViewById(R.id.rightTv));
        // Only the failure toast is waited for. The form must still be open and no deposit row may
        // exist for order 13.
        AppHost.until(() -> "上传图片失败，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertNull(AppHost.stub().data.first("cash_deposits", "carOrderId", 13));
    }

    private static AddAdvancesDepositActivity form(Home_MainActivity home) {
        AdvancesDepositActivity list = open(home, R.id.advance_cash, AdvancesDepositActivity.class);
        // The list's right-hand button starts the add form.
        list.findViewById(R.id.rightTv).performClick();
        return AppHost.open(list, AddAdvancesDepositActivity.class);
    }

    /** In the order choice the form asked for: taps the order, and its result goes back to the form. */
    private static void chooseOrder(AddAdvancesDepositActivity form, String number) {
        // The choice was started for a result, and Robolectric does not launch it by itself. So
        // the request is taken from the form's shadow and the activity is built with that exact
        // intent.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        Deposit2OrderActivity choice = Robolectric.buildActivity(Deposit2OrderActivity.class, asked.intent).setup().get();
        AppHost.until(() -> textView(choice, number) != null);
        tapRow(choice, number);
        AppHost.until(choice::isFinishing);
        // Once the choice has finished, its result code and intent are handed back to the form as
        // the answer to its request.
        shadowOf(form).receiveResult(asked.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
    }

    /** The texts of one tab's list. */
    public static List<String> tab(android.support.v4.app.FragmentActivity screen, Class<? extends Fragment> tab) {
        // Only fragments the activity's support manager holds are searched. The first instance of
        // the given class wins.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return AppHost.texts(f.getView());
            }
        }
        // A tab missing from the screen fails the test with the class name.
        throw new AssertionError(tab.getName());
    }
}
