/*
 * Tests dealer 3's real-name verification form, reached from the personal tab's verification
 * entry. A full submit with two picked photos stores the record and both files, and the index then
 * shows it in review with a locked form. A missing photo is refused before any request is made.
 * After the session ends, the refused upload token stops the submit with a message and stores
 * nothing. form() leaves the index's controller in a field so the first test can return to it.
 */
package com.belvoro.cssj.personal.authenticate;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.personal.PersonalHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationPersonActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /**
     * The index is kept as a controller, not an activity, because PersonalHost.back pauses and
     * resumes it once the form has finished.
     */
    private ActivityController<AuthenticationActivity> index;

    /** The not yet verified dealer's real-name form, from the tab's verification entry. */
    private AuthenticationPersonActivity form() {
        // The phone signs in the account that the checks below look up as dealerId 3.
        Home_MainActivity home = PersonalHost.signIn("13800000003").get();
        PersonalHost.tab(home);
        home.findViewById(R.id.authenticateInfo).performClick();
        index = PersonalHost.open(AuthenticationActivity.class);
        // isShown needs the view and all its ancestors visible, so the click waits until the entry
        // is really on screen.
        AppHost.until(() -> index.get().findViewById(R.id.personCertified).isShown());
        index.get().findViewById(R.id.personCertified).performClick();
        AuthenticationPersonActivity form = AppHost.open(index.get(), AuthenticationPersonActivity.class);
        ((EditText) form.findViewById(R.id.personName)).setText("王建国");
        ((EditText) form.findViewById(R.id.personCard)).setText("110101199001011234");
        return form;
    }

    @Test
    public void submitsWithPhotosAndShowsWhatWasSubmitted() {
        AuthenticationPersonActivity form = form();
        // pickPhoto taps the grid's last cell, the add cell, and answers the picker with a cache
        // file whose bytes are "photo " followed by the name.
        PersonalHost.pickPhoto(form, form.findViewById(R.id.recyclerView), "id-front.jpg");
        PersonalHost.pickPhoto(form, form.findViewById(R.id.cardRecyclerView), "work-card.jpg");
        form.findViewById(R.id.commitBtn).performClick();
        PersonalHost.answer(DialogAction.POSITIVE);
        // The form finishing is the sign that the submit succeeded.
        AppHost.until(form::isFinishing);

        JSONObject stored = AppHost.stub().data.first("real_name_authentications", "dealerId", 3);
        assertEquals("110101199001011234", stored.getString("idCard"));
        // Both fields may hold comma-separated URLs, so they are joined and split, and each URL's
        // last path segment names a stored file: ".../a.jpg" gives "a.jpg".
        for (String url : (stored.getString("idCardPic") + "," + stored.getString("workCardPic")).split(",")) {
            JSONObject file = AppHost.stub().data.first("files", "name", url.substring(url.lastIndexOf('/') + 1));
            // Bytes starting with "photo " show the upload carried the picked file's content.
            assertTrue(url, file != null && new String(file.getBytes("bytes")).startsWith("photo "));
        }

        // Back on the index the verification is in review; its entry shows what was sent, locked.
        AuthenticationActivity back = PersonalHost.back(index);
        // Resuming the index makes it load the state again, so the in-review text is waited for.
        AppHost.until(() -> AppHost.texts(back.getWindow().getDecorView()).contains("认证中"));
        // In review, the entry to tap is personUnCertified, not personCertified.
        back.findViewById(R.id.personUnCertified).performClick();
        AuthenticationPersonActivity view = AppHost.open(back, AuthenticationPersonActivity.class);
        AppHost.until(() -> AppHost.texts(view.getWindow().getDecorView()).contains("王建国"));
        RecyclerView idPhotos = view.findViewById(R.id.recyclerView);
        // One photo is shown, matching the one submitted to that grid.
        assertEquals(1, idPhotos.getAdapter().getItemCount());
        assertFalse(view.findViewById(R.id.personName).isEnabled());
        assertFalse(view.findViewById(R.id.commitBtn).isShown());
    }

    @Test
    public void aMissingPhotoIsRefusedBeforeAnyRequest() {
        AuthenticationPersonActivity form = form();
        PersonalHost.pickPhoto(form, form.findViewById(R.id.recyclerView), "id-front.jpg");
        // The request count before the tap is the baseline for checking that the submit sends
        // nothing.
        int asked = AppHost.stub().requests().size();
        form.findViewById(R.id.commitBtn).performClick();
        // Settling gives any request the tap might start time to be counted.
        AppHost.settle();

        assertEquals("必填项不能为空，请检查后再提交", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, AppHost.stub().requests().size());
        // No record for dealer 3 means nothing reached storage either.
        assertEquals(0, AppHost.stub().data.table("real_name_authentications").stream()
                .filter(a -> a.getIntValue("dealerId") == 3).count());
    }

    @Test
    public void aRefusedUploadTokenEndsTheSubmitWithItsMessage() {
        AuthenticationPersonActivity form = form();
        PersonalHost.pickPhoto(form, form.findViewById(R.id.recyclerView), "id-front.jpg");
        PersonalHost.pickPhoto(form, form.findViewById(R.id.cardRecyclerView), "work-card.jpg");
        // The session ends on the server, which then refuses the upload token.
        AppHost.endSession();
        form.findViewById(R.id.commitBtn).performClick();
        PersonalHost.answer(DialogAction.POSITIVE);
        // The message is about the photo upload, even though it was the token that was refused.
        AppHost.until(() -> "上传图片失败，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        // The form stays open, keeping what was entered.
        assertFalse(form.isFinishing());
        assertEquals(0, AppHost.stub().data.table("real_name_authentications").stream()
                .filter(a -> a.getIntValue("dealerId") == 3).count());
    }
}
