/*
 * Wires the fifteen views of SugarActivity's layout into its fields and sends clicks on six of
 * them to its onClick. bind finds each view by id in source, casts it to the field's type and
 * stores it on the target. The clickable ones are the back image, the four limit text views and
 * the save view, and each gets a debouncing listener that calls target.onClick. unbind nulls the
 * same fields afterward.
 */
package net.jallarex.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SugarActivity$$ViewBinder<T extends SugarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so binding stops with an error naming the quoted field if an id is
   * not in the layout. The lookups run in declaration order and share one local view variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, which keeps a double tap from opening two dialogs or starting two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // The plain labels, images and layout from here on are bound for access only and get no
    // listener.
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    // The four limit views are clickable because tapping one opens the edit dialog for that limit
    // in SugarActivity.onClick.
    view = finder.findRequiredView(source, R.id.tv_fasting_up, "field 'tvFastingUp' and method 'onClick'");
    target.tvFastingUp = finder.castView(view, R.id.tv_fasting_up, "field 'tvFastingUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.tv_fasting_down, "field 'tvFastingDown' and method 'onClick'");
    target.tvFastingDown = finder.castView(view, R.id.tv_fasting_down, "field 'tvFastingDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    view = finder.findRequiredView(source, R.id.tv_afters_up, "field 'tvAftersUp' and method 'onClick'");
    target.tvAftersUp = finder.castView(view, R.id.tv_afters_up, "field 'tvAftersUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_afters_down, "field 'tvAftersDown' and method 'onClick'");
    target.tvAftersDown = finder.castView(view, R.id.tv_afters_down, "field 'tvAftersDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save view is bound last; its click starts the upload in SugarActivity.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.textView1 = null;
    target.textView2 = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.textView5 = null;
    target.tvFastingUp = null;
    target.textView3 = null;
    target.tvFastingDown = null;
    target.linearLayout1 = null;
    target.tvAftersUp = null;
    target.tvAftersDown = null;
    target.tvSave = null;
  }
}
