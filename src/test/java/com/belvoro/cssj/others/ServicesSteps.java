package com.belvoro.cssj.others;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.SplashActivity;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.others.choose.CarCategoryChooseActivity;
import com.raltedor.photoselector.PhotoPickerActivity;
import com.raltedor.photoselector.entity.Photo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the services tests share: the start as a signed-in dealer, the answers of the car chooser
 * and the photo picker (other jobs), the photo grids' taps and the dialogs.
 */
public final class ServicesSteps {
    private ServicesSteps() {
    }

    /**
     * Signs in, then starts the app from its launcher up to the home screen. The activities asked
     * for on the way (the login's home, the permission request) are taken off the queue, so the
     * next one started is the next screen.
     */
    public static Home_MainActivity signedIn(String phone) {
        AppHost.signIn(phone, "123456");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            AppHost.grantAsked(splash);
        }
        AppHost.until(splash::isFinishing);
        Intent home = null;
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(Home_MainActivity.class.getName())) {
                home = i;
            }
        }
        return Robolectric.buildActivity(Home_MainActivity.class, home).setup().get();
    }

    /** The car chooser (another job) is opened, and hands its choice back as its type screen does. */
    public static void chooseCar(Activity form, int clicked, int typeId) {
        // A tap before the form has what it needs is ignored: tap until the chooser starts. A form
        // that took the home's unread-count broadcast for a car asks before a change: confirm.
        AppHost.until(() -> {
            Dialog asked = ShadowDialog.getLatestDialog();
            if (asked instanceof MaterialDialog && asked.isShowing()
                    && String.valueOf(((MaterialDialog) asked).getContentView().getText()).startsWith("更改车型")) {
                confirm();
            } else if (shadowOf(form).peekNextStartedActivity() == null) {
                form.findViewById(clicked).performClick();
            }
            return shadowOf(form).peekNextStartedActivity() != null;
        });
        assertEquals(CarCategoryChooseActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        AppHost.sendCarType(typeId, type -> AppHost.screen(form).contains(type.getString("name")));
    }

    /**
     * Taps the cell of a photo grid as a finger would (the grids listen to touches), and takes the
     * screen it started off the queue.
     */
    public static void tap(RecyclerView grid, int position) {
        AppHost.until(() -> grid.getLayoutManager().findViewByPosition(position) != null);
        View cell = grid.getLayoutManager().findViewByPosition(position);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Adds a photo to a grid: taps its add cell, the phone grants the camera when asked, and the
     * photo picker (another job) answers with a file it picked, as it does.
     */
    public static File addPhoto(Activity form, int gridId, String name) {
        RecyclerView grid = form.findViewById(gridId);
        boolean asked = ContextCompat.checkSelfPermission(form, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        tap(grid, grid.getAdapter().getItemCount() - 1);
        if (asked) {
            AppHost.grantAsked(form);
        }
        Intent picker = null;
        for (Intent i; (i = shadowOf(form).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(PhotoPickerActivity.class.getName())) {
                picker = i;
            }
        }
        File file = new File(form.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("photo " + name).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(Photo.with(file.getPath()));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selected_photos", picked));
        AppHost.settle();
        return file;
    }

    /** A screen started for a result hands it back to the one that started it. */
    public static void returnResult(Activity to, Activity from) {
        AppHost.until(from::isFinishing);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Picks an item of the list dialog shown last. */
    public static void chooseItem(int which) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = dialog.getRecyclerView();
        AppHost.until(() -> items.findViewHolderForAdapterPosition(which) != null);
        items.findViewHolderForAdapterPosition(which).itemView.performClick();
    }

    /** Presses OK on the dialog shown last. */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
