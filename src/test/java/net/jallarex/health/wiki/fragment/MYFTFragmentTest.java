package net.jallarex.health.wiki.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.wiki.MYFTMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import static net.jallarex.health.wiki.WikiViews.row;
import static net.jallarex.health.wiki.WikiViews.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MYFTFragmentTest extends AppTest {

    @Test
    public void interviewsListTheVideosAndADoctorsMoreOpensAllOfHisVideos() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MYFTFragment fragment = new MYFTFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView videos = (ListView) fragment.getView().findViewById(R.id.can_content_view);
        awaitMain(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 6);

        // "more" shows for a doctor with more than one video
        assertEquals(View.GONE, row(videos, "糖尿病饮食误区").findViewById(R.id.item_wiki_myft_more).getVisibility());
        View interview = row(videos, "名医谈胰岛素的使用");
        interview.findViewById(R.id.item_wiki_myft_more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MYFTMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("D1", more.getStringExtra("id"));

        MYFTMoreActivity doctor = Robolectric.buildActivity(MYFTMoreActivity.class, more).setup().get();
        assertEquals("王医生视频集锦", ((TextView) doctor.findViewById(R.id.tv_title)).getText().toString());
        ListView his = (ListView) doctor.findViewById(R.id.myft_more_lv);
        GridView others = (GridView) doctor.findViewById(R.id.myft_more_gv);
        // his three videos (and the "加载更多" footer), and the other doctors' three (a page holds four)
        awaitMain(() -> his.getAdapter().getCount() == 4 && others.getAdapter().getCount() == 3);
        assertEquals(new HashSet<>(Arrays.asList("名医谈胰岛素的使用", "血糖监测的要点", "低血糖怎么办")),
                new HashSet<>(texts(his, R.id.item_myft_more_title)));
    }
}
