/*
 * Follows the service tab's QR button into the scanner and checks that a code which is not a
 * doctor's opens as a web link. Each test grants the camera permission, clicks the button in
 * MainActivity and takes the intent it started. It builds ScanQRCodeActivity from that intent,
 * feeds a URL through CaptureFragment.present and reads the next activity the scanner started. The
 * first test expects an intent naming the stock browser class. The second registers another
 * browser, turns on resolution checks and expects an implicit intent instead.
 */
package net.jallarex.health.common;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.uuzuche.lib_zxing.activity.CaptureFragment;

import net.jallarex.health.R;
import net.jallarex.health.main.MainActivity;
import net.jallarex.health.main.fragment.MainServerFragmentTest;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeActivityTest extends AppTest {

    @Test
    public void theServiceTabsScannerOpensACodeThatIsNoDoctorsInTheBrowser() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainServerFragmentTest.serviceTab(host).findViewById(R.id.qr_code).performClick();
        Intent scan = MainServerFragmentTest.started(host, ScanQRCodeActivity.class);

        ScanQRCodeActivity scanner = Robolectric.buildActivity(ScanQRCodeActivity.class, scan).setup().get();
        // The URL reaches the scanner as a scan result, so the next started activity is whatever
        // the scanner chose to do with it.
        CaptureFragment.present("http://www.health-api.example/h5/news/101");
        Intent browser = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.health-api.example/h5/news/101", browser.getDataString());
        // Here no other browser is registered with the package manager, and the intent names the
        // stock browser's class directly.
        assertEquals("com.android.browser.BrowserActivity", browser.getComponent().getClassName());
    }

    @Test
    public void onAPhoneWithoutTheStockBrowserTheCodeOpensInTheBrowserThatIsThere() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A browser activity is registered with a filter for http VIEW intents in the default
        // category, so an implicit link intent has a target to resolve to.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("http");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, links);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainServerFragmentTest.serviceTab(host).findViewById(R.id.qr_code).performClick();
        Intent scan = MainServerFragmentTest.started(host, ScanQRCodeActivity.class);

        ScanQRCodeActivity scanner = Robolectric.buildActivity(ScanQRCodeActivity.class, scan).setup().get();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true); // started activities must resolve
        CaptureFragment.present("http://www.health-api.example/h5/news/101");
        Intent view = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.health-api.example/h5/news/101", view.getDataString());
        // A null component means the intent is implicit, so the system resolves it to the
        // registered browser; with resolution checks on, an intent naming the stock browser would
        // not resolve here.
        assertNull(view.getComponent());
    }
}
