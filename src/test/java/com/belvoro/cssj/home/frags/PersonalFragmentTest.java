/*
 * Robolectric tests for the personal tab, signed in and signed out. PersonalHost starts the home
 * screen and returns the tab. The signed-in test compares the tab's shown counts with the number
 * of records dealer 1 owns in each stub table. The signed-out test checks that no dealer data is
 * requested and that tapping the name leads to login.
 */
package com.belvoro.cssj.home.frags;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.login.LoginActivity;
import com.belvoro.cssj.personal.PersonalHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void signedInTheTabShowsTheDealer() {
        Home_MainActivity home = PersonalHost.signIn("13800000001").get();
        PersonalFragment tab = PersonalHost.tab(home);
        // Texts joined with | in view order; the wait ends once the car-source count shows
        // directly before its label.
        AppHost.until(() -> String.join("|", AppHost.texts(tab.getView())).contains(stored("car_sources") + "|我的车源|"));

        List<String> shown = AppHost.texts(tab.getView());
        // Name, company, the verification labels and the counts of what the dealer has stored
        // (his car sources, seeks, quotes and follows, whatever their state).
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("张经理", "华东车行", "已实名认证", "已企业认证")));
        // Each count comes right before its label, in this order: car sources, seeks, quotes,
        // follows.
        assertTrue(shown.toString(), String.join("|", shown).contains(stored("car_sources") + "|我的车源|"
                + stored("seeks") + "|我的寻车|" + stored("quotes") + "|我的报价|" + stored("follows") + "|我的关注"));
        // The code image shows only for a signed-in dealer.
        assertTrue(tab.getView().findViewById(R.id.code_img).isShown());
    }

    /** How many records of the table dealer 1 (13800000001) owns. */
    private static int stored(String table) {
        // Counts every record of dealer 1 in the table, whatever its status.
        return AppHost.stub().data.where(table, c -> c.getIntValue("dealerId") == 1).size();
    }

    @Test
    public void signedOutTheTabLeadsToLogin() {
        Home_MainActivity home = PersonalHost.launch();
        PersonalFragment tab = PersonalHost.tab(home);

        List<String> shown = AppHost.texts(tab.getView());
        assertTrue(shown.toString(), shown.contains("登录/注册") && shown.contains("未登录"));
        // Signed out, the company name is not shown and the dealer data is never asked for.
        assertFalse(tab.getView().findViewById(R.id.companyName).isShown());
        assertFalse(AppHost.stub().requests().contains("GET mobile/v_2.0/with_company/my_dealer/dealer_data"));
        // The name field doubles as the login link.
        tab.getView().findViewById(R.id.trueName).performClick();
        PersonalHost.started(LoginActivity.class);
    }
}
