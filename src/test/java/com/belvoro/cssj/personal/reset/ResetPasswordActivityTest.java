/*
 * Checks the change-password screen that is reached from settings after signing in through
 * AppHost. submit types the old password, the new one and the confirmation, then taps resetBtn.
 * Three outcomes are covered. A successful change stores the new password, clears the token and
 * opens login. A mismatch is refused before any request is sent, and a wrong old password is
 * refused by the backend. When the backend is reset after opening, the screen still sends its
 * request and ends at login with no token.
 */
package com.belvoro.cssj.personal.reset;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.login.LoginActivity;
import com.belvoro.cssj.personal.setting.SettingActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belvoro.cssj.register.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /** Signed in, from the settings screen. */
    private static ResetPasswordActivity open() {
        // The settings screen is built directly with Robolectric instead of being reached through
        // the home page; only the sign-in is needed before it.
        AppHost.signIn("13800000001", "123456");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.resetPWD).performClick();
        return AppHost.open(setting, ResetPasswordActivity.class);
    }

    private static void submit(ResetPasswordActivity reset, String old, String pwd, String again) {
        // The type helper comes from RegisterActivityTest and is used for all three password
        // fields.
        type(reset.findViewById(R.id.oldPWD), old);
        type(reset.findViewById(R.id.newPWD), pwd);
        type(reset.findViewById(R.id.confilmPWD), again);
        reset.findViewById(R.id.resetBtn).performClick();
    }

    @Test
    public void changesThePasswordOfTheSignedInUserThenAsksToLogInAgain() {
        ResetPasswordActivity reset = open();
        submit(reset, "123456", "abcdef", "abcdef");
        // After a successful change the screen opens LoginActivity. The stored password is now the
        // new one and the token is gone.
        AppHost.open(reset, LoginActivity.class);
        assertEquals("abcdef", AppHost.stub().data.first("users", "phone", "13800000001").getString("password"));
        assertNull(CommonUtils.getToken(reset));
        // Signing in again with the new password is the last step of the test.
        AppHost.signIn("13800000001", "abcdef");
    }

    @Test
    public void aWrongOldPasswordOrAMismatchIsRefused() {
        ResetPasswordActivity reset = open();
        // The confirmation differs in its last character. The refusal toast appears at once, and
        // after settling, no change_pwd request has been sent.
        submit(reset, "123456", "abcdef", "abcdeg");
        assertEquals("两次密码不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
        AppHost.settle();
        assertFalse(AppHost.stub().requests().contains("POST mobile/change_pwd"));

        // With matching new passwords but a wrong old one, the request reaches the backend, which
        // refuses it. The stored password is unchanged and the screen stays open.
        submit(reset, "000000", "abcdef", "abcdef");
        AppHost.until(() -> "原密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("123456", AppHost.stub().data.first("users", "phone", "13800000001").getString("password"));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void aLostLoginLeadsBackToTheLoginScreen() {
        ResetPasswordActivity reset = open();
        // The backend is reset after the screen has opened and before submitting. The request is
        // still sent, and the screen then goes to login with the token cleared.
        AppHost.stub().reset();
        submit(reset, "123456", "abcdef", "abcdef");
        AppHost.open(reset, LoginActivity.class);
        assertTrue(AppHost.stub().requests().contains("POST mobile/change_pwd"));
        assertNull(CommonUtils.getToken(reset));
    }
}
