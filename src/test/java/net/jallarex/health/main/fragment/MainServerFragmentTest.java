package net.jallarex.health.main.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import net.jallarex.health.R;
import net.jallarex.health.base.STApplication;
import net.jallarex.health.http.model.ServerStarBean;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.server.ServerWebActivity;
import net.jallarex.health.server.SugarCandyActivity;
import net.jallarex.health.utils.x5.X5WebView;
import net.jallarex.health.testing.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainServerFragmentTest extends AppTest {
    private FragmentActivity host;

    @After
    public void forgetLocation() {
        System.clearProperty(LocationClient.SETTING);
        STApplication.getInstance().setBdLocation(null);
    }

    /** The fix MainActivity's location listener stores, here from the location setting. */
    private void locate(String setting) throws Exception {
        System.setProperty(LocationClient.SETTING, setting);
        LocationClient client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener((BDLocationListener) location -> STApplication.getInstance().setBdLocation(location));
        client.start();
        awaitMain(() -> STApplication.getInstance().getBdLocation() != null);
    }

    private View open() throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainServerFragment fragment = new MainServerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View v = fragment.getView();
        awaitMain(() -> ((RecyclerView) v.findViewById(R.id.gv_start)).getAdapter() != null
                && ((TextView) v.findViewById(R.id.recommend_history_tv_km)).length() > 0);
        return v;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void theServiceHomeShowsTheStarsTheNearestHospitalAndTheSteps() throws Exception {
        locate("39.9200,116.4400,北京市,北京市");
        View v = open();

        assertEquals("城东医院", text(v, R.id.recommend_history_tv_name));
        assertEquals("853.8 m", text(v, R.id.recommend_history_tv_km));

        EventBus.getDefault().post(new MessageEvent(54, 12345)); // MainActivity passes on the step service's count
        assertEquals("1.2w", text(v, R.id.server_step_num_tv));
        assertEquals("617", text(v, R.id.server_step_heat_tv));
        assertEquals("8024", text(v, R.id.server_step_distance_tv));

        RecyclerView stars = v.findViewById(R.id.gv_start);
        stars.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        stars.layout(0, 0, 1080, 300);
        assertEquals(3, stars.getAdapter().getItemCount());
        assertEquals("李先生", text(stars.getChildAt(1), R.id.item_header_star_name));
        stars.getChildAt(1).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SugarCandyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", ((ServerStarBean.ResultBean.OutTableBean) next.getSerializableExtra("entity")).getId());
        SugarCandyActivity star = Robolectric.buildActivity(SugarCandyActivity.class, next).setup().get();
        assertEquals("李先生", text(star.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("http://www.health-api.example/h5/bloodStartDetail?id=2",
                ((X5WebView) star.findViewById(R.id.candy_webview)).getUrl());
    }

    @Test
    public void theDoctorSearchAndTheMallOpenTheirPages() throws Exception {
        View v = open();
        v.findViewById(R.id.rl_search).performClick();
        ServerWebActivity search = Robolectric.buildActivity(ServerWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(((X5WebView) search.findViewById(R.id.server_web)).getUrl().startsWith("http://www.health-api.example/h5/doctor_list/uid/"));

        v.findViewById(R.id.mall_iv).performClick(); // the mall ad's address (ads type 9)
        ServerWebActivity mall = Robolectric.buildActivity(ServerWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        String ad = (String) backend.store.first("ads", "typeid", "9").get("url");
        assertTrue(((X5WebView) mall.findViewById(R.id.server_web)).getUrl().startsWith(ad));
    }

    @Test
    public void theNearestHospitalOfTheCityIsPickedByDistanceSkippingThoseWithoutCoordinates() throws Exception {
        locate("39.9000,116.2000,北京市,北京市");
        View v = open();
        assertEquals("城西医院", text(v, R.id.recommend_history_tv_name));
        assertEquals("8.6 km", text(v, R.id.recommend_history_tv_km));
    }
}
