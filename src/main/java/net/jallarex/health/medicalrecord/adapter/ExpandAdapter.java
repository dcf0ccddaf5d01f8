/*
 * Drives a two-group expandable list for editing a medication record. Group 0 rows are
 * ItemMedicBean entries, each with a drug, a count picked from 1 to 4 and a typed amount. Group 1
 * rows are ItemInsulinBean entries, each with a drug and five dose fields. The caller's mData is
 * read and edited in place, so every drug pick, typed value, added row and removed row is already
 * in the caller's beans without a save step. getChildView reuses or inflates a holder for the
 * row's group, fills its views from the bean, then attaches click listeners and text watchers that
 * write back into that same bean. The add and delete buttons change the group's list and call
 * notifyDataSetChanged, which rebinds the visible rows.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.NumberPicker;

import com.orhanobut.logger.Logger;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.medicalrecord.DragPopWindow;
import net.jallarex.health.medicalrecord.domain.ItemInsulinBean;
import net.jallarex.health.medicalrecord.domain.ItemMedicBean;
import net.jallarex.health.medicalrecord.domain.MedicData;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.utils.StringUtils;

public class ExpandAdapter extends BaseExpandableListAdapter {

    /**
     * Outer list indexed by group position. Index 0 must hold ItemMedicBean items and index 1
     * ItemInsulinBean items, because getChildView casts to those types. The list is held by
     * reference, so the adapter's edits reach the caller.
     */
    List<List> mData;
    /**
     * Used to inflate rows and to build the drug popup and the number picker, which take an
     * Activity.
     */
    Activity mContext;

    public ExpandAdapter(Activity context, List<List> data) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        // Fixed at two groups. mData must therefore contain at least two lists, or
        // getChildrenCount fails when the list asks about group 1.
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Row count comes straight from the group's list, so adding or removing beans there and
        // then calling notifyDataSetChanged is how rows appear or vanish.
        return mData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Declaring ids unstable tells the list view not to track rows by id, as every id returned
        // here is 0.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The header layout is inflated once and then reused through convertView; only its text,
        // color and arrow change on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_medical_title, null, false);
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_arrow);
        TextView tv = (TextView) convertView.findViewById(R.id.item_medical_name_left);
        // Group 0 is titled as current medication, any other group as insulin usage.
        if (groupPosition == 0) {
            tv.setText("目前用药");
        } else {
            tv.setText("胰岛素用法");
        }

        // Expanded groups get the highlight color with the dropdown icon; collapsed groups get the
        // plain color with the right-pointing icon.
        if (isExpanded) {
            tv.setTextColor(Color.parseColor("#40A5F3"));
            iv.setImageResource(R.drawable.iconfont_medical_dropdown);
        } else {
            tv.setTextColor(Color.parseColor("#424242"));
            iv.setImageResource(R.drawable.iconfont_item_baseinfo_right);

        }
        return convertView;

    }


    /**
     * Cached views for one drug row. watcher keeps the TextWatcher last added to et, so the next
     * bind of this recycled view can take it off again.
     */
    class MedicHolder {
        TextView tv1, num, tvDel, tvAdd;
        EditText et;
        RelativeLayout llMedic, llUse, llLast;
        TextWatcher watcher;
    }

    /**
     * Cached views for one insulin row, with one remembered TextWatcher per dose field for the
     * same removal on rebind.
     */
    class InsulinHolder {
        EditText breakfast, lunch, dinner, night, otherTime;
        TextView meidcName, tvDel1, tvAdd1;
        RelativeLayout llInsulin, llLast;
        TextWatcher wBreakfast, wLunch, wDinner, wNight, wOther;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Binding runs in two passes: the first switch finds or builds the holder for the row's
        // group, and the second fills it and wires the listeners. Only the holder matching
        // groupPosition is set; the other stays null.
        MedicHolder medicHolder = null;
        InsulinHolder mHolder = null;
        View v = convertView;
        switch (groupPosition) {
            case 0:
                // A recycled view is reused only if its tag holds this group's holder type. Rows
                // from the other group use a different layout, so a view from there is replaced by
                // a fresh inflation.
                if (convertView != null && convertView.getTag() instanceof MedicHolder) {
                    v = convertView;
                    medicHolder = (MedicHolder) convertView.getTag();
                } else {
                    medicHolder = new MedicHolder();
                    // Passing the parent with attachToRoot false lets the row's layout params
                    // resolve against the list without the inflater adding the view itself.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_medic2_use, parent, false);
                    medicHolder.tv1 = (TextView) convertView.findViewById(R.id.item_medical_name_right);
                    medicHolder.num = (TextView) convertView.findViewById(R.id.item_medical_number);
                    medicHolder.et = (EditText) convertView.findViewById(R.id.item_eat);
                    medicHolder.tvDel = (TextView) convertView.findViewById(R.id.tv_del);
                    medicHolder.tvAdd = (TextView) convertView.findViewById(R.id.tv_add);
                    medicHolder.llMedic = (RelativeLayout) convertView.findViewById(R.id.ll_use_medic);
                    medicHolder.llLast = (RelativeLayout) convertView.findViewById(R.id.ll_last);
                    medicHolder.llUse = (RelativeLayout) convertView.findViewById(R.id.ll_day_use);
                    // The holder is stored as the view's tag, which the instanceof check above
                    // reads on later binds.
                    convertView.setTag(medicHolder);
                    v = convertView;
                }
                break;
            case 1:
                if (convertView != null && convertView.getTag() instanceof InsulinHolder) {
                    v = convertView;
                    mHolder = (InsulinHolder) convertView.getTag();
                } else {
                    mHolder = new InsulinHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_insulin2_use, parent, false);
                    mHolder.meidcName = (TextView) convertView.findViewById(R.id.item_medical_name_right);
                    mHolder.breakfast = (EditText) convertView.findViewById(R.id.eat_breakfast);
                    mHolder.lunch = (EditText) convertView.findViewById(R.id.eat_lunch);
                    mHolder.dinner = (EditText) convertView.findViewById(R.id.eat_dinner);
                    mHolder.night = (EditText) convertView.findViewById(R.id.eat_night);
                    mHolder.otherTime = (EditText) convertView.findViewById(R.id.eat_other);
                    mHolder.tvDel1 = (TextView) convertView.findViewById(R.id.tv_del);
                    mHolder.tvAdd1 = (TextView) convertView.findViewById(R.id.tv_add);
                    mHolder.llInsulin = (RelativeLayout) convertView.findViewById(R.id.ll_use_insulin);
                    mHolder.llLast = (RelativeLayout) convertView.findViewById(R.id.ll_last);
                    convertView.setTag(mHolder);
                    v = convertView;
                }
                break;
        }

        switch (groupPosition) {
            case 0:
                final ItemMedicBean itemMedicBean = (ItemMedicBean) mData.get(groupPosition).get(childPosition);
                // The watcher from the previous bind still writes into the bean this view showed
                // before. Removing it first keeps the setText calls below from copying this row's
                // values into that other bean.
                medicHolder.et.removeTextChangedListener(medicHolder.watcher);
                // The drug name is read from the local MedicData table by id. If no row matches,
                // the name view is left empty.
                medicHolder.tv1.setText("");
                if (!StringUtils.isEmpty(itemMedicBean.getMedicID())) {
                    List<MedicData> query = DbUtils.getInstance().getQueryByWhere(MedicData.class, "id", new String[]{itemMedicBean.getMedicID()});
                    if (query != null && query.size() > 0) {
                        medicHolder.tv1.setText(query.get(0).getName());
                    }
                }
                // Only non-empty values are written. Both fields are cleared first, so an empty
                // value leaves them blank.
                medicHolder.num.setText("");
                medicHolder.et.setText("");
                if (!StringUtils.isEmpty(itemMedicBean.getDayNum())) {
                    medicHolder.num.setText(itemMedicBean.getDayNum() + "");
                }
                if (!StringUtils.isEmpty(itemMedicBean.getDayUse())) {
                    medicHolder.et.setText(itemMedicBean.getDayUse() + "");
                }
                // A row is last when its index plus one equals the list size; for a list of 3 only
                // index 2 qualifies. The add and delete controls appear only on that row, so the
                // delete button removes the bean its own row shows.
                if (childPosition + 1 == mData.get(groupPosition).size()) {
                    medicHolder.llLast.setVisibility(View.VISIBLE);//最后一行添加和删除都显示
                    // With a single row (size 1, index 0), delete is hidden, so the group cannot
                    // be emptied from these buttons.
                    if (childPosition == 0) {//第一行删除不显示
                        medicHolder.tvDel.setVisibility(View.GONE);
                    } else {//其他行显示
                        medicHolder.tvDel.setVisibility(View.VISIBLE);
                        medicHolder.tvAdd.setVisibility(View.VISIBLE);
                    }
                } else {//不是最后一行就隐藏
                    medicHolder.llLast.setVisibility(View.GONE);
                }


                // Copied into a final local so the anonymous listeners below can reach the holder.
                final MedicHolder finalHolder = medicHolder;
                // Listeners are replaced on every bind, so a click always acts on the bean bound
                // most recently to this view.
                medicHolder.llMedic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new popup is built on each click and shown at the bottom of the
                        // window, anchored on this row's view.
                        DragPopWindow pop = new DragPopWindow(mContext,0);
                        OtherUtils.windowChange(mContext);
                        pop.showAtLocation(finalHolder.llMedic, Gravity.BOTTOM, 0, 0);
                        pop.setOnTextChange(new DragPopWindow.onTextChange() {

                            @Override
                            public void onTextChange(String text) {
                                // The popup's text is read as name#id. For "X#12" the row shows X
                                // and the bean keeps the id 12, which the next bind turns back
                                // into a name through the MedicData lookup.
                                String[] str = text.split("#");
                                finalHolder.tv1.setText(str[0]);
                                itemMedicBean.setMedicID(str[1]);
                                // Rows made by the add button start with a count of "0". When the
                                // count view shows "0", picking a drug also sets the count to 1 in
                                // both the view and the bean.
                                if (finalHolder.num.getText().equals("0")) {
                                    finalHolder.num.setText("1");
                                    itemMedicBean.setDayNum("1");
                                }
                            }
                        });
                    }
                });

                //每日次数选取
                medicHolder.llUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each click builds a fresh picker limited to 1 through 4, labelled with
                        // the times unit.
                        NumberPicker np = new NumberPicker(mContext);
                        np.setRange(1, 4);
                        np.setSelectedItem(1);
                        np.setLabel("次");
                        np.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                            @Override
                            public void onNumberPicked(int index, Number item) {
                                // The picked number goes to the count view and, as a string, to
                                // the bean's day count.
                                finalHolder.num.setText(item.intValue() + "");
                                itemMedicBean.setDayNum(item.intValue() + "");
                            }
                        });
                        np.show();
                    }
                });

                medicHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // New drug rows start with a day count of "0" and no drug id set here, so
                        // they bind showing 0 and an empty name.
                        ItemMedicBean entity = new ItemMedicBean();
                        entity.setDayNum("0");
                        // Appends to group 0 directly; the refresh rebinds the rows, so the add
                        // and delete controls move to the new last row.
                        mData.get(0).add(entity);
                        notifyDataSetChanged();
                    }
                });

                medicHolder.tvDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the element at size - 1, which is the bean shown by the only row
                        // carrying this button.
                        mData.get(0).remove(mData.get(0).size() - 1);
                        notifyDataSetChanged();
                    }
                });

                // The new watcher is stored in the holder in the same expression, which the
                // removal at the start of the next bind relies on. After every edit it copies the
                // field's whole text, an empty string included, into this row's bean as the day
                // amount.
                medicHolder.et.addTextChangedListener(medicHolder.watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        itemMedicBean.setDayUse(editable.toString());
                    }
                });
                break;
            case 1:

                // Insulin rows follow the same bind order as drug rows: detach the old watchers,
                // reset and fill the views, set the last-row controls, then attach new listeners.
                final ItemInsulinBean itemInsulinBean = (ItemInsulinBean) mData.get(groupPosition).get(childPosition);
                // All five previous watchers come off before any setText below. Otherwise the
                // reset and fill would be written into the bean this view showed before.
                mHolder.breakfast.removeTextChangedListener(mHolder.wBreakfast);
                mHolder.lunch.removeTextChangedListener(mHolder.wLunch);
                mHolder.dinner.removeTextChangedListener(mHolder.wDinner);
                mHolder.night.removeTextChangedListener(mHolder.wNight);
                mHolder.otherTime.removeTextChangedListener(mHolder.wOther);
                mHolder.meidcName.setText("");
                if (!StringUtils.isEmpty(itemInsulinBean.getMedicID())) {
                    List<MedicData> query = DbUtils.getInstance().getQueryByWhere(MedicData.class, "id", new String[]{itemInsulinBean.getMedicID()});
                    if (query != null && query.size() > 0) {
                        mHolder.meidcName.setText(query.get(0).getName());
                    }
                }
                // The five dose fields map breakfast to morning, lunch to afternoon, dinner to
                // evening, then night and other time. Empty values leave the field blank.
                mHolder.breakfast.setText("");
                mHolder.lunch.setText("");
                mHolder.dinner.setText("");
                mHolder.night.setText("");
                mHolder.otherTime.setText("");
                if (!StringUtils.isEmpty(itemInsulinBean.getMorning())) {
                    mHolder.breakfast.setText(itemInsulinBean.getMorning());
                }
                if (!StringUtils.isEmpty(itemInsulinBean.getAfternoon())) {
                    mHolder.lunch.setText(itemInsulinBean.getAfternoon());
                }

                if (!StringUtils.isEmpty(itemInsulinBean.getEvening())) {
                    mHolder.dinner.setText(itemInsulinBean.getEvening());
                }

                if (!StringUtils.isEmpty(itemInsulinBean.getNight())) {
                    mHolder.night.setText(itemInsulinBean.getNight());
                }

                if (!StringUtils.isEmpty(itemInsulinBean.getOtherTime())) {
                    mHolder.otherTime.setText(itemInsulinBean.getOtherTime());
                }
                // Logs the row index and the group size at error level on each insulin bind.
                Logger.e(childPosition + " " + mData.get(groupPosition).size());
                // Same last-row rule as group 0. With 2 insulin rows, index 1 shows add and
                // delete, and index 0 shows neither.
                if (childPosition + 1 == mData.get(groupPosition).size()) {
                    mHolder.llLast.setVisibility(View.VISIBLE);//最后一行添加和删除都显示
                    if (childPosition == 0) {//第一行删除不显示
                        mHolder.tvDel1.setVisibility(View.GONE);
                    } else {//其他行显示
                        mHolder.tvDel1.setVisibility(View.VISIBLE);
                        mHolder.tvAdd1.setVisibility(View.VISIBLE);
                    }
                } else {//不是最后一行就隐藏
                    mHolder.llLast.setVisibility(View.GONE);
                }
                final InsulinHolder finalMHolder = mHolder;
                mHolder.llInsulin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same popup as the drug rows, but with 1 as its second argument instead
                        // of 0. Its callback text is also read as name#id, and no count is touched
                        // because insulin rows have none.
                        DragPopWindow pop = new DragPopWindow(mContext, 1);
                        OtherUtils.windowChange(mContext);
                        pop.showAtLocation(finalMHolder.llInsulin, Gravity.BOTTOM, 0, 0);
                        pop.setOnTextChange(new DragPopWindow.onTextChange() {
                            @Override
                            public void onTextChange(String text) {
                                String[] str = text.split("#");
                                finalMHolder.meidcName.setText(str[0]);
                                itemInsulinBean.setMedicID(str[1]);
                            }
                        });
                    }
                });

                mHolder.tvAdd1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new insulin bean is appended with no fields set here; the refresh
                        // binds it as the new last row.
                        ItemInsulinBean entity = new ItemInsulinBean();
                        mData.get(1).add(entity);
                        notifyDataSetChanged();
                    }
                });

                mHolder.tvDel1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mData.get(1).remove(mData.get(1).size() - 1);
                        notifyDataSetChanged();
                    }
                });

                // Each of the five watchers is kept in its holder field as it is added, and after
                // every edit it copies the whole text into its bean field, including an empty
                // string when the field is cleared.
                mHolder.breakfast.addTextChangedListener(mHolder.wBreakfast = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        itemInsulinBean.setMorning(editable.toString());
                    }
                });

                mHolder.lunch.addTextChangedListener(mHolder.wLunch = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        itemInsulinBean.setAfternoon(editable.toString());
                    }
                });


                mHolder.dinner.addTextChangedListener(mHolder.wDinner = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        itemInsulinBean.setEvening(editable.toString());
                    }
                });


                mHolder.night.addTextChangedListener(mHolder.wNight = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        itemInsulinBean.setNight(editable.toString());
                    }
                });

                mHolder.otherTime.addTextChangedListener(mHolder.wOther = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        itemInsulinBean.setOtherTime(editable.toString());
                    }
                });

                break;
        }
        // For groups 0 and 1 this is the reused or newly inflated row; the second switch changes
        // only its contents and listeners.
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable, so the list view lets their clicks through.
        return true;
    }
}
