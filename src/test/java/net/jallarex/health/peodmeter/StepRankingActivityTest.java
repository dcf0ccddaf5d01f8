/*
 * Robolectric tests of the step ranking screen, run against the in-test backend store. Each test
 * seeds "blood_motion" rows straight into the backend, or sets today's local StepData row through
 * walked, or does both. openRanking then opens the ranking by way of MainActivity's service tab,
 * so today's local count is uploaded first; the offline test opens the screen directly instead.
 * The RecyclerView is given a fixed 1080x1920 layout before its rows are read, because getChildAt
 * returns rows only after layout.
 */
package net.jallarex.health.peodmeter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import backend.CoreApi;

import net.jallarex.health.R;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.main.MainActivity;
import net.jallarex.health.main.fragment.MainServerFragmentTest;
import net.jallarex.health.peodmeter.bean.StepData;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StepRankingActivityTest extends AppTest {

    /** Today's count as the step service keeps it. */
    private void walked(String steps) {
        // Finds today's row by its "today" column. Only the first match is used, so the helper
        // keeps a single row per day.
        List<StepData> rows = DbUtils.getInstance(context).getQueryByWhere(StepData.class, "today", new String[]{DateUtils.getTodayDate()});
        StepData today = rows.isEmpty() ? new StepData() : rows.get(0);
        today.setToday(DateUtils.getTodayDate());
        today.setStep(steps);
        // With no row yet, a new one is inserted; otherwise the stored row is updated. Calling
        // walked("800") and then walked("2600") therefore leaves one row holding 2600, not two
        // rows.
        if (rows.isEmpty()) {
            DbUtils.getInstance(context).insert(today);
        } else {
            DbUtils.getInstance(context).update(today);
        }
    }

    /** The main screen's 服务 tab, "计步榜": uploads today's count, then opens the ranking. */
    private StepRankingActivity openRanking() throws Exception {
        // The upload count is taken before the click so the wait below can spot the new upload as
        // growth. In the praise test one seeded row already exists, so this is 1 and the wait runs
        // until the size passes 1.
        int uploads = backend.store.table("blood_motion").size();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainServerFragmentTest.serviceTab(host).findViewById(R.id.tv_see_top).performClick();
        awaitMain(() -> backend.store.table("blood_motion").size() > uploads);
        // The ranking is built from the intent the host actually started, so it carries whatever
        // extras the click put in it.
        Intent next = MainServerFragmentTest.started(host, StepRankingActivity.class);
        StepRankingActivity ranking = Robolectric.buildActivity(StepRankingActivity.class, next).setup().get();
        RecyclerView list = ranking.findViewById(R.id.can_content_view);
        // The adapter fills in asynchronously, so layout waits until at least one row has arrived.
        awaitMain(() -> list.getAdapter().getItemCount() > 0);
        layOut(list);
        return ranking;
    }

    /**
     * Measuring and laying out at a fixed screen size makes the RecyclerView create child views;
     * without this, getChildAt finds no rows.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysUploadedStepsAreRankedAndARowCanBePraisedOnce() throws Exception {
        signIn("13800000005", "secret5").put(CoreApi.USERNAME, "小李");
        // A second user, named 小王 below, whose upload should rank above the signed-in user's
        // count.
        Map<String, Object> other = CoreApi.addUser(backend.store, "13800000006", "x");
        other.put(CoreApi.USERNAME, "小王");
        Map<String, Object> walk = new LinkedHashMap<>();
        // ID 900 is the key that the praise check later looks up as PID in "praises".
        walk.put("ID", "900");
        walk.put("ACCOUNT", other.get(CoreApi.ACCOUNT));
        walk.put("MOTIONTIME", DateUtils.getTodayDate());
        walk.put("MOTIONTYPE", "计步器");
        walk.put("STEPSNUM", "5000");
        backend.store.insert("blood_motion", walk);
        // The signed-in user's 1234 local steps, which openRanking uploads, so the expected order
        // is 5000 and then 1234.
        walked("1234");

        RecyclerView list = openRanking().findViewById(R.id.can_content_view);
        // One row per user: the seeded upload and the count uploaded on open.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Top1", text(first, R.id.item_step_ranking_pos));
        assertEquals("小王", text(first, R.id.item_step_ranking_name));
        assertEquals("5000步", text(first, R.id.item_step_ranking_num));
        assertEquals("小李", text(list.getChildAt(1), R.id.item_step_ranking_name));
        assertEquals("1234步", text(list.getChildAt(1), R.id.item_step_ranking_num));

        // The praise count refreshes asynchronously. Each poll lays the list out again because the
        // refresh may rebind or replace the row views.
        first.findViewById(R.id.item_step_ranking_zambia).performClick();
        awaitMain(() -> {
            layOut(list);
            return "1".equals(text(list.getChildAt(0), R.id.item_step_ranking_good));
        });
        // Exactly one praise is stored, tied to the praised upload's ID.
        assertEquals(1, backend.store.where("praises", "PID", "900").size());
        // The row is fetched again because the refresh may have put a new view in position 0.
        first = list.getChildAt(0);
        CheckBox praise = first.findViewById(R.id.item_step_ranking_zambia);
        assertTrue(praise.isChecked());
        // Checked and disabled, so the same row cannot be praised a second time.
        assertFalse(praise.isEnabled());
    }

    @Test
    public void aLaterUploadReplacesTheDaysCountAndKeepsItsPraises() throws Exception {
        Map<String, Object> me = signIn("13800000007", "secret7");
        me.put(CoreApi.USERNAME, "小赵");
        walked("800");
        // The first open uploads 800, which creates the user's "blood_motion" row that the praise
        // below points at.
        openRanking();
        Map<String, Object> praise = new LinkedHashMap<>();  // a friend praises the morning's count
        praise.put("ACCOUNT", "someone");
        // PID is the ID of the user's uploaded row, found by ACCOUNT.
        praise.put("PID", backend.store.first("blood_motion", "ACCOUNT", me.get(CoreApi.ACCOUNT)).get("ID"));
        praise.put("TYPE", "4");
        backend.store.insert("praises", praise);
        // The second open uploads 2600 for the same day.
        walked("2600");
        RecyclerView list = openRanking().findViewById(R.id.can_content_view);
        // The later upload replaced the day's entry instead of adding a second one, and the praise
        // given to the 800 count still shows as "1".
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("2600步", text(list.getChildAt(0), R.id.item_step_ranking_num));
        assertEquals("1", text(list.getChildAt(0), R.id.item_step_ranking_good));
    }

    @Test
    public void aPageMissedOfflineComesWithTheNextLoadMore() throws Exception {
        signIn("13800000008", "secret8");
        // Twelve other walkers with 1000 to 12000 steps, two more than the first page shows.
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> walk = new LinkedHashMap<>();
            walk.put("ID", String.valueOf(900 + i));
            walk.put("ACCOUNT", "walker" + i);
            walk.put("MOTIONTIME", DateUtils.getTodayDate());
            walk.put("MOTIONTYPE", "计步器");
            walk.put("STEPSNUM", String.valueOf(1000 * i));
            backend.store.insert("blood_motion", walk);
        }
        // Opened directly, so no local count is uploaded and only the twelve seeded rows exist.
        StepRankingActivity ranking = Robolectric.setupActivity(StepRankingActivity.class);
        RecyclerView list = ranking.findViewById(R.id.can_content_view);
        awaitMain(() -> list.getAdapter().getItemCount() == 10);
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline attempt.
        NetworkInfo online = network.getActiveNetworkInfo();

        // With no active network, this load-more is expected not to fetch, and the same page is
        // asked for again once the network is back.
        shadowOf(network).setActiveNetworkInfo(null);
        ranking.onLoadMore();
        shadowOf(network).setActiveNetworkInfo(online);
        ranking.onLoadMore();
        awaitMain(() -> ranking.findViewById(R.id.fl_load).getVisibility() == View.GONE);

        // 12 is the first page's 10 plus the remaining 2, so the page missed offline was neither
        // lost nor loaded twice.
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
