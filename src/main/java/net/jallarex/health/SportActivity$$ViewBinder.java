/*
 * Connects SportActivity's layout to the activity. bind looks up each id under source through the
 * finder, stores the cast view in the matching field of target, and attaches listeners that pass
 * clicks to target.onClick and check changes to target.onCheck. Two ids, sport_cb_down and
 * sport_cb_up, get only a click listener and no field. unbind later sets every field that bind
 * assigned back to null.
 */
package net.jallarex.health;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T may be SportActivity or a subclass, so one binder fills the inherited fields of either.
 */
public class SportActivity$$ViewBinder<T extends SportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string when the layout under source
   * lacks the id, so every id listed here must exist in the inflated layout before bind runs.
   * castView then casts the view to the declared type of the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // Clicks go through ButterKnife's DebouncingOnClickListener, whose doClick hands the clicked
    // view to target.onClick, where the view id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_sport_idea, "field 'tvSportIdea'");
    target.tvSportIdea = finder.castView(view, R.id.tv_sport_idea, "field 'tvSportIdea'");
    view = finder.findRequiredView(source, R.id.sport_rl_tv, "field 'sportRlTv'");
    target.sportRlTv = finder.castView(view, R.id.sport_rl_tv, "field 'sportRlTv'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.chronometer_work, "field 'chronometerWork'");
    target.chronometerWork = finder.castView(view, R.id.chronometer_work, "field 'chronometerWork'");
    view = finder.findRequiredView(source, R.id.tvsport2, "field 'tvsport2'");
    target.tvsport2 = finder.castView(view, R.id.tvsport2, "field 'tvsport2'");
    view = finder.findRequiredView(source, R.id.tvsport4, "field 'tvsport4'");
    target.tvsport4 = finder.castView(view, R.id.tvsport4, "field 'tvsport4'");
    // img_work is cast to CompoundButton for the listener, so the layout view must be a checkable
    // button; SportActivity declares the field as CheckBox. Every check-state change, including
    // one made in code through setChecked, reaches target.onCheck with the new state.
    view = finder.findRequiredView(source, R.id.img_work, "field 'imgWork' and method 'onCheck'");
    target.imgWork = finder.castView(view, R.id.img_work, "field 'imgWork'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheck(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.chronometer_run, "field 'chronometerRun'");
    target.chronometerRun = finder.castView(view, R.id.chronometer_run, "field 'chronometerRun'");
    view = finder.findRequiredView(source, R.id.tvsportrun2, "field 'tvsportrun2'");
    target.tvsportrun2 = finder.castView(view, R.id.tvsportrun2, "field 'tvsportrun2'");
    view = finder.findRequiredView(source, R.id.tvsportrun4, "field 'tvsportrun4'");
    target.tvsportrun4 = finder.castView(view, R.id.tvsportrun4, "field 'tvsportrun4'");
    // img22 is wired the same way as img_work: all four checkable buttons share the single onCheck
    // method, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.img22, "field 'img22' and method 'onCheck'");
    target.img22 = finder.castView(view, R.id.img22, "field 'img22'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheck(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.chronometer_bike, "field 'chronometerBike'");
    target.chronometerBike = finder.castView(view, R.id.chronometer_bike, "field 'chronometerBike'");
    view = finder.findRequiredView(source, R.id.tvsportbike2, "field 'tvsportbike2'");
    target.tvsportbike2 = finder.castView(view, R.id.tvsportbike2, "field 'tvsportbike2'");
    view = finder.findRequiredView(source, R.id.tvsportbike4, "field 'tvsportbike4'");
    target.tvsportbike4 = finder.castView(view, R.id.tvsportbike4, "field 'tvsportbike4'");
    view = finder.findRequiredView(source, R.id.img33, "field 'img33' and method 'onCheck'");
    target.img33 = finder.castView(view, R.id.img33, "field 'img33'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheck(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.chronometer_swim, "field 'chronometerSwim'");
    target.chronometerSwim = finder.castView(view, R.id.chronometer_swim, "field 'chronometerSwim'");
    view = finder.findRequiredView(source, R.id.tvsportswim2, "field 'tvsportswim2'");
    target.tvsportswim2 = finder.castView(view, R.id.tvsportswim2, "field 'tvsportswim2'");
    view = finder.findRequiredView(source, R.id.tvsportswim4, "field 'tvsportswim4'");
    target.tvsportswim4 = finder.castView(view, R.id.tvsportswim4, "field 'tvsportswim4'");
    view = finder.findRequiredView(source, R.id.img44, "field 'img44' and method 'onCheck'");
    target.img44 = finder.castView(view, R.id.img44, "field 'img44'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheck(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.sport_ll_detail, "field 'sportLlDetail'");
    target.sportLlDetail = finder.castView(view, R.id.sport_ll_detail, "field 'sportLlDetail'");
    view = finder.findRequiredView(source, R.id.LinearLayout1, "field 'LinearLayout1'");
    target.LinearLayout1 = finder.castView(view, R.id.LinearLayout1, "field 'LinearLayout1'");
    // sport_cb_down and the following sport_cb_up are looked up only to attach click listeners.
    // Their descriptions therefore name the method and no field, and unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.sport_cb_down, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sport_cb_up, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the 24 view fields so the target no longer holds the views. The listeners set in bind
   * are not removed and still call into target.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.tvSportIdea = null;
    target.sportRlTv = null;
    target.img1 = null;
    target.chronometerWork = null;
    target.tvsport2 = null;
    target.tvsport4 = null;
    target.imgWork = null;
    target.chronometerRun = null;
    target.tvsportrun2 = null;
    target.tvsportrun4 = null;
    target.img22 = null;
    target.chronometerBike = null;
    target.tvsportbike2 = null;
    target.tvsportbike4 = null;
    target.img33 = null;
    target.chronometerSwim = null;
    target.tvsportswim2 = null;
    target.tvsportswim4 = null;
    target.img44 = null;
    target.sportLlDetail = null;
    target.LinearLayout1 = null;
  }
}
