/*
 * Drives the interviews list and a doctor's "more" page against the test backend. Each test
 * attaches MYFTFragment to a bare FragmentActivity, waits for the list to fill, presses a row's
 * "more" control and builds MYFTMoreActivity from the Intent that Robolectric recorded. The tests
 * then change the backend's store, or stop and restart the backend, to check how his videos page,
 * how a page that came back empty or failed is asked for again, and how collecting a video works.
 * Results are read from row texts and toasts.
 */
package net.jallarex.health.wiki.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.wiki.MYFTMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import static net.jallarex.health.wiki.WikiViews.row;
import static net.jallarex.health.wiki.WikiViews.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MYFTFragmentTest extends AppTest {

    @Test
    public void interviewsListTheVideosAndADoctorsMoreOpensAllOfHisVideos() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MYFTFragment fragment = new MYFTFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView videos = (ListView) fragment.getView().findViewById(R.id.can_content_view);
        // The list is filled asynchronously, so the test waits until the adapter holds all six
        // interviews before it looks for rows.
        awaitMain(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 6);

        // "more" shows for a doctor with more than one video
        assertEquals(View.GONE, row(videos, "糖尿病饮食误区").findViewById(R.id.item_wiki_myft_more).getVisibility());
        View interview = row(videos, "名医谈胰岛素的使用");
        interview.findViewById(R.id.item_wiki_myft_more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MYFTMoreActivity.class.getName(), more.getComponent().getClassName());
        // The Intent carries the doctor's id as "id". Building MYFTMoreActivity from this same
        // Intent makes it load that doctor.
        assertEquals("D1", more.getStringExtra("id"));

        MYFTMoreActivity doctor = Robolectric.buildActivity(MYFTMoreActivity.class, more).setup().get();
        assertEquals("王医生视频集锦", ((TextView) doctor.findViewById(R.id.tv_title)).getText().toString());
        ListView his = (ListView) doctor.findViewById(R.id.myft_more_lv);
        GridView others = (GridView) doctor.findViewById(R.id.myft_more_gv);
        // his three videos (and the "加载更多" footer), and the other doctors' three (a page holds four)
        awaitMain(() -> his.getAdapter().getCount() == 4 && others.getAdapter().getCount() == 3);
        // The titles are compared as sets, so the test does not depend on the order in which the
        // server returns his videos.
        assertEquals(new HashSet<>(Arrays.asList("名医谈胰岛素的使用", "血糖监测的要点", "低血糖怎么办")),
                new HashSet<>(texts(his, R.id.item_myft_more_title)));
    }

    @Test
    public void aPageThatWasEmptyIsAskedForAgainOnceTheDoctorHasMoreVideos() throws Exception {
        MYFTMoreActivity doctor = openDoctorsVideos(6);
        ListView his = (ListView) doctor.findViewById(R.id.myft_more_lv);
        awaitMain(() -> his.getAdapter().getCount() == 4);

        // his three videos fill page 1 (ten a page): "加载更多" finds page 2 empty
        View more = his.getAdapter().getView(3, null, his);
        // The footer is taken from the adapter at position 3, right after his three videos. The
        // same view is clicked twice, so the second click shows whether the empty page 2 is asked
        // for again rather than page 3.
        more.performClick();
        awaitMain(() -> "没有更多视频了".equals(ShadowToast.getTextOfLatestToast()));

        // he adds eight more: the eleventh is on page 2, which the next "加载更多" brings
        addVideosOfD1(8);
        // The toast count is taken before the click, so the wait below ends on either outcome, a
        // fifth entry or a new toast. The assertion then reports which one happened instead of
        // timing out.
        int toasts = ShadowToast.shownToastCount();
        more.performClick();
        awaitMain(() -> his.getAdapter().getCount() == 5 || ShadowToast.shownToastCount() > toasts);
        // He now has eleven videos, and page 2 holds only the eleventh. The list keeps its three
        // page-1 rows, so it shows 3 + 1 + the footer = 5.
        assertEquals(5, his.getAdapter().getCount());
        assertEquals("王医生新课8", texts(his, R.id.item_myft_more_title).get(3));
    }

    @Test
    public void aCollectCountsTheVideoAndOneTheServerRefusesLeavesItAsItWas() throws Exception {
        // signIn returns the account record. Its "ACCOUNT" value is reused for the collect row
        // inserted further down.
        Map<String, Object> user = signIn("13800000003", "secret3");
        MYFTMoreActivity doctor = openDoctorsVideos(6);
        ListView his = (ListView) doctor.findViewById(R.id.myft_more_lv);
        awaitMain(() -> his.getAdapter().getCount() == 4);
        row(his, "血糖监测的要点").findViewById(R.id.ll_collection_num).performClick();
        awaitMain(() -> "添加收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        // the counts of 名医谈胰岛素的使用 (one collector already), 血糖监测的要点, 低血糖怎么办
        assertEquals(Arrays.asList("1", "1", "0"), texts(his, R.id.tv_collectnum));

        // collected meanwhile on another device: the row still shows it uncollected
        Map<String, Object> collect = new LinkedHashMap<>();
        collect.put("ACCOUNT", user.get("ACCOUNT"));
        collect.put("PID", "1");
        collect.put("TYPE", "2");
        // The row ties this account to PID "1" with TYPE "2", standing for the 名医谈胰岛素的使用 video
        // clicked next, so the server already holds this collect when the click asks for it.
        backend.store.insert("collects", collect);

        row(his, "名医谈胰岛素的使用").findViewById(R.id.ll_collection_num).performClick();
        // Two toasts are expected: the success from the first collect and the answer to this one.
        // The counts must stay as they were.
        awaitMain(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("添加收藏失败!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("1", "1", "0"), texts(his, R.id.tv_collectnum));
    }

    /** The wiki tab's interviews list (listing the given count) and its doctor's "more" page. */
    private MYFTMoreActivity openDoctorsVideos(int listed) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MYFTFragment fragment = new MYFTFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView videos = (ListView) fragment.getView().findViewById(R.id.can_content_view);
        // listed is the number of interviews to wait for. It depends on videos the test added
        // beforehand: ten after addVideosOfD1(8), six without.
        awaitMain(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == listed);
        row(videos, "名医谈胰岛素的使用").findViewById(R.id.item_wiki_myft_more).performClick();
        // The activity is built from the Intent that the "more" click started, so it opens the
        // doctor of the 名医谈胰岛素的使用 row.
        return Robolectric.buildActivity(MYFTMoreActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private void addVideosOfD1(int n) {
        for (int i = 1; i <= n; i++) {
            // Each new video copies the record with ID "1" and keeps its other fields, including
            // whatever links it to its doctor; only the ID and title change. The record must
            // exist, since a LinkedHashMap cannot be built from null.
            Map<String, Object> video = new LinkedHashMap<>(backend.store.first("videos", "ID", "1"));
            video.put("ID", "D1-" + i);
            video.put("TITLE", "王医生新课" + i);
            backend.store.insert("videos", video);
        }
    }

    @Test
    public void aPageThatFailedToLoadComesWithTheNextLoadMore() throws Exception {
        addVideosOfD1(8);
        MYFTMoreActivity doctor = openDoctorsVideos(10);
        ListView his = (ListView) doctor.findViewById(R.id.myft_more_lv);
        // Eleven entries: his first ten videos, one full page, plus the footer.
        awaitMain(() -> his.getAdapter().getCount() == 11);

        // his eleven videos: page 2 fails to come
        int port = backend.port();
        // The port is kept so the backend can be restarted on it. The proxy properties below point
        // HTTP at that port, so requests made while it is stopped get no answer.
        backend.stop();
        System.setProperty("http.proxyHost", "127.0.0.1"); // nothing answers there now
        System.setProperty("http.proxyPort", String.valueOf(port));
        // Position 10 is the footer, after the ten videos.
        View more = his.getAdapter().getView(10, null, his);
        more.performClick();
        awaitMain(() -> "获取视频失败".equals(ShadowToast.getTextOfLatestToast()));

        // The backend is restarted on the same port that the proxy properties still name, so
        // requests reach it again. It is a new instance, so the eight videos are added to its
        // store once more, bringing him back to eleven.
        backend = Backend.start(port);
        addVideosOfD1(8);
        int toasts = ShadowToast.shownToastCount();
        more.performClick();
        awaitMain(() -> his.getAdapter().getCount() == 12 || ShadowToast.shownToastCount() > toasts);
        // Twelve entries: the ten page-1 rows, the one video of the retried page 2, and the
        // footer.
        assertEquals(12, his.getAdapter().getCount());
    }
}
