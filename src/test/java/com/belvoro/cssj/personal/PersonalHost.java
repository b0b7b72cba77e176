package com.belvoro.cssj.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.SplashActivity;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.frags.PersonalFragment;
import com.raltedor.photoselector.PhotoPickerActivity;
import com.raltedor.photoselector.entity.Photo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal screens' tests' part of the host: home reached by signing in (the login screen
 * starts it) or by starting the app, the personal tab, dialogs answered, grid cells tapped and
 * the photo picker answering with a photo.
 */
public final class PersonalHost {
    private PersonalHost() {
    }

    /** Signs in on the login screen and starts the home screen it leads to. */
    public static ActivityController<Home_MainActivity> signIn(String phone) {
        AppHost.signIn(phone, "123456");
        return Robolectric.buildActivity(Home_MainActivity.class, started(Home_MainActivity.class)).setup();
    }

    /** Starts the app from the splash (granting what it asks) up to home. */
    public static Home_MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            AppHost.grantAsked(splash);
        }
        return Robolectric.buildActivity(Home_MainActivity.class, started(Home_MainActivity.class)).setup().get();
    }

    /** Waits for an activity of that class to be started (passing over others, e.g. permission asks). */
    public static Intent started(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        AppHost.until(() -> {
            Intent i;
            while (found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits until `from` has started an activity of that class, and starts it; the controller lets it pause and resume. */
    public static <T extends Activity> ActivityController<T> open(Class<T> cls) {
        return Robolectric.buildActivity(cls, started(cls)).setup();
    }

    /** Back on a screen from the one it started: it pauses and resumes, as when that one finishes. */
    public static <T extends Activity> T back(ActivityController<T> screen) {
        return screen.pause().resume().get();
    }

    /** Opens the personal tab and waits until it has asked for the dealer's data, when signed in. */
    public static PersonalFragment tab(Home_MainActivity home) {
        home.findViewById(R.id.bottom_client).performClick();
        PersonalFragment[] tab = new PersonalFragment[1];
        AppHost.until(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonalFragment && f.isVisible()) {
                    tab[0] = (PersonalFragment) f;
                }
            }
            return tab[0] != null;
        });
        AppHost.settle();
        return tab[0];
    }

    /** Presses a button of the MaterialDialog showing last. */
    public static void answer(DialogAction action) {
        AppHost.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
    }

    /** The dialog showing last, e.g. a bottom sheet of choices. */
    public static Dialog dialog() {
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a grid's cell as a finger does (the screens listen to touches, not clicks). */
    public static void tap(RecyclerView grid, int position) {
        AppHost.until(() -> grid.getLayoutManager().findViewByPosition(position) != null);
        View cell = grid.getLayoutManager().findViewByPosition(position);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        grid.dispatchTouchEvent(down);
        grid.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * Taps the grid's add cell (its last), grants the camera, and answers the photo picker it
     * opens with one picked photo.
     */
    public static void pickPhoto(Activity screen, RecyclerView grid, String name) {
        tap(grid, grid.getAdapter().getItemCount() - 1);
        answerPicker(screen, name, false);
    }

    /**
     * Grants the camera the screen asked for and answers the photo picker it then opens with one
     * photo, a file of that name in the app's cache (also as the crop when the picker crops).
     */
    public static void answerPicker(Activity screen, String name, boolean cropped) {
        AppHost.grantAsked(screen);
        ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        AppHost.until(() -> (picker[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        assertEquals(PhotoPickerActivity.class.getName(), picker[0].intent.getComponent().getClassName());
        // The picker's start and the permission ask are also on the list of started activities:
        // taken off, they are not mistaken for the next screen.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            continue;
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("photo " + name).getBytes());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(Photo.with(file.getAbsolutePath()));
        if (cropped) {
            photos.get(0).setCropPath(file.getAbsolutePath());
        }
        shadowOf(screen).receiveResult(picker[0].intent, Activity.RESULT_OK, new Intent().putExtra("selected_photos", photos));
    }
}
