/*
 * Holds a list of items and builds a tag view for each one on request. notifyDataChanged forwards
 * to the single listener that a layout registers, and that layout then rebuilds its tags.
 */
package net.jallarex.health.widght.flowlayout;

import android.view.View;

import java.util.List;

/**
 * 标签数据适配器，数据变化后调用 notifyDataChanged 重新生成标签
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    /**
     * Package-private, so only a layout in this package can register; a new registration replaces
     * the previous one.
     */
    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
