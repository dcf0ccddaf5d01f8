/*
 * Checks that an article list opened for one type keeps no tappable rows after a refresh without
 * network. An article copied from news row 101 under a new ID and TYPEID 375 is shown first. The
 * active network is then cleared and onRefresh called. After layout every visible child is
 * clicked, and no activity may start.
 */
package net.jallarex.health.wiki;

import android.content.Context;
import android.content.Intent;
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

import static net.jallarex.health.wiki.WikiViews.layout;
import static net.jallarex.health.wiki.WikiViews.row;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WikiMoreActivityTest extends AppTest {

    @Test
    public void afterARefreshOfflineNoArticleIsLeftToTap() throws Exception {
        // the doctors' articles that a bought service's "名医文章" opens
        Map<String, Object> article = new LinkedHashMap<>(backend.store.first("news", "ID", "101"));
        // The copy keeps row 101's title, which is what row() finds below, and only the new TYPEID
        // puts it in the 375 list.
        article.put("ID", "3751");
        article.put("TYPEID", "375");
        backend.store.insert("news", article);
        Intent intent = new Intent(context, WikiMoreActivity.class).putExtra("typeId", "375").putExtra("title", "名医文章");
        WikiMoreActivity articles = Robolectric.buildActivity(WikiMoreActivity.class, intent).setup().get();
        RecyclerView list = articles.findViewById(R.id.can_content_view);
        awaitMain(() -> list.getAdapter().getItemCount() == 1);
        row(list, "糖尿病人怎样吃早餐");

        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the refresh finds no connection.
        shadowOf(network).setActiveNetworkInfo(null);
        articles.onRefresh();
        // Runs the work onRefresh posted before laying out, so the list shows its post-refresh
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        // Any row still on screen would start an activity when clicked, which the final assertion
        // forbids.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
        }
        assertNull(shadowOf(articles).getNextStartedActivity());
    }
}
