/*
 * Feeds an ExpandableListView whose group headers come from parallel arrays of titles and step
 * labels, and whose children come from the matching list of Paper entries. Headers are styled by
 * index: each of the first five positions has its own icon pair and accent color. A header is
 * drawn in the open style when its expend flag is set, and in grey with a down arrow otherwise.
 * Those flags are shared state that only changeState sets, and it also triggers the redraw, so the
 * caller must call it whenever a group opens or closes for the header to follow. Both row types
 * reuse recycled views through a holder kept in the view's tag.
 */
package net.jallarex.health.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.entity.Paper;

public class DiagnosisElvAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The length of the group titles sets the group count, so mStepItems and mListData must have
     * at least that many entries.
     */
    private String[] mTitleItems;
    private Integer[] mPicItems;
    /**
     * Holds one child list per group, indexed like mTitleItems; a null or empty entry gives that
     * group no children.
     */
    private List<List<Paper>> mListData;
    private String[] mStepItems;

    public DiagnosisElvAdapter(Context context, String[] mTitleItems, Integer[] mPicItem, List<List<Paper>> mListData,String[] mStepItem) {
        this.context = context;
        this.mTitleItems = mTitleItems;
        this.mPicItems = mPicItem;
        this.mListData = mListData;
        this.mStepItems = mStepItem;
    }

    @Override
    public int getGroupCount() {
        return mTitleItems.length;
    }

    @Override
    public int getChildrenCount(int i) {
        // Returns 0 for a null list as well as for an empty one, so a group whose list is null
        // shows no rows instead of failing.
        return mListData.get(i)!=null && mListData.get(i).size()>0 ? mListData.get(i).size():0;
    }

    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    /**
     * Every group and child id is 0 and getGroup and getChild return null, so ids are reported as
     * not stable and rows are known by position only.
     */
    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupHolder groupHolder;
        // The recycled view is null only when none is available to reuse. The holder is stored in
        // the tag so later calls skip the findViewById lookups.
        if(view==null){
            view = View.inflate(context, R.layout.item_glvgroup,null);
            groupHolder = new GroupHolder();
            groupHolder.iv_group_icon = (ImageView) view.findViewById(R.id.iv_group_icon);
            groupHolder.tv_group_title = (TextView) view.findViewById(R.id.tv_group_title);
            groupHolder.tv_diagnosis_step = (TextView) view.findViewById(R.id.tv_diagnosis_step);
            groupHolder.iv_diagnosis_arrow = (ImageView) view.findViewById(R.id.iv_diagnosis_arrow);

            view.setTag(groupHolder);
        }else{
            groupHolder = (GroupHolder) view.getTag();
        }

        // Text is set on every call because a recycled header may still show another group's
        // values.
        groupHolder.tv_group_title.setText(mTitleItems[i]);
        groupHolder.tv_diagnosis_step.setText(mStepItems[i]);
        // The step label always takes the group's accent color. The icon, arrow and title switch
        // between the pressed style and grey with a down arrow according to that group's flag.
        if(i == 0){
            groupHolder.tv_diagnosis_step.setTextColor(Color.parseColor("#49cfb1"));
            if (expend0){
                groupHolder.iv_group_icon.setImageResource(R.drawable.diagnosis_icon1_press);
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.icon_above_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#49cfb1"));
            }else{
                groupHolder.iv_group_icon.setImageResource(R.drawable.diagnosis_icon1_normal);
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.icon_below_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#9b9b9b"));
            }
        }else if(i == 1){
            groupHolder.tv_diagnosis_step.setTextColor(Color.parseColor("#64a7f4"));
            if (expend1){
                groupHolder.iv_group_icon.setImageResource(R.drawable.diagnosis_icon2_press);
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.icon_above_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#64a7f4"));
            }else{
                groupHolder.iv_group_icon.setImageResource(R.drawable.diagnosis_icon2_normal);
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.icon_below_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#9b9b9b"));
            }
        }else if(i == 2){
            groupHolder.tv_diagnosis_step.setTextColor(Color.parseColor("#fb6073"));
            if (expend2){
                groupHolder.iv_group_icon.setImageResource(R.drawable.diagnosis_icon3_press);
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.icon_above_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#fb6073"));
            }else{
                groupHolder.iv_group_icon.setImageResource(R.drawable.diagnosis_icon3_normal);
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.icon_below_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#9b9b9b"));
            }
        }else if(i == 3){
            groupHolder.tv_diagnosis_step.setTextColor(Color.parseColor("#f5a623"));
            if (expend3){
                groupHolder.iv_group_icon.setImageResource(R.drawable.diagnosis_icon4_press);
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.icon_above_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#f5a623"));
            }else{
                groupHolder.iv_group_icon.setImageResource(R.drawable.diagnosis_icon4_normal);
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.icon_below_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#9b9b9b"));
            }
        }else if(i == 4){
            groupHolder.tv_diagnosis_step.setTextColor(Color.parseColor("#6ec94a"));
            if (expend4){
                groupHolder.iv_group_icon.setImageResource(R.drawable.diagnosis_icon5_press);
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.icon_above_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#6ec94a"));
            }else{
                groupHolder.iv_group_icon.setImageResource(R.drawable.diagnosis_icon5_normal);
                groupHolder.iv_diagnosis_arrow.setImageResource(R.drawable.icon_below_arrow);
                groupHolder.tv_group_title.setTextColor(Color.parseColor("#9b9b9b"));
            }
        }

        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildHolder childHolder;
        if(view==null){
            // The child view is built the same way as the group header: inflate once, then cache
            // the single text view in the tag.
            view = View.inflate(context,R.layout.item_glvchild,null);
            childHolder = new ChildHolder();
            childHolder.tv_child_info = (TextView) view.findViewById(R.id.tv_child_info);
            view.setTag(childHolder);
        }else{
            childHolder = (ChildHolder) view.getTag();
        }

        // Children are numbered from 1; for example, the child at index 0 with content X shows
        // "1.X". getChildrenCount keeps the child index inside the group's list.
        childHolder.tv_child_info.setText((i1+1)+"."+mListData.get(i).get(i1).getCONTENT());
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every child is reported as selectable, so child click events are delivered for all rows.
        return true;
    }

    /**
     * Open flags for groups 0 to 4, read by getGroupView. They start false and change only through
     * changeState, separately from the list view's own expansion state.
     */
    private boolean expend0 = false;
    private boolean expend1 = false;
    private boolean expend2 = false;
    private boolean expend3 = false;
    private boolean expend4 = false;
    /**
     * Records whether the group at groupPosition is drawn as expanded. A flag changes only when that
     * group has at least one child, so an empty group always stays drawn as collapsed. Values
     * outside 0 to 4 change nothing. For 0 to 4, groupPosition must be a valid index into mListData.
     */
    public void changeState(int groupPosition, boolean expanded) {
        if(groupPosition==0){
            if(mListData.get(groupPosition)!=null && mListData.get(groupPosition).size()>0){
                expend0 = expanded;
            }
        }else if(groupPosition==1) {
            if(mListData.get(groupPosition)!=null && mListData.get(groupPosition).size()>0){
                expend1 = expanded;
            }
        }else if(groupPosition==2) {
            if(mListData.get(groupPosition)!=null && mListData.get(groupPosition).size()>0){
                expend2 = expanded;
            }
        }else if(groupPosition==3) {
            if(mListData.get(groupPosition)!=null && mListData.get(groupPosition).size()>0){
                expend3 = expanded;
            }
        }else if(groupPosition==4) {
            if(mListData.get(groupPosition)!=null && mListData.get(groupPosition).size()>0){
                expend4 = expanded;
            }
        }
        // This runs even when no flag changed, so the headers are always redrawn and pick up the
        // current flags.
        notifyDataSetChanged();
    }

    /**
     * Caches the header row's four child views so they are looked up only once per inflated view.
     */
    private class GroupHolder{
        ImageView iv_group_icon;
        TextView tv_group_title;
        TextView tv_diagnosis_step;
        ImageView iv_diagnosis_arrow;
    }

    private class ChildHolder{
        TextView tv_child_info;
    }
}
