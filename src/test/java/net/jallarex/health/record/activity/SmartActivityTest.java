/*
 * Checks where each of the two items on the smart-device screen leads, first with nobody signed in
 * and then after AppTest's signIn. A fresh SmartActivity is built after signing in, so the screen
 * reads the new state when it is set up. The helper opened clicks an item and returns the class
 * name of the activity that click started.
 */
package net.jallarex.health.record.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import net.jallarex.health.R;
import net.jallarex.health.intelligentdevice.dynamicblood.activity.CGM2Activity;
import net.jallarex.health.intelligentdevice.yolanda.activity.ScalesActivity;
import net.jallarex.health.main.LoginActivity;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The smart devices: the CGM opens for anyone, the scale only for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SmartActivityTest extends AppTest {

    /**
     * The click runs synchronously, so the started intent is already queued on the shadow.
     * getNextStartedActivity removes it, so each call uses up one start. If nothing was started,
     * that call returns null and getComponent throws, which fails the test.
     */
    String opened(SmartActivity screen, int item) {
        screen.findViewById(item).performClick();
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensTheCgmAndTheScaleForASignedInUser() throws Exception {
        SmartActivity guest = Robolectric.buildActivity(SmartActivity.class).setup().get();
        assertEquals(CGM2Activity.class.getName(), opened(guest, R.id.smart_item_two));
        // Without a user, item one leads to LoginActivity instead of the scale.
        assertEquals(LoginActivity.class.getName(), opened(guest, R.id.smart_item_one));

        signIn("13800000042", "secret42");
        SmartActivity user = Robolectric.buildActivity(SmartActivity.class).setup().get();
        assertEquals(ScalesActivity.class.getName(), opened(user, R.id.smart_item_one));
    }
}
