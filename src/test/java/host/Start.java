/*
 * Runs the whole game as a JUnit test under Robolectric, launched from main, which passes the
 * script through a system property and exits with the test's result. run() launches the first
 * activity, then handles each script line either as a view tap, typed text or a script call. Each
 * line ends in step(), which runs the app, follows activities as they start and finish, and saves
 * a screenshot. The field activity is the one shown, back holds the ones it will return to, and a
 * null activity means the program has ended.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosScript;
import com.plugin.FirstActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The program's start under Robolectric, its host here: starts the replacement server (unless
 * -Dtapsdk.server names one), launches FirstActivity as the launcher would, then takes a script, a
 * line each. A line that names a shown view by id or by its text (e.g. "agree", "sign in") taps it,
 * in a popup, else the dialog, else the activity; "long NAME" long-presses it; "type TEXT" fills the
 * topmost text field; any other line is a script call for the engine (see CocosScript).
 * After each line it prints what happened, with the app's log, and saves a PNG of the screen.
 * Usage: Start [script file] (else the script is read from standard input);
 * -Dscreens=DIR sets the folder of the PNGs (target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static void main(String[] args) throws Exception {
        // An argument names a script file; with none, the script comes from standard input.
        byte[] script = args.length > 0 ? Files.readAllBytes(new File(args[0]).toPath()) : System.in.readAllBytes();
        // A system property carries the script into the test run, which Robolectric runs in its
        // own class loader.
        System.setProperty("start.script", new String(script, StandardCharsets.UTF_8));
        if (System.getProperty("tapsdk.server") == null) {
            System.setProperty("tapsdk.server", ApiServer.start().url());
        }
        // Runs only the run method, as a single JUnit request.
        Result result = new JUnitCore().run(Request.method(Start.class, "run"));
        result.getFailures().forEach(f -> System.out.println("host failed: " + f.getTrace()));
        // Exits with 0 when the run passed, else 1.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private Activity activity;
    /** The activities that started the one shown, the latest first: back to them when it finishes. */
    private final Deque<Activity> back = new ArrayDeque<>();
    /**
     * Shots are numbered in order, so each step's screen is saved as 00.png, 01.png and so on.
     */
    private File screens;
    private int shot;
    /**
     * How many toasts have been reported so far, so that step prints each new one only once.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        screens = new File(System.getProperty("screens", "target/screens"));
        screens.mkdirs();
        // Old shots are removed, so the folder holds only this run's screens.
        for (File old : screens.listFiles()) {
            old.delete();
        }
        // The app's log goes to stdout, so it shows among the step output.
        ShadowLog.stream = System.out;
        // As on a phone: an intent that no app takes fails; a browser takes the web links.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A component that does not exist in the build. It is only registered so that web VIEW
        // intents resolve under checkActivities.
        ComponentName browser = new ComponentName("host.browser", "host.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        System.out.println("started " + activity.getClass().getName());
        // The first screen is saved before any line runs.
        step();
        for (String line : System.getProperty("start.script").split("\n")) {
            line = line.trim();
            // Blank lines and lines starting with '#' are skipped.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (activity == null) {
                System.out.println("not run, the program has ended: " + line);
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("landscape")) { // the phone is turned: screens opened from now on are landscape
                RuntimeEnvironment.setQualifiers("+land");
                step();
                continue;
            }
            if (line.startsWith("type ")) { // into the text field of the topmost window that shows one
                EditText field = null;
                for (View window : windows()) {
                    View focus = window.findFocus();
                    // Takes the window's focused text field, else the first shown one in it.
                    field = focus instanceof EditText ? (EditText) focus : field(window);
                    if (field != null) {
                        break;
                    }
                }
                if (field == null) {
                    System.out.println("no text field shows");
                } else {
                    field.requestFocus();
                    field.setText(line.substring(5));
                    // Puts the cursor after the typed text.
                    field.setSelection(field.length());
                }
                step();
                continue;
            }
            boolean press = line.startsWith("long ");
            // The 5 is the length of "long ", so "long Bob" presses the view named "Bob".
            String name = press ? line.substring(5) : line;
            View view = null;
            // A line that contains '/' skips the view search and runs as a script call.
            for (View window : line.contains("/") ? new ArrayList<View>() : windows()) {
                if ((view = find(window, name, press)) != null) {
                    break;
                }
                if (window != activity.getWindow().getDecorView()) { // a tap outside a popup or dialog closes it, if it lets one
                    window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -1, -1, 0));
                }
            }
            if (view != null && press) {
                view.performLongClick();
            } else if (view != null) {
                view.performClick();
            } else {
                try {
                    // Any line that names no shown view is handed to the engine. An error from it
                    // is printed, and the script keeps going.
                    CocosScript.call(line);
                } catch (Exception e) {
                    System.out.println("script error: " + e);
                }
            }
            step();
        }
    }

    /**
     * Lets the app run, follows the activities it starts (letting each new one run too) or
     * finishes, and saves the screen.
     */
    private void step() throws Exception {
        // Runs the app first, so any toast or activity start that the line caused has happened.
        settle();
        // Compares the toast count with the one seen before, so that each toast is printed once.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent next;
        // A loop, because a new activity can start another one while it settles.
        while (activity != null && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            // An intent without a component, such as a web link for the browser, is only reported.
            if (next.getComponent() == null) {
                System.out.println("started " + next.getAction() + " " + next.getDataString());
                continue;
            }
            Class<? extends Activity> type;
            try {
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException notBuilt) {
                System.out.println("started " + next.getComponent().getClassName() + " (not in the build)");
                continue;
            }
            // The current activity is kept, so it can be shown again once the new one finishes.
            back.push(activity);
            activity = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("started " + type.getName());
            settle();
        }
        // Pops every finished activity. When back is empty, poll gives null, and the program has
        // ended.
        while (activity != null && activity.isFinishing()) {
            System.out.println("finished " + activity.getClass().getName());
            activity = back.poll();
        }
        if (activity == null) {
            System.out.println("the program has ended");
        }
        screenshot();
    }

    /** Lets the app run half a second (its clock a second). */
    private static void settle() throws Exception {
        // Ten rounds of 100 ms of looper time come to one second of the app's clock, with about
        // half a second of real sleep. Each round also waits for the game thread.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            CocosHelper.waitForGameThread();
            Thread.sleep(50);
        }
    }

    /** The windows that a line looks in, the topmost first: popups, the dialog that shows, the activity. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.isShown() && popup(window)) {
                // Each popup goes to the front, so the last one the window manager lists is
                // searched first.
                windows.add(0, window);
            }
        }
        // Only the latest dialog is searched, and only while it shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            windows.add(dialog.getWindow().getDecorView());
        }
        windows.add(activity.getWindow().getDecorView());
        return windows;
    }

    /** Whether [window] is a popup window's root. */
    private static boolean popup(View window) {
        return window.getClass().getSimpleName().equals("PopupDecorView");
    }

    /** The first shown text field in [view], else null. */
    private static EditText field(View view) {
        // A hidden view is skipped along with all its children.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The view in [root] named by its id or text, or the nearest of its parents that takes taps (a
     * switch takes them itself), or long presses; else null.
     */
    public static View find(View root, String name, boolean press) {
        View view = named(root, name);
        // Example: a TextView reading "sign in" inside a clickable layout gives the layout. If no
        // parent takes the tap, the loop stops at the root and returns that instead.
        while (view != null && !(press ? view.isLongClickable() : view.hasOnClickListeners() || view.isClickable())
                && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View named(View view, String name) {
        if (!view.isShown()) {
            return null;
        }
        // Text is matched first and the id name second, both ignoring case; the search goes depth
        // first in child order.
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(name)) {
            return view;
        }
        if (view.getId() != View.NO_ID && view.getResources() != null) {
            try {
                if (view.getResources().getResourceEntryName(view.getId()).equalsIgnoreCase(name)) {
                    return view;
                }
            } catch (RuntimeException notAResource) {
                // an id made at run time
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = named(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity's window with the showing dialogs and other windows over it, as the screen shows them. */
    private void screenshot() throws Exception {
        Activity shown = activity;
        if (shown == null) {
            return;
        }
        View root = shown.getWindow().getDecorView();
        // Each side is at least 1 pixel, since createBitmap rejects a zero size, for instance when
        // the root has not yet been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // Dialogs are drawn over the activity, and other windows over them, in that order.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                draw(canvas, dialog.getWindow().getDecorView(), dialog.getWindow().getAttributes());
            }
        }
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) { // a popup where it shows, a banner at the top
            // Skips DecorView windows, which are the activity and its dialogs already drawn above.
            if (window.isShown() && !window.getClass().getSimpleName().equals("DecorView")) {
                draw(canvas, window, (WindowManager.LayoutParams) window.getLayoutParams());
            }
        }
        // %02d numbers the files: shot 3 gives 03.png.
        File file = new File(screens, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }

    /** Draws [window] where its gravity and offsets put it, kept on the screen across, as the window manager keeps it. */
    private static void draw(Canvas canvas, View window, WindowManager.LayoutParams at) {
        Rect place = new Rect();
        // Gravity.apply places the window in the canvas bounds, using the gravity and the x and y
        // offsets from its layout params.
        Gravity.apply(at.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), at.x, at.y, place);
        canvas.save();
        // Only the left edge is clamped. For example, with a 1080-pixel canvas and a 400-pixel
        // window at left 900, the window is drawn at min(900, 680) = 680. The top is not clamped.
        canvas.translate(Math.max(0, Math.min(place.left, canvas.getWidth() - place.width())), place.top);
        // The window is drawn in the translated canvas, and restore undoes the move before the
        // next window.
        window.draw(canvas);
        canvas.restore();
    }
}
