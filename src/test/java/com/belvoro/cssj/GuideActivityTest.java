/*
 * Launches the app's launcher activity twice in one test and checks the guide. The first launch
 * shows a two-page pager, and tapping the entry button finishes it into SplashActivity. The second
 * launch finishes at once and also leads to SplashActivity. The backend from AppHost.stub() starts
 * once per class and is reset before each test.
 */
package com.belvoro.cssj;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /** Starts the app's launcher activity, as the phone does. */
    private static GuideActivity launcher() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher is anything but GuideActivity, which the build
        // below assumes.
        assertEquals(GuideActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(GuideActivity.class, launcher).setup().get();
    }

    @Test
    public void theGuideShowsOnTheFirstStartOfAVersionOnly() {
        GuideActivity guide = launcher();
        assertFalse(guide.isFinishing());
        assertEquals(2, AppHost.find(guide.getWindow().getDecorView(), ViewPager.class).getAdapter().getCount());
        guide.findViewById(R.id.entryBtn).performClick();
        assertTrue(guide.isFinishing());
        AppHost.open(guide, SplashActivity.class);

        // Nothing is reset between the two launches, so whatever the first start stored is still
        // there.
        GuideActivity again = launcher();
        assertTrue(again.isFinishing());
        AppHost.open(again, SplashActivity.class);
    }
}
