/*
 * Binds a list of UseDrugBean rows to list items that show a drug name and a dosage field, and
 * writes edits back into that same list. A dosage edit is stored when its field loses focus. When
 * enable is true, tapping a row's select area opens a DrugSelectWidget at the bottom of the
 * parent. On dismissal, the chosen name is written to both the bean and the row's TextView.
 * setEnable only affects rows bound after it is called.
 */
package net.jallarex.health.recordsuger.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.recordsuger.bean.UseDrugBean;
import net.jallarex.health.recordsuger.widget.DrugSelectWidget;
import net.jallarex.health.utils.OtherUtils;

public class UserMedicAdapter extends BaseAdapter {

    /**
     * The caller's list is kept as-is, so names and dosages written here are seen by whoever else
     * holds the list.
     */
    private ArrayList<UseDrugBean> mUserDrugs;
    private Activity mContext;
    private ArrayList<String> allMedicData;
    /**
     * Reassigned on every row click; the dismiss listener reads the value through this field
     * rather than a local.
     */
    private DrugSelectWidget drugSelectWidget;
    private boolean enable = true;

    public UserMedicAdapter(Activity mContext, ArrayList<UseDrugBean> mData, ArrayList<String> allMedicData) {
        this.mContext = mContext;
        this.mUserDrugs = mData;
        this.allMedicData = allMedicData;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return mUserDrugs == null ? 0 : mUserDrugs.size();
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_drug, null, false);
            viewHolder.medicName = (TextView) convertView.findViewById(R.id.tv_suger_name);
            viewHolder.mDosage = (EditText) convertView.findViewById(R.id.ed_suger);
            viewHolder.rlSugerSelect = (RelativeLayout) convertView.findViewById(R.id.rl_select_suger);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.medicName.setText(mUserDrugs.get(position).getDrugName() + "");
        viewHolder.mDosage.setText(mUserDrugs.get(position).getDosage() + "");
        // Listeners are set again on every bind, so a recycled view writes to the bean at its
        // current position, not the one it first showed.
        viewHolder.mDosage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Text is committed only when the field loses focus; text typed while it still
                    // has focus is not yet in the bean.
                    mUserDrugs.get(position).setDosage(((EditText) v).getText().toString());
                }
            }
        });
        if (enable) {
            viewHolder.rlSugerSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name view is looked up inside the clicked select layout, so this row's
                    // own TextView is the one updated after the popup closes.
                    final TextView medicName = (TextView) v.findViewById(R.id.tv_suger_name);
                    drugSelectWidget = new DrugSelectWidget(mContext, allMedicData);
                    OtherUtils.windowChange(mContext);
                    drugSelectWidget.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    drugSelectWidget.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    drugSelectWidget.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    drugSelectWidget.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // 修改本地数据
                            String value = drugSelectWidget.getValue();
                            // getValue is null after cancel or before any successful OK, and in
                            // that case the row keeps its old name.
                            if (value != null) {
                                mUserDrugs.get(position).setDrugName(value);
                                medicName.setText(value);
                            }
                            // Alpha is reset to 1 on every dismissal, whether by OK, cancel or an
                            // outside tap.
                            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                            lp.alpha = 1f;
                            mContext.getWindow().setAttributes(lp);
                        }
                    });
                }
            });
            viewHolder.mDosage.setEnabled(false);
        }
        return convertView;
    }

    class ViewHolder {
        TextView medicName;
        EditText mDosage;
        RelativeLayout rlSugerSelect;
    }

}
