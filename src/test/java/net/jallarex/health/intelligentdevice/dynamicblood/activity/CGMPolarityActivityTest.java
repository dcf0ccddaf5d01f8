/*
 * Checks the polarization screen against a sensor bound some minutes ago. boundMinutesAgo signs in
 * and writes the device name, the polarity flag and the bind time into the "dynamicblood"
 * preferences before it builds the activity, so the screen finds them when it is created. The one
 * test builds the screen twice, at 5 and then at 25 minutes, and destroys the first controller by
 * hand before it builds the second. The @After hook destroys whichever controller the field holds
 * last.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Polarization: the guide pages, and background polarization only after the 20 minutes a TH sensor needs. */
@RunWith(RobolectricTestRunner.class)
public class CGMPolarityActivityTest extends AppTest {
    /**
     * Reassigned within the test, so close() only ever destroys the most recent controller; an
     * earlier one has to be destroyed before the field is overwritten.
     */
    ActivityController<CGMPolarityActivity> screen;

    @After
    public void close() {
        screen.destroy();
    }

    ActivityController<CGMPolarityActivity> boundMinutesAgo(int minutes) {
        signIn("13800000033", "secret33");
        // commit() writes synchronously, so the values are stored before setup() runs; with
        // minutes = 5 the bind time is 5 * 60 * 1000 = 300000 ms before now.
        context.getSharedPreferences("dynamicblood", Context.MODE_PRIVATE).edit()
                .putString("DEVICE_NAME", "TH-7303").putBoolean("IsPolarity", true)
                .putLong("BindTime", System.currentTimeMillis() - minutes * 60 * 1000L).commit();
        return Robolectric.buildActivity(CGMPolarityActivity.class).setup();
    }

    @Test
    public void holdsTheScreenForTwentyMinutesThenPolarizesInTheBackground() throws Exception {
        screen = boundMinutesAgo(5);
        CGMPolarityActivity early = screen.get();
        Button button = early.findViewById(R.id.cgm_polarity_cancel);
        assertFalse(button.isEnabled());
        // Bound 5 minutes ago leaves 20 - 5 = 15 minutes on the countdown, and the button stays
        // disabled until it reaches 0.
        assertEquals("极化中 (倒计时15分钟)", button.getText().toString());
        LinearLayout dots = early.findViewById(R.id.cgm_polarity_point);
        // the two guide videos (type 7) before the ten built-in pages
        awaitMain(() -> dots.getChildCount() == 12);
        screen.destroy();

        // 25 minutes is past the 20 the sensor needs, so the button turns into the
        // background-polarization action.
        screen = boundMinutesAgo(25);
        CGMPolarityActivity later = screen.get();
        button = later.findViewById(R.id.cgm_polarity_cancel);
        assertTrue(button.isEnabled());
        assertEquals("后台极化", button.getText().toString());
        button.performClick();
        assertEquals(CGM2Activity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        // The default passed here is true, so the check only passes if the screen actually stored
        // false, not if the key is merely absent.
        assertFalse(context.getSharedPreferences("dynamicblood", Context.MODE_PRIVATE).getBoolean("IsPolarity", true));
    }
}
