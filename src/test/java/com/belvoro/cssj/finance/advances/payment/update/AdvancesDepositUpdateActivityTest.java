/*
 * Covers editing a margin deposit that was sent back. The deposit is found in the not-passed tab
 * of the deposit list and opened in the update screen. That screen shows the stored remark and the
 * reviewer's comment, and the deposit is resubmitted from it. One test checks that the stored row
 * returns to status 1 with its old voucher and new remark, and that the entry moves to the
 * awaiting tab. The other ends the session before submitting and checks that the failed upload
 * leaves the row as it was.
 */
package com.belvoro.cssj.finance.advances.payment.update;

import android.provider.MediaStore;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.finance.advances.payment.AdvancesDepositActivity;
import com.belvoro.cssj.finance.advances.payment.flags.AdvancesDepositConfirmFragment;
import com.belvoro.cssj.finance.advances.payment.flags.AdvancesDepositUnPassCashFragment;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.others.issue.IssueCarActivityTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belvoro.cssj.finance.advances.AdvancesRequestActivityTest.confirm;
import static com.belvoro.cssj.finance.advances.AdvancesRequestActivityTest.photo;
import static com.belvoro.cssj.finance.advances.AdvancesRequestActivityTest.pick;
import static com.belvoro.cssj.finance.advances.payment.add.AddAdvancesDepositActivityTest.tab;
import static com.belvoro.cssj.home.frags.MoneyFragmentTest.moneyTab;
import static com.belvoro.cssj.home.frags.MoneyFragmentTest.open;
import static com.belvoro.cssj.personal.storage.StorageActivityTest.tapRow;
import static com.belvoro.cssj.personal.storage.StorageActivityTest.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AdvancesDepositUpdateActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
        // Before every test a gallery provider is registered under the MediaStore authority for
        // the photo pick in the second test.
        Robolectric.buildContentProvider(IssueCarActivityTest.Gallery.class).create(MediaStore.AUTHORITY);
    }

    @Test
    public void aDepositSentBackIsEditedAndWaitsAgain() {
        Home_MainActivity home = moneyTab("13800000001");
        AdvancesDepositActivity list = open(home, R.id.advance_cash, AdvancesDepositActivity.class);
        AppHost.until(() -> tab(list, AdvancesDepositUnPassCashFragment.class).contains("DZ202611200014"));
        tapRow(list, "DZ202611200014");
        AdvancesDepositUpdateActivity edit = AppHost.open(list, AdvancesDepositUpdateActivity.class);
        // The reviewer's comment showing means the edit screen has its data.
        AppHost.until(() -> textView(edit, "凭证不清晰，请重新上传") != null);
        EditText remark = edit.findViewById(R.id.remark);
        // The remark field is prefilled from the stored deposit.
        assertEquals("网银转账", remark.getText().toString());
        remark.setText("网银转账，已补清晰凭证");
        confirm(edit.findViewById(R.id.rightTv));
        AppHost.until(edit::isFinishing);
        assertEquals("保证金已修改", ShadowToast.getTextOfLatestToast());
        JSONObject stored = AppHost.stub().data.byId("cash_deposits", 3);
        // With no new photo picked, voucherPic stays voucher-14.png. The status goes back to 1,
        // the value the add test also stores for a waiting deposit.
        assertEquals("1 voucher-14.png 网银转账，已补清晰凭证",
                stored.getString("status") + " " + stored.getString("voucherPic") + " " + stored.getString("remark"));

        // The list is reopened so its tabs are read after the edit.
        AdvancesDepositActivity again = open(home, R.id.advance_cash, AdvancesDepositActivity.class);
        AppHost.until(() -> tab(again, AdvancesDepositConfirmFragment.class).contains("DZ202611200014"));
        assertFalse(tab(again, AdvancesDepositUnPassCashFragment.class).contains("DZ202611200014"));
    }

    @Test
    public void aRefusedUploadTokenEndsTheSubmitWithItsMessage() throws Exception {
        photo("IMG_20261205.png");
        Home_MainActivity home = moneyTab("13800000001");
        AdvancesDepositActivity list = open(home, R.id.advance_cash, AdvancesDepositActivity.class);
        AppHost.until(() -> tab(list, AdvancesDepositUnPassCashFragment.class).contains("DZ202611200014"));
        tapRow(list, "DZ202611200014");
        AdvancesDepositUpdateActivity edit = AppHost.open(list, AdvancesDepositUpdateActivity.class);
        AppHost.until(() -> textView(edit, "凭证不清晰，请重新上传") != null);
        // This test picks a new photo, unlike the first, so the submit has an image to upload.
        pick(edit, R.id.recycler_view);
        // The session ends on the server, which then refuses the upload token.
        AppHost.endSession();
        confirm(edit.findViewById(R.id.rightTv));
        AppHost.until(() -> "上传图片失败，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        JSONObject stored = AppHost.stub().data.byId("cash_deposits", 3);
        // Deposit 3 keeps status 2 and its old voucher, since nothing was written.
        assertEquals("2 voucher-14.png", stored.getString("status") + " " + stored.getString("voucherPic"));
    }
}
