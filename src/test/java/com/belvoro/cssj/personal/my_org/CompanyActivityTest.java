package com.belvoro.cssj.personal.my_org;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.model.SeekCarItem;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.personal.PersonalHost;
import com.belvoro.cssj.personal.my_org.frags.CompanyCarSourceFragment;
import com.belvoro.cssj.personal.my_org.frags.CompanySeekCarFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CompanyActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    private static CompanyActivity company(Home_MainActivity home) {
        home.findViewById(R.id.companyInfo).performClick();
        CompanyActivity company = AppHost.open(home, CompanyActivity.class);
        AppHost.until(() -> AppHost.texts(company.getWindow().getDecorView()).contains("华东车行"));
        return company;
    }

    /** The ids of what a tab of the home page lists. */
    private static List<Integer> listed(CompanyDetailActivity page, Class<? extends Fragment> tab) {
        List<Integer> ids = new ArrayList<>();
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                    ids.add(item instanceof CarSourceDetail ? ((CarSourceDetail) item).getId() : ((SeekCarItem) item).getId());
                }
            }
        }
        return ids;
    }

    @Test
    public void theEditedCompanyShowsOnItsHomePageWithItsCars() {
        Home_MainActivity home = PersonalHost.signIn("13800000001").get();
        PersonalHost.tab(home);
        CompanyActivity edit = company(home);
        edit.findViewById(R.id.rightImg).performClick();
        ((EditText) edit.findViewById(R.id.companyIntroduceEt)).setText("专营中东版越野车");
        ((EditText) edit.findViewById(R.id.companyTelEt)).setText("021-66668888");
        edit.findViewById(R.id.commitBtn).performClick();
        PersonalHost.answer(DialogAction.POSITIVE);
        AppHost.until(edit::isFinishing);
        assertEquals("021-66668888", AppHost.stub().data.first("companies", "id", 1).getString("companyTelephone"));

        CompanyActivity view = company(home);
        view.findViewById(R.id.commitBtn).performClick();
        CompanyDetailActivity page = AppHost.open(view, CompanyDetailActivity.class);
        AppHost.until(() -> AppHost.texts(page.getWindow().getDecorView()).containsAll(Arrays.asList("专营中东版越野车", "021-66668888")));
        // On sale only, the sub-account's too (902), newest first; the seek still seeking.
        AppHost.until(() -> listed(page, CompanyCarSourceFragment.class).size() == 2);
        assertEquals(Arrays.asList(902, 901), listed(page, CompanyCarSourceFragment.class));
        assertEquals(Arrays.asList(901), listed(page, CompanySeekCarFragment.class));
    }
}
