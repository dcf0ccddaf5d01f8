/*
 * Shows one titled section per entry in mData, using each entry's NAME as its title. Section 0
 * shows the hint and lays out its DETAIL as BloodValue readings in a four-column grid through
 * TableDetail2Adapter. Every later section uses a vertical list drawn by TableFoodAdapter from the
 * DETAIL as JSON. A click in section 1 opens DiedActivity with the chosen FoodEntity, and a click
 * in section 2 opens UseMedicActivity with the chosen DrugEntity, both with type 3. Clicks in any
 * other section open nothing. Because the section kind depends on position, the layout manager and
 * adapter are replaced on every bind.
 */
package net.jallarex.health.bloodsugar.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.bloodsugar.entity.DrugEntity;
import net.jallarex.health.bloodsugar.entity.FoodEntity;
import net.jallarex.health.bloodsugar.entity.NoteEntity;
import net.jallarex.health.entity.BloodValue;
import net.jallarex.health.listener.OnItemClickListener;
import net.jallarex.health.recordsuger.activity.DiedActivity;
import net.jallarex.health.recordsuger.activity.UseMedicActivity;
import net.jallarex.health.util.DensityUtil;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.view.AutoGridLayoutManager;
import net.jallarex.health.view.AutoLinearLayoutManager;

public class TableDetailAdapter extends RecyclerView.Adapter<TableDetailAdapter.DetatilVH> {
    private Activity mAct;
    private List<NoteEntity.ResultEntity.OutTableEntity> mData;
    /**
     * Shared by every bind and click to convert DETAIL between its generic form and typed entity
     * lists.
     */
    private Gson gson;

    public TableDetailAdapter(Activity act, List<NoteEntity.ResultEntity.OutTableEntity> mData) {
        mAct = act;
        this.mData = mData;
        gson = new Gson();
    }

    @Override
    public DetatilVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_detail_content, parent, false);
        return new DetatilVH(v);
    }

    @Override
    public void onBindViewHolder(DetatilVH holder, int position) {
        final NoteEntity.ResultEntity.OutTableEntity outTableEntity = mData.get(position);
        // New params are built from the current ones with a 9dp bottom margin, giving each section
        // the same gap below it on every bind.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(holder.itemView.getLayoutParams());
        lp.setMargins(0,0,0, DensityUtil.dip2px(mAct,9));
        holder.itemView.setLayoutParams(lp);
        // Visibility is forced back to visible on each bind, whatever state the recycled view was
        // left in.
        holder.itemView.setVisibility(View.VISIBLE);
        if (position == 0) {
            holder.item_detail_hint.setVisibility(View.VISIBLE);
            // The readings grid has four columns.
            AutoGridLayoutManager manager = new AutoGridLayoutManager(mAct, 4, LinearLayout.VERTICAL, false);
            holder.item_detail_rv.setLayoutManager(manager);
            // Converting DETAIL through JSON yields typed BloodValue readings for the grid
            // adapter.
            List<BloodValue> values = gson.fromJson(gson.toJson(outTableEntity.getDETAIL()), new TypeToken<List<BloodValue>>() {
            }.getType());
            TableDetail2Adapter adapter = new TableDetail2Adapter(mAct, values, position);
            holder.item_detail_rv.setAdapter(adapter);
        } else {
            holder.item_detail_hint.setVisibility(View.INVISIBLE);
            AutoLinearLayoutManager manager = new AutoLinearLayoutManager(mAct, LinearLayoutManager.VERTICAL, false);
            holder.item_detail_rv.setLayoutManager(manager);
            // Only list sections are tagged, since only they get a click listener. The listener
            // uses the tag to find its section.
            holder.item_detail_rv.setTag(position);
            // The row position is handed to TableFoodAdapter together with the DETAIL JSON and a
            // false flag.
            TableFoodAdapter adapter = new TableFoodAdapter(mAct, gson.toJson(outTableEntity.getDETAIL()), position, false);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    // The clicked view sits either directly under the nested RecyclerView or one
                    // level deeper, so two parents are checked.
                    View root = null;
                    if (v.getParent() instanceof RecyclerView) {
                        root = (View) v.getParent();
                    } else if (v.getParent().getParent() instanceof RecyclerView) {
                        root = (View) v.getParent().getParent();
                    }
                    int position = Integer.parseInt(root.getTag() + "");
                    LogUtils.e("大坐标" + root.getTag() + "小坐标" + pos);
                    // The section is read again from mData by the tag instead of using the outer
                    // variable, which hides it here.
                    NoteEntity.ResultEntity.OutTableEntity outTableEntity = mData.get(position);
                    // The section index alone decides the editor: index 1 holds FoodEntity items
                    // and index 2 holds DrugEntity items.
                    if (position == 1){
                        Intent intent = new Intent(mAct, DiedActivity.class);
                        if (outTableEntity.getDETAIL() != null) {
                            List<FoodEntity> mData = gson.fromJson(gson.toJson(outTableEntity.getDETAIL()), new TypeToken<List<FoodEntity>>() {
                            }.getType());
                            LogUtils.e(mData.toString());
                            // pos comes from the nested adapter and indexes straight into the list
                            // rebuilt from the same DETAIL.
                            FoodEntity foodEntity = mData.get(pos);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("edit_died", foodEntity);
                            intent.putExtras(bundle);
                            // Both editors get type 3 along with the entity, under "edit_died" or
                            // "edit_drug".
                            intent.putExtra("type",3);
                            LogUtils.e(foodEntity.toString());
                            mAct.startActivity(intent);
                        }
                    }else if (position == 2){
                        Intent intent = new Intent(mAct, UseMedicActivity.class);
                        if (outTableEntity.getDETAIL() != null) {
                            List<DrugEntity> mData = gson.fromJson(gson.toJson(outTableEntity.getDETAIL()), new TypeToken<List<DrugEntity>>() {
                            }.getType());
                            LogUtils.e(mData.toString());
                            DrugEntity drugEntity = mData.get(pos);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("edit_drug", drugEntity);
                            intent.putExtras(bundle);
                            intent.putExtra("type",3);

                            mAct.startActivity(intent);
                        }
                    }
                }

                // Long clicks are ignored.
                @Override
                public void onItemLongClick(View v, int position) {

                }
            });
            holder.item_detail_rv.setAdapter(adapter);
        }
        holder.item_detail_title.setText(outTableEntity.getNAME());
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return mData == null ? 0 : mData.size();
    }

    /**
     * An inner, non-static class, so the constructor can use the outer adapter's mAct for the
     * divider.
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
            // The divider is added once per holder in the constructor, so it does not pile up
            // across rebinds. It is 1dp thick, with no margins and no divider after the last item.
            item_detail_rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mAct).size(DensityUtil.dip2px(mAct,1)).colorResId(R.color.divider_list).build());

        }
    }
}
