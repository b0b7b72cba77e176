package com.belvoro.cssj.home.pxjk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
import java.util.List;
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
        if (list == null) {
            return List.of();
        }
        return ((BaseAdapter<CarSourceDetail>) list.getAdapter()).getData().stream().map(CarSourceDetail::getId).collect(Collectors.toList());
    }

    @Test
    public void aSpecificationNarrowsTheListAndTheOtherMenusCountsAndRowZeroClearsIt() {
        Home_MainActivity home = HomeFragmentTest.signedInHome("13800000001");
        home.findViewById(R.id.pxjk).performClick();
        PXJKActivity screen = AppHost.open(home, PXJKActivity.class);
        AppHost.until(() -> ids(screen).size() == 3);
        assertEquals(List.of(5, 7, 10), ids(screen));

        View root = screen.getWindow().getDecorView();
        List<ListView> menus = new ArrayList<>();
        listViews(root, menus);
        open(root, "车规");
        menus.get(0).performItemClick(null, 1, 1);
        AppHost.until(() -> ids(screen).size() == 1);
        assertEquals(List.of(5), ids(screen));
        open(root, "美规");
        assertEquals(List.of("全部 （3）", "美规 （1）", "中东版 （1）", "加版 （1）"), AppHost.texts(menus.get(0)));
        open(root, "品牌");
        assertEquals(List.of("全部 （1）", "宝马 （1）", "奔驰 （0）", "丰田 （0）"), AppHost.texts(menus.get(1)));

        open(root, "美规");
        menus.get(0).performItemClick(null, 0, 0);
        AppHost.until(() -> ids(screen).size() == 3);
    }

    static void listViews(View v, List<ListView> into) {
        if (v instanceof ListView) {
            into.add((ListView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            listViews(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /** Opens the drop-down under the tab that reads `tab`. */
    static void open(View root, String tab) {
        for (TextView t : tabs(root)) {
            if (tab.equals(t.getText().toString())) {
                t.performClick();
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    static List<TextView> tabs(View root) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) root.findViewById(R.id.dropDownMenu)).getChildAt(0);
        List<TextView> out = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            out.add((TextView) bar.getChildAt(i));
        }
        return out;
    }
}
