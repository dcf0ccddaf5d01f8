/*
 * Seeds one day of glucose, diet and medication records plus one glucose reading a month earlier,
 * opens the list tab of the record log, and checks the single day row of the month overview. row
 * builds a store row for the account from alternating key and value strings.
 */
package net.jallarex.health.ui.recordlog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MonitorRecordFragmentTest extends AppTest {

    private Map<String, Object> row(String account, String... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ACCOUNT", account);
        // keyValues must hold an even number of strings; with an odd count, keyValues[i + 1]
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put(keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    @Test
    public void monthOverviewCountsEachDaysRecordsAndFlagsAbnormalReadings() throws Exception {
        String account = String.valueOf(signIn("13800000331", "pw331").get("ACCOUNT"));
        String today = LocalDate.now().toString();
        backend.store.insert("blood_test", row(account, "TYPE", "0", "VALUE", "5.0", "DATE", today, "ISABNORMAL", "0"));
        backend.store.insert("blood_test", row(account, "TYPE", "1", "VALUE", "11.2", "DATE", today, "ISABNORMAL", "1"));
        // Dated in the previous month, this reading stays out of the shown days, which is why the
        // adapter holds exactly one item.
        backend.store.insert("blood_test", row(account, "TYPE", "0", "VALUE", "5.1", "DATE",
                LocalDate.now().minusMonths(1).toString(), "ISABNORMAL", "0"));
        backend.store.insert("blood_diet", row(account, "ID", "5", "DIETTIME", today + " 07:30", "DIETTYPE", "早餐"));
        Map<String, Object> medication = row(account, "ID", "6", "MEDICATIONTIME", today + " 08:00:00", "INSULIN", "0");
        // The medication detail is a list of maps, unlike the flat string fields of the other
        // rows.
        medication.put("DETAIL", List.of(Map.of("NAME", "二甲双胍", "DOSE", "0.5", "USAGE", "1")));
        backend.store.insert("blood_medication", medication);

        RecordLogActivityV2 activity = Robolectric.buildActivity(RecordLogActivityV2.class).setup().get();
        // Turns Butter Knife's debounced clicks back on, since an earlier click can leave them
        // off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        activity.findViewById(R.id.tv_record_lis).performClick();
        awaitMain(() -> activity.findViewById(R.id.table_detail_rv) != null
                && ((RecyclerView) activity.findViewById(R.id.table_detail_rv)).getAdapter().getItemCount() == 1);
        RecyclerView days = (RecyclerView) activity.findViewById(R.id.table_detail_rv);
        // Measured and laid out by hand at 1080×1920 so the first row exists as a child view
        // before getChildAt reads it.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 1920);

        View day = days.getChildAt(0);
        assertEquals(today, ((TextView) day.findViewById(R.id.item_table_two_title)).getText().toString());
        // Today holds two glucose readings, one diet record and one medication record. The 11.2
        // reading flagged ISABNORMAL "1" gives the day its "异常" status.
        assertEquals("2次血糖记录，1次饮食记录，1次用药记录",
                ((TextView) day.findViewById(R.id.item_table_two_detail)).getText().toString());
        assertEquals("异常", ((TextView) day.findViewById(R.id.item_table_two_status)).getText().toString());
    }
}
