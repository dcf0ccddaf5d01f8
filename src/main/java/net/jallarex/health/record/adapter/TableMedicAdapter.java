/*
 * Feeds an ExpandableListView with medication records grouped by date. Each group's getResult() is
 * converted to a List<DrugEntity> through a Gson JSON round trip, and the list is rebuilt on every
 * count, child lookup and row bind. Group rows show the date. Child rows use the sport row layout
 * to show the first DETAIL entry's name and dose along with an HH:mm time. Both row kinds tag
 * their views with the group position and child position, using -1 as the child position on group
 * rows.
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
import net.jallarex.health.record.entity.DrugEntity;
import net.jallarex.health.record.entity.MonthCommonBean;

/**
 * 描述 服药
 */

public class TableMedicAdapter extends BaseExpandableListAdapter {
    Context context;
    /**
     * One entry per date group, in group-position order. It must be non-null for getGroupCount.
     */
    List<MonthCommonBean.ResultEntity.OutTableEntity> groupList;
    Gson gson;
    /**
     * Overwritten by getChildrenCount and getChildView with the list of the group they were last
     * called for. getChild uses its own local copy.
     */
    List<DrugEntity> drugEntities;

    public TableMedicAdapter(Context context, List<MonthCommonBean.ResultEntity.OutTableEntity> groupList) {
        this.context = context;
        this.groupList = groupList;
        gson=new Gson();
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list or a null group entry gives zero children.
        if (groupList != null && groupList.get(groupPosition) != null) {
            // getResult() must serialize to a JSON array of records that have the drug fields, so
            // that it parses back as DrugEntity objects.
            String s = gson.toJson(groupList.get(groupPosition).getResult());
            drugEntities = gson.fromJson(s, new TypeToken<List<DrugEntity>>() {
            }.getType());
            return drugEntities.size();
        } else  {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public DrugEntity getChild(int groupPosition, int childPosition) {
        // childPosition must be below the count that getChildrenCount returned for the same group.
        String s = gson.toJson(groupList.get(groupPosition).getResult());
        List<DrugEntity> drugs = gson.fromJson(s, new TypeToken<List<DrugEntity>>() {
        }.getType());
        return drugs.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions only. Because hasStableIds is false, no id is relied on to follow a
        // record.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;

        // A recycled view brings back its holder from the plain tag. A new view is inflated
        // without a parent, so its XML root layout params are not applied.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_table_group, null);

            holder.mDate = (TextView) convertView.findViewById(R.id.table_tv_time);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        MonthCommonBean.ResultEntity.OutTableEntity entity = groupList.get(groupPosition);

        holder.mDate.setText(entity.getDate());
        // Group rows store -1 as the child position under the second key, which sets them apart
        // from child rows.
        convertView.setTag(R.id.item_table_food_time, groupPosition);
        convertView.setTag(R.id.item_table_food_icon, -1);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new ChildViewHolder();
            // Child rows reuse the sport row layout and look up the same ids as the other table
            // adapters.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_table_sport, null, false);
            mHolder.mItemTableFoodIconImageView = (ImageView) convertView.findViewById(R.id.item_table_food_icon);
            mHolder.mItemTableFoodTimeSlotTextView = (TextView) convertView.findViewById(R.id.item_table_food_time_slot);
            mHolder.mItemTableFoodTimeTextView = (TextView) convertView.findViewById(R.id.item_table_food_time);
            mHolder.mItemTableFoodDetailTextView = (TextView) convertView.findViewById(R.id.item_table_food_detail);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ChildViewHolder) convertView.getTag();
        }

        // The group's records are parsed again for each bound row, and childPosition indexes into
        // the new list.
        String s = gson.toJson(groupList.get(groupPosition).getResult());
        drugEntities = gson.fromJson(s, new TypeToken<List<DrugEntity>>() {
        }.getType());
        DrugEntity entity = drugEntities.get(childPosition);

        // Only the first DETAIL entry is used, so a record needs at least one entry there. Its
        // NAME goes to the slot text and its DOSE to the detail text.
        String dose = entity.getDETAIL().get(0).getDOSE();
        mHolder.mItemTableFoodTimeSlotTextView.setText(entity.getDETAIL().get(0).getNAME());
        mHolder.mItemTableFoodDetailTextView.setText(entity.getDETAIL().get(0).getDOSE());
        // This takes HH:mm from the part after the space, so "yyyy-MM-dd 08:30:00" shows "08:30
        // ". That part must have five or more characters or substring throws. Without a space the
        // time text is cleared.
        String[] split = entity.getMEDICATIONTIME().split(" ");
        if (split.length > 1) {
            String time = split[1].substring(0, 5);
            mHolder.mItemTableFoodTimeTextView.setText(time + "  ");
        } else {
            mHolder.mItemTableFoodTimeTextView.setText("");
        }

        // Child rows store their real child position, which is 0 or more.
        convertView.setTag(R.id.item_table_food_time, groupPosition);
        convertView.setTag(R.id.item_table_food_icon, childPosition);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets ExpandableListView deliver clicks on drug rows.
        return true;
    }

    /**
     * Caches the date TextView of a group row.
     */
    static class GroupViewHolder {
        TextView mDate;
    }

    /**
     * Caches the child-row views that this adapter reads, so a recycled row skips further lookups.
     */
    static class ChildViewHolder {
        public ImageView mItemTableFoodIconImageView;
        public TextView mItemTableFoodTimeSlotTextView;
        public TextView mItemTableFoodTimeTextView;
        public TextView mItemTableFoodDetailTextView;
    }
}
