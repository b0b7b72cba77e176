/*
 * Robolectric tests of the exhibition-financing flow, started from the money tab, plus static
 * helpers that other tests can reuse. Child screens are not started by Robolectric. The test
 * builds each one from the intent its parent recorded, drives it, and then hands its result back
 * to the parent through a Parcel. The first test submits a request with two vehicles and reads it
 * back from the list and the detail screen. The second checks each form rule by its toast or
 * dialog and counts backend requests to prove none was sent. The third ends the session before an
 * upload and checks that no file is stored.
 */
package com.belvoro.cssj.finance.exhibition;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.finance.exhibition.detail.ExhibitionDetailActivity;
import com.belvoro.cssj.finance.exhibition.flags.ExhibitionCompletedFragment;
import com.belvoro.cssj.finance.exhibition.flags.ExhibitionFragment;
import com.belvoro.cssj.finance.exhibition.issue.ExhibitionVehicleActivity;
import com.belvoro.cssj.finance.exhibition.issue.IssueExhibitionActivity;
import com.belvoro.cssj.finance.exhibition.issue.IssueExhibitionCarActivity;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.others.choose.CarCategoryChooseActivity;
import com.raltedor.photoselector.PhotoPickerActivity;
import com.raltedor.photoselector.entity.Photo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExhibitionActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void appliesWithTwoVehiclesThenSeesTheRequestAndItsDetail() throws IOException {
        Home_MainActivity home = moneyTab();
        ExhibitionActivity list = open(home, R.id.exhibition_request, ExhibitionActivity.class);
        list.findViewById(R.id.rightTv).performClick();
        IssueExhibitionActivity form = AppHost.open(list, IssueExhibitionActivity.class);

        form.findViewById(R.id.chooseCars).performClick();
        // The form asked for a result; the test takes that recorded intent and builds the vehicle
        // list from it itself.
        ShadowActivity.IntentForResult askedCars = shadowOf(form).getNextStartedActivityForResult();
        ExhibitionVehicleActivity cars = Robolectric.buildActivity(ExhibitionVehicleActivity.class, askedCars.intent).setup().get();
        // Both cars reuse this one contract file, so the stored upload can be compared to its
        // bytes.
        File contract = photo("contract.png", 0xFF0000);
        // The first car is 2 at 300000 each with 480000 financed; the second is 1 at 330000 with
        // 260000 financed.
        addCar(cars, 1, "2", "300000", "480000", contract);
        addCar(cars, 2, "1", "330000", "260000", contract);
        // The vehicle list shows each car once (the display name joins brand, sub-brand, series and type).
        AppHost.until(() -> ((RecyclerView) cars.findViewById(R.id.recyclerView)).getChildCount() == 2);
        assertEquals("[奔驰北京奔驰C级2019款 C 260 L 运动版, 奥迪一汽-大众奥迪奥迪A4L2019款 40 TFSI 时尚型]",
                AppHost.texts(cars.findViewById(R.id.recyclerView)).toString());
        cars.findViewById(R.id.saveAll).performClick();
        // Saving with cars in the list finishes it; the result then has to be passed to the form
        // by hand.
        assertTrue(cars.isFinishing());
        result(cars, form, askedCars);
        // The purchase total is 2×300000 + 1×330000 = 930000, and the financed total is 480000 +
        // 260000 = 740000.
        assertEquals("930000", text(form, R.id.advance_total_price));
        assertEquals("740000", text(form, R.id.advance_payment_amount));
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.cars)).getAdapter().getItemCount());

        ((EditText) form.findViewById(R.id.remark)).setText("元旦车展");
        confirm(form, R.id.submitBtn);
        // The form finishes only after the request succeeds, so this waits for the whole submit.
        AppHost.until(form::isFinishing);
        assertEquals("展融申请提交成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> orders = AppHost.stub().data.table("exhibition_orders");
        // The new request is the last row of exhibition_orders.
        JSONObject order = orders.get(orders.size() - 1);
        // dealerId 1 comes from the dealer signed in by moneyTab; status 1 and both car types are
        // stored with the totals and the remark.
        assertEquals("1 1 930000 740000 元旦车展 2", order.getString("dealerId") + " " + order.getString("status") + " "
                + order.getString("purchaseSumMoney") + " " + order.getString("exhibitionSumMoney") + " "
                + order.getString("exhibitionRemake") + " " + order.getJSONArray("carTypes").size());
        // The contract key names a row in the files table, whose bytes must be exactly those of
        // the photo file.
        String key = order.getJSONArray("carTypes").getJSONObject(1).getString("carContractPic");
        assertArrayEquals(Files.readAllBytes(contract.toPath()), AppHost.stub().data.first("files", "name", key).getBytes("bytes"));

        // Into the list again from the money tab: the request is under review, and its detail holds both cars.
        ExhibitionActivity again = open(home, R.id.exhibition_request, ExhibitionActivity.class);
        String number = "订单号：" + order.getString("orderNumber");
        // Waits for both pages: the new order's number on one, and the completed page's
        // end-of-list text on the other.
        AppHost.until(() -> view(again, number) != null && AppHost.texts(page(again, ExhibitionCompletedFragment.class)).contains("没有更多数据"));
        assertTrue(AppHost.texts(page(again, ExhibitionFragment.class)).contains(number));
        // The completed page holds one seeded order; the amounts use grouping, for example
        // 330,000元.
        assertEquals("[订单号：ZR202610150003, " + minute(1792040400000L) + ", 状态：, 已完成, 采购总额：, 330,000元, 展期总额：, 260,000元, "
                + "一汽-大众奥迪 奥迪A4L 2019款 40 TFSI 时尚型, 没有更多数据]", AppHost.texts(page(again, ExhibitionCompletedFragment.class)).toString());
        tapRow(again, number);
        ExhibitionDetailActivity detail = AppHost.open(again, ExhibitionDetailActivity.class);
        AppHost.until(() -> ((RecyclerView) detail.findViewById(R.id.cars)).getChildCount() == 2);
        // The detail dump lists purchase per car as count × price, for example 2 × 300000 =
        // 600,000元.
        assertEquals("ExhibitionDetailActivity [展融详情]: 展融详情 | 订单号： | " + order.getString("orderNumber")
                        + " | 状态： | 待审核 | 申请时间： | " + minute(order.getLongValue("addTime")) + " | 采购总额： | 930,000元 | 展期总额： | 740,000元"
                        + " | 备注： | 元旦车展 | 展融车型"
                        + " | 北京奔驰 C级 2019款 C 260 L 运动版 | 数量： | 2 | 采购金额： | 600,000元 | 展融金额： | 480,000元"
                        + " | 一汽-大众奥迪 奥迪A4L 2019款 40 TFSI 时尚型 | 数量： | 1 | 采购金额： | 330,000元 | 展融金额： | 260,000元",
                AppHost.screen(detail));
    }

    @Test
    public void theFormsRefuseMissingPartsBeforeAnyRequest() throws IOException {
        ExhibitionActivity list = open(moneyTab(), R.id.exhibition_request, ExhibitionActivity.class);
        list.findViewById(R.id.rightTv).performClick();
        IssueExhibitionActivity form = AppHost.open(list, IssueExhibitionActivity.class);
        // The form loads apply_list twice while opening; waiting for both means the request count
        // taken next is stable.
        AppHost.until(() -> AppHost.stub().requests().stream().filter(r -> r.endsWith("exhibition_order_extends/apply_list")).count() == 2);
        // The baseline count; the last assertion compares against it to show that no rule check
        // reached the backend.
        int asked = AppHost.stub().requests().size();
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.submitBtn).performClick();
        assertEquals("必填项不完整，请检查", ShadowToast.getTextOfLatestToast());
        // The same latest dialog means the empty form showed no confirmation, only the toast.
        assertSame(before, ShadowDialog.getLatestDialog());

        form.findViewById(R.id.chooseCars).performClick();
        ExhibitionVehicleActivity cars = Robolectric.buildActivity(ExhibitionVehicleActivity.class,
                shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        cars.findViewById(R.id.saveAll).performClick();
        assertEquals("无车型数据，请先添加车型！", ShadowToast.getTextOfLatestToast());
        // An empty vehicle list refuses to save and stays open.
        assertFalse(cars.isFinishing());

        cars.findViewById(R.id.rightTv).performClick();
        IssueExhibitionCarActivity car = Robolectric.buildActivity(IssueExhibitionCarActivity.class,
                shadowOf(cars).getNextStartedActivityForResult().intent).setup().get();
        chooseCar(car, 1);
        type(car, R.id.advance_carAmount, "2");
        type(car, R.id.advance_total_price, "300000");
        // showPrice shows count × unit price: 2 × 300000 = 600000.
        assertEquals("600000", text(car, R.id.showPrice));
        type(car, R.id.advance_payment_amount, "480000");
        // No contract photo yet.
        car.findViewById(R.id.submitBtn).performClick();
        assertEquals("必填项不完整，请检查", ShadowToast.getTextOfLatestToast());
        pickPhotos(car, photo("contract.png", 0xFF0000));
        type(car, R.id.advance_carAmount, "21");
        // Above 20 cars, showPrice shows the limit text instead of a price.
        assertEquals("同款车型不超过20台", text(car, R.id.showPrice));
        car.findViewById(R.id.submitBtn).performClick();
        assertEquals("展融业务目前最大支持同款车型不超过20台", ShadowToast.getTextOfLatestToast());
        type(car, R.id.advance_carAmount, "2");
        // 80% of 600000 is 480000: one yuan more is refused with the rule's dialog.
        type(car, R.id.advance_payment_amount, "480001");
        car.findViewById(R.id.submitBtn).performClick();
        // Going over 80% shows the rule in a dialog, not a toast.
        MaterialDialog rule = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("展融金额不超过购车价格的80%", rule.getContentView().getText().toString());
        // Settles pending work so that any request the checks might send would be counted.
        AppHost.settle();
        assertEquals(asked, AppHost.stub().requests().size());
    }

    @Test
    public void aRefusedUploadTokenEndsTheSubmitWithItsMessage() throws IOException {
        ExhibitionActivity list = open(moneyTab(), R.id.exhibition_request, ExhibitionActivity.class);
        list.findViewById(R.id.rightTv).performClick();
        IssueExhibitionActivity form = AppHost.open(list, IssueExhibitionActivity.class);
        form.findViewById(R.id.chooseCars).performClick();
        ExhibitionVehicleActivity cars = Robolectric.buildActivity(ExhibitionVehicleActivity.class,
                shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        cars.findViewById(R.id.rightTv).performClick();
        IssueExhibitionCarActivity car = Robolectric.buildActivity(IssueExhibitionCarActivity.class,
                shadowOf(cars).getNextStartedActivityForResult().intent).setup().get();
        chooseCar(car, 1);
        type(car, R.id.advance_carAmount, "2");
        type(car, R.id.advance_total_price, "300000");
        type(car, R.id.advance_payment_amount, "480000");
        pickPhotos(car, photo("contract.png", 0xFF0000));
        // The file count before the submit; it must stay the same when the upload token is
        // refused.
        int files = AppHost.stub().data.table("files").size();
        // The session ends on the server, which then refuses the upload token.
        AppHost.endSession();
        confirm(car, R.id.submitBtn);
        AppHost.until(() -> "上传图片失败，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed upload leaves the car form open.
        assertFalse(car.isFinishing());
        assertEquals(files, AppHost.stub().data.table("files").size());
    }

    /** The app from its launcher, signed in as dealer 1 (finance level 6), on the money tab. */
    public static Home_MainActivity moneyTab() {
        // Dealer 1's phone number is used to sign in, as the comment above says.
        Home_MainActivity home = AppHost.launch();
        AppHost.signIn("13800000001", "123456");
        home.findViewById(R.id.bottom_money).performClick();
        // The money tab's entries are inflated after the click, so this waits until the entry
        // exists.
        AppHost.until(() -> home.findViewById(R.id.exhibition_request) != null);
        return home;
    }

    /** Taps the money tab's entry and starts the screen it leads to. */
    public static <T extends Activity> T open(Home_MainActivity home, int entry, Class<T> cls) {
        home.findViewById(entry).performClick();
        // AppHost.open starts the activity that the click asked for.
        return AppHost.open(home, cls);
    }

    /**
     * Adds a vehicle from the list's "+ 添加": the car chosen (handed back on the bus as the car
     * chooser does), count, unit price, financed amount and the contract photo; the form's result
     * goes back to the list.
     */
    private static void addCar(ExhibitionVehicleActivity cars, int typeId, String count, String price, String finance, File contract) {
        cars.findViewById(R.id.rightTv).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(cars).getNextStartedActivityForResult();
        // The car form is built from the intent the vehicle list recorded, like the other child
        // screens.
        IssueExhibitionCarActivity car = Robolectric.buildActivity(IssueExhibitionCarActivity.class, asked.intent).setup().get();
        chooseCar(car, typeId);
        type(car, R.id.advance_carAmount, count);
        type(car, R.id.advance_total_price, price);
        type(car, R.id.advance_payment_amount, finance);
        pickPhotos(car, contract);
        confirm(car, R.id.submitBtn);
        // The form finishes only after its photo upload and save, so the result is read once it is
        // finishing.
        AppHost.until(car::isFinishing);
        result(car, cars, asked);
    }

    /** What `from` set as its result reaches `to`, through a parcel as between processes' activities. */
    public static void result(Activity from, Activity to, ShadowActivity.IntentForResult asked) {
        Parcel parcel = Parcel.obtain();
        // Writing the result Intent into a Parcel and reading it back makes every extra go through
        // real parcelling. An extra that cannot be parcelled fails here, as it would between
        // processes.
        shadowOf(from).getResultIntent().writeToParcel(parcel, 0);
        // The read position must be rewound to 0 after writing, or createFromParcel would read
        // past the data.
        parcel.setDataPosition(0);
        shadowOf(to).receiveResult(asked.intent, shadowOf(from).getResultCode(), Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    /** The car row opens the car chooser, which sends the type chosen on the bus. */
    private static void chooseCar(IssueExhibitionCarActivity car, int typeId) {
        car.findViewById(R.id.chooseCar).performClick();
        // Tapping the car row must start the car chooser. The chosen type does not come back from
        // it; it is sent on the bus.
        assertEquals(CarCategoryChooseActivity.class.getName(), shadowOf(car).getNextStartedActivity().getComponent().getClassName());
        // Sends the type id and waits until the car info text ends with that type's name.
        AppHost.sendCarType(typeId, type -> text(car, R.id.advance_carInfo).endsWith(type.getString("name")));
    }

    /** The add cell asks for the camera, the picker opens and hands back these photos. */
    public static void pickPhotos(Activity car, File... files) {
        RecyclerView grid = car.findViewById(R.id.recycler_view);
        // The add cell is the grid's last item, so its position is getItemCount() − 1.
        tap(grid, grid.getAdapter().getItemCount() - 1);
        // Permission is granted only when the screen asked for one, so the helper also works once
        // access is already held.
        if (shadowOf(car).getLastRequestedPermission() != null) {
            AppHost.grantAsked(car);
        }
        ShadowActivity.IntentForResult asked = shadowOf(car).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), asked.intent.getComponent().getClassName());
        ArrayList<Photo> photos = new ArrayList<>();
        for (File f : files) {
            photos.add(Photo.with(f.getAbsolutePath()));
        }
        // The picker's answer arrives as RESULT_OK with the chosen files under the selected_photos
        // extra.
        shadowOf(car).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("selected_photos", photos));
    }

    public static File photo(String name, int colour) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes six bytes: 0x89, 'P', 'N', 'G', then the low two bytes of the colour. For
        // 0xFF0000 those two are 0x00 and 0x00. The same name overwrites the earlier file.
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) colour, (byte) (colour >> 8)});
        return f;
    }

    /** Clicks the button, then OK in the confirmation it shows. */
    public static void confirm(Activity a, int button) {
        a.findViewById(button).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** A time as the stand-in writes it (to the minute), and a date as the lists show one. */
    public static String minute(long millis) {
        // Uses the default locale and time zone, the same ones the app formats with when it shows
        // the time.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The same date formatting without the time of day.
     */
    public static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A finger's tap on the grid cell at this position. */
    public static void tap(RecyclerView grid, int position) {
        // Waits until the cell at this position is bound, since the grid may not be laid out yet.
        AppHost.until(() -> grid.findViewHolderForAdapterPosition(position) != null);
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the grid, so the centre is computed in the grid's own
        // coordinates, where its touch events are dispatched.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN then an UP at the same point, 50 ms apart, reaches the grid's touch handling like
        // a real tap, not only the cell's click listener.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Settles the work the tap started, such as a permission request or a started activity.
        AppHost.settle();
    }

    /** The view of the activity's tab page that this fragment class shows. */
    public static View page(FragmentActivity a, Class<? extends Fragment> cls) {
        // Returns the first fragment of that class, even if more than one matches.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails with the fragment's class name when no page of that class exists.
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** Clicks the list row that shows this text. */
    public static void tapRow(Activity a, String text) {
        View v = view(a, text);
        // Climbs from the matching text to the ancestor whose parent is the RecyclerView, which is
        // the row itself, and clicks that row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    public static TextView view(Activity a, String text) {
        // Searches the whole window, dialogs excepted, from the decor view down.
        return view(a.getWindow().getDecorView(), text);
    }

    private static TextView view(View v, String text) {
        // Depth-first in child order; the first TextView whose whole text equals the argument
        // wins, and it returns null when there is none.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = view(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
