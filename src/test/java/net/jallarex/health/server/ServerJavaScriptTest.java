/*
 * Builds ServerWebActivity from intents and checks both the URL its X5 web view loads and the
 * effects of bridge calls. web unwraps the X5WebView to a platform WebView, so Robolectric's
 * ShadowWebView can report the last loaded URL and the registered interface. The tests call bridge
 * methods straight from Java, as a page script would, and then read the backend store, toasts and
 * started intents.
 */
package net.jallarex.health.server;

import android.content.Intent;
import android.webkit.WebView;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.ui.archives.HealthArchivesActivity;
import net.jallarex.health.utils.x5.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page side of the service WebView: what it loads, and the calls its pages make on the "Android" bridge. */
@RunWith(RobolectricTestRunner.class)
public class ServerJavaScriptTest extends AppTest {

    private ServerWebActivity open(Intent intent) {
        return Robolectric.buildActivity(ServerWebActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(ServerWebActivity page) {
        // The cast relies on getView returning a platform WebView. Shadow.extract then yields its
        // shadow.
        return Shadow.extract((WebView) ((X5WebView) page.findViewById(R.id.server_web)).getView());
    }

    @Test
    public void theBindPageOfAScannedDoctorBindsTheMedicalRecordAndGoesBackToTheArchives() throws Exception {
        signIn("13800000008", "secret8");
        // what ScanQRCodeActivity starts for a doctor's code in binding mode
        Intent scanned = new Intent(context, ServerWebActivity.class)
                .putExtra("doctorId", "3211438").putExtra("MEDICALID", 7).putExtra("server", 12);
        ServerWebActivity page = open(scanned);
        String url = web(page).getLastLoadedUrl();
        // The url is passed as the assert message, so a failure shows what was loaded. The scanned
        // doctorId goes in as account and MEDICALID as medicalId.
        assertTrue(url, url.startsWith("http://www.health-api.example/h5/getBindDoctor?") && url.contains("account=3211438&medicalId=7"));

        ServerJavaScript android = (ServerJavaScript) web(page).getJavascriptInterface("Android");
        android.bindDoctor(7, 31); // the page's button: Android.bindDoctor(medicalId, doctor id)
        // A successful bind finishes the page, so the checks below wait for that.
        awaitMain(() -> page.isFinishing());

        // The bind row is keyed by record 7 and holds doctor 31 from the bridge call, not the
        // scanned doctorId.
        Map<String, Object> bind = backend.store.first("doctor_binds", "record_id", "7");
        assertEquals("31", bind.get("doctor_id"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // After the bind, the page starts HealthArchivesActivity with save set to true.
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(HealthArchivesActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("save", false));
    }

    @Test
    public void bindingToADoctorTheServerDoesNotKnowLeavesThePageOpen() throws Exception {
        signIn("13800000009", "secret9");
        ServerWebActivity page = open(new Intent(context, ServerWebActivity.class).putExtra("server", 12)
                .putExtra("doctorId", "999").putExtra("MEDICALID", 8));
        ((ServerJavaScript) web(page).getJavascriptInterface("Android")).bindDoctor(8, 999);
        // Waits until the backend has logged the bind request. The sleep and idle then let the
        // response arrive and its callback run, so the asserts see the outcome rather than a
        // pending request.
        awaitMain(() -> backend.log.stream().anyMatch(l -> l.endsWith("/api/doctor/bind")));
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        // No bind row exists for record 8 after the call for doctor 999.
        assertEquals(null, backend.store.first("doctor_binds", "record_id", "8"));
    }

    @Test
    public void aDoctorPageOpensTheChatWithThatDoctor() {
        // server 10 with doctorId 32 makes the page load the doctor detail URL for that id.
        ServerWebActivity page = open(new Intent(context, ServerWebActivity.class).putExtra("server", 10).putExtra("doctorId", "32"));
        assertTrue(web(page).getLastLoadedUrl().contains("h5/doctor_detail?doctorid=32"));
        ((ServerJavaScript) web(page).getJavascriptInterface("Android")).chatHX("doctor_3211500", "周医生", "http://www.health-api.example/pic/d32.png");
        Intent chat = shadowOf(page).getNextStartedActivity();
        // The query is cleared before comparing, so this line checks only the scheme, host and
        // path.
        assertEquals("rong://net.jallarex.health/conversation/private", chat.getData().buildUpon().clearQuery().build().toString());
        assertEquals("doctor_3211500", chat.getData().getQueryParameter("targetId"));
        // Here user_account is the targetId without its doctor_ prefix.
        assertEquals("3211500", chat.getData().getQueryParameter("user_account"));
    }
}
