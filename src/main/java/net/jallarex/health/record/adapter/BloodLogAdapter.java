/*
 * Binds one day row of a monthly blood sugar table that has a date cell, eight reading cells keyed
 * by TYPE 0–7 and a marker for random readings. convert first resets every cell to blank and then
 * writes each reading into its slot. setTextStyle colours each filled cell red, blue or green from
 * the BloodUtils check that matches its time slot. Taps on the date and on all eight cells are
 * registered as child clicks, so the list's child click listener decides what they do.
 */
package net.jallarex.health.record.adapter;

import android.graphics.Color;
import android.support.annotation.IdRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.record.entity.SugerMonthBean;
import net.jallarex.health.utils.BloodUtils;
import net.jallarex.health.utils.StringUtils;

public class BloodLogAdapter extends BaseQuickAdapter<SugerMonthBean.ResultBean.OutTableBean, BaseViewHolder> {


    public BloodLogAdapter(int layoutResId, List<SugerMonthBean.ResultBean.OutTableBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SugerMonthBean.ResultBean.OutTableBean item) {
        // These nine views are handed to the adapter's item child click listener; nothing is
        // handled here.
        helper.addOnClickListener(R.id.table_item_date)
                .addOnClickListener(R.id.table_item_zaoqian)
                .addOnClickListener(R.id.table_item_zaohou)
                .addOnClickListener(R.id.table_item_wuqian)
                .addOnClickListener(R.id.table_item_wuhou)
                .addOnClickListener(R.id.table_item_wanqian)
                .addOnClickListener(R.id.table_item_wanhou)
                .addOnClickListener(R.id.table_item_shuiqian)
                .addOnClickListener(R.id.table_item_lingchen);
        //0 早前，1早后，2午前，3午后，4晚前，5晚后，6睡眠，7凌晨
        // A recycled row may still show another day's readings, so every cell starts empty.
        SugerMonthBean.ResultBean.OutTableBean.SugerBean empty = new SugerMonthBean.ResultBean.OutTableBean.SugerBean();
        // Blank shading: shou is true for slots 0, 1, 4 and 5, which get grey #F8F8F8, while slots
        // 2, 3, 6 and 7 get white.
        setTextStyle(0, R.id.table_item_zaoqian, empty, helper, 0d, true);
        setTextStyle(1, R.id.table_item_zaohou, empty, helper, 0d, true);
        setTextStyle(2, R.id.table_item_wuqian, empty, helper, 0d, false);
        setTextStyle(3, R.id.table_item_wuhou, empty, helper, 0d, false);
        setTextStyle(4, R.id.table_item_wanqian, empty, helper, 0d, true);
        setTextStyle(5, R.id.table_item_wanhou, empty, helper, 0d, true);
        setTextStyle(6, R.id.table_item_shuiqian, empty, helper, 0d, false);
        setTextStyle(7, R.id.table_item_lingchen, empty, helper, 0d, false);
        // TYPE must be numeric, or Integer.parseInt throws out of convert. Types outside 0–7 match
        // no case and are dropped. When two readings share a type, the later one overwrites the
        // cell.
        for (SugerMonthBean.ResultBean.OutTableBean.SugerBean sugerBean : item.getResult()) {
            int i = Integer.parseInt(sugerBean.getTYPE());
            double value = 0d;
            // A VALUE that does not parse keeps value at 0 for the colour check, but its raw text
            // is still shown.
            try{
                value=Double.parseDouble(sugerBean.getVALUE());
            }catch (Exception e){

            }
            switch (i) {

                case 0:
                    setTextStyle(0, R.id.table_item_zaoqian, sugerBean, helper, value, true);
                    break;
                case 1:
                    setTextStyle(1, R.id.table_item_zaohou, sugerBean, helper, value, true);
                    break;
                case 2:
                    setTextStyle(2, R.id.table_item_wuqian, sugerBean, helper, value, false);
                    break;
                case 3:
                    setTextStyle(3, R.id.table_item_wuhou, sugerBean, helper, value, false);
                    break;
                case 4:
                    setTextStyle(4, R.id.table_item_wanqian, sugerBean, helper, value, true);
                    break;
                case 5:
                    setTextStyle(5, R.id.table_item_wanhou, sugerBean, helper, value, true);
                    break;
                case 6:
                    setTextStyle(6, R.id.table_item_shuiqian, sugerBean, helper, value, false);
                    break;
                case 7:
                    setTextStyle(7, R.id.table_item_lingchen, sugerBean, helper, value, false);
                    break;
            }
        }
        // Shows the third dash-separated part of the date, the day for a year-month-day string. A
        // date with fewer than three parts throws ArrayIndexOutOfBoundsException.
        helper.setText(R.id.table_item_date, item.getDate().split("-")[2]);
        // GONE in the else branch keeps a recycled row from keeping an earlier day's marker.
        if (item.getRandomnum() > 0) {
            helper.getView(R.id.iv_random_suger).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_random_suger).setVisibility(View.GONE);
        }

    }

    /**
     * Styles one cell: type picks the check, id the cell, value the number checked, and shou the
     * blank shade. A non-empty VALUE is shown as its raw text. A check result of 1 gives red text
     * on translucent red, -1 gives blue on translucent blue, and anything else gives green on
     * translucent green; the leading 33 in the eight-digit colours is the alpha byte.
     */
    public void setTextStyle(int type, @IdRes int id, SugerMonthBean.ResultBean.OutTableBean.SugerBean sugerBean, BaseViewHolder helper, Double value, boolean shou) {

        if (!StringUtils.isEmpty(sugerBean.getVALUE())) {

            if (!StringUtils.isEmpty(sugerBean.getVALUE())) {

                // Slots 0, 2 and 4 use isBeforeNormal, 1, 3 and 5 use isAfterNormal, 6 uses
                // isSleepNormal and 7 uses isAMNormal. For example, a type 3 reading for which
                // isAfterNormal returns -1 turns blue.
                switch (type) {
                    case 0:
                    case 2:
                    case 4:

                        if (1 == BloodUtils.isBeforeNormal(value)) {
                            helper.setTextColor(id, Color.parseColor("#fb5050"));
                            helper.setBackgroundColor(id, Color.parseColor("#33fa4949"));


                        } else if (-1 == BloodUtils.isBeforeNormal(value)) {
                            helper.setTextColor(id, Color.parseColor("#4ba8f0"));
                            helper.setBackgroundColor(id, Color.parseColor("#3355aff5"));

                        } else {
                            helper.setTextColor(id, Color.parseColor("#3bdb61"));
                            helper.setBackgroundColor(id, Color.parseColor("#3347fa71"));


                        }
                        break;

                    case 1:
                    case 3:
                    case 5:
                        if (1 == BloodUtils.isAfterNormal(value)) {

                            helper.setTextColor(id, Color.parseColor("#fb5050"));
                            helper.setBackgroundColor(id, Color.parseColor("#33fa4949"));

                        } else if (-1 == BloodUtils.isAfterNormal(value)) {
                            helper.setTextColor(id, Color.parseColor("#4ba8f0"));
                            helper.setBackgroundColor(id, Color.parseColor("#3355aff5"));

                        } else {
                            helper.setTextColor(id, Color.parseColor("#3bdb61"));
                            helper.setBackgroundColor(id, Color.parseColor("#3347fa71"));


                        }
                        break;

                    case 6:
                        if (1 == BloodUtils.isSleepNormal(value)) {


                            helper.setTextColor(id, Color.parseColor("#fb5050"));
                            helper.setBackgroundColor(id, Color.parseColor("#33fa4949"));


                        } else if (-1 == BloodUtils.isSleepNormal(value)) {
                            helper.setTextColor(id, Color.parseColor("#4ba8f0"));
                            helper.setBackgroundColor(id, Color.parseColor("#3355aff5"));

                        } else {
                            helper.setTextColor(id, Color.parseColor("#3bdb61"));
                            helper.setBackgroundColor(id, Color.parseColor("#3347fa71"));


                        }
                        break;
                    case 7:
                        if (1 == BloodUtils.isAMNormal(value)) {

                            helper.setTextColor(id, Color.parseColor("#fb5050"));
                            helper.setBackgroundColor(id, Color.parseColor("#33fa4949"));


                        } else if (-1 == BloodUtils.isAMNormal(value)) {
                            helper.setTextColor(id, Color.parseColor("#4ba8f0"));
                            helper.setBackgroundColor(id, Color.parseColor("#3355aff5"));

                        } else {
                            helper.setTextColor(id, Color.parseColor("#3bdb61"));
                            helper.setBackgroundColor(id, Color.parseColor("#3347fa71"));


                        }

                        break;
                }
            } else {
                helper.setTextColor(id, Color.parseColor("#3bdb61"));
                helper.setBackgroundColor(id, Color.parseColor("#3347fa71"));

            }

            // The raw string is shown, so "5.60" keeps its trailing zero even though value was
            // parsed.
            helper.setText(id, sugerBean.getVALUE());
        } else {
            // A single space blanks the cell. Only the background is reset, chosen by shou; the
            // text colour is left as it was.
            helper.setText(id, " ");
            if (shou) {
                helper.setBackgroundColor(id, Color.parseColor("#F8F8F8"));
            } else {
                helper.setBackgroundColor(id, Color.parseColor("#ffffff"));

            }

        }
    }
}
