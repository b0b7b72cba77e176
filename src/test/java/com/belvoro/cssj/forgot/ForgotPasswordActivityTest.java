/*
 * Robolectric test of resetting a password by SMS code: from login to ForgotPasswordActivity, then
 * to ForgotPassword2Activity for the new password, then a check of the stub's users table and
 * logins with the old and new passwords. The stub is reset first, so PHONE starts with the seeded
 * password 123456.
 */
package com.belvoro.cssj.forgot;

import android.content.Intent;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.login.LoginActivity;
import com.belvoro.cssj.login.LoginActivityTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belvoro.cssj.register.RegisterActivityTest.sms;
import static com.belvoro.cssj.register.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    /**
     * This is dealer 1's phone, the same one that signedInHome signs in with.
     */
    private static final String PHONE = "13800000001";

    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void aNewPasswordBySmsCodeLogsInAndTheOldOneNoLonger() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgotPassword).performClick();
        ForgotPasswordActivity forgot = AppHost.open(login, ForgotPasswordActivity.class);
        type(forgot.findViewById(R.id.forgot_phone), PHONE);
        forgot.findViewById(R.id.sendCode).performClick();
        AppHost.until(() -> "验证码已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // sms returns the code that the stub sent to PHONE for the password purpose.
        type(forgot.findViewById(R.id.forgot_code), sms(PHONE, "password"));
        forgot.findViewById(R.id.nextBtn).performClick();

        ForgotPassword2Activity second = AppHost.open(forgot, ForgotPassword2Activity.class);
        type(second.findViewById(R.id.forgot_pwd), "newpass1");
        type(second.findViewById(R.id.forgot_agpwd), "newpass1");
        second.findViewById(R.id.forgotBtn).performClick();
        AppHost.until(second::isFinishing);
        // The second screen's result code is handed back by hand with an empty intent.
        Intent started = shadowOf(forgot).getNextStartedActivityForResult().intent;
        shadowOf(forgot).receiveResult(started, shadowOf(second).getResultCode(), new Intent());
        // Receiving that result closes the first screen as well.
        assertTrue(forgot.isFinishing());
        assertEquals("newpass1", AppHost.stub().data.first("users", "phone", PHONE).getString("password"));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityTest.type(again, PHONE, "123456");
        // The old password is refused and no token is stored.
        AppHost.until(() -> "手机号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(CommonUtils.getToken(again));
        // Signing in with the new password completes the check.
        AppHost.signIn(PHONE, "newpass1");
    }
}
