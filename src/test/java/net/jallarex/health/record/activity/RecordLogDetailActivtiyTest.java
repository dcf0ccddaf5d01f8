/*
 * Checks that the day-detail screen shows only the readings and meals of the requested day. It
 * seeds yesterday's reading and lunch plus a meal dated today, then opens the screen for
 * yesterday. Once the table list has rows, the test lays it out tall enough for every row and
 * gathers all TextView texts by walking the view tree.
 */
package net.jallarex.health.record.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecordLogDetailActivtiyTest extends AppTest {

    /**
     * Walks depth-first in child order and collects each TextView's text, EditTexts included;
     * other leaf views are skipped.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void dayShowsItsReadingsAndMealsOnlyFromThatDay() throws Exception {
        String account = String.valueOf(signIn("13800000371", "pw371").get("ACCOUNT"));
        LocalDate day = LocalDate.now().minusDays(1);
        Map<String, Object> reading = new LinkedHashMap<>();
        reading.put("ACCOUNT", account);
        // TYPE "2" is the reading the screen labels 午餐前.
        reading.put("TYPE", "2");
        reading.put("VALUE", "6.2");
        reading.put("DATE", day.toString());
        reading.put("ISABNORMAL", "1");
        backend.store.insert("blood_test", reading);
        Map<String, Object> meal = new LinkedHashMap<>();
        meal.put("ACCOUNT", account);
        meal.put("ID", "77");
        meal.put("DIETTIME", day + " 12:10");
        meal.put("DIETTYPE", "午餐");
        meal.put("DIETSITUATION", "杂粮饭一碗");
        backend.store.insert("blood_diet", meal);
        // A copy of the lunch with a new ID, today's time and different text; only the 燕麦粥 text
        // tells it apart on screen.
        Map<String, Object> otherDay = new LinkedHashMap<>(meal);
        otherDay.put("ID", "78");
        otherDay.put("DIETTIME", LocalDate.now() + " 08:00");
        otherDay.put("DIETSITUATION", "燕麦粥");
        backend.store.insert("blood_diet", otherDay);

        Intent intent = new Intent(context, RecordLogDetailActivtiy.class)
                .putExtra("DATE", day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth());
        RecordLogDetailActivtiy activity = Robolectric.buildActivity(RecordLogDetailActivtiy.class, intent).setup().get();
        RecyclerView tables = (RecyclerView) activity.findViewById(R.id.table_detail_rv);
        awaitMain(() -> tables.getAdapter().getItemCount() == 4);
        // A 4000-pixel height lets all four rows be laid out, so their texts are in the tree.
        tables.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        tables.layout(0, 0, 1080, 4000);

        List<String> shown = new ArrayList<>();
        texts(tables, shown);
        assertTrue(shown.toString(), shown.contains("午餐前:") && shown.contains("6.2"));
        assertTrue(shown.toString(), shown.contains("杂粮饭一碗"));
        // Today's meal must not appear on yesterday's page.
        assertTrue(shown.toString(), !shown.contains("燕麦粥"));
    }
}
