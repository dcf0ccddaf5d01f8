/*
 * Connects the sport-plan screen's views to a SportAdvActivity. bind looks up each required view
 * by id in source and stores it in the matching field, and it sends clicks on the back image and
 * the commit button to the target's onClick. unbind nulls the same six fields.
 */
package net.jallarex.health;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SportAdvActivity$$ViewBinder<T extends SportAdvActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, so bind must run after the
    // layout is set; the text names the field and method in that error.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener ignores rapid repeat taps, so a quick double tap gives one onClick
    // call.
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
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.ln1, "field 'ln1'");
    target.ln1 = finder.castView(view, R.id.ln1, "field 'ln1'");
    view = finder.findRequiredView(source, R.id.imgbtn_commit, "field 'imgbtnCommit' and method 'onClick'");
    target.imgbtnCommit = finder.castView(view, R.id.imgbtn_commit, "field 'imgbtnCommit'");
    // The commit button shares the back image's handler; onClick tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.img1 = null;
    target.ln1 = null;
    target.imgbtnCommit = null;
  }
}
