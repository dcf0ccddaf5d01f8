package net.jallarex.health.common;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.uuzuche.lib_zxing.activity.CaptureFragment;

import net.jallarex.health.R;
import net.jallarex.health.main.fragment.MainServerFragment;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeActivityTest extends AppTest {

    @Test
    public void theServiceTabsScannerOpensACodeThatIsNoDoctorsInTheBrowser() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainServerFragment tab = new MainServerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getView().findViewById(R.id.qr_code).performClick();
        Intent scan = shadowOf(host).getNextStartedActivity();
        assertEquals(ScanQRCodeActivity.class.getName(), scan.getComponent().getClassName());

        ScanQRCodeActivity scanner = Robolectric.buildActivity(ScanQRCodeActivity.class, scan).setup().get();
        CaptureFragment.present("http://www.health-api.example/h5/news/101");
        Intent browser = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.health-api.example/h5/news/101", browser.getDataString());
        assertEquals("com.android.browser.BrowserActivity", browser.getComponent().getClassName());
    }
}
