/*
 * Robolectric tests for the doctor-news tab that `MainActivity` opens first. They check that the
 * tab's two doctor-style articles fill its looping banner and that tapping a page opens
 * `WikiDetailActivity` with the article and the `isDoctor` flag. They also check that taps are
 * ignored while the tab reloads its news.
 */
package net.jallarex.health.main.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import net.jallarex.health.R;
import net.jallarex.health.http.model.NewsListBean;
import net.jallarex.health.main.MainActivity;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.widght.banner.Banner;
import net.jallarex.health.wiki.WikiDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainDoctorFragmentTest extends AppTest {

    @Test
    public void theDoctorTabShowsTheDoctorStyleNewsEvenBeforeAnyLocationFixAndOpensThem() throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get(); // opens on the 医事 tab
        // The fragment is looked up by its tag, so the test waits until the fragment manager has
        // attached a `MainDoctorFragment` under "医事".
        awaitMain(() -> host.getSupportFragmentManager().findFragmentByTag("医事") instanceof MainDoctorFragment);
        MainDoctorFragment tab = (MainDoctorFragment) host.getSupportFragmentManager().findFragmentByTag("医事");
        // `netData` is checked only after `doctorStyleData` holds both articles, and the two wide
        // picture URLs are expected in article order.
        awaitMain(() -> tab.doctorStyleData.size() == 2);
        assertEquals(Arrays.asList("http://www.health-api.example/pic/ds1_wide.png", "http://www.health-api.example/pic/ds2_wide.png"), tab.netData);

        // The `Banner` widget keeps its `ViewPager` as its first child.
        ViewPager pages = (ViewPager) ((Banner) tab.getView().findViewById(R.id.can_content_view)).getChildAt(0);
        assertEquals(4, pages.getAdapter().getCount()); // two pages and the two wrap-around copies
        Set<String> opened = new HashSet<>();
        Intent detail = null;
        // Only the page views the pager has created are clicked, not every adapter position, so a
        // wrap-around copy may be clicked instead of its original page.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            // `started` skips other intents `MainActivity` queued on start and fails if no
            // `WikiDetailActivity` was started.
            detail = MainServerFragmentTest.started(host, WikiDetailActivity.class);
            assertTrue(detail.getBooleanExtra("isDoctor", false));
            opened.add(((NewsListBean.ResultBean.OutTableBean) detail.getSerializableExtra("entity")).getID());
        }
        // Wrap-around copies repeat ids, so the test checks that every opened id is one of the two
        // articles and that at least one was opened.
        assertTrue(opened.toString(), new HashSet<>(Arrays.asList("374001", "374002")).containsAll(opened) && !opened.isEmpty());

        // the article screen's address is answered with that article's page
        WikiDetailActivity article = Robolectric.buildActivity(WikiDetailActivity.class, detail).setup().get();
        // `detail` holds the intent of the last clicked page, so the article screen is built for
        // that article.
        String title = ((NewsListBean.ResultBean.OutTableBean) detail.getSerializableExtra("entity")).getTITLE();
        assertTrue(get(((WebView) article.findViewById(R.id.wiki_detail_webview)).getUrl()).contains("<h2>" + title + "</h2>"));
    }

    @Test
    public void aTapOnTheBannerWhileItRefreshesOpensNothing() throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitMain(() -> host.getSupportFragmentManager().findFragmentByTag("医事") instanceof MainDoctorFragment);
        MainDoctorFragment tab = (MainDoctorFragment) host.getSupportFragmentManager().findFragmentByTag("医事");
        awaitMain(() -> tab.doctorStyleData.size() == 2);
        ViewPager pages = (ViewPager) ((Banner) tab.getView().findViewById(R.id.can_content_view)).getChildAt(0);
        // Drains every start already queued so that the null check below sees only what the banner
        // click starts.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // the screens MainActivity itself opened on start
        }

        tab.onRefresh(); // what the pull-down calls; the news are asked for again
        pages.getChildAt(0).performClick();
        // While the refresh is in flight, the test expects a banner tap to start no activity at
        // all.
        assertNull(shadowOf(host).getNextStartedActivity());

        // Once both articles are back, the same page view must open `WikiDetailActivity` again;
        // `started` throws if it does not.
        awaitMain(() -> tab.doctorStyleData.size() == 2);
        pages.getChildAt(0).performClick();
        MainServerFragmentTest.started(host, WikiDetailActivity.class);
    }
}
