/*
 * One Robolectric test of the flash-sale list: from a signed-in home it opens MQCActivity, checks
 * that the stub's sales are listed with their titles, states and times, and opens one in a
 * WebViewActivity.
 */
package com.belvoro.cssj.others.mqc;

import android.support.v7.widget.RecyclerView;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.frags.HomeFragmentTest;
import com.belvoro.cssj.others.web.WebViewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MQCActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void listsTheFlashSalesByStateAndOpensOne() {
        Home_MainActivity home = HomeFragmentTest.signedInHome("13800000001");
        home.findViewById(R.id.tejiache).performClick();
        MQCActivity sales = AppHost.open(home, MQCActivity.class);
        RecyclerView list = sales.findViewById(R.id.recyclerView);
        // Waits until both seeded sales are laid out before their texts are read.
        AppHost.until(() -> list.getChildCount() >= 2);
        List<String> texts = AppHost.texts(list);
        // The sign-up of the first is still open; the second's prizes have been drawn.
        assertTrue(texts.containsAll(List.of("第12期秒抢车", "可报名", "2099-12-31 20:00", "第11期秒抢车", "已发奖", "2026-01-10 21:00")));

        // Child 1 is 第11期秒抢车, whose title becomes the web page's title.
        list.getChildAt(1).performClick();
        WebViewActivity page = AppHost.open(sales, WebViewActivity.class);
        assertEquals("WebViewActivity [第11期秒抢车]: 第11期秒抢车", AppHost.screen(page));
    }
}
