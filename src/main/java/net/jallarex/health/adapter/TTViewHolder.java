/*
 * Row holder: get inflates the layout and creates a holder only when there is no convertView;
 * otherwise it returns the holder stored earlier in that view's tag.
 */
package net.jallarex.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * TTCommonAdapter 的行：第一次时加载布局，之后复用 convertView
 */
public class TTViewHolder {

    private final View mConvertView;

    private TTViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder as the view's tag is what lets get recover it later from a recycled
        // view.
        mConvertView.setTag(this);
    }

    public static TTViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new TTViewHolder(context, parent, layoutId);
        }
        return (TTViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }
}
