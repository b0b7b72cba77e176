package com.belvoro.cssj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): the host's part for one start of the app. It starts the stand-in
 * backend, starts the launcher activity, grants the storage permission the splash asks for, lets
 * the looper run, follows each activity that is started and prints each screen and dialog. On a
 * first start the launcher shows the guide, whose entry button a person taps; that tap is made
 * here. With -Dstub.version=x.y.z the backend reports that version as the current one. Not a
 * test: a plain test run leaves it out (its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Test
    public void start() throws Exception {
        String version = System.getProperty("stub.version");
        if (version != null) {
            AppHost.stub().data.setting("app").put("version", version);
        }
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(cls, launcher).setup().get();
        Dialog shown = null;
        for (int i = 0; i < 10 && screen != null; i++) {
            if (screen instanceof SplashActivity && !screen.isFinishing()) {
                AppHost.grantAsked(screen);
            }
            AppHost.settle();
            System.out.println("== " + AppHost.screen(screen));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                System.out.println("== dialog: " + String.join(" | ", AppHost.texts(dialog.getWindow().getDecorView())));
                shown = dialog;
            }
            if (screen instanceof GuideActivity && !screen.isFinishing()) {
                screen.findViewById(R.id.entryBtn).performClick();
            }
            Activity next = AppHost.next(screen);
            if (next == null) {
                break;
            }
            screen = next;
        }
        System.out.println("== asked of the backend: " + AppHost.stub().requests());
    }
}
