package com.belvoro.cssj.others.scan;

import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.personal.sub_account.SubAccountActivity;
import com.google.zxing.BarcodeFormat;
import com.raltedor.arouter.core.RouterManager;
import com.google.zxing.Result;
import com.zxing.library.utils.CaptureActivityHandler;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import static com.belvoro.cssj.others.ServicesSteps.confirm;
import static com.belvoro.cssj.others.ServicesSteps.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    private static final String DEALER_3 = "{\"dealerId\":3,\"dealerName\":\"新车商\"}";

    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void aScannedDealerCodeBecomesASubAccount() {
        ScanActivity scan = openScanner("13800000001");
        scanned(scan, DEALER_3);
        AppHost.until(scan::isFinishing);

        assertEquals("添加子账号成功", ShadowToast.getTextOfLatestToast());
        JSONObject sub = AppHost.stub().data.first("sub_accounts", "id", 3);
        assertEquals(1, sub.getIntValue("dealerCompanyId"));
        assertEquals(1, sub.getIntValue("dealerId"));
        assertEquals("王先生", sub.getString("person"));
        assertEquals("13800000003", sub.getString("phone"));
        JSONObject dealer = AppHost.stub().data.first("users", "dealerId", 3);
        assertEquals(2, dealer.getIntValue("type"));
        assertEquals(1, dealer.getIntValue("dealerCompanyId"));
    }

    @Test
    public void anotherCompanysSubAccountMovesOnlyWhenConfirmed() {
        scanned(openScanner("13800000002"), DEALER_3);
        AppHost.until(() -> AppHost.stub().data.first("sub_accounts", "id", 3) != null);

        ScanActivity scan = openScanner("13800000001");
        scanned(scan, DEALER_3);
        AppHost.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains("南方汽贸"));
        assertEquals(2, AppHost.stub().data.first("sub_accounts", "id", 3).getIntValue("dealerCompanyId"));
        confirm();
        AppHost.until(() -> AppHost.stub().data.first("sub_accounts", "id", 3).getIntValue("dealerCompanyId") == 1);
        assertEquals(1, AppHost.stub().data.table("sub_accounts").size());
    }

    @Test
    public void codesThatAreNotADealersOrAreACompanysOwnAddNobody() {
        ScanActivity scan = openScanner("13800000001");
        scanned(scan, "http://example.com/not-a-dealer");
        assertEquals("二维码验证失败", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
        assertFalse(AppHost.stub().requests().toString().contains("find_subaccounts_info"));

        scan = openScanner("13800000001");
        scanned(scan, "{\"dealerId\":2,\"dealerName\":\"南方汽贸\"}");
        AppHost.until(() -> "该车商是企业主账号，不能添加为子账号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppHost.stub().data.first("sub_accounts", "id", 2));
        assertFalse(scan.isFinishing());
    }

    /**
     * From the sub-accounts screen, whose add button opens the scanner. It is reached by the route
     * the personal tab (another job) takes.
     */
    private static ScanActivity openScanner(String phone) {
        Home_MainActivity home = signedIn(phone);
        RouterManager.getInstance().build("/personal/SubAccountActivity").navigation(home);
        SubAccountActivity accounts = AppHost.open(home, SubAccountActivity.class);
        accounts.findViewById(R.id.rightTv).performClick();
        return AppHost.open(accounts, ScanActivity.class);
    }

    /** The preview's surface comes up, the camera runs and decodes a QR code with this text. */
    private static void scanned(ScanActivity scan, String text) {
        SurfaceView preview = scan.findViewById(R.id.capture_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(holder);
        }
        Message.obtain(scan.getHandler(), CaptureActivityHandler.DECODE_SUCCEEDED,
                new Result(text, null, null, BarcodeFormat.QR_CODE)).sendToTarget();
        AppHost.settle();
    }
}
