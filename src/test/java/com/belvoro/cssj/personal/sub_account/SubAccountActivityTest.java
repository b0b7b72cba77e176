/*
 * Drives the sub-account screen under Robolectric against the stub backend. A company user signs
 * in and opens the screen from the personal tab, the listed sub-accounts are checked, and the
 * first one is deleted after its confirm dialog is accepted. The stub's tables then show that the
 * row is gone and that the member's user was detached from the company.
 */
package com.belvoro.cssj.personal.sub_account;

import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.others.scan.ScanActivity;
import com.belvoro.cssj.personal.PersonalHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SubAccountActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        // The stub is reset before each test, so the deletion made here never reaches another test
        // and the seeded rows are always present at the start.
        AppHost.stub().reset();
    }

    @Test
    public void listsTheCompanysSubAccountsAndDeletesOne() {
        Home_MainActivity home = PersonalHost.signIn("13800000001").get();
        PersonalHost.tab(home);
        home.findViewById(R.id.subAccount).performClick();
        SubAccountActivity screen = AppHost.open(home, SubAccountActivity.class);
        // The list loads asynchronously. Waiting for the last seeded name means both rows are
        // bound before the full text dump is compared.
        AppHost.until(() -> AppHost.texts(screen.getWindow().getDecorView()).contains("钱销售"));
        assertEquals("[子账号管理, + 添加, 赵销售, 13800000021, 删除, 钱销售, 13800000022, 删除, 没有更多数据]",
                AppHost.texts(screen.getWindow().getDecorView()).toString());

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Position 0 is the first row, whose name must then vanish. The click only opens a confirm
        // dialog, which answer() accepts with the positive button.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.delete).performClick();
        PersonalHost.answer(DialogAction.POSITIVE);
        AppHost.until(() -> !AppHost.texts(screen.getWindow().getDecorView()).contains("赵销售"));

        // Gone from the company; the sub-account's own user is no longer in it.
        assertEquals(1, AppHost.stub().data.table("sub_accounts").size());
        // The user with dealerId 21 belongs to the deleted sub-account. Deletion sets its company
        // id to 0 and clears its senior authentication flag.
        assertEquals(0, AppHost.stub().data.first("users", "dealerId", 21).getIntValue("dealerCompanyId"));
        assertFalse(AppHost.stub().data.first("users", "dealerId", 21).getBooleanValue("seniorAuthentication"));

        // Adding is scanning the new sub-account's code.
        screen.findViewById(R.id.rightTv).performClick();
        // Tapping add must launch the scan screen, so a new sub-account is added by scanning its
        // code rather than through a form.
        PersonalHost.started(ScanActivity.class);
    }
}
