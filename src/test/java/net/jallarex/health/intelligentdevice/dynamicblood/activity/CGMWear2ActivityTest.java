/*
 * Checks the list of past wears and the curve opened from one of them, using rows put straight
 * into the backend's sam_wear and sam_glucose tables. The helpers insert one open wear and one
 * finished wear, plus readings that fall inside each. The test picks the older wear, follows the
 * intent the list starts into CGM2Activity, and checks that the curve holds only that wear's
 * readings and labels its axis from the wear's start.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;

import java.util.LinkedHashMap;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Past wear periods: the list from the server, newest first, and the curve of the one picked. */
@RunWith(RobolectricTestRunner.class)
public class CGMWear2ActivityTest extends AppTest {

    /**
     * A wear whose end is empty is stored with status "0", an open wear; one with an end time gets
     * "1".
     */
    void wear(String account, String emitter, String start, String end) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ACCOUNT", account);
        row.put("starttime", start);
        row.put("endtime", end);
        row.put("emittercode", emitter);
        row.put("status", end.isEmpty() ? "0" : "1");
        backend.store.insert("sam_wear", row);
    }

    /**
     * Every reading has the same 50.0 current; only the glucose value and the time differ, and the
     * value is what the curve plots.
     */
    void reading(String account, String time, String value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ACCOUNT", account);
        row.put("collectedtime", time);
        row.put("currentvalue", "50.0");
        row.put("value", value);
        backend.store.insert("sam_glucose", row);
    }

    @Test
    public void listsTheWearsAndShowsThePickedOnesCurve() throws Exception {
        String account = String.valueOf(signIn("13800000037", "secret37").get("ACCOUNT"));
        wear(account, "TC-0001", "2024-02-01 08:00:00", "2024-02-08 08:00:00");
        wear(account, "TH-0002", "2024-03-01 08:00:00", "");
        // across the 72-hour pieces the screen asks for
        reading(account, "2024-02-01 09:00:00", "5.1");
        reading(account, "2024-02-03 12:00:00", "6.2");
        reading(account, "2024-02-05 18:00:00", "7.3");
        reading(account, "2024-02-07 23:00:00", "8.4");
        // This reading falls in the open March wear, so it must not show up on the February curve.
        reading(account, "2024-03-01 09:00:00", "9.9");

        CGMWear2Activity wears = Robolectric.buildActivity(CGMWear2Activity.class).setup().get();
        ListView list = wears.findViewById(R.id.dialog_wear_lv);
        awaitMain(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        android.view.View newest = list.getAdapter().getView(0, null, list);
        // The March wear was inserted last and starts later, yet it sits in row 0, which shows the
        // list is ordered newest first.
        assertEquals("TH-0002", ((TextView) newest.findViewById(R.id.item_dialog_wear_one)).getText().toString());

        // Row 1 is the February TC-0001 wear, and the list starts the next screen with isWear set.
        shadowOf(list).performItemClick(1);
        Intent past = shadowOf(wears).getNextStartedActivity();
        assertTrue(past.getBooleanExtra("isWear", false));
        CGM2Activity curve = Robolectric.buildActivity(CGM2Activity.class, past).setup().get();
        CombinedChart chart = curve.findViewById(R.id.chart);
        // Exactly 4 entries: the four February readings, with the 1 March one left out.
        awaitMain(() -> chart.getLineData().getDataSetByIndex(0).getEntryCount() == 4);
        assertEquals("TC-0001", ((TextView) curve.findViewById(R.id.cgm_device_name)).getText().toString());
        assertEquals(8.4f, chart.getLineData().getDataSetByIndex(0).getEntryForIndex(3).getY(), 0f);
        // a TC sensor's first reading comes 20 minutes after the start, then one each 3 minutes
        assertEquals("02月01日", chart.getXAxis().getFormattedLabel(0));
        // The TC start is 08:00, so slot 0 is 08:20 and is labelled with the date; slot 1 is 08:20
        // + 3 = 08:23.
        assertEquals("08:23", chart.getXAxis().getFormattedLabel(1));
    }
}
