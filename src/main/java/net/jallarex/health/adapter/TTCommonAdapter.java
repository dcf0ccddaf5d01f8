/*
 * Generic list adapter that turns a List of items into rows built from one layout resource. For
 * each row, getView gets a TTViewHolder for that position, passes it with the item to the
 * subclass's convert, and returns the holder's view.
 */
package net.jallarex.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class TTCommonAdapter<T> extends BaseAdapter{
	protected LayoutInflater mInflater;
	protected Context mContext;
	protected List<T> mDatas;
	protected final int mItemLayoutId;

	public TTCommonAdapter(Context context, List<T> lstDatas, int itemLayoutId) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mDatas = lstDatas;
		mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int arg0) {
		return mDatas.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final TTViewHolder viewHolder = getViewHolder(position, convertView, parent);
		convert(viewHolder, getItem(position));

		return viewHolder.getConvertView();

	}

	/**
	 * Subclasses fill the holder's views from the item here; getView calls it once for each row it
	 * builds.
	 */
	public abstract void convert(TTViewHolder helper, T item);

	private TTViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
		return TTViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
	}



}
