/*
 * Tests the login screen against the stub backend, reset before each test. One test checks that
 * AppHost.signIn leaves a token the stub maps to that phone, after a "POST login" request. Another
 * logs in from the personal tab with the agree box checked, and checks that a later login screen
 * comes back filled in. The last checks that an empty password is refused with no request, and a
 * wrong one by the server. type() is public so other tests can reuse it.
 */
package com.belvoro.cssj.login;

import android.widget.CheckBox;
import android.widget.EditText;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.Home_MainActivityTest;
import com.belvoro.cssj.register.RegisterActivityTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /** Types into the login screen and taps the login button. */
    public static void type(LoginActivity login, String phone, String password) {
        RegisterActivityTest.type(login.findViewById(R.id.login_phone), phone);
        RegisterActivityTest.type(login.findViewById(R.id.login_password), password);
        login.findViewById(R.id.loginBtn).performClick();
    }

    @Test
    public void signsInWithTheSignedRequest() {
        AppHost.signIn("13800000001", "123456");
        // The token is read from the app's own storage; the stub then maps it back to a user,
        // tying the stored token to the phone that signed in.
        String token = CommonUtils.getToken(RuntimeEnvironment.getApplication());
        assertEquals("13800000001", AppHost.stub().data.userByToken(token).getString("phone"));
        assertTrue(AppHost.stub().requests().contains("POST login"));
    }

    @Test
    public void fromThePersonalTabToHomeRememberingThePassword() {
        Home_MainActivity home = Home_MainActivityTest.launch();
        home.findViewById(R.id.bottom_client).performClick();
        // Polls because trueName is not there right after the tab click.
        AppHost.until(() -> home.findViewById(R.id.trueName) != null);
        home.findViewById(R.id.trueName).performClick();
        LoginActivity login = AppHost.open(home, LoginActivity.class);

        ((CheckBox) login.findViewById(R.id.login_agree)).setChecked(true);
        type(login, "13800000002", "123456");
        // Waits for the login screen to start home, which is the sign that the login went through.
        AppHost.open(login, Home_MainActivity.class);
        String token = CommonUtils.getToken(login);
        assertEquals("13800000002", AppHost.stub().data.userByToken(token).getString("phone"));

        // A fresh login screen with no intent. It must show the last phone, the password, a ticked
        // agree box and an enabled button.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000002", ((EditText) next.findViewById(R.id.login_phone)).getText().toString());
        assertEquals("123456", ((EditText) next.findViewById(R.id.login_password)).getText().toString());
        assertTrue(((CheckBox) next.findViewById(R.id.login_agree)).isChecked());
        assertTrue(next.findViewById(R.id.loginBtn).isEnabled());
    }

    @Test
    public void anEmptyPasswordIsRefusedBeforeAnyRequestAndAWrongOneByTheServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, "13800000001", "");
        // After the empty-password tap the button ends up disabled and a toast asks for the
        // password.
        assertFalse(login.findViewById(R.id.loginBtn).isEnabled());
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        // Settles first, so a request queued for later would already be in requests() when the
        // next line checks.
        AppHost.settle();
        assertFalse(AppHost.stub().requests().contains("POST login"));

        type(login, "13800000001", "654321");
        // String.valueOf turns a missing toast into "null" instead of throwing while polling.
        AppHost.until(() -> "手机号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A refused login stores no token and leaves the screen open.
        assertNull(CommonUtils.getToken(login));
        assertFalse(login.isFinishing());
    }
}
