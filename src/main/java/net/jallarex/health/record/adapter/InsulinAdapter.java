/*
 * Binds draggable insulin rows (name, dose, use) in an edit mode or a preview mode chosen by
 * isPreview. In edit mode the arrow and segmented control are shown and the dose field is enabled.
 * Preview shows the use as plain text, disables the dose field, removes its background and moves
 * the name to the right. The first preview bind of a view stores the dose background and the name
 * layout params in view tags keyed by each view's own id. Edit mode puts them back, so a recycled
 * row can switch modes either way.
 */
package net.jallarex.health.record.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.util.DensityUtil;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.record.entity.AddMedicBean;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.widght.AndroidSegmentedControlView;

public class InsulinAdapter extends BaseItemDraggableAdapter<AddMedicBean, BaseViewHolder> {
    /**
     * setPreview does not refresh the list, so rows already bound keep their old mode until they
     * are bound again.
     */
    private boolean isPreview;


    public InsulinAdapter(int layoutResId, List<AddMedicBean> data, boolean isPreview) {
        super(layoutResId, data);
        this.isPreview = isPreview;
    }

    public boolean isPreview() {
        return isPreview;
    }

    public void setPreview(boolean preview) {
        isPreview = preview;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddMedicBean item) {
        // Taps on the row and on the segmented control reach the adapter's item child click
        // listener.
        helper.addOnClickListener(R.id.rl_meidc)
                .addOnClickListener(R.id.segmented);
        if (!isPreview) {
            helper.setText(R.id.tv_suger_name, item.medicName)
                    .setText(R.id.et_dose, item.meidcDosage);
            helper.setVisible(R.id.iv_arrow, true);
            helper.setVisible(R.id.segmented, true);
            helper.setVisible(R.id.segmented_tv, false);
            helper.getView(R.id.et_dose).setEnabled(true);
            // The tag is null until the view has been bound in preview, and then the layout's own
            // background is still in place.
            Object bg = helper.getView(R.id.et_dose).getTag(R.id.et_dose);
            if (bg != null) {
                helper.getView(R.id.et_dose).setBackgroundDrawable((Drawable) bg);
            }
            Object nameLp = helper.getView(R.id.tv_suger_name).getTag(R.id.tv_suger_name);
            if (nameLp != null) {
                helper.getView(R.id.tv_suger_name).setLayoutParams((ViewGroup.LayoutParams) nameLp);
            }
            // "3" selects the subcutaneous-injection segment and "4" the pump segment. Any other
            // value, or an empty one, leaves the control's current selection alone.
            if (!StringUtils.isEmpty(item.medicUse)) {
                if (item.medicUse.equals("3")) {    //皮下注射
                    ((AndroidSegmentedControlView) helper.getView(R.id.segmented)).setByValue("皮下注射");

                } else if (item.medicUse.equals("4")) {     //胰岛素泵
                    ((AndroidSegmentedControlView) helper.getView(R.id.segmented)).setByValue("胰岛素泵");

                }
            }
        } else {
            helper.setText(R.id.tv_suger_name, item.medicName);
            helper.setText(R.id.et_dose, item.meidcDosage);
            helper.setVisible(R.id.iv_arrow, false);
            helper.setVisible(R.id.segmented, false);
            helper.setVisible(R.id.segmented_tv, true);
            helper.getView(R.id.et_dose).setEnabled(false);
            // Saving only when the tag is empty stops a later preview bind from storing the null
            // background set just below.
            if (helper.getView(R.id.et_dose).getTag(R.id.et_dose) == null) {
                helper.getView(R.id.et_dose).setTag(R.id.et_dose, helper.getView(R.id.et_dose).getBackground());
            }
            if (helper.getView(R.id.tv_suger_name).getTag(R.id.tv_suger_name) == null) {
                helper.getView(R.id.tv_suger_name).setTag(R.id.tv_suger_name, helper.getView(R.id.tv_suger_name).getLayoutParams());
            }
            helper.getView(R.id.et_dose).setBackgroundDrawable(null);
            // New params make the name wrap its content, with 30dp left and 13dp right margins,
            // centred vertically and aligned to the parent's right. They replace the stored
            // originals until edit mode restores them.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(DensityUtil.dip2px(mContext, 30), 0, DensityUtil.dip2px(mContext, 13), 0);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);   //居中
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            helper.getView(R.id.tv_suger_name).setLayoutParams(lp);
            // For use values other than "3" or "4", segmented_tv keeps whatever text it already
            // had.
            if (!StringUtils.isEmpty(item.medicUse)) {
                if (item.medicUse.equals("3")) {    //皮下注射
                    helper.setText(R.id.segmented_tv, "皮下注射");

                } else if (item.medicUse.equals("4")) {     //胰岛素泵
                    helper.setText(R.id.segmented_tv, "胰岛素泵");

                }
            }
        }
    }
}
