/*
 * Robolectric test for the car-source tab: it pages through the cars on sale, then narrows them
 * with the brand and car-standard filters. MarketHost starts the app on that tab and returns its
 * list and adapter. The stub's car_sources table, filtered to status 1, gives the numbers the list
 * must reach.
 */
package com.belvoro.cssj.home.frags;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.home.Home_MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.belvoro.cssj.home.frags.MarketHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CarSourceFragmentTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void pagesThroughTheCarsOnSaleAndAFilterNarrowsThem() {
        Home_MainActivity home = MarketHost.launch();
        View market = MarketHost.market(home);
        RecyclerView list = MarketHost.list(home);
        BaseAdapter<CarSourceDetail> adapter = MarketHost.adapter(list);
        // The cars on sale of those stored: a page of 10, and the next when the list reaches its end.
        List<JSONObject> onSale = AppHost.stub().data.where("car_sources", c -> c.getIntValue("status") == 1);
        // The first page holds 10 rows.
        assertEquals(10, adapter.getData().size());
        // Each pass scrolls to the last row to load the next page and needs the list to grow past
        // the count noted before the scroll. The loop ends once every car on sale has shown.
        while (adapter.getData().size() < onSale.size()) {
            int shown = adapter.getData().size();
            list.scrollToPosition(adapter.getItemCount() - 1);
            AppHost.until(() -> adapter.getData().size() > shown);
        }
        assertEquals(onSale.size(), adapter.getData().size());

        // The brand menu labels each brand with its count in full-width brackets, so with, say, 4
        // cars of brand 2 on sale, the row to tap reads "宝马 （4）".
        long bmw = onSale.stream().filter(c -> c.getIntValue("carBrandId") == 2).count();
        tap(market, "品牌");
        tap(market, "宝马 （" + bmw + "）");
        AppHost.until(() -> adapter.getData().size() == bmw);
        for (CarSourceDetail car : adapter.getData()) {
            assertEquals(2, (int) car.getCarBrandId());
        }
        // The chosen brand name shows on the filter bar; the screen dump is the failure message.
        assertTrue(AppHost.screen(home), AppHost.texts(market).contains("宝马"));
        // The other filters now count what the brand leaves: of the BMWs, the X5 alone is 美规.
        tap(market, "车规");
        tap(market, "美规 （1）");
        AppHost.until(() -> adapter.getData().size() == 1);
        assertEquals("进口宝马 X5 2024款 xDrive40i 美规", adapter.getData().get(0).getCarName());
    }
}
