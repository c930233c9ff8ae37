/*
 * Checks that the launcher shows the six-row chapter list once the start-up delay has passed, even
 * when the activity is sent behind another screen during that delay and then brought back.
 */
package com.norrilio.hhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsChapterListAfterStartUpDelay() {
        Activity activity = App.launch();
        ListView list = activity.findViewById(R.id.all_chapters_list);
        assertTrue(list.isShown());
        assertEquals(6, list.getAdapter().getCount());
    }

    @Test
    public void leavingBeforeTheListAppearsShowsItOnReturn() {
        Activity activity = App.start(App.launcher());
        App.leave(activity);
        App.idle(3000);
        App.comeBack(activity);
        // After it comes back, the activity gets another 1500 ms before the list must be shown.
        App.idle(1500);
        assertTrue(activity.findViewById(R.id.all_chapters_list).isShown());
    }
}
