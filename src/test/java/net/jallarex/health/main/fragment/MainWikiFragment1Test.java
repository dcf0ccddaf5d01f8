/*
 * A Robolectric test for the wiki tab hosted in a bare `FragmentActivity`. It checks the category
 * pages the server supplies and the recommendation page shown first, with its banner header and
 * four entries. Tapping the banner opens a `WebViewActivity` with the ad's URL, tapping an article
 * row opens `WikiDetailActivity` and raises the row's read count, and the right icon opens the
 * wiki search.
 */
package net.jallarex.health.main.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.http.model.NewsListBean;
import net.jallarex.health.record.activity.WebViewActivity;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.wiki.WikiDetailActivity;
import net.jallarex.health.wiki.WikiSearchStartActivity;
import net.jallarex.health.wiki.fragment.WikiRecomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static net.jallarex.health.wiki.WikiViews.first;
import static net.jallarex.health.wiki.WikiViews.layout;
import static net.jallarex.health.wiki.WikiViews.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainWikiFragment1Test extends AppTest {

    @Test
    public void wikiTabShowsTheServersCategoriesTheBannerAndTheRecommendedArticles() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainWikiFragment1 wiki = new MainWikiFragment1();
        // `commitNow` makes the fragment's view exist before `getView` is called below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, wiki).commitNow();

        ViewPager pager = (ViewPager) wiki.getView().findViewById(R.id.wiki_pager);
        // The pager gets its adapter only once the categories have arrived.
        awaitMain(() -> pager.getAdapter() != null);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("推荐", "诊疗常识", "名医访谈", "糖妈咪", "营养饮食", "运动调养", "新闻活动"), titles);

        // The first child fragment is expected to be the recommendation page.
        Fragment recom = wiki.getChildFragmentManager().getFragments().get(0);
        assertEquals(WikiRecomFragment.class, recom.getClass());
        // the banner header and the four recommended entries (three articles, one video)
        RecyclerView list = (RecyclerView) recom.getView().findViewById(R.id.can_content_view);
        awaitMain(() -> list.getAdapter().getItemCount() == 5);
        // `first` returns the first `ViewPager` found inside the banner view.
        ViewPager banner = first(recom.getView().findViewById(R.id.banner_wiki), ViewPager.class);
        awaitMain(() -> banner.getAdapter() != null);
        layout(banner);
        banner.getChildAt(0).performClick();
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://www.health-api.example/h5/news/101", ad.getStringExtra("URL"));
        // the ad's page and picture are there
        WebViewActivity adPage = Robolectric.buildActivity(WebViewActivity.class, ad).setup().get();
        assertTrue(get(((WebView) adPage.findViewById(R.id.webView)).getUrl()).contains("<h2>糖尿病人怎样吃早餐</h2>"));
        // `bannerAds` is private in `WikiRecomFragment`, so it is read by reflection as a list of
        // picture URLs.
        for (String picture : ReflectionHelpers.<List<String>>getField(recom, "bannerAds")) {
            assertTrue(picture, get(picture).startsWith("image/png"));
        }

        // `row` finds the list row showing that title. The banner ad and this row both lead to
        // article "101".
        View article = row(list, "糖尿病人怎样吃早餐");
        article.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WikiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", ((NewsListBean.ResultBean.OutTableBean) detail.getSerializableExtra("entity")).getID());
        WikiDetailActivity page = Robolectric.buildActivity(WikiDetailActivity.class, detail).setup().get();
        assertTrue(get(((WebView) page.findViewById(R.id.wiki_detail_webview)).getUrl()).contains("<h2>糖尿病人怎样吃早餐</h2>"));
        // the read count on the row goes up at once
        assertEquals("31", ((TextView) article.findViewById(R.id.item_wiki_more_read_num)).getText().toString());

        // The right icon in the tab's bar opens the search start screen.
        wiki.getView().findViewById(R.id.iv_right).performClick();
        assertEquals(WikiSearchStartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
