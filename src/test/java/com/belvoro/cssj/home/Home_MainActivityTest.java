/*
 * Robolectric tests that drive the app from its splash screen to the home screen and its bottom
 * tabs, against the stub backend that AppHost provides. Each test gets a fresh stub in seed(), and
 * may change a stub setting before calling launch(). launch() grants the permission the splash
 * asked for and reads the splash's started intents until one names a component, then builds the
 * home screen from that intent. shows() then waits until exactly one unhidden fragment sits in the
 * content container and checks its class. The tests cover the startup side effects, switching
 * tabs, leaving on a second back press, the hidden money tab and the forced update.
 */
package com.belvoro.cssj.home;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.SplashActivity;
import com.belvoro.cssj.common.base.BaseApplication;
import com.belvoro.cssj.home.frags.CarSourceFragment;
import com.belvoro.cssj.home.frags.HomeFragment;
import com.belvoro.cssj.home.frags.MoneyFragment;
import com.belvoro.cssj.home.frags.PersonalFragment;
import com.belvoro.cssj.home.frags.SeekCarFragment;
import com.raltedor.utils.Cons;
import com.raltedor.utils.sd.PreferencesUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Home_MainActivityTest {
    @BeforeClass
    public static void backend() {
        // Touches the stub once before the first test of the class; the returned value is not used
        // here.
        AppHost.stub();
    }

    @Before
    public void seed() {
        // Resets the stub before every test, so a setting changed by one test, such as
        // onlineStatus or version, does not reach the next.
        AppHost.stub().reset();
    }

    /**
     * AppHost.launch, past the permission request that Robolectric records as a started activity
     * (AppHost.open would take it for the splash's next screen).
     */
    public static Home_MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.grantAsked(splash);
        // A one-slot array lets the lambda hand the found intent out, since a lambda may only
        // capture effectively final locals.
        Intent[] home = new Intent[1];
        AppHost.until(() -> {
            // Each poll takes one intent off the splash's queue. An intent without a component,
            // such as an implicit action, is used up and skipped, and polling goes on until an
            // intent naming a screen turns up.
            Intent i = shadowOf(splash).getNextStartedActivity();
            if (i != null && i.getComponent() != null) {
                home[0] = i;
            }
            return home[0] != null;
        });
        // Fails here if the splash led to some other screen than home.
        assertEquals(Home_MainActivity.class.getName(), home[0].getComponent().getClassName());
        // The splash's own intent is passed on, so the home screen sees any extras the splash put
        // on it.
        return Robolectric.buildActivity(Home_MainActivity.class, home[0]).setup().get();
    }

    /** Waits until the tab fragment shown (the one not hidden) is of that class. */
    private static void shows(Home_MainActivity home, Class<?> fragment) {
        AppHost.until(() -> {
            List<Fragment> shown = new ArrayList<>();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // Only fragments in the content container count. The check needs exactly one
                // unhidden fragment, so a moment where two tabs show at once keeps it waiting.
                if (f.getId() == R.id.content && !f.isHidden()) {
                    shown.add(f);
                }
            }
            return shown.size() == 1 && fragment.isInstance(shown.get(0));
        });
    }

    @Test
    public void splashReachesHomeWithItsTabsAndBackTwiceLeaves() {
        Home_MainActivity home = launch();
        // With the default stub, startup asks for the online status, stores isShowIcon as true,
        // creates car.db and sets the DAO config.
        assertTrue(AppHost.stub().requests().contains("GET app_version/get_online_status"));
        assertTrue(PreferencesUtils.getBoolean(home, "isShowIcon"));
        assertTrue(new File(Cons.DB_DIR, "car.db").exists());
        assertNotNull(BaseApplication.appInstance().daoConfig);
        // Collects every text under the root view and needs all five tab labels among them.
        assertTrue(AppHost.texts(home.findViewById(R.id.content).getRootView()).containsAll(Arrays.asList("首页", "车源", "寻车", "金融", "我的")));
        shows(home, HomeFragment.class);

        // tabs and fragments are parallel arrays, index by index. The order ends on the home tab,
        // so the loop also checks that it can return to the tab it started on.
        int[] tabs = {R.id.bottom_source, R.id.bottom_find, R.id.bottom_money, R.id.bottom_client, R.id.bottom_home};
        Class<?>[] fragments = {CarSourceFragment.class, SeekCarFragment.class, MoneyFragment.class, PersonalFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            shows(home, fragments[i]);
            assertTrue(home.findViewById(tabs[i]).isSelected());
        }

        // The second press comes straight after the first. The first press only shows the
        // press-again toast and keeps the activity, and the second finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theMoneyTabIsHiddenWhenTheServiceIsOff() {
        // An onlineStatus of 0 in the stub's app setting turns isShowIcon off and leaves the money
        // tab GONE.
        AppHost.stub().data.setting("app").put("onlineStatus", 0);
        Home_MainActivity home = launch();
        assertFalse(PreferencesUtils.getBoolean(home, "isShowIcon"));
        assertEquals(View.GONE, home.findViewById(R.id.bottom_money).getVisibility());
    }

    @Test
    public void aNewerVersionForcesTheUpdateBeforeAnyTab() {
        // The app setting's version is raised to a value the test treats as newer than the app,
        // which brings up the update dialog at startup.
        AppHost.stub().data.setting("app").put("version", "9.9.9");
        Home_MainActivity home = launch();
        AppHost.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本更新提示", dialog.getTitleView().getText().toString());

        // While the update is pending, a tab tap only shows the toast. After settling, the home
        // tab is still the one shown.
        home.findViewById(R.id.bottom_source).performClick();
        assertEquals("请更新完最新版本再登录，谢谢！", ShadowToast.getTextOfLatestToast());
        AppHost.settle();
        shows(home, HomeFragment.class);

        // Confirming the dialog downloads the APK, and the install step then starts an activity,
        // which the polling below captures.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent[] started = new Intent[1];
        AppHost.until(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertTrue(AppHost.stub().requests().contains("GET files/cssj.apk"));
        // The APK is stored; installing it first asks the phone to allow unknown sources.
        assertTrue(new File(Cons.SAVE_APK_PATH, "cssj.apk").exists());
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, started[0].getAction());

        // Once the update has been started, tabs switch normally again.
        home.findViewById(R.id.bottom_source).performClick();
        shows(home, CarSourceFragment.class);
    }
}
