/*
 * A RecyclerView adapter that shows one kind of health record, diet, medication or sport, chosen
 * by the type passed to the constructor. The constructor parses the JSON string into only the list
 * for that type, leaving the other two null. getItemViewType returns that same type for every
 * position, so onCreateViewHolder inflates the matching layout, while getItemCount and
 * onBindViewHolder read the matching list. All three layouts share one FoodVH holder that looks up
 * the same view ids. A click or long-click on a row is passed to an optional OnItemClickListener
 * along with the row position.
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

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.Constant;
import net.jallarex.health.record.entity.DrugEntity;
import net.jallarex.health.record.entity.FoodEntity;
import net.jallarex.health.record.entity.SportEntity;
import net.jallarex.health.utils.StringUtils;

public class TableLogAdapter extends RecyclerView.Adapter<TableLogAdapter.FoodVH> {
    /**
     * After construction, exactly one of these three lists can be non-null: the one matching type.
     */
    private List<FoodEntity> mFoodDatas;
    private List<DrugEntity> mDrugDatas;
    private List<SportEntity> mSportDatas;
    public Context mAct;
    private Gson gson = new Gson();
    /**
     * Fixed at construction. It selects the list, the layout and the binding branch.
     */
    private int type;
    /**
     * Toggles the two marker views in every row. INVISIBLE keeps the space they take up, so the
     * row layout does not shift.
     */
    private boolean isShow;

    /**
     * Any type other than ITEM_FOOD or ITEM_DRUG is treated as sport. The json must be an array of
     * records of that kind. A null json leaves the list null, which getItemCount reports as zero
     * rows.
     */
    public TableLogAdapter(Context act, String json, int type, boolean isShow) {
        if (type == Constant.ITEM_FOOD) {
            mFoodDatas = gson.fromJson(json, new TypeToken<List<FoodEntity>>() {
            }.getType());
        } else if (type == Constant.ITEM_DRUG) {
            mDrugDatas = gson.fromJson(json, new TypeToken<List<DrugEntity>>() {
            }.getType());
        } else {
            mSportDatas = gson.fromJson(json, new TypeToken<List<SportEntity>>() {
            }.getType());
        }
        this.isShow = isShow;
        mAct = act;
        this.type = type;
    }

    /**
     * Returns the listener currently set, which may be null.
     */
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * The row handlers read the field at click time, so a listener set after the rows were created
     * still receives events.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 定义监听
    public OnItemClickListener onItemClickListener;

    /**
     * 接口回调
     */
    public interface OnItemClickListener {
        /**
         * Receives the clicked row view and the holder's position at the moment of the click.
         */
        void onItemClick(View view, int position);

        /**
         * Called on long press. The row's own handler always consumes the event afterwards.
         */
        void onItemLongClick(View view, int position);
    }


    @Override
    public FoodVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is always the constructor's type, so every row in one adapter uses the same
        // layout.
        if (viewType == Constant.ITEM_FOOD) {
            // Passing the parent with false gives the row the RecyclerView's layout params without
            // attaching it, which RecyclerView requires.
            return new FoodVH(inflater.inflate(R.layout.item_table_food, parent, false));
        } else if (viewType == Constant.ITEM_DRUG) {
            return new FoodVH(inflater.inflate(R.layout.item_table_drug, parent, false));
        } else {
            return new FoodVH(inflater.inflate(R.layout.item_table_sport, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final FoodVH holder, int position) {
        // Both branches set visibility because holders are recycled across positions.
        if (isShow) {
            holder.mItemTableFoodFirstView.setVisibility(View.VISIBLE);
            holder.mItemTableFoodTwoView.setVisibility(View.VISIBLE);
        } else {
            holder.mItemTableFoodFirstView.setVisibility(View.INVISIBLE);
            holder.mItemTableFoodTwoView.setVisibility(View.INVISIBLE);
        }
        if (type == Constant.ITEM_FOOD) {
            FoodEntity foodEntity = mFoodDatas.get(position);

            // A null or empty DIETPIC list throws, and the catch loads the placeholder through
            // Glide instead. This also replaces the image a recycled row showed before.
            try {
                String pic = foodEntity.getDIETPIC().get(0);
                Glide.with(mAct).load(pic).crossFade().placeholder(R.drawable.collect_no_doctor).into(holder.mItemTableFoodPicImageView);
            } catch (Exception ignoreE) {
                Glide.with(mAct).load(R.drawable.collect_no_doctor).into(holder.mItemTableFoodPicImageView);
            }
            // This local type hides the int field only inside the diet branch. The type field
            // itself still decides the branch.
            final String type = StringUtils.nullStr(foodEntity.getDIETTYPE());
            // The first matching character wins, so a type containing both "午" and "加" gets the
            // "午" icon. No match clears the icon.
            if (type.contains("早")) {
                holder.mItemTableFoodIconImageView.setImageResource(R.drawable.iconfont_table_zaocan);
            } else if (type.contains("午")) {
                holder.mItemTableFoodIconImageView.setImageResource(R.drawable.iconfont_table_wucan);
            } else if (type.contains("晚")) {
                holder.mItemTableFoodIconImageView.setImageResource(R.drawable.iconfont_table_wancan);
            } else if (type.contains("加")) {
                holder.mItemTableFoodIconImageView.setImageResource(R.drawable.iconfont_table_jiacan);
            } else {
                holder.mItemTableFoodIconImageView.setImageDrawable(null);
            }
            holder.mItemTableFoodDetailTextView.setText(StringUtils.nullStr(foodEntity.getDIETSITUATION()));
            holder.mItemTableFoodTimeSlotTextView.setText(type);

            // For example, a DIETTIME of "day 12:05:00" gives "12:05", followed by two spaces. The
            // builder stays empty, so no duration is added.
            String[] split = foodEntity.getDIETTIME().split(" ");
            if (split.length > 1) {
                String time = split[1].substring(0, 5);
                StringBuilder builder = new StringBuilder();
                if (!StringUtils.isEmpty(foodEntity.getDURATIONTIME())) {
                }
                holder.mItemTableFoodTimeTextView.setText(time + "  " + builder.toString());
            } else {
                holder.mItemTableFoodTimeTextView.setText("");
            }
        } else if (type == Constant.ITEM_DRUG) {
            // Only the first DETAIL entry is shown, with its NAME as the slot text and its DOSE as
            // the detail. DETAIL must therefore have at least one entry.
            DrugEntity drugEntity = mDrugDatas.get(position);
            String dose = drugEntity.getDETAIL().get(0).getDOSE();
            holder.mItemTableFoodTimeSlotTextView.setText(drugEntity.getDETAIL().get(0).getNAME());
            holder.mItemTableFoodDetailTextView.setText(drugEntity.getDETAIL().get(0).getDOSE());
            // The time is taken as the first five characters after the space. A MEDICATIONTIME
            // without a space clears the time text.
            String[] split = drugEntity.getMEDICATIONTIME().split(" ");
            if (split.length > 1) {
                String time = split[1].substring(0, 5);
                holder.mItemTableFoodTimeTextView.setText(time + "  ");
            } else {
                holder.mItemTableFoodTimeTextView.setText("");
            }
        } else {
            // The sport row always gets the fixed sport icon, whatever its MOTIONTYPE is.
            SportEntity sportEntity = mSportDatas.get(position);

            holder.mItemTableFoodTimeSlotTextView.setText(sportEntity.getMOTIONTYPE());
            holder.mItemTableFoodIconImageView.setImageResource(R.drawable.record_sport);
            // An empty MOTIONTYPE clears the detail. A type containing "运动" shows no step
            // count, and any other type shows STEPSNUM with "步" appended.
            if (!StringUtils.isEmpty(sportEntity.getMOTIONTYPE())) {
                if (sportEntity.getMOTIONTYPE().contains("运动")) {
                    holder.mItemTableFoodDetailTextView.setText("");
                } else {
                    holder.mItemTableFoodDetailTextView.setText(sportEntity.getSTEPSNUM() + "步");
                }
            } else {
                holder.mItemTableFoodDetailTextView.setText("");
            }
            // A duration is appended with "分钟" when one is present. For example, "x 07:10:00" with
            // DURATIONTIME "30" shows "07:10  30分钟". An empty duration leaves "07:10  ".
            String[] split = sportEntity.getMOTIONTIME().split(" ");
            if (split.length > 1) {
                String time = split[1].substring(0, 5);
                StringBuilder builder = new StringBuilder();
                if (!StringUtils.isEmpty(sportEntity.getDURATIONTIME())) {
                    builder.append(sportEntity.getDURATIONTIME() + "分钟");
                }
                holder.mItemTableFoodTimeTextView.setText(time + "  " + builder.toString());
            } else {
                holder.mItemTableFoodTimeTextView.setText("");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type for all positions, so holders are only ever recycled between
        // rows of the same kind.
        return type;
    }

    @Override
    public int getItemCount() {
        // The list is chosen the same way as in the constructor, falling back to sport for any
        // other type. The count is zero when that list is null.
        return type == Constant.ITEM_FOOD ? mFoodDatas != null ? mFoodDatas.size() : 0 :
                type == Constant.ITEM_DRUG ? mDrugDatas != null ? mDrugDatas.size() : 0 :
                        mSportDatas != null ? mSportDatas.size() : 0;
    }

    /**
     * The holder is an inner, non-static class so its handlers can read the adapter's current
     * onItemClickListener.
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
            // Each layout is expected to provide these ids. A view missing from a layout is left
            // as null in the holder.
            mItemTableFoodFirstView = itemView.findViewById(R.id.item_table_food_first);
            mItemTableFoodTwoView = itemView.findViewById(R.id.item_table_food_two);
            mItemTableFoodIconImageView = (ImageView) itemView.findViewById(R.id.item_table_food_icon);
            mItemTableFoodTimeSlotTextView = (TextView) itemView.findViewById(R.id.item_table_food_time_slot);
            mItemTableFoodTimeTextView = (TextView) itemView.findViewById(R.id.item_table_food_time);
            mItemTableFoodDetailTextView = (TextView) itemView.findViewById(R.id.item_table_food_detail);
            mItemTableFoodPicImageView = (ImageView) itemView.findViewById(R.id.item_table_food_pic);

            // The listener is attached once per holder, and the position is resolved at click time
            // rather than at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 判断监听器不为空
                    if (onItemClickListener != null) {
                        // getPosition gives the holder's position when the click happens, which
                        // can differ from the position it was bound at if rows have moved.
                        onItemClickListener.onItemClick(v, getPosition()); // 回调recyclerView的onItemClick方法
                    }
                }
            });
            // Returning true consumes the long press, so the click callback does not also run
            // when the finger lifts.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(view, getPosition()); // 回调recyclerView的onItemLongClick方法
                    }
                    return true;
                }
            });

        }
    }


}
