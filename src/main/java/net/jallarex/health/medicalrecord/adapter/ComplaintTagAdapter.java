/*
 * Builds the tag views for a TagFlowLayout from complaint entries. Each call inflates a fresh
 * TextView showing the entry's name. The view is styled blue with the selected background when
 * isCheck is set, and dark grey with the normal background otherwise. Because nothing is reused, a
 * data-changed redraw always reflects the current isCheck flags.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.http.new_model.ComplaintModel;
import net.jallarex.health.widght.flowlayout.FlowLayout;
import net.jallarex.health.widght.flowlayout.TagAdapter;

public class ComplaintTagAdapter extends TagAdapter<ComplaintModel.DataBean> {
    private LayoutInflater mInflater;

    public ComplaintTagAdapter(Context context, List<ComplaintModel.DataBean> datas) {
        super(datas);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, ComplaintModel.DataBean s) {
        // The parent is passed only for layout parameters. With attachToRoot false, the flow
        // layout adds the returned view itself.
        TextView tv = (TextView) mInflater.inflate(R.layout.item_medical_tv,
                parent, false);
        tv.setText(s.getName());
        if (s.isCheck) {
            tv.setTextColor(Color.parseColor("#40a5f3"));
            tv.setBackgroundResource(R.drawable.shape_illness_et_bg_selected);
        } else {
            tv.setBackgroundResource(R.drawable.shape_illness_et_bg_normal);
            tv.setTextColor(Color.parseColor("#333333"));
        }
        return tv;
    }
}
