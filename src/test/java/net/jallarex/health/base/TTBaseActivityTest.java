/*
 * Checks that confirming the exit dialog finishes every open MonitorNoteActivity, not just the one
 * that showed the dialog. One instance is paused and stopped so it sits behind a second one that
 * is set up in front. The front one opens the dialog, and its positive button is clicked once the
 * main looper has run.
 */
package net.jallarex.health.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import net.jallarex.health.MonitorNoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TTBaseActivityTest {

    @Test
    public void confirmingTheExitFinishesTheScreensBehindTooNotOnlyTheOneInFront() {
        ActivityController<MonitorNoteActivity> behind = Robolectric.buildActivity(MonitorNoteActivity.class).setup();
        // Pausing and stopping it mirrors an activity that another screen covers, so the test
        // reaches screens that are not in the foreground.
        behind.pause().stop();
        MonitorNoteActivity front = Robolectric.buildActivity(MonitorNoteActivity.class).setup().get();

        front.exitAppDialog(front);
        // Idling lets the dialog show before its button is fetched; the second idle runs the work
        // that the click posts.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(front.isFinishing());
        assertTrue(behind.get().isFinishing());
    }
}
