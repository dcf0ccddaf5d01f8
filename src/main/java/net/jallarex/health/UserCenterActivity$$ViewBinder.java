/*
 * Connects the user-centre screen's views to a UserCenterActivity. bind finds each required view
 * by id in source and stores it in the matching field. The back image, the avatar image and the
 * medical-history row also get a debouncing listener that forwards clicks to the target's onClick,
 * while the other eight fields get no listener. unbind nulls all eleven fields.
 */
package net.jallarex.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.jallarex.health.view.CircularImage;

public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If this id is missing from the inflated layout, findRequiredView fails, and this text names
    // the field and the handler in the error.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    // castView checks the found view against the field's declared type; for example, imglogo must
    // be a CircularImage.
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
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
    // The avatar also acts as a button: its clicks reach onClick, which opens the base-info
    // screen.
    view = finder.findRequiredView(source, R.id.imglogo, "field 'imglogo' and method 'onClick'");
    target.imglogo = finder.castView(view, R.id.imglogo, "field 'imglogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_userid, "field 'tvUserid'");
    target.tvUserid = finder.castView(view, R.id.tv_userid, "field 'tvUserid'");
    // ln1 is declared as a RelativeLayout in the activity, so the layout element with this id must
    // be one.
    view = finder.findRequiredView(source, R.id.ln1, "field 'ln1'");
    target.ln1 = finder.castView(view, R.id.ln1, "field 'ln1'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    // This row's clicks also go to the shared onClick, which tells the three clickable views apart
    // by id.
    view = finder.findRequiredView(source, R.id.rl_medical_history, "field 'rlMedicalHistory' and method 'onClick'");
    target.rlMedicalHistory = finder.castView(view, R.id.rl_medical_history, "field 'rlMedicalHistory'");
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
    target.imglogo = null;
    target.tvUsername = null;
    target.tvUserid = null;
    target.ln1 = null;
    target.img1 = null;
    target.img2 = null;
    target.imgRight = null;
    target.rlMedicalHistory = null;
  }
}
