/*
 * Shows one table row per day of a month of blood readings, each row holding the day number and up
 * to eight reading cells. setObjects copies the caller's entries into the adapter's own list and
 * asks the list view to redraw. getView then inflates a fresh row, binds its TextViews into a
 * ViewHolder and hands the whole list plus the position to initializeViews. initializeViews picks
 * the entry at that position, sets the day, and routes each reading to a cell by its TYPE code,
 * colouring the cell by whether BloodUtils reports the value as high, low or otherwise.
 */
package net.jallarex.health.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.record.entity.MonthBlood;
import net.jallarex.health.record.entity.BloodValue;
import net.jallarex.health.util.BloodUtils;
import net.jallarex.health.util.StringUtils;

public class TableItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * Created once and only cleared and refilled by setObjects, so the caller's list reference is
     * never stored here.
     */
    private List<MonthBlood.ResultEntity.OutTableEntity> objects = new ArrayList();
    private LayoutInflater layoutInflater;

    public TableItemAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live backing list; changing it directly does not refresh the attached view until
     * notifyDataSetChanged is called.
     */
    public List<MonthBlood.ResultEntity.OutTableEntity> getObjects() {
        return objects;
    }

    /**
     * Replaces the contents rather than the reference, so the row count and the data read by
     * initializeViews change together before the redraw is requested.
     */
    public void setObjects(List<MonthBlood.ResultEntity.OutTableEntity> objects) {
        this.objects.clear();
        this.objects.addAll(objects);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows, so getView is not called at all.
        return objects == null ? 0 : objects.size();
    }

    /**
     * Returns the whole list, not one entry; initializeViews indexes it with the position passed
     * alongside it.
     */
    @Override
    public List<MonthBlood.ResultEntity.OutTableEntity> getItem(int position) {
        return objects;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds each row from scratch. Nothing is recycled, so every cell starts with the layout's
     * own text and background, and a cell with no matching reading keeps those defaults rather
     * than showing another row's values.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the list.
        convertView = layoutInflater.inflate(R.layout.table_item, null);
        ViewHolder holder = new ViewHolder();
        holder.tableItemDate = (TextView) convertView.findViewById(R.id.table_item_date);
        holder.tableItemLingchen = (TextView) convertView.findViewById(R.id.table_item_lingchen);
        holder.tableItemZaoqian = (TextView) convertView.findViewById(R.id.table_item_zaoqian);
        holder.tableItemZaohou = (TextView) convertView.findViewById(R.id.table_item_zaohou);
        holder.tableItemWuqian = (TextView) convertView.findViewById(R.id.table_item_wuqian);
        holder.tableItemWuhou = (TextView) convertView.findViewById(R.id.table_item_wuhou);
        holder.tableItemWanqian = (TextView) convertView.findViewById(R.id.table_item_wanqian);
        holder.tableItemWanhou = (TextView) convertView.findViewById(R.id.table_item_wanhou);
        holder.tableItemShuiqian = (TextView) convertView.findViewById(R.id.table_item_shuiqian);
        // The holder is stored as the tag and read straight back, so initializeViews receives the
        // holder just filled.
        convertView.setTag(holder);
        initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);
        return convertView;
    }
    // 设置值
    private void initializeViews(List<MonthBlood.ResultEntity.OutTableEntity> object, ViewHolder holder, int position) {
        // Takes the third dash-separated part of the entry's date as the day: a date ending in
        // "-07" gives "07", then "7" once the leading zero is dropped. A date with fewer than
        // three parts throws ArrayIndexOutOfBoundsException.
        String day = object.get(position).getDate().split("-")[2];
        if(day.startsWith("0")){
            day = day.substring(1);
        }
        holder.tableItemDate.setText(day);
        // Each reading is handled on its own; if two readings share a TYPE, the later one in the
        // list overwrites that cell's text and colours.
        List<BloodValue> result = object.get(position).getResult();
        double value = 0;
        for (BloodValue bloodValue : result) {
            // parseDouble throws for null or non-numeric text, and the catch turns both into 0;
            // readings for which StringUtils.isNull is true skip the range checks below.
            try {
                value = Double.parseDouble(bloodValue.getVALUE());
            } catch (Exception e) {
                value = 0;
            }
            // Type codes map to cells: 0 tableItemZaoqian, 1 tableItemZaohou, 2 tableItemWuqian, 3
            // tableItemWuhou, 4 tableItemWanqian, 5 tableItemWanhou, 6 tableItemShuiqian, 7
            // tableItemLingchen; any other code, or a null TYPE, is ignored. Codes 0, 2, 4 and 7
            // are judged with isBeforeNormal, the rest with isAfterNormal.
            if ("0".equals(bloodValue.getTYPE())) {
                if (!StringUtils.isNull(bloodValue.getVALUE())) {
                    // A result of 1 gives the high colour and -1 the low colour, both with white
                    // text; any other result takes the normal style. When the first test fails,
                    // isBeforeNormal is called a second time.
                    if (1 == BloodUtils.isBeforeNormal(value)) { //偏高
                        holder.tableItemZaoqian.setTextColor(Color.WHITE);
                        holder.tableItemZaoqian.setBackgroundResource(R.color.blood_error_high);
                    } else if (-1 == BloodUtils.isBeforeNormal(value)) { // 偏低
                        holder.tableItemZaoqian.setTextColor(Color.WHITE);
                        holder.tableItemZaoqian.setBackgroundResource(R.color.blood_error_low);
                    } else {
                        // For types 0, 1, 4 and 5, normal and empty readings get black text on
                        // blood_gray.
                        holder.tableItemZaoqian.setTextColor(Color.BLACK);
                        holder.tableItemZaoqian.setBackgroundResource(R.color.blood_gray);
                    }
                } else {
                    holder.tableItemZaoqian.setTextColor(Color.BLACK);
                    holder.tableItemZaoqian.setBackgroundResource(R.color.blood_gray);
                }
                // The raw string is shown unchanged, so a value that failed to parse still appears
                // as text.
                holder.tableItemZaoqian.setText(bloodValue.getVALUE());
            } else if ("1".equals(bloodValue.getTYPE())) {
                if (!StringUtils.isNull(bloodValue.getVALUE())) {
                    // Same scheme as type 0, but judged with isAfterNormal.
                    if (1 == BloodUtils.isAfterNormal(value)) { //偏高
                        holder.tableItemZaohou.setTextColor(Color.WHITE);
                        holder.tableItemZaohou.setBackgroundResource(R.color.blood_error_high);
                    } else if (-1 == BloodUtils.isAfterNormal(value)) { // 偏低
                        holder.tableItemZaohou.setTextColor(Color.WHITE);
                        holder.tableItemZaohou.setBackgroundResource(R.color.blood_error_low);
                    } else {
                        holder.tableItemZaohou.setTextColor(Color.BLACK);
                        holder.tableItemZaohou.setBackgroundResource(R.color.blood_gray);
                    }
                } else {
                    holder.tableItemZaohou.setTextColor(Color.BLACK);
                    holder.tableItemZaohou.setBackgroundResource(R.color.blood_gray);
                }
                holder.tableItemZaohou.setText(bloodValue.getVALUE());
            } else if ("2".equals(bloodValue.getTYPE())) {
                if (!StringUtils.isNull(bloodValue.getVALUE())) {
                    if (1 == BloodUtils.isBeforeNormal(value)) { //偏高
                        holder.tableItemWuqian.setTextColor(Color.WHITE);
                        holder.tableItemWuqian.setBackgroundResource(R.color.blood_error_high);
                    } else if (-1 == BloodUtils.isBeforeNormal(value)) { // 偏低
                        holder.tableItemWuqian.setTextColor(Color.WHITE);
                        holder.tableItemWuqian.setBackgroundResource(R.color.blood_error_low);
                    } else {
                        holder.tableItemWuqian.setTextColor(Color.BLACK);
                        // For types 2, 3, 6 and 7, a normal or empty reading removes the
                        // background entirely instead of setting blood_gray.
                        holder.tableItemWuqian.setBackgroundDrawable(null);
                    }
                } else {
                    holder.tableItemWuqian.setTextColor(Color.BLACK);
                    holder.tableItemWuqian.setBackgroundDrawable(null);
                }
                holder.tableItemWuqian.setText(bloodValue.getVALUE());
            } else if ("3".equals(bloodValue.getTYPE())) {
                if (!StringUtils.isNull(bloodValue.getVALUE())) {
                    if (1 == BloodUtils.isAfterNormal(value)) { //偏高
                        holder.tableItemWuhou.setTextColor(Color.WHITE);
                        holder.tableItemWuhou.setBackgroundResource(R.color.blood_error_high);
                    } else if (-1 == BloodUtils.isAfterNormal(value)) { // 偏低
                        holder.tableItemWuhou.setTextColor(Color.WHITE);
                        holder.tableItemWuhou.setBackgroundResource(R.color.blood_error_low);
                    } else {
                        holder.tableItemWuhou.setTextColor(Color.BLACK);
                        holder.tableItemWuhou.setBackgroundDrawable(null);
                    }
                } else {
                    holder.tableItemWuhou.setTextColor(Color.BLACK);
                    holder.tableItemWuhou.setBackgroundDrawable(null);
                }
                holder.tableItemWuhou.setText(bloodValue.getVALUE());
            } else if ("4".equals(bloodValue.getTYPE())) {
                if (!StringUtils.isNull(bloodValue.getVALUE())) {
                    if (1 == BloodUtils.isBeforeNormal(value)) { //偏高
                        holder.tableItemWanqian.setTextColor(Color.WHITE);
                        holder.tableItemWanqian.setBackgroundResource(R.color.blood_error_high);
                    } else if (-1 == BloodUtils.isBeforeNormal(value)) { // 偏低
                        holder.tableItemWanqian.setTextColor(Color.WHITE);
                        holder.tableItemWanqian.setBackgroundResource(R.color.blood_error_low);
                    } else {
                        holder.tableItemWanqian.setTextColor(Color.BLACK);
                        holder.tableItemWanqian.setBackgroundResource(R.color.blood_gray);
                    }
                } else {
                    holder.tableItemWanqian.setTextColor(Color.BLACK);
                    holder.tableItemWanqian.setBackgroundResource(R.color.blood_gray);
                }
                holder.tableItemWanqian.setText(bloodValue.getVALUE());
            } else if ("5".equals(bloodValue.getTYPE())) {
                if (!StringUtils.isNull(bloodValue.getVALUE())) {
                    if (1 == BloodUtils.isAfterNormal(value)) { //偏高
                        holder.tableItemWanhou.setTextColor(Color.WHITE);
                        holder.tableItemWanhou.setBackgroundResource(R.color.blood_error_high);
                    } else if (-1 == BloodUtils.isAfterNormal(value)) { // 偏低
                        holder.tableItemWanhou.setTextColor(Color.WHITE);
                        holder.tableItemWanhou.setBackgroundResource(R.color.blood_error_low);
                    } else {
                        holder.tableItemWanhou.setTextColor(Color.BLACK);
                        holder.tableItemWanhou.setBackgroundResource(R.color.blood_gray);
                    }
                } else {
                    holder.tableItemWanhou.setTextColor(Color.BLACK);
                    holder.tableItemWanhou.setBackgroundResource(R.color.blood_gray);
                }
                holder.tableItemWanhou.setText(bloodValue.getVALUE());
            } else if ("6".equals(bloodValue.getTYPE())) {
                if (!StringUtils.isNull(bloodValue.getVALUE())) {
                    if (1 == BloodUtils.isAfterNormal(value)) { //偏高
                        holder.tableItemShuiqian.setTextColor(Color.WHITE);
                        holder.tableItemShuiqian.setBackgroundResource(R.color.blood_error_high);
                    } else if (-1 == BloodUtils.isAfterNormal(value)) { // 偏低
                        holder.tableItemShuiqian.setTextColor(Color.WHITE);
                        holder.tableItemShuiqian.setBackgroundResource(R.color.blood_error_low);
                    } else {
                        holder.tableItemShuiqian.setTextColor(Color.BLACK);
                        holder.tableItemShuiqian.setBackgroundDrawable(null);
                    }
                } else {
                    holder.tableItemShuiqian.setTextColor(Color.BLACK);
                    holder.tableItemShuiqian.setBackgroundDrawable(null);
                }
                holder.tableItemShuiqian.setText(bloodValue.getVALUE());
            } else if ("7".equals(bloodValue.getTYPE())) {
                if (!StringUtils.isNull(bloodValue.getVALUE())) {
                    if (1 == BloodUtils.isBeforeNormal(value)) { //偏高
                        holder.tableItemLingchen.setTextColor(Color.WHITE);
                        holder.tableItemLingchen.setBackgroundResource(R.color.blood_error_high);
                    } else if (-1 == BloodUtils.isBeforeNormal(value)) { // 偏低
                        holder.tableItemLingchen.setTextColor(Color.WHITE);
                        holder.tableItemLingchen.setBackgroundResource(R.color.blood_error_low);
                    } else {
                        holder.tableItemLingchen.setTextColor(Color.BLACK);
                        holder.tableItemLingchen.setBackgroundDrawable(null);
                    }
                } else {
                    holder.tableItemLingchen.setTextColor(Color.BLACK);
                    holder.tableItemLingchen.setBackgroundDrawable(null);
                }
                holder.tableItemLingchen.setText(bloodValue.getVALUE());
            }

        }

    }

    /**
     * Holds the nine TextViews of one row; getView fills it and initializeViews only reads it.
     */
    protected class ViewHolder {
        private TextView tableItemDate;
        private TextView tableItemLingchen;
        private TextView tableItemZaoqian;
        private TextView tableItemZaohou;
        private TextView tableItemWuqian;
        private TextView tableItemWuhou;
        private TextView tableItemWanqian;
        private TextView tableItemWanhou;
        private TextView tableItemShuiqian;
    }
}
