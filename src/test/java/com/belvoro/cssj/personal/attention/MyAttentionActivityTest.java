/*
 * Follows a dealer and unfollows it as dealer 1, checking both the stub backend's stored follows
 * and what the follows list shows. The test goes from my car sources to a car's detail, then its
 * related dealers, then a dealer's page, where it follows the dealer. It then opens the follows
 * list, goes to the dealer's page from there and unfollows. The stub backend is built once per
 * class and reset before each test. Tab and row lookups come from MyCarSourceActivityTest's
 * helpers.
 */
package com.belvoro.cssj.personal.attention;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.personal.my_carsources.MyCarSourceActivity;
import com.belvoro.cssj.personal.my_carsources.MyCarSourceDetailActivity;
import com.belvoro.cssj.personal.my_org.CompanyDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.belvoro.cssj.personal.my_carsources.MyCarSourceActivityTest.personalTab;
import static com.belvoro.cssj.personal.my_carsources.MyCarSourceActivityTest.row;
import static com.belvoro.cssj.personal.my_carsources.MyCarSourceActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tall screen, so that every row of these short lists is laid out. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {
    @BeforeClass
    public static void backend() {
        // Building the stub once here means it exists before any test's app start reaches it.
        AppHost.stub();
    }

    @Before
    public void seed() {
        // Resetting before each test keeps a follow stored by one test from showing in the next.
        AppHost.stub().reset();
    }

    /**
     * A dealer related to my car is followed from its page and listed in my follows; unfollowed
     * from there, it leaves the list.
     */
    @Test
    public void followsADealerAndUnfollowsIt() {
        Home_MainActivity home = personalTab();
        home.findViewById(R.id.myCarSource).performClick();
        MyCarSourceActivity cars = AppHost.open(home, MyCarSourceActivity.class);
        // Rows appear only after the list's request is answered, and row returns null until then,
        // so the click waits.
        AppHost.until(() -> row(tab(cars, 0), "一汽奥迪 A4L 2024款 40 TFSI 时尚动感型") != null);
        row(tab(cars, 0), "一汽奥迪 A4L 2024款 40 TFSI 时尚动感型").performClick();
        MyCarSourceDetailActivity detail = AppHost.open(cars, MyCarSourceDetailActivity.class);
        detail.findViewById(R.id.aboutRL).performClick();
        // The related list exists only after aboutRL is tapped and its answer arrives, so the view
        // is checked for null before searching its rows.
        AppHost.until(() -> detail.findViewById(R.id.dealerRecyclerView) != null
                && row(detail.findViewById(R.id.dealerRecyclerView), "南方汽贸") != null);
        row(detail.findViewById(R.id.dealerRecyclerView), "南方汽贸").performClick();
        CompanyDetailActivity company = AppHost.open(detail, CompanyDetailActivity.class);
        company.findViewById(R.id.isAttention).performClick();
        AppHost.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // mine() reads "[1->2]" here: dealer 1, the signed-in dealer, now follows dealer 2.
        assertEquals("[1->2]", mine());

        MyAttentionActivity list = follows(home);
        AppHost.until(() -> AppHost.screen(list).contains("南方汽贸"));
        // The follow count of 1 on the row is the follow just stored.
        assertEquals("MyAttentionActivity [我的关注]: 我的关注 | N | 南方汽贸 | 成交量： | 18 | 关注量： | 1", AppHost.screen(list));
        row(list.getWindow().getDecorView(), "南方汽贸").performClick();
        CompanyDetailActivity followed = AppHost.open(list, CompanyDetailActivity.class);
        // Tapping isAttention before the page shows its followed state could follow instead of
        // unfollow, so the test waits for that state first.
        AppHost.until(() -> AppHost.texts(followed.getWindow().getDecorView()).contains("已关注"));
        followed.findViewById(R.id.isAttention).performClick();
        AppHost.until(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[]", mine());

        MyAttentionActivity again = follows(home);
        // The first list opening made one get_my_attention request, so a count of two means the
        // reopened list has asked again.
        AppHost.until(() -> AppHost.stub().requests().stream().filter(q -> q.endsWith("get_my_attention")).count() == 2);
        // Without settling, the absence check could pass before the answer is drawn.
        AppHost.settle();
        // The screen text is the failure message, so a failure shows what the list held.
        assertTrue(AppHost.screen(again), !AppHost.screen(again).contains("南方汽贸"));
    }

    /**
     * Home stays under the opened screen, so the same home can be used again to reopen the list.
     */
    private static MyAttentionActivity follows(Home_MainActivity home) {
        home.findViewById(R.id.myFollow).performClick();
        return AppHost.open(home, MyAttentionActivity.class);
    }

    /** Dealer 1's follows as stored: follower->followed. */
    private static String mine() {
        // Only rows whose follower is dealer 1 are kept, in the order the table holds them.
        List<JSONObject> rows = AppHost.stub().data.where("follows", f -> f.getIntValue("dealerId") == 1);
        StringBuilder b = new StringBuilder("[");
        for (JSONObject f : rows) {
            // The separator is added once b holds more than "[", so rows (1,2) and (1,5) give
            // "[1->2, 1->5]".
            b.append(b.length() > 1 ? ", " : "").append(f.get("dealerId")).append("->").append(f.get("targetId"));
        }
        return b.append(']').toString();
    }
}
