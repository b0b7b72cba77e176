package com.belvoro.cssj.home.frags;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.home.Home_MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        // 12 of the 13 stored are on sale: a page of 10, and the rest when the list reaches its end.
        assertEquals(10, adapter.getData().size());
        list.scrollToPosition(adapter.getItemCount() - 1);
        AppHost.until(() -> adapter.getData().size() == 12);

        tap(market, "品牌");
        tap(market, "宝马 （2）");
        AppHost.until(() -> adapter.getData().size() == 2);
        for (CarSourceDetail car : adapter.getData()) {
            assertEquals(2, (int) car.getCarBrandId());
        }
        assertTrue(AppHost.screen(home), AppHost.texts(market).contains("宝马"));
        // The other filters now count what the brand leaves: both BMWs are 中规 or 美规.
        tap(market, "车规");
        tap(market, "美规 （1）");
        AppHost.until(() -> adapter.getData().size() == 1);
        assertEquals("进口宝马 X5 2024款 xDrive40i 美规", adapter.getData().get(0).getCarName());
    }
}
