/*
 * Reopens a saved personal history for a record and checks how its drinking part is shown and
 * saved again. reopen seeds the backend's "person" table directly, then waits until the daily box
 * is checked, the sign that the saved data has reached the screen.
 */
package net.jallarex.health.ui.archives;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;

import static net.jallarex.health.medicalrecord.FirstOneActivity2Test.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalHistoryActivityTest extends AppTest {

    /** A saved history of daily drinking since 2015-03, given up in 2018-06, opened again. */
    PersonalHistoryActivity reopen(long record) throws Exception {
        signIn("13800000006", "123456");
        Map<String, Object> drink = new LinkedHashMap<>();
        drink.put("time", "2015-03");
        // Frequency "1" is what the screen shows as the daily box, which the wait below relies on.
        drink.put("frequency", "1");
        Map<String, Object> saved = new LinkedHashMap<>();
        saved.put("record_id", record);
        saved.put("drink", drink);
        saved.put("stop_drink", "2018-06");
        backend.store.insert("person", saved);
        // MEDICALID is an int extra, so the record id is narrowed.
        PersonalHistoryActivity personal = Robolectric.buildActivity(PersonalHistoryActivity.class,
                new Intent(context, PersonalHistoryActivity.class).putExtra("MEDICALID", (int) record)).setup().get();
        awaitMain(((CheckBox) personal.findViewById(R.id.checkbox_everyday))::isChecked);
        return personal;
    }

    @Test
    public void aDrinkingFrequencyTakenOffIsNotSavedAgain() throws Exception {
        PersonalHistoryActivity personal = reopen(51);
        // Unticking the daily box and saving must leave the stored drink map with no frequency
        // rather than the old "1".
        click(personal.findViewById(R.id.checkbox_everyday));
        click(personal.findViewById(R.id.tv_next));
        awaitMain(() -> shadowOf(personal).peekNextStartedActivity() != null);
        assertNull(((Map<String, Object>) backend.store.first("person", "record_id", 51L).get("drink")).get("frequency"));
    }

    @Test
    public void theSavedQuitMonthShowsWhenReopened() throws Exception {
        PersonalHistoryActivity personal = reopen(52);
        // The saved stop_drink month appears unchanged in the quit-time label.
        assertEquals("2018-06", ((TextView) personal.findViewById(R.id.quit_drink_time)).getText().toString());
    }
}
