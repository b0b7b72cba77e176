/*
 * Tests the logistics confirmation flow from the money tab: the to-confirm list, its detail
 * screen, and the checks made before confirming. The private detail helper opens the list, checks
 * that the seeded row is on the to-confirm page, taps it and waits for the detail to load, so both
 * tests start from the same loaded screen. One test confirms and then reopens the list to see the
 * row move pages. The other shows that a missing choice or remark stops the submit before any
 * dialog or request.
 */
package com.belvoro.cssj.finance.exhibition.transport;

import android.app.Dialog;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.finance.exhibition.transport.detail.ELDetailActivity;
import com.belvoro.cssj.finance.exhibition.transport.flags.ELConfirmFragment;
import com.belvoro.cssj.finance.exhibition.transport.flags.ELConfirmedFragment;
import com.belvoro.cssj.home.Home_MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExhibitionLogisticsActivityTest {
    /**
     * Both tests find, tap and check the seeded entry on each page by this row text.
     */
    private static final String ROW = "订单号：ZR202611260002";

    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void confirmsALogisticsEntry() {
        Home_MainActivity home = moneyTab();
        ELDetailActivity detail = detail(home);
        // The whole detail text: fees, distance, days, carrier, driver, destination and dates,
        // then each car model with its count, amounts and supplier, ending with the pass and fail
        // options.
        assertEquals("ELDetailActivity [物流详情]: 物流详情 | 提交 | 基础运费： | 3,000 | 物流费用： | 4,500 | 里程： | 1200公里 | 预计天数： | 3天"
                + " | 物流公司： | 安顺物流 | 司机信息： | 赵师傅 13900000011 | 目的地： | 上海市浦东新区展厅 | 预计验车时间： | 2026-12-02"
                + " | 提交时间： | " + day(1796004000000L) + " | 展融车型"
                + " | 北京奔驰 C级 2019款 C 260 L 运动版 | 数量： | 2 | 采购金额： | 640,000元 | 展融金额： | 500,000元"
                + " | 供货商地址： | 天津市滨海新区 | 供货商联系人： | 钱经理 | 供货商电话： | 13900000012"
                + " | 一汽-大众奥迪 奥迪A4L 2019款 40 TFSI 时尚型 | 数量： | 1 | 采购金额： | 360,000元 | 展融金额： | 280,000元"
                + " | 供货商地址： | 天津市滨海新区 | 供货商联系人： | 钱经理 | 供货商电话： | 13900000012 | 通过 | 不通过",
                AppHost.screen(detail));
        ((CheckBox) detail.findViewById(R.id.agree)).setChecked(true);
        confirm(detail, R.id.rightTv);
        AppHost.until(detail::isFinishing);
        assertEquals("物流信息已确认", ShadowToast.getTextOfLatestToast());
        JSONObject stored = AppHost.stub().data.byId("exhibition_logistics", 1);
        // Confirming stores status 3 and a positive confirmDate on entry 1.
        assertEquals(3, stored.getIntValue("status"));
        assertTrue(stored.getLongValue("confirmDate") > 0);

        // Into the list again: the entry is confirmed.
        ExhibitionLogisticsActivity again = open(home, R.id.exhibition_logistics, ExhibitionLogisticsActivity.class);
        // Wait until the confirmed page lists the row, then check that it has left the to-confirm
        // page.
        AppHost.until(() -> AppHost.texts(page(again, ELConfirmedFragment.class)).contains(ROW));
        assertFalse(AppHost.texts(page(again, ELConfirmFragment.class)).contains(ROW));
    }

    @Test
    public void notPassingNeedsARemarkBeforeAnyRequest() {
        ELDetailActivity detail = detail(moneyTab());
        // Wait for three list requests so loading is done before the request count is taken.
        AppHost.until(() -> AppHost.stub().requests().stream().filter(r -> r.endsWith("exhibition_order_extends/list")).count() == 3);
        int asked = AppHost.stub().requests().size();
        Dialog before = ShadowDialog.getLatestDialog();
        // Submitting with neither box ticked is stopped with a toast.
        detail.findViewById(R.id.rightTv).performClick();
        assertEquals("请选择确认信息是否通过", ShadowToast.getTextOfLatestToast());
        ((CheckBox) detail.findViewById(R.id.agree)).setChecked(true);
        ((CheckBox) detail.findViewById(R.id.disagree)).setChecked(true);
        // Ticking disagree clears agree, so the two boxes act as one choice.
        assertFalse(((CheckBox) detail.findViewById(R.id.agree)).isChecked());
        // Disagree without a remark is stopped too.
        detail.findViewById(R.id.rightTv).performClick();
        assertEquals("请填写不通过的备注", ShadowToast.getTextOfLatestToast());
        // No dialog opened, and once pending work settles the request count is unchanged.
        assertSame(before, ShadowDialog.getLatestDialog());
        AppHost.settle();
        assertEquals(asked, AppHost.stub().requests().size());
    }

    /** The money tab's logistics entry, the entry to be confirmed and its detail. */
    private static ELDetailActivity detail(Home_MainActivity home) {
        ExhibitionLogisticsActivity list = open(home, R.id.exhibition_logistics, ExhibitionLogisticsActivity.class);
        AppHost.until(() -> view(list, ROW) != null);
        assertTrue(AppHost.texts(page(list, ELConfirmFragment.class)).contains(ROW));
        tapRow(list, ROW);
        ELDetailActivity detail = AppHost.open(list, ELDetailActivity.class);
        // The base fee text appearing means the detail's data has loaded.
        AppHost.until(() -> "3,000".equals(text(detail, R.id.basicFee)));
        return detail;
    }
}
