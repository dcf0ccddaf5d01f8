/*
 * Connects FoodTestActivity to its layout. Each annotated view is looked up and stored in the
 * activity's field, and click listeners are attached that forward to the activity's onClick.
 * unbind reverses this by clearing the fields and listeners, and it may run only once per binding.
 * The binding keeps its own references to the clickable views so it can detach them there.
 */
package net.jallarex.health.ui.selftest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jallarex.health.R;

public class FoodTestActivity_ViewBinding implements Unbinder {
  private FoodTestActivity target;

  /**
   * The clicked views are held here because labor1 to labor4 have no field in the activity, so
   * unbind would otherwise have no way to reach them.
   */
  private View viewIvLeft;

  private View viewLabor1;

  private View viewLabor2;

  private View viewLabor3;

  private View viewLabor4;

  private View viewTvNext;

  @UiThread
  public FoodTestActivity_ViewBinding(FoodTestActivity target) {
    // Binds against the window's decor view, so the layout must already be set on the activity
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodTestActivity_ViewBinding(final FoodTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description if the id is missing from the
    // layout, so a renamed or removed view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // DebouncingOnClickListener lets one click through and drops repeats that arrive before the
    // main thread re-enables it, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType also checks the view's class; a layout element of another type fails
    // here with the field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox_1, "field 'checkbox1'", CheckBox.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox_2, "field 'checkbox2'", CheckBox.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.checkbox3 = Utils.findRequiredViewAsType(source, R.id.checkbox_3, "field 'checkbox3'", CheckBox.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
    target.checkbox4 = Utils.findRequiredViewAsType(source, R.id.checkbox_4, "field 'checkbox4'", CheckBox.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tvContent4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The level rows are bound only for clicks, which is why the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.labor1, "method 'onClick'");
    viewLabor1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.labor2, "method 'onClick'");
    viewLabor2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.labor3, "method 'onClick'");
    viewLabor3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.labor4, "method 'onClick'");
    viewLabor4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodTestActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbound.
    target.ivLeft = null;
    target.tvTitle = null;
    target.checkbox1 = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.checkbox2 = null;
    target.tvContent2 = null;
    target.checkbox3 = null;
    target.tvTitle3 = null;
    target.tvContent3 = null;
    target.checkbox4 = null;
    target.tvTitle4 = null;
    target.tvContent4 = null;
    target.tvNext = null;

    // Detaching the listeners removes the references to target that the views hold through the
    // anonymous classes.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewLabor1.setOnClickListener(null);
    viewLabor1 = null;
    viewLabor2.setOnClickListener(null);
    viewLabor2 = null;
    viewLabor3.setOnClickListener(null);
    viewLabor3 = null;
    viewLabor4.setOnClickListener(null);
    viewLabor4 = null;
  }
}
