/*
 * Looks up each view that DangerActivity uses by its id, casts it to its widget type and stores it
 * in the matching field of the activity. It then sends clicks on the back image and the next
 * button to the activity's onClick. bind has to run before the activity reads any of these fields.
 * unbind sets the same fields back to null, so the activity stops holding the views.
 */
package net.jallarex.health;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DangerActivity$$ViewBinder<T extends net.jallarex.health.DangerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view with this id exists, and the quoted text names the field
    // and method that needed it, so a layout missing img_back fails here at bind time instead of
    // later.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // The ten checkboxes are only stored, with no listeners; their checked state is read when the
    // next button is pressed.
    view = finder.findRequiredView(source, R.id.ck1, "field 'ck1'");
    target.ck1 = (CheckBox) finder.castView(view, R.id.ck1, "field 'ck1'");
    view = finder.findRequiredView(source, R.id.ck2, "field 'ck2'");
    target.ck2 = (CheckBox) finder.castView(view, R.id.ck2, "field 'ck2'");
    view = finder.findRequiredView(source, R.id.ck3, "field 'ck3'");
    target.ck3 = (CheckBox) finder.castView(view, R.id.ck3, "field 'ck3'");
    view = finder.findRequiredView(source, R.id.ck4, "field 'ck4'");
    target.ck4 = (CheckBox) finder.castView(view, R.id.ck4, "field 'ck4'");
    view = finder.findRequiredView(source, R.id.ck5, "field 'ck5'");
    target.ck5 = (CheckBox) finder.castView(view, R.id.ck5, "field 'ck5'");
    view = finder.findRequiredView(source, R.id.ck6, "field 'ck6'");
    target.ck6 = (CheckBox) finder.castView(view, R.id.ck6, "field 'ck6'");
    view = finder.findRequiredView(source, R.id.ck7, "field 'ck7'");
    target.ck7 = (CheckBox) finder.castView(view, R.id.ck7, "field 'ck7'");
    view = finder.findRequiredView(source, R.id.ck8, "field 'ck8'");
    target.ck8 = (CheckBox) finder.castView(view, R.id.ck8, "field 'ck8'");
    view = finder.findRequiredView(source, R.id.ck9, "field 'ck9'");
    target.ck9 = (CheckBox) finder.castView(view, R.id.ck9, "field 'ck9'");
    view = finder.findRequiredView(source, R.id.ck10, "field 'ck10'");
    target.ck10 = (CheckBox) finder.castView(view, R.id.ck10, "field 'ck10'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = (Button) finder.castView(view, R.id.btn_next, "field 'btnNext'");
    // The next button shares the same onClick as the back image, and onClick tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and still refer to target.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.ck1 = null;
    target.ck2 = null;
    target.ck3 = null;
    target.ck4 = null;
    target.ck5 = null;
    target.ck6 = null;
    target.ck7 = null;
    target.ck8 = null;
    target.ck9 = null;
    target.ck10 = null;
    target.btnNext = null;
  }
}
