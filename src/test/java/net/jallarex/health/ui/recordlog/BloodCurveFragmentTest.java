/*
 * Opens the curve tab of the record log with one blood reading seeded for a new user, then reads
 * the points the chart draws. xOf searches every data set for a y value, so a test finds its
 * reading without knowing which line holds it. Butter Knife's debouncing listener turns clicks off
 * after one click until it re-enables them, so enableClicks sets its static flag back on before
 * each click the tests make.
 */
package net.jallarex.health.ui.recordlog;

import android.app.Dialog;
import android.widget.NumberPicker;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BloodCurveFragmentTest extends AppTest {

    /** The x of the first point with this y in the chart's lines, or -1. */
    private static float xOf(LineChart chart, float y) {
        LineData data = chart.getData();
        // Null chart data ends the loop at once and gives -1.
        for (int s = 0; data != null && s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                if (set.getEntryForIndex(i).getY() == y) {
                    return set.getEntryForIndex(i).getX();
                }
            }
        }
        return -1;
    }

    /** Signs in, stores one reading and opens the curve tab of the record log. */
    private RecordLogActivityV2 openCurveWith(String phone, String type, String value, LocalDate date, String abnormal)
            throws Exception {
        // The password is "pw" plus the phone from index 8, so "13800000341" gives "pw341". The
        // user's ACCOUNT tags the reading.
        String account = String.valueOf(signIn(phone, "pw" + phone.substring(8)).get("ACCOUNT"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ACCOUNT", account);
        row.put("TYPE", type);
        row.put("VALUE", value);
        // LocalDate.toString gives the yyyy-MM-dd form stored in DATE.
        row.put("DATE", date.toString());
        row.put("ISABNORMAL", abnormal);
        backend.store.insert("blood_test", row);

        RecordLogActivityV2 activity = Robolectric.buildActivity(RecordLogActivityV2.class).setup().get();
        // Called before every performClick, because the previous click may have left the debouncer
        // off.
        enableClicks();
        activity.findViewById(R.id.tv_record_qu).performClick();
        return activity;
    }

    private static void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Test
    public void twoWeekCurvePlotsTodaysReadingLast() throws Exception {
        // A reading dated today in the two-week curve sits at x 13, the last of positions 0 to 13.
        RecordLogActivityV2 activity = openCurveWith("13800000341", "0", "6.4", LocalDate.now(), "1");
        awaitMain(() -> activity.findViewById(R.id.linechart_view) != null
                && xOf((LineChart) activity.findViewById(R.id.linechart_view), 6.4f) >= 0);

        assertEquals(13f, xOf((LineChart) activity.findViewById(R.id.linechart_view), 6.4f), 0f);
    }

    @Test
    public void aMonthPickedInTheMonthViewShowsThatMonthsReadings() throws Exception {
        // The first of last month is always more than 14 days back, so the reading is outside the
        // two-week view and shows only once its month is picked.
        LocalDate day = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        RecordLogActivityV2 activity = openCurveWith("13800000342", "1", "7.7", day, "0");
        // the two-week answer has drawn its eight lines
        awaitMain(() -> activity.findViewById(R.id.linechart_view) != null
                && ((LineChart) activity.findViewById(R.id.linechart_view)).getData().getDataSetCount() == 8);
        LineChart chart = (LineChart) activity.findViewById(R.id.linechart_view);
        enableClicks();
        // The type row is clicked first. The time row then opens a dialog whose first two
        // NumberPickers, in layout order, take year and month, and button1 is its positive button.
        activity.findViewById(R.id.re_curve_type).performClick();
        enableClicks();
        activity.findViewById(R.id.re_curve_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = find(picker.getWindow().getDecorView(), NumberPicker.class);
        wheels.get(0).setValue(day.getYear());
        wheels.get(1).setValue(day.getMonthValue());
        picker.findViewById(android.R.id.button1).performClick();

        // Passes once the reading is plotted anywhere in the picked month's curve.
        awaitMain(() -> xOf(chart, 7.7f) >= 0);
    }
}
