/*
 * Drives the PXJK screen from a signed-in home and checks its car list against the stub backend's
 * parallel imports with status 1. It then picks a specification in the first drop-down, checks the
 * list narrows and the two menus' counts, and taps row 0 to bring the full list back. newest() and
 * menu() work out the expected ids and rows from the same stub data. listViews(), open() and
 * tabs() find the menus and tabs by walking the view tree. A menu has to be opened with open()
 * before its rows are clicked or read.
 */
package com.belvoro.cssj.home.pxjk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.frags.HomeFragmentTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PXJKActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @SuppressWarnings("unchecked")
    static List<Integer> ids(PXJKActivity screen) {
        // The list joins the screen once the drop-down menu is built.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Returns an empty list while the RecyclerView is not yet on screen, so the AppHost.until
        // polls keep waiting instead of throwing.
        if (list == null) {
            return List.of();
        }
        // Reads the adapter's data, not the visible rows, so cars scrolled out of view still
        // count; the cast is unchecked, hence the suppression.
        return ((BaseAdapter<CarSourceDetail>) list.getAdapter()).getData().stream().map(CarSourceDetail::getId).collect(Collectors.toList());
    }

    @Test
    public void aSpecificationNarrowsTheListAndTheOtherMenusCountsAndRowZeroClearsIt() {
        // The parallel imports on sale, newest first; the menus list their specifications and
        // brands in the order stored.
        List<JSONObject> imported = AppHost.stub().data.where("car_sources",
                c -> c.getBooleanValue("parallelImport") && c.getIntValue("status") == 1);
        Function<JSONObject, String> spec = c -> c.getString("carSpecificationName");
        Function<JSONObject, String> brand = c -> AppHost.stub().data.first("brands", "id", c.get("carBrandId")).getString("name");
        Home_MainActivity home = HomeFragmentTest.signedInHome("13800000001");
        home.findViewById(R.id.pxjk).performClick();
        PXJKActivity screen = AppHost.open(home, PXJKActivity.class);
        // Waits only for the size, then asserts the order, so a wrong order fails with a list diff
        // rather than a timeout.
        AppHost.until(() -> ids(screen).size() == imported.size());
        assertEquals(newest(imported, c -> true), ids(screen));

        View root = screen.getWindow().getDecorView();
        List<ListView> menus = new ArrayList<>();
        // Menus are collected in view-tree order, and the test relies on index 0 being the
        // specification menu and index 1 the brand menu.
        listViews(root, menus);
        String chosen = spec.apply(imported.get(0));
        Predicate<JSONObject> ofChosen = c -> chosen.equals(spec.apply(c));
        open(root, "车规");
        // Row 0 is "全部" and menu() lists options in stored order, so row 1 is the specification of
        // imported.get(0), the one held in chosen.
        menus.get(0).performItemClick(null, 1, 1);
        AppHost.until(() -> ids(screen).equals(newest(imported, ofChosen)));
        // Once an option is chosen, its tab shows that option's name instead of "车规", so the tab
        // is found by the chosen name.
        open(root, chosen);
        // The specification menu still counts every import (counted is always true), so its own
        // choice does not shrink its counts.
        assertEquals(menu(imported, spec, c -> true), AppHost.texts(menus.get(0)));
        open(root, "品牌");
        // The brand menu lists every brand among the imports but counts only the chosen
        // specification's cars, so other brands show 0.
        assertEquals(menu(imported, brand, ofChosen), AppHost.texts(menus.get(1)));

        open(root, chosen);
        menus.get(0).performItemClick(null, 0, 0);
        AppHost.until(() -> ids(screen).size() == imported.size());
    }

    static List<Integer> newest(List<JSONObject> cars, Predicate<JSONObject> p) {
        // Sorts by addDate descending. The sort is stable, so cars with equal dates keep their
        // stored order.
        return cars.stream().filter(p).sorted(Comparator.comparing((JSONObject c) -> c.getLongValue("addDate")).reversed())
                .map(c -> c.getInteger("id")).collect(Collectors.toList());
    }

    /** A menu's rows: "全部" and each option in the order stored, with the count `counted` leaves. */
    static List<String> menu(List<JSONObject> cars, Function<JSONObject, String> name, Predicate<JSONObject> counted) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JSONObject c : cars) {
            // Merging 0 for cars that are not counted keeps their option as a row. Example: specs
            // A, B, A with only B counted gives {A:0, B:1}, and the rows "全部 （1）", "A （0）", "B
            // （1）".
            counts.merge(name.apply(c), counted.test(c) ? 1 : 0, Integer::sum);
        }
        List<String> rows = new ArrayList<>();
        // A space and full-width parentheses, so the rows match the menu text exactly.
        rows.add("全部 （" + cars.stream().filter(counted).count() + "）");
        counts.forEach((n, sum) -> rows.add(n + " （" + sum + "）"));
        return rows;
    }

    static void listViews(View v, List<ListView> into) {
        if (v instanceof ListView) {
            into.add((ListView) v);
        }
        // The instanceof test in the condition makes leaf views skip the loop; the walk is
        // depth-first, parent before children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            listViews(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /** Opens the drop-down under the tab that reads `tab`. */
    static void open(View root, String tab) {
        for (TextView t : tabs(root)) {
            if (tab.equals(t.getText().toString())) {
                t.performClick();
                // Settles so the drop-down is showing before the caller clicks or reads it.
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    static List<TextView> tabs(View root) {
        // Takes the first child of dropDownMenu as the tab bar; a child that is not a TextView
        // fails the cast.
        ViewGroup bar = (ViewGroup) ((ViewGroup) root.findViewById(R.id.dropDownMenu)).getChildAt(0);
        List<TextView> out = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            out.add((TextView) bar.getChildAt(i));
        }
        return out;
    }
}
