/*
 * Butter Knife view binding for FamilyHistoryActivity. The constructors look up the iv_left,
 * tv_title and rcl_family views by id and assign them to the activity's fields; unbind clears them
 * again.
 */
package net.jallarex.health.ui.archives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jallarex.health.R;

public class FamilyHistoryActivity_ViewBinding implements Unbinder {
  private FamilyHistoryActivity target;

  @UiThread
  public FamilyHistoryActivity_ViewBinding(FamilyHistoryActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyHistoryActivity_ViewBinding(FamilyHistoryActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rclFamily = Utils.findRequiredViewAsType(source, R.id.rcl_family, "field 'rclFamily'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyHistoryActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.rclFamily = null;
  }
}
