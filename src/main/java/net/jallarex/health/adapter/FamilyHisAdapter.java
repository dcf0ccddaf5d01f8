/*
 * Binds one row per disease for the family-history form: the disease name, its select check and,
 * only when the disease is selected, a block of thirteen relative check boxes. Each box is driven
 * by index i through three parallel arrays: BOX_IDS gives the view, KEYS gives the code reported
 * back and the row's values array gives the stored state. All three must keep the same order and
 * length. A tap on the disease name goes out as a child click on rl_family_name.
 */
package net.jallarex.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.http.model.FamilyMultiBean;

/**
 * 家族史列表：点击疾病名称选中该病，选中后显示亲属勾选框；勾选变化通过 ChexkexBoxListener 回调
 * （key 1-5 直系亲属，11-18 旁系亲属）
 */
public class FamilyHisAdapter extends BaseQuickAdapter<FamilyMultiBean, BaseViewHolder> {
    private static final int[] BOX_IDS = {R.id.cb_father, R.id.cb_mother, R.id.cb_brother, R.id.cb_sister,
            R.id.cb_children, R.id.cb_grandfather, R.id.cb_grandmother, R.id.cb_grandpa, R.id.cb_grandma,
            R.id.cb_uncle, R.id.cb_aunt, R.id.cb_wife_sister, R.id.cb_mother_brother};
    /**
     * E.g. index 4, cb_children, reports key "5", and index 5, cb_grandfather, reports key "11".
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "11", "12", "13", "14", "15", "16", "17", "18"};
    private ChexkexBoxListener myListener;

    public interface ChexkexBoxListener {
        void myCheckChange(int position, String key, boolean isChecked);
    }

    public FamilyHisAdapter(List<FamilyMultiBean> data) {
        super(R.layout.item_family_history, data);
    }

    public void setMyListener(ChexkexBoxListener myListener) {
        this.myListener = myListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FamilyMultiBean item) {
        // Anything but the exact string "0" counts as selected, and that includes a null type.
        boolean selected = !TextUtils.equals("0", item.getType());
        helper.setText(R.id.tv_family_name, item.getName())
                .setChecked(R.id.cb_family_select, selected)
                .addOnClickListener(R.id.rl_family_name);
        helper.getView(R.id.ll_family_relatives).setVisibility(selected ? View.VISIBLE : View.GONE);
        String[] values = {item.getFather(), item.getMonther(), item.getBrother(), item.getSister(),
                item.getChildren(), item.getGrandfather(), item.getGrandmother(), item.getGrandpa(),
                item.getGrandma(), item.getUncle(), item.getAunt(), item.getWifeSister(), item.getMotherBrother()};
        for (int i = 0; i < BOX_IDS.length; i++) {
            final String key = KEYS[i];
            CheckBox box = helper.getView(BOX_IDS[i]);
            // The old listener is removed before setChecked, so restoring a reused row's state
            // does not report a change the user never made.
            box.setOnCheckedChangeListener(null);
            box.setChecked(TextUtils.equals("1", values[i]));
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (myListener != null) {
                        // The position is read when the click happens and has the header count
                        // taken off, so it indexes the data list rather than the layout.
                        myListener.myCheckChange(helper.getLayoutPosition() - getHeaderLayoutCount(), key, isChecked);
                    }
                }
            });
        }
    }
}
