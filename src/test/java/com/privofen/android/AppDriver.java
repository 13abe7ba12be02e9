/*
 * Plays a user through the app under Robolectric. Each AppDriver owns a StandInServer, clears the
 * app's in-memory singletons by reflection, builds the launcher activity and then builds every
 * activity the app starts from there. follow is the core loop: it advances the main looper in 100
 * ms steps, opens each started intent as a new screen pushed on a stack, and pops finished screens
 * so current names the screen on top. waitFor and until wrap follow with a real-time deadline and
 * fail with an AssertionError. The user flows (login, push, live room) are chains of these calls
 * and expect to begin on a driver that has not launched yet.
 */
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.Predicate;

import standin.StandInServer;

/**
 * Drives the program the way a user does: the stand-in server, the launcher, then each screen that the
 * program itself starts. The main looper runs with its clock moving on while background work (network) runs.
 */
public final class AppDriver {

    /** The program's singletons that keep a session or settings in memory: each test starts without them. */
    private static final String[] SINGLETONS = {
            "app.base3.RxBus",
            "app.login.AutoLoginManager",
            "app.unread.BadgeManager",
            "com.privofen.android.BottomMenu",
            "com.privofen.android.LeftMenu",
            "com.privofen.android.manager.AppManager",
            "com.privofen.android.manager.AppPreferences",
            "com.privofen.android.manager.BeautyEffectManager",
            "com.privofen.android.manager.CardPromptPreferences",
            "com.privofen.android.manager.FeedListCache",
            "com.privofen.android.manager.LivePreferences",
            "com.privofen.android.manager.PetManager",
            "com.privofen.android.manager.RegisterSession",
            "com.privofen.android.manager.SearchSettings",
            "com.privofen.android.manager.SessionManager",
            "com.privofen.android.manager.UserSession",
            "com.privofen.android.webservice.WebServiceTaskManager",
            "com.privofen.android.webservice.okhttp.OkHttpClientManager",
            "com.privofen.cache.CacheMain",
            "ishow.Listener.IshowRoomManager",
            "rtc.LiveEffectController"};

    /**
     * One server per driver, started when the driver is built; the constructor calls reset on it
     * before any screen exists.
     */
    public final StandInServer server = StandInServer.start();
    /**
     * The screen the driver acts on: set by launch and follow, read by click, waitFor and until,
     * and null until launch runs.
     */
    public Activity current;
    /** The screens opened so far; when the current one finishes, the one under it shows again. */
    private final Deque<Activity> screens = new ArrayDeque<>();

    /**
     * The order matters: the server is reset and memory is cleared before any activity is built,
     * so the launcher finds no instance left in the static holders.
     */
    public AppDriver() {
        server.reset();
        restart();
    }

    /** As a new start of the program: what it holds in memory is gone; what it stored is read again. */
    public void restart() {
        // For each listed class, every static, non-final field whose type is that class itself is
        // set to null; static fields of any other type keep their values.
        for (String name : SINGLETONS) {
            try {
                // A class that cannot be found fails the test through the AssertionError below, so
                // every name in SINGLETONS must exist on the test classpath.
                Class<?> cls = Class.forName(name);
                for (Field field : cls.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                            && field.getType() == cls) {
                        field.setAccessible(true);
                        // setAccessible lets private holders be written, and a null receiver is
                        // how Field.set writes a static field.
                        field.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // This flag is a static boolean, not a holder of its own class, so the loop above never
        // reaches it and it is cleared here by name.
        com.privofen.android.activity.base.BaseIPairActivity.isPwdLockChecked = false;
        // As the Application does when it starts.
        com.privofen.android.manager.AppPreferences.getInstance().setContext(RuntimeEnvironment.getApplication());
    }

    /** Starts the launcher, with a deep link when {@code uri} is given, and follows the started screens. */
    public Activity launch(String uri) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (uri != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
        // The launcher class is set explicitly because Robolectric builds exactly the activity
        // class it is given.
        intent.setClass(RuntimeEnvironment.getApplication(), AppStartActivity.class);
        // setup takes the launcher through create, start, resume and visible, and only then does
        // follow begin to run the looper.
        current = Robolectric.buildActivity(AppStartActivity.class, intent).setup().get();
        screens.push(current);
        // Gives the splash 5 s of real time; follow pushes that window out again each time a new
        // screen opens.
        return follow(5000);
    }

    /**
     * Logs in the way a user does: launcher, login screen, "other login", the email login screen, typed email and
     * password, the login button; returns the screen reached (the main screen when the login is accepted).
     */
    public Activity login(String email, String password) {
        launch(null);
        waitFor(com.privofen.android.activity.login.LoginActivity.class, 20000);
        // The other ways to log in appear in a bottom-sheet dialog, so the next click looks in the
        // latest dialog that ShadowDialog recorded rather than in current.
        click(R.id.activityLogin_otherLoginButton);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.viewLoginBottomSheet_iPairLoginFrameLayout));
        waitFor(com.privofen.android.activity.login.ipair.IPairLoginActivity.class, 5000);
        ((TextView) current.findViewById(R.id.activityIPairLogin_emailEditText)).setText(email);
        ((TextView) current.findViewById(R.id.activityIPairLogin_passwordEditText)).setText(password);
        click(R.id.activityIPairLogin_loginButton);
        // follow is used here instead of waitFor because the outcome varies: the main screen when
        // the login is accepted, otherwise whatever screen the login leaves showing.
        return follow(3000);
    }

    /** Taps a view of the current screen, as a user does: not within the program's rapid-click guard (500 ms). */
    public void click(int id) {
        // The failure message names both the numeric id and the screen, so a view missing from the
        // layout is easy to trace.
        View view = current.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + id + " on " + current);
        }
        click(view);
    }

    public void click(View view) {
        // 600 ms of looper time followed by 550 ms of real sleep puts the tap more than 500 ms
        // after any earlier tap, whichever clock the guard reads. The 100 ms pump afterwards runs
        // the work the click posts.
        pump(600);
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            // The interrupt flag is set again rather than lost.
            Thread.currentThread().interrupt();
        }
        view.performClick();
        pump(100);
    }

    /** Logs in as the stand-in's demo member and waits for the main screen. */
    public Activity loginDemo() {
        // The screen that login returns is dropped; the waitFor below is what proves the main
        // screen was reached, allowing up to 20 s.
        login("demo@mail.example", "demo1234");
        return waitFor(v4.main.IpairMainActivity.class, 20000);
    }

    /**
     * Logs in as the demo member, then taps a push of type OPENCLASS naming {@code screen}, with the bundle's entries
     * ({"key":..,"value":..} objects, comma-separated), the way NotificationActionHandler opens a screen the server names.
     */
    public <T extends Activity> T openFromPush(Class<T> screen, String bundle) throws Exception {
        loginDemo();
        return tapPush(screen, bundle);
    }

    /** The same push as {@link #openFromPush}, to the demo member already logged in. */
    public <T extends Activity> T tapPush(Class<T> screen, String bundle) throws Exception {
        // The push is addressed to the logged-in member, using the number the server's store gives
        // for that account.
        String me = server.state().memberByEmail("demo@mail.example").no;
        java.util.Map<String, String> data = new java.util.HashMap<>();
        data.put("GCM_code", "Notification");
        data.put("iparttitle", "Notice");
        data.put("ipartmsg", "Notice");
        data.put("channelId", "1");
        data.put("channelName", "Notices");
        data.put("channelDescription", "Notices");
        // ps is assembled by string concatenation, so bundle must already be comma-separated JSON
        // object text. For example, {"key":"id","value":"7"} ends up as
        // "bundle":[{"key":"id","value":"7"}] inside extra, next to the screen's full class name.
        data.put("ps", "{\"n\":\"OPENCLASS\",\"rno\":\"" + me + "\",\"extra\":{\"class\":\"" + screen.getName()
                + "\",\"bundle\":[" + bundle + "]}}");
        // setupService builds the messaging service under Robolectric, and onMessageReceived is
        // then called directly with the data map above, as a delivered message would be.
        Robolectric.setupService(com.privofen.android.receiver.fcm.MyFirebaseMessagingService.class).onMessageReceived(
                new com.google.firebase.messaging.RemoteMessage.Builder("app@fcm.example").setData(data).build());
        pump(500);
        android.app.NotificationManager notices = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The last notification in the list is taken to be the one just posted, and sending its
        // content intent stands for the tap. If nothing was posted, get(-1) throws an
        // IndexOutOfBoundsException.
        java.util.List<android.app.Notification> shown = shadowOf(notices).getAllNotifications();
        shown.get(shown.size() - 1).contentIntent.send();
        return waitFor(screen, 15000);
    }

    /**
     * Logs in as the demo member (signed in today already, so the live tab opens no daily sign-in dialog), opens the
     * live tab, closes the day's recommendation and enters the lobby's first room.
     */
    public com.privofen.android.activity.live.room.LiveRoomActivity enterFirstLiveRoom() {
        // The sign-in is recorded on the server before login, so the live tab opens without its
        // daily sign-in dialog.
        server.state().hongbao().signIn(server.state().memberByEmail("demo@mail.example").no);
        Activity main = openLiveTab();
        // The live tab opens a recommendation screen on top of main; onBackPressed closes it, and
        // the lobby list is then read through main.
        waitFor(com.privofen.android.activity.live.feed.LiveFeedRecommendActivity.class, 10000).onBackPressed();
        androidx.recyclerview.widget.RecyclerView lobby = main.findViewById(R.id.fragmentLiveRecommend_customRecyclerView);
        // until keeps running follow, which pops the finished recommendation screen so that
        // current becomes the main screen again.
        until(a -> lobby.getChildCount() > 0, 10000);
        // findViewById on the list returns the first item view with that id in tree order, which
        // is the lobby's first room.
        click(lobby.findViewById(R.id.adapterLiveNearbyItem_userView));
        return waitFor(com.privofen.android.activity.live.room.LiveRoomActivity.class, 10000);
    }

    /**
     * Grants what the live room asks for (camera, microphone, photos, location, phone), logs in as the demo member
     * (signed in today already) and taps the live tab's floating button: the host's preview.
     */
    public void openLivePreview() {
        // The permissions are granted before the live room opens, so its permission checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
        server.state().hongbao().signIn(server.state().memberByEmail("demo@mail.example").no);
        openLiveTab();
        click(R.id.activityHome_floatingImageView);
        waitFor(com.privofen.android.activity.live.room.LiveRoomActivity.class, 10000);
        // The preview's room-name field shows up after the room activity has started, so it is
        // waited for before follow runs 2 s more.
        until(a -> a.findViewById(R.id.fragmentPreviewLive_roomNameEditText) != null, 10000);
        follow(2000);
    }

    /** The preview ({@link #openLivePreview}), a show named {@code name} started, until it is on air with its controls. */
    public void goLive(String name) {
        openLivePreview();
        ((TextView) current.findViewById(R.id.fragmentPreviewLive_roomNameEditText)).setText(name);
        click(R.id.fragmentPreviewLive_startTextView);
        String me = server.state().memberByEmail("demo@mail.example").no;
        // On air requires both sides to agree: the room's close control is on screen, and the
        // server holds an open room for this member that is flagged onAir. openRoomOf is checked
        // for null before onAir is read.
        until(a -> a.findViewById(R.id.fragmentLiveInteract_closeImageView) != null
                && server.state().liveHost().openRoomOf(me) != null && server.state().liveHost().openRoomOf(me).onAir, 20000);
    }

    /** In the live room shown, {@code speakerNo} says {@code text}; a tap on the line opens the speaker's short profile. */
    public void tapChatLine(String roomId, String speakerNo, String text) {
        // Builds the chat event for the room: the speaker's number as SpeakID, the text under
        // MessageData, and MessageType 1. It is posted through the server's live channel as a
        // Message event.
        com.google.gson.JsonObject ev = new com.google.gson.JsonObject();
        ev.addProperty("SpeakID", speakerNo);
        com.google.gson.JsonObject md = new com.google.gson.JsonObject();
        md.addProperty("Text", text);
        ev.add("MessageData", md);
        ev.addProperty("MessageType", 1);
        server.state().live().post(roomId, "Message", ev);
        androidx.recyclerview.widget.RecyclerView list = current.findViewById(R.id.fragmentLiveInteract_chatRecyclerView);
        // The search runs over viewTree text, so the line counts as shown once any view in the
        // list displays it, hidden views included.
        until(a -> viewTree(list).contains(text), 15000);
        // The last child of the list is taken as the newest line.
        click(list.getChildAt(list.getChildCount() - 1));
        waitFor(com.privofen.android.activity.live.profile.LiveSimpleProfileActivity.class, 10000);
    }

    /** Logs in as the demo member and opens the main screen's live tab; returns the main screen. */
    private Activity openLiveTab() {
        Activity main = loginDemo();
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.activityHome_tabLayout);
        // The loop waits for all 5 tabs to exist, so that getTabAt(1) is there; the click then
        // goes through that tab's own view.
        until(a -> tabs.getTabCount() == 5, 10000);
        click(tabs.getTabAt(1).view);
        return main;
    }

    /** Runs the program for up to {@code millis} ms of real time, opening each screen that it starts. */
    public Activity follow(long millis) {
        // Real time bounds the loop, and each pass advances the looper by 100 ms. For example, in
        // follow(3000), a screen that opens at 2.5 s extends the run to about 3.5 s, because end
        // is moved to at least 1 s after each new screen.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            pump(100);
            Intent next = nextStarted();
            // Intents with no component (implicit ones) are taken off the queue and dropped, since
            // there is no class to build for them.
            if (next != null && next.getComponent() != null) {
                // The new screen is pushed on top, and the screen that started it stays beneath
                // it.
                current = open(next);
                screens.push(current);
                end = Math.max(end, System.currentTimeMillis() + 1000);
            }
            // Finished screens are popped only while another screen lies under them and no start
            // is still queued. A finishing screen that has just started another therefore stays
            // until that start is opened. The bottom screen is never popped.
            while (current != null && current.isFinishing() && screens.size() > 1 && nextStartedPending() == null) {
                // remove takes current's first occurrence in the deque, which is the top, and peek
                // then shows the screen under it.
                screens.remove(current);
                current = screens.peek();
            }
        }
        return current;
    }

    /** Runs the program until {@code until} holds on the current screen, or fails after {@code millis} ms. */
    public <T extends Activity> T waitFor(Class<T> screen, long millis) {
        // The class is checked before each 200 ms follow, so a screen that is already current
        // returns at once. A screen that opens and closes within one follow can go unseen.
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
        // The condition is tested before any looper time passes. The deadline is checked only
        // between 100 ms follows, so the final pass can run a little past millis.
        while (!condition.test(current)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met on " + current);
            }
            follow(100);
        }
    }

    /**
     * Used by every step that runs the app. idleFor moves the paused main looper's clock by millis
     * and runs whatever falls due. The 20 ms real sleep lets background threads, such as network
     * calls to the server, post their results, and the final idle runs those posts without moving
     * the clock.
     */
    public static void pump(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks without taking anything off the queues: first the current screen's queue, then the
     * Application's, where starts from a non-activity context land.
     */
    private Intent nextStartedPending() {
        Intent next = shadowOf(current).peekNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /**
     * Takes the next start off the current screen's queue first, then off the Application's, so
     * each intent is opened only once.
     */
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
            // The class named in the intent's component is built with that same intent, so the new
            // screen sees its extras and data.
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
        // Ids that have no resource entry, such as ones from View.generateViewId, are printed as
        // their number instead.
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
                out.append(" #").append(view.getId());
            }
        }
        // Empty text is left out. Views that are not visible are tagged rather than skipped, so
        // they and their children still appear in the tree.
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
                // Each level of the tree is indented two spaces more than its parent.
                viewTree(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** The view that holds the TextView showing {@code text} (a menu cell or row), found in {@code view}'s tree. */
    public static View holderOf(View view, String text) {
        // A depth-first search with children in order; the first TextView whose text equals text
        // exactly returns its parent, not itself. contentEquals also matches styled CharSequence
        // text. The result is null when no view matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = holderOf(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Saves what the screen shows as a PNG (under native graphics). */
    public static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        pump(100);
        // A window not yet laid out has a width or height of 0, which createBitmap rejects, so
        // each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Hands the finished {@code screen}'s result to {@code opener}, as Android does; Robolectric doesn't by itself. */
    public static void handBack(Activity screen, Activity opener) {
        // Robolectric looks up the request code from the intent that opener started, so
        // screen.getIntent() must be that same intent.
        shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Gives direct access to the Application's shadow, for example to grant permissions before a
     * screen checks them.
     */
    public static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }
}
