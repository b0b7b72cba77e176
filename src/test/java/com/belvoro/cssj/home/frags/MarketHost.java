package com.belvoro.cssj.home.frags;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.SplashActivity;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.home.Home_MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The car-source tests' part of the host: the app started up to its car-source tab, that tab's
 * list, and taps on what a person reads.
 */
public final class MarketHost {
    private MarketHost() {
    }

    /**
     * The app from its launcher to the home screen, as AppHost.launch() does, leaving out the
     * permission request the splash started (Robolectric hands back the last started first).
     */
    public static Home_MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.grantAsked(splash);
        shadowOf(splash).clearNextStartedActivities();
        return AppHost.open(splash, Home_MainActivity.class);
    }

    /** The home screen's car-source tab, once its first page has shown. */
    public static View market(Home_MainActivity home) {
        home.findViewById(R.id.bottom_source).performClick();
        AppHost.until(() -> list(home) != null && list(home).getAdapter().getItemCount() > 0);
        return tab(home).getView();
    }

    public static CarSourceFragment tab(Home_MainActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarSourceFragment) {
                return (CarSourceFragment) f;
            }
        }
        return null;
    }

    public static RecyclerView list(Home_MainActivity home) {
        CarSourceFragment tab = tab(home);
        return tab == null || tab.getView() == null ? null : tab.getView().findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    public static <T> BaseAdapter<T> adapter(RecyclerView list) {
        return (BaseAdapter<T>) list.getAdapter();
    }

    /**
     * Taps the text once it shows, as a finger on it does: the nearest view that takes the tap
     * gets it (a list row goes to its list).
     */
    public static void tap(View root, String text) {
        try {
            AppHost.until(() -> find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + AppHost.texts(root));
        }
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            View parent = (View) v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = parent;
        }
        v.performClick();
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** As AppHost.open, keeping the controller, so the test can leave the screen and come back. */
    public static <T extends Activity> ActivityController<T> start(Activity from, Class<T> cls) {
        Intent[] seen = new Intent[1];
        AppHost.until(() -> {
            if (seen[0] == null) {
                seen[0] = shadowOf(from).getNextStartedActivity();
            }
            return seen[0] != null;
        });
        if (!cls.getName().equals(seen[0].getComponent().getClassName())) {
            throw new AssertionError("started " + seen[0].getComponent().getClassName() + ", not " + cls.getName());
        }
        return Robolectric.buildActivity(cls, seen[0]).setup();
    }
}
