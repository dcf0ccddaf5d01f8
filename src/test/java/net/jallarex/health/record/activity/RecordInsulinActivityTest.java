/*
 * Opens the insulin record screen, picks a drug from the popup list the screen loads, enters a
 * dose and saves. It then checks the "blood_medication" row and the first entry of its nested
 * DETAIL list.
 */
package net.jallarex.health.record.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordInsulinActivityTest extends AppTest {

    @Test
    public void insulinPickedFromTheDrugListIsSavedWithDoseAndUsage() throws Exception {
        signIn("13800000331", "pw331");
        RecordInsulinActivity activity = Robolectric.buildActivity(RecordInsulinActivity.class).setup().get();

        activity.findViewById(R.id.rl_meidc).performClick();
        // The popup is the latest one shown in the application.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        RecyclerView drugs = (RecyclerView) popup.getContentView().findViewById(R.id.pop_drag_rv);
        // The drug list loads asynchronously, so the test waits for both entries.
        awaitMain(() -> ((BaseQuickAdapter) drugs.getAdapter()).getData().size() == 2);
        View content = popup.getContentView();
        // The popup content is laid out so that view holders exist; without layout,
        // findViewHolderForAdapterPosition returns null.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        // Position 1, the second entry, is 甘精胰岛素.
        drugs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("甘精胰岛素", ((TextView) activity.findViewById(R.id.tv_suger_name)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_dose)).setText("8");
        activity.findViewById(R.id.tv_save).performClick();
        awaitMain(activity::isFinishing);

        List<Map<String, Object>> rows = backend.store.table("blood_medication");
        assertEquals(1, rows.size());
        // INSULIN "1" marks an insulin record; the oral-medicine test expects "0".
        assertEquals("1", rows.get(0).get("INSULIN"));
        Map<?, ?> detail = (Map<?, ?>) ((List<?>) rows.get(0).get("DETAIL")).get(0);
        assertEquals("甘精胰岛素", detail.get("NAME"));
        assertEquals("8", detail.get("DOSE"));
        // USAGE is never chosen here, so "3" is the value the screen fills in.
        assertEquals("3", detail.get("USAGE"));
    }
}
