/*
 * Puts an optional header row at adapter position 0 in front of the rows the subclass supplies,
 * shifting every other position by one while a header is set. getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder all branch on whether header is non-null.
 * setParallaxHeader does not call notifyDataSetChanged, so rows already shown are not renumbered
 * by it. Each bound row gets a click listener that reports the header-free index.
 */
package net.jallarex.health.widght.ParallaxRecycleView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter with a header row above the items that scrolls at half speed. Subclasses
 * create and bind the item rows; item positions passed to them and to the click event do not
 * count the header.
 */
public abstract class ParallaxRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 2;
    private static final int VIEW_TYPE_NORMAL = 1;

    public interface OnClickEvent {
        void onClick(View view, int realPosition);
    }

    private List<T> data;
    private View header;
    private OnClickEvent onClickEvent;

    public ParallaxRecyclerAdapter(List<T> data) {
        this.data = data;
    }

    public abstract void onBindViewHolderImpl(RecyclerView.ViewHolder holder, ParallaxRecyclerAdapter<T> adapter, int i);

    public abstract RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup viewGroup, ParallaxRecyclerAdapter<T> adapter, int i);

    public abstract int getItemCountImpl(ParallaxRecyclerAdapter<T> adapter);

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnClickEvent(OnClickEvent onClickEvent) {
        this.onClickEvent = onClickEvent;
    }

    public void setParallaxHeader(View header, RecyclerView view) {
        this.header = header;
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Skips the header while it is not attached to any parent.
                if (ParallaxRecyclerAdapter.this.header != null && ParallaxRecyclerAdapter.this.header.getParent() != null) {
                    // The header's top goes negative as it scrolls up, and shifting it back by
                    // half of that makes it move at half speed; a top of -200 gives a translationY
                    // of 100.
                    ParallaxRecyclerAdapter.this.header.setTranslationY(-ParallaxRecyclerAdapter.this.header.getTop() / 2f);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With no header every row is NORMAL and positions pass through unchanged.
        return header != null && position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // A View can have only one parent, so the header is detached from any earlier one
            // before it is wrapped; adding it to the list while it still has a parent would throw.
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        // The subclass receives the view type as i, and here that is always VIEW_TYPE_NORMAL.
        return onCreateViewHolderImpl(parent, this, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            return;
        }
        // With a header, adapter position 3 binds subclass index 2. The click listener captures
        // this value, so it reports the index from bind time.
        final int real = header != null ? position - 1 : position;
        onBindViewHolderImpl(holder, this, real);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickEvent != null) {
                    onClickEvent.onClick(v, real);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The subclass counts only its own rows, so one more is added for the header.
        return getItemCountImpl(this) + (header != null ? 1 : 0);
    }
}
