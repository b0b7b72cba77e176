/*
 * Covers the settings screen reached from the personal tab's rightImg. Logging out clears the
 * token and leaves a fresh launch signed out. About shows the version label and leads to help. The
 * cache test empties four cache folders, writes one 2048-byte file and checks the shown size
 * before and after clearing. It then switches push off and reads the stored preference.
 */
package com.belvoro.cssj.personal.setting;

import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.frags.PersonalFragment;
import com.belvoro.cssj.login.LoginActivity;
import com.belvoro.cssj.others.question.HelpActivity;
import com.belvoro.cssj.personal.PersonalHost;
import com.belvoro.cssj.personal.about.AboutActivity;
import com.raltedor.utils.Cons;
import com.raltedor.utils.file.FileUtils;
import com.raltedor.utils.sd.PreferencesUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    private static SettingActivity settings() {
        Home_MainActivity home = PersonalHost.signIn("13800000001").get();
        PersonalHost.tab(home);
        // On the personal tab rightImg opens settings; each test starts from this screen.
        home.findViewById(R.id.rightImg).performClick();
        return AppHost.open(home, SettingActivity.class);
    }

    @Test
    public void logsOutAndTheNextStartIsSignedOut() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.exitBtn).performClick();
        PersonalHost.answer(DialogAction.POSITIVE);
        PersonalHost.started(LoginActivity.class);
        // After the logout is confirmed and login has opened, no token is stored for the
        // application.
        assertNull(CommonUtils.getToken(RuntimeEnvironment.getApplication()));

        // A new launch on the personal tab shows the sign-in label, so the logout lasts beyond
        // this activity.
        PersonalFragment tab = PersonalHost.tab(PersonalHost.launch());
        assertTrue(AppHost.texts(tab.getView()).contains("登录/注册"));
    }

    /** About shows the app's name and version, and its help row leads to the help screen. */
    @Test
    public void aboutShowsTheVersionAndLeadsToHelp() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.about).performClick();
        AboutActivity about = AppHost.open(settings, AboutActivity.class);
        assertEquals("车商2.2.5", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.help).performClick();
        AppHost.open(about, HelpActivity.class);
    }

    @Test
    public void clearsTheCacheAndSwitchesPush() throws IOException {
        // What other tests left in the cache folders would add to the size: they start empty.
        for (String dir : new String[]{Cons.IMAGES_DIR, Cons.CRASH_DIR, Cons.DOWNLOAD_DIR, Cons.SAVE_APK_PATH}) {
            FileUtils.deleteFile(dir);
        }
        File image = new File(Cons.IMAGES_DIR, "cached.jpg");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            // 2048 zero bytes are written, which is shown as 2048 / 1024 = 2.00KB.
            out.write(new byte[2048]);
        }
        SettingActivity settings = settings();
        assertEquals("2.00KB", ((TextView) settings.findViewById(R.id.cacheSize)).getText().toString());
        settings.findViewById(R.id.clearCache).performClick();
        PersonalHost.answer(DialogAction.POSITIVE);
        assertFalse(image.exists());
        assertEquals("清理缓存成功！", ShadowToast.getTextOfLatestToast());
        // After clearing, the file is gone, the success toast shows and the size text is empty
        // rather than a zero size.
        assertEquals("", ((TextView) settings.findViewById(R.id.cacheSize)).getText().toString());

        // The switch starts on, because getBoolean defaults to true. One tap turns it off, shows
        // the toast and stores false under isPushOpen.
        settings.findViewById(R.id.pushSwitch).performClick();
        AppHost.until(() -> "关闭推送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PreferencesUtils.getBoolean(settings, "isPushOpen", true));
    }
}
