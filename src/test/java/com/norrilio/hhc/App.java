package com.norrilio.hhc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Starts the app's screens as the system would: through the manifest and the intents the app sends. */
public final class App {

    /** Starts the activity that the manifest names MAIN/LAUNCHER and lets the start-up delays pass. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        idle(3000);
        return activity;
    }

    /** Starts the activity that the manifest resolves for the intent. */
    public static Activity start(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one asked for last. */
    public static Activity next(Activity activity) {
        Activity next = start(shadowOf(activity).getNextStartedActivity());
        idle(0);
        return next;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void tapRow(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.all_chapters_list);
        View row = list.getChildAt(position);
        list.performItemClick(row, position, position);
        idle(0);
    }
}
