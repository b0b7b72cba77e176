/*
 * Robolectric tests of publishing a car source from IssueCarActivity, with photos taken from a
 * fake phone gallery and uploaded to the stub backend. seed() resets the stub and registers
 * Gallery as the MediaStore provider, and gallery(n) writes image files with a row each in it, so
 * PhotoPickerActivity lists them. openForm goes from the splash screen through sign-in and the
 * car-source tab to the chooser, then starts the form with IssueCarParams built from the stub's
 * types table. fill, pick, submit and the small view helpers drive the form as a user would, and
 * results of started activities are handed back with receiveResult. Checks compare the stub's
 * car_sources, files and request log with what was typed and picked.
 */
package com.belvoro.cssj.others.issue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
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
import com.belvoro.cssj.SplashActivity;
import com.belvoro.cssj.common.model.IssueCarParams;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.frags.CarSourceFragment;
import com.belvoro.cssj.others.choose.CarCategoryChooseActivity;
import com.raltedor.photoselector.PhotoPickerActivity;
import com.raltedor.photoselector.PhotoPreviewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IssueCarActivityTest {
    /**
     * Called once per class; seed() then resets the stub's data before each test.
     */
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
        // Each test registers a new Gallery, whose onCreate makes a new in-memory database, so
        // rows added in an earlier test are not listed.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
    }

    @Test
    public void publishesACarWithPhotosFromTheGallery() throws Exception {
        // Three photos, shots 0 to 2, each with a later DATE_ADDED than the one before.
        List<File> shots = gallery(3);
        // A 中规 type of the market's (not a parallel import): a discount against its guide price.
        IssueCarActivity issue = openForm(1001);
        fill(issue);
        // A discount of 2, which the saved car shows as 下2万.
        type(issue, R.id.inputEt, "2");
        issue.findViewById(R.id.voucherTv).performClick();
        choose("手续齐全");
        RecyclerView photos = issue.findViewById(R.id.recycler_view);
        // Grid positions 1 to 3 are the three photos, since 0 is the camera; the form shows them
        // plus its add cell, hence the count of 4.
        pick(issue, 1, 2, 3);
        AppHost.until(() -> photos.getAdapter().getItemCount() == 4);

        // The newest photo (the first one) is previewed and removed.
        tap(photos, 0);
        // The for-result intent is peeked before the preview opens, so the preview's result can be
        // matched to it below.
        Intent asked = shadowOf(issue).peekNextStartedActivityForResult().intent;
        PhotoPreviewActivity preview = AppHost.open(issue, PhotoPreviewActivity.class);
        // The preview shows the first of the three photos.
        assertEquals("PhotoPreviewActivity [1/3]: 1/3", AppHost.screen(preview));
        // rightImg removes the shown photo; going back returns the remaining list as the preview's
        // result.
        preview.findViewById(R.id.rightImg).performClick();
        preview.onBackPressed();
        shadowOf(issue).receiveResult(asked, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // Two photos and the add cell.
        assertEquals(3, photos.getAdapter().getItemCount());

        submit(issue);
        AppHost.until(issue::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> cars = AppHost.stub().data.table("car_sources");
        // The new car is the last row of car_sources.
        JSONObject car = cars.get(cars.size() - 1);
        // The checked fields are joined with spaces so that one comparison shows every mismatch;
        // quotePrice is compared as a whole number.
        assertEquals("1 1 false 1001 一汽奥迪 A4L 2024款 40 TFSI 时尚动感型 白色 黑色 现车 7天 手续齐全 南区 下2万 301800",
                car.getString("dealerId") + " " + car.getString("status") + " " + car.getString("parallelImport") + " " + car.getString("carTypeId") + " "
                        + car.getString("carName") + " " + car.getString("color") + " " + car.getString("interiorColor") + " "
                        + car.getString("carInStockString") + " " + car.getString("expiryTimeDescription") + " "
                        + car.getString("carProcedureName") + " " + car.getString("salesArea") + " "
                        + car.getString("differencePrice") + " " + car.getBigDecimal("quotePrice").intValue());
        // Two photos remain and are saved as shots 1 then 0, newest first, shot 2 having been
        // removed; each URL's last path segment is the key of its bytes in the stub's files table.
        String[] urls = car.getString("picUrl").split(",");
        assertEquals(2, urls.length);
        for (int i = 0; i < 2; i++) {
            String key = urls[i].substring(urls[i].lastIndexOf('/') + 1);
            assertArrayEquals(Files.readAllBytes(shots.get(1 - i).toPath()),
                    AppHost.stub().data.first("files", "name", key).getBytes("bytes"));
        }
    }

    @Test
    public void refusalsComeBeforeAnyRequest() {
        IssueCarActivity issue = openForm(101);
        fill(issue);
        // Requests made so far, so the last check shows the refusals sent nothing more.
        int asked = AppHost.stub().requests().size();
        // A discount past the guide price (31.9万) is refused and cleared.
        type(issue, R.id.inputEt, "40");
        // The refusal shows in the toast's own layout, whose text is in R.id.tv.
        assertEquals("优惠金额不超过指导价", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv)).getText());
        assertEquals("", ((EditText) issue.findViewById(R.id.inputEt)).getText().toString());
        // A lone decimal point is no number yet: nothing is worked out from it.
        type(issue, R.id.inputEt, ".");
        assertEquals("销售价：", ((TextView) issue.findViewById(R.id.salePrice)).getText().toString());

        // Clearing the interior colour leaves one required field empty.
        type(issue, R.id.colorInEt, "");
        issue.findViewById(R.id.commitBtn).performClick();
        AppHost.settle();
        assertEquals("必填项不能为空，请核实！", ShadowToast.getTextOfLatestToast());
        // No confirmation dialog is left showing, and the request count has not moved.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(asked, AppHost.stub().requests().size());
    }

    @Test
    public void thePickerTakesNineAtMost() throws Exception {
        // Ten photos, one more than the picker takes.
        gallery(10);
        IssueCarActivity issue = openForm(101);
        PhotoPickerActivity picker = openPicker(issue);
        // Positions 1 to 10 are all ten photos; checking the tenth is refused with a toast.
        for (int p = 1; p <= 10; p++) {
            check(picker, p);
        }
        assertEquals("最多只能选择9张图片", ShadowToast.getTextOfLatestToast());
        // The done button counts the nine that were taken.
        assertEquals("完成(9/9)", ((TextView) picker.findViewById(R.id.rightTv)).getText().toString());
        done(issue, picker);
        // Nine photos and no cell to add more.
        assertEquals(9, ((RecyclerView) issue.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedUploadStopsTheChainWithItsMessage() throws Exception {
        gallery(2);
        IssueCarActivity issue = openForm(101);
        fill(issue);
        pick(issue, 1, 2);
        // Binding port 0 gets a free loopback port; closing it leaves nothing listening there, so
        // a connection to it is refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        // The property points the upload at that port and is cleared in finally whatever the
        // outcome.
        System.setProperty("cssj.upload.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        try {
            submit(issue);
            AppHost.until(() -> "上传图片失败，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.clearProperty("cssj.upload.url");
        }
        // Counted after the failure; settle() then lets any pending work run, and the count must
        // not grow.
        int seeded = AppHost.stub().data.table("car_sources").size();
        AppHost.settle();
        // The token was asked for once and the add request was never sent, so the chain stopped at
        // the upload.
        assertEquals(1, AppHost.stub().requests().stream().filter(r -> r.endsWith("qiniu/get_token")).count());
        assertEquals(seeded, AppHost.stub().data.table("car_sources").size());
        assertFalse(AppHost.stub().requests().contains("POST mobile/v_2.0/with_company/car_source/add"));
        assertFalse(issue.isFinishing());
    }

    @Test
    public void aRefusedUploadTokenEndsTheSubmitWithItsMessage() throws Exception {
        gallery(1);
        IssueCarActivity issue = openForm(101);
        fill(issue);
        pick(issue, 1);
        // Rows before the submit, compared after the refusal.
        int seeded = AppHost.stub().data.table("car_sources").size();
        // The session ends on the server, which then refuses the upload token.
        AppHost.endSession();
        submit(issue);
        AppHost.until(() -> "上传图片失败，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(issue.isFinishing());
        assertEquals(seeded, AppHost.stub().data.table("car_sources").size());
    }

    /** Signed in, the car-source tab's publish entry leads to the chooser, which hands its car to the form. */
    private static IssueCarActivity openForm(int typeId) {
        // AppHost.launch() takes the system's permission screen for the next activity: passed over here.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash).getNextStartedActivity();
        AppHost.grantAsked(splash);
        Home_MainActivity home = AppHost.open(splash, Home_MainActivity.class);
        // Signs in after home is open, with the stub's seeded account.
        AppHost.signIn("13800000001", "123456");
        home.findViewById(R.id.bottom_source).performClick();
        AppHost.settle();
        // The car-source tab is looked up among home's fragments; get() throws if it is missing.
        CarSourceFragment tab = (CarSourceFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CarSourceFragment).findFirst().get();
        tab.getView().findViewById(R.id.rightTv).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Only the chooser's start is checked; its choice is built below from the types row
        // instead.
        assertEquals(CarCategoryChooseActivity.class.getName(), chooser.getComponent().getClassName());
        JSONObject type = AppHost.stub().data.first("types", "id", typeId);
        IssueCarParams params = new IssueCarParams();
        params.setCarTypeId(type.getInteger("id"));
        params.setCarSpecificationId(type.getInteger("carSpecificationId"));
        params.setCarSpecificationName(type.getString("carSpecificationName"));
        params.setPrice(type.getBigDecimal("price"));
        // carName joins sub-brand, series and type name with spaces, the form the saved carName
        // has in the first test.
        params.setCarName(type.getString("carSubBrandName") + " " + type.getString("carSeriesName") + " " + type.getString("name"));
        params.setSourceType(type.getInteger("sourceType"));
        return form(new Intent(home, IssueCarActivity.class).putExtra("params", params));
    }

    /** The form started with that intent, once it has its validities and vouchers. */
    public static IssueCarActivity form(Intent intent) {
        IssueCarActivity issue = Robolectric.buildActivity(IssueCarActivity.class, intent).setup().get();
        // The form asks the validities and vouchers apart; taps on their rows before then are ignored.
        AppHost.until(() -> ReflectionHelpers.getField(issue, "validityList") != null && ReflectionHelpers.getField(issue, "voucherList") != null);
        return issue;
    }

    /** Fills what the form requires: colours, stock, validity and sales area (handed back as the area screen does). */
    public static void fill(IssueCarActivity issue) {
        type(issue, R.id.colorOutEt, "白色");
        type(issue, R.id.colorInEt, "黑色");
        issue.findViewById(R.id.hasCarTv).performClick();
        // choose() clicks the entry in the list dialog that hasCarTv opened.
        choose("现车");
        issue.findViewById(R.id.validityTv).performClick();
        choose("7天");
        issue.findViewById(R.id.sellAreaTv).performClick();
        // The area screen is not run: its request intent is answered with result code 772 and
        // position 2, which the first test's car saves as 南区.
        shadowOf(issue).receiveResult(shadowOf(issue).getNextStartedActivityForResult().intent, 772,
                new Intent().putExtra("position", 2));
    }

    public static void submit(IssueCarActivity issue) {
        // commitBtn raises a MaterialDialog, and its positive button confirms the submit.
        issue.findViewById(R.id.commitBtn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The add cell, the camera permission granted, then the picker with the gallery listed. */
    private static PhotoPickerActivity openPicker(IssueCarActivity issue) {
        RecyclerView photos = issue.findViewById(R.id.recycler_view);
        // The last cell is the add cell, so tapping it starts picking.
        tap(photos, photos.getAdapter().getItemCount() - 1);
        // The camera permission asked on that tap is granted, after which the picker opens.
        AppHost.grantAsked(issue);
        PhotoPickerActivity picker = AppHost.open(issue, PhotoPickerActivity.class);
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        // More than one cell means gallery rows are listed beside the camera cell at 0.
        AppHost.until(() -> grid.getAdapter().getItemCount() > 1);
        return picker;
    }

    /** Picks the gallery's photos at these grid positions (0 is the camera) and hands them to the form. */
    private static void pick(IssueCarActivity issue, int... positions) {
        PhotoPickerActivity picker = openPicker(issue);
        for (int p : positions) {
            check(picker, p);
        }
        done(issue, picker);
    }

    private static void check(PhotoPickerActivity picker, int position) {
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        // RecyclerView binds holders only for rows it has laid out, so the row is scrolled to and
        // waited for before its checkbox is clicked.
        grid.scrollToPosition(position);
        AppHost.until(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.v_selected).performClick();
    }

    private static void done(IssueCarActivity issue, PhotoPickerActivity picker) {
        // The request is peeked before the picker closes, then the picker's result is delivered to
        // the form with receiveResult, matched to that request.
        Intent asked = shadowOf(issue).peekNextStartedActivityForResult().intent;
        picker.findViewById(R.id.rightTv).performClick();
        AppHost.until(picker::isFinishing);
        shadowOf(issue).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void type(IssueCarActivity issue, int id, String text) {
        ((EditText) issue.findViewById(id)).setText(text);
    }

    /** Clicks the item with this text in the list dialog that is showing. */
    private static void choose(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // settle() lets the dialog lay out its list before it is searched.
        AppHost.settle();
        View item = withText(root, text);
        // The matching TextView may not take clicks itself, so the nearest clickable ancestor,
        // such as its list row, is clicked.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    private static View withText(View v, String text) {
        // Depth-first search that returns the first TextView whose text is exactly equal, or null
        // when none is.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap on the grid cell at this position. */
    private static void tap(RecyclerView grid, int position) {
        AppHost.until(() -> grid.findViewHolderForAdapterPosition(position) != null);
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        // The cell's centre: a cell at left 200 with width 100 is tapped at x 250.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and then an UP 50 ms later at the same point, dispatched to the grid so its own
        // touch handling sees a tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle();
    }

    /** Puts n photos into the phone's gallery: files in DCIM/Camera, each with its MediaStore row. */
    private static List<File> gallery(int n) throws IOException {
        // DCIM/Camera under the public external storage directory.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = new File(dir, "IMG_2019010" + i + ".png");
            BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            // One red pixel at (i, i) makes each file's bytes differ, so an uploaded file can be
            // matched to its shot.
            image.setRGB(i, i, 0xFF0000);
            ImageIO.write(image, "png", f);
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
            row.put(MediaStore.Images.Media.DISPLAY_NAME, f.getName());
            row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // DATE_ADDED rises with i, so later shots are newer.
            row.put(MediaStore.Images.Media.DATE_ADDED, 1546300800L + i);
            // Inserted through the content resolver, which reaches Gallery under
            // MediaStore.AUTHORITY.
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            files.add(f);
        }
        return files;
    }

    /** The phone's media store, as far as the gallery's images go: one SQLite table they are queried from. */
    public static class Gallery extends ContentProvider {
        /**
         * Made in onCreate and kept for this provider's lifetime.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path creates an in-memory database.
            db = SQLiteDatabase.create(null);
            db.execSQL("create table images (_id integer primary key autoincrement, _data text, _display_name text,"
                    + " mime_type text, date_added integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every URI is served from the one images table, with the caller's projection,
            // selection and sort order passed straight through.
            return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the given URI with the new row id appended as its last segment.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return db.delete("images", selection, selectionArgs);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return db.update("images", values, selection, selectionArgs);
        }
    }
}
