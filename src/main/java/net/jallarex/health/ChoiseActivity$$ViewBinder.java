/*
 * Fills each of ChoiseActivity's view fields from the given source by resource id, and routes nine
 * clickable views to the activity's single onClick handler. bind must run after the layout is
 * inflated, because every lookup is required. unbind later clears the same fields. The Finder
 * decides how ids are resolved against source. Each description string travels with the lookup, so
 * a missing or mistyped view can be reported with the field or method it was meant for. Clicks go
 * from each view's listener straight to target.onClick, which tells the views apart by id.
 */
package net.jallarex.health;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets one binder serve ChoiseActivity or any subclass, writing its
 * package-private fields directly.
 */
public class ChoiseActivity$$ViewBinder<T extends ChoiseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step looks a view up, casts it to the declared field type and stores it. There is no
   * fallback, so an absent id stops binding at that point and leaves the later fields null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing wrapper forwards to target.onClick only when no click has just been handled,
    // so a rapid double tap yields a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.rl_1, "field 'rl1'");
    target.rl1 = finder.castView(view, R.id.rl_1, "field 'rl1'");
    view = finder.findRequiredView(source, R.id.rl_2, "field 'rl2'");
    target.rl2 = finder.castView(view, R.id.rl_2, "field 'rl2'");
    view = finder.findRequiredView(source, R.id.img_ssy1, "field 'imgSsy1'");
    target.imgSsy1 = finder.castView(view, R.id.img_ssy1, "field 'imgSsy1'");
    // The seven tile containers rl_ssy1 to rl_ssy7 each get the same forwarding listener. Their
    // paired img_ssy views are stored but receive no listener.
    view = finder.findRequiredView(source, R.id.rl_ssy1, "field 'rlSsy1' and method 'onClick'");
    target.rlSsy1 = finder.castView(view, R.id.rl_ssy1, "field 'rlSsy1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_ssy2, "field 'imgSsy2'");
    target.imgSsy2 = finder.castView(view, R.id.img_ssy2, "field 'imgSsy2'");
    view = finder.findRequiredView(source, R.id.rl_ssy2, "field 'rlSsy2' and method 'onClick'");
    target.rlSsy2 = finder.castView(view, R.id.rl_ssy2, "field 'rlSsy2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_ssy3, "field 'imgSsy3'");
    target.imgSsy3 = finder.castView(view, R.id.img_ssy3, "field 'imgSsy3'");
    view = finder.findRequiredView(source, R.id.rl_ssy3, "field 'rlSsy3' and method 'onClick'");
    target.rlSsy3 = finder.castView(view, R.id.rl_ssy3, "field 'rlSsy3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_ssy4, "field 'imgSsy4'");
    target.imgSsy4 = finder.castView(view, R.id.img_ssy4, "field 'imgSsy4'");
    view = finder.findRequiredView(source, R.id.rl_ssy4, "field 'rlSsy4' and method 'onClick'");
    target.rlSsy4 = finder.castView(view, R.id.rl_ssy4, "field 'rlSsy4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_ssy5, "field 'imgSsy5'");
    target.imgSsy5 = finder.castView(view, R.id.img_ssy5, "field 'imgSsy5'");
    view = finder.findRequiredView(source, R.id.rl_ssy5, "field 'rlSsy5' and method 'onClick'");
    target.rlSsy5 = finder.castView(view, R.id.rl_ssy5, "field 'rlSsy5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_ssy6, "field 'imgSsy6'");
    target.imgSsy6 = finder.castView(view, R.id.img_ssy6, "field 'imgSsy6'");
    view = finder.findRequiredView(source, R.id.rl_ssy6, "field 'rlSsy6' and method 'onClick'");
    target.rlSsy6 = finder.castView(view, R.id.rl_ssy6, "field 'rlSsy6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_ssy7, "field 'imgSsy7'");
    target.imgSsy7 = finder.castView(view, R.id.img_ssy7, "field 'imgSsy7'");
    view = finder.findRequiredView(source, R.id.rl_ssy7, "field 'rlSsy7' and method 'onClick'");
    target.rlSsy7 = finder.castView(view, R.id.rl_ssy7, "field 'rlSsy7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scroll view is only stored; no behaviour is attached to it here.
    view = finder.findRequiredView(source, R.id.hsv_choice, "field 'hsvChoice'");
    target.hsvChoice = finder.castView(view, R.id.hsv_choice, "field 'hsvChoice'");
    // btn_next is the last clickable view. Its onClick branch reads the state built up by the
    // earlier tile clicks.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all 21 fields set in bind, so the activity stops referencing its views. The click
   * listeners stay on the views and still capture target.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.rl1 = null;
    target.rl2 = null;
    target.imgSsy1 = null;
    target.rlSsy1 = null;
    target.imgSsy2 = null;
    target.rlSsy2 = null;
    target.imgSsy3 = null;
    target.rlSsy3 = null;
    target.imgSsy4 = null;
    target.rlSsy4 = null;
    target.imgSsy5 = null;
    target.rlSsy5 = null;
    target.imgSsy6 = null;
    target.rlSsy6 = null;
    target.imgSsy7 = null;
    target.rlSsy7 = null;
    target.hsvChoice = null;
    target.btnNext = null;
  }
}
