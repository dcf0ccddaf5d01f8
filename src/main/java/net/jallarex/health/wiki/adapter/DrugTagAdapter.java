/*
 * Turns each drug of a detail group into a tag view for a FlowLayout, styled by the bean's check
 * flag: checked drugs get the check background and blue text, the others get the normal background
 * and grey text.
 */
package net.jallarex.health.wiki.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.widght.flowlayout.FlowLayout;
import net.jallarex.health.widght.flowlayout.TagAdapter;
import net.jallarex.health.wiki.bean.DrugEntity;

public class DrugTagAdapter extends TagAdapter<DrugEntity.ResultBean.OutTableBean.DetailBean.DrugBean>{

    private LayoutInflater mInflater;

    public DrugTagAdapter(Context context, List<DrugEntity.ResultBean.OutTableBean.DetailBean.DrugBean> datas) {
        super(datas);
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(FlowLayout parent, int position, DrugEntity.ResultBean.OutTableBean.DetailBean.DrugBean datas) {
        // A new TextView is inflated on every call with no reuse, so each data refresh rebuilds
        // all tags from the beans' current check flags. Passing false leaves attaching the view to
        // the FlowLayout.
        TextView mTag= (TextView) mInflater.inflate(R.layout.item_medical_tv,parent,false);

        if(datas.isCheck()){
            mTag.setBackgroundResource(R.drawable.shape_wiki_drug_check);
            mTag.setTextColor(Color.parseColor("#40a5f3"));
        }else {
            mTag.setBackgroundResource(R.drawable.shape_wiki_drug_normal);
            mTag.setTextColor(Color.parseColor("#333333"));
        }

        mTag.setText(datas.getName());
        return mTag;
    }



}
