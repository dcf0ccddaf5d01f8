/*
 * Builds one text tag per condition for a flow layout. The tag reads the title plus, when a value
 * is set, a year count or the year part of a date followed by 年. Checked conditions get the
 * selected background and highlight colour.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.medicalrecord.domain.ItemMedicalBean;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.widght.flowlayout.FlowLayout;
import net.jallarex.health.widght.flowlayout.TagAdapter;

public class MedicalTagAdapter extends TagAdapter<ItemMedicalBean> {
    /**
     * Created once from the constructor's context; the context itself is not kept.
     */
    private LayoutInflater mInflater;

    public MedicalTagAdapter(Context mCOntext, List<ItemMedicalBean> datas) {
        super(datas);
        mInflater = LayoutInflater.from(mCOntext);
    }

    @Override
    public View getView(FlowLayout parent, int position, ItemMedicalBean t) {
        TextView tv = (TextView) mInflater.inflate(R.layout.item_medical_tv,
                parent, false);
        String value = t.value + "";
        if (!StringUtils.isEmpty(value)) {
            // Date values from the picker look like 2010-5-3, and only the text before the first
            // dash is kept, so the tag reads "title 2010年"; a count such as 3 reads "title 3年".
            if (value.contains("-")) {
                String s = value.substring(0, value.indexOf("-"));
                tv.setText(t.title + " " + s + "年");
            } else {
                tv.setText(t.title + " " + value + "年");
            }
        } else {
            tv.setText(t.title);
        }
        if (t.isCheck) {
            tv.setTextColor(Color.parseColor("#40a5f3"));
            tv.setBackgroundResource(R.drawable.shape_illness_et_bg_selected);
        } else {
            tv.setBackgroundResource(R.drawable.shape_illness_et_bg_normal);
            tv.setTextColor(Color.parseColor("#333333"));
        }
        return tv;
    }

}
