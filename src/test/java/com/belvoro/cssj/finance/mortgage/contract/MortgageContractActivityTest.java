/*
 * Robolectric test of the contract screen reached from the finance tab, where one tab lists
 * unsigned contracts and the other signed ones, and tapping an unsigned one opens its signing page
 * in WebViewActivity. The stub backend is reset first, and the tab lists and rows are read with
 * the helpers from IssueMortgageActivityTest.
 */
package com.belvoro.cssj.finance.mortgage.contract;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.finance.mortgage.contract.flags.MortgageContractCompletedFragment;
import com.belvoro.cssj.finance.mortgage.contract.flags.MortgageContractFragment;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.others.web.WebViewActivity;
import com.raltedor.utils.date.DateUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belvoro.cssj.finance.mortgage.issue.IssueMortgageActivityTest.row;
import static com.belvoro.cssj.finance.mortgage.issue.IssueMortgageActivityTest.signedInHome;
import static com.belvoro.cssj.finance.mortgage.issue.IssueMortgageActivityTest.tabList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MortgageContractActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void contractsAreListedBySigningAndOpenTheirPage() {
        Home_MainActivity home = signedInHome();
        home.findViewById(R.id.kurong_contract).performClick();
        MortgageContractActivity contracts = AppHost.open(home, MortgageContractActivity.class);
        RecyclerView unsigned = tabList(contracts, MortgageContractFragment.class);
        RecyclerView signed = tabList(contracts, MortgageContractCompletedFragment.class);
        // Both tabs load separately, so the test waits until each holds more than one row.
        AppHost.until(() -> unsigned.getAdapter().getItemCount() > 1 && signed.getAdapter().getItemCount() > 1);
        // The time is built with the app's own DateUtils from the same millisecond value, so the
        // expected text matches however that formatter renders it on the machine running the test.
        assertEquals("订单号：KR201905060001 | 合同状态：未签署 | 出资方： | 浙江车融资产管理有限公司 | "
                + DateUtils.getStrTime_ymd_hm(1557195600000L),
                String.join(" | ", AppHost.texts(row(unsigned, 0))));
        assertEquals("华晨宝马 宝马3系 2019款 320Li 时尚型", String.join(" | ", AppHost.texts(row(unsigned, 1))));
        // Only the order number and status texts of the signed row are compared.
        assertEquals("订单号：KR201903180002 | 合同状态：已签署", String.join(" | ", AppHost.texts(row(signed, 0)).subList(0, 2)));

        row(unsigned, 0).performClick();
        WebViewActivity page = AppHost.open(contracts, WebViewActivity.class);
        // The loaded URL joins the stub's base URL with the seeded contract's uuid and htid as
        // query parameters.
        assertEquals(AppHost.stub().baseUrl() + "yht_sign/index.html?uuid=u-0001&htid=HT-KR-20190507-01",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
