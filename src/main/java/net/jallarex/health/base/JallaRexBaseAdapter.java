/*
 * Base list adapter that pairs each row view with a holder of type T and leaves row binding to
 * subclasses. getView creates or reuses the holder and sets the shared position and viewHolder
 * fields. It then calls showData, which reads those fields to fill the row for the item of type E
 * at that position.
 */
package net.jallarex.health.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Introduction: 万能适配器基类
 */
public abstract class JallaRexBaseAdapter<T,E> extends BaseAdapter {

    /**
     * Set just before each showData call; subclasses must read it there, since the next getView
     * overwrites it.
     */
    protected int position;
    protected List<E> mData;
    protected Context mContext;
    protected LayoutInflater mInflate;
    protected T viewHolder;
    private static final String TAG = JallaRexBaseAdapter.class.getSimpleName();

    public JallaRexBaseAdapter(List<E> mData, Context mContext) {
        this.mContext = mContext;
        this.mData = mData;
        mInflate = LayoutInflater.from(mContext);
    }

    protected abstract T getViewHolder();
    protected abstract View initView(View convertView);
    protected abstract void showData();

    public List<E> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public E getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the list positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder = null;
        this.position = position;
        if (convertView == null) {
            viewHolder = getViewHolder();
            // initView receives null here and must return the new row view, because the holder is
            // attached as its tag right after.
            convertView = initView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (T) convertView.getTag();
        }
        showData();
        return convertView;
    }
}
