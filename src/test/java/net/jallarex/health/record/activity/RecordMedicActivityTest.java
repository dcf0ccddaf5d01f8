/*
 * Records an oral medicine: picks the first drug from the popup list, enters a decimal dose,
 * saves, and checks the stored "blood_medication" row and its first DETAIL entry.
 */
package net.jallarex.health.record.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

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
public class RecordMedicActivityTest extends AppTest {

    @Test
    public void oralMedicinePickedFromTheDrugListIsSaved() throws Exception {
        signIn("13800000341", "pw341");
        RecordMedicActivity activity = Robolectric.buildActivity(RecordMedicActivity.class).setup().get();

        activity.findViewById(R.id.rl_meidc).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        RecyclerView drugs = (RecyclerView) popup.getContentView().findViewById(R.id.pop_drag_rv);
        // The list loads asynchronously, so the test waits for all three drugs.
        awaitMain(() -> ((BaseQuickAdapter) drugs.getAdapter()).getData().size() == 3);
        View content = popup.getContentView();
        // The content is laid out so view holders exist for the click below.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        // Position 0 is 二甲双胍.
        drugs.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) activity.findViewById(R.id.et_use)).setText("0.5");
        activity.findViewById(R.id.tv_save).performClick();
        awaitMain(activity::isFinishing);

        List<Map<String, Object>> rows = backend.store.table("blood_medication");
        // INSULIN "0" marks oral medicine, unlike the insulin screen's "1".
        assertEquals("0", rows.get(0).get("INSULIN"));
        Map<?, ?> detail = (Map<?, ?>) ((List<?>) rows.get(0).get("DETAIL")).get(0);
        assertEquals("二甲双胍", detail.get("NAME"));
        // The decimal dose is stored exactly as typed.
        assertEquals("0.5", detail.get("DOSE"));
        // USAGE is never chosen here, so "1" is the value the screen fills in.
        assertEquals("1", detail.get("USAGE"));
    }
}
