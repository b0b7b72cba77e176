/*
 * Follows a signed-in dealer giving feedback on a car source, going from the car's detail to its
 * feedback list and on to the feedback form. It checks that an empty form is refused without any
 * dialog. It then checks that a picked reason plus written text is stored in the stub's feedbacks
 * table after confirming. Finally, the list is brought back to the foreground, reloads, and shows
 * only this car's feedback.
 */
package com.belvoro.cssj.sources.feedback;

import android.app.Dialog;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.frags.MarketHost;
import com.belvoro.cssj.sources.CarSourceDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.belvoro.cssj.home.frags.MarketHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void feedbackGivenOnACarShowsInItsFeedbackList() {
        AppHost.signIn("13800000002", "123456");
        Home_MainActivity home = MarketHost.launch();
        tap(MarketHost.market(home), "一汽奥迪 A4L 2024款 40 TFSI 时尚动感型");
        CarSourceDetailActivity detail = AppHost.open(home, CarSourceDetailActivity.class);
        detail.findViewById(R.id.rightImg2).performClick();
        // start() returns the controller, which the test keeps so it can pause and resume the list
        // later.
        ActivityController<CarSourceDetailFeedbackActivity> list = MarketHost.start(detail, CarSourceDetailFeedbackActivity.class);
        tap(list.get().getWindow().getDecorView(), "我要反馈");
        FeedbackActivity feedback = AppHost.open(list.get(), FeedbackActivity.class);

        // Nothing picked and nothing written: refused before asking anything.
        Dialog before = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.commitBtn).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        tap(feedback, "价格欺骗");
        ((EditText) feedback.findViewById(R.id.feedbackEt)).setText("实车为低配");
        feedback.findViewById(R.id.commitBtn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.until(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> stored = AppHost.stub().data.where("feedbacks", f -> f.getIntValue("carSourceId") == 1);
        assertEquals(1, stored.size());
        // The stored text is the picked reason and the written text joined by a full-width
        // semicolon.
        assertEquals("价格欺骗；实车为低配", stored.get(0).getString("feedback"));
        // The feedback is stored under the signed-in dealer 2.
        assertEquals(2, stored.get(0).getIntValue("dealerId"));

        // Back on the list, it is read again and shows the new feedback.
        list.pause().resume();
        AppHost.until(() -> AppHost.texts(list.get().getWindow().getDecorView()).contains("价格欺骗；实车为低配"));
        List<String> shown = AppHost.texts(list.get().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("李经理"));
        // Another car's feedback stays on that car.
        assertFalse(shown.toString(), shown.contains("车型不符；实车为低配"));
    }
}
