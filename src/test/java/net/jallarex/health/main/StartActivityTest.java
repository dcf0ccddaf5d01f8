/*
 * Tests the launch path. StartActivity gets the launcher intent and goes to the guide when no
 * Version_Code is stored, or counts down to the main screen when the stored one equals the app's
 * version code. The CGM bundle rides along to the main screen, which opens the CGM screen. Back
 * during the countdown must leave without opening anything.
 */
package net.jallarex.health.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.jallarex.health.R;
import net.jallarex.health.intelligentdevice.dynamicblood.activity.CGM2Activity;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.utils.CacheUtil;
import net.jallarex.health.utils.MarketUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends AppTest {

    /**
     * The package's launch intent is the one the home screen would send, so StartActivity sees
     * real launch input.
     */
    private Intent launcher() {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * The one-element array carries the intent out of the lambda; it returns once an activity has
     * been started.
     */
    private static Intent next(Activity a) throws InterruptedException {
        Intent[] next = new Intent[1];
        awaitMain(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstRunShowsTheGuideWhichLeadsToMain() throws Exception {
        // No Version_Code is stored yet, so this counts as a first run.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher()).setup().get();
        Intent guide = next(start);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity g = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        // The guide stores the current version code, so the next launch skips it.
        assertEquals(MarketUtils.getVersionCode(context), CacheUtil.getInt(context, "Version_Code", 0));
        g.findViewById(R.id.frame_click).performClick();
        assertEquals(MainActivity.class.getName(), next(g).getComponent().getClassName());
    }

    @Test
    public void theSplashCountsDownIntoMainAndTheCgmNotificationReachesTheCgmScreen() throws Exception {
        // Storing the current version code makes this launch not the first, so the splash
        // countdown runs.
        CacheUtil.putInt(context, "Version_Code", MarketUtils.getVersionCode(context));
        Bundle cgm = new Bundle();
        // A bundle named CGM given to StartActivity must reach the main screen and make it open
        // the CGM screen.
        cgm.putString("name", "CGM");
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher().putExtra("cgm_bundle", cgm))
                .setup().get();
        Intent main = next(start);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(CGM2Activity.class.getName(), next(m).getComponent().getClassName());
    }

    @Test
    public void backDuringTheCountdownLeavesWithoutOpeningMain() throws Exception {
        CacheUtil.putInt(context, "Version_Code", MarketUtils.getVersionCode(context));
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, launcher()).setup();
        // Back is pressed and the screen destroyed while the countdown is still running.
        start.get().onBackPressed();
        start.pause().stop().destroy();

        long end = System.currentTimeMillis() + 6000; // the countdown would have ended after 4 s
        // Real time is waited out, so anything the countdown would have started has had its
        // chance.
        awaitMain(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(start.get()).getNextStartedActivity());
    }
}
