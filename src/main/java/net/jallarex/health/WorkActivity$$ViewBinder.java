/*
 * Looks up each view of WorkActivity's layout by id, stores it in the matching field of the
 * target, and routes clicks on the back image and the next button to the target's onClick.
 * findRequiredView fails with an error naming the field when an id is missing, so the layout must
 * hold all nine views. unbind nulls the same nine fields so the activity stops referencing its
 * views.
 */
package net.jallarex.health;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WorkActivity$$ViewBinder<T extends net.jallarex.health.WorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener ignores a second click that arrives before the main thread
    // re-enables clicks, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.ck1, "field 'ck1'");
    target.ck1 = finder.castView(view, R.id.ck1, "field 'ck1'");
    view = finder.findRequiredView(source, R.id.ck2, "field 'ck2'");
    target.ck2 = finder.castView(view, R.id.ck2, "field 'ck2'");
    view = finder.findRequiredView(source, R.id.ck3, "field 'ck3'");
    target.ck3 = finder.castView(view, R.id.ck3, "field 'ck3'");
    view = finder.findRequiredView(source, R.id.ck4, "field 'ck4'");
    target.ck4 = finder.castView(view, R.id.ck4, "field 'ck4'");
    // The description names both the field and the method because this view also gets a click
    // listener below.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.LinearLayout1, "field 'LinearLayout1'");
    target.LinearLayout1 = finder.castView(view, R.id.LinearLayout1, "field 'LinearLayout1'");
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.ck1 = null;
    target.ck2 = null;
    target.ck3 = null;
    target.ck4 = null;
    target.btnNext = null;
    target.LinearLayout1 = null;
  }
}
