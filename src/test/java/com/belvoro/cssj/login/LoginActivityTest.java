package com.belvoro.cssj.login;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.common.utils.CommonUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void signsInWithTheSignedRequest() {
        AppHost.signIn("13800000001", "123456");
        String token = CommonUtils.getToken(RuntimeEnvironment.getApplication());
        assertEquals("13800000001", AppHost.stub().data.userByToken(token).getString("phone"));
        assertTrue(AppHost.stub().requests().contains("POST login"));
    }
}
