package com.belvoro.cssj;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the host's part for one start of the app. It starts the stand-in
 * backend, starts the launcher activity, grants the storage permission it asks for, lets the
 * looper run, follows each activity that is started and prints each screen. Not a test: a plain
 * test run leaves it out (its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Test
    public void start() {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        if (screen.getClass() == SplashActivity.class && !screen.isFinishing()) {
            AppHost.grantAsked(screen);
        }
        for (int i = 0; i < 10 && screen != null; i++) {
            AppHost.settle();
            System.out.println("== " + AppHost.screen(screen));
            Activity next = AppHost.next(screen);
            if (next == null) {
                break;
            }
            screen = next;
        }
        System.out.println("== asked of the backend: " + AppHost.stub().requests());
    }
}
