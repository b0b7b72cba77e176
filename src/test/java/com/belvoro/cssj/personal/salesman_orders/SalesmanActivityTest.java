/*
 * Opens the salesman's order list from the personal tab, which is reached through
 * StorageActivityTest's personalTab. It checks which orders each tab holds and in what text order,
 * then opens one order's detail. page reads the flattened texts of one tab's fragment view, so the
 * assertions depend on the order of the views inside each row. The detail is checked through its
 * screen summary and the item counts of its two lists.
 */
package com.belvoro.cssj.personal.salesman_orders;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.personal.salesman_orders.flags.SalesmanOrderFinishFragment;
import com.belvoro.cssj.personal.salesman_orders.flags.SalesmanOrderFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.belvoro.cssj.personal.storage.StorageActivityTest.personalTab;
import static com.belvoro.cssj.personal.storage.StorageActivityTest.tapRow;
import static com.belvoro.cssj.personal.storage.StorageActivityTest.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SalesmanActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void listsTheDealersOrdersAndReadsOne() {
        Home_MainActivity home = personalTab();
        // The dealer_advance row opens SalesmanActivity.
        home.findViewById(R.id.dealer_advance).performClick();
        SalesmanActivity list = AppHost.open(home, SalesmanActivity.class);
        // Each tab loads its own page.
        AppHost.until(() -> textView(list, "DZ202610080003") != null && textView(list, "DZ202611200002") != null);
        List<String> handled = page(list, SalesmanOrderFragment.class);
        List<String> done = page(list, SalesmanOrderFinishFragment.class);
        // Each handled row reads number, car, dealer, state, amount and a loan time when one is
        // shown. The second row's state is under review, so the first 11 texts end at its amount.
        assertEquals(Arrays.asList("DZ202611200002", "奥迪 A4L 2022款 40TFSI 时尚动感型", "温州恒通车业有限公司", "已放款",
                "60,000元", "放款时间：2025/11/22", "DZ202611150001", "大众 帕萨特 2022款 330TSI 豪华版", "杭州远航汽车销售有限公司",
                "审核中", "84,000元"), handled.subList(0, 11));
        // In the done tab, text 0 is the order number and text 3 is its state.
        assertEquals(Arrays.asList("DZ202610080003", "已完成"), Arrays.asList(done.get(0), done.get(3)));
        // Neither order appears in both tabs.
        assertFalse(handled.contains("DZ202610080003") || done.contains("DZ202611150001"));

        tapRow(list, "DZ202611150001");
        SalesmanOrderDetailActivity detail = AppHost.open(list, SalesmanOrderDetailActivity.class);
        AppHost.until(() -> textView(detail, "DZ202611150001") != null);
        // The summary lists the title, order number, date, dealer and state in that order.
        assertEquals("SalesmanOrderDetailActivity [垫资详情]: 垫资详情 | DZ202611150001 | 2025-11-15 | 杭州远航汽车销售有限公司 | 审核中",
                AppHost.screen(detail));
        // The detail holds 2 items in recycler_view1 and 1 item in recycler_view2.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycler_view1)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_view2)).getAdapter().getItemCount());
    }

    /** The texts of one tab's list. */
    private static List<String> page(SalesmanActivity list, Class<? extends Fragment> tab) {
        // The first attached fragment of the class is used. If none is attached, an AssertionError
        // naming the class is thrown instead of returning an empty list.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return AppHost.texts(f.getView());
            }
        }
        throw new AssertionError(tab.getName());
    }
}
