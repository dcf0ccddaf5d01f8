/*
 * Checks that after the bought-service list is refreshed while offline, tapping any row still on
 * screen starts no activity. The tall screen qualifier gives the list room to lay its row out as a
 * child that can be clicked.
 */
package net.jallarex.health.server;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MyServerActivityTest extends AppTest {

    @Test
    public void afterARefreshOfflineNoBoughtServiceIsLeftToTap() throws Exception {
        Map<String, Object> order = new LinkedHashMap<>();
        // The order belongs to the signed-in account, whose ACCOUNT is read from the map signIn
        // returns.
        order.put("ACCOUNT", signIn("13300000021", "secret21").get("ACCOUNT"));
        order.put("activityid", "21");
        order.put("orderstatus", "1");
        order.put("fee", "299.00");
        backend.store.insert("orders", order);
        MyServerActivity a = Robolectric.setupActivity(MyServerActivity.class);
        RecyclerView rows = a.findViewById(R.id.can_content_view);
        // Waits for both the adapter item and a laid-out child, since only children can be clicked
        // below.
        awaitMain(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);

        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        // Refreshes with no network, then idles the main looper so the work the refresh posted
        // runs before the clicks.
        a.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks every row still present. If the offline refresh leaves the old row in place, its
        // click must still start nothing.
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).performClick();
        }
        // getNextStartedActivity returns null when nothing was started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
