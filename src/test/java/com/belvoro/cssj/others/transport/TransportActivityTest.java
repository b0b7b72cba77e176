/*
 * Covers logistics ordering from the home screen's transport entry. The issue form takes a car, an
 * amount, start and end cities picked from wheel dialogs, and colors, then quotes a price from the
 * route and the amount. A confirmed submit stores an order in the stub's logistics_orders table.
 * The first test then finds the order in the confirm tab's list and follows it to its detail and
 * history; the second shows that a missing route, or one that no product serves, blocks the
 * submit. openList, pickCity and tab are package-level so other tests can reuse them.
 */
package com.belvoro.cssj.others.transport;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.common.widget.WheelView;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.others.transport.detail.TransportDetailActivity;
import com.belvoro.cssj.others.transport.flags.TransportConfirmFragment;
import com.belvoro.cssj.others.transport.history.TransportHistoryActivity;
import com.belvoro.cssj.others.transport.issue.IssueTransportActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.belvoro.cssj.others.ServicesSteps.chooseCar;
import static com.belvoro.cssj.others.ServicesSteps.confirm;
import static com.belvoro.cssj.others.ServicesSteps.signedIn;

@RunWith(RobolectricTestRunner.class)
public class TransportActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void asksAPriceBooksItAndFindsTheOrderInItsTabWithItsHistory() {
        Home_MainActivity home = signedIn("13800000001");
        TransportActivity list = openList(home);
        list.findViewById(R.id.rightTv).performClick();
        IssueTransportActivity form = AppHost.open(list, IssueTransportActivity.class);

        // Car 9101 is chosen through the shared step, and its name is what the stored order
        // carries.
        chooseCar(form, R.id.carName, 9101);
        ((EditText) form.findViewById(R.id.advance_carAmount)).setText("2");
        pickCity(form, R.id.transportStart, 0, 0);
        pickCity(form, R.id.transportEnd, 1, 0);
        TextView price = form.findViewById(R.id.price);
        // Two cars on this route are quoted 4,400元, so one car costs 2,200元, which matches the
        // one-car quote in the second test.
        AppHost.until(() -> "4,400元".equals(price.getText().toString()));
        // The amount retyped as a keyboard does (empty for a moment) keeps the route's quote.
        ((EditText) form.findViewById(R.id.advance_carAmount)).setText("");
        ((EditText) form.findViewById(R.id.advance_carAmount)).setText("3");
        // Three cars then give 3 × 2,200 = 6,600元, so the empty amount in between did not wipe the
        // route's quote.
        assertEquals("6,600元", price.getText().toString());
        ((EditText) form.findViewById(R.id.colorOutEt)).setText("白色");
        ((EditText) form.findViewById(R.id.colorInEt)).setText("黑色");
        form.findViewById(R.id.commitBtn).performClick();
        confirm();
        AppHost.until(form::isFinishing);

        // In the reset data the new order is id 3; it belongs to dealer 1 with status 1, joins the
        // colors as outside/inside, and stores the price as 6600, matching the 6,600元 shown.
        JSONObject order = AppHost.stub().data.byId("logistics_orders", 3);
        assertEquals(1, order.getIntValue("dealerId"));
        assertEquals(1, order.getIntValue("status"));
        assertEquals("奥迪 奥迪A4L 2019款 35 TFSI 进取型", order.getString("carName"));
        assertEquals("白色/黑色", order.getString("color"));
        assertEquals("北京市", order.getString("startCity"));
        assertEquals("广州市", order.getString("endCity"));
        assertEquals(1, order.getIntValue("logisticsProductId"));
        assertEquals(6600, order.getIntValue("price"));

        // The new order waits in the first tab; its detail leads to its follow-ups.
        list = openList(home);
        // The confirm tab is found among the activity's fragments, and its list must show exactly
        // one row: the new order.
        RecyclerView rows = tab(list, TransportConfirmFragment.class).getView().findViewById(R.id.recyclerView);
        AppHost.until(() -> rows.getChildCount() == 1);
        assertTrue(AppHost.texts(rows).contains("订单号：" + order.getString("orderNumber")));
        rows.getChildAt(0).performClick();
        TransportDetailActivity detail = AppHost.open(list, TransportDetailActivity.class);
        // The detail is awaited until its status text appears, before its title button opens the
        // order's history.
        AppHost.until(() -> AppHost.texts(detail.findViewById(android.R.id.content)).contains("待确认"));
        detail.findViewById(R.id.rightTv).performClick();
        TransportHistoryActivity history = AppHost.open(detail, TransportHistoryActivity.class);
        // The history must hold the submitted entry, and the end city must also be on that screen.
        AppHost.until(() -> AppHost.screen(history).contains("订单已提交"));
        assertTrue(AppHost.screen(history), AppHost.screen(history).contains("广州市"));
    }

    @Test
    public void aRouteWithoutAProductHasNoPriceAndBooksNothing() {
        TransportActivity list = openList(signedIn("13800000001"));
        list.findViewById(R.id.rightTv).performClick();
        IssueTransportActivity form = AppHost.open(list, IssueTransportActivity.class);
        chooseCar(form, R.id.carName, 9101);
        ((EditText) form.findViewById(R.id.advance_carAmount)).setText("1");
        ((EditText) form.findViewById(R.id.colorOutEt)).setText("白色");
        ((EditText) form.findViewById(R.id.colorInEt)).setText("黑色");

        // Without the route the form is refused on the spot.
        Dialog shown = ShadowDialog.getLatestDialog();
        // Keeping the latest dialog from before the click lets assertSame show that the refusal
        // only toasts and opens no confirm dialog.
        form.findViewById(R.id.commitBtn).performClick();
        assertEquals("必填项不能为空，请核实！", ShadowToast.getTextOfLatestToast());
        assertSame(shown, ShadowDialog.getLatestDialog());

        // A route that a product serves is quoted; a later end that none serves drops that quote.
        pickCity(form, R.id.transportStart, 0, 0);
        pickCity(form, R.id.transportEnd, 1, 0);
        TextView price = form.findViewById(R.id.price);
        AppHost.until(() -> "2,200元".equals(price.getText().toString()));
        // Province 4, city 1 is an end that no product serves, so the earlier quote becomes the
        // no-price text, and changing the amount to 2 leaves that text in place.
        pickCity(form, R.id.transportEnd, 4, 1);
        AppHost.until(() -> "暂无报价".equals(price.getText().toString()));
        ((EditText) form.findViewById(R.id.advance_carAmount)).setText("2");
        assertEquals("暂无报价", price.getText().toString());
        // Even after confirm, no submit request is sent and the form stays open.
        form.findViewById(R.id.commitBtn).performClick();
        confirm();
        AppHost.settle();
        assertFalse(AppHost.stub().requests().contains("POST mobile/logistics/submit_commit"));
        assertFalse(form.isFinishing());
    }

    static TransportActivity openList(Home_MainActivity home) {
        // The home screen's transport tile starts the list, which AppHost.open then returns.
        home.findViewById(R.id.transport).performClick();
        return AppHost.open(home, TransportActivity.class);
    }

    /** Opens the province and city wheels from the view, turns them and confirms. */
    static void pickCity(android.app.Activity form, int viewId, int province, int city) {
        form.findViewById(viewId).performClick();
        // The wheels come up in the dialog the click opens. The arguments are wheel positions: in
        // the first test, 0,0 and 1,0 give the start and end cities the order stores.
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.id_province)).setCurrentItem(province);
        ((WheelView) wheels.findViewById(R.id.id_city)).setCurrentItem(city);
        wheels.findViewById(R.id.btn_confirm).performClick();
        // Settling after confirming lets the route's quote request complete before the caller
        // reads the price.
        AppHost.settle();
    }

    static <F extends Fragment> F tab(TransportActivity list, Class<F> type) {
        List<Fragment> fragments = list.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            // Returns the first fragment of the given type, and fails the test with the type's
            // name if none is attached.
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }
}
