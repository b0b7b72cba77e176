/*
 * Robolectric tests of the mortgage request screen's two tabs, run against the AppHost stub
 * backend, which is reset before every test so each one starts from the same seeded tables. Each
 * test opens the screen from the finance tab of a signed-in home with helpers shared from
 * IssueMortgageActivityTest, then waits on the adapters with AppHost.until because the lists fill
 * asynchronously. Rows are compared as their texts joined by " | ", and a request shows as a
 * header row followed by one row per vehicle.
 */
package com.belvoro.cssj.finance.mortgage;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.common.adapter.BaseMultiAdapter;
import com.belvoro.cssj.finance.mortgage.flags.MortgageConfirmFragment;
import com.belvoro.cssj.finance.mortgage.flags.MortgageConfirmedFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.belvoro.cssj.finance.mortgage.issue.IssueMortgageActivityTest.fromMoneyTab;
import static com.belvoro.cssj.finance.mortgage.issue.IssueMortgageActivityTest.row;
import static com.belvoro.cssj.finance.mortgage.issue.IssueMortgageActivityTest.signedInHome;
import static com.belvoro.cssj.finance.mortgage.issue.IssueMortgageActivityTest.tabList;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MortgageActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void eachTabListsItsOwnRequestsWithTheirVehicles() {
        MortgageActivity orders = fromMoneyTab(signedInHome());
        RecyclerView handling = tabList(orders, MortgageConfirmFragment.class);
        RecyclerView done = tabList(orders, MortgageConfirmedFragment.class);
        // Both counts must pass 1 because each tab loads its own page, and waiting on only one
        // would race the other.
        AppHost.until(() -> handling.getAdapter().getItemCount() > 1 && done.getAdapter().getItemCount() > 1);
        // The header carries the purchase sum 638,000, which is 2 × 319000 for the seeded
        // request's single vehicle.
        assertEquals("订单号：KR201905060001 | 待签合同 | 2019-05-06 10:20 | 采购金额： | 638,000元 | 库融金额： | 440,000元",
                String.join(" | ", AppHost.texts(row(handling, 0))));
        assertEquals("华晨宝马 宝马3系 2019款 320Li 时尚型", String.join(" | ", AppHost.texts(row(handling, 1))));
        assertEquals("订单号：KR201903180002 | 已完成 | 2019-03-18 15:05 | 采购金额： | 900,000元 | 库融金额： | 600,000元",
                String.join(" | ", AppHost.texts(row(done, 0))));
        // Two rows and the end of the list: dealer 2's request is not among them.
        assertEquals(3, handling.getAdapter().getItemCount());
    }

    @Test
    public void aFullPageOfTenLoadsTheNextOne() {
        // Each clone copies the first seeded request, vehicles included, and changes only its
        // order number.
        List<JSONObject> stored = AppHost.stub().data.table("mortgage_orders");
        for (int i = 0; i < 10; i++) {
            JSONObject o = (JSONObject) stored.get(0).clone();
            o.put("orderNumber", "KR2019060100" + i);
            AppHost.stub().data.insert("mortgage_orders", o);
        }
        MortgageActivity orders = fromMoneyTab(signedInHome());
        RecyclerView handling = tabList(orders, MortgageConfirmFragment.class);
        // Ten requests of one vehicle each, then the load-more row, which asks for page 2.
        AppHost.until(() -> handling.getAdapter().getItemCount() == 21);
        // Fetching row 20 scrolls the load-more row into view and binds it, which is what asks for
        // page 2.
        row(handling, 20);
        // 23 = eleven requests × 2 rows + the end row, and the seeded request arrives on page 2 as
        // row 20.
        AppHost.until(() -> handling.getAdapter().getItemCount() == 23);
        assertEquals("订单号：KR201905060001", AppHost.texts(row(handling, 20)).get(0));
        // Page 1 of each tab, then page 2 of this one.
        AppHost.until(() -> AppHost.stub().requests().stream().filter(r -> r.endsWith("mortgage_order/apply_list")).count() >= 3);
        // Waiting for at least 3 and then asserting exactly 3 shows that the short second page
        // asked for no third.
        assertEquals(3, AppHost.stub().requests().stream().filter(r -> r.endsWith("mortgage_order/apply_list")).count());
    }

    @Test
    public void aRequestWithoutItsVehiclesEmptiesThePage() {
        JSONObject o = (JSONObject) AppHost.stub().data.table("mortgage_orders").get(0).clone();
        // Without carTypes the inserted request has no vehicle list.
        o.remove("carTypes");
        AppHost.stub().data.insert("mortgage_orders", o);
        MortgageActivity orders = fromMoneyTab(signedInHome());
        RecyclerView handling = tabList(orders, MortgageConfirmFragment.class);
        // Both tabs' page 1 requests are sent, and settle then lets their responses be applied
        // before the adapter is read.
        AppHost.until(() -> AppHost.stub().requests().stream().filter(r -> r.endsWith("mortgage_order/apply_list")).count() == 2);
        AppHost.settle();
        // The seeded request of this tab is dropped with it.
        assertEquals(0, ((BaseMultiAdapter<?>) handling.getAdapter()).getData().size());
    }
}
