/*
 * Checks the seek detail screen, its quote list and its share text from three viewpoints over one
 * shared stub. The first is signed out from the seek tab, the second is the quoting dealer opening
 * it from his quotes, and the third is the seek's owner. SeekCarFragmentTest is used to reach the
 * tab and open an item, and the stub's request log shows which quote endpoint was called.
 */
package com.belvoro.cssj.seek;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.common.model.Quote;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.frags.SeekCarFragmentTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeekCarDetailActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /**
     * The public quote list hides who quoted and how much; the quoting dealer, opening the seek
     * from his quotes, gets the signed-in list with his name and price. The seek is shared.
     */
    @Test
    public void quoteListsPublicAndSignedIn() {
        Home_MainActivity home = SeekCarFragmentTest.seekTab();
        // Index 1 opens the second entry of the seek list, whose id is the one the shared text
        // ends with.
        SeekCarDetailActivity detail = SeekCarFragmentTest.openItem(home, 1);
        // The seek (which the share reads) and its quotes are asked apart.
        AppHost.until(() -> AppHost.screen(detail).contains("（已有1人报价）") && AppHost.screen(detail).contains("一汽-大众奥迪 奥迪A4L 2019款 40 TFSI 时尚型"));
        List<String> shown = AppHost.texts(detail.findViewById(R.id.recyclerView));
        // Signed out, the quoter's name and price are shown masked.
        assertTrue(shown.toString(), shown.contains("张**") && shown.contains("****"));
        detail.findViewById(R.id.rightImg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wx).performClick();
        // The share option starts a chooser, and the actual share intent sits inside it as
        // EXTRA_INTENT.
        Intent shared = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("【寻车】一汽-大众奥迪 奥迪A4L 2019款 40 TFSI 时尚型\n颜色：黑色/棕色\n上牌城市：广东 广州\n指导价：33.28万\n期望价：28万\nhttp://xyz?id=2",
                shared.getStringExtra(Intent.EXTRA_TEXT));

        // Signing in here changes the token used by later requests, while the home screen built
        // earlier stays in use.
        AppHost.signIn("13800000001", "123456");
        // As QuotingFragment (my quotes) opens it.
        Quote quote = AppHost.stub().data.byId("quotes", 1).toJavaObject(Quote.class);
        // The screen is built with the extras the quotes list passes: demand id, from set to
        // myQuote, and the quote object itself.
        SeekCarDetailActivity mine = Robolectric.buildActivity(SeekCarDetailActivity.class, new Intent(home, SeekCarDetailActivity.class)
                .putExtra("demandId", quote.getCarDemandId()).putExtra("from", "myQuote").putExtra("quote", quote)).setup().get();
        AppHost.until(() -> AppHost.screen(mine).contains("（已有1人报价）"));
        shown = AppHost.texts(mine.findViewById(R.id.recyclerView));
        assertTrue(shown.toString(), shown.contains("张经理") && shown.contains("29.5"));
        // Opened from myQuote, the screen calls the signed-in quote endpoint, as the request log
        // shows.
        assertTrue(AppHost.stub().requests().contains("GET mobile/v_2.0/with_company/car_quote/get_car_demand_quote_info"));

        // The seek's owner, from the public list, taps a quote to call the quoter.
        AppHost.signIn("13800000002", "123456");
        // The owner opens the same seek from the public list, where quotes stay masked.
        SeekCarDetailActivity owned = SeekCarFragmentTest.openItem(home, 1);
        RecyclerView quotes = owned.findViewById(R.id.recyclerView);
        AppHost.until(() -> AppHost.texts(quotes).contains("张**"));
        quotes.getChildAt(0).performClick();
        // Tapping a quote offers the quoter's name and phone as a single dialog item to call.
        assertEquals("[张经理    13800000001]", ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().toString());
    }
}
