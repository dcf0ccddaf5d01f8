/*
 * Checks the daily statistics screen, opened from the "more" menu over the two days that twoDays
 * puts in STApplication.data. rows() reads the value column of every statistics row into strings,
 * so one assertion covers all eight figures: count, mean, share above 11.1, share above 7.8, share
 * below 3.9, maximum, minimum and SD. The first day is shown first, and a tap in the strip of days
 * switches the figures to the tapped day.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamGlucoseBean;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Daily statistics: one day at a time, picked from the strip of days. */
@RunWith(RobolectricTestRunner.class)
public class DataAnalysisActivityTest extends AppTest {

    /**
     * getView with a null convertView builds each row fresh, so the values come straight from the
     * adapter without any layout pass.
     */
    static List<String> rows(DataAnalysisActivity screen) {
        ListView list = screen.findViewById(R.id.ry);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.tv_value)).getText().toString());
        }
        return out;
    }

    @Test
    public void statisticsOfTheFirstDayThenOfTheDayPicked() throws Exception {
        signIn("13800000035", "secret35");
        SugerTimeCompareActivityTest.twoDays();
        DataAnalysisActivity screen = Robolectric.buildActivity(DataAnalysisActivity.class,
                SugerTimeCompareActivityTest.fromMoreMenu(R.id.cgm_more_three)).setup().get();
        awaitMain(() -> ((ListView) screen.findViewById(R.id.ry)).getAdapter() != null);

        assertEquals("2024年03月01日", ((TextView) screen.findViewById(R.id.tv_select_data)).getText().toString());
        // 1 March without its 0: 3, 5, 9
        assertEquals("[3, 5.67, 0.00%, 33.33%, 33.33%, 9.0, 3.0, 2.49]", rows(screen).toString());

        GridView days = screen.findViewById(R.id.kb_calendar_days);
        assertEquals(2, days.getAdapter().getCount());
        // Index 1 of the strip is the second day, and the title and the rows change to that day.
        shadowOf(days).performItemClick(1);
        assertEquals("2024年03月02日", ((TextView) screen.findViewById(R.id.tv_select_data)).getText().toString());
        // 2 March: 6, 12, 4, 8 -> 12 above 11.1; 8 and 12 above 7.8
        assertEquals("[4, 7.50, 25.00%, 50.00%, 0.00%, 12.0, 4.0, 2.96]", rows(screen).toString());
    }

    @Test
    public void aDayOfOnlyZeroReadingsShowsNoData() throws Exception {
        signIn("13800000035", "secret35");
        // 1 March is still the polarization: none of its readings has a glucose value yet
        for (SamGlucoseBean.ResultBean.OutTableBean reading : SugerTimeCompareActivityTest.twoDays()) {
            if (reading.getCollectedtime().startsWith("2024-03-01")) {
                reading.setValue("0");
            }
        }
        DataAnalysisActivity screen = Robolectric.buildActivity(DataAnalysisActivity.class,
                SugerTimeCompareActivityTest.fromMoreMenu(R.id.cgm_more_three)).setup().get();
        awaitMain(() -> ((ListView) screen.findViewById(R.id.ry)).getAdapter() != null);

        // 1 March is the day shown first, and once its readings are all 0 none is left to count,
        // so every one of the eight rows shows the no-data text.
        assertEquals("[暂无数据, 暂无数据, 暂无数据, 暂无数据, 暂无数据, 暂无数据, 暂无数据, 暂无数据]", rows(screen).toString());
    }
}
