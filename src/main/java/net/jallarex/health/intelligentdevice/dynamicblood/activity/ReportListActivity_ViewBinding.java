/*
 * Binds ReportListActivity's five view fields by id and releases them, in the pattern ButterKnife
 * uses for @BindView. The one-argument constructor searches the window's decor view, while the
 * two-argument one looks each view up in source and fails if any is absent or of the wrong type.
 * unbind nulls the fields and the stored target, so a second call throws IllegalStateException.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jallarex.health.R;

public class ReportListActivity_ViewBinding implements Unbinder {
  private ReportListActivity target;

  @UiThread
  public ReportListActivity_ViewBinding(ReportListActivity target) {
    // Passes the decor view, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportListActivity_ViewBinding(ReportListActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has a
    // different type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rclUse = Utils.findRequiredViewAsType(source, R.id.rcl_use, "field 'rclUse'", RecyclerView.class);
    target.swipeReport = Utils.findRequiredViewAsType(source, R.id.swipe_report, "field 'swipeReport'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above throws on any later unbind call.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.rclUse = null;
    target.swipeReport = null;
  }
}
