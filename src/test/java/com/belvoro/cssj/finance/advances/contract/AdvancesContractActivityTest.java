/*
 * Opens the advance-contract list from the money tab and checks its two tabs. The unsigned tab
 * lists both seeded orders with the newer one first, and the completed tab does not hold them.
 * Tapping an order opens a web page whose loaded URL carries that contract's identifiers.
 */
package com.belvoro.cssj.finance.advances.contract;

import android.webkit.WebView;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.finance.advances.contract.flags.AdvancesContractCompletedFragment;
import com.belvoro.cssj.finance.advances.contract.flags.AdvancesContractFragment;
import com.belvoro.cssj.others.web.WebViewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.Collectors;

import static com.belvoro.cssj.finance.advances.payment.add.AddAdvancesDepositActivityTest.tab;
import static com.belvoro.cssj.home.frags.MoneyFragmentTest.moneyTab;
import static com.belvoro.cssj.home.frags.MoneyFragmentTest.open;
import static com.belvoro.cssj.personal.storage.StorageActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvancesContractActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        // The stub is reset before every test, so the seeded contracts start unsigned.
        AppHost.stub().reset();
    }

    @Test
    public void listsContractsByStateAndOpensOneToSign() {
        AdvancesContractActivity list = open(moneyTab("13800000001"), R.id.advance_contract, AdvancesContractActivity.class);
        // Waits for the older order. It is listed second, so its presence means the list has been
        // filled.
        AppHost.until(() -> tab(list, AdvancesContractFragment.class).contains("订单号：DZ202611100013"));
        // Unsigned, newest first (the dates, in the phone's time zone, left out).
        assertEquals("[订单号：DZ202611200014, 进口丰田 埃尔法 2019款 3.5L 四驱豪华版, 合同状态：未签署, 蓝海拍档供应链管理有限公司,"
                + " 订单号：DZ202611100013, 华晨宝马 宝马3系 2019款 320Li 时尚型, 合同状态：未签署, 蓝海拍档供应链管理有限公司]",
                tab(list, AdvancesContractFragment.class).stream().filter(t -> !t.matches("\\d{4}-.*")).collect(Collectors.toList()).toString());
        assertFalse(tab(list, AdvancesContractCompletedFragment.class).contains("订单号：DZ202611100013"));

        tapRow(list, "订单号：DZ202611100013");
        WebViewActivity page = AppHost.open(list, WebViewActivity.class);
        WebView web = page.findViewById(R.id.webview);
        // The sign page comes from the stub's base URL, with the contract's uuid and htid as query
        // parameters.
        assertEquals(AppHost.stub().baseUrl() + "yht_sign/index.html?uuid=u-0001&htid=HT202611100003", shadowOf(web).getLastLoadedUrl());
    }
}
