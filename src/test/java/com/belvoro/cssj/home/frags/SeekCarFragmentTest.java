/*
 * Robolectric tests for the seek tab: one dealer publishes a seek that a second dealer then
 * quotes, and the brand filter narrows the list. seekTab() starts the app past its permission
 * request and opens the tab. The publish form is built straight from chosen(), which copies a
 * stored car type the way the choosers hand it on. Dialogs are driven with pick() and ok(), and
 * area choosers with chooseArea(), which hands the chooser's result back by hand. The test
 * switches accounts midway with AppHost.signIn, while the stub tables keep what both dealers
 * stored.
 */
package com.belvoro.cssj.home.frags;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.SplashActivity;
import com.belvoro.cssj.common.model.IssueCarParams;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.others.area.CarAreaActivity;
import com.belvoro.cssj.others.choose.CarCategoryChooseActivity;
import com.belvoro.cssj.others.issue.IssueSeekCarActivity;
import com.belvoro.cssj.seek.SeekCarDetailActivity;
import com.belvoro.cssj.seek.quote.IQuoteActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeekCarFragmentTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /** Dealer 1 publishes a seek and finds it in the tab; dealer 2 quotes it and sees the quote in its detail. */
    @Test
    public void publishesASeekThatAnotherDealerQuotes() {
        // Signs in before the app starts, so the tab opens as dealer 1.
        AppHost.signIn("13800000001", "123456");
        Home_MainActivity home = seekTab();
        // rightTv opens the first chooser; the test checks that screen and then builds the form
        // directly.
        tab(home).findViewById(R.id.rightTv).performClick();
        assertEquals(CarCategoryChooseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The choosers end in CarTypeChooseActivity, which opens the form with the chosen type.
        IssueSeekCarActivity issue = Robolectric.buildActivity(IssueSeekCarActivity.class,
                new Intent(home, IssueSeekCarActivity.class).putExtra("params", chosen(2))).setup().get();
        // With required fields empty, commit only shows a toast and sends no release request.
        issue.findViewById(R.id.commitBtn).performClick();
        assertEquals("必填项不能为空，请核实！", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.stub().requests().contains("POST mobile/v_2.0/with_company/car_demand/release_car"));
        ((EditText) issue.findViewById(R.id.colorOutEt)).setText("白色");
        ((EditText) issue.findViewById(R.id.colorInEt)).setText("黑色");
        // Confirms the location picker with whatever it shows first.
        issue.findViewById(R.id.locationTv).performClick();
        AppHost.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        issue.findViewById(R.id.areaTv).performClick();
        chooseArea(issue);
        // The validities come from the backend first; taps before then are ignored.
        Dialog area = ShadowDialog.getLatestDialog();
        // Keeps tapping until the last dialog is no longer the area one; the dialogs are compared
        // by identity.
        AppHost.until(() -> {
            issue.findViewById(R.id.validityTv).performClick();
            return ShadowDialog.getLatestDialog() != area;
        });
        pick(1);
        issue.findViewById(R.id.commitBtn).performClick();
        // Confirms the summary dialog and waits for the form to close once the release is stored.
        ok();
        AppHost.until(issue::isFinishing);
        // The new seek is the last row in the seeks table. The expected text joins type 2's name,
        // the typed colours, the picked location, the first area row and dealer 1.
        JSONObject seek = last("seeks");
        assertEquals("一汽-大众奥迪 奥迪A4L 2019款 40 TFSI 时尚型 白色/黑色 北京市 全国 1", seek.getString("carName") + " "
                + seek.getString("color") + "/" + seek.getString("interiorColor") + " " + seek.getString("location") + " "
                + seek.getString("area") + " " + seek.getIntValue("dealerId"));
        // Refreshes the tab and waits for the new seek's location to show.
        pull(home);
        AppHost.until(() -> AppHost.screen(home).contains("上牌：北京市"));

        // Switches to dealer 2 without restarting the home screen. Row 0 must be the new seek, and
        // it must be laid out.
        AppHost.signIn("13800000002", "123456");
        SeekCarDetailActivity detail = openItem(home, 0);
        detail.findViewById(R.id.quoteBtn).performClick();
        IQuoteActivity quote = AppHost.open(detail, IQuoteActivity.class);
        // LL1 chooses a price mode, and the typed 30 is stored as a quote of 300000, that is 30 ×
        // 10000.
        quote.findViewById(R.id.LL1).performClick();
        typeKeys(quote.findViewById(R.id.inputEt), "30");
        // The validities come from the backend first; taps before then are ignored.
        AppHost.until(() -> {
            // The dialog is ready only once it carries its list.
            quote.findViewById(R.id.inTime).performClick();
            return ShadowDialog.getLatestDialog() instanceof MaterialDialog
                    && ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView() != null;
        });
        pick(0);
        quote.findViewById(R.id.whereCar).performClick();
        chooseArea(quote);
        quote.findViewById(R.id.commitBtn).performClick();
        ok();
        AppHost.until(quote::isFinishing);
        JSONObject stored = last("quotes");
        assertEquals(seek.getIntValue("id"), stored.getIntValue("seekId"));
        assertEquals(2, stored.getIntValue("dealerId"));
        assertEquals(300000, stored.getBigDecimal("quote").intValue());
        // Hands the quote screen's result back to the detail by hand, matched by the quote's
        // intent, since the two screens were built apart.
        shadowOf(detail).receiveResult(quote.getIntent(), shadowOf(quote).getResultCode(), shadowOf(quote).getResultIntent());
        AppHost.until(() -> AppHost.screen(detail).contains("（已有1人报价）"));
        // The quoting dealer's name shows masked in the detail's quote list.
        assertTrue(AppHost.texts(detail.findViewById(R.id.recyclerView)).contains("李**"));
    }

    /** The filter query: a brand keeps its seeks, and the other menus then count within that brand. */
    @Test
    public void filtersByBrand() {
        Home_MainActivity home = seekTab();
        View tab = tab(home);
        // Clicks every text reading 品牌 to open the brand menu.
        for (TextView t : textViews(tab)) {
            if ("品牌".contentEquals(t.getText())) {
                t.performClick();
            }
        }
        // lists() returns ListViews in depth-first order; index 1 is taken as the brand list, and
        // position 2 is clicked with no row view.
        lists(tab).get(1).performItemClick(null, 2, 2);
        AppHost.until(() -> !AppHost.screen(home).contains("坦途"));
        // The filter bar shows the chosen brand before the area label, followed by the first
        // remaining seek.
        assertTrue(AppHost.screen(home).contains("奥迪 | 地区 | 一汽-大众奥迪 奥迪A4L"));
        assertFalse(AppHost.screen(home).contains("北京奔驰"));
        // The location menu now counts within the brand: two rows, the second for one seek.
        ListView locations = lists(tab).get(2);
        assertEquals(2, locations.getAdapter().getCount());
        assertEquals("广东 广州 （1）", ((TextView) locations.getAdapter().getView(1, null, locations).findViewById(R.id.text)).getText().toString());
    }

    /** Starts the app (its splash asks for storage first) and shows the seek tab with its list. */
    public static Home_MainActivity seekTab() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.grantAsked(splash);
        // The permission request is itself a started activity: the home screen comes after it.
        shadowOf(splash).getNextStartedActivity();
        Home_MainActivity home = AppHost.open(splash, Home_MainActivity.class);
        home.findViewById(R.id.bottom_find).performClick();
        // The colour label shows once the list has at least one row.
        AppHost.until(() -> AppHost.screen(home).contains("颜色："));
        return home;
    }

    public static View tab(Home_MainActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SeekCarFragment) {
                return f.getView();
            }
        }
        // Fails if the seek tab's fragment has not been added.
        throw new AssertionError("no seek tab");
    }

    /** Taps a row of the seek list and opens its detail once loaded. */
    public static SeekCarDetailActivity openItem(Home_MainActivity home, int position) {
        RecyclerView list = tab(home).findViewById(R.id.recyclerView);
        // Null here means the row is not laid out, and the click throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        SeekCarDetailActivity detail = AppHost.open(home, SeekCarDetailActivity.class);
        // The publish-time label shows once the detail has loaded.
        AppHost.until(() -> AppHost.screen(detail).contains("发布时间"));
        return detail;
    }

    /** What CarTypeChooseActivity hands on for a stored type. */
    static IssueCarParams chosen(int typeId) {
        // Copies the chooser's output for a stored type, with the car name joining sub-brand,
        // series and type name with single spaces.
        JSONObject type = AppHost.stub().data.byId("types", typeId);
        IssueCarParams params = new IssueCarParams();
        params.setCarTypeId(typeId);
        params.setCarSpecificationId(type.getInteger("carSpecificationId"));
        params.setCarSpecificationName(type.getString("carSpecificationName"));
        params.setPrice(type.getBigDecimal("price"));
        params.setCarName(type.getString("carSubBrandName") + " " + type.getString("carSeriesName") + " " + type.getString("name"));
        params.setSourceType(type.getInteger("sourceType"));
        return params;
    }

    /** In the area chooser the caller opened, taps its first row and hands the result back. */
    public static void chooseArea(Activity caller) {
        // Opens the area chooser the caller started, taps row 0, then delivers its result code and
        // intent back to the caller.
        CarAreaActivity area = AppHost.open(caller, CarAreaActivity.class);
        ((RecyclerView) area.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(caller).receiveResult(area.getIntent(), shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
    }

    /** Taps a row of the list dialog shown last. */
    public static void pick(int position) {
        // Waits for a showing MaterialDialog whose list exists, because rows can only be clicked
        // once they are there.
        AppHost.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView() != null);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Confirms the dialog shown last. */
    static void ok() {
        // Settles first, so the dialog that comes last is the one a preceding tap raised.
        AppHost.settle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Types key by key, as the price helper reads each change. */
    public static void typeKeys(EditText field, String text) {
        // Appends one character at a time, so a text watcher sees each step; "30" gives two
        // changes.
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /** The user pulls the seek list down to refresh it. */
    static void pull(Home_MainActivity home) {
        try {
            // Reads SwipeRefreshLayout's private listener field and calls onRefresh directly,
            // without the pull gesture. A missing field ends the test with an AssertionError.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab(home).findViewById(R.id.swipeRefreshLayout))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static JSONObject last(String table) {
        // The table must not be empty; the last row is the most recently stored one.
        List<JSONObject> rows = AppHost.stub().data.table(table);
        return rows.get(rows.size() - 1);
    }

    /**
     * Depth-first, parents before children, and never looks inside a ListView it has found.
     */
    private static List<ListView> lists(View v) {
        List<ListView> out = new ArrayList<>();
        if (v instanceof ListView) {
            out.add((ListView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(lists(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Depth-first in child order, so callers see the texts in layout order.
     */
    private static List<TextView> textViews(View v) {
        List<TextView> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(textViews(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
