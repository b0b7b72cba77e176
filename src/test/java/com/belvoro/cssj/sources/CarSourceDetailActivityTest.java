/*
 * Covers the car source detail screen opened from the market list. The tests check what it shows
 * signed out, sharing, contacting the dealer and following the dealer's company once signed in,
 * and hiding the contact bar from the car's own publisher. openCar taps the car by its title and
 * waits for the dealer name, so every test starts on a loaded screen. The related-car count is
 * worked out from the stub's seeded table rather than written as a fixed number.
 */
package com.belvoro.cssj.sources;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.frags.MarketHost;
import com.belvoro.cssj.login.LoginActivity;
import com.belvoro.cssj.personal.my_org.CompanyDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.belvoro.cssj.home.frags.MarketHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarSourceDetailActivityTest {
    /**
     * Title of seeded car source 1, used both to tap the car in the market and to check the screen
     * and the share text.
     */
    private static final String CAR = "一汽奥迪 A4L 2024款 40 TFSI 时尚动感型";

    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /** Car source 1 of the seed, opened from the market (its newest car). */
    private static CarSourceDetailActivity openCar(Home_MainActivity home) {
        tap(MarketHost.market(home), CAR);
        CarSourceDetailActivity detail = AppHost.open(home, CarSourceDetailActivity.class);
        // The dealer name arrives with the rest of the detail, so once it shows, the texts read
        // afterwards are loaded.
        AppHost.until(() -> texts(detail).contains("华东车行"));
        return detail;
    }

    private static List<String> texts(Activity activity) {
        return AppHost.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void showsTheCarItsDealerPhotosAndRelatedCarsAndShares() {
        CarSourceDetailActivity detail = openCar(MarketHost.launch());
        List<String> shown = texts(detail);
        // Related: the other Audis on sale (up to 5).
        int related = Math.min(5, AppHost.stub().data.where("car_sources", c -> c.getIntValue("status") == 1
                && c.getIntValue("carBrandId") == 1 && c.getIntValue("id") != 1).size());
        for (String s : new String[]{CAR, "28.6万", "32.18万/下3.58万", "发布时间：2026-11-30", "白色/黑色", "上海市", "（" + related + "条）"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        RecyclerView photos = detail.findViewById(R.id.photoRecyclerView);
        // The adapter must hold the car's two photos.
        assertEquals(2, photos.getAdapter().getItemCount());

        // Signed out, the phone is not asked for: the login screen is offered.
        tap(detail, "联系车主");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppHost.stub().requests().contains("GET mobile/v_2.0/with_company/car_source/phone/1"));

        detail.findViewById(R.id.rightImg).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "朋友圈");
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The share text begins with the price line, the title and the spec line, and ends with
        // this car's id query.
        assertTrue(text, text.startsWith("【32.18万/下3.58万】" + CAR + "\n中规现车|白色/黑色|手续齐全|上海市|全国\n"));
        assertTrue(text, text.endsWith("?id=1"));
    }

    @Test
    public void signedInThePhoneShowsAndTheDealerCanBeFollowed() {
        AppHost.signIn("13800000002", "123456");
        Home_MainActivity home = MarketHost.launch();
        CarSourceDetailActivity detail = openCar(home);
        // Before any follow, the dealer's follower count reads 0.
        assertEquals("0", ((TextView) detail.findViewById(R.id.dealer_attention_count)).getText().toString());
        // The contacts are asked when the screen opens; a tap before they arrive does nothing.
        CarSourceDetailActivity asked = detail;
        // callPhone is set by the screen once the contacts arrive. Polling it through reflection
        // keeps the tap from landing too early.
        AppHost.until(() -> ReflectionHelpers.getField(asked, "callPhone") != null);
        tap(detail, "联系车主");
        AppHost.until(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("张经理    13800000001"));
        // The contact dialog is closed before the next tap on the screen.
        ShadowDialog.getLatestDialog().dismiss();

        tap(detail, "进入店铺");
        CompanyDetailActivity company = AppHost.open(detail, CompanyDetailActivity.class);
        company.findViewById(R.id.isAttention).performClick();
        // The follow is stored once the stub handles the request, so the test waits for exactly
        // one row.
        AppHost.until(() -> AppHost.stub().data.table("follows").size() == 1);
        JSONObject follow = AppHost.stub().data.table("follows").get(0);
        // The follower is the signed-in dealer 2 and the target is company 1.
        assertEquals(2, follow.getIntValue("dealerId"));
        assertEquals(1, follow.getIntValue("targetId"));

        // Reopening the car reads the dealer again, now with one follower.
        detail = openCar(home);
        assertEquals("1", ((TextView) detail.findViewById(R.id.dealer_attention_count)).getText().toString());
    }

    @Test
    public void itsPublisherGetsNoContactBar() {
        AppHost.signIn("13800000001", "123456");
        CarSourceDetailActivity detail = openCar(MarketHost.launch());
        // For the car's own publisher, the contact bar is GONE rather than just hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.bottomLL).getVisibility());
    }
}
