package com.norrilio.hhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = App.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        App.leave(activity);
        App.idle(3000);
        App.comeBack(activity);
        App.idle(1500);
        assertTrue(activity.findViewById(R.id.all_chapters_list).isShown());
    }
}
