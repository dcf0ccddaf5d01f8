/*
 * Checks the paged article list of one wiki category. The open helper attaches WikiMoreFragment
 * with a "typeId" argument, and the tests call its onLoadMore and onRefresh directly. They stop
 * and restart the backend to make a page fail, recreate the fragment's view, and collect an
 * article, checking item counts, row texts, toasts and the backend's collects table.
 */
package net.jallarex.health.wiki.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.Backend;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static net.jallarex.health.wiki.WikiViews.row;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WikiMoreFragmentTest extends AppTest {

    private WikiMoreFragment open(String typeId) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WikiMoreFragment fragment = new WikiMoreFragment();
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        // The arguments are set before the commit, so the fragment already has its typeId when it
        // creates its view.
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static RecyclerView list(WikiMoreFragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.can_content_view);
    }

    /** The collect count the row of this title shows. */
    private static String collects(RecyclerView list, String title) {
        // row() fails the test when no row shows the title, so this also checks that the row
        // exists.
        return ((TextView) row(list, title).findViewById(R.id.item_wiki_more_collect_num)).getText().toString();
    }

    @Test
    public void aCategoryLoadsTenArticlesAPageAndARefreshStartsOver() throws Exception {
        WikiMoreFragment mommy = open("13");
        RecyclerView list = list(mommy);
        // Category "13" gives ten articles on the first page, and loading more brings two more,
        // twelve in all. A refresh then shows only page 1 again instead of appending to the list.
        awaitMain(() -> list.getAdapter().getItemCount() == 10);
        row(list, "孕期血糖管理第10讲");

        mommy.onLoadMore();
        awaitMain(() -> list.getAdapter().getItemCount() == 12);
        row(list, "孕期血糖管理第12讲");

        mommy.onRefresh();
        awaitMain(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aPageThatFailedToLoadComesWithTheNextLoadMore() throws Exception {
        WikiMoreFragment mommy = open("13");
        RecyclerView list = list(mommy);
        awaitMain(() -> list.getAdapter().getItemCount() == 10);

        // The port is kept so the backend can come back on it. The proxy properties send HTTP to
        // that port while nothing listens there.
        int port = backend.port();
        backend.stop(); // page 2 fails to come
        System.setProperty("http.proxyHost", "127.0.0.1"); // nothing answers there now
        System.setProperty("http.proxyPort", String.valueOf(port));
        mommy.onLoadMore();
        awaitMain(() -> !ShadowLog.getLogsForTag("MobclickAgent").isEmpty()); // the failure reported

        // The backend returns on the same port that the proxy properties name, so the retry
        // reaches it. Twelve items with article 11 among them show that page 2 was asked for
        // again, not skipped.
        backend = Backend.start(port);
        mommy.onLoadMore();
        awaitMain(() -> list.getAdapter().getItemCount() == 12);
        row(list, "孕期血糖管理第11讲");
    }

    @Test
    public void aViewMadeAgainAfterALoadMoreShowsEachArticleOnce() throws Exception {
        WikiMoreFragment mommy = open("13");
        // list(mommy) is looked up on each check, because detaching and attaching give the
        // fragment a new view and a new list.
        awaitMain(() -> list(mommy).getAdapter().getItemCount() == 10);
        mommy.onLoadMore();
        awaitMain(() -> list(mommy).getAdapter().getItemCount() == 12);

        mommy.getFragmentManager().beginTransaction().detach(mommy).commitNow();
        mommy.getFragmentManager().beginTransaction().attach(mommy).commitNow();
        // The wait ends on any count other than 12. The assertion then requires exactly 10: page 1
        // shown once, with no rows carried over from before.
        awaitMain(() -> list(mommy).getAdapter().getItemCount() != 12);
        assertEquals(10, list(mommy).getAdapter().getItemCount());
    }

    @Test
    public void collectingARowCountsItAndCollectingAgainTakesItBack() throws Exception {
        Map<String, Object> user = signIn("13800000001", "secret1");
        WikiMoreFragment news = open("16");
        RecyclerView list = list(news);
        awaitMain(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("0", collects(list, "世界糖尿病日"));

        row(list, "世界糖尿病日").findViewById(R.id.ll_collection_num).performClick();
        awaitMain(() -> "1".equals(collects(list, "世界糖尿病日")));
        // The stored collect is counted by the signed-in account, so the count shown on the row
        // and the backend's table are checked to agree.
        assertEquals(1, backend.store.where("collects", "ACCOUNT", user.get("ACCOUNT")).size());

        row(list, "世界糖尿病日").findViewById(R.id.ll_collection_num).performClick();
        awaitMain(() -> "0".equals(collects(list, "世界糖尿病日")));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.store.where("collects", "ACCOUNT", user.get("ACCOUNT")).size());
    }

    @Test
    public void aCollectTheServerRefusesLeavesTheRowAsItWas() throws Exception {
        Map<String, Object> user = signIn("13800000002", "secret2");
        WikiMoreFragment news = open("16");
        RecyclerView list = list(news);
        awaitMain(() -> list.getAdapter().getItemCount() == 2);
        // collected meanwhile on another device: the row still shows it uncollected
        Map<String, Object> collect = new LinkedHashMap<>();
        collect.put("ACCOUNT", user.get("ACCOUNT"));
        collect.put("PID", "118");
        // PID "118" with TYPE "0" stands for the 世界糖尿病日 article, so the click below asks for a
        // collect the server already holds. The server answers "已收藏", and the shown count stays
        // "0".
        collect.put("TYPE", "0");
        backend.store.insert("collects", collect);

        row(list, "世界糖尿病日").findViewById(R.id.ll_collection_num).performClick();
        awaitMain(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", collects(list, "世界糖尿病日"));
    }
}
