package com.privofen.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.privofen.android.activity.base.AppStartActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Predicate;

import standin.StandInServer;

/**
 * Drives the program the way a user does: the stand-in server, the launcher, then each screen that the
 * program itself starts. The main looper runs with its clock moving on while background work (network) runs.
 */
public final class AppDriver {

    public final StandInServer server = StandInServer.start();
    public Activity current;

    public AppDriver() {
        server.reset();
    }

    /** Starts the launcher, with a deep link when {@code uri} is given, and follows the started screens. */
    public Activity launch(String uri) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (uri != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
        intent.setClass(RuntimeEnvironment.getApplication(), AppStartActivity.class);
        current = Robolectric.buildActivity(AppStartActivity.class, intent).setup().get();
        return follow(5000);
    }

    /** Runs the program for up to {@code millis} ms of real time, opening each screen that it starts. */
    public Activity follow(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            pump(100);
            Intent next = nextStarted();
            if (next != null && next.getComponent() != null) {
                current = open(next);
                end = Math.max(end, System.currentTimeMillis() + 1000);
            }
        }
        return current;
    }

    /** Runs the program until {@code until} holds on the current screen, or fails after {@code millis} ms. */
    public <T extends Activity> T waitFor(Class<T> screen, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (screen.isInstance(current)) {
                return screen.cast(current);
            }
            follow(200);
        }
        throw new AssertionError("screen " + screen.getSimpleName() + " not reached; at " + current);
    }

    /** Runs the main looper until {@code condition} holds, or fails after {@code millis} ms. */
    public void until(Predicate<Activity> condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.test(current)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met on " + current);
            }
            follow(100);
        }
    }

    public static void pump(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        Intent next = current != null ? shadowOf(current).getNextStartedActivity() : null;
        if (next == null) {
            Application app = RuntimeEnvironment.getApplication();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The view tree of a screen: class, id name and text of each view, one a line. */
    public static String viewTree(View view) {
        StringBuilder out = new StringBuilder();
        viewTree(view, "", out);
        return out.toString();
    }

    private static void viewTree(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            out.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                viewTree(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** Saves what the screen shows as a PNG (under native graphics). */
    public static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        pump(100);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static ShadowApplication app() {
        return shadowOf((Application) RuntimeEnvironment.getApplication());
    }
}
