/*
 * Shows one of three kinds of record (food, drug or sport) as list rows, parsed from a JSON string
 * in the constructor. The type given at construction fixes which of the three lists is filled,
 * which layout onCreateViewHolder inflates (getItemViewType hands the type back for every row) and
 * which branch of onBindViewHolder runs. The isShow flag shows or hides two views on every row.
 * Clicks and long presses go to an optional listener together with the row position.
 */
package net.jallarex.health.bloodsugar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.bloodsugar.entity.DrugEntity;
import net.jallarex.health.bloodsugar.entity.FoodEntity;
import net.jallarex.health.bloodsugar.entity.SportEntity;
import net.jallarex.health.listener.OnItemClickListener;
import net.jallarex.health.util.StringUtils;

public class TableFoodAdapter extends RecyclerView.Adapter<TableFoodAdapter.FoodVH> {

    public Context mAct;
    /**
     * Only the list that matches type is filled by the constructor, and the other two stay null,
     * so reads must follow the same type test.
     */
    private List<FoodEntity> mFoodDatas;
    private List<DrugEntity> mDrugDatas;
    private List<SportEntity> mSportDatas;
    /**
     * Selects the data list, the row layout and the bind branch, where 1 is food, 2 is drug and
     * any other value is sport.
     */
    private int type;
    private Gson gson;
    /**
     * Applied on each bind to the two views that FoodVH finds by id.
     */
    private boolean isShow;

    // type: 1 = food, 2 = drug, anything else = sport
    public TableFoodAdapter(Context act,String result, int type,boolean isShow) {
        // If the JSON text holds no array, the list can end up null, which getItemCount reports as
        // zero rows.
        gson = new Gson();
        if (type == 1) {
            mFoodDatas = gson.fromJson(result, new TypeToken<List<FoodEntity>>() {
            }.getType());
        } else if (type == 2) {
            mDrugDatas = gson.fromJson(result, new TypeToken<List<DrugEntity>>() {
            }.getType());
        } else {
            mSportDatas = gson.fromJson(result, new TypeToken<List<SportEntity>>() {
            }.getType());
        }
        this.isShow=isShow;
        mAct = act;
        this.type = type;
    }

    /**
     * This belongs to this adapter instance only.
     */
    public OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class FoodVH extends RecyclerView.ViewHolder {

        private ImageView mItemTableFoodIconImageView, mItemTableFoodPicImageView;
        private TextView mItemTableFoodTimeSlotTextView, mItemTableFoodTimeTextView, mItemTableFoodDetailTextView;
        private View mItemTableFoodFirstView,mItemTableFoodTwoView;

        public FoodVH(View itemView) {
            super(itemView);

            // These two views are not cast, since only their visibility is changed.
            mItemTableFoodFirstView=itemView.findViewById(R.id.item_table_food_first);
            mItemTableFoodTwoView=itemView.findViewById(R.id.item_table_food_two);
            mItemTableFoodIconImageView = (ImageView) itemView.findViewById(R.id.item_table_food_icon);
            mItemTableFoodTimeSlotTextView = (TextView) itemView.findViewById(R.id.item_table_food_time_slot);
            mItemTableFoodTimeTextView = (TextView) itemView.findViewById(R.id.item_table_food_time);
            mItemTableFoodDetailTextView = (TextView) itemView.findViewById(R.id.item_table_food_detail);
            mItemTableFoodPicImageView = (ImageView) itemView.findViewById(R.id.item_table_food_pic);

            // The listener field is read at click time, so a listener set after the rows are built
            // still receives the clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, getPosition());
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(v, getPosition());
                    }
                    // Returning true consumes the long press, so the view does not also
                    // deliver a normal click after it.
                    return true;
                }
            });

        }
    }

    @Override
    public FoodVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // viewType is always the adapter's type, because getItemViewType returns it, so every row
        // in one adapter uses the same layout.
        if (viewType == 1) {
            return new FoodVH(layoutInflater.inflate(R.layout.item_table_food, parent, false));
        } else if (viewType == 2) {
            return new FoodVH(layoutInflater.inflate(R.layout.item_table_drug, parent, false));
        } else {
            return new FoodVH(layoutInflater.inflate(R.layout.item_table_sport, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(FoodVH holder, int position) {
        // INVISIBLE keeps the views' space in the layout, so rows keep the same size whichever way
        // isShow is set.
        if(isShow){
            holder.mItemTableFoodFirstView.setVisibility(View.VISIBLE);
            holder.mItemTableFoodTwoView.setVisibility(View.VISIBLE);
        }else {
            holder.mItemTableFoodFirstView.setVisibility(View.INVISIBLE);
            holder.mItemTableFoodTwoView.setVisibility(View.INVISIBLE);
        }
        if (type == 1) {
            FoodEntity foodEntity = mFoodDatas.get(position);

            // Any exception while getting the first picture URL, for example from a null or empty
            // picture list, falls through to loading the placeholder alone.
            try {
                String url = foodEntity.getDIETPIC().get(0);
                Glide.with(mAct)
                        .load(url)
                        .crossFade()
                        .placeholder(R.drawable.collect_no_doctor)
                        .into(holder.mItemTableFoodPicImageView);
            } catch (Exception e) {
                Glide.with(mAct).load(R.drawable.collect_no_doctor).into(holder.mItemTableFoodPicImageView);
            }
            // The same text sets both the slot label and the icon, and the four characters are
            // tested in order, so a slot containing more than one of them takes the first match.
            String slot = StringUtils.nullStr(foodEntity.getDIETTYPE());
            if (slot.contains("早")) {
                holder.mItemTableFoodIconImageView.setImageResource(R.drawable.iconfont_table_zaocan);
            } else if (slot.contains("午")) {
                holder.mItemTableFoodIconImageView.setImageResource(R.drawable.iconfont_table_wucan);
            } else if (slot.contains("晚")) {
                holder.mItemTableFoodIconImageView.setImageResource(R.drawable.iconfont_table_wancan);
            } else if (slot.contains("加")) {
                holder.mItemTableFoodIconImageView.setImageResource(R.drawable.iconfont_table_jiacan);
            } else {
                // Clearing the icon matters because holders are recycled, and without it a row
                // would keep the icon of an earlier item.
                holder.mItemTableFoodIconImageView.setImageDrawable(null);
            }
            holder.mItemTableFoodDetailTextView.setText(StringUtils.nullStr(foodEntity.getDIETSITUATION()));
            holder.mItemTableFoodTimeSlotTextView.setText(slot);
            // The time is expected as date and time separated by a space, as in "yyyy-MM-dd
            // HH:mm:ss", where "08:30:15" becomes "08:30". A time part shorter than five
            // characters makes substring throw.
            String[] split = foodEntity.getDIETTIME().split(" ");
            if (split.length > 1) {
                String time = split[1].substring(0, 5);

                StringBuilder sb = new StringBuilder();
                if (!StringUtils.isNull(foodEntity.getDURATIONTIME())) {
                }
                // With nothing appended, the label is the time followed by two spaces.
                holder.mItemTableFoodTimeTextView.setText(time + "  " + sb.toString());
            } else {
                holder.mItemTableFoodTimeTextView.setText("");
            }
        } else if (type == 2) {
            DrugEntity drugEntity = mDrugDatas.get(position);
            // Only the first detail entry is shown, so each drug record needs at least one detail,
            // or get(0) throws.
            DrugEntity.DETAILEntity detailEntity = drugEntity.getDETAIL().get(0);
            detailEntity.getDOSE();
            holder.mItemTableFoodTimeSlotTextView.setText(detailEntity.getNAME());
            holder.mItemTableFoodDetailTextView.setText(detailEntity.getDOSE());
            // Same date and time split as the food branch, but no duration is added after the
            // time.
            String[] split = drugEntity.getMEDICATIONTIME().split(" ");
            if (split.length > 1) {
                String time = split[1].substring(0, 5);
                holder.mItemTableFoodTimeTextView.setText(time + "  ");
            } else {
                holder.mItemTableFoodTimeTextView.setText("");
            }
        } else {
            SportEntity sportEntity = mSportDatas.get(position);
            holder.mItemTableFoodTimeSlotTextView.setText(sportEntity.getMOTIONTYPE());
            holder.mItemTableFoodIconImageView.setImageResource(R.drawable.record_sport);
            // A motion type containing "运动" shows no step count, while any other non-empty type
            // shows the steps followed by "步".
            if (!StringUtils.isNull(sportEntity.getMOTIONTYPE())){
                if(sportEntity.getMOTIONTYPE().contains("运动")){
                    holder.mItemTableFoodDetailTextView.setText("");
                }else {
                    holder.mItemTableFoodDetailTextView.setText(sportEntity.getSTEPSNUM()+"步");
                }
            }else {
                holder.mItemTableFoodDetailTextView.setText("");
            }
            String[] split = sportEntity.getMOTIONTIME().split(" ");
            if (split.length > 1) {
                String time = split[1].substring(0, 5);
                StringBuilder sb = new StringBuilder();
                // The duration is appended with a "分钟" suffix, giving for example "08:30  30分钟",
                // and with no duration it is the time plus two spaces.
                if (!StringUtils.isNull(sportEntity.getDURATIONTIME())) {
                    sb.append(sportEntity.getDURATIONTIME() + "分钟");
                }
                holder.mItemTableFoodTimeTextView.setText(time + "  " + sb.toString());
            } else {
                holder.mItemTableFoodTimeTextView.setText("");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which covers JSON that parsed to nothing.
        if (type == 1) {
            return mFoodDatas == null ? 0 : mFoodDatas.size();
        } else if (type == 2) {
            return mDrugDatas == null ? 0 : mDrugDatas.size();
        } else {
            return mSportDatas == null ? 0 : mSportDatas.size();
        }
    }

}
