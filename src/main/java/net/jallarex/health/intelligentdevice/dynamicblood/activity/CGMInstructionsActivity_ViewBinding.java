/*
 * Binds CGMInstructionsActivity's four view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. The two-argument one accepts any
 * root view. unbind must be called at most once, after which the activity's fields are null.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jallarex.health.R;

public class CGMInstructionsActivity_ViewBinding implements Unbinder {
  private CGMInstructionsActivity target;

  @UiThread
  public CGMInstructionsActivity_ViewBinding(CGMInstructionsActivity target) {
    // Delegates with the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CGMInstructionsActivity_ViewBinding(CGMInstructionsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view is not of the given class.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rclUse = Utils.findRequiredViewAsType(source, R.id.rcl_use, "field 'rclUse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CGMInstructionsActivity target = this.target;
    // A second unbind is rejected because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.rclUse = null;
  }
}
