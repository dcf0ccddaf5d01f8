/*
 * Walks the drug lookup screen, which has a group list and a detail list. Selecting a group
 * reloads the detail list and marks that group in the checked colour, while the others stay dark
 * grey. Tapping a drug tag in a detail row starts DrugDetailActivity with the drug's id, and that
 * screen then loads its pictures. WikiViews' row and text helpers find views by their text.
 */
package net.jallarex.health.wiki;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static net.jallarex.health.wiki.WikiViews.row;
import static net.jallarex.health.wiki.WikiViews.text;
import static net.jallarex.health.wiki.WikiViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrugActivityTest extends AppTest {

    @Test
    public void drugsAreLookedUpByGroupAndADrugShowsItsPictures() throws Exception {
        DrugActivity drugs = Robolectric.buildActivity(DrugActivity.class).setup().get();
        RecyclerView groups = (RecyclerView) drugs.findViewById(R.id.drug_one_rv);
        RecyclerView details = (RecyclerView) drugs.findViewById(R.id.drug_two_rv);
        // Two groups load, and the first group's items (双胍类, 磺脲类) are shown before any tap.
        awaitMain(() -> groups.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("双胍类", "磺脲类"), texts(details, R.id.item_drug_two_title));

        row(groups, "胰岛素").performClick();
        assertEquals(Arrays.asList("速效", "长效"), texts(details, R.id.item_drug_two_title));
        // The selected group shows 0xFF40A5F3 and the unselected one 0xFF333333, so the colour
        // follows the selection.
        assertEquals(0xFF40A5F3, text(row(groups, "胰岛素"), "胰岛素").getCurrentTextColor());
        assertEquals(0xFF333333, text(row(groups, "口服降糖药"), "口服降糖药").getCurrentTextColor());

        // The drug tag is looked up inside the 速效 row, since a detail row holds several drugs.
        text(row(details, "速效"), "门冬胰岛素注射液").performClick();
        Intent intent = shadowOf(drugs).getNextStartedActivity();
        assertEquals(DrugDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("511", intent.getStringExtra("id"));
        // the drug's tag shows checked
        assertEquals(0xFF40A5F3, text(row(details, "速效"), "门冬胰岛素注射液").getCurrentTextColor());

        // Built from the started intent so the id 511 reaches the detail screen, which must show
        // the name and two pictures.
        DrugDetailActivity detail = Robolectric.buildActivity(DrugDetailActivity.class, intent).setup().get();
        assertEquals("门冬胰岛素注射液", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView pictures = (RecyclerView) detail.findViewById(R.id.drug_detail_rv);
        awaitMain(() -> pictures.getAdapter().getItemCount() == 2);
        assertNotNull(text(row(pictures, "门冬胰岛素注射液说明书"), "门冬胰岛素注射液说明书"));
    }
}
