/*
 * Robolectric tests of the single-vehicle screen of a mortgage request, reached through the form
 * and the vehicles screen with the helpers of IssueMortgageActivityTest. One test walks the checks
 * that run before any upload, from missing fields to the count and 70% limits, and the other ends
 * the session so that the upload token is refused. Each test resets the stub backend and registers
 * the gallery provider first.
 */
package com.belvoro.cssj.finance.mortgage.issue;

import android.provider.MediaStore;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.finance.mortgage.MortgageActivity;
import com.belvoro.cssj.others.issue.IssueCarActivityTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belvoro.cssj.finance.mortgage.issue.IssueMortgageActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IssueMortgageCarActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
        Robolectric.buildContentProvider(IssueCarActivityTest.Gallery.class).create(MediaStore.AUTHORITY);
    }

    @Test
    public void missingPartsAndAmountsPastTheLimitsAreRefusedBeforeAnyUpload() throws Exception {
        IssueMortgageActivityTest.gallery(1);
        MortgageActivity orders = IssueMortgageActivityTest.fromMoneyTab(IssueMortgageActivityTest.signedInHome());
        orders.findViewById(R.id.rightTv).performClick();
        IssueMortgageActivity form = AppHost.open(orders, IssueMortgageActivity.class);
        // An empty form is refused before the vehicles screen has been opened.
        form.findViewById(R.id.submitBtn).performClick();
        assertEquals("必填项不完整，请检查", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.chooseCars).performClick();
        MortgageVehicleActivity vehicles = AppHost.open(form, MortgageVehicleActivity.class);
        // Saving with no vehicles is refused on the vehicles screen itself.
        vehicles.findViewById(R.id.saveAll).performClick();
        assertEquals("无车型数据，请先添加车型！", ShadowToast.getTextOfLatestToast());

        vehicles.findViewById(R.id.rightTv).performClick();
        IssueMortgageCarActivity car = AppHost.open(vehicles, IssueMortgageCarActivity.class);
        AppHost.settle();
        car.findViewById(R.id.chooseCar).performClick();
        // The chooser is not run, and the event it would send is posted directly.
        IssueMortgageActivityTest.choose(101);
        AppHost.until(() -> IssueMortgageActivityTest.text(car, R.id.advance_carInfo).length() > 0);
        type(car, R.id.advance_carAmount, "2");
        type(car, R.id.advance_total_price, "319000");
        type(car, R.id.advance_payment_amount, "440000");
        // No contract photo yet.
        car.findViewById(R.id.submitBtn).performClick();
        assertEquals("必填项不完整，请检查", ShadowToast.getTextOfLatestToast());

        IssueMortgageActivityTest.pick(car, 1);
        // Requests are counted after the photo is picked, and no later step may send one, as the
        // last asserts check.
        int asked = AppHost.stub().requests().size();
        type(car, R.id.advance_carAmount, "0");
        car.findViewById(R.id.submitBtn).performClick();
        // A count of 0 is refused by toast on submit.
        assertEquals("汽车数量不能为0", ShadowToast.getTextOfLatestToast());
        type(car, R.id.advance_carAmount, "21");
        // The warning shows in showPrice as soon as 21 is typed, and submit then refuses with a
        // toast of its own.
        assertEquals("同款车型不超过20台", IssueMortgageActivityTest.text(car, R.id.showPrice));
        car.findViewById(R.id.submitBtn).performClick();
        assertEquals("库融业务目前最大支持同款车型不超过20台", ShadowToast.getTextOfLatestToast());
        // 70% of 2 × 319000 is 446600.
        type(car, R.id.advance_carAmount, "2");
        type(car, R.id.advance_payment_amount, "446601");
        car.findViewById(R.id.submitBtn).performClick();
        // Too high an amount is reported in a dialog rather than a toast, so that dialog is
        // dismissed before the next try.
        assertEquals("库融金额不超过购车价格的70%", content());
        ShadowDialog.getLatestDialog().dismiss();
        // Exactly 446600 passes, so the 70% limit includes its bound.
        type(car, R.id.advance_payment_amount, "446600");
        car.findViewById(R.id.submitBtn).performClick();
        assertEquals("确定添加车型？", content());
        // The confirmation is left unanswered, so nothing is uploaded and the screen stays open.
        AppHost.settle();
        assertEquals(asked, AppHost.stub().requests().size());
        assertFalse(car.isFinishing());
    }

    @Test
    public void aRefusedUploadTokenEndsTheSubmitWithItsMessage() throws Exception {
        IssueMortgageActivityTest.gallery(1);
        MortgageActivity orders = IssueMortgageActivityTest.fromMoneyTab(IssueMortgageActivityTest.signedInHome());
        orders.findViewById(R.id.rightTv).performClick();
        IssueMortgageActivity form = AppHost.open(orders, IssueMortgageActivity.class);
        form.findViewById(R.id.chooseCars).performClick();
        MortgageVehicleActivity vehicles = AppHost.open(form, MortgageVehicleActivity.class);
        vehicles.findViewById(R.id.rightTv).performClick();
        IssueMortgageCarActivity car = AppHost.open(vehicles, IssueMortgageCarActivity.class);
        AppHost.settle();
        car.findViewById(R.id.chooseCar).performClick();
        IssueMortgageActivityTest.choose(101);
        AppHost.until(() -> IssueMortgageActivityTest.text(car, R.id.advance_carInfo).length() > 0);
        type(car, R.id.advance_carAmount, "2");
        type(car, R.id.advance_total_price, "319000");
        type(car, R.id.advance_payment_amount, "440000");
        IssueMortgageActivityTest.pick(car, 1);
        // Stored files are counted so that the refused token can be shown to add none.
        int files = AppHost.stub().data.table("files").size();
        // The session ends on the server, which then refuses the upload token.
        AppHost.endSession();
        IssueMortgageActivityTest.confirm(car, R.id.submitBtn);
        AppHost.until(() -> "上传图片失败，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(car.isFinishing());
        assertEquals(files, AppHost.stub().data.table("files").size());
    }

    private static String content() {
        // The latest dialog must be a MaterialDialog whose content view is a TextView.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.getContentView()).getText().toString();
    }
}
