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

    @Test
    public void twoWeekCurvePlotsTodaysReadingLast() throws Exception {
        String account = String.valueOf(signIn("13800000341", "pw341").get("ACCOUNT"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ACCOUNT", account);
        row.put("TYPE", "0");
        row.put("VALUE", "6.4");
        row.put("DATE", LocalDate.now().toString());
        row.put("ISABNORMAL", "1");
        backend.store.insert("blood_test", row);

        RecordLogActivityV2 activity = Robolectric.buildActivity(RecordLogActivityV2.class).setup().get();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        activity.findViewById(R.id.tv_record_qu).performClick();
        awaitMain(() -> activity.findViewById(R.id.linechart_view) != null
                && xOf((LineChart) activity.findViewById(R.id.linechart_view), 6.4f) >= 0);

        assertEquals(13f, xOf((LineChart) activity.findViewById(R.id.linechart_view), 6.4f), 0f);
    }

    @Test
    public void aMonthPickedInTheMonthViewShowsThatMonthsReadings() throws Exception {
        String account = String.valueOf(signIn("13800000342", "pw342").get("ACCOUNT"));
        LocalDate day = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ACCOUNT", account);
        row.put("TYPE", "1");
        row.put("VALUE", "7.7");
        row.put("DATE", day.toString());
        row.put("ISABNORMAL", "0");
        backend.store.insert("blood_test", row);

        RecordLogActivityV2 activity = Robolectric.buildActivity(RecordLogActivityV2.class).setup().get();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        activity.findViewById(R.id.tv_record_qu).performClick();
        // the two-week answer has drawn its eight lines
        awaitMain(() -> activity.findViewById(R.id.linechart_view) != null
                && ((LineChart) activity.findViewById(R.id.linechart_view)).getData().getDataSetCount() == 8);
        LineChart chart = (LineChart) activity.findViewById(R.id.linechart_view);
        enabled.set(null, true);
        activity.findViewById(R.id.re_curve_type).performClick();
        enabled.set(null, true);
        activity.findViewById(R.id.re_curve_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = find(picker.getWindow().getDecorView(), NumberPicker.class);
        wheels.get(0).setValue(day.getYear());
        wheels.get(1).setValue(day.getMonthValue());
        picker.findViewById(android.R.id.button1).performClick();

        awaitMain(() -> xOf(chart, 7.7f) >= 0);
    }
}
