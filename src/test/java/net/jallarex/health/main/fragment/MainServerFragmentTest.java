/*
 * Robolectric tests for the service tab of `MainActivity`. Each test sets the location its client
 * reports through a system property, starts the main screen and clicks the "服务" tab. The tests
 * then check the nearest hospital and its distance, the ad banner and ad slots with the pages they
 * open, the step figures posted over `EventBus`, and the star list that opens
 * `SugarCandyActivity`. The `started` and `serviceTab` helpers are public static so other tests
 * can reuse them.
 */
package net.jallarex.health.main.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.location.LocationClient;

import net.jallarex.health.R;
import net.jallarex.health.http.model.ServerStarBean;
import net.jallarex.health.main.MainActivity;
import net.jallarex.health.main.entity.ServerAdsEntity;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.record.activity.WebViewActivity;
import net.jallarex.health.server.ServerWebActivity;
import net.jallarex.health.server.SugarCandyActivity;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.utils.x5.X5WebView;
import net.jallarex.health.widght.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static net.jallarex.health.wiki.WikiViews.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainServerFragmentTest extends AppTest {
    /**
     * Set by `openServiceTab`, then read by the tests and by `page` to find the activities started
     * from the main screen.
     */
    private MainActivity main;

    @After
    public void forgetLocation() {
        // The location property is cleared after each test so that one test's location does not
        // reach the next.
        System.clearProperty(LocationClient.SETTING);
    }

    /** Starts the main screen (its location client reports the location set here) and opens the 服务 tab. */
    private View openServiceTab(String location) throws Exception {
        // With null no property is set, and the location client reports whatever it gives without
        // one.
        if (location != null) {
            System.setProperty(LocationClient.SETTING, location);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View v = serviceTab(main);
        // The tab is treated as ready once the star list has an adapter.
        awaitMain(() -> ((RecyclerView) v.findViewById(R.id.gv_start)).getAdapter() != null);
        return v;
    }

    /** Clicks the main screen's 服务 tab; returns the tab's view. */
    public static View serviceTab(MainActivity main) throws Exception {
        ViewGroup tabs = main.findViewById(R.id.mainTabBar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every tab whose text equals "服务" is clicked, matched by content so that a `Spanned`
            // label also matches.
            if ("服务".contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // The fragment and its view are both awaited because the tab's fragment can be found by
        // tag before its view is created.
        awaitMain(() -> main.getSupportFragmentManager().findFragmentByTag("服务") instanceof MainServerFragment
                && main.getSupportFragmentManager().findFragmentByTag("服务").getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag("服务").getView();
    }

    /** The next activity started for that screen (the main screen also asks for its permissions). */
    public static Intent started(android.app.Activity from, Class<?> screen) {
        // Reads the queue until a match is found, dropping every intent before it, so a later call
        // starts after the match. Intents without a component are skipped.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Reached when the queue runs out without a start of the wanted screen.
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void theServiceHomeShowsTheStarsTheNearestHospitalAndTheSteps() throws Exception {
        // The location is given as latitude, longitude and two place names separated by commas.
        View v = openServiceTab("39.9200,116.4400,北京市,北京市");
        awaitMain(() -> "城东医院".equals(text(v, R.id.recommend_history_tv_name)));
        // Under one kilometre the distance is expected in metres with one decimal.
        assertEquals("853.8 m", text(v, R.id.recommend_history_tv_km));
        ViewPager banner = (ViewPager) ((Banner) v.findViewById(R.id.banner)).getChildAt(0);
        awaitMain(() -> banner.getAdapter() != null);
        assertEquals(backend.store.where("ads", "typeid", "5").size(), banner.getAdapter().getCount()); // one banner ad: one page
        MainServerFragment tab = (MainServerFragment) main.getSupportFragmentManager().findFragmentByTag("服务");
        awaitMain(() -> tab.adsData != null);
        // The test expects `get` to answer each ad slot's photo URL with content that starts with
        // "image/png".
        for (ServerAdsEntity.ResultBean.OutTableBean ad : tab.adsData) { // the pictures of the four ad slots
            assertTrue(ad.getPhoto(), get(ad.getPhoto()).startsWith("image/png"));
        }
        assertTrue(get(tab.bannerData.get(0).getPhoto()).startsWith("image/png"));
        // `layout` makes the pager create its page views so the first one can be clicked.
        layout(banner);
        banner.getChildAt(0).performClick();
        WebViewActivity bag = Robolectric.buildActivity(WebViewActivity.class, started(main, WebViewActivity.class)).setup().get();
        assertTrue(get(((WebView) bag.findViewById(R.id.webView)).getUrl()).contains("糖尿病管理包（三个月） ￥199"));

        EventBus.getDefault().post(new MessageEvent(54, 12345)); // MainActivity passes on the step service's count
        // For a step count of 12345, the count is expected as "1.2w", with the calories as "617"
        // and the distance as "8024".
        assertEquals("1.2w", text(v, R.id.server_step_num_tv));
        assertEquals("617", text(v, R.id.server_step_heat_tv));
        assertEquals("8024", text(v, R.id.server_step_distance_tv));

        RecyclerView stars = v.findViewById(R.id.gv_start);
        // The star list gets a fixed 1080 by 300 size so its three rows are bound and
        // `getChildAt(1)` exists.
        stars.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        stars.layout(0, 0, 1080, 300);
        assertEquals(3, stars.getAdapter().getItemCount());
        assertEquals("李先生", text(stars.getChildAt(1), R.id.item_header_star_name));
        stars.getChildAt(1).performClick();
        Intent next = started(main, SugarCandyActivity.class);
        // The second star carries id "2", and the star's page URL below ends in that id.
        assertEquals("2", ((ServerStarBean.ResultBean.OutTableBean) next.getSerializableExtra("entity")).getId());
        SugarCandyActivity star = Robolectric.buildActivity(SugarCandyActivity.class, next).setup().get();
        assertEquals("李先生", text(star.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("http://www.health-api.example/h5/bloodStartDetail?id=2",
                ((X5WebView) star.findViewById(R.id.candy_webview)).getUrl());
    }

    @Test
    public void theNearestHospitalOfTheCityIsPickedByDistanceSkippingThoseWithoutCoordinates() throws Exception {
        // From this second position, "城西医院" is the nearest hospital of the city. The test name
        // says hospitals without coordinates are skipped, and the 8.6 km distance is shown in
        // kilometres with one decimal.
        View v = openServiceTab("39.9000,116.2000,北京市,北京市");
        awaitMain(() -> "城西医院".equals(text(v, R.id.recommend_history_tv_name)));
        assertEquals("8.6 km", text(v, R.id.recommend_history_tv_km));
    }

    @Test
    public void theDoctorSearchAndTheMallOpenTheirPages() throws Exception {
        // No location is set; the search and the ad slots do not depend on it.
        View v = openServiceTab(null);
        v.findViewById(R.id.rl_search).performClick();
        ServerWebActivity search = Robolectric.buildActivity(ServerWebActivity.class, started(main, ServerWebActivity.class)).setup().get();
        // The doctor-search page is expected under the doctor-list path followed by a uid.
        assertTrue(((X5WebView) search.findViewById(R.id.server_web)).getUrl().startsWith("http://www.health-api.example/h5/doctor_list/uid/"));

        // Each ad slot is paired with its ad type id: the mall with "9", the hospital slot with
        // "6" and the inquiry slot with "7".
        assertTrue(page(v, R.id.mall_iv, "9").contains("<h2>血糖试纸（50片）</h2>"));
        String hospital = page(v, R.id.ads_iv, "6");
        assertTrue(hospital.contains("<h2>城东医院</h2>") && hospital.contains("周医生"));
        assertTrue(page(v, R.id.inquery_iv, "7").contains("吴医生"));
    }

    /** Clicks an ad slot once the ads are in; the page its ad (of this type) opens, as the backend answers it. */
    private String page(View v, int slot, String typeId) throws Exception {
        // The expected URL is the `url` of the first stored ad of that type.
        String ad = (String) backend.store.first("ads", "typeid", typeId).get("url");
        // A one-element array lets the lambda below hand back the intent it found.
        Intent[] adPage = new Intent[1];
        // The click is repeated inside the wait because the slot opens nothing until the ads have
        // loaded. Every queued start is drained, and the last `ServerWebActivity` start is kept.
        awaitMain(() -> {
            v.findViewById(slot).performClick();
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && ServerWebActivity.class.getName().equals(next.getComponent().getClassName())) {
                    adPage[0] = next;
                }
            }
            return adPage[0] != null;
        });
        ServerWebActivity web = Robolectric.buildActivity(ServerWebActivity.class, adPage[0]).setup().get();
        String url = ((X5WebView) web.findViewById(R.id.server_web)).getUrl();
        // The opened URL must start with the ad's URL, so the app may add more after it.
        assertTrue(url.startsWith(ad));
        return get(url);
    }
}
