/*
 * Checks the multi-day chart, in which each calendar day becomes its own data set on an x axis of
 * 3-minute slots from midnight, so x = hour * 20 + minute / 3. The first test uses the two shared
 * days and then taps a legend cell to drop that day's line. The second puts eleven days straight
 * into STApplication.data and checks that every day gets a line and a legend cell.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.base.STApplication;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamGlucoseBean;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.PopEntity;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Multi-day curve: one line a day on a 0:00-24:00 axis of 3-minute steps; a day is hidden by a tap on its legend. */
@RunWith(RobolectricTestRunner.class)
public class MultiDaySugerActivityTest extends AppTest {

    @Test
    public void linesPerDayOverTheHoursOfTheDay() throws Exception {
        signIn("13800000036", "secret36");
        SugerTimeCompareActivityTest.twoDays();
        MultiDaySugerActivity screen = Robolectric.buildActivity(MultiDaySugerActivity.class,
                SugerTimeCompareActivityTest.fromMoreMenu(R.id.cgm_more_one)).setup().get();
        LineChart chart = screen.findViewById(R.id.line_chart);

        // Two calendar days in the readings give two data sets, one per day.
        assertEquals(2, chart.getData().getDataSetCount());
        ILineDataSet first = chart.getData().getDataSetByIndex(0);
        assertEquals("03-01", first.getLabel());
        // All four 1 March readings are plotted here, the 0 from polarization among them.
        assertEquals(4, first.getEntryCount());
        assertEquals(23 * 20 + 16, first.getEntryForIndex(0).getX(), 0f);   // 23:48
        ILineDataSet second = chart.getData().getDataSetByIndex(1);
        assertEquals(0f, second.getEntryForIndex(0).getX(), 0f);           // 00:00
        // Index 1 of 2 March is the 00:03 slot, whose value is 12.0.
        assertEquals(12f, second.getEntryForIndex(1).getY(), 0f);

        GridView legend = screen.findViewById(R.id.mults_day_gv);
        // Tapping legend cell 0 removes the 1 March line, leaves only 2 March in the chart and
        // clears that cell's selection.
        shadowOf(legend).performItemClick(0);
        assertEquals(1, chart.getData().getDataSetCount());
        assertEquals("03-02", chart.getData().getDataSetByIndex(0).getLabel());
        assertEquals(false, ((PopEntity) legend.getAdapter().getItem(0)).isSelect());
    }

    @Test
    public void aWearOfElevenDaysDrawsElevenLines() throws Exception {
        signIn("13800000036", "secret36");
        ArrayList<SamGlucoseBean.ResultBean.OutTableBean> readings = new ArrayList<>();
        // 11 days of 3 readings each give 33 readings, all 6.0, so only the dates tell the lines
        // apart.
        for (int day = 1; day <= 11; day++) {
            for (String time : new String[]{"08:00:00", "12:00:00", "18:00:00"}) {
                SamGlucoseBean.ResultBean.OutTableBean b = new SamGlucoseBean.ResultBean.OutTableBean(2.95f, 50.0,
                        String.format("2024-03-%02d %s", day, time));
                b.setValue("6.0");
                readings.add(b);
            }
        }
        // Set directly rather than through twoDays, since this test needs eleven days instead of
        // two.
        STApplication.data = readings;
        MultiDaySugerActivity screen = Robolectric.buildActivity(MultiDaySugerActivity.class,
                SugerTimeCompareActivityTest.fromMoreMenu(R.id.cgm_more_one)).setup().get();
        LineChart chart = screen.findViewById(R.id.line_chart);

        assertEquals(11, chart.getData().getDataSetCount());
        assertEquals("03-11", chart.getData().getDataSetByIndex(10).getLabel());
        // The legend has one cell per day, just as the chart has one line per day.
        assertEquals(11, ((GridView) screen.findViewById(R.id.mults_day_gv)).getAdapter().getCount());
    }
}
