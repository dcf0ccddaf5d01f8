/*
 * Connects MonitorRecordFragment's monitorTime and tableDetailRv fields to their views and sends
 * monitorTime clicks to the fragment's onClick. The constructor runs before the fragment uses
 * either field. unbind may run only once: it clears both fields and removes the listener.
 */
package net.jallarex.health.ui.recordlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jallarex.health.R;

public class MonitorRecordFragment_ViewBinding implements Unbinder {
  private MonitorRecordFragment target;

  private View view2131756151;

  @UiThread
  public MonitorRecordFragment_ViewBinding(final MonitorRecordFragment target, View source) {
    this.target = target;

    View view;
    // monitorTime is both a field and a click target, so it is fetched as a View, cast into the
    // field and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.monitor_time, "field 'monitorTime' and method 'onClick'");
    target.monitorTime = Utils.castView(view, R.id.monitor_time, "field 'monitorTime'", TextView.class);
    view2131756151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tableDetailRv = Utils.findRequiredViewAsType(source, R.id.table_detail_rv, "field 'tableDetailRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monitorTime = null;
    target.tableDetailRv = null;

    view2131756151.setOnClickListener(null);
    view2131756151 = null;
  }
}
