/*
 * Tests an article detail screen's collect and praise buttons against the backend store. open()
 * builds the screen from an article bean as the lists pass it; without counts it mimics an article
 * from search. rows() counts the signed-in user's rows in collects or praises. The tests check
 * collecting then uncollecting, praising, taking in a collect state already on the server, and
 * being sent to login when signed out.
 */
package net.jallarex.health.wiki;

import android.content.Intent;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.http.model.NewsListBean;
import net.jallarex.health.main.LoginActivity;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WikiDetailActivityTest extends AppTest {

    /** Article 101 as the lists hand it on: someone else has collected and praised it once. */
    private WikiDetailActivity open(boolean withCounts) {
        NewsListBean.ResultBean.OutTableBean bean = new NewsListBean.ResultBean.OutTableBean();
        bean.setID("101");
        bean.setTITLE("糖尿病人怎样吃早餐");
        bean.setURL("www.health-api.example/h5/news/101");
        // Without counts the click, praise and status fields stay unset, as in an article opened
        // from search.
        if (withCounts) {
            bean.setCLICKNUM("30");
            bean.setPRAISENUM("1");
            bean.setPRAISESTATUS("0");
            bean.setCOLLECTSTATUS("0");
        }
        Intent intent = new Intent(context, WikiDetailActivity.class).putExtra("entity", bean);
        return Robolectric.buildActivity(WikiDetailActivity.class, intent).setup().get();
    }

    private int rows(String table, Map<String, Object> user) {
        // Filters on the user's ACCOUNT so only that user's collects or praises are counted.
        return backend.store.where(table, "ACCOUNT", user.get("ACCOUNT")).size();
    }

    @Test
    public void anArticleIsCollectedUncollectedAndPraised() throws Exception {
        Map<String, Object> user = signIn("13800000011", "secret");
        WikiDetailActivity detail = open(true);
        // The read count comes from CLICKNUM with a 阅读 prefix.
        assertEquals("阅读 30", ((TextView) detail.findViewById(R.id.wiki_detail_read)).getText().toString());
        // the answer to getCollectState is in: the screen has handed its icon to Glide (a request in the view's tag)
        awaitMain(() -> detail.findViewById(R.id.wiki_detail_collect).getTag() != null);

        // The first tap collects (one row, toast 收藏成功) and the second removes it again (toast
        // 取消收藏成功, no rows).
        detail.findViewById(R.id.wiki_detail_collect).performClick();
        awaitMain(() -> rows("collects", user) == 1);
        awaitMain(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.wiki_detail_collect).performClick();
        awaitMain(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows("collects", user));

        TextView praises = (TextView) detail.findViewById(R.id.wiki_detail_zambia_tv);
        // The praise count starts from PRAISENUM "1". A tap must raise it on screen to 2 and store
        // one praise row for the user.
        assertEquals("1", praises.getText().toString());
        detail.findViewById(R.id.wiki_detail_zambia_ll).performClick();
        awaitMain(() -> "2".equals(praises.getText().toString()));
        assertEquals(1, rows("praises", user));
    }

    @Test
    public void aCollectStateAlreadyOnTheServerIsShownAndTakenBackFirst() throws Exception {
        Map<String, Object> user = signIn("13800000012", "secret");
        // A collect row for article 101 already stored, so the server reports it collected
        // although the bean says COLLECTSTATUS "0".
        java.util.Map<String, Object> row = new java.util.LinkedHashMap<>();
        row.put("ACCOUNT", user.get("ACCOUNT"));
        row.put("PID", "101");
        row.put("TYPE", "0");
        backend.store.insert("collects", row);
        WikiDetailActivity detail = open(true);
        // the screen has taken in the server's state (its icon is drawn by Glide, which shows nothing here)
        awaitMain(() -> "1".equals(((NewsListBean.ResultBean.OutTableBean) ReflectionHelpers.getField(detail, "bean")).getCOLLECTSTATUS()));

        // Because the screen took in the server's state, the first tap uncollects rather than
        // adding a second row.
        detail.findViewById(R.id.wiki_detail_collect).performClick();
        awaitMain(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows("collects", user));
    }

    @Test
    public void anArticleOpenedFromTheSearchHasNoCountsAndCanStillBePraised() throws Exception {
        Map<String, Object> user = signIn("13800000013", "secret");
        WikiDetailActivity detail = open(false);

        // Praising must work even though PRAISENUM was never set.
        detail.findViewById(R.id.wiki_detail_zambia_ll).performClick();
        awaitMain(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows("praises", user));
    }

    @Test
    public void collectingSignedOutGoesToTheLoginScreen() {
        // No signIn here, so a collect tap must open LoginActivity instead of calling the backend.
        WikiDetailActivity detail = open(true);

        detail.findViewById(R.id.wiki_detail_collect).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
