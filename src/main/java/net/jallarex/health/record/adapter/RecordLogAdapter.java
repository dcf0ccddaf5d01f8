/*
 * Builds a month table of blood sugar readings with one row per day, one cell for each of eight
 * times of day and an icon for random readings. setData first fills one placeholder entry per day
 * of the month and then replaces the placeholder of each day that has server data, so days without
 * readings still appear as rows. getView clears every cell of the row, walks that day's readings
 * and, by TYPE code, writes each value and colors its cell from the matching BloodUtils range
 * check. Until setData runs, monthData is empty and the table shows no rows.
 */
package net.jallarex.health.record.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.record.entity.SugerMonthBean;
import net.jallarex.health.utils.BloodUtils;
import net.jallarex.health.utils.StringUtils;

/**
 * 记录
 * 日志的适配器
 */
public class RecordLogAdapter extends BaseAdapter {

    Context mContext;
    /**
     * The list most recently passed in; its beans are the same objects that get placed into
     * monthData.
     */
    List<SugerMonthBean.ResultBean.OutTableBean> mSugerData;
    /**
     * One entry per day in day order, so index i holds day i+1; getView reads it by position.
     */
    List<SugerMonthBean.ResultBean.OutTableBean> monthData;


    public RecordLogAdapter(Context mContext, List<SugerMonthBean.ResultBean.OutTableBean> mSugerData) {
        this.mContext = mContext;
        this.mSugerData = mSugerData;
        monthData = new ArrayList<>();
    }

    /**
     * daysCount sets the row count, for example 30 rows for a 30-day month; every entry of
     * mSugerData must carry a year-month-day date whose day lies between 1 and daysCount, or the
     * insert and remove below go out of range.
     */
    public void setData(List<SugerMonthBean.ResultBean.OutTableBean> mSugerData, int daysCount) {
        this.mSugerData = mSugerData;
        if (mSugerData != null) {
            monthData.clear();
        }
        // Placeholders carry only the day number as text: days 1 to daysCount at indexes 0 to
        // daysCount-1.
        for (int i = 1; i < daysCount + 1; i++) {//日期
            SugerMonthBean.ResultBean.OutTableBean sugerDate=new SugerMonthBean.ResultBean.OutTableBean();
            sugerDate.setDate(i+"");
            monthData.add(sugerDate);
        }

        for (int i = 0; i < mSugerData.size(); i++) {
            // The day is the third dash-separated part of the date, so a date ending in -03 gives
            // day 3.
            int day = Integer.parseInt(mSugerData.get(i).getDate().split("-")[2]);
            SugerMonthBean.ResultBean.OutTableBean sugerDate = mSugerData.get(i);
            // Overwrites the bean's date with the bare day number, changing the caller's objects,
            // because the row shows only the day.
            sugerDate.setDate(day+"");
            // Insert then remove swaps out the placeholder: for day 3, add(3) pushes day 4's
            // placeholder to index 4 and remove(2) drops day 3's placeholder, leaving the server
            // bean at index 2. A second bean for the same day replaces the first in the same way.
            monthData.add(day,sugerDate);
            monthData.remove(day-1);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return monthData == null ? 0 : monthData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_record_log, null, false);
            vh.mDate = (TextView) convertView.findViewById(R.id.table_item_date);
            vh.mBeforeDawn = (TextView) convertView.findViewById(R.id.table_item_lingchen);
            vh.mBeforeBreakfast = (TextView) convertView.findViewById(R.id.table_item_zaoqian);
            vh.mAfterBreakfast = (TextView) convertView.findViewById(R.id.table_item_zaohou);
            vh.mBeforeLunch = (TextView) convertView.findViewById(R.id.table_item_wuqian);
            vh.mAfterLunch = (TextView) convertView.findViewById(R.id.table_item_wuhou);
            vh.mBeforeDinner = (TextView) convertView.findViewById(R.id.table_item_wanqian);
            vh.mAfterDinner = (TextView) convertView.findViewById(R.id.table_item_wanhou);
            vh.mAfterSleep = (TextView) convertView.findViewById(R.id.table_item_shuiqian);
            vh.mRandomSuger=(ImageView)convertView.findViewById(R.id.iv_random_suger);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Rows follow monthData order, so position 0 is day 1.
        SugerMonthBean.ResultBean.OutTableBean monthSuger = monthData.get(position);
        if (!StringUtils.isEmpty(monthSuger.getDate())) {
            vh.mDate.setText(monthData.get(position).getDate());
        }
        if (monthSuger != null) {
            // The random-reading icon shows only when getRandomnum() is above zero, and is hidden
            // otherwise.
            if (!StringUtils.isEmpty(monthSuger.getRandomnum() + "")) {
            if (monthSuger.getRandomnum()>0) {
                vh.mRandomSuger.setVisibility(View.VISIBLE);
            } else {
                vh.mRandomSuger.setVisibility(View.GONE);
            }
            }else {
                vh.mRandomSuger.setVisibility(View.GONE);
            }
            // Every cell is cleared before readings are applied because convertView may still show
            // another day. Breakfast and dinner columns get the gray background and the others
            // none, matching the backgrounds used below for normal readings.
            resetCell(vh.mBeforeBreakfast, true);
            resetCell(vh.mAfterBreakfast, true);
            resetCell(vh.mBeforeLunch, false);
            resetCell(vh.mAfterLunch, false);
            resetCell(vh.mBeforeDinner, true);
            resetCell(vh.mAfterDinner, true);
            resetCell(vh.mAfterSleep, false);
            resetCell(vh.mBeforeDawn, false);
            // Readings are matched to cells by TYPE code alone; if a day holds two readings of one
            // TYPE, the later one in the list overwrites the cell.
            for (SugerMonthBean.ResultBean.OutTableBean.SugerBean sugerToday : monthSuger.getResult()) {
                // A value that fails to parse stays 0 and still goes to the range check; an empty
                // VALUE skips the check and gets the column's default look.
                double value=0;
                try{
                value= Double.parseDouble(sugerToday.getVALUE());
                } catch (Exception ex){
                }
                // TYPE 0 is the before-breakfast cell, checked with isBeforeNormal: 1 selects the
                // high color with white text, -1 the low color with white text, and anything else
                // the default text color on the column's default background.
                if ("0".equals(sugerToday.getTYPE())) {
                    if (!StringUtils.isEmpty(sugerToday.getVALUE())) {
                        if (1 == BloodUtils.isBeforeNormal(value)) {
                            vh.mBeforeBreakfast.setTextColor(Color.WHITE);
                            vh.mBeforeBreakfast.setBackgroundResource(R.color.blood_error_high);
                        } else if (-1 == BloodUtils.isBeforeNormal(value)) {
                            vh.mBeforeBreakfast.setTextColor(Color.WHITE);
                            vh.mBeforeBreakfast.setBackgroundResource(R.color.blood_error_low);
                        } else {
                            vh.mBeforeBreakfast.setTextColor(Color.parseColor("#34A853"));
                            vh.mBeforeBreakfast.setBackgroundResource(R.color.blood_gray);
                        }
                    } else {//设置默认背景
                        vh.mBeforeBreakfast.setTextColor(Color.parseColor("#34A853"));
                        vh.mBeforeBreakfast.setBackgroundResource(R.color.blood_gray);
                    }
                    // The raw string is shown, so a value that failed to parse is still displayed
                    // as it was sent.
                    vh.mBeforeBreakfast.setText(sugerToday.getVALUE());
                } else if ("1".equals(sugerToday.getTYPE())) {
                    if (!StringUtils.isEmpty(sugerToday.getVALUE())) {
                        if (1 == BloodUtils.isAfterNormal(value)) {
                            vh.mAfterBreakfast.setTextColor(Color.WHITE);
                            vh.mAfterBreakfast.setBackgroundResource(R.color.blood_error_high);
                        } else if (-1 == BloodUtils.isAfterNormal(value)) {
                            vh.mAfterBreakfast.setTextColor(Color.WHITE);
                            vh.mAfterBreakfast.setBackgroundResource(R.color.blood_error_low);
                        } else {
                            vh.mAfterBreakfast.setTextColor(Color.parseColor("#34A853"));
                            vh.mAfterBreakfast.setBackgroundResource(R.color.blood_gray);
                        }
                    } else {//设置默认背景
                        vh.mAfterBreakfast.setTextColor(Color.parseColor("#34A853"));
                        vh.mAfterBreakfast.setBackgroundResource(R.color.blood_gray);
                    }
                    vh.mAfterBreakfast.setText(sugerToday.getVALUE());
                } else if ("2".equals(sugerToday.getTYPE())) {
                    if (!StringUtils.isEmpty(sugerToday.getVALUE())) {
                        if (1 == BloodUtils.isBeforeNormal(value)) {
                            vh.mBeforeLunch.setTextColor(Color.WHITE);
                            vh.mBeforeLunch.setBackgroundResource(R.color.blood_error_high);
                        } else if (-1 == BloodUtils.isBeforeNormal(value)) {
                            vh.mBeforeLunch.setTextColor(Color.WHITE);
                            vh.mBeforeLunch.setBackgroundResource(R.color.blood_error_low);
                        } else {
                            vh.mBeforeLunch.setTextColor(Color.parseColor("#34A853"));
                            vh.mBeforeLunch.setBackgroundDrawable(null);
                        }
                    } else {
                        vh.mBeforeLunch.setTextColor(Color.parseColor("#34A853"));
                        vh.mBeforeLunch.setBackgroundDrawable(null);
                    }
                    vh.mBeforeLunch.setText(sugerToday.getVALUE());
                } else if ("3".equals(sugerToday.getTYPE())) {
                    if (!StringUtils.isEmpty(sugerToday.getVALUE())) {
                        if (1 == BloodUtils.isAfterNormal(value)) {
                            vh.mAfterLunch.setTextColor(Color.WHITE);
                            vh.mAfterLunch.setBackgroundResource(R.color.blood_error_high);
                        } else if (-1 == BloodUtils.isAfterNormal(value)) {
                            vh.mAfterLunch.setTextColor(Color.WHITE);
                            vh.mAfterLunch.setBackgroundResource(R.color.blood_error_low);
                        } else {
                            vh.mAfterLunch.setTextColor(Color.parseColor("#34A853"));
                            vh.mAfterLunch.setBackgroundDrawable(null);
                        }
                    } else {
                        vh.mAfterLunch.setTextColor(Color.parseColor("#34A853"));
                        vh.mAfterLunch.setBackgroundDrawable(null);
                    }
                    vh.mAfterLunch.setText(sugerToday.getVALUE());
                } else if ("4".equals(sugerToday.getTYPE())) {
                    if (!StringUtils.isEmpty(sugerToday.getVALUE())) {
                        if (1 == BloodUtils.isBeforeNormal(value)) {
                            vh.mBeforeDinner.setTextColor(Color.WHITE);
                            vh.mBeforeDinner.setBackgroundResource(R.color.blood_error_high);
                        } else if (-1 == BloodUtils.isBeforeNormal(value)) {
                            vh.mBeforeDinner.setTextColor(Color.WHITE);
                            vh.mBeforeDinner.setBackgroundResource(R.color.blood_error_low);
                        } else {
                            vh.mBeforeDinner.setTextColor(Color.parseColor("#34A853"));
                            vh.mBeforeDinner.setBackgroundResource(R.color.blood_gray);
                        }
                    } else {
                        vh.mBeforeDinner.setTextColor(Color.parseColor("#34A853"));
                        vh.mBeforeDinner.setBackgroundResource(R.color.blood_gray);
                    }
                    vh.mBeforeDinner.setText(sugerToday.getVALUE());
                } else if ("5".equals(sugerToday.getTYPE())) {
                    if (!StringUtils.isEmpty(sugerToday.getVALUE())) {
                        if (1 == BloodUtils.isAfterNormal(value)) {
                            vh.mAfterDinner.setTextColor(Color.WHITE);
                            vh.mAfterDinner.setBackgroundResource(R.color.blood_error_high);
                        } else if (-1 == BloodUtils.isAfterNormal(value)) {
                            vh.mAfterDinner.setTextColor(Color.WHITE);
                            vh.mAfterDinner.setBackgroundResource(R.color.blood_error_low);
                        } else {
                            vh.mAfterDinner.setTextColor(Color.parseColor("#34A853"));
                            vh.mAfterDinner.setBackgroundResource(R.color.blood_gray);
                        }
                    } else {
                        vh.mAfterDinner.setTextColor(Color.parseColor("#34A853"));
                        vh.mAfterDinner.setBackgroundResource(R.color.blood_gray);
                    }
                    vh.mAfterDinner.setText(sugerToday.getVALUE());
                } else if ("6".equals(sugerToday.getTYPE())) {
                    if (!StringUtils.isEmpty(sugerToday.getVALUE())) {
                        if (1 == BloodUtils.isSleepNormal(value)) {
                            vh.mAfterSleep.setTextColor(Color.WHITE);
                            vh.mAfterSleep.setBackgroundResource(R.color.blood_error_high);
                        } else if (-1 == BloodUtils.isSleepNormal(value)) {
                            vh.mAfterSleep.setTextColor(Color.WHITE);
                            vh.mAfterSleep.setBackgroundResource(R.color.blood_error_low);
                        } else {
                            vh.mAfterSleep.setTextColor(Color.parseColor("#34A853"));
                            vh.mAfterSleep.setBackgroundDrawable(null);
                        }
                    } else {
                        vh.mAfterSleep.setTextColor(Color.parseColor("#34A853"));
                        vh.mAfterSleep.setBackgroundDrawable(null);
                    }
                    vh.mAfterSleep.setText(sugerToday.getVALUE());
                } else if ("7".equals(sugerToday.getTYPE())) {
                    if (!StringUtils.isEmpty(sugerToday.getVALUE())) {
                        if (1 == BloodUtils.isAMNormal(value)) {
                            vh.mBeforeDawn.setTextColor(Color.WHITE);
                            vh.mBeforeDawn.setBackgroundResource(R.color.blood_error_high);
                        } else if (-1 == BloodUtils.isAMNormal(value)) {
                            vh.mBeforeDawn.setTextColor(Color.WHITE);
                            vh.mBeforeDawn.setBackgroundResource(R.color.blood_error_low);
                        } else {
                            vh.mBeforeDawn.setTextColor(Color.parseColor("#34A853"));
                            vh.mBeforeDawn.setBackgroundDrawable(null);
                        }
                    } else {
                        vh.mBeforeDawn.setTextColor(Color.parseColor("#34A853"));
                        vh.mBeforeDawn.setBackgroundDrawable(null);
                    }
                    vh.mBeforeDawn.setText(sugerToday.getVALUE());
                }


            }
        }


        return convertView;
    }

    /**
     * Restores a cell's blank state: empty text, the default text color and either the gray column
     * background or none.
     */
    private void resetCell(TextView cell, boolean gray) {
        cell.setText("");
        cell.setTextColor(Color.parseColor("#34A853"));
        if (gray) {
            cell.setBackgroundResource(R.color.blood_gray);
        } else {
            cell.setBackgroundDrawable(null);
        }
    }

    /**
     * Holds the row's views in the view tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView mBeforeDawn;//凌晨
        TextView mBeforeBreakfast;//早餐前
        TextView mAfterBreakfast;//早餐后
        TextView mBeforeLunch;//午餐前
        TextView mAfterLunch;//午餐后
        TextView mBeforeDinner;//晚餐前
        TextView mAfterDinner;//晚餐后
        TextView mAfterSleep;//睡觉前
        TextView mDate;//日期
        ImageView mRandomSuger;//随机
    }
}
