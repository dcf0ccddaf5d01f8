/*
 * Connects FoodTestResultActivity to its layout. Each annotated view is looked up in the source
 * view, type-checked and stored in the activity's field. The back, restart and start views also
 * get click listeners that forward to onClick. unbind, which may run only once, clears those
 * fields and listeners.
 */
package net.jallarex.health.ui.selftest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jallarex.health.R;
import net.jallarex.health.view.BmiProgress;
import net.jallarex.health.view.BooheeRulerView;

public class FoodTestResultActivity_ViewBinding implements Unbinder {
  private FoodTestResultActivity target;

  /**
   * Kept so unbind can detach the listeners set on these three views.
   */
  private View viewIvBack;

  private View viewTvRestart;

  private View viewTvStart;

  @UiThread
  public FoodTestResultActivity_ViewBinding(FoodTestResultActivity target) {
    // Binds against the decor view, so the content layout has to be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodTestResultActivity_ViewBinding(final FoodTestResultActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with this description in the message instead of leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Forwarded clicks pass through DebouncingOnClickListener, which drops repeats arriving before
    // it re-enables on the main thread, so one double tap cannot run computeResult twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restart, "field 'tvRestart' and method 'onClick'");
    target.tvRestart = Utils.castView(view, R.id.tv_restart, "field 'tvRestart'", TextView.class);
    viewTvRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUserState = Utils.findRequiredViewAsType(source, R.id.tv_user_state, "field 'tvUserState'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    // The rulers and bmiProgress must be BooheeRulerView and BmiProgress instances; any other
    // element under these ids fails the type check.
    target.rulerWeight = Utils.findRequiredViewAsType(source, R.id.ruler_weight, "field 'rulerWeight'", BooheeRulerView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.rulerHeight = Utils.findRequiredViewAsType(source, R.id.ruler_height, "field 'rulerHeight'", BooheeRulerView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    viewTvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bmiProgress = Utils.findRequiredViewAsType(source, R.id.bmiprogress, "field 'bmiProgress'", BmiProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodTestResultActivity target = this.target;
    // A cleared target marks the binding as already released, so a repeated unbind throws instead
    // of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRestart = null;
    target.tvUserState = null;
    target.tvUserInfo = null;
    target.tvWeight = null;
    target.rulerWeight = null;
    target.tvHeight = null;
    target.rulerHeight = null;
    target.tvStart = null;
    target.bmiProgress = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRestart.setOnClickListener(null);
    viewTvRestart = null;
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
  }
}
