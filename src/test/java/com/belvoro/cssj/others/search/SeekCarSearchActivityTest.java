/*
 * Checks the seek-car search from the seek tab. A keyword opens a result screen that shows
 * matching seeks and leaves out the others. When the search screen is opened again, the keyword is
 * the only tag in the history flow layout, under the history heading.
 */
package com.belvoro.cssj.others.search;

import android.widget.EditText;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.frags.SeekCarFragmentTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SeekCarSearchActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /** A keyword finds the seeks that match it and is kept as a history tag for the next search. */
    @Test
    public void searchesAndKeepsTheKeyword() {
        Home_MainActivity home = SeekCarFragmentTest.seekTab();
        SeekCarFragmentTest.tab(home).findViewById(R.id.clickSearch).performClick();
        SeekCarSearchActivity search = AppHost.open(home, SeekCarSearchActivity.class);
        ((EditText) search.findViewById(R.id.searchEt)).setText("奥迪");
        search.findViewById(R.id.searchTv).performClick();
        SeekCarSearchResultActivity result = AppHost.open(search, SeekCarSearchResultActivity.class);
        // Results arrive asynchronously; once the matching model shows, the screen is checked to
        // leave out a model the keyword does not match.
        AppHost.until(() -> AppHost.screen(result).contains("奥迪A4L"));
        assertFalse(AppHost.screen(result).contains("坦途"));

        SeekCarFragmentTest.tab(home).findViewById(R.id.clickSearch).performClick();
        SeekCarSearchActivity again = AppHost.open(home, SeekCarSearchActivity.class);
        // The flow layout's texts, as a list string, are exactly the one keyword.
        assertEquals("[奥迪]", AppHost.texts(again.findViewById(R.id.id_flowlayout)).toString());
        assertTrue(AppHost.screen(again).contains("历史搜索"));
    }
}
