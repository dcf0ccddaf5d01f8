/*
 * Lists the tables of one record day, each row holding a title and a nested RecyclerView. The row
 * at position 0 is shown as a three-column grid of blood glucose values through
 * TableDetail2Adapter. Every other row builds a TableAdapter whose type is the row position, so
 * the position decides whether it shows meals, medication or exercise. Tapping a nested item
 * climbs to the nested RecyclerView, reads its tag to find the table, parses that table again and
 * opens the matching record screen with the tapped entity.
 */
package net.jallarex.health.record.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.util.DensityUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.Constant;
import net.jallarex.health.record.activity.RecordFoodActivity;
import net.jallarex.health.record.activity.RecordInsulinActivity;
import net.jallarex.health.record.activity.RecordMedicActivity;
import net.jallarex.health.record.entity.BloodValue;
import net.jallarex.health.record.entity.DrugEntity;
import net.jallarex.health.record.entity.FoodEntity;
import net.jallarex.health.record.entity.NoteEntity;

public class TableDetailAdapter extends RecyclerView.Adapter<TableDetailAdapter.DetatilVH> {
    private Activity mAct;
    private List<NoteEntity.ResultEntity.OutTableEntity> mData;
    /**
     * Shared by the non-grid rows to write DETAIL back to JSON for TableAdapter.
     */
    private Gson gson;


    public TableDetailAdapter(Activity act, List<NoteEntity.ResultEntity.OutTableEntity> data) {
        mAct = act;
        mData = data;
        gson = new Gson();
    }

    /**
     * notifyDataSetChanged rebinds every row, which also rebuilds each nested adapter.
     */
    public void setData(List<NoteEntity.ResultEntity.OutTableEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public DetatilVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_detail_content, parent, false);
        DetatilVH holder = new DetatilVH(inflate);

        return holder;
    }

    @Override
    public void onBindViewHolder(DetatilVH holder, int position) {
        NoteEntity.ResultEntity.OutTableEntity outTableEntity = mData.get(position);
        // Copies the current params and sets a 9dp bottom margin converted to pixels; this runs on
        // every bind, so recycled rows get the same spacing.
        RelativeLayout.LayoutParams oldLayoutParams = new RelativeLayout.LayoutParams(holder.itemView.getLayoutParams());
        oldLayoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(mAct, 9));

        holder.itemView.setLayoutParams(oldLayoutParams);
        holder.itemView.setVisibility(View.VISIBLE);

        // The first table is treated as blood glucose whatever its NAME is.
        if (position == 0) {
            holder.item_detail_hint.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager = new GridLayoutManager(mAct, 3, GridLayoutManager.VERTICAL, false);
            holder.item_detail_rv.setLayoutManager(layoutManager);
            Gson gson1 = new Gson();
            // DETAIL is written to JSON and read back to obtain a typed List of BloodValue.
            List<BloodValue> bloodValues = gson1.fromJson(gson1.toJson(outTableEntity.getDETAIL()), new TypeToken<List<BloodValue>>() {
            }.getType());
            TableDetail2Adapter tableDetailAdapter = new TableDetail2Adapter(mAct, bloodValues, position);

            holder.item_detail_rv.setAdapter(tableDetailAdapter);
        } else {
            // INVISIBLE keeps the hint's space in the layout, unlike GONE.
            holder.item_detail_hint.setVisibility(View.INVISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mAct);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.item_detail_rv.setLayoutManager(layoutManager);
            // The tag stores the outer table index for the click listener below, since the nested
            // holders only know their inner position.
            holder.item_detail_rv.setTag(position);
            // A position equal to Constant.ITEM_FOOD shows meals, one equal to Constant.ITEM_DRUG
            // shows medication, and any other position shows exercise; isShow false leaves the
            // dividers as inflated.
            TableAdapter tableAdapter = new TableAdapter(mAct, gson.toJson(outTableEntity.getDETAIL()), position, false);
            // The listener reads the table index from the tag rather than from this bind.
            tableAdapter.setOnItemClickListener(new TableLogAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //点击的时候右找大位置 第几个table 再用position取

                    View parent = null;
                    // The clicked view is either a direct child of the nested RecyclerView or one
                    // level deeper, so one or two getParent calls reach the view that carries the
                    // tag.
                    if (view.getParent() instanceof RecyclerView) {
                        parent = (View) view.getParent();
                    } else if (view.getParent().getParent() instanceof RecyclerView) {
                        //最里层的RecyListView
                        parent = (View) view.getParent().getParent();
                    }
                    // The tag is the outer position, e.g. a tap in the table at position 1 gives i
                    // = 1, while this method's position picks the entity inside that table.
                    int i = Integer.parseInt(parent.getTag() + "");
                    Logger.e("大坐标" + parent.getTag() + "小坐标" + position);
                    NoteEntity.ResultEntity.OutTableEntity mData2 = mData.get(i);
                    // The outer index is compared with the same constants TableAdapter was given,
                    // so the screen opened matches the rows that were shown; taps in exercise
                    // tables open nothing.
                    if (i == Constant.ITEM_FOOD) {
                        Intent intent = new Intent(mAct, RecordFoodActivity.class);
                        if (mData2.getDETAIL() == null) {

                        } else {
                            Gson gson1 = new Gson();
                            // The table is parsed again here so the entity passed on is the one at
                            // the tapped row's index.
                            List<FoodEntity> mFoodDatas = gson1.fromJson(gson1.toJson(mData2.getDETAIL()), new TypeToken<List<FoodEntity>>() {
                            }.getType());
                            Logger.e(mFoodDatas.toString());
                            FoodEntity foodEntity = mFoodDatas.get(position);
                            Bundle bundle = new Bundle();
                            // The food screen receives the entity as a serialized "FOOD" extra,
                            // the "isDetail" flag and the ID as a string.
                            intent.putExtra("isDetail", true);
                            bundle.putSerializable("FOOD", foodEntity);
                            intent.putExtras(bundle);
                            intent.putExtra("ID", foodEntity.getID()+"");
                            Logger.e(foodEntity.toString());
                            mAct.startActivity(intent);
                        }
                    } else if (i == Constant.ITEM_DRUG) {
                        if (mData2.getDETAIL() == null) {
                        } else {
                            Gson gson1 = new Gson();
                            List<DrugEntity> mDrugDatas = gson1.fromJson(gson1.toJson(mData2.getDETAIL()), new TypeToken<List<DrugEntity>>() {
                            }.getType());
                            Logger.e(mDrugDatas.toString());
                            DrugEntity drugEntity = mDrugDatas.get(position);

                            Intent intent;
                            // INSULIN equal to "1" in any letter case opens the insulin screen;
                            // anything else, including null, opens the medication screen, and both
                            // receive the entity under "MEDIC".
                            if ("1".equalsIgnoreCase(drugEntity.getINSULIN())) {
                                intent = new Intent(mAct, RecordInsulinActivity.class);
                            } else {
                                intent = new Intent(mAct, RecordMedicActivity.class);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("MEDIC", drugEntity);
                            intent.putExtras(bundle);
                            mAct.startActivity(intent);

                        }
                    }


                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            holder.item_detail_rv.setAdapter(tableAdapter);

        }

        // The title is set for both kinds of row, after the nested list is prepared.
        holder.item_detail_title.setText(outTableEntity.getNAME());

    }

    @Override
    public int getItemCount() {

        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds the hint, the title and the nested list of one table row.
     */
    public class DetatilVH extends RecyclerView.ViewHolder {
        private TextView item_detail_hint;
        private TextView item_detail_title;
        private RecyclerView item_detail_rv;

        public DetatilVH(View itemView) {
            super(itemView);
            item_detail_hint = (TextView) itemView.findViewById(R.id.item_table_detail_hint);
            item_detail_title = (TextView) itemView.findViewById(R.id.item_table_detail_title);
            item_detail_rv = (RecyclerView) itemView.findViewById(R.id.item_table_detail_rv);
        }


    }
}
