/*
 * Binds a list of HistoryIllnessTwoBean rows to two row layouts chosen by each bean's type. Type 0
 * shows a counter with add and reduce buttons, and type 1 shows a radio group of up to four
 * choices. Both layouts write the user's input back into the bean's number, so the list itself
 * holds the answers. Listeners are attached once, when a row view is inflated, and find their bean
 * through a position tag that getView refreshes on every bind. getView and getItemViewType both
 * write the shared bean field for the same position before the binding step reads it.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.medicalrecord.bean.HistoryIllnessTwoBean;
import net.jallarex.health.medicalrecord.bean.NowHistoryBean;
import net.jallarex.health.util.LogUtils;

public class MedicalrecordAdapter extends BaseAdapter {

    /**
     * Backing rows; the listeners change these beans in place rather than copying them.
     */
    private ArrayList<HistoryIllnessTwoBean> datas;
    private Context mContext;
    /**
     * Row currently being bound, set in getView and again in getItemViewType for the same
     * position, then read by the binding block.
     */
    private HistoryIllnessTwoBean bean;


    private NowHistoryBean nowHistoryBean;


    public MedicalrecordAdapter(ArrayList<HistoryIllnessTwoBean> datas, Context context,NowHistoryBean nowHistoryBean) {
        mContext =context;
        this.datas = datas;
        this.nowHistoryBean =nowHistoryBean;
    }

    @Override
    public int getCount() {
        // A null list yields an empty adapter instead of a NullPointerException.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the bean itself, which the click and check listeners cast back and change.
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        ViewHolder2 vh2 = null;
        // Must run before the binding block, which reads bean instead of calling datas.get again.
        bean = datas.get(position);
        int type = getItemViewType(position);

        // Only a freshly inflated view gets holders and listeners; a recycled view keeps the
        // listeners it was built with.
        if (view == null) {
            if (type == 0) {
                vh = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_number_1, viewGroup, false);
                vh.tv_name = (TextView) view.findViewById(R.id.tv_name);
                vh.iv_add = (ImageView) view.findViewById(R.id.iv_add);
                vh.iv_reduce = (ImageView) view.findViewById(R.id.iv_reduce);
                vh.tv_number = (TextView) view.findViewById(R.id.tv_num);

                // Copied into final locals so the anonymous listeners below can update this view's
                // reduce button and count text.
                final ImageView iv_reduce = vh.iv_reduce;

                final TextView tv_number = vh.tv_number;

                vh.iv_add.setTag(position);
                HistoryIllnessTwoBean b = (HistoryIllnessTwoBean) getItem(position);
                if (b.getNumber() == 0) {
                    iv_reduce.setEnabled(false);
                    iv_reduce.setImageResource(R.drawable.reduce_unclick);
                }
                vh.iv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag is rewritten on every bind, so after recycling this resolves to
                        // the row now shown, not the row the view was built for.
                        int p = (int) view.getTag();
                        HistoryIllnessTwoBean b = (HistoryIllnessTwoBean) getItem(p);
                        // Example: a count of 2 becomes 3, the text shows "3", and the reduce
                        // button is enabled again.
                        int number = b.getNumber()+1;
                        b.setNumber(number);
                        tv_number.setText(""+number);

                        if (number > 0) {
                            iv_reduce.setEnabled(true);
                            iv_reduce.setImageResource(R.drawable.reduce_click);
                        }
                    }
                });


                vh.iv_reduce.setTag(position);
                vh.iv_reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int p = (int) view.getTag();
                        HistoryIllnessTwoBean b = (HistoryIllnessTwoBean) getItem(p);
                        // Example: a count of 1 becomes 0, which disables the reduce button. The
                        // count therefore cannot be clicked below zero.
                        int number = b.getNumber()-1;
                        b.setNumber(number);
                        tv_number.setText(""+number);

                        if (number == 0) {
                            iv_reduce.setEnabled(false);
                            iv_reduce.setImageResource(R.drawable.reduce_unclick);
                        }
                    }
                });

                view.setTag(vh);
            } else if (type == 1) {
                vh2 = new ViewHolder2();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_select_2, viewGroup, false);
                vh2.tv_name = (TextView) view.findViewById(R.id.tv_name);
                vh2.rb_group = (RadioGroup) view.findViewById(R.id.item_select_rb);

                vh2.rb_1 = (RadioButton) view.findViewById(R.id.item_rb_1);
                vh2.rb_2 = (RadioButton) view.findViewById(R.id.item_rb_2);
                vh2.rb_3 = (RadioButton) view.findViewById(R.id.item_rb_3);
                vh2.rb_4 = (RadioButton) view.findViewById(R.id.item_rb_4);

                vh2.rb_group.setTag(position);
                vh2.rb_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        // Same tag technique as the counter buttons: the group's tag names the row
                        // whose bean receives the choice.
                        int p = (Integer) radioGroup.getTag();
                        HistoryIllnessTwoBean b = (HistoryIllnessTwoBean) getItem(p);
                        // Maps the checked button id to a choice index from 0 to 3. The -1 passed
                        // when clearCheck runs matches no case, so the stored number is left
                        // alone.
                        switch (i) {
                            case R.id.item_rb_1:
                                LogUtils.e("0");

                                b.setNumber(0);
                                // Logs the label at the chosen index of the bean's items.
                                LogUtils.e(b.getItems()[b.getNumber()]);
                                break;
                            case R.id.item_rb_2:
                                LogUtils.e("1");
                                b.setNumber(1);
                                LogUtils.e(b.getItems()[b.getNumber()]);
                                break;
                            case R.id.item_rb_3:
                                LogUtils.e("2");
                                b.setNumber(2);
                                break;
                            case R.id.item_rb_4:
                                LogUtils.e("3");
                                b.setNumber(3);
                                break;
                        }
                    }
                });
                view.setTag(vh2);
            }
        } else {
            if (type == 0) {
                vh = (ViewHolder) view.getTag();
            } else {
                vh2 = (ViewHolder2) view.getTag();
            }
        }


        // Binding runs for new and recycled views alike, so every widget state is set from the
        // bean instead of relying on the view's previous row.
        if (type == 0) {
            // recycled views must point their listeners at the current row
            vh.iv_add.setTag(position);
            vh.iv_reduce.setTag(position);

            vh.tv_name.setText(bean.getName());

            vh.tv_number.setText(""+bean.getNumber());
            // Keeps the reduce button consistent with the listeners' rule: enabled only while the
            // count is above zero.
            vh.iv_reduce.setEnabled(bean.getNumber() > 0);
            vh.iv_reduce.setImageResource(bean.getNumber() > 0 ? R.drawable.reduce_click : R.drawable.reduce_unclick);


        } else if (type == 1) {
            // recycled views must point their listener at the current row
            vh2.rb_group.setTag(position);
            // Clears the previous row's selection; this comes after the tag update, so any
            // callback it triggers is resolved against the current row.
            vh2.rb_group.clearCheck();
            String[] items = bean.getItems();
            int number = bean.getNumber();
            // All four buttons are hidden first, and the loop re-shows one per item, so a row with
            // fewer items never shows stale buttons.
            vh2.rb_1.setVisibility(View.GONE);
            vh2.rb_2.setVisibility(View.GONE);
            vh2.rb_4.setVisibility(View.GONE);
            vh2.rb_3.setVisibility(View.GONE);
            // Example: three items and number 2 show rb_1 to rb_3, check rb_3 and leave rb_4
            // hidden. Checking fires the listener, which writes the same number back. Items past
            // the fourth match no case and are not shown.
            for (int j = 0; j < items.length; j++) {
                switch (j) {
                    case 0:
                        if (number==0){
                            vh2.rb_1.setChecked(true);
                        }
                        vh2.rb_1.setVisibility(View.VISIBLE);
                        vh2.rb_1.setText(items[j]);
                        break;
                    case 1:
                        if (number==1){
                            vh2.rb_2.setChecked(true);
                        }
                        vh2.rb_2.setVisibility(View.VISIBLE);
                        vh2.rb_2.setText(items[j]);
                        break;
                    case 2:
                        if (number==2){
                            vh2.rb_3.setChecked(true);
                        }
                        vh2.rb_3.setVisibility(View.VISIBLE);
                        vh2.rb_3.setText(items[j]);
                        break;
                    case 3:
                        if (number==3){
                            vh2.rb_4.setChecked(true);
                        }
                        vh2.rb_4.setVisibility(View.VISIBLE);
                        vh2.rb_4.setText(items[j]);
                        break;
                }

            }
            vh2.tv_name.setText(bean.getName());

        }


        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, so getItemViewType must return 0 or 1 for the list to recycle views
        // correctly.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the bean, and it decides which layout and holder getView uses.
        bean = datas.get(position);
        return bean.getType();
    }


    /**
     * Caches the counter layout's views so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tv_name;
        ImageView iv_add;
        ImageView iv_reduce;
        TextView tv_number;
    }

    /**
     * Caches the radio layout's views, with one button per possible choice index.
     */
    class ViewHolder2 {
        TextView tv_name;
        RadioGroup rb_group;
        RadioButton rb_1;
        RadioButton rb_2;
        RadioButton rb_3;
        RadioButton rb_4;
    }

}
