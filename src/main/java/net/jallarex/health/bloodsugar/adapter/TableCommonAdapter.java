/*
 * Shows a list of dated rows, each holding a nested vertical list of that date's logged entries,
 * drawn by a TableLogAdapter built from the row's result serialized to JSON. Each nested
 * RecyclerView is tagged with its outer row position. A click inside it walks up to that
 * RecyclerView and reads the tag to find the row. It then turns the row's result back into
 * FoodEntity or DrugEntity objects through Gson, depending on the adapter's type (1 or 2), and
 * opens the matching editor for the clicked entry. Any other type opens nothing.
 */
package net.jallarex.health.bloodsugar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.bloodsugar.entity.MonthCommon;
import net.jallarex.health.record.activity.RecordFoodActivity;
import net.jallarex.health.record.activity.RecordMedicActivity;
import net.jallarex.health.record.adapter.TableLogAdapter;
import net.jallarex.health.record.entity.DrugEntity;
import net.jallarex.health.record.entity.FoodEntity;
import net.jallarex.health.util.DensityUtil;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.widght.AutoLinearLayoutManager;

public class TableCommonAdapter extends RecyclerView.Adapter<TableCommonAdapter.CommonVH> {
    /**
     * Used both to build each nested adapter and as the context for the editor intents.
     */
    public  Activity mAct;
    private ArrayList<MonthCommon.ResultEntity.OutTableEntity> mDatas;
    /**
     * Fixed at construction. It sets both the nested adapter's mode and which editor a click
     * opens: 1 for food, 2 for drugs.
     */
    private int type;
    /**
     * One Gson instance shared by every bind and click for the JSON round trips.
     */
    private Gson gson;

    public TableCommonAdapter(Activity act, ArrayList<MonthCommon.ResultEntity.OutTableEntity> data, int type) {
        this.mAct = act;
        this.mDatas = data;
        this.type = type;
        gson = new Gson();

    }

    @Override
    public CommonVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, so viewType is ignored.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_food_head, parent, false);
        return new CommonVH(v);
    }

    @Override
    public void onBindViewHolder(final CommonVH holder, int position) {
        final MonthCommon.ResultEntity.OutTableEntity outTableEntity = mDatas.get(position);
        String date = outTableEntity.getDate();
        holder.mItemTableFoodTextView.setText(date);
        // The first row shows the "first" marker and hides the normal one. Every other row does
        // the reverse, so a recycled holder is reset either way.
        if (position == 0) {
            holder.mItemTableFirstView.setVisibility(View.VISIBLE);
            holder.mItemTableNormalView.setVisibility(View.INVISIBLE);
        } else {
            holder.mItemTableFirstView.setVisibility(View.INVISIBLE);
            holder.mItemTableNormalView.setVisibility(View.VISIBLE);
        }
        // The click listener reads this tag back to learn which outer row the clicked entry
        // belongs to.
        holder.mItemTableFoodRecyclerView.setTag(position);
        // A new nested adapter is built on every bind, fed this row's result as a JSON string
        // together with the fixed type and a true flag.
        final TableLogAdapter adapter = new TableLogAdapter(mAct,gson.toJson(outTableEntity.getResult()), type, true);
        adapter.setOnItemClickListener(new TableLogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The clicked view is either a direct child of the nested RecyclerView or one
                // level below it, so at most two parents are checked.
                View root = null;
                if (v.getParent() instanceof RecyclerView) {
                    root = (View) v.getParent();
                } else if (v.getParent().getParent() instanceof RecyclerView) {
                    root = (View) v.getParent().getParent();
                }
                // The tag holds the Integer set during bind. Concatenating it to a string and
                // parsing it gives the same number, e.g. tag 3 becomes "3" and then 3.
                int position = Integer.parseInt(root.getTag() + "");
                LogUtils.e("大坐标" + root.getTag() + "小坐标" + pos);
                LogUtils.e(mDatas.get((int) root.getTag()).toString());
              if (type == 1){
                  Intent intent = new Intent(mAct, RecordFoodActivity.class);
                  if (outTableEntity != null) {
                      // The round trip through JSON turns the row's generic result into typed
                      // FoodEntity objects. pos, the nested adapter's position, is then used
                      // directly as the index into this list.
                      List<FoodEntity> mData = gson.fromJson(gson.toJson(mDatas.get(position).getResult()), new TypeToken<List<FoodEntity>>() {
                      }.getType());
                      LogUtils.e(mData.toString());
                      FoodEntity foodEntity = mData.get(pos);
                      Bundle bundle = new Bundle();
                      // The food editor reads the entry under "FOOD" and its ID under "ID".
                      bundle.putSerializable("FOOD", foodEntity);
                      intent.putExtras(bundle);
                      // The entry's ID is passed again as its own extra, alongside the serialized
                      // entity in the bundle.
                      intent.putExtra("ID", foodEntity.getID());
                      mAct.startActivity(intent);
                  }
              }else if (type == 2){
                  Intent intent = new Intent(mAct, RecordMedicActivity.class);
                  if (outTableEntity != null) {
                      // Same round trip as the food branch, producing DrugEntity items read under
                      // "MEDIC".
                      List<DrugEntity> mData = gson.fromJson(gson.toJson(mDatas.get(position).getResult()), new TypeToken<List<DrugEntity>>() {
                      }.getType());
                      LogUtils.e(mData.toString());
                      DrugEntity drugEntity = mData.get(pos);
                      Bundle bundle = new Bundle();
                      bundle.putSerializable("MEDIC", drugEntity);
                      intent.putExtras(bundle);
                      intent.putExtra("ID", drugEntity.getID());
                      mAct.startActivity(intent);
                  }
              }
            }

            // Long clicks on nested entries do nothing.
            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        holder.mItemTableFoodRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Holds one date row's views. The layout manager and divider are attached once per holder, so
     * a rebind only swaps the nested adapter.
     */
    public static class CommonVH extends RecyclerView.ViewHolder {

        private TextView mItemTableFoodTextView;
        private View mItemTableNormalView, mItemTableFirstView;
        private RecyclerView mItemTableFoodRecyclerView;

        public CommonVH(View itemView) {
            super(itemView);
            Context act = itemView.getContext();
            mItemTableFoodTextView = (TextView) itemView.findViewById(R.id.table_tv_time);
            mItemTableNormalView = itemView.findViewById(R.id.item_table_food_normal);
            mItemTableFirstView = itemView.findViewById(R.id.item_table_food_first);
            mItemTableFoodRecyclerView = (RecyclerView) itemView.findViewById(R.id.item_table_rv);
            AutoLinearLayoutManager manager = new AutoLinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
            mItemTableFoodRecyclerView.setLayoutManager(manager);
            // A 1dp divider in the list divider color, inset 30dp on the left and none on the
            // right, also drawn after the last entry.
            mItemTableFoodRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(act).size(DensityUtil.dip2px(act,1)).colorResId(R.color.divider_list).showLastDivider().margin(DensityUtil.dip2px(act,30),0).build());
        }
    }
}
