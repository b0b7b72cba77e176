/*
 * Tests the join application and the loan application, both reached from the home screen's join
 * entry. Flags on the seeded users decide the route: with investmentJoin cleared, dealer 2 gets an
 * offer dialog that leads to the join form, while a member gets a notice instead. For dealer 2
 * with juridicalPersonLoan cleared, the notice's negative button opens the loan form; for
 * 13800000001 that button is hidden. Photos are added through the shared step, and a confirmed
 * submit fetches an upload token, uploads the photos and then stores the application, whereas
 * incomplete forms and refused tokens store nothing.
 */
package com.belvoro.cssj.others.vip;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.others.web.WebViewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belvoro.cssj.others.ServicesSteps.addPhoto;
import static com.belvoro.cssj.others.ServicesSteps.confirm;
import static com.belvoro.cssj.others.ServicesSteps.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JoinVIPActivityTest {
    /**
     * The join form's eight photo grids, in the order photos are added; the last one gets
     * shop7.jpg, whose upload the first test looks up.
     */
    private static final int[] JOIN_GRIDS = {R.id.recycler_view, R.id.recycler_view2, R.id.recycler_view3, R.id.recycler_view4,
            R.id.recycler_view5, R.id.recycler_view6, R.id.recycler_view7, R.id.recycler_view8};

    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void appliesToJoinWithTheEightPhotos() {
        JoinVIPActivity join = open(notYetMember());
        join.findViewById(R.id.rightTv).performClick();
        WebViewActivity help = AppHost.open(join, WebViewActivity.class);
        // The title bar's right button opens the web page that explains joining, titled as this
        // assert expects.
        assertTrue(AppHost.screen(help).startsWith("WebViewActivity [招商加盟说明]"));

        // Agreeing takes the path that needs no invite code.
        join.findViewById(R.id.agree).performClick();
        for (int i = 0; i < JOIN_GRIDS.length; i++) {
            addPhoto(join, JOIN_GRIDS[i], "shop" + i + ".jpg");
        }
        ((EditText) join.findViewById(R.id.remarkEt)).setText("两个展厅");
        join.findViewById(R.id.submitBtn).performClick();
        confirm();
        AppHost.until(join::isFinishing);

        // Stored as id 1 for dealer 2 with parent 0. The part of outsideFull after the picture
        // host is the key of the uploaded file, and that file holds the bytes the photo step wrote
        // for shop7.jpg.
        JSONObject application = AppHost.stub().data.byId("zsjm_applications", 1);
        assertEquals(2, application.getIntValue("dealerId"));
        assertEquals(0, application.getIntValue("parentId"));
        assertEquals("两个展厅", application.getString("remark"));
        String key = application.getString("outsideFull").substring("http://pic.dealer-portal.example/".length());
        assertEquals("photo shop7.jpg", new String(AppHost.stub().data.first("files", "name", key).getBytes("bytes")));
        assertEquals("招商加盟申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberIsToldSoAndAnInviteeNeedsACode() {
        Home_MainActivity home = signedIn("13800000001");
        home.findViewById(R.id.zsjm).performClick();
        MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.getContentView().getText().toString().contains("您已通过招商加盟审核啦"));
        // For a member the notice hides its negative button, and no activity is started.
        assertEquals(View.GONE, notice.getActionButton(DialogAction.NEGATIVE).getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());

        JoinVIPActivity join = open(notYetMember());
        // Disagreeing enables the invite-code field. A submit with no code gets its own toast;
        // with a code but no photos, it gets the incomplete-form toast instead.
        join.findViewById(R.id.disagree).performClick();
        assertTrue("the code can be typed", join.findViewById(R.id.code).isEnabled());
        Dialog shown = ShadowDialog.getLatestDialog();
        join.findViewById(R.id.submitBtn).performClick();
        assertEquals("如果申请会员商，请输入加盟商邀请码", ShadowToast.getTextOfLatestToast());
        ((EditText) join.findViewById(R.id.code)).setText("1");
        join.findViewById(R.id.submitBtn).performClick();
        assertEquals("必填项不完整，请检查", ShadowToast.getTextOfLatestToast());
        // Neither refusal opened a dialog or asked for an upload token, so both stop before any
        // upload.
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertFalse(AppHost.stub().requests().contains("POST mobile/center/qiniu/get_token"));
    }

    @Test
    public void appliesForTheLoanWithItsPhotosAndAddress() {
        // With the loan flag cleared, dealer 2's member notice offers the loan form through its
        // negative button.
        AppHost.stub().data.first("users", "phone", "13800000002").put("juridicalPersonLoan", false);
        Home_MainActivity home = signedIn("13800000002");
        home.findViewById(R.id.zsjm).performClick();
        MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.getContentView().getText().toString().contains("您已通过招商加盟审核啦"));
        notice.getActionButton(DialogAction.NEGATIVE).performClick();
        VIPLoansActivity loans = AppHost.open(home, VIPLoansActivity.class);
        addPhoto(loans, R.id.recycler_view, "sales.jpg");
        // One photo of the two is not enough: the incomplete toast shows and no dialog opens.
        Dialog shown = ShadowDialog.getLatestDialog();
        loans.findViewById(R.id.submitBtn).performClick();
        assertEquals("必填项不完整，请检查", ShadowToast.getTextOfLatestToast());
        assertSame(shown, ShadowDialog.getLatestDialog());

        addPhoto(loans, R.id.recycler_view2, "scene.jpg");
        ((EditText) loans.findViewById(R.id.addressEt)).setText("杭州市西湖区文三路1号");
        loans.findViewById(R.id.submitBtn).performClick();
        confirm();
        AppHost.until(loans::isFinishing);

        // Stored for dealer 2 with the typed address and both photo URLs; spouseidcard stays null
        // because this form set none.
        JSONObject application = AppHost.stub().data.byId("frd_applications", 1);
        assertEquals(2, application.getIntValue("dealerId"));
        assertEquals("杭州市西湖区文三路1号", application.getString("contractaddress"));
        assertTrue(application.getString("salesparameter").startsWith("http"));
        assertTrue(application.getString("scenefull").startsWith("http"));
        assertNull(application.getString("spouseidcard"));
    }

    @Test
    public void aRefusedUploadTokenEndsTheJoinWithItsMessage() {
        JoinVIPActivity join = open(notYetMember());
        join.findViewById(R.id.agree).performClick();
        for (int i = 0; i < JOIN_GRIDS.length; i++) {
            addPhoto(join, JOIN_GRIDS[i], "shop" + i + ".jpg");
        }
        // The session ends on the server, which then refuses the upload token.
        AppHost.endSession();
        // The submit still asks for confirmation; once confirmed, the refused token shows the
        // upload-failure toast, leaves the form open and stores no application.
        join.findViewById(R.id.submitBtn).performClick();
        confirm();
        AppHost.until(() -> "上传图片失败，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(join.isFinishing());
        assertTrue(AppHost.stub().data.table("zsjm_applications").isEmpty());
    }

    @Test
    public void aRefusedUploadTokenEndsTheLoanApplicationWithItsMessage() {
        AppHost.stub().data.first("users", "phone", "13800000002").put("juridicalPersonLoan", false);
        Home_MainActivity home = signedIn("13800000002");
        home.findViewById(R.id.zsjm).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        VIPLoansActivity loans = AppHost.open(home, VIPLoansActivity.class);
        addPhoto(loans, R.id.recycler_view, "sales.jpg");
        addPhoto(loans, R.id.recycler_view2, "scene.jpg");
        ((EditText) loans.findViewById(R.id.addressEt)).setText("杭州市西湖区文三路1号");
        // The session ends on the server, which then refuses the upload token.
        AppHost.endSession();
        // As on the join form, the refusal comes only after the confirm, and the loan table stays
        // empty.
        loans.findViewById(R.id.submitBtn).performClick();
        confirm();
        AppHost.until(() -> "上传图片失败，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loans.isFinishing());
        assertTrue(AppHost.stub().data.table("frd_applications").isEmpty());
    }

    /** Dealer 2, verified, who has not joined yet. */
    private static Home_MainActivity notYetMember() {
        // Clearing investmentJoin on dealer 2's user row makes the join entry offer the join
        // instead of the member notice.
        AppHost.stub().data.first("users", "phone", "13800000002").put("investmentJoin", false);
        return signedIn("13800000002");
    }

    /** From the home screen's join entry, through its offer. */
    private static JoinVIPActivity open(Home_MainActivity home) {
        home.findViewById(R.id.zsjm).performClick();
        // Confirming the offer dialog is what starts the join form.
        confirm();
        return AppHost.open(home, JoinVIPActivity.class);
    }
}
