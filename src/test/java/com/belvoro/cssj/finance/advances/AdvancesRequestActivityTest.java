/*
 * Tests the advance request form end to end from the home activity's money tab: choosing a car
 * type, filling count, total price and advance amount, picking a contract photo from the gallery
 * and confirming. The first test follows a submitted order into the backend's tables and uploaded
 * files, then the list, the detail and a long-press delete. The second checks each refusal before
 * any request is sent, and the third ends the session so the upload token is refused. The public
 * static helpers build each step for other tests too.
 */
package com.belvoro.cssj.finance.advances;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.finance.advances.detail.AdvancesDetailActivity;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.others.choose.CarCategoryChooseActivity;
import com.belvoro.cssj.others.issue.IssueCarActivityTest;
import com.raltedor.photoselector.PhotoPickerActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import static com.belvoro.cssj.home.frags.MoneyFragmentTest.moneyTab;
import static com.belvoro.cssj.home.frags.MoneyFragmentTest.open;
import static com.belvoro.cssj.personal.storage.StorageActivityTest.tapRow;
import static com.belvoro.cssj.personal.storage.StorageActivityTest.textView;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvancesRequestActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
        // A fresh gallery provider under the MediaStore authority, so rows inserted by photo() are
        // the ones the picker lists.
        Robolectric.buildContentProvider(IssueCarActivityTest.Gallery.class).create(MediaStore.AUTHORITY);
    }

    @Test
    public void appliesWithAPhotoThenReadsAndDeletesTheOrder() throws Exception {
        File contract = photo("IMG_20261201.png");
        // The home activity on its money tab for this phone number.
        Home_MainActivity home = moneyTab("13800000001");
        AdvancesRequestActivity form = form(home);
        chooseCar(form, 101);
        // 500000 is within 80% of 638000, which is 510400, so the form accepts it.
        fill(form, "2", "638000", "500000");
        pick(form, R.id.recycler_view1);
        confirm(form.findViewById(R.id.submitBtn));
        // The submit runs asynchronously; the form finishing marks its end.
        AppHost.until(form::isFinishing);
        assertEquals("垫资申请已提交", ShadowToast.getTextOfLatestToast());
        List<JSONObject> orders = AppHost.stub().data.table("dealer_car_orders");
        JSONObject order = orders.get(orders.size() - 1);
        // All checked fields are joined into one string: dealer 1, type 101, count 2, total,
        // advance, a 50000.00 deposit and status 1.
        assertEquals("1 101 2 638000 500000 50000.00 1", order.getString("dealerId") + " " + order.getString("carTypeId") + " "
                + order.getString("amount") + " " + order.getString("totalPrice") + " " + order.getString("paymentAmount") + " "
                + order.getString("deposit") + " " + order.getString("status"));
        // The contracts column holds the uploaded file's name; its stored bytes must equal the
        // picked photo's.
        assertArrayEquals(Files.readAllBytes(contract.toPath()),
                AppHost.stub().data.first("files", "name", order.getString("contracts")).getBytes("bytes"));

        // In the list again, the order is being handled; its detail shows what was applied for.
        String number = order.getString("orderNumber");
        AdvancesActivity list = open(home, R.id.advance_request, AdvancesActivity.class);
        AppHost.until(() -> textView(list, "订单号：" + number) != null);
        tapRow(list, "订单号：" + number);
        AdvancesDetailActivity detail = AppHost.open(list, AdvancesDetailActivity.class);
        // The total shows grouped by thousands once the detail has loaded.
        AppHost.until(() -> "638,000".equals(((TextView) detail.findViewById(R.id.advance_total_price)).getText().toString()));
        String screen = AppHost.screen(detail);
        // The screen text is the failure message, so a mismatch shows the whole screen.
        assertTrue(screen, screen.contains("车辆信息 | 华晨宝马 宝马3系 2019款 320Li 时尚型 | 颜色 | 配置 | 数量 | 2 | 购车总价 | 638,000"
                + " | 定金 | 垫资金额 | 500,000 | 保证金 | 50,000 | 利息 | 申请时间 | 刚刚 | 供货商"));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_view1)).getAdapter().getItemCount());

        // A long press deletes it.
        View row = textView(list, "订单号：" + number);
        // Climbs from the order number's text view to the row itself, the RecyclerView's direct
        // child, which takes the long press.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The row leaves the list once the delete has been done.
        AppHost.until(() -> textView(list, "订单号：" + number) == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The order is gone from the backend too.
        assertNull(AppHost.stub().data.first("dealer_car_orders", "orderNumber", number));
    }

    @Test
    public void theFormIsRefusedOnEachMissingFieldAndPastEightyPercentBeforeAnyRequest() throws Exception {
        photo("IMG_20261202.png");
        AdvancesRequestActivity form = form(moneyTab("13800000001"));
        View submit = form.findViewById(R.id.submitBtn);
        // Fields are filled but no car type is chosen yet, so the first refusal toast appears.
        fill(form, "1", "319000", "255200");
        submit.performClick();
        assertEquals("必填项不完整，请检查", ShadowToast.getTextOfLatestToast());
        chooseCar(form, 101);
        submit.performClick();
        // Without a contract photo.
        assertEquals(2, ShadowToast.shownToastCount());
        pick(form, R.id.recycler_view1);
        // Blanks one field at a time, taps submit and restores it: three more toasts, making five.
        for (int id : new int[]{R.id.advance_carAmount, R.id.advance_total_price, R.id.advance_payment_amount}) {
            EditText field = form.findViewById(id);
            String value = field.getText().toString();
            field.setText("");
            submit.performClick();
            field.setText(value);
        }
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("必填项不完整，请检查", ShadowToast.getTextOfLatestToast());

        // 80% of 319000 is 255200.
        fill(form, "1", "319000", "255200.01");
        // One cent over the 80% limit is answered by a dialog, not a toast.
        submit.performClick();
        assertEquals("垫资金额不超过购车价格的80%", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        fill(form, "1", "319000", "255200");
        // Exactly 80% passes and reaches the confirmation, which is left unanswered.
        submit.performClick();
        assertEquals("确定提交垫资申请？", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        AppHost.settle();
        // No request went to the submit path or to anything named qiniu, so the refusals above all
        // happened before any request.
        assertTrue(AppHost.stub().requests().stream().noneMatch(r -> r.contains("deale_order_submit") || r.contains("qiniu")));
    }

    @Test
    public void aRefusedUploadTokenEndsTheSubmitWithItsMessage() throws Exception {
        photo("IMG_20261207.png");
        AdvancesRequestActivity form = form(moneyTab("13800000001"));
        chooseCar(form, 101);
        fill(form, "2", "638000", "500000");
        pick(form, R.id.recycler_view1);
        // Order count before the submit, to show that none is added.
        int orders = AppHost.stub().data.table("dealer_car_orders").size();
        // The session ends on the server, which then refuses the upload token.
        AppHost.endSession();
        // Confirming starts the upload, whose token request the backend now refuses.
        confirm(form.findViewById(R.id.submitBtn));
        AppHost.until(() -> "上传图片失败，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        // The form stays open and no order is written.
        assertFalse(form.isFinishing());
        assertEquals(orders, AppHost.stub().data.table("dealer_car_orders").size());
    }

    /** The list's 申请 opens the form. */
    public static AdvancesRequestActivity form(Home_MainActivity home) {
        // The money tab's advance_request entry opens the list, and its rightTv opens the form.
        AdvancesActivity list = open(home, R.id.advance_request, AdvancesActivity.class);
        list.findViewById(R.id.rightTv).performClick();
        return AppHost.open(list, AdvancesRequestActivity.class);
    }

    /** 选择车型 opens the car chooser, whose last step posts the chosen type on the RxBus. */
    public static void chooseCar(AdvancesRequestActivity form, int typeId) {
        form.findViewById(R.id.chooseCar).performClick();
        // The chooser is only checked as started for a result; it is never run.
        assertEquals(CarCategoryChooseActivity.class.getName(),
                shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // AppHost.sendCarType delivers the type directly and waits until the car info text is
        // filled.
        AppHost.sendCarType(typeId, type -> ((TextView) form.findViewById(R.id.advance_carInfo)).length() > 0);
    }

    private static void fill(AdvancesRequestActivity form, String amount, String total, String payment) {
        ((EditText) form.findViewById(R.id.advance_carAmount)).setText(amount);
        ((EditText) form.findViewById(R.id.advance_total_price)).setText(total);
        ((EditText) form.findViewById(R.id.advance_payment_amount)).setText(payment);
    }

    /** Clicks the view, then OK in the dialog it shows. */
    public static void confirm(View button) {
        button.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** A photo in the phone's gallery (a file in DCIM/Camera with its MediaStore row). */
    public static File photo(String name) throws IOException {
        // DCIM/Camera under the public external storage; mkdirs does nothing when it already
        // exists.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File f = new File(dir, name);
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        // A red pixel at x = name length makes names of different lengths give different bytes; a
        // name of 40 characters or more puts the pixel outside the 40-pixel width and setRGB
        // throws.
        image.setRGB(name.length(), 0, 0xFF0000);
        ImageIO.write(image, "png", f);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, f.getName());
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // MediaStore keeps DATE_ADDED in seconds, while lastModified gives milliseconds.
        row.put(MediaStore.Images.Media.DATE_ADDED, f.lastModified() / 1000);
        // The insert reaches the gallery provider that seed() registers.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return f;
    }

    /** The grid's add cell, the camera granted, the gallery's first photo picked and handed back. */
    public static void pick(Activity form, int gridId) {
        RecyclerView grid = form.findViewById(gridId);
        // The add cell is the grid's last item, so its position is the count minus one.
        int before = grid.getAdapter().getItemCount();
        tap(grid, before - 1);
        // Grants what the tap asked for before the picker opens.
        AppHost.grantAsked(form);
        // Peek rather than take, so the started intent stays for AppHost.open; it is kept to pair
        // the result with the request.
        Intent asked = shadowOf(form).peekNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = AppHost.open(form, PhotoPickerActivity.class);
        RecyclerView photos = picker.findViewById(R.id.rv_photos);
        // Position 1 is the photo this helper picks; waits until its holder is bound.
        AppHost.until(() -> photos.findViewHolderForAdapterPosition(1) != null);
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.v_selected).performClick();
        // rightTv confirms the choice and finishes the picker with its result.
        picker.findViewById(R.id.rightTv).performClick();
        AppHost.until(picker::isFinishing);
        // The picker's result is handed to the form by hand, against the intent the form started.
        shadowOf(form).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // One photo more in the grid means the result was applied.
        AppHost.until(() -> grid.getAdapter().getItemCount() == before + 1);
    }

    /** A finger's tap on the grid cell at this position. */
    private static void tap(RecyclerView grid, int position) {
        AppHost.until(() -> grid.findViewHolderForAdapterPosition(position) != null);
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        // The cell's centre in the grid's own coordinates, where its touch events arrive.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A real down and up, 50 ms apart, so the grid's own touch handling runs rather than a
        // click listener.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle();
    }
}
