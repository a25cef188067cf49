/*
 * Gives each test a fresh stub server read from its data file. Screens opened through open are
 * stopped afterwards. The helpers stand in for the user's hands: clicks, keypad digits and scanner
 * key events. The main looper only moves when told to, so every helper that starts work runs it
 * with idle or waitFor.
 */
package com.albevo.terypos.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albevo.terypos.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.PrefHelper;
import pos.StubPosServer;

/** Starts the stub POS server with its own data for each test, and drives screens as a user would. */
public abstract class PosTestSupport {
    protected static final String STORE_SEQ = "166_00000004";
    protected StubPosServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Reading the file again for each test undoes the points used and customers added by the
        // test before.
        server = new StubPosServer(StubPosServer.DATA);
        server.start(StubPosServer.PORT);
        // Robolectric's MediaPlayer shadow needs media info for each data source; each of these
        // three sounds gets 300 ms with no preparation delay.
        for (int sound : new int[]{R.raw.bag_002, R.raw.point_1, R.raw.done_004}) {
            ShadowMediaPlayer.addMediaInfo(sound(sound), new ShadowMediaPlayer.MediaInfo(300, 0));
        }
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : opened) controller.pause().stop();
        server.stop();
    }

    /** Opens a screen; each is stopped after the test, which cancels its idle timer. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    protected static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    protected static DataSource sound(int id) {
        return DataSource.toDataSource("android.resource://com.albevo.terypos/" + id);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void loggedIn() {
        PrefHelper.setStoreSeq(context(), STORE_SEQ);
    }

    /** The main screen of the logged-in store, with what the scanner reads already in the cart. */
    protected MainActivity openMain(String... barcodes) throws InterruptedException {
        loggedIn();
        MainActivity activity = open(MainActivity.class, null);
        for (String barcode : barcodes) scan(activity, barcode);
        return activity;
    }

    /** Runs the main looper, its clock included, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Real time caps the wait at 10 seconds. Each pass moves the looper's clock 100 ms and
        // runs what fell due, so a 500 ms delay posted by a screen takes five passes.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep gives background threads time to finish and post back.
            Thread.sleep(10);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click, then the looper turn that lets the next debounced click through. */
    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Digits on a keypad whose keys are named PREFIXkeyN_btn. */
    protected static void type(View root, String prefix, String digits) {
        for (char digit : digits.toCharArray()) {
            // With prefix "" and digits "12", this clicks key1_btn and then key2_btn.
            click(root, context().getResources().getIdentifier(prefix + "key" + digit + "_btn", "id", "com.albevo.terypos"));
        }
    }

    /** What the barcode scanner sends: its characters as keys, then Enter. */
    protected static void scan(MainActivity activity, String code) throws InterruptedException {
        for (char c : code.toCharArray()) {
            // Digits map to KEYCODE_0 to KEYCODE_9, '-' maps to KEYCODE_MINUS, and anything else
            // is offset from KEYCODE_A. That offset holds only for uppercase A to Z; 'C' gives
            // KEYCODE_C.
            int key = c == '-' ? KeyEvent.KEYCODE_MINUS
                    : Character.isDigit(c) ? KeyEvent.KEYCODE_0 + (c - '0') : KeyEvent.KEYCODE_A + (c - 'A');
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        // Characters go as key-downs only; the code ends with a single Enter key-up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> !activity.lookupInProgress);
    }

    protected static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when there is no dialog or the latest one is closed. The latest dialog must be a
        // MaterialDialog, or the cast fails.
        return dialog != null && dialog.isShowing() ? ((MaterialDialog) dialog).getTitleView().getText().toString() : null;
    }

    /** Runs the task that a screen's idle java.util.Timer holds, as if its time had passed. */
    protected static void runIdleTimer(Object screen, String timerField) throws Exception {
        Field field = screen.getClass().getDeclaredField(timerField);
        field.setAccessible(true);
        Object timer = field.get(screen);
        // Timer keeps its tasks in a private TaskQueue whose private array is a heap counted from
        // 1, so element 1 is the task due next. The timer must have a task scheduled.
        Field queueField = java.util.Timer.class.getDeclaredField("queue");
        queueField.setAccessible(true);
        Object queue = queueField.get(timer);
        Field tasks = queue.getClass().getDeclaredField("queue");
        tasks.setAccessible(true);
        ((java.util.TimerTask) ((Object[]) tasks.get(queue))[1]).run();
        ((java.util.Timer) timer).cancel();
        // Runs whatever the task posted to the main looper.
        idle();
    }
}
