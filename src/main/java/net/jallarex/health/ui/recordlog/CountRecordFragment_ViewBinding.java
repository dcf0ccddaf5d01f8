/*
 * Connects CountRecordFragment's TextView fields to their views in the layout and sends taps on
 * the header view to the fragment's onClick. The constructor assigns every field before
 * disposeData or initView can use them. unbind reverses this exactly once: it nulls the fields,
 * removes the header listener and drops its own references.
 */
package net.jallarex.health.ui.recordlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jallarex.health.R;

public class CountRecordFragment_ViewBinding implements Unbinder {
  private CountRecordFragment target;

  /**
   * The only stored view, kept so that unbind can remove the header's click listener.
   */
  private View view2131756187;

  @UiThread
  public CountRecordFragment_ViewBinding(final CountRecordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the view is missing or of
    // another type, so every id here must be present in the layout.
    target.tvWeekAveValue = Utils.findRequiredViewAsType(source, R.id.tv_week_ave_value, "field 'tvWeekAveValue'", TextView.class);
    target.tvWeekCountValue = Utils.findRequiredViewAsType(source, R.id.tv_week_count_value, "field 'tvWeekCountValue'", TextView.class);
    target.tvWeekNormalNum = Utils.findRequiredViewAsType(source, R.id.tv_week_normal_num, "field 'tvWeekNormalNum'", TextView.class);
    target.tvWeekNormalTage = Utils.findRequiredViewAsType(source, R.id.tv_week_normal_tage, "field 'tvWeekNormalTage'", TextView.class);
    target.tvWeekHeightNum = Utils.findRequiredViewAsType(source, R.id.tv_week_height_num, "field 'tvWeekHeightNum'", TextView.class);
    target.tvWeekHeightTage = Utils.findRequiredViewAsType(source, R.id.tv_week_height_tage, "field 'tvWeekHeightTage'", TextView.class);
    target.tvWeekLowNum = Utils.findRequiredViewAsType(source, R.id.tv_week_low_num, "field 'tvWeekLowNum'", TextView.class);
    target.tvWeekLowTage = Utils.findRequiredViewAsType(source, R.id.tv_week_low_tage, "field 'tvWeekLowTage'", TextView.class);
    target.tvMonthAveValue = Utils.findRequiredViewAsType(source, R.id.tv_month_ave_value, "field 'tvMonthAveValue'", TextView.class);
    target.tvMonthCountValue = Utils.findRequiredViewAsType(source, R.id.tv_month_count_value, "field 'tvMonthCountValue'", TextView.class);
    target.tvMonthNormalNum = Utils.findRequiredViewAsType(source, R.id.tv_month_normal_num, "field 'tvMonthNormalNum'", TextView.class);
    target.tvMonthNormalTage = Utils.findRequiredViewAsType(source, R.id.tv_month_normal_tage, "field 'tvMonthNormalTage'", TextView.class);
    target.tvMonthHeightNum = Utils.findRequiredViewAsType(source, R.id.tv_month_height_num, "field 'tvMonthHeightNum'", TextView.class);
    target.tvMonthHeightTage = Utils.findRequiredViewAsType(source, R.id.tv_month_height_tage, "field 'tvMonthHeightTage'", TextView.class);
    target.tvMonthLowNum = Utils.findRequiredViewAsType(source, R.id.tv_month_low_num, "field 'tvMonthLowNum'", TextView.class);
    target.tvMonthLowTage = Utils.findRequiredViewAsType(source, R.id.tv_month_low_tage, "field 'tvMonthLowTage'", TextView.class);
    target.tv3monthAveValue = Utils.findRequiredViewAsType(source, R.id.tv_3month_ave_value, "field 'tv3monthAveValue'", TextView.class);
    target.tv3monthCountValue = Utils.findRequiredViewAsType(source, R.id.tv_3month_count_value, "field 'tv3monthCountValue'", TextView.class);
    target.tv3monthNormalNum = Utils.findRequiredViewAsType(source, R.id.tv_3month_normal_num, "field 'tv3monthNormalNum'", TextView.class);
    target.tv3monthNormalTage = Utils.findRequiredViewAsType(source, R.id.tv_3month_normal_tage, "field 'tv3monthNormalTage'", TextView.class);
    target.tv3monthHeightNum = Utils.findRequiredViewAsType(source, R.id.tv_3month_height_num, "field 'tv3monthHeightNum'", TextView.class);
    target.tv3monthHeightTage = Utils.findRequiredViewAsType(source, R.id.tv_3month_height_tage, "field 'tv3monthHeightTage'", TextView.class);
    target.tv3monthLowNum = Utils.findRequiredViewAsType(source, R.id.tv_3month_low_num, "field 'tv3monthLowNum'", TextView.class);
    target.tv3monthLowTage = Utils.findRequiredViewAsType(source, R.id.tv_3month_low_tage, "field 'tv3monthLowTage'", TextView.class);
    // tvRanges is bound last, but initView reads it only after this constructor has finished.
    target.tvRanges = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRanges'", TextView.class);
    // re_header has no matching field in the fragment; this binding holds the only reference,
    // because only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.re_header, "method 'onClick'");
    view2131756187 = view;
    // Clicks pass through DebouncingOnClickListener before reaching onClick, so rapid repeated
    // taps do not each open SugerTargetActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes a repeated unbind fail the check above.
    this.target = null;

    target.tvWeekAveValue = null;
    target.tvWeekCountValue = null;
    target.tvWeekNormalNum = null;
    target.tvWeekNormalTage = null;
    target.tvWeekHeightNum = null;
    target.tvWeekHeightTage = null;
    target.tvWeekLowNum = null;
    target.tvWeekLowTage = null;
    target.tvMonthAveValue = null;
    target.tvMonthCountValue = null;
    target.tvMonthNormalNum = null;
    target.tvMonthNormalTage = null;
    target.tvMonthHeightNum = null;
    target.tvMonthHeightTage = null;
    target.tvMonthLowNum = null;
    target.tvMonthLowTage = null;
    target.tv3monthAveValue = null;
    target.tv3monthCountValue = null;
    target.tv3monthNormalNum = null;
    target.tv3monthNormalTage = null;
    target.tv3monthHeightNum = null;
    target.tv3monthHeightTage = null;
    target.tv3monthLowNum = null;
    target.tv3monthLowTage = null;
    // After this the fragment's views are null, so any response that reaches disposeData later
    // would touch null fields.
    target.tvRanges = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener that captured the fragment.
    view2131756187.setOnClickListener(null);
    view2131756187 = null;
  }
}
