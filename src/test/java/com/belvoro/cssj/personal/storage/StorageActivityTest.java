/*
 * Exercises the stock-out application screens and also holds helpers that other tests import.
 * personalTab launches the app from its splash screen, signs in and opens the personal tab.
 * storage opens the list and waits for its list request. choose plays out a for-result choice
 * screen and hands its result back to the form. submit confirms the form's dialog and waits for
 * the form to close. tapRow and textView find a view by its exact text anywhere in an activity.
 * The tests apply for a stock-out, edit it, open a completed one and check that the form refuses
 * to submit without a dealer or a VIN.
 */
package com.belvoro.cssj.personal.storage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.SplashActivity;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.personal.storage.choice.ChoiceDealerActivity;
import com.belvoro.cssj.personal.storage.choice.ChoiceVinActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StorageActivityTest {
    /**
     * Dealers and VINs are matched by their exact text, so these must equal the seeded values.
     */
    private static final String NINGBO = "宁波顺达汽车贸易有限公司";
    private static final String WENZHOU = "温州恒通车业有限公司";
    private static final String AUDI_VIN = "LFV3A23C5N3200002";
    private static final String BMW_VIN = "LBV5S3102NSX00003";

    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void appliesForAStockOutThenSeesAndEditsIt() {
        Home_MainActivity home = personalTab();
        StorageActivity list = storage(home);
        // rightTv opens an empty form for a new application.
        list.findViewById(R.id.rightTv).performClick();
        StorageUpdateActivity form = AppHost.open(list, StorageUpdateActivity.class);
        form.findViewById(R.id.chooseDealer).performClick();
        choose(form, ChoiceDealerActivity.class, "宁波", NINGBO);
        form.findViewById(R.id.chooseVin).performClick();
        // The keyword is typed in lower case, and the search still narrows the list to the single
        // row with AUDI_VIN.
        choose(form, ChoiceVinActivity.class, "lfv3", AUDI_VIN);
        ((EditText) form.findViewById(R.id.remark)).setText("周五提车");
        submit(form);
        assertEquals("出库申请已提交", ShadowToast.getTextOfLatestToast());
        // The new application is the last row of out_stock_applies. Its dealerId and stockId of 2
        // are the ids of the chosen dealer and vehicle.
        List<JSONObject> applies = AppHost.stub().data.table("out_stock_applies");
        JSONObject stored = applies.get(applies.size() - 1);
        assertEquals(2, stored.getIntValue("dealerId"));
        assertEquals(2, stored.getIntValue("stockId"));
        assertEquals("周五提车", stored.getString("remark"));

        // Back on the personal tab and into the list again: the application is being handled.
        StorageActivity again = storage(home);
        AppHost.until(() -> textView(again, AUDI_VIN) != null);
        assertTrue(AppHost.screen(again), AppHost.texts(again.getWindow().getDecorView()).contains(NINGBO));
        tapRow(again, AUDI_VIN);
        StorageUpdateActivity edit = AppHost.open(again, StorageUpdateActivity.class);
        // The edit form fills in from a request, so the VIN is waited for before its title and car
        // name are read.
        AppHost.until(() -> AUDI_VIN.equals(text(edit, R.id.vin)));
        assertEquals("修改出库申请", text(edit, R.id.titleTv));
        assertEquals("奥迪 A4L 2022款 40TFSI 时尚动感型", text(edit, R.id.carName));

        edit.findViewById(R.id.chooseDealer).performClick();
        choose(edit, ChoiceDealerActivity.class, "温州", WENZHOU);
        edit.findViewById(R.id.chooseVin).performClick();
        choose(edit, ChoiceVinActivity.class, "LBV", BMW_VIN);
        submit(edit);
        assertEquals("出库申请已修改", ShadowToast.getTextOfLatestToast());
        // The row read before the edit now holds 3, so the edit changed that same row instead of
        // adding a new one.
        assertEquals(3, stored.getIntValue("dealerId"));
        assertEquals(3, stored.getIntValue("stockId"));
    }

    @Test
    public void aCompletedStockOutOpensItsDetail() {
        StorageActivity list = storage(personalTab());
        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppHost.until(() -> textView(list, "CK202612010001") != null);
        tapRow(list, "CK202612010001");
        StorageDetailActivity detail = AppHost.open(list, StorageDetailActivity.class);
        AppHost.until(() -> "CK202612010001".equals(text(detail, R.id.store_order)));
        // The summary lists number, date, state, dealer, car, VIN, color, extras and remark in
        // that order.
        assertEquals("StorageDetailActivity [出库申请详情]: 出库申请详情 | CK202612010001 | 2025-12-01 | 已出库 | " + NINGBO
                        + " | 奔驰 E级 2022款 E300L 豪华型 | LE4ZG8DB1NL000004 | 曜岩黑 | 柏林之声音响 | 客户已付清尾款",
                AppHost.screen(detail));
    }

    @Test
    public void theApplyIsRefusedWithoutADealerOrAVin() {
        StorageActivity list = storage(personalTab());
        list.findViewById(R.id.rightTv).performClick();
        StorageUpdateActivity form = AppHost.open(list, StorageUpdateActivity.class);
        // With nothing chosen, the dealer check comes first.
        form.findViewById(R.id.submitBtn).performClick();
        assertEquals("请选择经销商", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.chooseDealer).performClick();
        choose(form, ChoiceDealerActivity.class, "宁波", NINGBO);
        // The dialog shown before the second tap is kept. The same dialog still being the latest
        // afterwards shows that no confirmation opened.
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.submitBtn).performClick();
        assertEquals("请选择车架号", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        AppHost.settle();
        // After settling, no add request has been sent.
        assertFalse(AppHost.stub().requests().contains("POST mobile/out_stock/stock_out_apply_add"));
    }

    /**
     * The app from its launcher, signed in as the salesman, on the personal tab (bottom_client).
     * The splash's permission request is also a started intent, so the home screen is the one
     * with a component.
     */
    public static Home_MainActivity personalTab() {
        // The splash's permission request is answered through grantAsked before the wait for the
        // home intent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.grantAsked(splash);
        Intent[] started = new Intent[1];
        AppHost.until(() -> {
            Intent i = shadowOf(splash).getNextStartedActivity();
            if (i != null && i.getComponent() != null) {
                started[0] = i;
            }
            return started[0] != null;
        });
        // The home screen is built from the captured intent, so it gets the extras the splash put
        // on it.
        Home_MainActivity home = Robolectric.buildActivity(Home_MainActivity.class, started[0]).setup().get();
        AppHost.signIn("13800000001", "123456");
        home.findViewById(R.id.bottom_client).performClick();
        // The wait ends when move_store_request exists, which shows the personal tab's content is
        // in place.
        AppHost.until(() -> home.findViewById(R.id.move_store_request) != null);
        return home;
    }

    private static StorageActivity storage(Home_MainActivity home) {
        // The list counts as open once its list request has been sent; rows may still be loading.
        home.findViewById(R.id.move_store_request).performClick();
        StorageActivity list = AppHost.open(home, StorageActivity.class);
        AppHost.until(() -> AppHost.stub().requests().contains("POST mobile/out_stock/stock_out_list"));
        return list;
    }

    /** In the choice screen `form` asked for: searches, taps the row, and the result goes back to `form`. */
    private static void choose(Activity form, Class<? extends Activity> cls, String keyword, String row) {
        // The form starts the choice screen for a result, so the wait is for that intent. The
        // choice activity is then built from it.
        AppHost.until(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        Activity choice = Robolectric.buildActivity(cls, asked.intent).setup().get();
        RecyclerView rows = choice.findViewById(R.id.recyclerView);
        // More than one row must load before searching, so the later single-row wait shows that
        // the search actually filtered the list.
        AppHost.until(() -> rows.getChildCount() > 1);
        EditText search = choice.findViewById(R.id.searchEt);
        search.setText(keyword);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.until(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1 && textView(choice, row) != null);
        tapRow(choice, row);
        AppHost.until(choice::isFinishing);
        // Robolectric does not deliver the result by itself, so the choice's result code and
        // intent are handed to the form here.
        shadowOf(form).receiveResult(asked.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
    }

    private static void submit(Activity form) {
        form.findViewById(R.id.submitBtn).performClick();
        // The latest dialog is assumed to be the form's MaterialDialog. Its positive button sends
        // the form, and the wait ends when the form finishes.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.until(form::isFinishing);
    }

    public static void tapRow(Activity a, String text) {
        // The search climbs from the text view to the ancestor that is a direct child of the
        // RecyclerView and clicks that row. If the text is not found, v is null and a
        // NullPointerException is thrown.
        View v = textView(a, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static TextView textView(Activity a, String text) {
        return textView(a.getWindow().getDecorView(), text);
    }

    /**
     * The search is depth-first in child order and returns the first TextView whose whole text
     * equals the given text. Partial matches never count, and null means no view matched.
     */
    private static TextView textView(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView found = textView(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
