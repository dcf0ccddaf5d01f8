/*
 * Connects BloodCurveFragment's view fields to the views in its layout and sends clicks on three
 * of them to the fragment's onClick. The constructor looks up each view by id and assigns it to
 * the fragment. For each clickable view it also keeps its own reference, so that unbind can later
 * remove the listener. Call unbind at most once after construction: it clears the fragment's
 * fields and the listeners, and a second call throws.
 */
package net.jallarex.health.ui.recordlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import net.jallarex.health.R;

public class BloodCurveFragment_ViewBinding implements Unbinder {
  private BloodCurveFragment target;

  /**
   * Kept only so unbind can detach the listener from the view behind reCurveTime; the next two
   * fields do the same for reCurveType and tvChoose.
   */
  private View view2131756119;

  private View view2131756121;

  private View view2131756124;

  @UiThread
  public BloodCurveFragment_ViewBinding(final BloodCurveFragment target, View source) {
    this.target = target;

    View view;
    target.tvCurveTime = Utils.findRequiredViewAsType(source, R.id.tv_curve_time, "field 'tvCurveTime'", TextView.class);
    // Clickable views are first fetched as plain View, so one reference can be cast into the
    // fragment field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.re_curve_time, "field 'reCurveTime' and method 'onClick'");
    target.reCurveTime = Utils.castView(view, R.id.re_curve_time, "field 'reCurveTime'", RelativeLayout.class);
    view2131756119 = view;
    // All three listeners call the same target.onClick, so the fragment must tell the views apart
    // by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurveType = Utils.findRequiredViewAsType(source, R.id.tv_curve_type, "field 'tvCurveType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_curve_type, "field 'reCurveType' and method 'onClick'");
    target.reCurveType = Utils.castView(view, R.id.re_curve_type, "field 'reCurveType'", RelativeLayout.class);
    view2131756121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rclLengend = Utils.findRequiredViewAsType(source, R.id.rcl_lengend, "field 'rclLengend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onClick'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    view2131756124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.linechart_view, "field 'lineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodCurveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails the check above instead of running
    // twice.
    this.target = null;

    target.tvCurveTime = null;
    target.reCurveTime = null;
    target.tvCurveType = null;
    target.reCurveType = null;
    target.rclLengend = null;
    target.tvChoose = null;
    target.lineChart = null;

    view2131756119.setOnClickListener(null);
    view2131756119 = null;
    view2131756121.setOnClickListener(null);
    view2131756121 = null;
    view2131756124.setOnClickListener(null);
    view2131756124 = null;
  }
}
