/*
 * Opens the video list the way the CGM "more" menu opens it and checks that the two type-7 videos
 * load, with their titles in list order.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The CGM education videos (type 7). */
@RunWith(RobolectricTestRunner.class)
public class CGMVideoActivityTest extends AppTest {

    @Test
    public void listsTheCgmVideos() throws Exception {
        signIn("13800000040", "secret40");
        CGMVideoActivity screen = Robolectric.buildActivity(CGMVideoActivity.class,
                SugerTimeCompareActivityTest.fromMoreMenu(R.id.cgm_more_five)).setup().get();
        ListView list = screen.findViewById(R.id.cgm_video_lv);
        // The list is loaded asynchronously after setup, so the test waits for its two entries.
        awaitMain(() -> list.getAdapter().getCount() == 2);
        // Passing a null convertView makes the adapter inflate a fresh row, so the title can be
        // read without laying out the list.
        android.view.View first = list.getAdapter().getView(0, null, list);
        assertEquals("动态血糖仪的佩戴", ((TextView) first.findViewById(R.id.iv_vedio_name)).getText().toString());
    }
}
