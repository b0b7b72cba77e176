/*
 * Tests the notice columns and a column's messages, reading rows from the adapters' data rather
 * than from views. The test opens NoticeActivity through its router path, follows a column to
 * NoticeItemActivity and a message to the car-source detail. It then builds the column list again
 * from the same intent to see that reading cleared the column's count. seed() resets the stub, so
 * each run starts from the seeded counts.
 */
package com.belvoro.cssj.others.notice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.frags.HomeFragmentTest;
import com.belvoro.cssj.others.model.NoticeEntity;
import com.belvoro.cssj.others.model.NoticeInfo;
import com.belvoro.cssj.sources.CarSourceDetailActivity;
import com.raltedor.arouter.core.RouterManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(android.app.Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return ((BaseAdapter<T>) list.getAdapter()).getData();
    }

    /**
     * Each column as its name and total count, such as "车源专栏 1".
     */
    static List<String> columns(NoticeActivity screen) {
        return NoticeActivityTest.<NoticeEntity>rows(screen).stream()
                .map(c -> c.getColumnName() + " " + c.getTotalNum()).collect(Collectors.toList());
    }

    @Test
    public void readingAColumnListsItsMessagesAndMarksThemRead() {
        Home_MainActivity home = HomeFragmentTest.signedInHome("13800000001");
        // The route PersonalFragment's message icon takes.
        RouterManager.getInstance().build("/others/NoticeActivity").navigation(home);
        // The router starts the screen from home; that intent is taken, built with Robolectric and
        // kept for a second build below.
        Intent toNotices = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, toNotices).setup().get();
        AppHost.until(() -> columns(notices).size() == 3);
        assertEquals(List.of("系统消息 1", "车源专栏 1", "活动专栏 0"), columns(notices));

        ((RecyclerView) notices.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        NoticeItemActivity column = AppHost.open(notices, NoticeItemActivity.class);
        AppHost.until(() -> NoticeActivityTest.<NoticeInfo>rows(column).size() == 1);
        assertEquals("您的车源 宝马X5 有新的关注", NoticeActivityTest.<NoticeInfo>rows(column).get(0).getPushComment());
        ((RecyclerView) column.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        CarSourceDetailActivity detail = AppHost.open(column, CarSourceDetailActivity.class);
        // The message's car source reaches the detail as the sourceId extra, 5 here.
        assertEquals(5, detail.getIntent().getIntExtra("sourceId", 0));

        // Built again from the same intent so the columns are fetched anew; the read column now
        // counts 0 and the others are unchanged.
        NoticeActivity again = Robolectric.buildActivity(NoticeActivity.class, toNotices).setup().get();
        AppHost.until(() -> columns(again).contains("车源专栏 0"));
        assertEquals(List.of("系统消息 1", "车源专栏 0", "活动专栏 0"), columns(again));
    }
}
