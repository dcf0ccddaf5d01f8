/*
 * Checks the CGM report list against one cgm_files row put into the test backend: the row's URL
 * appears as the single list item, and tapping it starts WebViewActivity.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.record.activity.WebViewActivity;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The CGM reports: one for each wear's uploaded export; a tap opens it. */
@RunWith(RobolectricTestRunner.class)
public class ReportListActivityTest extends AppTest {

    @Test
    public void listsTheReportsAndOpensOne() throws Exception {
        String account = String.valueOf(signIn("13800000039", "secret39").get("ACCOUNT"));
        Map<String, Object> export = new LinkedHashMap<>();
        export.put("ACCOUNT", account);
        export.put("TYPE", "CGM");
        // insert returns the stored row with its id, and the URL is built from that id and put on
        // the same map.
        Map<String, Object> saved = backend.store.insert("cgm_files", export);
        String url = "http://cloud.health.example/files/cgm/" + saved.get("id") + ".csv";
        saved.put("excel_url", url);

        ReportListActivity screen = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcl_use);
        awaitMain(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no child views until it is measured and laid out, and without
        // children findViewByPosition(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView row = (TextView) list.getLayoutManager().findViewByPosition(0);
        assertEquals(url, row.getText().toString());
        row.performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
