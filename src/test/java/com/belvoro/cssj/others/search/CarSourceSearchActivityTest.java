/*
 * Checks car-source search. Words typed on the search screen open a result screen whose list the
 * stubbed backend narrows, and the words are kept as a history tag that searches again and can be
 * cleared. A second test calls SearchHistoryStorage directly, writing rows under two phones and
 * reading them back with and without paging.
 */
package com.belvoro.cssj.others.search;

import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.frags.MarketHost;
import com.belvoro.cssj.others.helper.SearchHistoryStorage;
import com.belvoro.cssj.others.model.SearchHistoryEntity;
import com.raltedor.utils.sd.PreferencesUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.belvoro.cssj.home.frags.MarketHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CarSourceSearchActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void aSearchNarrowsTheListAndIsKeptAsATag() {
        Home_MainActivity home = MarketHost.launch();
        View market = MarketHost.market(home);
        market.findViewById(R.id.clickSearch).performClick();
        CarSourceSearchActivity search = AppHost.open(home, CarSourceSearchActivity.class);
        // Before any search the history block is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.hiddenRL).getVisibility());
        ((EditText) search.findViewById(R.id.searchEt)).setText("宝马 天津");
        search.findViewById(R.id.searchTv).performClick();
        CarSourceSearchResultActivity result = AppHost.open(search, CarSourceSearchResultActivity.class);
        // The result list fills asynchronously; it is awaited until it is non-empty and then
        // checked to hold exactly one car.
        BaseAdapter<CarSourceDetail> found = MarketHost.adapter(result.findViewById(R.id.recyclerView));
        AppHost.until(() -> found.getData().size() > 0);
        assertEquals(1, found.getData().size());
        assertEquals("进口宝马 X5 2024款 xDrive40i 美规", found.getData().get(0).getCarName());

        // Back on the market, the search screen shows it as a tag, and the tag searches again.
        market.findViewById(R.id.clickSearch).performClick();
        search = AppHost.open(home, CarSourceSearchActivity.class);
        // After one search the history block shows; tapping the tag's text opens a result screen
        // for the same words, and that screen's text begins with them.
        assertEquals(View.VISIBLE, search.findViewById(R.id.hiddenRL).getVisibility());
        tap(search, "宝马 天津");
        result = AppHost.open(search, CarSourceSearchResultActivity.class);
        assertTrue(AppHost.screen(result), AppHost.screen(result).startsWith("CarSourceSearchResultActivity [宝马 天津]"));

        // Clearing asks for confirmation, and only after the positive button is pressed is the
        // history block hidden again.
        tap(search, "清空");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.hiddenRL).getVisibility());
    }

    /** One row a search (a repeat keeps its place), in the order first searched, per account. */
    @Test
    public void historyKeepsOneRowASearchInOrderAndPages() {
        Home_MainActivity home = MarketHost.launch();
        // A row saved under the other phone first must not appear in the list read for
        // 13800000001.
        save(home, "13800000002", "奔驰");
        for (String words : new String[]{"奥迪", "宝马", "奥迪", "丰田"}) {
            save(home, "13800000001", words);
        }
        // Four saves give three rows: the repeated search keeps its first place and is not added
        // again.
        assertEquals("[奥迪, 宝马, 丰田]", contents(SearchHistoryStorage.loadMoreSearch(home)));
        // With arguments 2 and 1 the call skips the first row and returns the next two; with 2 and
        // 3 it starts past the three rows and returns none.
        assertEquals("[宝马, 丰田]", contents(SearchHistoryStorage.loadMoreSearch(home, 2, 1)));
        assertEquals("[]", contents(SearchHistoryStorage.loadMoreSearch(home, 2, 3)));
    }

    /** As the result screen saves a search: under the signed-in phone. */
    private static void save(Home_MainActivity home, String phone, String words) {
        // The phone goes both into preferences and onto the entity, as the result screen does, so
        // the storage sees the account as signed in.
        PreferencesUtils.putString(home, "client_phone", phone);
        SearchHistoryEntity entity = new SearchHistoryEntity();
        entity.setAccount(phone);
        entity.setSearchContent(words);
        // Each insert must report success, the repeated words included.
        assertTrue(SearchHistoryStorage.insertSearchEntity(home, entity));
    }

    private static String contents(List<SearchHistoryEntity> rows) {
        // Collects the rows' texts into a list whose toString, such as "[奥迪, 宝马, 丰田]", compares in
        // one assert.
        List<String> out = new ArrayList<>();
        for (SearchHistoryEntity row : rows) {
            out.add(row.getSearchContent());
        }
        return out.toString();
    }
}
