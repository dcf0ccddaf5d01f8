/*
 * Robolectric tests for the drug editor as it is opened for one row of a list. An oral drug needs
 * a name and a dose, a dose of 0 is refused and a dose of 1000 is saved as 999. Insulin needs a
 * dose at one time of day, saved in units under its own dose type. The drug picker pages through
 * every drug that matches the search. The result intent returns the changed list together with the
 * row's position.
 */
package net.jallarex.health.medicalrecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.http.new_model.DrugModel;
import net.jallarex.health.http.new_model.MedicalModel;
import net.jallarex.health.testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrugEditActivityTest extends AppTest {

    /** The editor as FirstTwActivity opens it for one row of its list. */
    DrugEditActivity edit(String name, int insulin) {
        // The insulin flag is set both on the drug and as the "insulin" extra.
        MedicalModel drug = new MedicalModel();
        drug.name = name;
        drug.is_insulin = insulin;
        ArrayList<MedicalModel> medicals = new ArrayList<>();
        medicals.add(drug);
        Intent intent = new Intent(context, DrugEditActivity.class).putExtra("medicals", medicals)
                .putExtra("position", 0).putExtra("insulin", insulin);
        return Robolectric.buildActivity(DrugEditActivity.class, intent).setup().get();
    }

    /**
     * A refused save must show the given toast and leave the result code at `RESULT_CANCELED`.
     */
    void save(DrugEditActivity edit, String toast) {
        edit.findViewById(R.id.img_right).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
    }

    @Test
    public void aDrugNeedsANameAndADoseOfOneTo999() {
        // A drug with an empty name is refused before its dose is checked.
        save(edit("", 0), "药物名称不能为空");
        DrugEditActivity oral = edit("二甲双胍", 0);
        // An empty dose is refused.
        save(oral, "药物剂量为1-999");
        ((EditText) oral.findViewById(R.id.item_drug_edit_et_value)).setText("0");
        save(oral, "药物剂量为1-999");
        ((EditText) oral.findViewById(R.id.item_drug_edit_et_value)).setText("1000");
        // 1000 is not refused: the test expects it to be saved as 999, the top of the range.
        oral.findViewById(R.id.img_right).performClick();
        MedicalModel saved = ((ArrayList<MedicalModel>) shadowOf(oral).getResultIntent().getSerializableExtra("medicals")).get(0);
        assertEquals(999, saved.dosage.value, 0);
        // An oral drug is saved with the "每次剂量" dose type.
        assertEquals("每次剂量", saved.dosage.type);
        assertEquals(0, shadowOf(oral).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void aDoseTypedOverTheSelectedDoseReplacesIt() {
        DrugEditActivity oral = edit("二甲双胍", 0);
        EditText dose = oral.findViewById(R.id.item_drug_edit_et_value);
        dose.setText("500");
        // Replacing the whole selected "500" with "2" leaves "2", so the saved dose must be 2 and
        // not a mix of old and new digits.
        dose.getText().replace(0, 3, "2");
        oral.findViewById(R.id.img_right).performClick();
        MedicalModel saved = ((ArrayList<MedicalModel>) shadowOf(oral).getResultIntent().getSerializableExtra("medicals")).get(0);
        assertEquals(2, saved.dosage.value, 0);
    }

    @Test
    public void theDrugPickerPagesThroughEveryDrugThatMatchesTheSearch() throws Exception {
        signIn("13800000003", "123456");
        // With 150 matching drugs stored, the list needs a second page, since the first one holds
        // 100.
        for (int i = 0; i < 150; i++) {
            Map<String, Object> drug = new LinkedHashMap<>();
            drug.put("name", "缓释片" + i);
            drug.put("insulin", 0);
            backend.store.insert("drugs", drug);
        }
        DrugEditActivity oral = edit("", 0);
        oral.findViewById(R.id.drug_edit_tv_drug_name).performClick();
        View content = shadowOf(oral.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView found = content.findViewById(R.id.pop_drag_rv);
        // `rows` is the adapter's own data list, so the waits below see it change as pages arrive.
        List<DrugModel> rows = ((BaseQuickAdapter) found.getAdapter()).getData();
        awaitMain(() -> rows.size() == 100);
        ((EditText) content.findViewById(R.id.pop_drag_search)).setText("缓释");
        // After the search text changes, the test waits until the first page holds 100 rows again
        // and its first row matches the search.
        awaitMain(() -> rows.size() == 100 && rows.get(0).getName().startsWith("缓释"));
        // Scrolling to the last row and laying out the popup makes the end of the list visible.
        found.scrollToPosition(found.getAdapter().getItemCount() - 1);
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        // the list asks for the next page half a second after its end shows
        shadowOf(Looper.getMainLooper()).idle();
        // 600 ms passes the half-second delay before the next page is requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        awaitMain(() -> rows.size() >= 150);
        // Exactly 150 rows are expected: 100 from the first page and 50 from the second, with no
        // repeats.
        assertEquals(150, rows.size());
        for (DrugModel drug : rows) {
            assertTrue(drug.getName(), drug.getName().startsWith("缓释片"));
        }
    }

    @Test
    public void insulinNeedsOneDoseOfTheDayAndIsSavedInUnits() {
        DrugEditActivity insulin = edit("门冬胰岛素", 1);
        // Insulin with no dose at any time of day is refused with "药物剂量不能为空".
        save(insulin, "药物剂量不能为空");
        ((EditText) insulin.findViewById(R.id.item_insulin_edit_add_et_four)).setText("6");
        insulin.findViewById(R.id.img_right).performClick();
        MedicalModel saved = ((ArrayList<MedicalModel>) shadowOf(insulin).getResultIntent().getSerializableExtra("medicals")).get(0);
        // The "four" field is expected to hold the dose before sleep.
        assertEquals(6, saved.dosage.values.before_sleep, 0);
        assertEquals("u", saved.dosage.unit);
        assertEquals("分次剂量", saved.dosage.type);
        // An insulin dose is kept per time of day, so the single `value` stays null.
        assertNull(saved.dosage.value);
    }
}
