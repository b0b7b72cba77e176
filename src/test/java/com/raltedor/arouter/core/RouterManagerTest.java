/*
 * Tests the path router on its own, without the stub backend. Malformed paths must be refused when
 * they are built. An activity route of each group must start the mapped activity and pass its
 * extras along. Service routes must return an implementation instead of starting anything. Valid
 * paths take the form /group/Name.
 */
package com.raltedor.arouter.core;

import android.app.Activity;
import android.content.Intent;

import com.belvoro.cssj.api.LoginApi;
import com.belvoro.cssj.common.openapi.ClientHeaderApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouterManagerTest {

    @Test
    public void malformedPathsAreRefused() {
        // Each path must be refused: the empty path, one with no leading slash, one with no name,
        // and one with an empty group.
        for (String path : new String[]{"", "app/LoginActivity", "/app", "//LoginActivity"}) {
            try {
                RouterManager.getInstance().build(path);
                fail("accepted " + path);
            } catch (IllegalArgumentException expected) {
                // refused
            }
        }
    }

    @Test
    public void aRouteOfEachGroupStartsItsActivity() {
        // A bare activity serves as the starting context, and Robolectric records the intents it
        // starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] routes = {
                {"/app/LoginActivity", "com.belvoro.cssj.login.LoginActivity"},
                {"/home/DealerChooseActivity", "com.belvoro.cssj.home.dealer.DealerChooseActivity"},
                {"/others/CarAreaActivity", "com.belvoro.cssj.others.area.CarAreaActivity"},
                {"/personal/AboutActivity", "com.belvoro.cssj.personal.about.AboutActivity"},
                {"/finance/AdvancesActivity", "com.belvoro.cssj.finance.advances.AdvancesActivity"},
                {"/seek/IQuoteActivity", "com.belvoro.cssj.seek.quote.IQuoteActivity"},
                {"/sources/CarSourceDetailActivity", "com.belvoro.cssj.sources.CarSourceDetailActivity"},
        };
        for (String[] route : routes) {
            // Each route carries an extra, so the test also checks that extras reach the started
            // intent.
            RouterManager.getInstance().build(route[0]).withString("id", "7").navigation(from);
            Intent started = shadowOf(from).getNextStartedActivity();
            // The route path is the failure message, so a failure names the route that mapped
            // wrongly.
            assertEquals(route[0], route[1], started.getComponent().getClassName());
            assertEquals("7", started.getStringExtra("id"));
        }
    }

    @Test
    public void callRoutesReturnAnInstance() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Service routes return an instance of the interface from navigation rather than starting
        // an activity.
        assertTrue(RouterManager.getInstance().build("/app/LoginApiImpl").navigation(from) instanceof LoginApi);
        assertTrue(RouterManager.getInstance().build("/home/ClientHeaderApiImpl").navigation(from) instanceof ClientHeaderApi);
    }
}
