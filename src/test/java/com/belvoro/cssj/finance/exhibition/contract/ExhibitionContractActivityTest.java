package com.belvoro.cssj.finance.exhibition.contract;

import android.webkit.WebView;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.finance.exhibition.contract.flags.ExhibitionContractCompletedFragment;
import com.belvoro.cssj.finance.exhibition.contract.flags.ExhibitionContractFragment;
import com.belvoro.cssj.others.web.WebViewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.minute;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.moneyTab;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.open;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.page;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.tapRow;
import static com.belvoro.cssj.finance.exhibition.ExhibitionActivityTest.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExhibitionContractActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void listsTheContractsToSignAndSignedAndOpensOne() {
        ExhibitionContractActivity list = open(moneyTab(), R.id.exhibition_contract, ExhibitionContractActivity.class);
        AppHost.until(() -> view(list, "订单号：ZR202611260002") != null && view(list, "订单号：ZR202612110001") != null);
        assertEquals("[订单号：ZR202612110001, " + minute(1797040800000L) + ", 合同状态：未签署, 出资方：, 车商之家金融服务有限公司, "
                + "华晨宝马 宝马5系 2019款 530Li 领先型 M运动套装, 没有更多数据]", AppHost.texts(page(list, ExhibitionContractFragment.class)).toString());
        assertEquals("[订单号：ZR202611260002, " + minute(1795754400000L) + ", 合同状态：已签署, 出资方：, 车商之家金融服务有限公司, "
                        + "北京奔驰 C级 2019款 C 260 L 运动版, 一汽-大众奥迪 奥迪A4L 2019款 40 TFSI 时尚型, 没有更多数据]",
                AppHost.texts(page(list, ExhibitionContractCompletedFragment.class)).toString());
        tapRow(list, "订单号：ZR202612110001");
        WebViewActivity contract = AppHost.open(list, WebViewActivity.class);
        assertEquals(AppHost.stub().baseUrl() + "yht_sign/index.html?uuid=u-0001&htid=ZRHT202612120001",
                shadowOf((WebView) contract.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
