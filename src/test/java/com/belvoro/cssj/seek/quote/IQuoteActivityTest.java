/*
 * Checks that the quote form refuses to submit without a price. A signed-in dealer opens the first
 * seek, picks a validity and a location, and commits. The refusal is judged from the toast, the
 * still-open screen, the stub's request log, and the quotes table size taken beforehand.
 */
package com.belvoro.cssj.seek.quote;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.home.frags.SeekCarFragmentTest;
import com.belvoro.cssj.seek.SeekCarDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class IQuoteActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /** Validity and place chosen, no price: refused on the screen, nothing sent or stored. */
    @Test
    public void refusesAQuoteWithoutPrice() {
        AppHost.signIn("13800000001", "123456");
        // The seeded quote count is compared at the end to show that nothing was stored.
        int seeded = AppHost.stub().data.table("quotes").size();
        SeekCarDetailActivity detail = SeekCarFragmentTest.openItem(SeekCarFragmentTest.seekTab(), 0);
        detail.findViewById(R.id.quoteBtn).performClick();
        IQuoteActivity quote = AppHost.open(detail, IQuoteActivity.class);
        // The validities come from the backend first; taps before then are ignored.
        AppHost.until(() -> {
            quote.findViewById(R.id.inTime).performClick();
            return ShadowDialog.getLatestDialog() instanceof MaterialDialog
                    && ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView() != null;
        });
        // Picks the first validity in the open list dialog.
        SeekCarFragmentTest.pick(0);
        quote.findViewById(R.id.whereCar).performClick();
        SeekCarFragmentTest.chooseArea(quote);
        quote.findViewById(R.id.commitBtn).performClick();
        // Settling lets any request the commit might fire run before the request log is checked.
        AppHost.settle();
        assertEquals("必填项不能为空，请核实！", ShadowToast.getTextOfLatestToast());
        assertFalse(quote.isFinishing());
        assertFalse(AppHost.stub().requests().contains("POST mobile/v_2.0/with_company/car_quote/add_car_quote"));
        assertEquals(seeded, AppHost.stub().data.table("quotes").size());
    }
}
