/*
 * Robolectric tests for the home tab: its banners and hot cars, a refresh after a failed load, and
 * the entry images that send the user to another tab. signedInHome() signs in through AppHost and
 * reads the application's started intents until one names Home_MainActivity, then builds that
 * screen from it. Each test starts from a reset stub, and may first change a stub table. The
 * static Constance flags are shared across the app and these tests. One test clears such a flag
 * first, and another checks that the flags are cleared after one use.
 */
package com.belvoro.cssj.home.frags;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.common.utils.Constance;
import com.belvoro.cssj.common.views.XBanner2;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.adapter.HotCarAdapter;
import com.belvoro.cssj.home.model.HomeEntity;
import com.belvoro.cssj.personal.my_carsources.MyCarSourceActivityTest;
import com.belvoro.cssj.sources.CarSourceDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /** Signs in on the login screen and starts the home screen it leads to. */
    public static Home_MainActivity signedInHome(String phone) {
        // Every stub account in these tests uses the same password.
        AppHost.signIn(phone, "123456");
        Intent intent;
        // Pops started intents in order, treating one without a component as a null class name,
        // which never matches. Sign-in must start the home screen, or the queue runs dry and
        // intent becomes null.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!Home_MainActivity.class.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName()));
        return Robolectric.buildActivity(Home_MainActivity.class, intent).setup().get();
    }

    static List<String> themes(List<?> entities) {
        // The banner's data is wildcard-typed, so each entry is cast to HomeEntity to read its
        // theme.
        return entities.stream().map(e -> ((HomeEntity) e).getActivityTheme()).collect(Collectors.toList());
    }

    @Test
    public void showsBannersAndHotCarsAndOpensAHotCar() {
        // The flag is static and may still be set by an earlier test; clearing it makes the wait
        // below prove this run set it.
        Constance.HAS_NEWMSG = false;
        Home_MainActivity home = signedInHome("13800000001");
        XBanner2<?> banner = home.findViewById(R.id.bannerImage);
        RecyclerView hot = home.findViewById(R.id.recyclerView);
        List<HomeEntity> cars = ((HotCarAdapter) hot.getAdapter()).getData();
        // The unread count is asked apart: its answer sets the flag.
        AppHost.until(() -> banner.getDatas().size() == 3 && cars.size() == 10 && hot.getChildCount() > 0 && Constance.HAS_NEWMSG);
        // The three banner themes come in the stub's order.
        assertEquals(List.of("年终车展", "特价车专场", "新春团购"), themes(banner.getDatas()));
        // The most followed car sources on sale come first, ten of them; 13 is taken down.
        assertEquals(List.of("2", "1", "5"), cars.stream().map(HomeEntity::getLinkUrl).limit(3).collect(Collectors.toList()));
        assertFalse(cars.stream().anyMatch(c -> "13".equals(c.getLinkUrl())));
        assertTrue(AppHost.stub().requests().contains("GET mobile/push_log/get_count"));

        // The first hot-car row links to source 2, so the detail opens with sourceId 2 and then
        // asks for that source's view.
        hot.getChildAt(0).performClick();
        CarSourceDetailActivity detail = AppHost.open(home, CarSourceDetailActivity.class);
        assertEquals(2, detail.getIntent().getIntExtra("sourceId", 0));
        AppHost.until(() -> AppHost.stub().requests().contains("GET v_2.0/no_login/car_source/view/2"));
    }

    @Test
    public void aFailedListEndsTheMergedRequestAndARefreshAsksAllThreeAgain() {
        // A non-numeric sort in one stored activity makes the activity list request fail.
        JSONObject broken = new JSONObject();
        broken.put("sort", "not a number");
        AppHost.stub().data.table("activities").add(broken);
        Home_MainActivity home = signedInHome("13800000001");
        // Waits for that request to be sent, then settles so the failure has been handled.
        AppHost.until(() -> AppHost.stub().requests().contains("GET v_2.0/no_login/home_page/get_activity_list/1"));
        AppHost.settle();
        // No hot activity arrived, so its image opens nothing.
        home.findViewById(R.id.hotActivityImg).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        // Removing the broken row lets the next load succeed.
        AppHost.stub().data.table("activities").remove(broken);
        // Pulled as a finger does: the hot cars start again from their first page.
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        // MyCarSourceActivityTest.pull drives the refresh on the fragment's view.
        MyCarSourceActivityTest.pull(fragment.getView());
        XBanner2<?> banner = home.findViewById(R.id.bannerImage);
        RecyclerView hot = home.findViewById(R.id.recyclerView);
        AppHost.until(() -> banner.getDatas().size() == 3 && ((HotCarAdapter) hot.getAdapter()).getData().size() == 10);
        // The tap is repeated inside the wait, because the image opens nothing until the hot
        // activity has arrived. peek leaves the intent queued for the read that follows.
        AppHost.until(() -> {
            home.findViewById(R.id.hotActivityImg).performClick();
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals("http://www.dealer.example/activity/meeting.html", web.getStringExtra("url"));
    }

    @Test
    public void entriesAskHomeForTheirTabOnce() {
        Home_MainActivity home = signedInHome("13800000001");
        // The entry sets the static JUMP_SOURCE and starts a new home screen. That screen selects
        // the car-source tab and clears the flag, so the jump happens only once.
        home.findViewById(R.id.carSourceImg).performClick();
        assertTrue(Constance.JUMP_SOURCE);
        Home_MainActivity next = AppHost.open(home, Home_MainActivity.class);
        assertTrue(next.findViewById(R.id.bottom_source).isSelected());
        assertFalse(Constance.JUMP_SOURCE);

        // Back on the home tab, the advance image leads to a third home screen on the money tab,
        // and JUMP_ADVACNE is cleared the same way.
        next.findViewById(R.id.bottom_home).performClick();
        AppHost.settle();
        next.findViewById(R.id.advanceImg).performClick();
        Home_MainActivity third = AppHost.open(next, Home_MainActivity.class);
        assertTrue(third.findViewById(R.id.bottom_money).isSelected());
        assertFalse(Constance.JUMP_ADVACNE);
        // Takes the first unhidden fragment in the manager's list, which must be the money tab.
        Fragment shown = third.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).findFirst().get();
        assertTrue(shown instanceof MoneyFragment);
    }
}
