/*
 * Checks the list of readings held in the local database. The test empties the table, inserts
 * three readings out of time order and opens the screen, which must show them newest first and put
 * the latest reading in the header. It then adds a fourth reading directly to the database and
 * triggers a pull-to-refresh, after which the list and header pick it up and a completion toast
 * appears.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamGlucoseBean;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The readings held on the phone, newest first; a pull brings in the ones stored since. */
@RunWith(RobolectricTestRunner.class)
public class RealReportActivityTest extends AppTest {

    /**
     * Fixed voltage 2.95; current is the sensor current in nA and value is the glucose shown in
     * mmol/L.
     */
    static SamGlucoseBean.ResultBean.OutTableBean reading(String time, double current, String value) {
        SamGlucoseBean.ResultBean.OutTableBean row = new SamGlucoseBean.ResultBean.OutTableBean(2.95f, current, time);
        row.setValue(value);
        return row;
    }

    @Test
    public void listsTheHeldReadingsNewestFirst() throws Exception {
        signIn("13800000038", "secret38");
        DbUtils db = DbUtils.getInstance(context);
        // Emptying the table first ensures that only the readings inserted here are counted.
        db.deleteAll(SamGlucoseBean.ResultBean.OutTableBean.class);
        List<SamGlucoseBean.ResultBean.OutTableBean> held = new ArrayList<>();
        held.add(reading("2024-03-01 10:00:00", 52.0, "5.2"));
        held.add(reading("2024-03-01 10:06:00", 61.37, "6.1"));
        // 10:03 is inserted after 10:06, so the newest-first order can only come from sorting by
        // time.
        held.add(reading("2024-03-01 10:03:00", 55.0, "5.5"));
        db.insertAll(held);

        RealReportActivity screen = Robolectric.buildActivity(RealReportActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.can_content_view);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("2024-03-01 10:06:00", ((TextView) screen.findViewById(R.id.real_report_time)).getText().toString());
        assertEquals("6.1", ((TextView) screen.findViewById(R.id.real_report_blood)).getText().toString());
        android.view.View row = list.getAdapter().getView(0, null, list);
        // The row time leaves out the year that the header time shows.
        assertEquals("03-01 10:06:00", ((TextView) row.findViewById(R.id.item_real_report_time)).getText().toString());
        assertEquals("6.1mmol/L", ((TextView) row.findViewById(R.id.item_real_report_blood)).getText().toString());
        // The current 61.37 nA is shown to one decimal place, as 61.4.
        assertEquals("61.4nA", ((TextView) row.findViewById(R.id.item_real_report_value)).getText().toString());

        // Stored after the screen was built, so only a refresh can bring it into the list.
        db.insert(reading("2024-03-01 10:09:00", 70.0, "7.0"));
        ((CanRefreshLayout) screen.findViewById(R.id.refersh_layout)).autoRefresh();
        // autoRefresh finishes asynchronously; the test waits for the fourth row before checking
        // that the header moved to 7.0.
        awaitMain(() -> list.getAdapter().getCount() == 4);
        assertEquals("7.0", ((TextView) screen.findViewById(R.id.real_report_blood)).getText().toString());
        assertEquals("刷新完成", ShadowToast.getTextOfLatestToast());
    }
}
