/*
 * Checks, under Robolectric, the two ways the last step of record entry leaves the screen. On a
 * first visit, the scan button opens the QR scanner in binding mode for the given record. When the
 * start intent already carries a doctor id, the screen opens that doctor's web screen on its own
 * and finishes itself.
 */
package net.jallarex.health.medicalrecord;

import android.Manifest;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jallarex.health.R;
import net.jallarex.health.common.ScanQRCodeActivity;
import net.jallarex.health.server.ServerWebActivity;
import net.jallarex.health.testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstFourActivityTest extends AppTest {

    @Test
    public void theLastStepScansADoctorsCodeForThisRecordOrGoesStraightToTheBoundDoctor() {
        // The camera permission is granted before the screen is built, so the scan tap below is
        // checked with the scanner already allowed.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A first visit for record 1005 with no DOCTORID extra, so the screen stays open and waits
        // for the scan tap.
        FirstFourActivity last = Robolectric.buildActivity(FirstFourActivity.class, new Intent(context, FirstFourActivity.class)
                .putExtra("FIRSTVISIT", 1).putExtra("MEDICALID", 1005)).setup().get();
        last.findViewById(R.id.first_four_scan).performClick();
        Intent scan = shadowOf(last).getNextStartedActivity();
        assertEquals(ScanQRCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner must know it is binding a doctor, and it must know to which record.
        assertTrue(scan.getBooleanExtra("binding", false));
        assertEquals(1005, scan.getIntExtra("MEDICALID", 0));

        // Here a DOCTORID is given and no tap follows, so setup alone has to start the next
        // screen.
        FirstFourActivity bound = Robolectric.buildActivity(FirstFourActivity.class, new Intent(context, FirstFourActivity.class)
                .putExtra("MEDICALID", 1006).putExtra("DOCTORID", 31)).setup().get();
        Intent doctor = shadowOf(bound).getNextStartedActivity();
        assertEquals(ServerWebActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals(31, doctor.getIntExtra("doctor_id", 0));
        // The server extra is expected at 12, exactly as the screen sets it.
        assertEquals(12, doctor.getIntExtra("server", 0));
        // Having handed over to the doctor's screen, this step closes itself.
        assertTrue(bound.isFinishing());
    }
}
