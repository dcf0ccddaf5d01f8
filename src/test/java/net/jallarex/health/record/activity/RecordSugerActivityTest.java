package net.jallarex.health.record.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.utils.CacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecordSugerActivityTest extends AppTest {

    /** Enters a value for the before-breakfast period, saves it and returns the row the backend stored. */
    private Map<String, Object> record(String value) throws Exception {
        RecordSugerActivity activity = Robolectric.buildActivity(RecordSugerActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.rb_1)).performClick();
        ((EditText) activity.findViewById(R.id.et_input_blood)).setText(value);
        activity.findViewById(R.id.btn_save).performClick();
        awaitMain(activity::isFinishing);
        List<Map<String, Object>> rows = backend.store.table("blood_test");
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    @Test
    public void savedValueAboveTheTargetIsMarkedAbnormal() throws Exception {
        signIn("13800000301", "pw301");

        Map<String, Object> row = record("7.5");

        assertEquals("7.5", row.get("VALUE"));
        assertEquals("0", row.get("TYPE"));
        assertEquals("1", row.get("ISABNORMAL"));
    }

    @Test
    public void theUsersOwnTargetDecidesTheFlag() throws Exception {
        signIn("13800000302", "pw302");
        CacheUtil.putFloat(context, "eat_before_height", 8.0f);

        Map<String, Object> row = record("7.5");

        assertEquals("0", row.get("ISABNORMAL"));
        assertTrue(String.valueOf(row.get("DATE")).startsWith(String.valueOf(java.time.LocalDate.now().getYear())));
    }

    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void randomReadingIsSavedAtThePickedTime() throws Exception {
        signIn("13800000303", "pw303");
        RecordSugerActivity activity = Robolectric.buildActivity(RecordSugerActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.rb_9)).performClick();
        ((EditText) activity.findViewById(R.id.et_input_blood)).setText("9.1");
        activity.findViewById(R.id.rl_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> hourAndMinute = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), hourAndMinute);
        hourAndMinute.get(0).setValue(6);
        hourAndMinute.get(1).setValue(45);
        picker.findViewById(android.R.id.button1).performClick();

        activity.findViewById(R.id.btn_save).performClick();
        awaitMain(activity::isFinishing);

        Map<String, Object> row = backend.store.table("random_blood").get(0);
        assertEquals("9.1", row.get("value"));
        assertTrue(String.valueOf(row.get("addtime")), String.valueOf(row.get("addtime")).endsWith(" 06:45:00"));
        assertTrue(backend.store.table("blood_test").isEmpty());
    }
}
