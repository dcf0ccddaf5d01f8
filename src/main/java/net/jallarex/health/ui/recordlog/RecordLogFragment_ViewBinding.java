/*
 * Binds the record log fragment's views from the given root. tv_log_time gets a debouncing click
 * listener that forwards to the fragment's onClick, and the tab strip, pager, top bar and
 * scrollable layout are stored as fields. unbind nulls those fields and detaches the listener, and
 * a second call throws IllegalStateException.
 */
package net.jallarex.health.ui.recordlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jallarex.health.R;
import net.jallarex.health.widght.HeadViewPager.ScrollableLayout;
import net.jallarex.health.widght.SlidingTabLayout;

public class RecordLogFragment_ViewBinding implements Unbinder {
  private RecordLogFragment target;

  /**
   * Held so unbind can detach the listener once the fragment's tvLogTime field has been cleared.
   */
  private View tvLogTimeClickView;

  @UiThread
  public RecordLogFragment_ViewBinding(final RecordLogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_log_time, "field 'tvLogTime' and method 'onClick'");
    target.tvLogTime = Utils.castView(view, R.id.tv_log_time, "field 'tvLogTime'", TextView.class);
    tvLogTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tlLog = Utils.findRequiredViewAsType(source, R.id.tl_log, "field 'tlLog'", SlidingTabLayout.class);
    target.vpLog = Utils.findRequiredViewAsType(source, R.id.vp_log, "field 'vpLog'", ViewPager.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordLogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogTime = null;
    target.tlLog = null;
    target.vpLog = null;
    target.llTop = null;
    target.scrollableLayout = null;

    tvLogTimeClickView.setOnClickListener(null);
    tvLogTimeClickView = null;
  }
}
