/*
 * Rebuilds every tag view from its adapter and connects each tag's clicks to one shared listener.
 * setAdapter registers this layout as the adapter's data listener and builds right away. Each
 * later notifyDataChanged on that adapter repeats the full rebuild through onChanged.
 */
package net.jallarex.health.widght.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局：由 TagAdapter 生成标签，点击和长按回调 OnTagClickListener
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);

        boolean onTagLongClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The adapter must be non-null. Registering here replaces any other layout that was
        // listening to the same adapter.
        mTagAdapter.setOnDataChangedListener(this);
        onChanged();
    }

    @Override
    public void onChanged() {
        // Each rebuild throws away all views and asks the adapter for new ones, so any state held
        // in old tag views is lost.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            // The position is captured per tag so each handler reports its own index.
            final int position = i;
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        // The click listener's boolean result is not used.
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            tagView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long click counts as handled only when a listener exists and returns true;
                    // otherwise the event carries on unhandled.
                    return mOnTagClickListener != null
                            && mOnTagClickListener.onTagLongClick(tagView, position, TagFlowLayout.this);
                }
            });
            addView(tagView);
        }
    }
}
