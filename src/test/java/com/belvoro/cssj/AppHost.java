package com.belvoro.cssj;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.cssj.common.model.RxEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.login.LoginActivity;
import com.belvoro.cssj.stub.StubServer;
import com.raltedor.http.rxjava.bus.RxBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric, shared by the tests and the start command: the stand-in
 * backend in this process, the phone's permission answer, the main looper run until a screen has
 * shown what it waited for, and the activity a screen starts.
 */
public final class AppHost {
    private static StubServer stub;

    private AppHost() {
    }

    /**
     * Starts the backend once per class loader and points the app's settings at it. The app reads
     * the setting when it starts, so a test class calls this in @BeforeClass.
     */
    public static synchronized StubServer stub() {
        if (stub == null) {
            stub = StubServer.start();
        }
        System.setProperty(StubServer.BASE_URL_PROPERTY, stub.baseUrl());
        System.setProperty(StubServer.YHT_URL_PROPERTY, stub.baseUrl() + "yht_sign/index.html");
        return stub;
    }

    /** Starts the app from its launcher, the phone granting what the splash asks, up to the home screen. */
    public static Home_MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        grantAsked(splash);
        return open(splash, Home_MainActivity.class);
    }

    /** Signs in on the login screen as a user does, and waits for the token (a new one, each login). */
    public static void signIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String before = CommonUtils.getToken(login);
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        until(() -> CommonUtils.getToken(login) != null && !CommonUtils.getToken(login).equals(before));
    }

    /** Ends every session on the stand-in server, which then refuses the app's token. */
    public static void endSession() {
        ((Map<?, ?>) ReflectionHelpers.getField(stub().data, "tokens")).clear();
    }

    /** Runs the main looper (and its delayed posts) until the condition holds, for 30 s at most. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not get there in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The car chooser's last step: the seeded type posted on the bus as RxEntity. The forms subscribe
     * to the bus on an io thread, so it is sent again until `taken` holds for the type.
     */
    public static void sendCarType(int typeId, Predicate<JSONObject> taken) {
        JSONObject type = stub().data.first("types", "id", typeId);
        RxEntity chosen = new RxEntity();
        chosen.setCarBrandsId(type.getIntValue("carBrandId"));
        chosen.setCarBrandsName(type.getString("carBrandName"));
        chosen.setCarSubBrandId(type.getIntValue("carSubBrandId"));
        chosen.setCarSubBrandName(type.getString("carSubBrandName"));
        chosen.setCarSeriesId(type.getIntValue("carSeriesId"));
        chosen.setCarSeriesName(type.getString("carSeriesName"));
        chosen.setCarTypeId(type.getIntValue("id"));
        chosen.setCarTypeName(type.getString("name"));
        until(() -> {
            RxBus.getInstance().send(chosen);
            return taken.test(type);
        });
    }

    /** Lets requests answer and timers run for a while, with nothing particular to wait for. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1_000;
        until(() -> System.currentTimeMillis() > end);
    }

    /** The phone grants the permissions the activity asked for. */
    public static void grantAsked(Activity activity) {
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, granted);
    }

    /** Starts the next activity of the app's that `from` started, as the system would; null when none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        if (intent == null) {
            return null;
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until `from` has started an activity of that class, and starts it. What it started
     * before (the system's permission request, say) is passed over.
     */
    public static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent[] seen = new Intent[1];
        until(() -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    seen[0] = i;
                }
            }
            return seen[0] != null;
        });
        return Robolectric.buildActivity(cls, seen[0]).setup().get();
    }

    /** The screen as a person sees it: class, toolbar title and visible texts. */
    public static String screen(Activity activity) {
        StringBuilder b = new StringBuilder(activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        CommonToolbar bar = find(root, CommonToolbar.class);
        if (bar != null) {
            TextView title = bar.findViewById(R.id.titleTv);
            b.append(" [").append(title == null ? "" : title.getText()).append(']');
        }
        b.append(": ").append(String.join(" | ", texts(root)));
        return b.toString();
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
