/*
 * Reports RecyclerView scrolling to up to two listeners: the movement deltas go to a direction
 * listener, and whether the list can no longer scroll down or up goes to a position listener.
 */
package net.jallarex.health.wiki;

import android.support.v7.widget.RecyclerView;

/**
 * Tells where a RecyclerView has scrolled to (top, bottom, in between) and in which direction.
 */
public class RecycleVIewScrollHelper extends RecyclerView.OnScrollListener {
    private OnScrollPositionChangedListener positionListener;
    private OnScrollDirectionChangedListener directionListener;

    public RecycleVIewScrollHelper(OnScrollPositionChangedListener listener) {
        this.positionListener = listener;
    }

    public void setScrollDirectionChangedListener(OnScrollDirectionChangedListener listener) {
        this.directionListener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Zero deltas, which RecyclerView also sends after a layout, are not passed on.
        if (directionListener != null && (dx != 0 || dy != 0)) {
            directionListener.onScrollDirectionChanged(dx, dy);
        }
        if (positionListener == null) {
            return;
        }
        boolean arrivedTop = !recyclerView.canScrollVertically(-1);
        boolean arrivedBottom = !recyclerView.canScrollVertically(1);
        // Bottom is checked first, so a list too short to scroll reports bottom, not top.
        if (arrivedBottom) {
            positionListener.onScrollToBottom();
        } else if (arrivedTop) {
            positionListener.onScrollToTop();
        } else {
            // Only reached when neither end is hit, so both flags are always false here.
            positionListener.onScrollToUnknown(arrivedTop, arrivedBottom);
        }
    }

    public interface OnScrollPositionChangedListener {
        void onScrollToBottom();

        void onScrollToTop();

        void onScrollToUnknown(boolean arrivedTop, boolean arrivedBottom);
    }

    public interface OnScrollDirectionChangedListener {
        void onScrollDirectionChanged(int dx, int dy);
    }
}
