/*
 * Fills an activity's view fields from its layout, attaches click handling to two of those views,
 * and clears the fields again on unbind. bind looks up each id through the supplied finder, casts
 * the view to the field's type and assigns it; unbind nulls the same eleven fields.
 */
package net.jallarex.health;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SickDActivity$$ViewBinder<T extends SickDActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing id can be reported in
    // terms of what needed it; this one view fills imgBack and also gets the click listener.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The listener only forwards the click to the target's onClick, wrapped in ButterKnife's
    // debouncing base class so rapid repeat taps are collapsed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.cutting_line, "field 'cuttingLine'");
    // cuttingLine is declared as a plain View, so the found view is assigned without a cast.
    target.cuttingLine = view;
    view = finder.findRequiredView(source, R.id.ck1, "field 'ck1'");
    target.ck1 = finder.castView(view, R.id.ck1, "field 'ck1'");
    view = finder.findRequiredView(source, R.id.ck2, "field 'ck2'");
    target.ck2 = finder.castView(view, R.id.ck2, "field 'ck2'");
    view = finder.findRequiredView(source, R.id.ck3, "field 'ck3'");
    target.ck3 = finder.castView(view, R.id.ck3, "field 'ck3'");
    view = finder.findRequiredView(source, R.id.ck4, "field 'ck4'");
    target.ck4 = finder.castView(view, R.id.ck4, "field 'ck4'");
    view = finder.findRequiredView(source, R.id.ck5, "field 'ck5'");
    target.ck5 = finder.castView(view, R.id.ck5, "field 'ck5'");
    view = finder.findRequiredView(source, R.id.LinearLayout1, "field 'LinearLayout1'");
    target.LinearLayout1 = finder.castView(view, R.id.LinearLayout1, "field 'LinearLayout1'");
    // btnNext is routed to the same onClick as imgBack; the activity tells the two apart by view
    // id.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.cuttingLine = null;
    target.ck1 = null;
    target.ck2 = null;
    target.ck3 = null;
    target.ck4 = null;
    target.ck5 = null;
    target.LinearLayout1 = null;
    target.btnNext = null;
  }
}
