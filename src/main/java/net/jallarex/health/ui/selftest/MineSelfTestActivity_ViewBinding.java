/*
 * Binds MineSelfTestActivity's views. The constructor looks each required view up under a root
 * view, stores it in the activity's fields, and attaches click listeners that all forward to the
 * activity's single onClick. unbind reverses this and can run only once per binding, because it
 * nulls target and refuses a second call.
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

public class MineSelfTestActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MineSelfTestActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached here.
   */
  private View view2131756830;

  private View view2131755619;

  private View view2131755621;

  @UiThread
  public MineSelfTestActivity_ViewBinding(MineSelfTestActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSelfTestActivity_ViewBinding(final MineSelfTestActivity target, View view) {
    this.target = target;

    View view2;
    // iv_left is both a field and a click target, so it is found as a plain View first and then
    // cast for the field.
    view2 = Utils.findRequiredView(view, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view2, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131756830 = view2;
    // The debouncing listener drops rapid repeat taps, then passes the clicked view to the one
    // onClick shared by all three clickable views.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFood = Utils.findRequiredViewAsType(view, R.id.tv_food, "field 'tvFood'", TextView.class);
    target.tvPlay = Utils.findRequiredViewAsType(view, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.tvSuger = Utils.findRequiredViewAsType(view, R.id.tv_suger, "field 'tvSuger'", TextView.class);
    // re_food and re_health only get click handlers; no field on the activity holds them.
    view2 = Utils.findRequiredView(view, R.id.re_food, "method 'onClick'");
    view2131755619 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.re_health, "method 'onClick'");
    view2131755621 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSelfTestActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvFood = null;
    target.tvPlay = null;
    target.tvSuger = null;

    // Removing the listeners stops these views from holding the anonymous classes, which reference
    // the activity.
    view2131756830.setOnClickListener(null);
    view2131756830 = null;
    view2131755619.setOnClickListener(null);
    view2131755619 = null;
    view2131755621.setOnClickListener(null);
    view2131755621 = null;
  }
}
