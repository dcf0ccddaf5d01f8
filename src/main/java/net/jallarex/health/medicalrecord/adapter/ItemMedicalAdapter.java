/*
 * Binds a flat list of ItemMedicalBean rows for a medical record form, choosing a layout from each
 * bean's item type and filling it in convert. Edits flow back into the bean: typed text through
 * TextWatchers, choices from the option picker and the drug popup through callbacks, and the plus
 * and minus buttons through direct writes. Row views are recycled, so each EditText's current
 * watcher is kept in a tag by remember and taken off by clearWatcher before the field's text is
 * reset. Without that step, the reset would be written into the bean the view showed before.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.qqtheme.framework.picker.OptionPicker;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.medicalrecord.DragPopWindow;
import net.jallarex.health.medicalrecord.domain.ItemMedicalBean;
import net.jallarex.health.medicalrecord.util.DatePickerUtils;
import net.jallarex.health.medicalrecord.util.EditInputFilter;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.utils.StringUtils;

public class ItemMedicalAdapter extends BaseMultiItemQuickAdapter<ItemMedicalBean, BaseViewHolder> {
    public ItemMedicalAdapter(List<ItemMedicalBean> data) {
        super(data);
        // Each item type maps to one layout, and convert switches on the same constants. TV and
        // TV_TV_LINE_TV have no case there, so their rows show the layout without data from the
        // bean.
        addItemType(ItemMedicalBean.TV_ET, R.layout.item_medical_tv_et);
        addItemType(ItemMedicalBean.TV_RIGHT, R.layout.item_medical_tv_right);
        addItemType(ItemMedicalBean.TV, R.layout.item_medical_tv);
        addItemType(ItemMedicalBean.TV_TV_LINE_TV, R.layout.item_medical_tv_tv_tv);
        addItemType(ItemMedicalBean.TV_TV_RIGHT, R.layout.item_medical_tv_tv_right);
        addItemType(ItemMedicalBean.TV_IV_ET_IV, R.layout.item_medical_tv_iv_et_iv);
        addItemType(ItemMedicalBean.TV_ET_TV, R.layout.item_medical_tv_et_tv);
        addItemType(ItemMedicalBean.POP, R.layout.item_medical_pop);
    }

    @Override
    protected void convert(final BaseViewHolder vh, final ItemMedicalBean bean) {
        switch (vh.getItemViewType()) {
            case ItemMedicalBean.TV_ET:
                vh.setText(R.id.item_medical_name_left, bean.title);
                // The pattern here recurs in every editable case: clearWatcher before setText,
                // then remember on the new watcher.
                clearWatcher((EditText) vh.getView(R.id.item_medical_value_right));
                // Concatenating with "" turns a null value into the text "null".
                vh.setText(R.id.item_medical_value_right, "" + bean.value);
                EditText editText = vh.getView(R.id.item_medical_value_right);
                editText.addTextChangedListener(remember(editText, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        bean.value = s.toString();
                    }
                }));
                break;
            case ItemMedicalBean.TV_TV_RIGHT:
                vh.setText(R.id.item_medical_name_left, bean.title);
                vh.setText(R.id.item_medical_value_right, StringUtils.nullStr("" + bean.value));
                // A click handler on the bean takes priority. Otherwise a click opens an option
                // picker, but only when hint holds a String[] of choices; with any other hint the
                // row ignores clicks.
                if (bean.mClick != null) {
                    vh.convertView.setOnClickListener(bean.mClick);
                } else {
                    vh.convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (bean.hint instanceof String[]) {
                                final String[] options = (String[]) bean.hint;
                                OptionPicker picker = new OptionPicker((Activity) mContext, options);
                                picker.setOffset(2);
                                picker.setSelectedIndex(1);
                                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                                    @Override
                                    public void onOptionPicked(int index, String item) {

                                        // The picked string replaces bean.value and is shown at
                                        // once, without a rebind.
                                        bean.value = item;
                                        vh.setText(R.id.item_medical_value_right, item);
                                    }
                                });
                                picker.show();
                            }
                        }
                    });
                }
                break;
            case ItemMedicalBean.POP:
                vh.setText(R.id.item_medical_name_left, bean.title);
                vh.setText(R.id.item_medical_value_right, bean.value + "");
                vh.convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the drug rows of the expandable adapter, the whole popup text is
                        // stored and shown here, with no splitting on '#'.
                        DragPopWindow pop = new DragPopWindow((Activity) mContext, 0);
                        OtherUtils.windowChange((Activity) mContext);
                        pop.showAtLocation(vh.getConvertView(), Gravity.BOTTOM, 0, 0);
                        pop.setOnTextChange(new DragPopWindow.onTextChange() {
                            @Override
                            public void onTextChange(String text) {
                                bean.value = text;
                                vh.setText(R.id.item_medical_value_right, text);
                            }
                        });
                    }
                });
                break;
            case ItemMedicalBean.TV_IV_ET_IV:
                vh.setText(R.id.item_medical_name_left, bean.title);
                clearWatcher((EditText) vh.getView(R.id.item_medical_number));
                // value may hold either kind here: the plus and minus buttons store an Integer,
                // and the watcher stores the typed String.
                vh.setText(R.id.item_medical_number, bean.value + "");
                final EditText et = vh.getView(R.id.item_medical_number);
                et.addTextChangedListener(remember(et, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        bean.value = s.toString();
                    }
                }));

                vh.setOnClickListener(R.id.item_medical_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty field or one that is not a whole number counts as 0. For
                        // example, "3" becomes 4.
                        Integer integer = parseCount(et.getText());
                        bean.value = integer + 1;
                        // This setText also fires the watcher attached above, which then replaces
                        // the Integer just stored with the String of the same digits.
                        vh.setText(R.id.item_medical_number, (integer + 1)+"");
                    }
                });

                vh.setOnClickListener(R.id.item_medical_reduce, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Integer integer = parseCount(et.getText());
                        // The count never goes below 0: 5 becomes 4, 1 becomes 0, and 0 or a
                        // negative number becomes 0.
                        Integer value = integer > 1 ? integer - 1 : 0;
                        bean.value = value;
                        vh.setText(R.id.item_medical_number, "" + value);
                    }
                });
                break;
            case ItemMedicalBean.TV_RIGHT:
                vh.setText(R.id.item_medical_name_left, bean.title);
                // Only the title is shown, and a click runs the bean's own handler, if it has one.
                vh.convertView.setOnClickListener(bean.mClick);
                break;
            case ItemMedicalBean.TV_ET_TV:
                vh.setText(R.id.item_medical_name_left, bean.title);
                clearWatcher((EditText) vh.getView(R.id.item_medical_number));
                vh.setText(R.id.item_medical_number, StringUtils.nullStr("" + bean.value));
                vh.setText(R.id.item_medical_unit, bean.unit);
                // INVISIBLE rather than GONE keeps the arrow's space in the layout.
                if (bean.isRight) {
                    vh.getView(R.id.item_medical_iv_right).setVisibility(View.VISIBLE);
                } else {
                    vh.getView(R.id.item_medical_iv_right).setVisibility(View.INVISIBLE);
                }
                EditText editText2 = (EditText) vh.getView(R.id.item_medical_number);
                // setFilters replaces the whole filter array, so a recycled field never keeps the
                // other unit's filter. Values in kg get one EditInputFilter setting, and every
                // other unit gets the other.
                if ("kg".equals(bean.unit)) {
                    editText2.setFilters(new InputFilter[]{new EditInputFilter(300, 1)});
                } else {
                    editText2.setFilters(new InputFilter[]{new EditInputFilter(10000, 4)});
                }
                // A watcher supplied by the bean replaces the default one entirely, including its
                // 10000 limit check and its write-back into the bean.
                if (bean.mWatcher != null) {
                    editText2.addTextChangedListener(remember(editText2, bean.mWatcher));
                } else {
                    editText2.addTextChangedListener(remember(editText2, new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // When checkMaxNum rejects the text, a toast reports the 10000 limit
                            // and the bean keeps its last accepted value, while the typed text
                            // stays in the field.
                            if (!DatePickerUtils.checkMaxNum(10000, s)) {
                                Toast.makeText(mContext, "药物剂量最大10000", Toast.LENGTH_SHORT).show();
                            } else {
                                // The bound bean takes the accepted text.
                                bean.value = s.toString();
                            }
                        }
                    }));
                }

                break;
        }
    }

    /**
     * Looks up the watcher stored under the EditText's own id and detaches it. A missing tag or
     * one that is not a watcher, as on a view's first bind, is ignored.
     */
    private static void clearWatcher(EditText et) {
        Object old = et.getTag(et.getId());
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
    }

    /**
     * The tag key is the view's id, which setTag requires to be a resource id. The watcher is
     * returned so it can be passed straight to addTextChangedListener.
     */
    private static TextWatcher remember(EditText et, TextWatcher watcher) {
        et.setTag(et.getId(), watcher);
        return watcher;
    }

    private static int parseCount(CharSequence text) {
        try {
            // Any text parseInt rejects gives 0: "", "4.5" and a value beyond int range such as
            // "3000000000" all count as 0.
            return Integer.parseInt(text.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
