package net.jallarex.health.widght.banner.listener;

/**
 * Told which banner page was clicked; positions start at 1.
 */
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
