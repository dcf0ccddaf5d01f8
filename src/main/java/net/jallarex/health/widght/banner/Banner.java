/*
 * Shows a list of images in a ViewPager that wraps around, with one dot per image and an optional
 * timer that advances the page. With count > 1, start() builds count + 2 pages: page 0 copies the
 * last image and page count + 1 copies the first. It opens on page 1, and once scrolling stops the
 * page listener jumps without animation from a copy to its real page. The setters only store
 * values and start() reads them, so they must come first. Start, attach and touch-up clear any
 * pending task before posting it again.
 */
package net.jallarex.health.widght.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.widght.banner.listener.OnBannerClickListener;
import net.jallarex.health.widght.banner.loader.ImageLoader;

/**
 * A looping image pager with a row of dots. setImages() then start() shows the images through the
 * ImageLoader; with more than one image the pages loop (a copy of the last page before the first
 * and of the first after the last) and, unless isAutoPlay(false), turn every few seconds. Clicks
 * report the image's position counted from 1. setIndicatorGravity: 5 left, 6 centre, 7 right.
 */
public class Banner extends FrameLayout {

    private static final int DELAY_TIME = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<Object> imageUrls = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerClickListener listener;
    private boolean isAutoPlay = true;
    /**
     * Number of real images; there are count + 2 pages when count > 1.
     */
    private int count;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && isAutoPlay) {
                // Advances one page: from page 3 of count 3 it goes to 4, the copy of the first
                // image, and the idle jump then lands on page 1. The modulo sends a current page
                // of count + 1 back to page 1.
                viewPager.setCurrentItem(viewPager.getCurrentItem() % (count + 1) + 1);
                // Reposting from inside the task keeps the timer going; it stops by itself once
                // autoplay is off or there are fewer than two images.
                postDelayed(task, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(10);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        indicator.setGravity(Gravity.CENTER);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Dots are indexed by real image, so a copy page lights the dot of the image it
                // shows.
                selectDot(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // from a copy page at either end, jump to the real page it shows
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        viewPager.setCurrentItem(count, false);
                    } else if (current == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        // The items are copied into the banner's own list, so later edits to the caller's list
        // only count after another setImages.
        this.imageUrls.addAll(imageUrls);
        this.count = imageUrls.size();
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    /**
     * Any value other than 5 or 7 centres the dots.
     */
    public Banner setIndicatorGravity(int type) {
        switch (type) {
            case 5:
                indicator.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case 7:
                indicator.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            default:
                indicator.setGravity(Gravity.CENTER);
                break;
        }
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // newInstance needs a public no-argument constructor; the true argument makes the
            // pager draw pages in reverse order.
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            // a transformer that cannot be made leaves the plain slide
        }
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the pages and dots from the images set; call it last. */
    public Banner start() {
        // Clears the timer from an earlier start so two timers are not running at once.
        removeCallbacks(task);
        final List<ImageView> pages = new ArrayList<>();
        // Loop bound: count 3 builds pages 0..4, count 1 builds the single page 0, and count 0
        // builds none.
        for (int i = 0; i <= (count > 1 ? count + 1 : count - 1); i++) {
            // real is the image a page shows: with count 3, pages 0..4 show images 2, 0, 1, 2, 0.
            final int real = count > 1 ? toRealPosition(i) : i;
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), imageUrls.get(real), page);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Counted from 1, so page 0 with count 3 reports 3.
                        listener.OnBannerClick(real + 1);
                    }
                }
            });
            pages.add(page);
        }
        indicator.removeAllViews();
        dots.clear();
        // A single image gets no dots.
        for (int i = 0; count > 1 && i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = params.rightMargin = dp(3);
            indicator.addView(dot, params);
            dots.add(dot);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is its own key, because instantiateItem returns the view it adds.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (count > 1) {
            // Page 1 is the first real image; page 0 is the copy of the last.
            viewPager.setCurrentItem(1, false);
        }
        // Lights the first dot to match page 1; with no dots nothing happens.
        selectDot(0);
        if (isAutoPlay) {
            // With one image or none, the task runs once, finds count <= 1 and does not repost.
            postDelayed(task, DELAY_TIME);
        }
        return this;
    }

    private int toRealPosition(int position) {
        if (count <= 1) {
            return 0;
        }
        // Page 1 maps to image 0. For page 0 the negative remainder wraps: (0 - 1) % 3 = -1
        // becomes 2.
        int real = (position - 1) % count;
        return real < 0 ? real + count : real;
    }

    private void selectDot(int real) {
        for (int i = 0; i < dots.size(); i++) {
            // Each call makes a new oval for every dot, white for the current image and the second
            // colour for the rest.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == real ? Color.WHITE : Color.parseColor("#88FFFFFF"));
            dots.get(i).setBackground(shape);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch pauses autoplay: the timer is cleared on press and restarted with a full delay on
        // release or cancel, so it does not turn the page while a finger is down.
        if (isAutoPlay && count > 1) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(task);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(task);
                postDelayed(task, DELAY_TIME);
            }
        }
        // The event is always passed on, so the pager still handles swipes and clicks.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(task);
        // The timer restarts only once start() has set an adapter.
        if (isAutoPlay && count > 1 && viewPager.getAdapter() != null) {
            postDelayed(task, DELAY_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so a pending task does not run for a view that is off screen.
        removeCallbacks(task);
        super.onDetachedFromWindow();
    }
}
