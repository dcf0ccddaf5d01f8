/*
 * Seeds four readings of one type at 0, 2, 3 and 20 days back and a target range of 3.0 to 6.5 for
 * the user. It then opens the count tab and checks the week and month tallies. Waiting for the
 * month count to reach "4次" ensures all four readings are in before any week figure is read.
 */
package net.jallarex.health.ui.recordlog;

import android.widget.TextView;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CountRecordFragmentTest extends AppTest {

    private void reading(String account, LocalDate day, String value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ACCOUNT", account);
        row.put("TYPE", "0");
        row.put("VALUE", value);
        row.put("DATE", day.toString());
        row.put("ISABNORMAL", "0");
        backend.store.insert("blood_test", row);
    }

    private static String text(RecordLogActivityV2 activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void readingsAreCountedByPeriodAgainstTheUsersTargets() throws Exception {
        Map<String, Object> user = signIn("13800000381", "pw381");
        String account = String.valueOf(user.get("ACCOUNT"));
        LocalDate today = LocalDate.now();
        reading(account, today, "3.5");
        reading(account, today.minusDays(2), "5.0");
        reading(account, today.minusDays(3), "7.0");
        reading(account, today.minusDays(20), "9.0");
        Map<String, Object> range = new LinkedHashMap<>();
        range.put("user_id", user.get("id"));
        range.put("type", 1);
        range.put("min_value", 3.0);
        range.put("max_value", 6.5);
        backend.store.insert("blood_contrast", range);

        RecordLogActivityV2 activity = Robolectric.buildActivity(RecordLogActivityV2.class).setup().get();
        activity.findViewById(R.id.tv_record_count).performClick();
        awaitMain(() -> activity.findViewById(R.id.tv_week_count_value) != null
                && text(activity, R.id.tv_month_count_value).equals("4次"));

        // Week: 3.5, 5.0 and 7.0 against 3.0–6.5 give 2 normal, 1 high and 0% low. 2 of 3 shows as
        // 67%, and the average 15.5 / 3 = 5.17 shows as 5.2.
        assertEquals("3次", text(activity, R.id.tv_week_count_value));
        assertEquals("2次", text(activity, R.id.tv_week_normal_num));
        assertEquals("1次", text(activity, R.id.tv_week_height_num));
        assertEquals("0%", text(activity, R.id.tv_week_low_tage));
        assertEquals("67%", text(activity, R.id.tv_week_normal_tage));
        assertEquals("5.2", text(activity, R.id.tv_week_ave_value));
        // The month adds 9.0, so 7.0 and 9.0 are high, and 24.5 / 4 = 6.125 shows as 6.1.
        assertEquals("2次", text(activity, R.id.tv_month_height_num));
        assertEquals("6.1", text(activity, R.id.tv_month_ave_value));
    }
}
