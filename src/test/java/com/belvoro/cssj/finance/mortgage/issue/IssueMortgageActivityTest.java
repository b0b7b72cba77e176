/*
 * Robolectric tests that drive a whole mortgage request from the finance tab to the form, through
 * the vehicles screen and one car screen per vehicle, photo picking and submit, then back to the
 * list and the detail screen, with the results checked in the stub backend's tables. Results pass
 * between screens through giveBack, which needs the intent peeked when that screen was asked for,
 * so each such open is preceded by a peek. The other mortgage and contract tests reuse the static
 * helpers here. Every test resets the stub and registers the Gallery provider before gallery()
 * fills it.
 */
package com.belvoro.cssj.finance.mortgage.issue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.common.model.RxEntity;
import com.belvoro.cssj.finance.mortgage.MortgageActivity;
import com.belvoro.cssj.finance.mortgage.detail.MortgageDetailActivity;
import com.belvoro.cssj.finance.mortgage.flags.MortgageConfirmFragment;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.others.choose.CarCategoryChooseActivity;
import com.belvoro.cssj.others.issue.IssueCarActivityTest;
import com.raltedor.http.rxjava.bus.RxBus;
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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IssueMortgageActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
        // The gallery provider is created under MediaStore's authority so that gallery()'s inserts
        // and the photo picker's query both go to it.
        Robolectric.buildContentProvider(IssueCarActivityTest.Gallery.class).create(MediaStore.AUTHORITY);
    }

    @Test
    public void appliesWithTwoVehiclesThenListsAndReadsIt() throws Exception {
        // With three photos the picker shows shots 2, 1 and 0 at positions 1, 2 and 3, so
        // pick(form, 3) gives the receivable photo shots.get(0), vehicle 1's photo 1 is
        // shots.get(2) and vehicle 2's photo 2 is shots.get(1), as asserted below.
        List<File> shots = gallery(3);
        Home_MainActivity home = signedInHome();
        MortgageActivity orders = fromMoneyTab(home);
        orders.findViewById(R.id.rightTv).performClick();
        IssueMortgageActivity form = AppHost.open(orders, IssueMortgageActivity.class);

        form.findViewById(R.id.chooseCars).performClick();
        // The request intent is peeked before the screen is opened so that giveBack can answer
        // that exact request.
        Intent askedCars = shadowOf(form).peekNextStartedActivityForResult().intent;
        MortgageVehicleActivity vehicles = AppHost.open(form, MortgageVehicleActivity.class);
        // Prices are per car: 2 × 319000 = 638000 for this vehicle, whose 440000 stays under 70%
        // of it, which is 446600.
        addVehicle(vehicles, 101, "2", "319000", "440000", 1);
        addVehicle(vehicles, 201, "1", "450000", "300000", 2);
        AppHost.settle();
        assertEquals("MortgageVehicleActivity [待库融车型]: 待库融车型 | + 添加 | 宝马华晨宝马宝马3系2019款 320Li 时尚型"
                + " | 丰田进口丰田埃尔法2019款 3.5L 四驱豪华版 | 保存", AppHost.screen(vehicles));
        vehicles.findViewById(R.id.saveAll).performClick();
        giveBack(form, askedCars, vehicles);
        // The form sums the returned vehicles: 638000 + 450000 = 1088000 purchase and 440000 +
        // 300000 = 740000 requested.
        assertEquals("1088000", text(form, R.id.advance_total_price));
        assertEquals("740000", text(form, R.id.advance_payment_amount));

        type(form, R.id.bankPersonName, "华东车行");
        type(form, R.id.bankNumber, "6222020000000001");
        type(form, R.id.bankName, "工商银行杭州分行");
        pick(form, 3);
        confirm(form, R.id.submitBtn);
        // Submit sends uploads and the order asynchronously, so the test waits for the form to
        // finish before reading the toast.
        AppHost.until(form::isFinishing);
        assertEquals("库融申请已提交", ShadowToast.getTextOfLatestToast());

        List<JSONObject> stored = AppHost.stub().data.table("mortgage_orders");
        // The new order is the last row of the table.
        JSONObject order = stored.get(stored.size() - 1);
        assertEquals("1 1 1088000 740000 华东车行", order.getString("dealerId") + " " + order.getString("status") + " "
                + order.getString("purchaseSumMoney") + " " + order.getString("mortgageSumMoney") + " " + order.getString("accountName"));
        JSONArray cars = order.getJSONArray("carTypes");
        assertEquals(2, cars.size());
        assertUpload(order.getString("receivableAccountPic"), shots.get(0));
        assertUpload(cars.getJSONObject(0).getString("carContractPic"), shots.get(2));
        assertUpload(cars.getJSONObject(1).getString("carContractPic"), shots.get(1));

        // Back on the finance tab, the request is the newest of those being handled.
        orders = fromMoneyTab(home);
        RecyclerView list = tabList(orders, MortgageConfirmFragment.class);
        // The three rows are the new request's header and its two vehicle rows.
        AppHost.until(() -> list.getAdapter().getItemCount() >= 3);
        assertEquals("订单号：" + order.getString("orderNumber") + " | 审核中 | " + order.getString("addTime")
                + " | 采购金额： | 1,088,000元 | 库融金额： | 740,000元", String.join(" | ", AppHost.texts(row(list, 0))));
        assertEquals("华晨宝马 宝马3系 2019款 320Li 时尚型", String.join(" | ", AppHost.texts(row(list, 1))));
        assertEquals("进口丰田 埃尔法 2019款 3.5L 四驱豪华版", String.join(" | ", AppHost.texts(row(list, 2))));

        row(list, 0).performClick();
        MortgageDetailActivity detail = AppHost.open(orders, MortgageDetailActivity.class);
        // The wait covers both cars, and settling afterwards lets the rest of the detail bind
        // before the screen text is read.
        AppHost.until(() -> ((RecyclerView) detail.findViewById(R.id.cars)).getAdapter().getItemCount() == 2);
        AppHost.settle();
        assertEquals("MortgageDetailActivity [库融详情]: 库融详情 | 订单号： | " + order.getString("orderNumber")
                + " | 状态： | 审核中 | 申请时间： | " + order.getString("addTime")
                + " | 采购总额(元)： | 1,088,000元 | 库融总额(元)： | 740,000元 | 收款户名： | 华东车行"
                + " | 收款账号： | 6222020000000001 | 开户银行： | 工商银行杭州分行 | 备注： | 应收账款凭证 | 库融车型"
                + " | 华晨宝马 宝马3系 2019款 320Li 时尚型 | 数量： | 2 | 采购金额： | 638,000元 | 库融金额： | 440,000元"
                + " | 进口丰田 埃尔法 2019款 3.5L 四驱豪华版 | 数量： | 1 | 采购金额： | 450,000元 | 库融金额： | 300,000元", AppHost.screen(detail));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aRefusedUploadTokenEndsTheSubmitWithItsMessage() throws Exception {
        gallery(1);
        MortgageActivity orders = fromMoneyTab(signedInHome());
        orders.findViewById(R.id.rightTv).performClick();
        IssueMortgageActivity form = AppHost.open(orders, IssueMortgageActivity.class);
        form.findViewById(R.id.chooseCars).performClick();
        Intent askedCars = shadowOf(form).peekNextStartedActivityForResult().intent;
        MortgageVehicleActivity vehicles = AppHost.open(form, MortgageVehicleActivity.class);
        addVehicle(vehicles, 101, "2", "319000", "440000", 1);
        AppHost.settle();
        vehicles.findViewById(R.id.saveAll).performClick();
        giveBack(form, askedCars, vehicles);
        type(form, R.id.bankPersonName, "华东车行");
        type(form, R.id.bankNumber, "6222020000000001");
        type(form, R.id.bankName, "工商银行杭州分行");
        pick(form, 1);
        // The count is taken before submit, so that the refused upload can be shown to write no
        // order.
        int stored = AppHost.stub().data.table("mortgage_orders").size();
        // The session ends on the server, which then refuses the upload token.
        AppHost.endSession();
        confirm(form, R.id.submitBtn);
        AppHost.until(() -> "上传图片失败，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        // The form stays open and the orders table keeps its size.
        assertFalse(form.isFinishing());
        assertEquals(stored, AppHost.stub().data.table("mortgage_orders").size());
    }

    /** On the vehicles screen: + 添加, the car as the chooser hands it over, amounts, a contract photo, confirmed. */
    private static void addVehicle(MortgageVehicleActivity vehicles, int typeId, String count, String price,
                                   String payment, int photo) throws Exception {
        vehicles.findViewById(R.id.rightTv).performClick();
        // Peeked so that the car screen's result can later be given to this request.
        Intent asked = shadowOf(vehicles).peekNextStartedActivityForResult().intent;
        IssueMortgageCarActivity car = AppHost.open(vehicles, IssueMortgageCarActivity.class);
        AppHost.settle();
        car.findViewById(R.id.chooseCar).performClick();
        // Only the start of the chooser is checked, and choose() then sends what the chooser would
        // send, so the chooser itself never runs.
        assertEquals(CarCategoryChooseActivity.class.getName(), shadowOf(car).getNextStartedActivity().getComponent().getClassName());
        choose(typeId);
        // The wait ends once the car screen shows the chosen car.
        AppHost.until(() -> text(car, R.id.advance_carInfo).length() > 0);
        type(car, R.id.advance_carAmount, count);
        type(car, R.id.advance_total_price, price);
        type(car, R.id.advance_payment_amount, payment);
        pick(car, photo);
        confirm(car, R.id.submitBtn);
        giveBack(vehicles, asked, car);
    }

    /** What CarTypeChooseActivity sends for a finance form (Constance.CURRENT_ISSUE "requestAdvance"). */
    static void choose(int typeId) {
        // The event's brand, sub-brand, series and type fields are copied from the stub's types
        // row with this id, and callers send it only after the car screen is open and chooseCar
        // was clicked.
        JSONObject type = AppHost.stub().data.first("types", "id", typeId);
        RxEntity rx = new RxEntity();
        rx.setCarBrandsId(type.getIntValue("carBrandId"));
        rx.setCarBrandsName(type.getString("carBrandName"));
        rx.setCarSubBrandId(type.getIntValue("carSubBrandId"));
        rx.setCarSubBrandName(type.getString("carSubBrandName"));
        rx.setCarSeriesId(type.getIntValue("carSeriesId"));
        rx.setCarSeriesName(type.getString("carSeriesName"));
        rx.setCarTypeId(type.getIntValue("id"));
        rx.setCarTypeName(type.getString("name"));
        RxBus.getInstance().send(rx);
    }

    /** Dealer 1 signed in, on the finance tab. */
    public static Home_MainActivity signedInHome() {
        Home_MainActivity home = AppHost.launch();
        // Dealer 1's phone and password, and the same password that ForgotPasswordActivityTest
        // shows being replaced.
        AppHost.signIn("13800000001", "123456");
        home.findViewById(R.id.bottom_money).performClick();
        // Settling lets the finance tab draw before its buttons are clicked.
        AppHost.settle();
        return home;
    }

    public static MortgageActivity fromMoneyTab(Home_MainActivity home) {
        home.findViewById(R.id.kurong_request).performClick();
        return AppHost.open(home, MortgageActivity.class);
    }

    /** The list of the pager's tab that this fragment class shows. */
    public static RecyclerView tabList(Activity screen, Class<? extends Fragment> tab) {
        // get() throws when no fragment of that class has been added, so the pager must have
        // created the tab first.
        Fragment f = ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments().stream()
                .filter(tab::isInstance).findFirst().get();
        return f.getView().findViewById(R.id.recyclerView);
    }

    public static View row(RecyclerView list, int position) {
        // Scrolling makes the list bind the position, since an unbound position has no holder, and
        // binding a load-more row is what asks for the next page.
        list.scrollToPosition(position);
        AppHost.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the button, then OK in the confirmation it shows. */
    static void confirm(Activity screen, int button) {
        screen.findViewById(button).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Waits until `from` has finished and hands its result to `to`, as the system does: through a
     * parcel, so `to` gets copies of the objects, not the ones `from` keeps (and may still change).
     */
    private static void giveBack(Activity to, Intent asked, Activity from) {
        AppHost.until(from::isFinishing);
        // Writing the result intent into a parcel and reading it back copies it, and the position
        // must be reset to 0 before reading.
        Parcel parcel = Parcel.obtain();
        shadowOf(from).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        shadowOf(to).receiveResult(asked, shadowOf(from).getResultCode(), Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    /** The photo grid's add cell, the camera allowed, the gallery's photo at this position picked. */
    static void pick(Activity screen, int position) {
        RecyclerView photos = screen.findViewById(R.id.recycler_view);
        // The add cell is the grid's last item.
        tap(photos, photos.getAdapter().getItemCount() - 1);
        // The phone asks for the camera once; granted, it is held by the next screens.
        if (shadowOf(screen).getLastRequestedPermission() != null) {
            AppHost.grantAsked(screen);
        }
        Intent asked = shadowOf(screen).peekNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = AppHost.open(screen, PhotoPickerActivity.class);
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        // The picker loads asynchronously, and the wait lasts until the position exists.
        AppHost.until(() -> grid.getAdapter().getItemCount() > position);
        // Clicking v_selected marks that photo, and rightTv confirms the choice.
        row(grid, position).findViewById(R.id.v_selected).performClick();
        picker.findViewById(R.id.rightTv).performClick();
        giveBack(screen, asked, picker);
        // Two items are the picked photo and the add cell, so pick expects a screen that holds no
        // photo yet.
        AppHost.until(() -> photos.getAdapter().getItemCount() == 2);
    }

    private static void tap(RecyclerView grid, int position) {
        View cell = row(grid, position);
        // The centre is taken in the grid's own frame because getLeft and getTop are relative to
        // the parent.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point form a tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle();
    }

    private static void assertUpload(String url, File shot) throws Exception {
        // The stored file is named after the last path segment of the upload URL.
        String key = url.substring(url.lastIndexOf('/') + 1);
        assertArrayEquals(Files.readAllBytes(shot.toPath()), AppHost.stub().data.first("files", "name", key).getBytes("bytes"));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** n photos in the phone's gallery, the newest first in the picker (position 1; 0 is the camera). */
    static List<File> gallery(int n) throws Exception {
        // The files go to DCIM/Camera in the test's external storage.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = new File(dir, "IMG_2019050" + i + ".png");
            BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            // One red pixel at (i, i) gives each image different bytes, so assertUpload can tell
            // which shot was uploaded.
            image.setRGB(i, i, 0xFF0000);
            ImageIO.write(image, "png", f);
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
            row.put(MediaStore.Images.Media.DISPLAY_NAME, f.getName());
            row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // DATE_ADDED grows with i, so the last file created is the newest and comes first in
            // the picker.
            row.put(MediaStore.Images.Media.DATE_ADDED, 1556000000L + i);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            files.add(f);
        }
        return files;
    }
}
