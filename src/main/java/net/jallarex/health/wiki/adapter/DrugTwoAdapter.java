/*
 * Lists drug subgroups, each with a title and a flow of drug tags built by its own DrugTagAdapter.
 * A tag click moves the single check mark: it unchecks the drug recorded at twoType and threeType,
 * checks the clicked drug, records its row and tag index, redraws that row's tags and opens
 * DrugDetailActivity with the drug's id and name. drugList and oneType are only stored and
 * returned here.
 */
package net.jallarex.health.wiki.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.widght.flowlayout.FlowLayout;
import net.jallarex.health.widght.flowlayout.TagFlowLayout;
import net.jallarex.health.wiki.DrugDetailActivity;
import net.jallarex.health.wiki.bean.DrugEntity;

public class DrugTwoAdapter extends BaseQuickAdapter<DrugEntity.ResultBean.OutTableBean.DetailBean, BaseViewHolder> {

    private List<DrugEntity.ResultBean.OutTableBean> drugList;
    private int oneType;
    private int twoType;
    /**
     * twoType and threeType hold the row and tag index of the last checked drug; both start at 0,
     * so the first click tries to uncheck drug 0 of row 0.
     */
    private int threeType;

    public DrugTwoAdapter(List<DrugEntity.ResultBean.OutTableBean.DetailBean> data) {
        super(R.layout.item_drug_two, data);
    }


    public List<DrugEntity.ResultBean.OutTableBean> getDrugList() {
        return drugList;
    }

    public void setDrugList(List<DrugEntity.ResultBean.OutTableBean> drugList) {
        this.drugList = drugList;
    }

    public int getOneType() {
        return oneType;
    }

    public void setOneType(int oneType) {
        this.oneType = oneType;
    }

    public int getTwoType() {
        return twoType;
    }

    public void setTwoType(int twoType) {
        this.twoType = twoType;
    }

    public int getThreeType() {
        return threeType;
    }

    public void setThreeType(int threeType) {
        this.threeType = threeType;
    }

    @Override
    protected void convert(final BaseViewHolder vh, DrugEntity.ResultBean.OutTableBean.DetailBean item) {
        vh.setText(R.id.item_drug_two_title,item.getName());

        final List<DrugEntity.ResultBean.OutTableBean.DetailBean.DrugBean> drug=item.getDrug();
        final DrugTagAdapter adapter=new DrugTagAdapter(mContext,drug);
        TagFlowLayout tagFlowLayout=(TagFlowLayout) vh.getView(R.id.item_drug_two_taglayout);
        // A new listener and tag adapter are set on every bind, replacing those of the recycled
        // row, so the click code refers to this row's drug list and holder.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // 取消上一次选中的标签，该项可能已不存在
                try {
                    // Either get throws when its index is past the current lists, and catching
                    // Exception turns that into skipping the uncheck.
                    final DrugEntity.ResultBean.OutTableBean.DetailBean .DrugBean drugBean=mData.get(twoType).getDrug().get(threeType);
                    drugBean.setCheck(false);
                }catch (Exception e){
                }

                final DrugEntity.ResultBean.OutTableBean.DetailBean .DrugBean drugBean=drug.get(position);
                drugBean.setCheck(true);

                // The position is read at click time rather than bind time, so the stored row
                // index matches the row's place in the adapter when the click happens.
                twoType=vh.getAdapterPosition();
                threeType=position;

                // Redraws this row's tags from the updated check flags before the detail screen
                // opens.
                adapter.notifyDataChanged();

                Intent intent=new Intent(mContext, DrugDetailActivity.class);
                // DrugDetailActivity receives the drug under the keys "id" and "name", so both
                // sides must use the same keys.
                intent.putExtra("id",drugBean.getId());
                intent.putExtra("name",drugBean.getName());
                mContext.startActivity(intent);

                // Returning true reports the click as handled.
                return true;
            }

            @Override
            public boolean onTagLongClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });
        tagFlowLayout.setAdapter(adapter);

    }
}
