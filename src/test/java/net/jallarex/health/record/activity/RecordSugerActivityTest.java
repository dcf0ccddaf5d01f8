/*
 * Tests the blood-sugar record screen. It covers the abnormal flag, worked out against the default
 * target or the user's cached one, and the formatting of whole numbers. A random reading saved at
 * a picked time to a separate table, period labels and colours on reopening, and a reading dated
 * by the calendar picker are also checked. The two record helpers drive the shared path:
 * before-breakfast period, value, save, and a check that exactly one "blood_test" row exists.
 */
package net.jallarex.health.record.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.LocalDate;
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
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordSugerActivityTest extends AppTest {

    /** Enters a value for the before-breakfast period, saves it and returns the row the backend stored. */
    private Map<String, Object> record(String value) throws Exception {
        return record(Robolectric.buildActivity(RecordSugerActivity.class).setup().get(), value);
    }

    private Map<String, Object> record(RecordSugerActivity activity, String value) throws Exception {
        ((RadioButton) activity.findViewById(R.id.rb_1)).performClick();
        ((EditText) activity.findViewById(R.id.et_input_blood)).setText(value);
        activity.findViewById(R.id.btn_save).performClick();
        // The screen finishing itself marks that the save round trip is done.
        awaitMain(activity::isFinishing);
        List<Map<String, Object>> rows = backend.store.table("blood_test");
        // Exactly one row is expected, so record must be the first "blood_test" save in a test.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    @Test
    public void savedValueAboveTheTargetIsMarkedAbnormal() throws Exception {
        signIn("13800000301", "pw301");

        // 7.5 lies above the default target, so it is flagged "1". TYPE "0" is the
        // before-breakfast period.
        Map<String, Object> row = record("7.5");

        assertEquals("7.5", row.get("VALUE"));
        assertEquals("0", row.get("TYPE"));
        assertEquals("1", row.get("ISABNORMAL"));
    }

    @Test
    public void wholeNumberTypedWithoutADotIsSaved() throws Exception {
        signIn("13800000307", "pw307");

        // A typed "8" is stored with one decimal place, as "8.0".
        assertEquals("8.0", record("8").get("VALUE"));
    }

    @Test
    public void theUsersOwnTargetDecidesTheFlag() throws Exception {
        signIn("13800000302", "pw302");
        // A cached target of 8.0 under "eat_before_height" lifts the bound above 7.5, so the same
        // value is no longer flagged.
        CacheUtil.putFloat(context, "eat_before_height", 8.0f);

        Map<String, Object> row = record("7.5");

        assertEquals("0", row.get("ISABNORMAL"));
        assertTrue(String.valueOf(row.get("DATE")).startsWith(String.valueOf(LocalDate.now().getYear())));
    }

    @Test
    public void randomReadingIsSavedAtThePickedTime() throws Exception {
        signIn("13800000303", "pw303");
        RecordSugerActivity activity = Robolectric.buildActivity(RecordSugerActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.rb_9)).performClick();
        ((EditText) activity.findViewById(R.id.et_input_blood)).setText("9.1");
        activity.findViewById(R.id.rl_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> hourAndMinute = find(picker.getWindow().getDecorView(), NumberPicker.class);
        // The wheels are hour then minute, so 6 and 45 give the time 06:45:00.
        hourAndMinute.get(0).setValue(6);
        hourAndMinute.get(1).setValue(45);
        picker.findViewById(android.R.id.button1).performClick();

        activity.findViewById(R.id.btn_save).performClick();
        awaitMain(activity::isFinishing);

        Map<String, Object> row = backend.store.table("random_blood").get(0);
        assertEquals("9.1", row.get("value"));
        assertTrue(String.valueOf(row.get("addtime")), String.valueOf(row.get("addtime")).endsWith(" 06:45:00"));
        // A random reading goes to "random_blood" under the lowercase value and addtime columns,
        // and nothing is written to "blood_test".
        assertTrue(backend.store.table("blood_test").isEmpty());
    }

    private static String label(RecordSugerActivity activity, int period) {
        return ((RadioButton) activity.findViewById(period)).getText().toString();
    }

    @Test
    public void twoReadingsOfADayAreBothLabelledOnReopeningAndADayWithoutReadingsOpens() throws Exception {
        signIn("13800000305", "pw305");
        RecordSugerActivity first = Robolectric.buildActivity(RecordSugerActivity.class).setup().get();
        // today has no readings yet: the screen takes the answer in and its wait dialog goes
        awaitMain(() -> !((Dialog) ReflectionHelpers.getField(first, "dialog")).isShowing());
        // The first reading is saved only once the wait dialog has closed.
        record(first, "7.5");
        RecordSugerActivity second = Robolectric.buildActivity(RecordSugerActivity.class).setup().get();
        ((RadioButton) second.findViewById(R.id.rb_5)).performClick();
        ((EditText) second.findViewById(R.id.et_input_blood)).setText("6.1");
        second.findViewById(R.id.btn_save).performClick();
        awaitMain(second::isFinishing);

        RecordSugerActivity reopened = Robolectric.buildActivity(RecordSugerActivity.class).setup().get();
        // Labels are filled in asynchronously after opening and read "period value", as in "晚餐前
        // 6.1".
        awaitMain(() -> "晚餐前 6.1".equals(label(reopened, R.id.rb_5)));
        assertEquals("早餐前 7.5", label(reopened, R.id.rb_1));
    }

    @Test
    public void readingOnTheTargetsBoundIsSavedAndShownAsNormal() throws Exception {
        signIn("13800000306", "pw306");

        // 6.1 is not flagged, so a value equal to the bound counts as normal.
        assertEquals("0", record("6.1").get("ISABNORMAL"));

        RecordSugerActivity reopened = Robolectric.buildActivity(RecordSugerActivity.class).setup().get();
        awaitMain(() -> "早餐前 6.1".equals(label(reopened, R.id.rb_1)));
        // The label is Spanned text whose first ForegroundColorSpan carries the colour for a
        // normal reading.
        Spanned text = (Spanned) ((RadioButton) reopened.findViewById(R.id.rb_1)).getText();
        assertEquals(reopened.getResources().getColor(R.color.btn_green_noraml),
                text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor());
    }

    /**
     * Returns the first TextView, in depth-first order, whose text equals day and that has a click
     * listener; requiring a listener skips plain text that happens to match. It returns null when
     * nothing matches.
     */
    private static View dayCell(View v, String day) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(day) && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) v).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void readingForADayPickedInTheCalendarIsSavedOnThatDay() throws Exception {
        signIn("13800000304", "pw304");
        RecordSugerActivity activity = Robolectric.buildActivity(RecordSugerActivity.class).setup().get();
        // Tapping the title opens DatePickerActivity for a result.
        activity.findViewById(R.id.toolbar_title).performClick();
        Intent toPicker = shadowOf(activity).getNextStartedActivityForResult().intent;
        DatePickerActivity picker = Robolectric.buildActivity(DatePickerActivity.class, toPicker).setup().get();
        // Day "1" of the month the picker opens on, which the final assertion expects to be the
        // current month.
        dayCell(picker.findViewById(R.id.date_picker), "1").performClick();
        picker.findViewById(R.id.toolbar_right).performClick();
        // The picker's result is handed back by hand, since the two activities are built
        // separately.
        shadowOf(activity).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Map<String, Object> row = record(activity, "5.5");

        // DATE is stored as the ISO form of the first day of the current month.
        assertEquals(LocalDate.now().withDayOfMonth(1).toString(), row.get("DATE"));
    }
}
