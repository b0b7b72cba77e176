/*
 * Drives HttpBiz, the callback given to HttpHelper, with Retrofit calls to the backend from
 * AppHost.stub(). A success reaches onSuccessful, and a refusal shows the server's message as a
 * toast. A lost login starts LoginActivity and clears the stored token. Replies arrive
 * asynchronously, so each test waits with AppHost.until before asserting.
 */
package com.belvoro.cssj.common.utils;

import android.content.Intent;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.login.LoginActivity;
import com.belvoro.cssj.personal.about.AboutActivity;
import com.belvoro.cssj.stub.StubServer;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.RetrofitUtils;
import com.raltedor.utils.Cons;
import com.raltedor.utils.sd.PreferencesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpBizTest {

    /**
     * Three GET endpoints; backend() registers the routes for the last two.
     */
    public interface Api {
        @GET("app_version/get_online_status")
        Observable<BaseEntity<Integer>> status();

        @GET("test/refused")
        Observable<BaseEntity<Integer>> refused();

        @GET("mobile/test/mine")
        Observable<BaseEntity<Integer>> mine(@Header("x-token") String token);
    }

    @BeforeClass
    public static void backend() {
        StubServer stub = AppHost.stub();
        stub.get("test/refused", r -> {
            // Throwing StubError makes the backend refuse the call with this message.
            throw new StubServer.StubError("车源已下架");
        });
        stub.get("mobile/test/mine", r -> 1);
    }

    /**
     * Holds the data of each successful reply; JUnit builds a new instance per test, so it starts
     * empty.
     */
    private final List<Integer> got = new ArrayList<>();

    private void ask(Observable<BaseEntity<Integer>> call) {
        // Only onSuccessful is overridden, so refusals and lost logins go through HttpBiz's own
        // handling; toSubscribe starts the call.
        HttpHelper.Builder.builder(call).callback(new HttpBiz<BaseEntity<Integer>>() {
            @Override
            public void onSuccessful(BaseEntity<Integer> entity) {
                got.add(entity.getData());
            }
        }).toSubscribe();
    }

    @Test
    public void successReachesOnSuccessful() {
        ask(RetrofitUtils.getInstance().createService(Api.class).status());
        AppHost.until(() -> !got.isEmpty());
        assertEquals(Integer.valueOf(1), got.get(0));
    }

    @Test
    public void aRefusalShowsTheServersMessage() {
        ask(RetrofitUtils.getInstance().createService(Api.class).refused());
        // The toast text is a CharSequence; String.valueOf makes it comparable with equals.
        AppHost.until(() -> "车源已下架".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(got.isEmpty());
    }

    @Test
    public void aLostLoginLeadsBackToLogin() {
        // A resumed activity is on screen, and the started login is read from its shadow.
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().resume().get();
        PreferencesUtils.put(screen, Cons.AUTH_TOKEN, "expired");
        ask(RetrofitUtils.getInstance().createService(Api.class).mine("expired"));
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the intent seen when the wait ends.
        AppHost.until(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        // The expired token stored above is gone.
        assertNull(CommonUtils.getToken(screen));
        assertTrue(got.isEmpty());
    }
}
