/*
 * Drives the deposit-guarantee flow between two seeded dealer accounts, switching the signed-in
 * account on one home screen. A buyer asks for a car through its detail screen. The seller then
 * picks that intention, sets price, deposit, remark and a contract photo, and both accounts see
 * the new order. Other tests check that empty required fields stop each form before any question
 * or request, that a second intention on the same car is refused, and that a refused upload token
 * leaves the seller's choice unsent. The static helpers navigate, fill fields, find rows by text,
 * scroll lists, attach photos through the picker and compare uploads byte for byte.
 */
package com.belvoro.cssj.finance.deposit;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.finance.deposit.choice.ChoiceBuyerActivity;
import com.belvoro.cssj.finance.deposit.choice.IntentionChoiceActivity;
import com.belvoro.cssj.finance.deposit.choice.IntentionDetailActivity;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.sources.CarSourceDetailActivity;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.photoselector.entity.Photo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DepositActivityTest {
    /**
     * The seeded seller and buyer accounts. Each test signs them in by turn on the same home
     * screen.
     */
    public static final String SELLER = "13800000001";
    public static final String BUYER = "13800000002";
    /**
     * Car names exactly as the lists show them, used to find rows.
     */
    private static final String BMW = "华晨宝马 宝马3系 2019款 320Li 时尚型";
    private static final String ALPHARD = "进口丰田 埃尔法 2019款 3.5L 四驱豪华版";

    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        // The stub is reset before every test, so the intention and order counts asserted below
        // start from the seeded data.
        AppHost.stub().reset();
    }

    @Test
    public void aBuyersIntentionChosenByTheSellerBecomesAnOrderBothSee() throws IOException {
        Home_MainActivity home = AppHost.launch();
        AppHost.signIn(BUYER, "123456");
        // The request form opens from the detail of car source 1401.
        DepositRequestActivity request = request(home, 1401);
        type(request, R.id.carNumberEt, "2");
        type(request, R.id.buyRemarkEt, "要白色");
        // confirm clicks commit, answers the question and waits for the form to close.
        confirm(request);
        assertEquals("意向已提交，请等待卖家确认", ShadowToast.getTextOfLatestToast());

        // The buyer's tab lists the car he waits on and opens what he asked for.
        IntentionActivity mine = intentions(home);
        // seen scrolls the list until the waiting status appears.
        seen(mine, "待卖家确认");
        tapRow(mine, "待卖家确认");
        IntentionDetailActivity asked = AppHost.open(mine, IntentionDetailActivity.class);
        // What he asked for and the car with its seller come in two answers, in either order.
        AppHost.until(() -> "华东车行".equals(text(asked, R.id.saleCompanyName)) && "要白色".equals(text(asked, R.id.buyRemark)));
        // Both texts are read in one go once the wait above has seen both answers.
        assertEquals("2 " + BMW, text(asked, R.id.carNumber) + " " + text(asked, R.id.carName));

        AppHost.signIn(SELLER, "123456");
        IntentionActivity theirs = intentions(home);
        ((TabLayout) theirs.findViewById(R.id.tabLayout)).getTabAt(1).select();
        seen(theirs, BMW);
        tapRow(theirs, BMW);
        IntentionChoiceActivity choice = AppHost.open(theirs, IntentionChoiceActivity.class);
        seen(choice, "南方汽贸");
        tapRow(choice, "南方汽贸");
        ChoiceBuyerActivity buyer = AppHost.open(choice, ChoiceBuyerActivity.class);
        assertEquals("南方汽贸 要白色", text(buyer, R.id.buyCompanyName) + " " + text(buyer, R.id.buyRemark));
        type(buyer, R.id.salePriceEt, "285000");
        type(buyer, R.id.dingjinEt, "20000");
        type(buyer, R.id.saleRemarkEt, "一周内发车");
        // The photo file is kept so its bytes can be compared with what the stub stored.
        File contract = photo(1);
        addPhotos(buyer, buyer.findViewById(R.id.recycler_view3), contract);
        confirm(buyer);
        assertEquals("已选择该买家，等待买家添加定金", ShadowToast.getTextOfLatestToast());
        JSONObject order = AppHost.stub().data.first("guarantee_orders", "carSourceId", 1401);
        // The new order links buyer 2 and seller 1 for 2 cars at 285000 with a deposit of 20000.
        // tradingStatus 30010 is compared as stored.
        assertEquals("2 1 2 285000 20000 30010 一周内发车", order.getString("buyerDealerId") + " " + order.getString("salerDealerId")
                + " " + order.getString("carNum") + " " + order.getString("finallyPrice") + " " + order.getString("deposit")
                + " " + order.getString("tradingStatus") + " " + order.getString("salerRemark"));
        assertUploaded(order.getString("salerProductUrl"), contract);

        // Both sides find the order in their lists, waiting for the deposit.
        DepositOrdersActivity sold = orders(home);
        ((TabLayout) sold.findViewById(R.id.tabLayout)).getTabAt(1).select();
        seen(sold, order.getString("orderNum"));
        assertEquals("待买家添加定金", rowText(sold, order.getString("orderNum"), R.id.status));
        // Signing back in as the buyer shows the same order from the other side.
        AppHost.signIn(BUYER, "123456");
        DepositOrdersActivity bought = orders(home);
        seen(bought, order.getString("orderNum"));
        assertEquals("待买家添加定金 华东车行", rowText(bought, order.getString("orderNum"), R.id.status)
                + " " + rowText(bought, order.getString("orderNum"), R.id.saleCompanyName));
    }

    @Test
    public void emptyRequiredFieldsAreRefusedBeforeAnyRequest() {
        Home_MainActivity home = AppHost.launch();
        AppHost.signIn(BUYER, "123456");
        DepositRequestActivity request = request(home, 1401);
        // A blank car count is refused on the request form.
        refused(request, "车辆台数不能为空，请核实！");

        DepositOrdersActivity orders = orders(home);
        seen(orders, "DB202612100001");
        // The seeded order DB202612100001 opens the payment form, which refuses a missing receipt.
        tapRow(orders, "DB202612100001");
        com.belvoro.cssj.finance.deposit.payment.AddDepositPaymentActivity pay =
                AppHost.open(orders, com.belvoro.cssj.finance.deposit.payment.AddDepositPaymentActivity.class);
        refused(pay, "必填项定金凭证为空，请核实！");

        AppHost.signIn(SELLER, "123456");
        IntentionActivity intentions = intentions(home);
        ((TabLayout) intentions.findViewById(R.id.tabLayout)).getTabAt(1).select();
        seen(intentions, ALPHARD);
        tapRow(intentions, ALPHARD);
        IntentionChoiceActivity choice = AppHost.open(intentions, IntentionChoiceActivity.class);
        seen(choice, "新车商");
        tapRow(choice, "新车商");
        ChoiceBuyerActivity buyer = AppHost.open(choice, ChoiceBuyerActivity.class);
        type(buyer, R.id.salePriceEt, "520000");
        // A price without a deposit is refused on the choice form.
        refused(buyer, "必填项定金为空，请核实！");
        AppHost.settle();
        // No request starting with POST mobile/guarantee was recorded for any of the refused
        // forms.
        assertEquals(0, AppHost.stub().requests().stream().filter(r -> r.startsWith("POST mobile/guarantee")).count());
    }

    @Test
    public void aSecondIntentionOnTheSameCarWaitsForTheFirst() {
        Home_MainActivity home = AppHost.launch();
        AppHost.signIn(BUYER, "123456");
        DepositRequestActivity first = request(home, 1401);
        type(first, R.id.carNumberEt, "1");
        confirm(first);
        // The same car is asked for again while the first intention is still pending.
        DepositRequestActivity second = request(home, 1401);
        type(second, R.id.carNumberEt, "2");
        // The click and the OK are made by hand because confirm would wait for a close that never
        // comes.
        second.findViewById(R.id.commitBtn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.until(() -> "您已对该车源发起过意向，请等待卖家确认".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        // Only the first intention is stored for car 1401.
        assertEquals(1, AppHost.stub().data.where("guarantee_intentions", i -> i.getIntValue("carSourceId") == 1401).size());
    }

    @Test
    public void aRefusedUploadTokenEndsTheBuyerChoiceWithItsMessage() throws IOException {
        Home_MainActivity home = AppHost.launch();
        AppHost.signIn(SELLER, "123456");
        IntentionActivity intentions = intentions(home);
        ((TabLayout) intentions.findViewById(R.id.tabLayout)).getTabAt(1).select();
        seen(intentions, ALPHARD);
        tapRow(intentions, ALPHARD);
        IntentionChoiceActivity choice = AppHost.open(intentions, IntentionChoiceActivity.class);
        seen(choice, "新车商");
        tapRow(choice, "新车商");
        ChoiceBuyerActivity buyer = AppHost.open(choice, ChoiceBuyerActivity.class);
        type(buyer, R.id.salePriceEt, "520000");
        type(buyer, R.id.dingjinEt, "50000");
        addPhotos(buyer, buyer.findViewById(R.id.recycler_view3), photo(1));
        // The session ends on the server, which then refuses the upload token.
        AppHost.endSession();
        // Submitted by hand for the same reason: the form stays open on failure.
        buyer.findViewById(R.id.commitBtn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.until(() -> "上传图片失败，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(buyer.isFinishing());
        // The table still holds its 2 rows, so no order was added.
        assertEquals(2, AppHost.stub().data.table("guarantee_orders").size());
    }

    /** A car's detail, as the car-source lists open it, and its guarantee entry (申请担保). */
    public static DepositRequestActivity request(Home_MainActivity home, int sourceId) {
        // Goes through the router path with the sourceId extra, as the lists do, then takes the
        // activity that was started.
        RouterManager.getInstance().build("/sources/CarSourceDetailActivity").withInt("sourceId", sourceId).navigation(home);
        CarSourceDetailActivity car = AppHost.open(home, CarSourceDetailActivity.class);
        // The danbao button on the car detail starts the request form.
        car.findViewById(R.id.danbao).performClick();
        return AppHost.open(car, DepositRequestActivity.class);
    }

    /** The personal tab's guarantee entry (定金担保). */
    public static DepositActivity deposit(Home_MainActivity home) {
        // bottom_client switches home to the personal tab. The entry is looked up again once it
        // exists.
        home.findViewById(R.id.bottom_client).performClick();
        AppHost.until(() -> home.findViewById(R.id.myOrderDeposit) != null);
        home.findViewById(R.id.myOrderDeposit).performClick();
        return AppHost.open(home, DepositActivity.class);
    }

    public static IntentionActivity intentions(Home_MainActivity home) {
        DepositActivity deposit = deposit(home);
        // Both the intention list and the order list are reached through the guarantee screen.
        deposit.findViewById(R.id.yixiang).performClick();
        return AppHost.open(deposit, IntentionActivity.class);
    }

    public static DepositOrdersActivity orders(Home_MainActivity home) {
        DepositActivity deposit = deposit(home);
        deposit.findViewById(R.id.order).performClick();
        return AppHost.open(deposit, DepositOrdersActivity.class);
    }

    /** The form's commit button and the OK of its question; the form closes on the answer. */
    public static void confirm(Activity form) {
        form.findViewById(R.id.commitBtn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.until(form::isFinishing);
    }

    /** The commit button shows the message and asks nothing. */
    private static void refused(Activity form, String message) {
        // The dialog shown before the click is kept. If it is still the latest afterwards, the
        // commit asked no question.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.commitBtn).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertFalse(form.isFinishing());
    }

    /**
     * The grid's add cell, the camera granted when asked, and the picker (the publish form's tests go through
     * it) handing back these photos of the phone's.
     */
    public static void addPhotos(Activity form, RecyclerView grid, File... files) {
        // The add cell is the last cell, so its position is the count minus one. For example, 3
        // photos and the add cell give 4 cells, and position 3 is tapped.
        tap(grid, grid.getAdapter().getItemCount() - 1);
        // Permission is granted only when the tap asked for one.
        if (shadowOf(form).getLastRequestedPermission() != null) {
            AppHost.grantAsked(form);
        }
        // The picker was started for a result, so its intent is taken from the form's shadow.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        ArrayList<Photo> photos = new ArrayList<>();
        for (File f : files) {
            photos.add(Photo.with(f.getAbsolutePath()));
        }
        // The result carries the photos under selected_photos, as Photo entries built from the
        // files' absolute paths.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selected_photos", photos));
    }

    /** The photo addresses sent name the uploads the backend stored, with these files' bytes. */
    public static void assertUploaded(String urls, File... files) throws IOException {
        assertNotNull(urls);
        // The addresses are comma-separated, one per file in the same order, so the counts must
        // match.
        String[] sent = urls.split(",");
        assertEquals(files.length, sent.length);
        for (int i = 0; i < files.length; i++) {
            // The stored name is the text after the last '/'. An address ending in /x.png gives
            // x.png, which is looked up by name in the files table.
            String key = sent[i].substring(sent[i].lastIndexOf('/') + 1);
            assertArrayEquals(Files.readAllBytes(files[i].toPath()), AppHost.stub().data.first("files", "name", key).getBytes("bytes"));
        }
    }

    /** A small picture on the phone. */
    public static File photo(int n) throws IOException {
        // A temp file, removed when the JVM exits.
        File f = File.createTempFile("IMG_" + n, ".png");
        f.deleteOnExit();
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        // One red pixel at (n, n) gives each numbered photo different bytes. n must stay below 30
        // to fit the 40 by 30 image, or setRGB throws.
        image.setRGB(n, n, 0xFF0000);
        ImageIO.write(image, "png", f);
        return f;
    }

    /** A finger's tap on the grid cell at this position. */
    private static void tap(RecyclerView grid, int position) {
        // Waits until the cell at this position has a view holder.
        AppHost.until(() -> grid.findViewHolderForAdapterPosition(position) != null);
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        // The cell's centre in the grid's coordinates. For example, a cell at left 0 with width
        // 100 gives x 50.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point form a tap that goes through the grid's
        // own touch handling.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row of a list that shows this text. */
    public static View row(Activity a, String text) {
        View v = textView(a.getWindow().getDecorView(), text);
        // Climbs from the matching text to the view whose parent is a RecyclerView, which is the
        // row itself. The text must be present and inside a list row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    public static void tapRow(Activity a, String text) {
        row(a, text).performClick();
    }

    /** The text of a view in the row that shows `text`, as far as it is seen. */
    public static String rowText(Activity a, String text, int id) {
        View v = row(a, text).findViewById(id);
        // Returns null when the view in the row is not shown.
        return v.isShown() ? ((TextView) v).getText().toString() : null;
    }

    /** Scrolls the screen's lists a row at a time, round and round, until one shows this text. */
    public static TextView seen(Activity a, String text) {
        // The step is kept in an array so the lambda can raise it between calls.
        int[] step = {0};
        AppHost.until(() -> {
            if (textView(a, text) != null) {
                return true;
            }
            // Each miss moves every list one position further before the next look.
            scroll(a.getWindow().getDecorView(), step[0]++);
            return false;
        });
        return textView(a, text);
    }

    private static void scroll(View v, int step) {
        // Only lists with rows scroll, and the position wraps: with 5 rows, step 7 goes to
        // position 2. Views inside a list that scrolls are not searched.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            ((RecyclerView) v).scrollToPosition(step % ((RecyclerView) v).getAdapter().getItemCount());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scroll(((ViewGroup) v).getChildAt(i), step);
            }
        }
    }

    public static TextView textView(Activity a, String text) {
        return textView(a.getWindow().getDecorView(), text);
    }

    private static TextView textView(View v, String text) {
        // Only an exact match of the whole text counts. The search is depth-first, so the first
        // match in child order is returned.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when no view in this subtree shows the text.
        return null;
    }
}
