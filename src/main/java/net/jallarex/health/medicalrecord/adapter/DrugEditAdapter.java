/*
 * Edits a list of medication entries in place, in a mode fixed at construction. Ordinary drug rows
 * have a name, a frequency spinner, a dose value and a unit spinner. Insulin rows have four
 * time-of-day doses and a remark. Each bind first writes model values into the row's views, then
 * attaches spinner listeners and text watchers. These write user edits back to the MedicalModel at
 * the holder's current adapter position. Text watchers go through setWatcher, so a recycled
 * EditText carries one watcher from this adapter. The add and delete buttons change mData directly
 * and refresh the whole list, and tapping the name opens a popup whose chosen text is saved as the
 * name.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.jallarex.health.R;
import net.jallarex.health.http.new_model.MedicalModel;
import net.jallarex.health.medicalrecord.DragPopWindow;
import net.jallarex.health.medicalrecord.util.DatePickerUtils;
import net.jallarex.health.medicalrecord.util.EditInputFilter;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.utils.StringUtils;

public class DrugEditAdapter extends BaseQuickAdapter<MedicalModel, BaseViewHolder> {
    /**
     * Any value other than 0 takes the insulin branch of convert. The value is also passed to the
     * name popup and copied into rows created by the add button.
     */
    private int is_insulin = 0;//0为药品 1为胰岛素
    /**
     * A position in this list is passed straight to the frequency spinner's setSelection. The
     * spinner is therefore expected to list its entries in this same order.
     */
    private ArrayList<String> frs = new ArrayList<>();
    /**
     * When true, the add button is hidden on every row and the delete button is shown on every
     * row, including a lone row.
     */
    private boolean isdel = false;
    /**
     * Positions map to the unit spinner the same way. "mg" sits at index 0, which matches the
     * fallback used when a unit is not found.
     */
    private ArrayList<String> units = new ArrayList<>();
    /**
     * Remembers the watcher this adapter last attached to each EditText. Weak keys let an entry go
     * away once its EditText is no longer referenced elsewhere.
     */
    private final Map<EditText, TextWatcher> watchers = new WeakHashMap<>();

    public DrugEditAdapter(int layoutResId, List<MedicalModel> data, boolean isdel, int is_insulin) {
        super(layoutResId, data);
        this.is_insulin = is_insulin;
        this.isdel = isdel;
        frs.add("qd");
        frs.add("Bid");
        frs.add("Tid");
        frs.add("Qid");
        frs.add("qn");
        frs.add("Qod");
        //规格
        units.add("mg");
        units.add("g");
        units.add("ug");
    }

    /**
     * Registers the new watcher and removes the one this adapter attached earlier to the same
     * EditText. Without this, a view recycled across many binds would pile up watchers that all
     * write into the model.
     */
    private void setWatcher(EditText et, TextWatcher watcher) {
        TextWatcher old = watchers.put(et, watcher);
        if (old != null) {
            et.removeTextChangedListener(old);
        }
        et.addTextChangedListener(watcher);
    }


    @Override
    protected void convert(final BaseViewHolder vh, final MedicalModel item) {
        // Guarantees dosage is non-null for everything below, including listeners that write
        // m.dosage.unit, m.dosage.value and m.dosage.values.
        if (item.dosage == null) {
            item.dosage = new MedicalModel.DosageModel();
        }
        if (is_insulin == 0) {
            vh.setText(R.id.drug_edit_tv_drug_name, StringUtils.nullStr(item.name));//弹出列表框
            //用法
            Spinner spinner_name = vh.getView(R.id.item_drug_edit_spinner_name);
            if (spinner_name != null) {
                // For example, frequency "Tid" gives index 2, so the spinner shows position 2. A
                // null or unlisted frequency gives -1, so the spinner falls back to position 0 and
                // the model's frequency is reset from DatePickerUtils.
                int frequencyIndex = frs.indexOf(item.frequency);
                if (frequencyIndex >= 0) {
                    spinner_name.setSelection(frequencyIndex);
                } else {
                    spinner_name.setSelection(0);
                    item.frequency = DatePickerUtils.getFrequencyStr("每日一次");
                }
                spinner_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Reads the model at the holder's current position rather than the
                        // captured item, because the holder may since have been rebound to a
                        // different row.
                        MedicalModel m = mData.get(vh.getAdapterPosition());
                        m.frequency = DatePickerUtils.getFrequencyStr(parent.getSelectedItem().toString());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
            //数量
            if (item.dosage != null && item.dosage.value != null) {
                // String concatenation of the Double shows a whole number with a decimal, for
                // example 5 is displayed as "5.0".
                vh.setText(R.id.item_drug_edit_et_value, item.dosage.value + "");  //普通药品            MedicalModel--》dosage-->value
            } else {
                vh.setText(R.id.item_drug_edit_et_value, "");  //普通药品
            }
            //规格
            Spinner spinner_unit = vh.getView(R.id.item_drug_edit_spinner_unit);
            if (spinner_unit != null) {
                // A stored unit of "g" gives position 1. A null or unknown unit gives -1, which
                // selects position 0 and sets the model's unit to "mg" so the model and the
                // spinner agree.
                int unitIndex = item.dosage != null ? units.indexOf(item.dosage.unit) : 0;
                if (unitIndex >= 0) {
                    spinner_unit.setSelection(unitIndex);
                } else {
                    spinner_unit.setSelection(0);
                    item.dosage.unit = "mg";
                }
                spinner_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        MedicalModel m = mData.get(vh.getAdapterPosition());
                        // Stores the spinner's displayed text as the unit, so the model holds
                        // exactly the spinner's label.
                        m.dosage.unit = parent.getSelectedItem().toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
            //药品数量限制
            EditText et_value = vh.getView(R.id.item_drug_edit_et_value);
            et_value.setFilters(new InputFilter[]{new EditInputFilter(999, 2)});
            // This watcher is attached after setText above, so the new item's value is already in
            // the field when it starts listening.
            setWatcher(et_value, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    MedicalModel m = mData.get(vh.getAdapterPosition());
                    // Empty text clears the value to null. Text that fails checkMaxNum(999) shows
                    // a toast and leaves the previous value in the model. Otherwise the text is
                    // parsed as a double, for example "12.5" becomes 12.5.
                    if (s.length() > 0) {
                        if (!DatePickerUtils.checkMaxNum(999, s)) {
                            Toast.makeText(DrugEditAdapter.this.mContext, "药物剂量最大999", Toast.LENGTH_SHORT).show();
                        } else {
                            m.dosage.value = Double.parseDouble(s.toString());
                        }
                    } else {
                        m.dosage.value = null;
                    }
                }
            });
        } else {
            //胰岛素（规格固定）
            MedicalModel.DayDosage values;
            // Creates and attaches a DayDosage when it is missing, so the insulin watchers can
            // write m.dosage.values fields without a null check.
            if (item.dosage.values == null) {
                values = new MedicalModel.DayDosage();
                item.dosage.values = values;
            } else {
                values = item.dosage.values;
            }

            // Each of the four slots shows its number or empty text when null. This keeps a
            // recycled row from keeping another row's value.
            if (values.morning != null) {
                vh.setText(R.id.item_insulin_edit_add_et_one, values.morning + "");
            } else {
                vh.setText(R.id.item_insulin_edit_add_et_one, "");
            }

            if (values.atnoon != null) {
                vh.setText(R.id.item_insulin_edit_add_et_two, values.atnoon + "");
            } else {
                vh.setText(R.id.item_insulin_edit_add_et_two, "");
            }

            if (values.evening != null) {
                vh.setText(R.id.item_insulin_edit_add_et_three, values.evening + "");
            } else {
                vh.setText(R.id.item_insulin_edit_add_et_three, "");
            }
            if (values.before_sleep != null) {
                vh.setText(R.id.item_insulin_edit_add_et_four, values.before_sleep + "");
            } else {
                vh.setText(R.id.item_insulin_edit_add_et_four, "");
            }
            //内容备注
            if (item.remark != null) {
                vh.setText(R.id.item_insulin_edit_add_et_five, StringUtils.nullStr(item.remark));//备注
            } else {
                vh.setText(R.id.item_insulin_edit_add_et_five, "");//备注
            }
            if (item.name != null) {
                vh.setText(R.id.drug_edit_tv_drug_name, item.name);
            } else {
                vh.setText(R.id.drug_edit_tv_drug_name, "");
            }

            {
                //上午
                final EditText et_value_one = vh.getView(R.id.item_insulin_edit_add_et_one);
                //中午
                final EditText et_value_two = vh.getView(R.id.item_insulin_edit_add_et_two);
                //晚上
                final EditText et_value_three = vh.getView(R.id.item_insulin_edit_add_et_three);
                //睡前
                final EditText et_value_four = vh.getView(R.id.item_insulin_edit_add_et_four);
                //都限制最大999
                et_value_one.setFilters(new InputFilter[]{new EditInputFilter(999, 2)});
                et_value_two.setFilters(new InputFilter[]{new EditInputFilter(999, 2)});
                et_value_three.setFilters(new InputFilter[]{new EditInputFilter(999, 2)});
                et_value_four.setFilters(new InputFilter[]{new EditInputFilter(999, 2)});

                //限制备注内容
                final EditText et_value_five = vh.getView(R.id.item_insulin_edit_add_et_five);

                setWatcher(et_value_one, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        MedicalModel m = mData.get(vh.getAdapterPosition());
                        // Here the limit check comes first, and only text that passes it is turned
                        // into a number or, when empty, into null. A value over the limit leaves
                        // the model unchanged.
                        if (!DatePickerUtils.checkMaxNum(999, s)) {
                            Toast.makeText(DrugEditAdapter.this.mContext, "药物剂量最大999", Toast.LENGTH_SHORT).show();
                        } else {
                            if (s.toString().length() > 0) {
                                m.dosage.values.morning = Double.parseDouble(s.toString());
                            } else {
                                m.dosage.values.morning = null;
                            }

                        }
                    }
                });
                setWatcher(et_value_two, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        MedicalModel m = mData.get(vh.getAdapterPosition());
                        if (!DatePickerUtils.checkMaxNum(999, s)) {
                            Toast.makeText(DrugEditAdapter.this.mContext, "药物剂量最大999", Toast.LENGTH_SHORT).show();
                        } else {
                            if (s.toString().length() > 0) {
                                m.dosage.values.atnoon = Double.parseDouble(s.toString());
                            } else {
                                m.dosage.values.atnoon = null;
                            }

                        }
                    }
                });
                setWatcher(et_value_three, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        MedicalModel m = mData.get(vh.getAdapterPosition());
                        if (!DatePickerUtils.checkMaxNum(999, s)) {
                            Toast.makeText(DrugEditAdapter.this.mContext, "药物剂量最大999", Toast.LENGTH_SHORT).show();
                        } else {
                            if (s.toString().length() > 0) {
                                m.dosage.values.evening = Double.parseDouble(s.toString());
                            } else {
                                m.dosage.values.evening = null;
                            }

                        }
                    }
                });
                setWatcher(et_value_four, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        MedicalModel m = mData.get(vh.getAdapterPosition());
                        if (!DatePickerUtils.checkMaxNum(999, s)) {
                            Toast.makeText(DrugEditAdapter.this.mContext, "药物剂量最大999", Toast.LENGTH_SHORT).show();
                        } else {
                            if (s.toString().length() > 0) {
                                m.dosage.values.before_sleep = Double.parseDouble(s.toString());
                            } else {
                                m.dosage.values.before_sleep = null;
                            }

                        }
                    }
                });
                setWatcher(et_value_five, new TextWatcher() {
                    // temp keeps the CharSequence given to beforeTextChanged. Its length is
                    // checked against 50 once the edit is complete.
                    private CharSequence temp;
                    private int selectionStart;
                    private int selectionEnd;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        temp = s;
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        selectionStart = et_value_five.getSelectionStart();
                        selectionEnd = et_value_five.getSelectionEnd();
                        // Whenever the length exceeds 50, a toast is shown and one character is
                        // trimmed.
                        if (temp.length() > 50) {
                            Toast.makeText(DrugEditAdapter.this.mContext, "只能输入50个字", Toast.LENGTH_SHORT).show();
                            // Deletes the character just before the cursor. For example, typing a
                            // 51st character at the end with the cursor at 51 removes the range 50
                            // to 51. The text is then set again and the cursor is put back at the
                            // old selection end.
                            s.delete(selectionStart - 1, selectionEnd);
                            int tempSelection = selectionEnd;
                            et_value_five.setText(s);
                            et_value_five.setSelection(tempSelection);
                        }
                        // The remark is saved on every change, after any trimming, so the model
                        // always holds the field's current text.
                        MedicalModel m = mData.get(vh.getAdapterPosition());
                        m.remark = s.toString();
                    }
                });
            }
        }
        // Delete is hidden only on a lone row at position 0 when isdel is false, so in that mode
        // the last row cannot be removed. With three rows, every row shows delete.
        if (mData.size() == 1 && vh.getAdapterPosition() == 0 && !isdel) {
            vh.setVisible(R.id.item_drug_edit_tv_delete, false);
        } else {
            vh.setVisible(R.id.item_drug_edit_tv_delete, true);
        }
        // Add is shown only on the last row, and only when isdel is false. With three rows, only
        // position 2 shows it.
        if (vh.getAdapterPosition() == mData.size() - 1 && !isdel) {
            vh.setVisible(R.id.item_drug_edit_tv_add, true);
        } else {
            vh.setVisible(R.id.item_drug_edit_tv_add, false);
        }
        vh.setOnClickListener(R.id.drug_edit_tv_drug_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // mContext is cast to Activity. Any exception raised while building or showing
                    // the popup is caught, printed and shown in a long toast.
                    DragPopWindow dragPopWindow = new DragPopWindow((Activity) mContext, is_insulin);
                    OtherUtils.windowChange((Activity) mContext);
                    dragPopWindow.showAtLocation(vh.getConvertView(), Gravity.BOTTOM, 0, 0);
                    dragPopWindow.setOnTextChange(new DragPopWindow.onTextChange() {
                        @Override
                        public void onTextChange(String text) {
                            // Looks up the row when the popup reports the text, then updates both
                            // the model name and this holder's label.
                            MedicalModel m = mData.get(vh.getAdapterPosition());
                            m.name = text;
                            vh.setText(R.id.drug_edit_tv_drug_name, text);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });
        vh.setOnClickListener(R.id.item_drug_edit_tv_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new row takes the adapter's mode. Its dosage stays null until its first bind
                // creates one.
                MedicalModel model = new MedicalModel();
                model.is_insulin = DrugEditAdapter.this.is_insulin;
                mData.add(model);
                // A full refresh is needed so the old last row hides its add button and delete
                // buttons reappear once there is more than one row.
                DrugEditAdapter.this.notifyDataSetChanged();
            }
        });
        vh.setOnClickListener(R.id.item_drug_edit_tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the row by its current adapter position. Refreshing every row then moves
                // the add and delete buttons to match the new size.
                mData.remove(vh.getAdapterPosition());
                DrugEditAdapter.this.notifyDataSetChanged();
            }
        });
    }

}
