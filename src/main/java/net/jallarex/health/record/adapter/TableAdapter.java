/*
 * Shows one table of a daily record, either meals, medication or exercise, as rows in a
 * RecyclerView. The constructor parses a JSON array into the list that matches the type and leaves
 * the other two lists null. getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder
 * all branch on that same type, so every row of one adapter uses one layout and one bind path. Any
 * type other than the food and drug constants is handled as exercise. FoodVH looks up the same
 * view ids in whichever layout was inflated and forwards clicks and long presses to the listener
 * set on the adapter.
 */
package net.jallarex.health.record.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.Constant;
import net.jallarex.health.record.entity.DrugEntity;
import net.jallarex.health.record.entity.FoodEntity;
import net.jallarex.health.record.entity.SportEntity;
import net.jallarex.health.utils.StringUtils;

public class TableAdapter extends RecyclerView.Adapter<TableAdapter.FoodVH> {

    /**
     * This belongs to this adapter instance only.
     */
    public TableLogAdapter.OnItemClickListener onItemClickListener;
    public Context mAct;
    private List<FoodEntity> mFoodDatas;
    private List<DrugEntity> mDrugDatas;
    private List<SportEntity> mSportDatas;
    /**
     * Fixed at construction; it selects the list, the layout and the bind branch for every row.
     */
    private int type;
    private Gson gson = new Gson();
    /**
     * When true, each bind makes the two divider views visible; when false nothing here touches
     * them, so they keep the visibility from the inflated layout.
     */
    private boolean isShow;


    /**
     * data must be a JSON array of the entity named by type; a null string leaves the chosen list
     * null, which getItemCount reports as zero rows.
     */
    public TableAdapter(Context act, String data, int type, boolean isShow) {
        if (type == Constant.ITEM_FOOD) {
            mFoodDatas = gson.fromJson(data, new TypeToken<List<FoodEntity>>() {
            }.getType());
        } else if (type == Constant.ITEM_DRUG) {
            mDrugDatas = gson.fromJson(data, new TypeToken<List<DrugEntity>>() {
            }.getType());
        } else {
            mSportDatas = gson.fromJson(data, new TypeToken<List<SportEntity>>() {
            }.getType());
        }
        this.isShow = isShow;
        mAct = act;
        this.type = type;

    }

    public TableLogAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;

    }

    public void setOnItemClickListener(TableLogAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public FoodVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is the adapter's own type from getItemViewType, so all holders of one adapter
        // share one layout.
        if (viewType == Constant.ITEM_FOOD) {
            return new FoodVH(
                    inflater.inflate(R.layout.item_table_food, parent, false));
        } else if (viewType == Constant.ITEM_DRUG) {
            return new FoodVH(inflater.inflate(R.layout.item_table_drug, parent, false));
        } else {
            return new FoodVH(inflater.inflate(R.layout.item_table_sport, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(final FoodVH holder, final int position) {
        // There is no else branch, so views made visible here are never hidden again by this
        // method.
        if (isShow) {
            holder.mItemTableFoodFirstView.setVisibility(View.VISIBLE);
            holder.mItemTableFoodTwoView.setVisibility(View.VISIBLE);
        }
        if (type == Constant.ITEM_FOOD) {
            FoodEntity foodEntity = mFoodDatas.get(position);
            try {
                // A null or empty DIETPIC list throws here, and the catch loads the placeholder
                // drawable instead, so a row without pictures still shows an image.
                String pic = foodEntity.getDIETPIC().get(0);
                Glide.with(mAct).load(pic).crossFade().placeholder(R.drawable.collect_no_doctor).into(holder.mItemTableFoodPicImageView);

            } catch (Exception e) {
                Glide.with(mAct).load(R.drawable.collect_no_doctor).into(holder.mItemTableFoodPicImageView);
            }

            String timeSlot = StringUtils.nullStr(foodEntity.getDIETTYPE());//like :加餐 早餐 午餐 晚餐

            // The checks run in this order and the first matching character wins, e.g. "午餐" gets
            // iconfont_table_wucan; text with none of the four characters clears the icon so a
            // recycled row does not keep an old one.
            if (timeSlot.contains("早")) {
                holder.mItemTableFoodIconImageView.setImageResource(R.drawable.iconfont_table_zaocan);
            } else if (timeSlot.contains("午")) {
                holder.mItemTableFoodIconImageView.setImageResource(R.drawable.iconfont_table_wucan);
            } else if (timeSlot.contains("晚")) {
                holder.mItemTableFoodIconImageView.setImageResource(R.drawable.iconfont_table_wancan);
            } else if (timeSlot.contains("加")) {
                holder.mItemTableFoodIconImageView.setImageResource(R.drawable.iconfont_table_jiacan);
            } else {
                holder.mItemTableFoodIconImageView.setImageDrawable(null);
            }
            holder.mItemTableFoodDetailTextView.setText(StringUtils.nullStr(foodEntity.getDIETSITUATION()));
            holder.mItemTableFoodTimeSlotTextView.setText(timeSlot);//早餐 午餐

            // This expects "date HH:mm:ss" and keeps the first five characters of the time part,
            // e.g. "08:30:00" gives "08:30". With no space the time text is cleared.
            String[] time = foodEntity.getDIETTIME().split(" ");
            if (time.length > 1) {
                // The time part must have at least five characters for this substring.
                String hour = time[1].substring(0, 5);
                // date stays empty in the food branch, so the text is the hour followed by two
                // spaces, e.g. "08:30  ".
                StringBuilder date = new StringBuilder();
                //有可能耗时时间为null--
                if (!StringUtils.isEmpty(foodEntity.getDURATIONTIME())) {
                }
                holder.mItemTableFoodTimeTextView.setText(hour + "  " + date.toString());
            } else {
                holder.mItemTableFoodTimeTextView.setText("");
            }


        } else if (type == Constant.ITEM_DRUG) {
            //剂量之类的提示也加上
            try {
                // Any exception in this branch, such as an empty DETAIL list, is reported through
                // MobclickAgent, and the row keeps whatever text it showed before.
                DrugEntity drugEntity = mDrugDatas.get(position);
                if (drugEntity != null) {
                    // Only the first DETAIL entry is shown: its NAME in the slot text and its DOSE
                    // in the detail text.
                    DrugEntity.DETAILEntity detailEntity = drugEntity.getDETAIL().get(0);
                    holder.mItemTableFoodTimeSlotTextView.setText(detailEntity.getNAME());
                    holder.mItemTableFoodDetailTextView.setText(detailEntity.getDOSE());
                    String[] time = drugEntity.getMEDICATIONTIME().split(" ");
                    if (time.length > 1) {
                        String hour = time[1].substring(0, 5);
                        StringBuilder date = new StringBuilder();
                        holder.mItemTableFoodTimeTextView.setText(hour + "  " + date.toString());
                    } else {
                        holder.mItemTableFoodTimeTextView.setText("");
                    }
                }
            } catch (Exception e) {
                MobclickAgent.reportError(mAct, e);
            }

        } else {
            // The sport icon is always the same drawable. When MOTIONTYPE is empty, the detail
            // text is cleared.
            SportEntity sportEntity = mSportDatas.get(position);
            holder.mItemTableFoodTimeSlotTextView.setText(sportEntity.getMOTIONTYPE());
            holder.mItemTableFoodIconImageView.setImageResource(R.drawable.record_sport);
            if (!StringUtils.isEmpty(sportEntity.getMOTIONTYPE())) {
                // A MOTIONTYPE containing "运动" shows no step count; any other non-empty type shows
                // the steps, e.g. STEPSNUM 3000 gives "3000步".
                if (sportEntity.getMOTIONTYPE().contains("运动")) {
                    holder.mItemTableFoodDetailTextView.setText("");
                } else {
                    holder.mItemTableFoodDetailTextView.setText(sportEntity.getSTEPSNUM() + "步");
                }

            } else {
                holder.mItemTableFoodDetailTextView.setText("");
            }

            // Uses the same "date time" split as the food branch; a time part of "18:45:00" with
            // DURATIONTIME "30" shows "18:45  30", and an empty duration leaves the hour and two
            // spaces.
            String[] time = sportEntity.getMOTIONTIME().split(" ");
            if (time.length > 1) {
                String hour = time[1].substring(0, 5);
                StringBuilder date = new StringBuilder();
                if (!StringUtils.isEmpty(sportEntity.getDURATIONTIME())) {
                    date.append(sportEntity.getDURATIONTIME());
                }


                holder.mItemTableFoodTimeTextView.setText(hour + "  " + date.toString());

            } else {
                holder.mItemTableFoodTimeTextView.setText("");
            }


        }


    }

    @Override
    public int getItemViewType(int position) {
        // Every row returns the same value, so RecyclerView keeps a single holder pool and
        // onCreateViewHolder always inflates the layout for this adapter's type.
        return type;
    }

    @Override
    public int getItemCount() {
        // Only the list matching type is ever filled, so only that one is counted.
        if (type == Constant.ITEM_FOOD) {
            return mFoodDatas != null ? mFoodDatas.size() : 0;
        } else if (type == Constant.ITEM_DRUG) {

            return mDrugDatas != null ? mDrugDatas.size() : 0;
        } else {
            return mSportDatas != null ? mSportDatas.size() : 0;

        }

    }


    /**
     * Caches the row's views once per inflation so each bind reuses them without searching the
     * view tree again.
     */
    public class FoodVH extends RecyclerView.ViewHolder {
        private View mItemTableFoodFirstView;
        private View mItemTableFoodTwoView;
        private ImageView mItemTableFoodIconImageView;
        private TextView mItemTableFoodTimeSlotTextView;
        private TextView mItemTableFoodTimeTextView;
        private TextView mItemTableFoodDetailTextView;
        private ImageView mItemTableFoodPicImageView;

        public FoodVH(View itemView) {
            super(itemView);
            mItemTableFoodFirstView = itemView.findViewById(R.id.item_table_food_first);
            mItemTableFoodTwoView = itemView.findViewById(R.id.item_table_food_two);
            mItemTableFoodIconImageView = (ImageView) itemView.findViewById(R.id.item_table_food_icon);
            mItemTableFoodTimeSlotTextView = (TextView) itemView.findViewById(R.id.item_table_food_time_slot);
            mItemTableFoodTimeTextView = (TextView) itemView.findViewById(R.id.item_table_food_time);
            mItemTableFoodDetailTextView = (TextView) itemView.findViewById(R.id.item_table_food_detail);
            mItemTableFoodPicImageView = (ImageView) itemView.findViewById(R.id.item_table_food_pic);

            // Listeners are attached once per holder rather than per bind; getPosition gives the
            // row's position at the moment of the click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (onItemClickListener != null) {
                        // The adapter's listener is read at click time, so holders created
                        // earlier still reach the latest listener.
                        onItemClickListener.onItemClick(view, getPosition());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(v, getPosition());
                    }
                    // Returning true consumes the long press, so releasing it does not also
                    // fire onItemClick.
                    return true;
                }
            });

        }
    }
}
