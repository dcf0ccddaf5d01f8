/*
 * Fills the exercise screen through its time popup and two picker dialogs, each accepted
 * unchanged, then checks the one "blood_motion" row the backend stores.
 */
package net.jallarex.health.record.activity;

import android.app.Dialog;
import android.widget.PopupWindow;

import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordSportActivityTest extends AppTest {

    /**
     * Accepts the latest dialog with its preselected entry. The assertions below expect that entry
     * to be 休闲运动 for the type and 5分钟 for the duration.
     */
    private static void pickFirst() {
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(android.R.id.button1).performClick();
    }

    @Test
    public void exerciseWithTimeTypeAndDurationIsSaved() throws Exception {
        signIn("13800000361", "pw361");
        RecordSportActivity activity = Robolectric.buildActivity(RecordSportActivity.class).setup().get();

        activity.findViewById(R.id.rl_sport_time).performClick();
        PopupWindow time = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // Confirms the time popup unchanged, so the exercise is dated today.
        time.getContentView().findViewById(R.id.btn_ok).performClick();
        activity.findViewById(R.id.rl_sport_type).performClick();
        pickFirst();
        activity.findViewById(R.id.rl_sport_countiue_time).performClick();
        pickFirst();
        activity.findViewById(R.id.tv_save).performClick();
        awaitMain(activity::isFinishing);

        List<Map<String, Object>> rows = backend.store.table("blood_motion");
        assertEquals(1, rows.size());
        assertEquals("休闲运动", rows.get(0).get("MOTIONTYPE"));
        assertEquals("5分钟", rows.get(0).get("DURATIONTIME"));
        // Only the date part is compared, so a minute passing during the test cannot fail it.
        assertEquals(java.time.LocalDate.now().toString(), String.valueOf(rows.get(0).get("MOTIONTIME")).split(" ")[0]);
    }
}
