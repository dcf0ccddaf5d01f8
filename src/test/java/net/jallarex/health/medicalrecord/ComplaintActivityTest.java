/*
 * A Robolectric test for the symptom picker. It is opened with one symptom chosen before, and the
 * test adds four more from the tag groups. A sixth choice is refused with a toast, and confirming
 * returns `RESULT_OK` with a count of five and the names in the order they were chosen.
 */
package net.jallarex.health.medicalrecord;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import net.jallarex.health.R;
import net.jallarex.health.http.new_model.ComplaintModel;
import net.jallarex.health.http.new_model.request.RecordComplaintModel;
import net.jallarex.health.testing.AppTest;

import static net.jallarex.health.medicalrecord.FirstOneActivity2Test.click;
import static net.jallarex.health.medicalrecord.FirstOneActivity2Test.tag;
import static net.jallarex.health.ui.archives.HealthArchivesActivityTest.row;
import static net.jallarex.health.ui.archives.HealthArchivesActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComplaintActivityTest extends AppTest {

    @Test
    public void keepsTheSymptomsChosenBeforeAndTakesAtMostFive() throws Exception {
        signIn("13800000003", "123456");
        // The earlier choice reaches the picker through the "data" extra as a list of
        // `ComplaintModel.DataBean` entries.
        ArrayList<ComplaintModel.DataBean> before = new ArrayList<>();
        before.add(new ComplaintModel.DataBean("多尿", ""));
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class,
                new Intent(context, ComplaintActivity.class).putExtra("data", before)).setup().get();
        RecyclerView groups = complaint.findViewById(R.id.drug_rv2);
        // The groups load after start, so the test waits until one of the symptoms it needs is
        // listed.
        awaitMain(() -> texts(groups).contains("乏力"));
        // Four more picks on top of "多尿" reach the limit of five.
        for (String name : new String[]{"多饮", "多食", "体重下降", "乏力"}) {
            click(tag(row(groups, name).findViewById(R.id.item_complain_two_taglayout), name));
        }
        // A sixth pick is refused, and the test expects the "最多选择5项" toast.
        click(tag(row(groups, "视物模糊").findViewById(R.id.item_complain_two_taglayout), "视物模糊"));
        assertEquals("最多选择5项", ShadowToast.getTextOfLatestToast());
        click(complaint.findViewById(R.id.img_right));

        Intent result = shadowOf(complaint).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(complaint).getResultCode());
        // The count covers the earlier choice, so five are expected and not four.
        assertEquals(5, result.getIntExtra("size", 0));
        // The earlier choice is expected first, followed by the picks in the order they were
        // clicked.
        RecordComplaintModel.Symptoms symptoms = ((ArrayList<RecordComplaintModel.Symptoms>) result.getSerializableExtra("data")).get(0);
        assertEquals(Arrays.asList("多尿", "多饮", "多食", "体重下降", "乏力"), symptoms.name);
    }
}
