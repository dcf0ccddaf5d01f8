/*
 * ButterKnife view binder for PaperInfoActivity. bind finds each required view in source by id and
 * casts it into the matching field of the target. It gives the back and collect views a debouncing
 * listener that forwards to target.onClick. unbind clears the same seven fields.
 */
package net.jallarex.health;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaperInfoActivity$$ViewBinder<T extends PaperInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text if the layout has no view with this id, so
    // every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener drops rapid repeated taps, so a double tap on back or collect
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onClick'");
    target.imgCollect = finder.castView(view, R.id.img_collect, "field 'imgCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.wbView, "field 'wbView'");
    target.wbView = finder.castView(view, R.id.wbView, "field 'wbView'");
    view = finder.findRequiredView(source, R.id.rl_pagerinfo_link, "field 'rlLink'");
    target.rlLink = finder.castView(view, R.id.rl_pagerinfo_link, "field 'rlLink'");
    view = finder.findRequiredView(source, R.id.tv_pagerinfo_link, "field 'tvLink'");
    target.tvLink = finder.castView(view, R.id.tv_pagerinfo_link, "field 'tvLink'");
  }

  /**
   * Nulls exactly the fields assigned in bind, dropping the activity's view references; the click
   * listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgCollect = null;
    target.rlBack = null;
    target.wbView = null;
    target.rlLink = null;
    target.tvLink = null;
  }
}
