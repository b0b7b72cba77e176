/*
 * Drives the vehicle-inspection detail screen under Robolectric against the stubbed backend. Each
 * test starts from the money tab, opens the check-out list, taps the row for one VIN in the
 * awaiting-confirmation tab and acts on the detail that opens. One test passes the inspection. It
 * checks the toast and the stored status, that the row moves to the confirmed tab, and that the
 * detail then opens read-only. The other checks that submitting needs a choice and that a fail
 * needs a remark before any confirm request is sent. The helper detail does the navigation both
 * tests begin with.
 */
package com.belvoro.cssj.finance.advances.checkout.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.finance.advances.checkout.AdvancesCheckOutVehicleActivity;
import com.belvoro.cssj.finance.advances.checkout.flags.CheckOutVehicleConfirmFragment;
import com.belvoro.cssj.finance.advances.checkout.flags.CheckOutVehicleConfirmedFragment;
import com.belvoro.cssj.home.Home_MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belvoro.cssj.finance.advances.AdvancesRequestActivityTest.confirm;
import static com.belvoro.cssj.finance.advances.payment.add.AddAdvancesDepositActivityTest.tab;
import static com.belvoro.cssj.home.frags.MoneyFragmentTest.moneyTab;
import static com.belvoro.cssj.home.frags.MoneyFragmentTest.open;
import static com.belvoro.cssj.personal.storage.StorageActivityTest.tapRow;
import static com.belvoro.cssj.personal.storage.StorageActivityTest.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CheckVehicleDetailActivityTest {
    /**
     * The seeded inspection's VIN. Rows and loaded screens are found by this exact text.
     */
    private static final String VIN = "JTEGD11H5L0012345";

    @BeforeClass
    public static void backend() {
        // Called once before any test in the class, so the stub the per-test reset works on is
        // already in place.
        AppHost.stub();
    }

    @Before
    public void seed() {
        // Runs before every test. The first test moves this inspection to the confirmed tab, and
        // the second needs it still awaiting confirmation.
        AppHost.stub().reset();
    }

    @Test
    public void aConfirmedCheckOutMovesToTheConfirmedTab() {
        Home_MainActivity home = moneyTab("13800000001");
        CheckVehicleDetailActivity detail = detail(home);
        // The screen dump joins the detail's texts with " | " in order, so it fixes every label
        // and seeded value, the submit label and both choice labels.
        assertEquals("CheckVehicleDetailActivity [验车详情]: 验车详情 | 提交 | 车架号 | JTEGD11H5L0012345 | 验车说明 | 车辆外观完好，里程12公里"
                + " | 提交时间 | 2026-12-01 | 验车照片 | 通过 | 不通过 | 确认备注", AppHost.screen(detail));
        // The seeded inspection carries exactly one photo.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        ((CheckBox) detail.findViewById(R.id.agree)).setChecked(true);
        confirm(detail.findViewById(R.id.rightTv));
        AppHost.until(detail::isFinishing);
        assertEquals("验车信息已确认", ShadowToast.getTextOfLatestToast());
        // A pass stores status 3 on inspection 2. The failing test below stores 2 for the same
        // row.
        assertEquals(3, AppHost.stub().data.byId("car_inspections", 2).getIntValue("status"));

        // The list is opened again from home, so its tabs are read after the change rather than
        // from the first list.
        AdvancesCheckOutVehicleActivity again = open(home, R.id.advance_check, AdvancesCheckOutVehicleActivity.class);
        AppHost.until(() -> tab(again, CheckOutVehicleConfirmedFragment.class).contains(VIN));
        assertFalse(tab(again, CheckOutVehicleConfirmFragment.class).contains(VIN));
        // Decided, it opens read-only.
        tapRow(again, VIN);
        CheckVehicleDetailActivity decided = AppHost.open(again, CheckVehicleDetailActivity.class);
        AppHost.until(() -> textView(decided, VIN) != null);
        // Read-only shows the stored pass as a checked box that cannot be changed, and hides the
        // submit button.
        assertTrue(((CheckBox) decided.findViewById(R.id.agree)).isChecked());
        assertFalse(decided.findViewById(R.id.agree).isEnabled());
        assertEquals(View.GONE, decided.findViewById(R.id.rightTv).getVisibility());
    }

    @Test
    public void aChoiceIsNeededAndAFailNeedsItsReason() {
        CheckVehicleDetailActivity detail = detail(moneyTab("13800000001"));
        View submit = detail.findViewById(R.id.rightTv);
        // With neither box checked, the submit is refused with a toast.
        submit.performClick();
        assertEquals("请选择确认信息是否通过", ShadowToast.getTextOfLatestToast());
        ((CheckBox) detail.findViewById(R.id.agree)).setChecked(true);
        ((CheckBox) detail.findViewById(R.id.disagree)).setChecked(true);
        // The two boxes exclude each other: checking disagree cleared agree.
        assertFalse(((CheckBox) detail.findViewById(R.id.agree)).isChecked());
        AppHost.settle();
        submit.performClick();
        assertEquals("请填写不通过的备注", ShadowToast.getTextOfLatestToast());
        AppHost.settle();
        // Neither refused submit sent a confirm request to the stub.
        assertTrue(AppHost.stub().requests().stream().noneMatch(r -> r.contains("confirm_car_inspection")));

        ((EditText) detail.findViewById(R.id.confirmRemark)).setText("车架号与合同不符");
        // Once a remark is given, the same fail choice goes through the confirm dialog.
        confirm(submit);
        AppHost.until(detail::isFinishing);
        // A fail stores status 2 together with the typed remark.
        assertEquals("2 车架号与合同不符", AppHost.stub().data.byId("car_inspections", 2).getString("status") + " "
                + AppHost.stub().data.byId("car_inspections", 2).getString("confirmRemark"));
    }

    /** The check-outs from the money tab, and the one waiting for confirmation. */
    private static CheckVehicleDetailActivity detail(Home_MainActivity home) {
        AdvancesCheckOutVehicleActivity list = open(home, R.id.advance_check, AdvancesCheckOutVehicleActivity.class);
        // The row is tapped only after the awaiting tab lists the VIN.
        AppHost.until(() -> tab(list, CheckOutVehicleConfirmFragment.class).contains(VIN));
        tapRow(list, VIN);
        CheckVehicleDetailActivity detail = AppHost.open(list, CheckVehicleDetailActivity.class);
        // The detail is returned only once it shows the VIN, so callers always get a screen whose
        // data has arrived.
        AppHost.until(() -> textView(detail, VIN) != null);
        return detail;
    }
}
