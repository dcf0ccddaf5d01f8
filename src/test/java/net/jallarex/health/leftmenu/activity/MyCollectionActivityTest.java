/*
 * Checks the collection screen: a doctor and an article seeded as collects rows for the signed-in
 * account appear on the pager's first and second page, and tapping the article's collect control
 * removes it both from the list and from the backend store.
 */
package net.jallarex.health.leftmenu.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest extends AppTest {

    /**
     * Inserts one collects row; the type decides which page shows it, type 3 on page 0 and type 0
     * on page 1 in this test.
     */
    private void collect(Object account, String pid, String type) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ACCOUNT", account);
        row.put("PID", pid);
        row.put("TYPE", type);
        backend.store.insert("collects", row);
    }

    /**
     * Assumes the pager's children are in page order, so child 0 is the first page.
     */
    private static RecyclerView list(ViewPager pager, int page) {
        return pager.getChildAt(page).findViewById(R.id.can_content_view);
    }

    @Test
    public void seeCollectedDoctorsAndArticlesAndRemoveOne() throws Exception {
        Object account = signIn("13200000001", "secret12").get("ACCOUNT");
        collect(account, "31", "3");
        collect(account, "101", "0");
        MyCollectionActivity a = Robolectric.setupActivity(MyCollectionActivity.class);
        ViewPager pager = a.findViewById(R.id.collection_pager);
        // Waits until both pages exist and each has laid out its single row, because the pages
        // load separately.
        awaitMain(() -> pager.getChildCount() >= 2 && list(pager, 0).getChildCount() == 1 && list(pager, 1).getChildCount() == 1);

        assertEquals("陈医生", ((TextView) list(pager, 0).getChildAt(0).findViewById(R.id.name)).getText().toString());
        View article = list(pager, 1).getChildAt(0);
        assertEquals("糖尿病人怎样吃早餐", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());

        article.findViewById(R.id.ll_collection_num).performClick();
        awaitMain(() -> list(pager, 1).getAdapter().getItemCount() == 0);

        // The article's row is gone from the backend for this account, not just from the list.
        assertTrue(backend.store.where("collects", "ACCOUNT", account).stream().noneMatch(r -> "101".equals(r.get("PID"))));
    }
}
