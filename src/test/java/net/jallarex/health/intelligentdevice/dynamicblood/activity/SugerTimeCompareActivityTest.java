package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.base.STApplication;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamGlucoseBean;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Distribution: time in each glucose band, and per day the SD (SDBG) and the largest swing (LAGE). */
@RunWith(RobolectricTestRunner.class)
public class SugerTimeCompareActivityTest extends AppTest {

    /** The CGM screen's readings (in STApplication.data, as it hands them on) over two days, one still 0 from polarization. */
    static ArrayList<SamGlucoseBean.ResultBean.OutTableBean> twoDays() {
        String[][] readings = {{"2024-03-01 23:48:00", "0"}, {"2024-03-01 23:51:00", "3.0"},
                {"2024-03-01 23:54:00", "5.0"}, {"2024-03-01 23:57:00", "9.0"}, {"2024-03-02 00:00:00", "6.0"},
                {"2024-03-02 00:03:00", "12.0"}, {"2024-03-02 00:06:00", "4.0"}, {"2024-03-02 00:09:00", "8.0"}};
        ArrayList<SamGlucoseBean.ResultBean.OutTableBean> list = new ArrayList<>();
        for (String[] r : readings) {
            SamGlucoseBean.ResultBean.OutTableBean b = new SamGlucoseBean.ResultBean.OutTableBean(2.95f, 50.0, r[0]);
            b.setValue(r[1]);
            list.add(b);
        }
        STApplication.data = list;
        return list;
    }

    /** The screen behind a row of the CGM "more" menu, opened as that menu opens it. */
    static Intent fromMoreMenu(int row) {
        Intent more = new Intent().putExtra("startTime", "2024-03-01 23:38:00")
                .putExtra("endTime", "2024-03-02 00:10:00").putExtra("DEVICE_ADDRESS", "C4:BE:84:10:20:30");
        CGMMoreActivity menu = Robolectric.buildActivity(CGMMoreActivity.class, more).setup().get();
        menu.findViewById(row).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void sharesOfTimeInEachBandAndTheDailyVariability() throws Exception {
        signIn("13800000034", "secret34");
        ArrayList<SamGlucoseBean.ResultBean.OutTableBean> cgmReadings = twoDays();
        SugerTimeCompareActivity screen = Robolectric.buildActivity(SugerTimeCompareActivity.class,
                fromMoreMenu(R.id.cgm_more_two)).setup().get();
        TextView low = screen.findViewById(R.id.tv_sugar_time_compare_low);
        awaitMain(() -> low.getText().toString().endsWith("%") && low.getText().toString().contains(":"));

        // 7 readings that are not 0: 1 low, 3 in range, 2 high, 1 very high
        assertEquals("低血糖(<3.9)占比:14%", low.getText().toString());
        assertEquals("正常血糖(>3.9)占比:43%", ((TextView) screen.findViewById(R.id.tv_sugar_time_compare_normal)).getText().toString());
        assertEquals("高血糖(>7.8)占比:29%", ((TextView) screen.findViewById(R.id.tv_sugar_time_compare_high)).getText().toString());
        assertEquals("高血糖(>11.1)占比:14%", ((TextView) screen.findViewById(R.id.tv_sugar_time_compare_very_high)).getText().toString());
        BarChart bars = screen.findViewById(R.id.bar_chat);
        awaitMain(() -> bars.getBarData() != null);
        // 2 March: 6, 12, 4, 8 -> population SD 2.96, swing 12 - 4
        assertEquals(2.96f, bars.getBarData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001f);
        assertEquals(8f, bars.getBarData().getDataSetByIndex(1).getEntryForIndex(1).getY(), 0.001f);
        // the CGM screen's list keeps its readings (its x positions are their indexes)
        assertEquals(8, cgmReadings.size());
    }

    @Test
    public void theDailyBarsLeaveOutTheZeroOfPolarization() throws Exception {
        signIn("13800000034", "secret34");
        twoDays();
        SugerTimeCompareActivity screen = Robolectric.buildActivity(SugerTimeCompareActivity.class,
                fromMoreMenu(R.id.cgm_more_two)).setup().get();
        BarChart bars = screen.findViewById(R.id.bar_chat);
        awaitMain(() -> bars.getBarData() != null);

        // 1 March without its 0: 3, 5, 9 -> population SD 2.49, swing 9 - 3
        assertEquals(2.49f, bars.getBarData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
        assertEquals(6f, bars.getBarData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.001f);
    }
}
