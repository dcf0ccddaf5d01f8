/*
 * Binds each repeatable group of fields to a row holding its own vertical list, so a section with
 * several groups shows them stacked. The group's list goes straight to an ItemMedicalAdapter, so
 * edits land in the list the outer section holds.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.util.DensityUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.medicalrecord.domain.ItemMedicalBean;

public class illnessInfoAdapter extends BaseItemDraggableAdapter<List<ItemMedicalBean>, BaseViewHolder> {
    public illnessInfoAdapter( List<List<ItemMedicalBean>> data) {
        super(R.layout.item_illness_info, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, List<ItemMedicalBean> item) {
        // Layout manager and adapter are replaced on every bind because a recycled row may have
        // shown another group.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        RecyclerView rv = holder.getView(R.id.item_illness_rv);
        rv.setLayoutManager(linearLayoutManager);
        // A rebound holder keeps the divider of its last bind; it is removed so they do not stack.
        while (rv.getItemDecorationCount() > 0) {
            rv.removeItemDecorationAt(0);
        }
        // One 1 dp divider between fields.
        rv.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(mContext)
                        .color(Color.parseColor("#dedfe0"))
                        .size(DensityUtil.dip2px(mContext, 1)).build());
        rv.setAdapter(new ItemMedicalAdapter(item));

    }

}
