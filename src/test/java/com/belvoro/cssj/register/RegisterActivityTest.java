/*
 * Exercises the two-step registration flow against the stub backend. Step one is reached from the
 * login screen: it sends an SMS code and checks the code that is typed in. Step two takes the
 * password twice and creates the user. The helpers are public static so other tests can reuse
 * typing into fields and reading sent codes from the stub's sms_codes table. Result code 771 is
 * how the second screen tells the first that registration is done, and the first screen then
 * finishes too.
 */
package com.belvoro.cssj.register;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.login.LoginActivity;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * This phone is absent from the seed data, so registration creates a fresh user, and the
     * refusal test can assert that no user with it exists.
     */
    private static final String PHONE = "13900000009";

    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /** Types into a field as a keyboard does: the field's own text changes (setText would replace it). */
    public static void type(android.view.View field, String text) {
        // Replacing the field's Editable contents in place makes its text watchers fire as they
        // would for real typing. For example, typing the phone is what enables the send-code
        // button asserted in stepOne.
        EditText et = (EditText) field;
        et.getText().replace(0, et.length(), text);
    }

    /** The code the stub sent to the phone as an SMS. */
    public static String sms(String phone, String purpose) {
        // Scans the stub's sms_codes table and returns the first code whose phone and purpose both
        // match, or null when no such code has been sent.
        for (JSONObject c : AppHost.stub().data.table("sms_codes")) {
            if (phone.equals(c.getString("phone")) && purpose.equals(c.getString("purpose"))) {
                return c.getString("code");
            }
        }
        return null;
    }

    /** From the login screen: the phone gets its code, and that code (or another) is typed in. */
    private static RegisterActivity stepOne(boolean rightCode) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        RegisterActivity register = AppHost.open(login, RegisterActivity.class);
        assertEquals("注册", AppHost.texts(register.findViewById(R.id.topRL)).get(1));
        type(register.findViewById(R.id.register_phone), PHONE);
        assertTrue(register.findViewById(R.id.sendCode).isEnabled());
        register.findViewById(R.id.sendCode).performClick();
        // Sending is asynchronous. The toast signals that the stub has stored the code, so sms()
        // can read it afterwards.
        AppHost.until(() -> "验证码已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The count-down runs on the button and locks the phone.
        assertTrue(((TextView) register.findViewById(R.id.sendCode)).getText().toString().endsWith("秒后重发"));
        assertFalse(register.findViewById(R.id.register_phone).isEnabled());
        String sent = sms(PHONE, "register");
        // A wrong code only has to differ from the sent one. It is 000000 unless the sent code
        // happens to be 000000, in which case it is 111111, so the refusal never depends on the
        // random code.
        type(register.findViewById(R.id.register_code), rightCode ? sent : "000000".equals(sent) ? "111111" : "000000");
        // The outcome of tapping next, either the next screen or a refusal toast, is left for each
        // caller to check.
        register.findViewById(R.id.nextBtn).performClick();
        return register;
    }

    private static void passwords(Register2Activity second, String pwd, String again) {
        type(second.findViewById(R.id.register_pwd), pwd);
        type(second.findViewById(R.id.register_agpwd), again);
        second.findViewById(R.id.registerBtn).performClick();
    }

    @Test
    public void registersANewPhoneThatThenLogsIn() {
        RegisterActivity register = stepOne(true);
        // A right code opens the second step, which carries the phone over from the first.
        Register2Activity second = AppHost.open(register, Register2Activity.class);
        assertEquals(PHONE, ((EditText) second.findViewById(R.id.register_phone)).getText().toString());
        passwords(second, "abc123", "abc123");
        // The second screen finishes asynchronously once the stub answers the register request.
        AppHost.until(second::isFinishing);
        assertEquals(771, shadowOf(second).getResultCode());
        // Back on the first step, which hands over to the login screen it came from.
        Intent started = shadowOf(register).getNextStartedActivityForResult().intent;
        shadowOf(register).receiveResult(started, 771, new Intent());
        assertTrue(register.isFinishing());

        JSONObject user = AppHost.stub().data.first("users", "phone", PHONE);
        // The stub stores the password as sent, so it can be compared directly with what was
        // typed.
        assertEquals("abc123", user.getString("password"));
        // Signing in with the new credentials must leave a token that the stub maps back to this
        // phone.
        AppHost.signIn(PHONE, "abc123");
        assertEquals(PHONE, AppHost.stub().data.userByToken(CommonUtils.getToken(RuntimeEnvironment.getApplication())).getString("phone"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        RegisterActivity register = stepOne(false);
        AppHost.until(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the refusal, no next screen has been started.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void mismatchedOrShortPasswordsAreRefusedBeforeAnyRequest() {
        RegisterActivity register = stepOne(true);
        Register2Activity second = AppHost.open(register, Register2Activity.class);
        passwords(second, "abc123", "abc124");
        assertEquals("两次密码不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
        passwords(second, "abc", "abc");
        assertEquals("密码长度为6~16位！", ShadowToast.getTextOfLatestToast());
        // Settling runs any pending work, so a register request fired late would still show up in
        // requests().
        AppHost.settle();
        assertFalse(AppHost.stub().requests().contains("POST register"));
        assertNull(AppHost.stub().data.first("users", "phone", PHONE));
        assertFalse(second.isFinishing());
    }
}
