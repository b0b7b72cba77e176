/*
 * Drives the check-out list from the money tab through to confirming one vehicle inspection,
 * against the AppHost stub backend under Robolectric. The list shows a to-confirm page and a
 * confirmed page. Tapping a row on the first opens the detail activity; ticking agree and
 * confirming there finishes it, shows a toast and changes the stub's stored inspection row. The
 * static helpers from ExhibitionActivityTest open screens, tap rows and read texts for every
 * exhibition test.
 */
package com.belvoro.cssj.finance.exhibition.checkout;

import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.finance.exhibition.checkout.detail.ExhibitionCOVDetailActivity;
import com.belvoro.cssj.finance.exhibition.checkout.flags.ExhibitionCOVConfirmFragment;
import com.belvoro.cssj.finance.exhibition.checkout.flags.ExhibitionCOVConfirmedFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.confirm;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.day;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.moneyTab;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.open;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.page;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.tapRow;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.text;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.view;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExhibitionCOVActivityTest {
    @BeforeClass
    public static void backend() {
        // Touches the stub once before any test in the class builds an activity.
        AppHost.stub();
    }

    @Before
    public void seed() {
        // Runs before every test, so the rows asserted below start from the stub's reset state
        // rather than from another test's writes.
        AppHost.stub().reset();
    }

    @Test
    public void listsTheCheckOutsByStateAndConfirmsOne() {
        ExhibitionCOVActivity list = open(moneyTab(), R.id.exhibition_checkout, ExhibitionCOVActivity.class);
        // The two pages fill separately, so the test waits until a VIN from each is on screen
        // before reading either page.
        AppHost.until(() -> view(list, "LE4ZG4HB0KL000001") != null && view(list, "LFV3A28W2K3000002") != null);
        // The first seven texts make up one row: order number, car, VIN label and value, state
        // label and value, and the formatted day.
        assertEquals("[订单号：ZR202611260002, 北京奔驰 C级 2019款 C 260 L 运动版, 车架号：, LE4ZG4HB0KL000001, 状态：, 待确认, " + day(1797217200000L) + "]",
                AppHost.texts(page(list, ExhibitionCOVConfirmFragment.class)).subList(0, 7).toString());
        assertEquals("[订单号：ZR202610150003, 一汽-大众奥迪 奥迪A4L 2019款 40 TFSI 时尚型, 车架号：, LFV3A28W2K3000002, 状态：, 已确认, " + day(1792645200000L) + "]",
                AppHost.texts(page(list, ExhibitionCOVConfirmedFragment.class)).subList(0, 7).toString());

        tapRow(list, "LE4ZG4HB0KL000001");
        ExhibitionCOVDetailActivity detail = AppHost.open(list, ExhibitionCOVDetailActivity.class);
        AppHost.until(() -> "LE4ZG4HB0KL000001".equals(text(detail, R.id.vin)));
        assertEquals("展厅销售出库", text(detail, R.id.remark));
        ((CheckBox) detail.findViewById(R.id.agree)).setChecked(true);
        confirm(detail, R.id.rightTv);
        AppHost.until(detail::isFinishing);
        assertEquals("验车信息已确认", ShadowToast.getTextOfLatestToast());
        // The confirm must reach the stub: inspection row 101 now holds status 3.
        JSONObject stored = AppHost.stub().data.byId("car_inspections", 101);
        assertEquals(3, stored.getIntValue("status"));
    }
}
