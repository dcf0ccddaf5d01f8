/*
 * Shows each complaint group as a title above a flow of tappable tags, and keeps one list of
 * picked tags shared by every group. Each bind builds a new ComplaintTagAdapter over that group's
 * data list and installs a click listener on the row's TagFlowLayout. A tap toggles the tag's
 * isCheck flag and adds it to or removes it from selectList, with a cap of five picks across all
 * groups. The tag adapter then redraws, so colours follow isCheck.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.http.new_model.ComplaintModel;
import net.jallarex.health.widght.flowlayout.FlowLayout;
import net.jallarex.health.widght.flowlayout.TagFlowLayout;

public class ComplaintSecondAdapter extends BaseQuickAdapter<ComplaintModel, BaseViewHolder> {
    /**
     * Shared by all groups. The click handler works on whichever list is current, so a list passed
     * to setSelectList is mutated directly from then on.
     */
    private ArrayList<ComplaintModel.DataBean> selectList = new ArrayList<>();

    public ComplaintSecondAdapter(int layoutResId, List<ComplaintModel> data) {
        super(layoutResId, data);
    }

    public ArrayList<ComplaintModel.DataBean> getSelectList() {
        return selectList;
    }

    public void setSelectList(ArrayList<ComplaintModel.DataBean> selectList) {
        this.selectList = selectList;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplaintModel item) {
        helper.setText(R.id.item_complain_two_title, item.getTitle());
        List<ComplaintModel.DataBean> drug = item.getData();
        ComplaintTagAdapter adapter = new ComplaintTagAdapter(mContext, drug);
        TagFlowLayout tagLayout = helper.getView(R.id.item_complain_two_taglayout);
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // drug is the same list handed to the tag adapter, so toggling isCheck here is
                // what the redrawn tag reads.
                ComplaintModel.DataBean m = drug.get(position);
                if (m.isCheck) {
                    selectList.remove(m);
                    m.isCheck = false;
                } else {
                    // With five tags already picked, size() is 5, so the test size() > 4 holds. A
                    // sixth tap then shows the toast and changes nothing, which means at most five
                    // tags can be selected.
                    if (!selectList.contains(m)&&selectList.size()>4){
                        Toast.makeText(mContext, "最多选择5项", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    m.isCheck = true;
                    selectList.add(m);
                }
                // Redraws only this group's tags, so the tapped tag switches between the selected
                // and normal styles.
                adapter.notifyDataChanged();
                return true;
            }

            @Override
            public boolean onTagLongClick(View view, int position, FlowLayout parent) {
                // Returning false leaves long presses unhandled by this listener.
                return false;
            }
        });
        tagLayout.setAdapter(adapter);
    }
}
