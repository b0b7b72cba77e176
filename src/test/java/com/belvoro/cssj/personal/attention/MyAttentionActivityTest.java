package com.belvoro.cssj.personal.attention;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.personal.my_org.CompanyDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.belvoro.cssj.personal.my_carsources.MyCarSourceActivityTest.personalTab;
import static com.belvoro.cssj.personal.my_carsources.MyCarSourceActivityTest.row;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /** J21: the companies followed; one unfollowed from its page leaves the list, and is followed again. */
    @Test
    public void unfollowsAndFollowsACompany() {
        Home_MainActivity home = personalTab();
        MyAttentionActivity list = follows(home);
        assertEquals("MyAttentionActivity [我的关注]: 我的关注 | # | 京城汽车 | 成交量： | 27 | 关注量： | 1 | 浙江名车供应链 | 成交量： | 52 | 关注量： | 1",
                AppHost.screen(list));
        row(list.getWindow().getDecorView(), "京城汽车").performClick();
        CompanyDetailActivity company = AppHost.open(list, CompanyDetailActivity.class);
        company.findViewById(R.id.isAttention).performClick();
        AppHost.until(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[{\"dealerId\":1,\"targetId\":3}]", mine());

        MyAttentionActivity again = follows(home);
        assertEquals("MyAttentionActivity [我的关注]: 我的关注 | # | 浙江名车供应链 | 成交量： | 52 | 关注量： | 1", AppHost.screen(again));
        company.findViewById(R.id.isAttention).performClick();
        AppHost.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[{\"dealerId\":1,\"targetId\":3}, {\"dealerId\":1,\"targetId\":5}]", mine());
    }

    private static MyAttentionActivity follows(Home_MainActivity home) {
        home.findViewById(R.id.myFollow).performClick();
        MyAttentionActivity list = AppHost.open(home, MyAttentionActivity.class);
        AppHost.until(() -> AppHost.screen(list).contains("浙江名车供应链"));
        return list;
    }

    /** Dealer 1's follows as stored: who follows which company. */
    private static String mine() {
        List<JSONObject> rows = AppHost.stub().data.where("follows", f -> f.getIntValue("dealerId") == 1);
        StringBuilder b = new StringBuilder("[");
        for (JSONObject f : rows) {
            b.append(b.length() > 1 ? ", " : "").append("{\"dealerId\":").append(f.get("dealerId"))
                    .append(",\"targetId\":").append(f.get("targetId")).append('}');
        }
        return b.append(']').toString();
    }
}
