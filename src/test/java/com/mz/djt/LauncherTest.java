/*
 * Checks how the app starts under Robolectric. Launching gives a GuideActivity that runs inside
 * the real ImApplication, and the guide's button starts LoginActivity, which the test reads back
 * from the recorded intent.
 */
package com.mz.djt;

import android.content.Intent;

import com.mz.djt.ui.GuideActivity;
import com.mz.djt.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: the real Application and the launcher, whose button leads to the login. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherRunsWithTheAppAndLeadsToLogin() {
        GuideActivity guide = AppTestSupport.launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof ImApplication);
        AppTestSupport.click(guide, R.id.tv_guideactivity_shiyong);
        // Robolectric records the start but does not create the activity, and
        // getNextStartedActivity takes the recorded intent off the queue.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
