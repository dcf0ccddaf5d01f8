/*
 * Binds ProfileActivity's view fields to views found by id in a source, and clears them again on
 * unbind. bind looks up each id with findRequiredView, casts the view to the field's type and
 * stores it. The quoted text names the field or method in the error raised when a view is missing
 * or has the wrong type. The back arrow and commit views also get debounced listeners that forward
 * to target.onClick.
 */
package net.jallarex.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProfileActivity$$ViewBinder<T extends net.jallarex.health.ProfileActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener drops clicks that follow one another in quick succession, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    // view2 is declared as a plain View, so no cast is needed.
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.tv_tj, "field 'tvTj'");
    target.tvTj = finder.castView(view, R.id.tv_tj, "field 'tvTj'");
    view = finder.findRequiredView(source, R.id.ln1, "field 'ln1'");
    target.ln1 = finder.castView(view, R.id.ln1, "field 'ln1'");
    view = finder.findRequiredView(source, R.id.tv_ys, "field 'tvYs'");
    target.tvYs = finder.castView(view, R.id.tv_ys, "field 'tvYs'");
    view = finder.findRequiredView(source, R.id.ln2, "field 'ln2'");
    target.ln2 = finder.castView(view, R.id.ln2, "field 'ln2'");
    view = finder.findRequiredView(source, R.id.tv_yd, "field 'tvYd'");
    target.tvYd = finder.castView(view, R.id.tv_yd, "field 'tvYd'");
    view = finder.findRequiredView(source, R.id.ln3, "field 'ln3'");
    target.ln3 = finder.castView(view, R.id.ln3, "field 'ln3'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    // ProfileActivity later calls setOnClickListener on tv_commit itself, which replaces this
    // debounced listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sm, "field 'tv_sm'");
    target.tv_sm = finder.castView(view, R.id.tv_sm, "field 'tv_sm'");
    view = finder.findRequiredView(source, R.id.tv_xl, "field 'tv_xl'");
    target.tv_xl = finder.castView(view, R.id.tv_xl, "field 'tv_xl'");
    view = finder.findRequiredView(source, R.id.tv_dfyf, "field 'tv_dfyf'");
    target.tv_dfyf = finder.castView(view, R.id.tv_dfyf, "field 'tv_dfyf'");
  }

  @Override public void unbind(T target) {
    // Every field set in bind is nulled here, so the target no longer holds references to the
    // views after unbind.
    target.imgBack = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.view2 = null;
    target.tvTj = null;
    target.ln1 = null;
    target.tvYs = null;
    target.ln2 = null;
    target.tvYd = null;
    target.ln3 = null;
    target.tv_commit = null;
    target.tv_sm = null;
    target.tv_xl = null;
    target.tv_dfyf = null;
  }
}
