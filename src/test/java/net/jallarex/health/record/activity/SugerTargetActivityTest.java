/*
 * Signs in, enters an after-meal range on the blood-sugar target screen and saves it. It then
 * checks the user's blood_contrast rows in the backend store and the value cached on the device.
 * Saving ends with the activity finishing, and the test waits for that before it reads the store.
 */
package net.jallarex.health.record.activity;

import android.widget.EditText;

import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.utils.CacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SugerTargetActivityTest extends AppTest {

    @Test
    public void savedTargetsReachTheServerAndTheDevice() throws Exception {
        Map<String, Object> user = signIn("13800000311", "pw311");
        SugerTargetActivity activity = Robolectric.buildActivity(SugerTargetActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.eat_after_low)).setText("5.0");
        ((EditText) activity.findViewById(R.id.eat_after_height)).setText("9.0");

        activity.findViewById(R.id.tv_save).performClick();
        // Waits until the activity reports finishing, so the rows below are read only after the
        // save has completed.
        awaitMain(activity::isFinishing);

        Map<String, Object> afterMeals = null;
        // Rows of type 2 hold the after-meal range. If several rows match, the last one wins. If
        // none matches, afterMeals stays null and the next line throws.
        for (Map<String, Object> r : backend.store.where("blood_contrast", "user_id", user.get("id"))) {
            if (((Number) r.get("type")).intValue() == 2) {
                afterMeals = r;
            }
        }
        assertEquals(5.0, (Double) afterMeals.get("min_value"), 0.001);
        assertEquals(9.0, (Double) afterMeals.get("max_value"), 0.001);
        // Exactly four rows must exist for the user, not just the edited one.
        assertEquals(4, backend.store.where("blood_contrast", "user_id", user.get("id")).size());
        // The upper bound is also cached locally under eat_after_HEIGHT. The 0f default makes the
        // assert fail if that entry is missing.
        assertEquals(9.0f, CacheUtil.getFloat(context, "eat_after_HEIGHT", 0f), 0.001f);
    }
}
