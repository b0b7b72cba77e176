/*
 * Covers confirming a logistics entry for one advance order. The entry opens from the awaiting tab
 * of the logistics list and its whole detail screen is pinned. It is then passed with a remark,
 * and the test checks the stored status and comment and the move to the confirmed tab.
 */
package com.belvoro.cssj.finance.advances.transport.detail;

import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.finance.advances.transport.AdvancesLogisticsActivity;
import com.belvoro.cssj.finance.advances.transport.flags.LogisticsConfirmFragment;
import com.belvoro.cssj.finance.advances.transport.flags.LogisticsConfirmedFragment;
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

@RunWith(RobolectricTestRunner.class)
public class AdvancesLogisticsDetailActivityTest {
    /**
     * The seeded order's number. Rows in both tabs are found by this exact text.
     */
    private static final String ORDER = "DZ202610200012";

    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        // The stub is reset before the test so the entry starts out awaiting confirmation.
        AppHost.stub().reset();
    }

    @Test
    public void aConfirmedLogisticsEntryMovesToTheConfirmedTab() {
        Home_MainActivity home = moneyTab("13800000001");
        AdvancesLogisticsActivity list = open(home, R.id.advance_logistics, AdvancesLogisticsActivity.class);
        AppHost.until(() -> tab(list, LogisticsConfirmFragment.class).contains(ORDER));
        tapRow(list, ORDER);
        AdvancesLogisticsDetailActivity detail = AppHost.open(list, AdvancesLogisticsDetailActivity.class);
        // The carrier's name showing means the detail has its data.
        AppHost.until(() -> textView(detail, "中联物流") != null);
        // The dump fixes every label and value in order. Any change to the layout or to number
        // formats, such as the separators in 3,000 and 4,200, breaks it.
        assertEquals("AdvancesLogisticsDetailActivity [物流详情]: 物流详情 | 提交 | 供货商 | 天津港保税区盛达汽车贸易有限公司 | 联系人 | 赵经理"
                + " | 联系电话 | 02225761234 | 详细地址 | 保税区海滨五路66号 | 物流公司 | 中联物流 | 司机 | 刘师傅 13912340002"
                + " | 目的地 | 杭州市萧山区 | 里程 | 1260公里 | 预计天数 | 3天 | 预计验车 | 2026-12-06 | 基础运费 | 3,000"
                + " | 物流费用 | 4,200 | 提交时间 | 2026-12-03 | 通过 | 不通过 | 确认备注", AppHost.screen(detail));
        ((CheckBox) detail.findViewById(R.id.agree)).setChecked(true);
        ((EditText) detail.findViewById(R.id.remark)).setText("车辆已到店");
        confirm(detail.findViewById(R.id.rightTv));
        AppHost.until(detail::isFinishing);
        assertEquals("物流信息已确认", ShadowToast.getTextOfLatestToast());
        JSONObject stored = AppHost.stub().data.byId("logistics_infos", 2);
        // A pass stores status 3 on entry 2, with the remark in comment.
        assertEquals("3 车辆已到店", stored.getString("status") + " " + stored.getString("comment"));

        // The list is reopened so its tabs are read after the confirmation.
        AdvancesLogisticsActivity again = open(home, R.id.advance_logistics, AdvancesLogisticsActivity.class);
        AppHost.until(() -> tab(again, LogisticsConfirmedFragment.class).contains(ORDER));
        assertFalse(tab(again, LogisticsConfirmFragment.class).contains(ORDER));
    }
}
