/*
 * Dealer 3 edits the profile's name and portrait and saves them. The test then checks the stored
 * user and file in the stub backend, and that the personal tab shows the new name once home
 * resumes.
 */
package com.belvoro.cssj.personal.my;

import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.frags.PersonalFragment;
import com.belvoro.cssj.personal.PersonalHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void theEditedNameAndPortraitAreKeptAndShowOnTheTab() {
        ActivityController<Home_MainActivity> home = PersonalHost.signIn("13800000003");
        PersonalFragment tab = PersonalHost.tab(home.get());
        home.get().findViewById(R.id.personInfo).performClick();
        PersonalActivity profile = AppHost.open(home.get(), PersonalActivity.class);
        // Editing waits for the loaded name, so that the loaded value cannot overwrite the edited
        // text.
        AppHost.until(() -> "王先生".equals(((EditText) profile.findViewById(R.id.nameEt)).getText().toString()));

        ((EditText) profile.findViewById(R.id.nameEt)).setText("王建国");
        // The private imageUrl field is read by reflection, because it changes when the upload
        // answers, which no view shows.
        Object before = ReflectionHelpers.getField(profile, "imageUrl");
        profile.findViewById(R.id.clinetHeader).performClick();
        // true also sets the picked file as the crop, for when the profile's picker crops.
        PersonalHost.answerPicker(profile, "portrait.jpg", true);
        // The upload's answer sets the portrait the save sends.
        AppHost.until(() -> !Objects.equals(before, ReflectionHelpers.getField(profile, "imageUrl")));
        // rightTv saves the profile, and the dialog that follows is confirmed.
        profile.findViewById(R.id.rightTv).performClick();
        PersonalHost.answer(DialogAction.POSITIVE);
        AppHost.until(profile::isFinishing);

        JSONObject user = AppHost.stub().data.first("users", "dealerId", 3);
        assertEquals("王建国", user.getString("person"));
        String portrait = user.getString("portrait");
        // The portrait URL's last path segment must name a file in the stub's files table.
        assertNotNull(AppHost.stub().data.first("files", "name", portrait.substring(portrait.lastIndexOf('/') + 1)));

        // PersonalHost.back pauses and resumes home, and the wait below checks that the tab then
        // shows the saved name.
        PersonalHost.back(home);
        AppHost.until(() -> AppHost.texts(tab.getView()).contains("王建国"));
    }
}
