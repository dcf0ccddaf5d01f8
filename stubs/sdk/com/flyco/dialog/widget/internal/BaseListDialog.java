/*
 * Stand-in for FlycoDialog (not served by Maven Central): what ActionSheetDialog and
 * NormalListDialog share: an optional title (android.R.id.title) over a ListView
 * (android.R.id.list) of the given rows; a click on a row goes to the OnOperItemClickL.
 */
package com.flyco.dialog.widget.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BaseListDialog<T extends BaseListDialog<T>> extends BaseDialog<T> {

    protected final String[] mItems;
    protected String mTitle = "提示";
    protected boolean mIsTitleShow = true;
    protected float mTitleTextSize = 17.5f;
    protected int mTitleBgColor = Color.WHITE;
    protected OnOperItemClickL mOnOperItemClickL;

    protected LinearLayout mRoot;
    protected TextView mTvTitle;
    protected ListView mLv;

    public BaseListDialog(Context context, String[] items) {
        super(context);
        mItems = items == null ? new String[0] : items;
    }

    @Override
    public View onCreateView() {
        mRoot = new LinearLayout(mContext);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mTvTitle = new TextView(mContext);
        mTvTitle.setId(android.R.id.title);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(dp2px(10), dp2px(12), dp2px(10), dp2px(12));
        mRoot.addView(mTvTitle);
        mLv = new ListView(mContext);
        mLv.setId(android.R.id.list);
        mLv.setBackgroundColor(Color.WHITE);
        mLv.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextColor(Color.parseColor("#303030"));
                row.setGravity(Gravity.CENTER);
                return row;
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        mRoot.addView(mLv);
        return mRoot;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvTitle.setBackgroundColor(mTitleBgColor);
        mTvTitle.setTextColor(mTitleBgColor == Color.WHITE ? Color.parseColor("#8F8F8F") : Color.WHITE);
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("unchecked")
    public T title(String title) {
        mTitle = title;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return (T) this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }
}
