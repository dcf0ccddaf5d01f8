/*
 * Fills the meal-record screen and checks the single "blood_diet" row the backend stores. The
 * screen finishing itself is taken as the sign that the save completed.
 */
package net.jallarex.health.record.activity;

import android.widget.EditText;

import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecordFoodActivityTest extends AppTest {

    @Test
    public void mealWithItsTypeAndDescriptionIsSaved() throws Exception {
        signIn("13800000351", "pw351");
        RecordFoodActivity activity = Robolectric.buildActivity(RecordFoodActivity.class).setup().get();

        // rb_3 is the meal type stored as 午餐.
        activity.findViewById(R.id.rb_3).performClick();
        ((EditText) activity.findViewById(R.id.et_foot_describe)).setText("杂粮饭一碗");
        activity.findViewById(R.id.tv_save).performClick();
        awaitMain(activity::isFinishing);

        List<Map<String, Object>> rows = backend.store.table("blood_diet");
        assertEquals(1, rows.size());
        assertEquals("午餐", rows.get(0).get("DIETTYPE"));
        assertEquals("杂粮饭一碗", rows.get(0).get("DIETSITUATION"));
        // DURATIONTIME is never entered here, so "20" is the screen's default.
        assertEquals("20", rows.get(0).get("DURATIONTIME"));
        // DIETTIME is kept to the minute, with no seconds.
        assertTrue(String.valueOf(rows.get(0).get("DIETTIME")).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }
}
