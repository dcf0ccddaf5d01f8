/*
 * Builds a Banner in a bare Activity with a stub image loader and checks its looping pager. With
 * three images the pager holds five pages: the last image copied in front and the first copied at
 * the end, starting on page 1. Clicking each page reports a position counted from 1, so a copy
 * reports the image it duplicates: pages 0 to 4 give 3, 1, 2, 3, 1.
 */
package net.jallarex.health.widght.banner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The fragments read entry position - 1 on a banner click: positions count from 1, loop copies included. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerTest {

    @Test
    public void clicksReportImagePositionsFromOneAcrossTheLoop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Banner banner = new Banner(activity);
        activity.setContentView(banner);
        final List<Object> shown = new ArrayList<>();
        final List<Integer> clicked = new ArrayList<>();
        banner.setImageLoader((context, path, imageView) -> shown.add(path));
        // Autoplay is off so the pager stays on page 1 while the assertions run.
        banner.isAutoPlay(false);
        banner.setOnBannerClickListener(clicked::add);
        banner.setImages(Arrays.asList("a", "b", "c")).start();

        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(Arrays.asList("c", "a", "b", "c", "a"), shown);
        assertEquals(1, pager.getCurrentItem());
        // instantiateItem returns each page's ImageView, so all five pages, loop copies included,
        // are clicked without scrolling.
        for (int page = 0; page < 5; page++) {
            ((ImageView) pager.getAdapter().instantiateItem(pager, page)).performClick();
        }
        assertEquals(Arrays.asList(3, 1, 2, 3, 1), clicked);
    }
}
