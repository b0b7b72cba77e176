/*
 * Robolectric tests of the instalment flow, driven through the real screens against the AppHost
 * stub backend. Each test opens the list from a signed-in home and fills the application form. It
 * picks a product in ProductsActivity and hands that result back, attaches photos, then submits
 * and confirms. seed() resets the stub's data before every test, so instalment_orders starts with
 * its one seeded row and a new order gets id 2. Assertions read the stub's tables and request log
 * as well as the screens, so a refusal is shown both by its toast and by what never reached the
 * server.
 */
package com.belvoro.cssj.others.instalment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.others.instalment.flags.ConfirmFragment;
import com.raltedor.photoselector.PhotoPreviewActivity;
import com.raltedor.photoselector.config.PhotoPreviewConfig;
import com.raltedor.photoselector.entity.Photo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.belvoro.cssj.others.ServicesSteps.addPhoto;
import static com.belvoro.cssj.others.ServicesSteps.chooseCar;
import static com.belvoro.cssj.others.ServicesSteps.chooseItem;
import static com.belvoro.cssj.others.ServicesSteps.confirm;
import static com.belvoro.cssj.others.ServicesSteps.returnResult;
import static com.belvoro.cssj.others.ServicesSteps.signedIn;
import static com.belvoro.cssj.others.ServicesSteps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FenQiActivityTest {
    /**
     * AppHost.stub() is called once before the class runs and again with reset() before each test,
     * so every test starts from the same seeded data.
     */
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void appliesWithAProductAndPhotosAndReadsTheApplicationBack() throws Exception {
        Home_MainActivity home = signedIn("13800000001");
        FenQiActivity list = openList(home);
        // rightTv on the list screen starts the application form, which AppHost.open then hands
        // back as the running activity.
        list.findViewById(R.id.rightTv).performClick();
        FenQiApplyActivity apply = AppHost.open(list, FenQiApplyActivity.class);
        // Invoice 480000 against a loan of 200000 keeps the loan under the invoice price, the rule
        // the fourth test breaks.
        fill(apply, "480000", "200000");
        apply.findViewById(R.id.advance_years).performClick();
        // Item 2 of the term list is the 3-year term, as carHknx 3 in the saved order confirms.
        chooseItem(2);

        // The products that lend 200,000 over 3 years, with their monthly payment.
        apply.findViewById(R.id.advance_product).performClick();
        ProductsActivity products = AppHost.open(apply, ProductsActivity.class);
        RecyclerView rows = products.findViewById(R.id.recyclerView);
        AppHost.until(() -> AppHost.texts(rows).contains("长期低息贷"));
        assertTrue(AppHost.texts(rows).contains("新车分期贷"));
        // A product that is off sale must not be listed for the chosen amount and term.
        assertFalse(AppHost.texts(rows).contains("停售产品"));
        assertTrue(AppHost.texts(rows).contains("6,522.22元"));
        // Row 1 is 长期低息贷, saved below as productId 2.
        rows.getChildAt(1).performClick();
        // The product screen's result is delivered to the form by hand; without it product_name
        // would stay empty.
        returnResult(apply, products);
        assertEquals("长期低息贷", ((TextView) apply.findViewById(R.id.product_name)).getText().toString());

        // The local file is kept so its bytes can be compared with what the stub received.
        File id = addPhoto(apply, R.id.recycler_view, "id.jpg");
        addPhoto(apply, R.id.recycler_view3, "form.jpg");
        apply.findViewById(R.id.submitBtn).performClick();
        // Submitting only raises a confirmation; confirm() accepts it, and the form finishes once
        // the uploads and the order request succeed.
        confirm();
        AppHost.until(apply::isFinishing);

        // The seeded table already holds order 1, so the order just made is id 2.
        JSONObject order = AppHost.stub().data.byId("instalment_orders", 2);
        assertEquals(1, order.getIntValue("dealerId"));
        assertEquals("宝马 宝马5系 2019款 530Li 领先型", order.getString("carName"));
        assertEquals(2, order.getIntValue("productId"));
        assertEquals(3, order.getIntValue("carHknx"));
        assertEquals(0, order.getIntValue("orderStatus"));
        // The picture URL is the CDN prefix plus a file key; stripping the prefix gives the name
        // under which the stub's files table holds the uploaded bytes.
        String key = order.getString("myIdPic").substring("http://pic.cdn.example/".length());
        assertArrayEquals(java.nio.file.Files.readAllBytes(id.toPath()),
                AppHost.stub().data.first("files", "name", key).getBytes("bytes"));
        assertTrue(order.getString("khsqbPic").startsWith("http://pic.cdn.example/"));

        // Waiting in the first tab, and read back in full.
        list = openList(home);
        // A fresh list screen is opened so it loads the new order, which waits in the
        // ConfirmFragment tab.
        RecyclerView waiting = tab(list, ConfirmFragment.class).getView().findViewById(R.id.recyclerView);
        AppHost.until(() -> AppHost.texts(waiting).contains(order.getString("orderNumber")));
        // Child 0 is taken as the new order; the detail checks below would fail on any other.
        waiting.getChildAt(0).performClick();
        FenQiDetailActivity detail = AppHost.open(list, FenQiDetailActivity.class);
        AppHost.until(() -> AppHost.screen(detail).contains("6,522.22元"));
        String screen = AppHost.screen(detail);
        assertTrue(screen, screen.contains("宝马 宝马5系 2019款 530Li 领先型"));
        // 35 is the applicant age that fill() types.
        assertTrue(screen, screen.contains("200,000元") && screen.contains("3年") && screen.contains("35"));
        // One ID photo went into recycler_view, so the detail's photo list holds a single image.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void theFormRefusesWhatIsMissingBeforeAnyRequest() {
        FenQiActivity list = openList(signedIn("13800000001"));
        list.findViewById(R.id.rightTv).performClick();
        FenQiApplyActivity apply = AppHost.open(list, FenQiApplyActivity.class);

        // Products need the amount and the term first.
        apply.findViewById(R.id.advance_product).performClick();
        // The toast comes with no activity started, so the product screen is never opened without
        // both values.
        assertEquals("请先填写 “贷款金额” 和 “贷款年限”", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(apply).getNextStartedActivity());

        // A product chosen for one term is dropped when the term changes.
        fill(apply, "480000", "200000");
        apply.findViewById(R.id.advance_years).performClick();
        chooseItem(2);
        apply.findViewById(R.id.advance_product).performClick();
        ProductsActivity products = AppHost.open(apply, ProductsActivity.class);
        RecyclerView rows = products.findViewById(R.id.recyclerView);
        AppHost.until(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        returnResult(apply, products);
        apply.findViewById(R.id.advance_years).performClick();
        // Switching to item 3 clears the product chosen for the 3-year term.
        chooseItem(3);
        assertEquals("", ((TextView) apply.findViewById(R.id.product_name)).getText().toString());

        // No product and no photo: refused on the spot.
        Dialog shown = ShadowDialog.getLatestDialog();
        apply.findViewById(R.id.submitBtn).performClick();
        assertEquals("必填项不完整，请检查", ShadowToast.getTextOfLatestToast());
        // The same latest dialog before and after the click means no confirmation was raised.
        assertSame(shown, ShadowDialog.getLatestDialog());
        // No upload token was asked for, so the refusal came before any network step.
        assertFalse(AppHost.stub().requests().contains("POST mobile/center/qiniu/get_token"));
    }

    @Test
    public void aPhotoOpensInThePreviewWithTheOthersOfItsGroup() {
        FenQiActivity list = openList(signedIn("13800000001"));
        list.findViewById(R.id.rightTv).performClick();
        FenQiApplyActivity apply = AppHost.open(list, FenQiApplyActivity.class);
        addPhoto(apply, R.id.recycler_view, "id.jpg");
        File form = addPhoto(apply, R.id.recycler_view3, "form.jpg");

        // Position 0 of recycler_view3 is the form photo; the ID photo sits in the other list,
        // recycler_view.
        tap(apply.findViewById(R.id.recycler_view3), 0);
        Intent preview = shadowOf(apply).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets only the tapped group's photos: one, the form.jpg file, and not the ID
        // photo.
        List<Photo> shown = ((PhotoPreviewConfig) preview.getSerializableExtra("preview_config")).getSelectedImages();
        assertEquals(1, shown.size());
        assertEquals(form.getPath(), shown.get(0).getOriginalPath());
    }

    @Test
    public void aLoanAboveTheInvoicePriceIsRefusedByTheServer() {
        FenQiActivity list = openList(signedIn("13800000001"));
        list.findViewById(R.id.rightTv).performClick();
        FenQiApplyActivity apply = AppHost.open(list, FenQiApplyActivity.class);
        // An invoice of "." is accepted by the field but fails the amount format check at submit.
        fill(apply, ".", "200000");
        apply.findViewById(R.id.advance_years).performClick();
        chooseItem(0);
        apply.findViewById(R.id.advance_product).performClick();
        ProductsActivity products = AppHost.open(apply, ProductsActivity.class);
        RecyclerView rows = products.findViewById(R.id.recyclerView);
        AppHost.until(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        returnResult(apply, products);
        // Only the ID photo is added, and the server's answer below shows the form's own checks
        // pass with it.
        addPhoto(apply, R.id.recycler_view, "id.jpg");
        // A lone decimal point is no invoice price: refused before the confirmation.
        Dialog shown = ShadowDialog.getLatestDialog();
        apply.findViewById(R.id.submitBtn).performClick();
        assertEquals("金额格式不正确，请检查", ShadowToast.getTextOfLatestToast());
        assertSame(shown, ShadowDialog.getLatestDialog());
        ((EditText) apply.findViewById(R.id.advance_total_price)).setText("100000");
        apply.findViewById(R.id.submitBtn).performClick();
        confirm();

        // With invoice 100000 under the loan of 200000 the form submits, and the server's refusal
        // arrives as a toast.
        AppHost.until(() -> "贷款金额不能大于开票价格".equals(ShadowToast.getTextOfLatestToast()));
        // Only the seeded order remains, and the form stays open for correction.
        assertEquals(1, AppHost.stub().data.table("instalment_orders").size());
        assertFalse(apply.isFinishing());
    }

    @Test
    public void aRefusedUploadTokenEndsTheSubmitWithItsMessage() {
        FenQiActivity list = openList(signedIn("13800000001"));
        list.findViewById(R.id.rightTv).performClick();
        FenQiApplyActivity apply = AppHost.open(list, FenQiApplyActivity.class);
        fill(apply, "480000", "200000");
        apply.findViewById(R.id.advance_years).performClick();
        chooseItem(2);
        apply.findViewById(R.id.advance_product).performClick();
        ProductsActivity products = AppHost.open(apply, ProductsActivity.class);
        RecyclerView rows = products.findViewById(R.id.recyclerView);
        AppHost.until(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        returnResult(apply, products);
        addPhoto(apply, R.id.recycler_view, "id.jpg");
        // The session ends on the server, which then refuses the upload token.
        AppHost.endSession();
        apply.findViewById(R.id.submitBtn).performClick();
        confirm();
        // The submit stops at the token step: no order is added and the form stays open.
        AppHost.until(() -> "上传图片失败，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());
        assertEquals(1, AppHost.stub().data.table("instalment_orders").size());
    }

    /**
     * Opens the instalment list from the home screen's fenqi entry and returns it once started.
     */
    private static FenQiActivity openList(Home_MainActivity home) {
        home.findViewById(R.id.fenqi).performClick();
        return AppHost.open(home, FenQiActivity.class);
    }

    /**
     * Fills the car and the required text fields: car 9201 through chooseCar, then invoice price,
     * loan amount and an applicant age of 35.
     */
    private static void fill(FenQiApplyActivity apply, String invoice, String loan) {
        chooseCar(apply, R.id.chooseCar, 9201);
        ((EditText) apply.findViewById(R.id.advance_total_price)).setText(invoice);
        ((EditText) apply.findViewById(R.id.advance_payment_amount)).setText(loan);
        ((EditText) apply.findViewById(R.id.requestAgeEt)).setText("35");
    }

    /**
     * Returns the first fragment of the given type that the list's fragment manager holds, and
     * fails the test with the type's name when there is none.
     */
    private static <F extends Fragment> F tab(FenQiActivity list, Class<F> type) {
        List<Fragment> fragments = list.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }
}
