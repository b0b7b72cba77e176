/*
 * Covers sending supplementary papers for an advance order. The supplement list opens from the
 * money tab, the order's row opens the update form, and a photo and an explanation are given
 * before the submit is confirmed. The first test checks that order 13 stores the explanation and a
 * supplementPic naming an uploaded file. The second ends the session first and checks that the
 * form stays open and no explanation is stored.
 */
package com.belvoro.cssj.finance.advances.supplement.update;

import android.provider.MediaStore;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.finance.advances.supplement.AdvancesSupplementActivity;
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
import static com.belvoro.cssj.home.frags.MoneyFragmentTest.moneyTab;
import static com.belvoro.cssj.home.frags.MoneyFragmentTest.open;
import static com.belvoro.cssj.personal.storage.StorageActivityTest.tapRow;
import static com.belvoro.cssj.personal.storage.StorageActivityTest.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SupplementUpdateActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
        // Before every test a gallery provider is registered under the MediaStore authority so the
        // photo pick has a provider to query.
        Robolectric.buildContentProvider(IssueCarActivityTest.Gallery.class).create(MediaStore.AUTHORITY);
    }

    @Test
    public void sendsPapersWithAPhotoForAnOrderUnderReview() throws Exception {
        photo("IMG_20261204.png");
        AdvancesSupplementActivity list = open(moneyTab("13800000001"), R.id.advance_supplement, AdvancesSupplementActivity.class);
        AppHost.until(() -> textView(list, "订单号：DZ202611100013") != null);
        tapRow(list, "订单号：DZ202611100013");
        SupplementUpdateActivity form = AppHost.open(list, SupplementUpdateActivity.class);
        // The order's price, 319,000, showing means the form has its data before the photo is
        // picked.
        AppHost.until(() -> textView(form, "319,000") != null);
        pick(form, R.id.recycler_view);
        ((EditText) form.findViewById(R.id.remark)).setText("补充营业执照");
        // This form submits from submitBtn, not from the rightTv the other advance forms use.
        confirm(form.findViewById(R.id.submitBtn));
        AppHost.until(form::isFinishing);
        assertEquals("补充资料已提交", ShadowToast.getTextOfLatestToast());
        JSONObject order = AppHost.stub().data.byId("dealer_car_orders", 13);
        assertEquals("补充营业执照", order.getString("supplementExplain"));
        // supplementPic must name a file the stub stored.
        assertNotNull(AppHost.stub().data.first("files", "name", order.getString("supplementPic")));
    }

    @Test
    public void aRefusedUploadTokenEndsTheSubmitWithItsMessage() throws Exception {
        photo("IMG_20261206.png");
        AdvancesSupplementActivity list = open(moneyTab("13800000001"), R.id.advance_supplement, AdvancesSupplementActivity.class);
        AppHost.until(() -> textView(list, "订单号：DZ202611100013") != null);
        tapRow(list, "订单号：DZ202611100013");
        SupplementUpdateActivity form = AppHost.open(list, SupplementUpdateActivity.class);
        AppHost.until(() -> textView(form, "319,000") != null);
        pick(form, R.id.recycler_view);
        ((EditText) form.findViewById(R.id.remark)).setText("补充营业执照");
        // The session ends on the server, which then refuses the upload token.
        AppHost.endSession();
        confirm(form.findViewById(R.id.submitBtn));
        AppHost.until(() -> "上传图片失败，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // The explanation key is absent from order 13 altogether, not merely empty.
        assertFalse(AppHost.stub().data.byId("dealer_car_orders", 13).containsKey("supplementExplain"));
    }
}
