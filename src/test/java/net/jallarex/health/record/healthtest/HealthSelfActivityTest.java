/*
 * Opens the health plan menu from the self-test screen and checks two of its entries, the food
 * scheme and the article list. It also checks that an article page which failed to load is fetched
 * again on the next load-more. next waits for, and takes, the intent an activity started, and the
 * test passes that intent to buildActivity as the system would. Backend rows are inserted directly
 * into backend.store before the screens are built, so their first load finds them.
 */
package net.jallarex.health.record.healthtest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.record.activity.NewsListActivity;
import net.jallarex.health.record.activity.WebViewActivity;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.ui.selftest.MineSelfTestActivity;
import net.jallarex.health.widght.CircleMenu;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthSelfActivityTest extends AppTest {

    /**
     * Polls with peek so the intent stays queued, then takes it with get, which removes it.
     */
    private Intent next(Activity activity) throws InterruptedException {
        awaitMain(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void planMenuOpensTheFoodSchemeAndTheArticles() throws Exception {
        String account = String.valueOf(signIn("13800000421", "pw421").get("ACCOUNT"));
        Map<String, Object> test = new LinkedHashMap<>();
        test.put("ACCOUNT", account);
        test.put("STYPE", "气阴两虚型");
        // A stored test result with a type, so the plan screens have a result to show for this
        // account.
        backend.store.insert("health_test", test);
        MineSelfTestActivity mine = Robolectric.buildActivity(MineSelfTestActivity.class).setup().get();
        mine.findViewById(R.id.re_health).performClick();
        HealthSelfActivity self = Robolectric.buildActivity(HealthSelfActivity.class, next(mine)).setup().get();
        CircleMenu menu = (CircleMenu) self.findViewById(R.id.circle_menu);

        // Child 0 of the circle menu leads to the food scheme and child 6 to the articles, as the
        // screens built from their intents show.
        menu.getChildAt(0).performClick();
        FoodSchemeActivity scheme = Robolectric.buildActivity(FoodSchemeActivity.class, next(self)).setup().get();
        TextView kcal = (TextView) scheme.findViewById(R.id.tv_success);
        // Waits for the kcal value, which the scheme screen fills in only after loading.
        awaitMain(() -> "1600".contentEquals(kcal.getText()));
        assertEquals("燕麦粥一碗，煮鸡蛋一个，凉拌黄瓜", ((TextView) scheme.findViewById(R.id.tv_1)).getText().toString());

        menu.getChildAt(6).performClick();
        NewsListActivity articles = Robolectric.buildActivity(NewsListActivity.class, next(self)).setup().get();
        ListView list = (ListView) articles.findViewById(R.id.can_content_view);
        // One article is expected for this plan. Clicking position 0 with a null view opens it.
        awaitMain(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Intent page = next(articles);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.health-main.example/article/5901", page.getStringExtra("URL"));
    }

    private void addArticles(int count) {
        // Adds count articles under TYPEID 160, numbered from 1 so that every title differs.
        for (int i = 1; i <= count; i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("TYPEID", "160");
            row.put("TITLE", "睡眠方案 " + i);
            backend.store.insert("external_news", row);
        }
    }

    @Test
    public void aPageThatFailedToLoadComesWithTheNextLoadMore() throws Exception {
        addArticles(21);
        Intent intent = new Intent(context, NewsListActivity.class).putExtra("typeId", "160");
        NewsListActivity articles = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        ListView list = (ListView) articles.findViewById(R.id.can_content_view);
        // With 21 rows, the first load must show exactly 20, leaving one row for load-more.
        awaitMain(() -> list.getAdapter().getCount() == 20);
        int port = backend.port();
        backend.stop();
        // With the backend stopped and the HTTP proxy pointed at its old port, the next request
        // has nothing to connect to and fails.
        System.setProperty("http.proxyHost", "127.0.0.1"); // nothing answers there now
        System.setProperty("http.proxyPort", String.valueOf(port));
        articles.onLoadMore();
        // The footer going GONE marks the failed attempt as finished.
        awaitMain(() -> articles.findViewById(R.id.load_view).getVisibility() == View.GONE);

        backend = Backend.start(port);
        // addArticles runs again so the new backend holds the same 21 rows.
        addArticles(21);
        articles.onLoadMore();
        // A count of 21 means the page that failed is fetched now and its one row is added to the
        // 20 already shown, once.
        awaitMain(() -> list.getAdapter().getCount() == 21);
    }
}
