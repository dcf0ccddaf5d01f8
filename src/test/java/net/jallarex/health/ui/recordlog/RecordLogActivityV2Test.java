package net.jallarex.health.ui.recordlog;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.record.activity.RecordLogDetailActivtiy;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordLogActivityV2Test extends AppTest {

    private void reading(String account, LocalDate day, String slot, String value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ACCOUNT", account);
        row.put("TYPE", slot);
        row.put("VALUE", value);
        row.put("DATE", day.toString());
        row.put("ISABNORMAL", "0");
        backend.store.insert("blood_test", row);
    }

    @Test
    public void monthLogShowsEachDaysReadingsAndOpensThatDay() throws Exception {
        String account = String.valueOf(signIn("13800000321", "pw321").get("ACCOUNT"));
        LocalDate today = LocalDate.now();
        reading(account, today, "1", "6.8");
        reading(account, today.withDayOfMonth(1), "0", "5.2");

        RecordLogActivityV2 activity = Robolectric.buildActivity(RecordLogActivityV2.class).setup().get();
        RecyclerView days = (RecyclerView) activity.findViewById(R.id.can_content_view);
        awaitMain(() -> days.getAdapter() != null
                && ((BaseQuickAdapter) days.getAdapter()).getData().size() == today.getDayOfMonth());
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 1920);

        RecyclerView.ViewHolder first = days.findViewHolderForAdapterPosition(
                ((BaseQuickAdapter) days.getAdapter()).getHeaderLayoutCount());
        assertEquals(String.valueOf(today.getDayOfMonth()),
                ((TextView) first.itemView.findViewById(R.id.table_item_date)).getText().toString());
        assertEquals("6.8", ((TextView) first.itemView.findViewById(R.id.table_item_zaohou)).getText().toString());

        first.itemView.findViewById(R.id.table_item_zaohou).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordLogDetailActivtiy.class.getName(), opened.getComponent().getClassName());
        assertEquals(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth(), opened.getStringExtra("DATE"));
    }
}
