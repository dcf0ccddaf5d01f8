/*
 * Places one square ImageView child per drawable on a circle and sends taps to a single listener.
 * setItems rebuilds the children. onMeasure sizes the group from the smaller of its allowed width
 * and height, using four icon sizes when unconstrained, and gives each child exactly iconSize.
 * onLayout then spaces the children by equal angles around the centre. The listener is read when a
 * tap happens, so it may be set before or after setItems.
 */
package net.jallarex.health.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Icons set evenly on a circle, the first at the top, going clockwise. A tap on an icon reports
 * its item view, whose position is the icon's index in setItems.
 */
public class CircleMenu extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(ItemView v);
    }

    /** One icon of the menu. */
    public static class ItemView extends ImageView {
        private final int position;

        public ItemView(Context context, int position) {
            super(context);
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    private int iconSize;
    private boolean rotating = true;
    private OnItemClickListener listener;

    public CircleMenu(Context context) {
        this(context, null);
    }

    public CircleMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp converted to pixels; at density 2 this is 96 px.
        iconSize = (int) (48 * getResources().getDisplayMetrics().density);
    }

    public void setRotating(boolean rotating) {
        this.rotating = rotating;
    }

    /** The icons' size in dp. */
    public void setIconSize(int dp) {
        iconSize = (int) (dp * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    public void setItems(int[] drawables) {
        // The old icons are dropped first, so a second call replaces the menu rather than
        // appending to it; an empty array leaves no children.
        removeAllViews();
        for (int i = 0; i < drawables.length; i++) {
            final ItemView item = new ItemView(getContext(), i);
            item.setImageResource(drawables[i]);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            addView(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY, and the 4*iconSize
        // fallback only for UNSPECIFIED; taking the smaller side keeps the circle inside a square.
        int size = Math.min(getDefaultSize(iconSize * 4, widthMeasureSpec), getDefaultSize(iconSize * 4, heightMeasureSpec));
        int spec = MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Under an EXACTLY spec the spec size wins here, so the view itself can end up non-square
        // while the circle still fits the shorter side.
        setMeasuredDimension(getDefaultSize(size, widthMeasureSpec), getDefaultSize(size, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        float cx = (r - l) / 2f;
        float cy = (b - t) / 2f;
        // The radius is cut by half an icon so each icon stays inside the bounds; a 400x400 px
        // view with 96 px icons gives a radius of 200-48=152.
        float radius = Math.min(cx, cy) - iconSize / 2f;
        for (int i = 0; i < count; i++) {
            // The angle starts at -π/2, which is the top, and grows clockwise because screen y
            // points down. With 4 items the icons land at top, right, bottom and left. With no
            // children the loop never runs, so count is never used as a zero divisor.
            double angle = -Math.PI / 2 + 2 * Math.PI * i / count;
            int x = (int) (cx + radius * Math.cos(angle) - iconSize / 2f);
            int y = (int) (cy + radius * Math.sin(angle) - iconSize / 2f);
            getChildAt(i).layout(x, y, x + iconSize, y + iconSize);
        }
    }
}
