package com.norrilio.hhc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Starts the app's screens as the system would: through the manifest and the intents the app sends. */
public final class App {

    /**
     * Only start adds entries, and nothing removes them. An activity not started through start
     * gives null here, and leave and comeBack then throw NullPointerException.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    /** The intent for the activity that the manifest names MAIN/LAUNCHER. */
    public static Intent launcher() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Starts the launcher activity and lets the start-up delays pass. */
    public static Activity launch() {
        Activity activity = start(launcher());
        // Moves the main looper's clock 3000 ms ahead, so start-up work posted with a delay up to
        // then runs before the caller looks.
        idle(3000);
        return activity;
    }

    /** Starts the activity that the manifest resolves for the intent. */
    public static Activity start(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        // resolveActivity gives null when no manifest entry matches, and the next line then throws
        // NullPointerException.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible, so the activity is on
            // screen when it is returned.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one asked for last. */
    public static Activity next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so the next call sees the
        // following one or null.
        Activity next = start(shadowOf(activity).getNextStartedActivity());
        idle(0);
        return next;
    }

    /** Launches the app and opens the chapter in the given row of the list. */
    public static Activity openChapter(int number) {
        Activity list = launch();
        tapRow(list, number);
        return next(list);
    }

    /** Sends the activity behind another screen; the system saves its state then. */
    public static void leave(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().saveInstanceState(new Bundle());
    }

    /** Brings the activity back to the front, as when the screen above it closes. */
    public static void comeBack(Activity activity) {
        CONTROLLERS.get(activity).restart().resume();
    }

    public static void returnTo(Activity activity) {
        leave(activity);
        comeBack(activity);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void tapRow(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.all_chapters_list);
        // getChildAt counts only laid-out rows. The position matches the adapter position only
        // while the list is unscrolled.
        View row = list.getChildAt(position);
        // The position doubles as the item id.
        list.performItemClick(row, position, position);
        idle(0);
    }

    /** Taps the menu button inside root and returns the popup menu that it opens. */
    public static View menu(View root) {
        root.findViewById(R.id.menu_button).performClick();
        // Reads the last popup the application recorded, so the click must show its popup at once.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String html(View root, int webViewId) {
        // Only loadDataWithBaseURL calls are seen here. A page shown by loadUrl is not.
        return shadowOf((WebView) root.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
    }

    public static void fling(Activity activity, float fromX, float toX) {
        // Down, move and up all happen at y 300, 10 ms apart. From 300 to 50, for example, is a
        // 250 px drag to the left lasting 20 ms.
        long time = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, 300, 0));
        idle(0);
    }
}
