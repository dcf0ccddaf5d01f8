/*
 * Tests wiki search from query to result. WikiSearchStartActivity stores each query in a history
 * kept by DbUtils and starts WikiSearchActivity with search_text. The result screen lists
 * articles, videos and drugs from the backend's queryBaike call, colours each keyword hit and
 * sends drug taps to DrugDetailActivity. search() builds the result screen and waits for its first
 * rows, and hits() reads the coloured ranges of a title. Some tests replace the queryBaike reply
 * through backend.rpc to cover an error and a result with no type.
 */
package net.jallarex.health.wiki;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import backend.Reply;
import com.canyinghao.canrefresh.CanRefreshLayout;

import net.jallarex.health.R;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Reply;

import static net.jallarex.health.wiki.WikiViews.row;
import static net.jallarex.health.wiki.WikiViews.text;
import static net.jallarex.health.wiki.WikiViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WikiSearchActivityTest extends AppTest {

    /**
     * Returns only once the list has at least one item, so callers can look rows up right away.
     */
    private WikiSearchActivity search(String keyword) throws InterruptedException {
        Intent intent = new Intent(context, WikiSearchActivity.class).putExtra("search_text", keyword);
        WikiSearchActivity results = Robolectric.buildActivity(WikiSearchActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) results.findViewById(R.id.can_content_view);
        awaitMain(() -> list.getAdapter().getItemCount() > 0);
        return results;
    }

    /** The [start, end) ranges of a title coloured as a keyword hit. */
    private static List<String> hits(TextView title) {
        List<String> out = new ArrayList<>();
        Spanned text = (Spanned) title.getText();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            // Only spans of exactly #40A5F3 count. For example, 胰岛素 starts at index 2 of 门冬胰岛素注射液
            // and is three characters long, giving "2-5".
            if (span.getForegroundColor() == Color.parseColor("#40A5F3")) {
                out.add(text.getSpanStart(span) + "-" + text.getSpanEnd(span));
            }
        }
        return out;
    }

    @Test
    public void aSearchIsKeptInTheHistoryAndShowsArticlesVideosAndDrugs() throws Exception {
        DbUtils.init(context); // as StartActivity does when the program starts
        WikiSearchStartActivity start = Robolectric.buildActivity(WikiSearchStartActivity.class).setup().get();
        EditText box = (EditText) start.findViewById(R.id.wiki_search_hint);
        box.setText("胰岛素");
        // The search action saves the query and starts the result screen with it as search_text.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals("胰岛素", intent.getStringExtra("search_text"));
        // A fresh start screen shows the query again, so the history is read back from storage.
        WikiSearchStartActivity again = Robolectric.buildActivity(WikiSearchStartActivity.class).setup().get();
        assertNotNull(text(again.findViewById(R.id.wiki_search_rv), "胰岛素"));

        WikiSearchActivity results = search("胰岛素");
        RecyclerView list = (RecyclerView) results.findViewById(R.id.can_content_view);
        // Four results of different kinds, each found by title, with the drug row's keyword
        // coloured.
        assertEquals(4, list.getAdapter().getItemCount());
        row(list, "胰岛素注射部位");
        row(list, "名医谈胰岛素的使用");
        row(list, "甘精胰岛素注射液");
        View drug = row(list, "门冬胰岛素注射液");
        assertEquals(Arrays.asList("2-5"), hits((TextView) drug.findViewById(R.id.title)));

        // A drug row opens DrugDetailActivity with both the drug's id and its name.
        drug.performClick();
        Intent detail = shadowOf(results).getNextStartedActivity();
        assertEquals(DrugDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("511", detail.getStringExtra("id"));
        assertEquals("门冬胰岛素注射液", detail.getStringExtra("name"));
    }

    @Test
    public void theNewestSearchHeadsTheHistoryAndTheLastTenShowWhenTheScreenOpensAgain() throws Exception {
        DbUtils.init(context); // as StartActivity does when the program starts
        WikiSearchStartActivity start = Robolectric.buildActivity(WikiSearchStartActivity.class).setup().get();
        // Clearing first leaves only this test's eleven searches in the history.
        start.findViewById(R.id.wiki_search_clear).performClick();
        EditText box = (EditText) start.findViewById(R.id.wiki_search_hint);
        // Eleven searches, one more than the screen keeps.
        for (int i = 1; i <= 11; i++) {
            box.setText("血糖" + i);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        assertEquals("血糖11", texts((RecyclerView) start.findViewById(R.id.wiki_search_rv), R.id.item_wiki_search_title).get(0));

        WikiSearchStartActivity again = Robolectric.buildActivity(WikiSearchStartActivity.class).setup().get();
        List<String> history = texts((RecyclerView) again.findViewById(R.id.wiki_search_rv), R.id.item_wiki_search_title);
        // Newest first, and the oldest search, 血糖1, is dropped to keep ten.
        assertEquals(Arrays.asList("血糖11", "血糖10", "血糖9", "血糖8", "血糖7", "血糖6", "血糖5", "血糖4", "血糖3", "血糖2"), history);
    }

    @Test
    public void aRefreshTheServerRefusesLeavesNoStaleRowsOnScreen() throws Exception {
        WikiSearchActivity results = search("胰岛素");
        RecyclerView list = (RecyclerView) results.findViewById(R.id.can_content_view);
        row(list, "胰岛素注射部位");

        // queryBaike now answers with an error. The toast count is taken before the refresh so the
        // wait below sees a new toast.
        backend.rpc("queryBaike", call -> Reply.error("搜索暂不可用"));
        int toasts = ShadowToast.shownToastCount();
        ((CanRefreshLayout) results.findViewById(R.id.refersh_layout)).autoRefresh();
        awaitMain(() -> ShadowToast.shownToastCount() > toasts);

        // The emptied list is what the screen shows: no old row is left to tap.
        WikiViews.layout(list);
        // After layout the list has no children, so the old rows were removed, not just hidden.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void everyOccurrenceOfTheKeywordIsHighlighted() throws Exception {
        RecyclerView list = (RecyclerView) search("控糖").findViewById(R.id.can_content_view);
        // 控糖 occurs at index 0 and again at 7, two characters each, so both "0-2" and "7-9" must
        // be coloured.
        assertEquals(Arrays.asList("0-2", "7-9"), hits((TextView) row(list, "控糖运动，运动控糖").findViewById(R.id.title)));
    }

    @Test
    public void aResultThatComesWithoutATypeIsListedAsAnArticleAndATapOpensNothing() throws Exception {
        Map<String, Object> hit = new LinkedHashMap<>();
        hit.put("ID", "130");
        hit.put("TITLE", "胰岛素的保存");
        hit.put("CREATTIME", "2017-05-20");
        hit.put("URL", "http://www.health-api.example/h5/news/130");
        // The reply row has no type field; it must still be listed as an article with its date,
        // and tapping it starts nothing.
        backend.rpc("queryBaike", call -> Reply.ok().table(Collections.singletonList(Collections.singletonList(hit))));

        WikiSearchActivity results = search("胰岛素");
        View article = row((RecyclerView) results.findViewById(R.id.can_content_view), "胰岛素的保存");
        assertEquals("2017-05-20", ((TextView) article.findViewById(R.id.date)).getText().toString());
        article.performClick();
        assertNull(shadowOf(results).getNextStartedActivity());
    }
}
