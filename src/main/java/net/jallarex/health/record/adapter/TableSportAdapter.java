/*
 * Feeds an expandable list in which each group is one entry of the supplied outer table and its
 * children are the sport records inside that entry. Group rows show the entry's date. Child rows
 * show a motion type, a fixed sport icon, a clock time with an optional duration, and a detail
 * text. Each call that needs children converts the entry's result to a List<SportEntity> by
 * writing it to JSON with the shared Gson and reading it back, so counts and rows are rebuilt on
 * every call. Both kinds of row keep their positions as view tags keyed by resource ids.
 */
package net.jallarex.health.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.record.entity.MonthCommonBean;
import net.jallarex.health.record.entity.SportEntity;
import net.jallarex.health.utils.StringUtils;

public class TableSportAdapter extends BaseExpandableListAdapter {

    Context context;
    Gson gson;
    /**
     * Overwritten by getChildrenCount and getChildView on every call, so it holds only the group
     * converted last, not the records of any particular group.
     */
    List<SportEntity> mSportData;
    List<MonthCommonBean.ResultEntity.OutTableEntity> groupList;

    public TableSportAdapter(Context context, List<MonthCommonBean.ResultEntity.OutTableEntity> List){
        this.context = context;
        this.groupList = List;
        gson = new Gson();
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list or a null entry at this position gives zero children and converts nothing.
        if (groupList == null || groupList.get(groupPosition) == null){
            return 0;
        }
        // Serialising getResult() and parsing it back with the TypeToken turns whatever element
        // type the entry holds into SportEntity objects, matched by JSON key; the count is the
        // size of that list.
        String json = gson.toJson(groupList.get(groupPosition).getResult());
        mSportData = gson.fromJson(json, new TypeToken<List<SportEntity>>() {
        }.getType());
        return mSportData.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public SportEntity getChild(int groupPosition, int childPosition) {
        // Rebuilds the list the same way as getChildrenCount and returns one element, so every
        // call makes fresh objects and edits to the returned SportEntity are not kept in the
        // entry.
        String json = gson.toJson(groupList.get(groupPosition).getResult());
        List<SportEntity> albumPhotoBeen = gson.fromJson(json, new TypeToken<List<SportEntity>>() {
        }.getType());
        return albumPhotoBeen.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is returned, so children of different groups share ids;
        // hasStableIds returns false, so the list does not treat these ids as stable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_table_group, null);
            holder.mDate = (TextView) convertView.findViewById(R.id.table_tv_time);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        MonthCommonBean.ResultEntity.OutTableEntity groupInfo = groupList.get(groupPosition);
        holder.mDate.setText(groupInfo.getDate());
        // The group position goes under the time view's id and -1 under the icon view's id; -1 in
        // the child slot marks a group header, where getChildView stores a real child index.
        convertView.setTag(R.id.item_table_food_time, groupPosition);
        convertView.setTag(R.id.item_table_food_icon, -1);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        SportEntity sportData;
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_table_sport, null, false);
            childViewHolder.mItemTableFoodIconImageView = ((ImageView) convertView.findViewById(R.id.item_table_food_icon));
            childViewHolder.mItemTableFoodTimeSlotTextView = ((TextView) convertView.findViewById(R.id.item_table_food_time_slot));
            childViewHolder.mItemTableFoodTimeTextView = ((TextView) convertView.findViewById(R.id.item_table_food_time));
            childViewHolder.mItemTableFoodDetailTextView = ((TextView) convertView.findViewById(R.id.item_table_food_detail));

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Converted again here instead of reusing mSportData, which may by now hold another
        // group's records.
        String json = gson.toJson(groupList.get(groupPosition).getResult());
        mSportData = gson.fromJson(json, new TypeToken<List<SportEntity>>() {
        }.getType());
        sportData = mSportData.get(childPosition);
        childViewHolder.mItemTableFoodTimeSlotTextView.setText(sportData.getMOTIONTYPE());
        childViewHolder.mItemTableFoodIconImageView.setImageResource(R.drawable.record_sport);
        // Types containing the marker text clear the detail, others show the step count with a
        // unit suffix, and an empty type clears the detail as well.
        if (!StringUtils.isEmpty(sportData.getMOTIONTYPE())){
            if (sportData.getMOTIONTYPE().contains("运动")){
                childViewHolder.mItemTableFoodDetailTextView.setText("");
            }else {
                childViewHolder.mItemTableFoodDetailTextView.setText(sportData.getSTEPSNUM() + "步");
            }
        } else {
            childViewHolder.mItemTableFoodDetailTextView.setText("");
        }
        // The text after the first space is cut to five characters, so "x 08:30:15" shows "08:30";
        // a value with no space clears the time, and a second token shorter than five characters
        // makes substring throw.
        String[] sportTime = sportData.getMOTIONTIME().split(" ");
        if (sportTime.length > 1) {
            String time = sportTime[1].substring(0,5);
            StringBuilder sb = new StringBuilder();
            // A duration of "45" gives "08:30  45" plus the unit suffix; without a duration the
            // text is the time followed by two spaces.
            if (!StringUtils.isEmpty(sportData.getDURATIONTIME())){
                sb.append(sportData.getDURATIONTIME() + "分钟");
            }
            childViewHolder.mItemTableFoodTimeTextView.setText(time + "  " +  sb.toString());
        } else {
            childViewHolder.mItemTableFoodTimeTextView.setText("");
        }
        convertView.setTag(R.id.item_table_food_time, groupPosition);
        // Stores the group and child positions under the same keys as the group row, so the record
        // behind a row can be found from its view.
        convertView.setTag(R.id.item_table_food_icon, childPosition);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Holds a child row's views after the first lookup, so a recycled row skips findViewById.
     */
    static class ChildViewHolder {
        public ImageView mItemTableFoodIconImageView;
        public TextView mItemTableFoodTimeSlotTextView;
        public TextView mItemTableFoodTimeTextView;
        public TextView mItemTableFoodDetailTextView;
    }

    static class GroupViewHolder {

        TextView mDate;
    }
}
