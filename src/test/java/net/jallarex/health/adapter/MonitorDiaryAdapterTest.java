/*
 * Checks that the diary adapter shows every reading of a day in that day's row. It builds one day
 * holding three readings of different types and puts the adapter on a ListView. It then lays the
 * list out and counts the cells in the first row's grid.
 */
package net.jallarex.health.adapter;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

import net.jallarex.health.entity.Blood;
import net.jallarex.health.entity.BloodMonth;
import net.jallarex.health.wiki.WikiViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MonitorDiaryAdapterTest {

    @Test
    public void aDayWithThreeValuesShowsAllThreeInItsRow() {
        BloodMonth day = new BloodMonth();
        day.day = "05";
        day.list = new ArrayList<>();
        // The three readings differ only in type, so a count of three shows that no type is
        // dropped or merged into another.
        for (String type : new String[]{"0", "1", "2"}) {
            Blood b = new Blood();
            b.type = type;
            b.value = "6.1";
            day.list.add(b);
        }
        ListView diary = new ListView(RuntimeEnvironment.getApplication());
        diary.setAdapter(new MonitorDiaryAdapter(diary.getContext(), Collections.singletonList(day), "2024-03"));
        // A ListView creates its row views only during layout, so without this pass getChildAt(0)
        // would have nothing to return.
        WikiViews.layout(diary);
        // The grid is taken as the second child of the first row's view group, so this cast breaks
        // if the row layout is reordered.
        GridView values = (GridView) ((ViewGroup) diary.getChildAt(0)).getChildAt(1);
        assertEquals(3, values.getChildCount());
    }
}
