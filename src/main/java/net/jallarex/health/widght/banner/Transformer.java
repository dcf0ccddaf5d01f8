/*
 * Holds page transformers as Class values that Banner instantiates by reflection. The one shown,
 * DefaultTransformer, resets each page's offset and opacity and so leaves the pager's ordinary
 * slide.
 */
package net.jallarex.health.widght.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change animations for Banner.setBannerAnimation.
 */
public class Transformer {

    /** The plain sideways slide. */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(0);
            page.setAlpha(1);
        }
    }
}
