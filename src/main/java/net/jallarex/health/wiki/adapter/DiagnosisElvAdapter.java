/*
 * Feeds an ExpandableListView whose groups come from parallel title and icon arrays and whose
 * children are the OutTableBean lists in mListData, one list per group. Expanded groups show a
 * colored title, an up arrow and a hidden divider; collapsed groups show grey text, a down arrow
 * and a visible divider. The drawn state is not taken from isExpanded but from five flags set
 * through changeState, which then refreshes every view. For the arrow and color to match the list,
 * callers must call changeState in step with the list's own expand and collapse events.
 */
package net.jallarex.health.wiki.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.http.model.NewsListBean;

public class DiagnosisElvAdapter extends BaseExpandableListAdapter {

    /**
     * One child list per group, indexed by group position; an entry may be null, which counts as
     * no children.
     */
    private List<List<NewsListBean.ResultBean.OutTableBean>> mListData;
    /**
     * Its length sets the group count, so mPicItems and mListData need at least as many entries or
     * getGroupView and getChildrenCount throw an index-out-of-bounds exception.
     */
    private String[] mTitleItems;
    private Integer[] mPicItems;
    private Context context;
    /**
     * Flags exist for groups 0 to 4 only; from index 5 on, getGroupView sets no arrow, color or
     * divider state, so those views keep what the inflated or recycled view already had.
     */
    private boolean expend0 = false;
    private boolean expend1 = false;
    private boolean expend2 = false;
    private boolean expend3 = false;
    private boolean expend4 = false;

    public DiagnosisElvAdapter(Context context, String[] mTitleItems, Integer[] mPicItems, List<List<NewsListBean.ResultBean.OutTableBean>> listData) {
        this.context = context;
        this.mTitleItems = mTitleItems;
        this.mPicItems = mPicItems;
        this.mListData = listData;
    }

    @Override
    public int getGroupCount() {
        return mTitleItems.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list and an empty list both give 0, so such a group expands to nothing.
        if (mListData.get(groupPosition)!=null && mListData.get(groupPosition).size() > 0) {
            return mListData.get(groupPosition).size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Groups, children and ids are never served as objects here; everything is read by
        // position from mTitleItems and mListData.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Every id is 0, so ids are reported as unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // A recycled view carries its GroupHolder in the tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_glvgroup, null);
            groupHolder = new GroupHolder();
            groupHolder.iv_group_icon = (ImageView) convertView.findViewById(R.id.iv_group_icon);
            groupHolder.tv_group_title = (TextView) convertView.findViewById(R.id.tv_group_title);
            groupHolder.iv_diagnosis_arrow = (ImageView) convertView.findViewById(R.id.iv_diagnosis_arrow);
            groupHolder.v_diagnosis_line = convertView.findViewById(R.id.v_diagnosis_line);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.tv_group_title.setText(mTitleItems[groupPosition]);
        groupHolder.iv_group_icon.setImageResource(mPicItems[groupPosition]);
        // Each group has its own expanded title color; for example, group 2 expanded gives #46b9eb
        // text, an up arrow and an invisible divider, while collapsed gives #333333 text, a down
        // arrow and a visible divider.
        if (groupPosition == 0) {
            if (expend0) {
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.iconfont_above_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#46eb8d"));
                // INVISIBLE rather than GONE keeps the divider's space, so the row height is the
                // same in both states.
                groupHolder.v_diagnosis_line.setVisibility(View.INVISIBLE);
            } else {
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.iconfont_below_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#333333"));
                groupHolder.v_diagnosis_line.setVisibility(View.VISIBLE);
            }
        } else if (groupPosition == 1) {
            if (expend1) {
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.iconfont_above_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#ed9d3b"));
                groupHolder.v_diagnosis_line.setVisibility(View.INVISIBLE);
            } else {
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.iconfont_below_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#333333"));
                groupHolder.v_diagnosis_line.setVisibility(View.VISIBLE);
            }
        } else if (groupPosition == 2) {
            if (expend2) {
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.iconfont_above_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#46b9eb"));
                groupHolder.v_diagnosis_line.setVisibility(View.INVISIBLE);
            } else {
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.iconfont_below_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#333333"));
                groupHolder.v_diagnosis_line.setVisibility(View.VISIBLE);
            }
        } else if (groupPosition == 3) {
            if (expend3) {
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.iconfont_above_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#8a54ec"));
                groupHolder.v_diagnosis_line.setVisibility(View.INVISIBLE);
            } else {
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.iconfont_below_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#333333"));
                groupHolder.v_diagnosis_line.setVisibility(View.VISIBLE);
            }
        } else if (groupPosition == 4) {
            if (expend4) {
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.iconfont_above_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#ed9d3b"));
                groupHolder.v_diagnosis_line.setVisibility(View.INVISIBLE);
            } else {
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.iconfont_below_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#333333"));
                groupHolder.v_diagnosis_line.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_glvchild, null);
            childHolder = new ChildHolder();
            childHolder.tv_child_info = (TextView) convertView.findViewById(R.id.tv_child_info);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // The list asks only for child positions below getChildrenCount, which is 0 for a null or
        // empty group, so this chain runs only when the group's list holds the child.
        childHolder.tv_child_info.setText(mListData.get(groupPosition).get(childPosition).getTITLE());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable so that child click events reach the list's listener.
        return true;
    }

    private class GroupHolder {
        ImageView iv_group_icon;
        TextView tv_group_title;
        ImageView iv_diagnosis_arrow;
        View v_diagnosis_line;
    }

    private class ChildHolder {
        TextView tv_child_info;
    }

    /**
     * 仅当该组有数据时才更新其展开状态
     *
     * @param groupPosition
     * @param expend        是否展开
     */
    public void changeState(int groupPosition, boolean expend) {
        // A group whose list is null or empty never records the new state, so it stays drawn
        // collapsed even if the list opens it. Positions above 4 change no flag.
        if (groupPosition == 0) {
            if (mListData.get(groupPosition)!=null && mListData.get(groupPosition).size() > 0) {
                expend0 = expend;
            }
        } else if (groupPosition == 1) {
            if (mListData.get(groupPosition)!=null && mListData.get(groupPosition).size() > 0) {
                expend1 = expend;
            }
        } else if (groupPosition == 2) {
            if (mListData.get(groupPosition) !=null && mListData.get(groupPosition).size() > 0) {
                expend2 = expend;
            }
        } else if (groupPosition == 3) {
            if (mListData.get(groupPosition) !=null && mListData.get(groupPosition).size() > 0) {
                expend3 = expend;
            }
        } else if (groupPosition == 4) {
            if (mListData.get(groupPosition) !=null && mListData.get(groupPosition).size() > 0) {
                expend4 = expend;
            }
        }
        // Runs whatever the position or list contents, so even an ignored request redraws all
        // visible groups and children.
        notifyDataSetChanged();
    }
}
