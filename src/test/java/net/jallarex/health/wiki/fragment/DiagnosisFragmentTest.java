/*
 * Checks the diabetes-knowledge tab in a bare FragmentActivity: it attaches the fragment, waits
 * for the expandable list's adapter, and checks the five groups, that the first group starts
 * expanded and that the article rows are shown. It then clicks one article and reads the Intent
 * that Robolectric recorded, to confirm the detail screen opens with that article.
 */
package net.jallarex.health.wiki.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;

import net.jallarex.health.R;
import net.jallarex.health.http.model.NewsListBean;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.wiki.WikiDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static net.jallarex.health.wiki.WikiViews.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiagnosisFragmentTest extends AppTest {

    @Test
    public void theFiveKnowledgeGroupsShowTheirArticlesAndOneOpens() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiagnosisFragment fragment = new DiagnosisFragment();
        // commitNow attaches the fragment at once, so getView() on the next line already returns
        // the inflated layout.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ExpandableListView groups = (ExpandableListView) fragment.getView().findViewById(R.id.elv_diagnosis);
        awaitMain(() -> groups.getExpandableListAdapter() != null);

        assertEquals(5, groups.getExpandableListAdapter().getGroupCount());
        assertTrue(groups.isGroupExpanded(0));
        // row() lays the list out tall enough to create its rows and throws an AssertionError when
        // no row shows the text, so these calls are assertions too.
        row(groups, "诊断糖尿病");
        row(groups, "并发症防与治");
        View article = row(groups, "糖化血红蛋白是什么");

        groups.performItemClick(article, groups.getPositionForView(article), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WikiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("糖化血红蛋白是什么",
                ((NewsListBean.ResultBean.OutTableBean) detail.getSerializableExtra("entity")).getTITLE());
    }
}
