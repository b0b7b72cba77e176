/*
 * Robolectric tests for the money tab's advance entries. moneyTab() launches the app, signs in and
 * shows the money tab, waiting until its entries are laid out. open() taps one entry, settles and
 * builds the screen it started, and title() reads that screen's title out of AppHost's text dump.
 * A verified dealer reaches all six advance lists. An unverified one only gets a prompt, whose
 * confirm button leads to verification.
 */
package com.belvoro.cssj.home.frags;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.finance.advances.AdvancesActivity;
import com.belvoro.cssj.finance.advances.checkout.AdvancesCheckOutVehicleActivity;
import com.belvoro.cssj.finance.advances.contract.AdvancesContractActivity;
import com.belvoro.cssj.finance.advances.payment.AdvancesDepositActivity;
import com.belvoro.cssj.finance.advances.supplement.AdvancesSupplementActivity;
import com.belvoro.cssj.finance.advances.transport.AdvancesLogisticsActivity;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.personal.authenticate.AuthenticationActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoneyFragmentTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void theEntriesOpenEachAdvanceList() {
        Home_MainActivity home = moneyTab("13800000001");
        // Each entry must open its own screen class, and that screen's title must match.
        assertEquals("垫资订单", title(open(home, R.id.advance_request, AdvancesActivity.class)));
        assertEquals("垫资保证金", title(open(home, R.id.advance_cash, AdvancesDepositActivity.class)));
        assertEquals("垫资合同", title(open(home, R.id.advance_contract, AdvancesContractActivity.class)));
        assertEquals("垫资补充", title(open(home, R.id.advance_supplement, AdvancesSupplementActivity.class)));
        assertEquals("垫资验车", title(open(home, R.id.advance_check, AdvancesCheckOutVehicleActivity.class)));
        assertEquals("垫资物流", title(open(home, R.id.advance_logistics, AdvancesLogisticsActivity.class)));
    }

    @Test
    public void aDealerNotYetVerifiedIsAskedToVerifyFirst() {
        Home_MainActivity home = moneyTab("13800000003");
        // Drops the intents that launching and signing in left behind, so the null check below
        // sees only what the tap starts.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.advance_request).performClick();
        // The tap shows a MaterialDialog instead of starting a screen.
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还未实名认证，请先完成实名认证", prompt.getContentView().getText().toString());
        assertNull("the advance list stays shut", shadowOf(home).getNextStartedActivity());
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the prompt starts the verification screen.
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The app from its launcher, signed in with this phone (password 123456), on the money tab. */
    public static Home_MainActivity moneyTab(String phone) {
        Home_MainActivity home = AppHost.launch();
        // Signs in after launch, on the screen that is already running.
        AppHost.signIn(phone, "123456");
        home.findViewById(R.id.bottom_money).performClick();
        // The entries exist only once the tab's view has been inflated.
        AppHost.until(() -> home.findViewById(R.id.advance_request) != null);
        return home;
    }

    /** Taps a money tab entry and starts the screen it opened. */
    public static <T extends Activity> T open(Home_MainActivity home, int entry, Class<T> cls) {
        home.findViewById(entry).performClick();
        // Settles before reading the started intent, so work the tap queued has run.
        AppHost.settle();
        return AppHost.open(home, cls);
    }

    private static String title(Activity screen) {
        // Keeps the text between the first brackets after a leading word and a space: for a dump
        // starting "AdvancesActivity [垫资订单] ..." it returns 垫资订单. Without DOTALL, .* stops at a
        // line break, and a dump that doesn't match comes back whole.
        return AppHost.screen(screen).replaceAll("^\\w+ \\[([^\\]]*)\\].*", "$1");
    }
}
