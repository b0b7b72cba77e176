/*
 * Checks the actions in the company home page's menu as a sub-account sees them, with the backend
 * data reset before each test. page() goes from sign-in through the personal tab and the company
 * screen to the home page, and waits for its deal-count text. Each test then opens the rightImg
 * menu and picks either share or exit. Sharing is checked through the text inside the chooser
 * intent. Leaving is checked through the stored user row and the sub-account row.
 */
package com.belvoro.cssj.personal.my_org;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanyDetailActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /** The company's home page as its sub-account (dealer 21) reaches it: tab, company, its card. */
    private static CompanyDetailActivity page() {
        // Dealer 21 signs in here, so that the exit test acts on a sub-account rather than on the
        // company owner.
        Home_MainActivity home = PersonalHost.signIn("13800000021").get();
        PersonalHost.tab(home);
        home.findViewById(R.id.companyInfo).performClick();
        CompanyActivity company = AppHost.open(home, CompanyActivity.class);
        AppHost.until(() -> AppHost.texts(company.getWindow().getDecorView()).contains("华东车行"));
        company.findViewById(R.id.commitBtn).performClick();
        CompanyDetailActivity page = AppHost.open(company, CompanyDetailActivity.class);
        // The deal-count text appears only once the detail has loaded, so menu taps made after
        // this wait act on a filled page.
        AppHost.until(() -> AppHost.texts(page.getWindow().getDecorView()).contains("成交量：36"));
        return page;
    }

    @Test
    public void sharesTheHomePage() {
        CompanyDetailActivity page = page();
        page.findViewById(R.id.rightImg).performClick();
        PersonalHost.dialog().findViewById(R.id.share).performClick();
        PersonalHost.dialog().findViewById(R.id.wx).performClick();
        Intent[] chooser = new Intent[1];
        // Other intents may be started first, so started intents are drained until one with
        // ACTION_CHOOSER appears. The one-slot array lets the lambda hand that intent out.
        AppHost.until(() -> {
            Intent i = shadowOf(page).getNextStartedActivity();
            if (i != null && Intent.ACTION_CHOOSER.equals(i.getAction())) {
                chooser[0] = i;
            }
            return chooser[0] != null;
        });
        // The shared text is carried in the chooser's EXTRA_INTENT. It must name the company, its
        // main brand and id=1.
        String text = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("华东车行") && text.contains("主营品牌：宝马") && text.contains("id=1"));
    }

    @Test
    public void aSubAccountLeavesTheCompany() {
        CompanyDetailActivity page = page();
        page.findViewById(R.id.rightImg).performClick();
        PersonalHost.dialog().findViewById(R.id.exit).performClick();
        PersonalHost.answer(DialogAction.POSITIVE);
        PersonalHost.started(LoginActivity.class);

        // After leaving, the user's dealerCompanyId reads 0 and the sub-account row with id 21 no
        // longer exists.
        assertEquals(0, AppHost.stub().data.first("users", "dealerId", 21).getIntValue("dealerCompanyId"));
        assertNull(AppHost.stub().data.first("sub_accounts", "id", 21));
    }
}
