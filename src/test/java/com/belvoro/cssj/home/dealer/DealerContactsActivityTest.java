/*
 * Robolectric tests for the dealer and supplier contact books that open from the home screen's
 * dealer entry. choose() taps that entry and opens the chooser screen. From there, sell leads to
 * DealerContactsActivity and buy leads to SupplierContactsActivity. names() reads the names held
 * by a book's list adapter, and tests poll it until the expected count arrives. tap() finds a
 * shown text by depth-first search and clicks its nearest clickable ancestor, stopping at a row of
 * a RecyclerView. A dealer who is not yet verified gets a prompt instead, and no list is
 * requested.
 */
package com.belvoro.cssj.home.dealer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.frags.HomeFragmentTest;
import com.belvoro.cssj.home.model.DealerVO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DealerContactsActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /**
     * The tap must start DealerChooseActivity as the next activity; AppHost.open builds it from
     * that intent.
     */
    static DealerChooseActivity choose(Home_MainActivity home) {
        home.findViewById(R.id.home_dealer).performClick();
        return AppHost.open(home, DealerChooseActivity.class);
    }

    @SuppressWarnings("unchecked")
    static List<String> names(Activity screen) {
        // The list joins the screen once the drop-down menu is built.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Before the list exists this returns an empty list, so a polling condition simply stays
        // false instead of throwing.
        if (list == null) {
            return List.of();
        }
        // The cast assumes the list's adapter is a BaseAdapter of DealerVO; the names keep the
        // adapter's order.
        return ((BaseAdapter<DealerVO>) list.getAdapter()).getData().stream().map(DealerVO::getName).collect(Collectors.toList());
    }

    static void tap(View root, String text) {
        View v = find(root, text);
        // Climbs from the matched text to the first clickable ancestor, or to a row that is a
        // direct child of a RecyclerView. The text must already be shown, because no waiting is
        // done before the search.
        while (!(v.getParent() instanceof RecyclerView) && !v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Settles after the click so the screen's reaction, such as a menu opening or a reload,
        // has run before the caller checks.
        AppHost.settle();
    }

    static View find(View v, String text) {
        // Depth-first in child order, so the first shown match wins; isShown also needs every
        // ancestor to be visible.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void brandAndAreaNarrowTheDealerListAndResetClearsThem() {
        DealerChooseActivity choose = choose(HomeFragmentTest.signedInHome("13800000001"));
        choose.findViewById(R.id.sell).performClick();
        DealerContactsActivity book = AppHost.open(choose, DealerContactsActivity.class);
        View root = book.getWindow().getDecorView();
        // With no filter, the stub holds three dealers for the sell side, in this order.
        AppHost.until(() -> names(book).size() == 3);
        assertEquals(List.of("华东车行", "南方汽贸", "京城汽车"), names(book));

        // Opening the brand menu and choosing a brand narrows the list to two dealers.
        tap(root, "品牌");
        tap(root, "奔驰");
        AppHost.until(() -> names(book).size() == 2);
        assertEquals(List.of("华东车行", "南方汽贸"), names(book));
        tap(root, "地区");
        ListView areas = AppHost.find(root, ListView.class);
        // Clicks position 1 of the area drop-down, its second row, passing that row's view and an
        // id of 1.
        areas.performItemClick(areas.getChildAt(1), 1, 1);
        AppHost.until(() -> names(book).size() == 1);
        assertEquals(List.of("华东车行"), names(book));

        // rightTv resets both filters, so all three dealers return. Settling afterwards lets any
        // late reload finish before the order is compared.
        book.findViewById(R.id.rightTv).performClick();
        AppHost.until(() -> names(book).size() == 3);
        AppHost.settle();
        assertEquals(List.of("华东车行", "南方汽贸", "京城汽车"), names(book));
    }

    @Test
    public void aSupplierContactIsDialled() {
        DealerChooseActivity choose = choose(HomeFragmentTest.signedInHome("13800000001"));
        choose.findViewById(R.id.buy).performClick();
        SupplierContactsActivity book = AppHost.open(choose, SupplierContactsActivity.class);
        AppHost.until(() -> names(book).size() == 2);
        assertEquals(List.of("浙江名车供应链", "蜀都汽车供应"), names(book));

        // Tapping a supplier row opens a dialog of its contacts. Each contact row reads as a name,
        // four spaces and a phone number.
        tap(book.getWindow().getDecorView(), "浙江名车供应链");
        Dialog contacts = ShadowDialog.getLatestDialog();
        tap(contacts.getWindow().getDecorView(), "孙主管    13900000013");
        // Tapping a contact starts a dial intent whose data is tel: followed by that row's number.
        Intent dial = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000013", dial.getDataString());
    }

    @Test
    public void anUnverifiedDealerIsSentToVerificationNotToTheBook() {
        // This account is the stub's unverified dealer.
        Home_MainActivity home = HomeFragmentTest.signedInHome("13800000003");
        home.findViewById(R.id.home_dealer).performClick();
        AppHost.settle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(prompt.getWindow().getDecorView()).contains("您还未实名认证，请先完成实名认证"));
        assertNull(shadowOf(home).getNextStartedActivity());
        // The prompt replaces the book entirely: no screen is started and no dealer drop-down
        // request is sent.
        assertFalse(AppHost.stub().requests().contains("GET mobile/dealer_list_new/pull_down"));
    }
}
