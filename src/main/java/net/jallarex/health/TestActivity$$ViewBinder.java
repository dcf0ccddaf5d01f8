/*
 * Binds TestActivity's annotated fields to views in the inflated layout and sends clicks on the
 * back image and the next button to its onClick. bind finds each view by id, casts it to the
 * field's type and stores it on the target, and unbind clears the same fifteen fields. bind must
 * run after the layout exists, because every lookup is required.
 */
package net.jallarex.health;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the description
    // string names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener ignores clicks that follow the first one too quickly, so a fast
    // double tap does not call onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.cutting_line, "field 'cuttingLine'");
    // No cast is needed because cuttingLine is a plain View field.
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
    view = finder.findRequiredView(source, R.id.ck6, "field 'ck6'");
    target.ck6 = finder.castView(view, R.id.ck6, "field 'ck6'");
    view = finder.findRequiredView(source, R.id.ck7, "field 'ck7'");
    target.ck7 = finder.castView(view, R.id.ck7, "field 'ck7'");
    view = finder.findRequiredView(source, R.id.ck8, "field 'ck8'");
    target.ck8 = finder.castView(view, R.id.ck8, "field 'ck8'");
    view = finder.findRequiredView(source, R.id.ck9, "field 'ck9'");
    target.ck9 = finder.castView(view, R.id.ck9, "field 'ck9'");
    // The next button gets its own listener instance but shares the target's onClick, which tells
    // the two buttons apart by view id.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.LinearLayout1, "field 'LinearLayout1'");
    target.LinearLayout1 = finder.castView(view, R.id.LinearLayout1, "field 'LinearLayout1'");
  }

  @Override public void unbind(T target) {
    // Nulling every field lets the activity drop its view references; after unbind, calling a
    // method on any of them throws a NullPointerException.
    target.imgBack = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.cuttingLine = null;
    target.ck1 = null;
    target.ck2 = null;
    target.ck3 = null;
    target.ck4 = null;
    target.ck5 = null;
    target.ck6 = null;
    target.ck7 = null;
    target.ck8 = null;
    target.ck9 = null;
    target.btnNext = null;
    target.LinearLayout1 = null;
  }
}
