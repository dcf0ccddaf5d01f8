/*
 * Feeds an ExpandableListView with diet records grouped by date, where each group is an
 * OutTableEntity whose getResult() holds that day's records. Every child count, child lookup and
 * child row converts getResult() into a List<FoodEntity> by writing it to JSON with Gson and
 * parsing it back, so the list is rebuilt on each call. getGroupView shows the group's date, and
 * getChildView fills a meal row with an icon, type, time, description and an optional photo loaded
 * by Glide. Both row builders tag their views with the group position and the child position under
 * two id keys, using -1 as the child position on group rows.
 */
package net.jallarex.health.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.record.entity.FoodEntity;
import net.jallarex.health.record.entity.MonthCommonBean;
import net.jallarex.health.utils.StringUtils;

/**
 * 描述 饮食
 */

public class TableFoodAdapter extends BaseExpandableListAdapter {
    LayoutInflater inflater = null;
    Context context;
    /**
     * One entry per date group. Its order defines the group positions used by every method.
     */
    List<MonthCommonBean.ResultEntity.OutTableEntity> groupList;
    /**
     * getChildrenCount and getChildView overwrite this with the list of whichever group they were
     * last called for, so it only reflects the most recent call. getChild builds its own local
     * list instead.
     */
    List<FoodEntity> mFoodDatas;
    Gson gson;

    public TableFoodAdapter(Context context, List<MonthCommonBean.ResultEntity.OutTableEntity> groupList) {
        this.context = context;
        this.groupList = groupList;
        gson = new Gson();
    }

    @Override
    public int getGroupCount() {
        // groupList must be non-null here. getChildrenCount checks for null, but this method does
        // not.
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list or a null group entry reports zero children, so that group expands to
        // nothing.
        if (groupList != null && groupList.get(groupPosition) != null) {
            // The round trip turns getResult() into FoodEntity objects, so it must serialize to a
            // JSON array of records with the food fields.
            String s = gson.toJson(groupList.get(groupPosition).getResult());
            mFoodDatas = gson.fromJson(s, new TypeToken<List<FoodEntity>>() {
            }.getType());
            return mFoodDatas.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public FoodEntity getChild(int groupPosition, int childPosition) {
        // This rebuilds the same list as getChildrenCount, so childPosition must be below the
        // count reported there.
        String s = gson.toJson(groupList.get(groupPosition).getResult());
        List<FoodEntity> mFoodDatas = gson.fromJson(s, new TypeToken<List<FoodEntity>>() {
        }.getType());
        return mFoodDatas.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. Because hasStableIds returns false, the list does not rely on
        // an id staying tied to one record.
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

        // A recycled view carries its holder in the plain tag, so findViewById runs only once per
        // inflated view.
        if (convertView == null) {
            holder = new GroupViewHolder();
            // With a null parent, the layout params of the XML root are not applied to the
            // inflated view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_table_group, null);

            holder.mDate = (TextView) convertView.findViewById(R.id.table_tv_time);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        MonthCommonBean.ResultEntity.OutTableEntity entity = groupList.get(groupPosition);

        holder.mDate.setText(entity.getDate());
        // These keyed tags are separate from the holder tag. Code that reads the view's tags can
        // tell a group row (child -1) from a child row.
        convertView.setTag(R.id.item_table_food_time, groupPosition);
        convertView.setTag(R.id.item_table_food_icon, -1);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_table_food, null, false);
            mHolder.mItemTableFoodIconImageView = (ImageView) convertView.findViewById(R.id.item_table_food_icon);
            mHolder.mItemTableFoodTimeSlotTextView = (TextView) convertView.findViewById(R.id.item_table_food_time_slot);
            mHolder.mItemTableFoodTimeTextView = (TextView) convertView.findViewById(R.id.item_table_food_time);
            mHolder.mItemTableFoodDetailTextView = (TextView) convertView.findViewById(R.id.item_table_food_detail);
            mHolder.mItemTableFoodPicImageView = (ImageView) convertView.findViewById(R.id.item_table_food_pic);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ChildViewHolder) convertView.getTag();
        }

        // The group's list is parsed again for every bound row, and childPosition indexes into the
        // fresh list.
        String s = gson.toJson(groupList.get(groupPosition).getResult());
        mFoodDatas = gson.fromJson(s, new TypeToken<List<FoodEntity>>() {
        }.getType());
        FoodEntity entity = mFoodDatas.get(childPosition);
        final ChildViewHolder finalMHolder = mHolder;
        // A null or empty DIETPIC list throws here, and the catch hides the photo instead of
        // failing the whole row.
        try {
            String pic = entity.getDIETPIC().get(0);
            if (StringUtils.isEmpty(pic)) {
                // Visibility is set on both branches because a recycled row keeps whatever state
                // it was last given.
                mHolder.mItemTableFoodPicImageView.setVisibility(View.GONE);
            } else {
                mHolder.mItemTableFoodPicImageView.setVisibility(View.VISIBLE);
                Glide.with(context).load(pic).crossFade().placeholder(R.drawable.collect_no_doctor).into(finalMHolder.mItemTableFoodPicImageView);
            }
        } catch (Exception e) {
            mHolder.mItemTableFoodPicImageView.setVisibility(View.GONE);
        }
        String type = StringUtils.nullStr(entity.getDIETTYPE());
        // The checks run in order and the first match wins, so a type containing both "早" and "加"
        // gets the "早" icon. The final else clears the icon so that a recycled row does not keep
        // the previous one.
        if (type.contains("早")) {
            mHolder.mItemTableFoodIconImageView.setImageResource(R.drawable.iconfont_table_zaocan);
        } else if (type.contains("午")) {
            mHolder.mItemTableFoodIconImageView.setImageResource(R.drawable.iconfont_table_wucan);
        } else if (type.contains("晚")) {
            mHolder.mItemTableFoodIconImageView.setImageResource(R.drawable.iconfont_table_wancan);
        } else if (type.contains("加")) {
            mHolder.mItemTableFoodIconImageView.setImageResource(R.drawable.iconfont_table_jiacan);
        } else {
            mHolder.mItemTableFoodIconImageView.setImageDrawable(null);
        }
        mHolder.mItemTableFoodDetailTextView.setText(StringUtils.nullStr(entity.getDIETSITUATION()));
        mHolder.mItemTableFoodTimeSlotTextView.setText(type);

        // DIETTIME is split on a space and the second part is cut to five characters, so
        // "yyyy-MM-dd 08:30:00" gives "08:30". That part must have at least five characters or
        // substring throws. Without a space the time text is cleared.
        String[] split = entity.getDIETTIME().split(" ");
        if (split.length > 1) {
            String time1 = split[1].substring(0, 5);
            StringBuilder builder = new StringBuilder();
            if (!StringUtils.isEmpty(entity.getDURATIONTIME())) {
            }
            // The time is followed by two spaces and the builder's text, which stays empty here.
            // "08:30" is therefore shown as "08:30  ".
            mHolder.mItemTableFoodTimeTextView.setText(time1 + "  " + builder.toString());
        } else {
            mHolder.mItemTableFoodTimeTextView.setText("");
        }

        // Child rows store their real child position, which is always 0 or more, unlike the -1
        // stored on group rows.
        convertView.setTag(R.id.item_table_food_time, groupPosition);
        convertView.setTag(R.id.item_table_food_icon, childPosition);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets ExpandableListView deliver child clicks for every row.
        return true;
    }

    private void toast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Caches the single date TextView of a group row.
     */
    static class GroupViewHolder {
        TextView mDate;
    }

    /**
     * Caches the child-row views so that rebinding a recycled row avoids further lookups.
     */
    static class ChildViewHolder {
        public ImageView mItemTableFoodIconImageView;
        public TextView mItemTableFoodTimeSlotTextView;
        public TextView mItemTableFoodTimeTextView;
        public TextView mItemTableFoodDetailTextView;
        public ImageView mItemTableFoodPicImageView;
    }
}
