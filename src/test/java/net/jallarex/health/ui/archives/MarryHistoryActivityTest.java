/*
 * Fills in the marriage-and-menstruation history screen for one record, then checks what its next
 * button saves into the backend's "marriage" table and what the screen shows when reopened. open
 * signs in and stores the user's sex before building the activity. It then waits until the backend
 * has logged the screen's load request, so the form starts from the server's answer. next clicks
 * and waits until the following screen has been started, and only after that do the tests read the
 * store.
 */
package net.jallarex.health.ui.archives;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.testing.AppTest;

import static net.jallarex.health.medicalrecord.FirstOneActivity2Test.click;
import static net.jallarex.health.medicalrecord.FirstOneActivity2Test.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarryHistoryActivityTest extends AppTest {

    MarryHistoryActivity open(String sex, long record) throws Exception {
        signIn("13800000004", "123456");
        // Stored before the activity is built. These tests use "0" and "1", and "0" hides the
        // woman-only section.
        UserInfo.getInstance(context).setSEX(sex);
        UserInfo.save(context);
        MarryHistoryActivity marry = Robolectric.buildActivity(MarryHistoryActivity.class,
                new Intent(context, MarryHistoryActivity.class).putExtra("MEDICALID", (int) record)).setup().get();
        // Waits for the load request to reach the backend, then drains the main looper once more
        // so its answer reaches the views.
        awaitMain(() -> backend.log.contains("GET cloud.health.example /api/marriage/edit"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return marry;
    }

    void next(MarryHistoryActivity marry) throws Exception {
        click(marry.findViewById(R.id.tv_next));
        awaitMain(() -> shadowOf(marry).peekNextStartedActivity() != null);
    }

    @Test
    public void aManIsAskedNothingOfMenstruationAndNothingOfItIsSent() throws Exception {
        // With sex "0" the woman-only block is hidden and the saved row has no menstruation,
        // menopause or marriage part. Macrosomia is still sent as a map with key 0, although only
        // the daughter count was typed.
        MarryHistoryActivity marry = open("0", 41);
        assertEquals(View.GONE, marry.findViewById(R.id.ll_marry_woman).getVisibility());
        ((EditText) marry.findViewById(R.id.edit_daughter)).setText("2");
        next(marry);
        Map<String, Object> saved = backend.store.first("marriage", "record_id", 41L);
        assertNull(saved.get("menstruation"));
        assertNull(saved.get("menopause"));
        assertNull(saved.get("marriage"));
        assertEquals(0, ((Number) ((Map<String, Object>) saved.get("macrosomia")).get("key")).intValue());
    }

    @Test
    public void menstrualRegularityShowsAsSavedWhenReopened() throws Exception {
        MarryHistoryActivity marry = open("1", 42);
        // Picks regular menstruation, an irregular cycle and the fourth volume choice; the volume
        // is saved as the string "4".
        click(marry.findViewById(R.id.checkbox_mens_law));
        click(marry.findViewById(R.id.checkbox_cycle_nolaw));
        click(marry.findViewById(R.id.checkbox_number_4));
        next(marry);
        Map<String, Object> menstruation = (Map<String, Object>) backend.store.first("marriage", "record_id", 42L).get("menstruation");
        assertEquals("4", menstruation.get("menstrual_volume"));

        // Reopened without open(), so there is no wait on the load log. The regular box turning
        // checked is the sign that the saved answer is shown, and each opposite box must then be
        // unchecked.
        MarryHistoryActivity again = Robolectric.buildActivity(MarryHistoryActivity.class,
                new Intent(context, MarryHistoryActivity.class).putExtra("MEDICALID", 42)).setup().get();
        CheckBox regular = again.findViewById(R.id.checkbox_mens_law);
        awaitMain(regular::isChecked);
        assertFalse(((CheckBox) again.findViewById(R.id.checkbox_mens_nolaw)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.checkbox_cycle_nolaw)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.checkbox_cycle_law)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.checkbox_number_4)).isChecked());
    }

    @Test
    public void menstrualHistorySavedWithoutAVolumeShowsAndStaysWhenReopened() throws Exception {
        MarryHistoryActivity marry = open("1", 43);
        // The menarche age this row sets through pick is the value later saved as "19".
        click(marry.findViewById(R.id.re_mens_age));
        pick();
        ((EditText) marry.findViewById(R.id.edit_cycle_days)).setText("28");
        next(marry);
        // Reopened and saved a second time without any regularity or volume chosen. The second
        // save must keep the menarche age and cycle days from the first save.
        MarryHistoryActivity again = Robolectric.buildActivity(MarryHistoryActivity.class,
                new Intent(context, MarryHistoryActivity.class).putExtra("MEDICALID", 43)).setup().get();
        EditText cycle = again.findViewById(R.id.edit_cycle_days);
        awaitMain(() -> "28".contentEquals(cycle.getText()));
        // no regularity was picked
        assertFalse(((CheckBox) again.findViewById(R.id.checkbox_mens_law)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.checkbox_cycle_law)).isChecked());
        next(again);
        Map<String, Object> menstruation = (Map<String, Object>) backend.store.first("marriage", "record_id", 43L).get("menstruation");
        assertEquals("19", menstruation.get("menarche"));
        assertEquals("28", ((Map<String, Object>) menstruation.get("cycle")).get("days"));
    }
}
