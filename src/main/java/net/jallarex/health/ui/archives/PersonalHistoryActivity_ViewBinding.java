/*
 * Connects PersonalHistoryActivity's view fields to the views found by resource id, and sends
 * clicks on five views to the activity's single onClick method. The constructor fills the fields
 * and attaches the listeners. It keeps each clicked view in a field of its own so that unbind can
 * later detach that view's listener and clear every reference. unbind may run only once per
 * binding.
 */
package net.jallarex.health.ui.archives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jallarex.health.R;

public class PersonalHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value here means the bindings are
   * already gone.
   */
  private PersonalHistoryActivity target;

  /**
   * These five views are held only so unbind can remove their click listeners; of them, only the
   * tv_next view is also stored on the activity.
   */
  private View tvNextView;
  private View reSmokeTimeView;
  private View reQuitSmokeTimeView;
  private View reDrinkTimeView;
  private View reQuickDrinkTimeView;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public PersonalHistoryActivity_ViewBinding(PersonalHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each quoted string names the field or method in the exception thrown when a required id is
   * missing or has an unexpected view type.
   */
  @UiThread
  public PersonalHistoryActivity_ViewBinding(final PersonalHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSmokeTime = Utils.findRequiredViewAsType(source, R.id.tv_smoke_time, "field 'tvSmokeTime'", TextView.class);
    target.editSmokeNum = Utils.findRequiredViewAsType(source, R.id.edit_smoke_num, "field 'editSmokeNum'", EditText.class);
    target.rlSmokeNum = Utils.findRequiredViewAsType(source, R.id.rl_smoke_num, "field 'rlSmokeNum'", RelativeLayout.class);
    target.quitSmokeTime = Utils.findRequiredViewAsType(source, R.id.quit_smoke_time, "field 'quitSmokeTime'", TextView.class);
    target.tvDrinkTime = Utils.findRequiredViewAsType(source, R.id.tv_drink_time, "field 'tvDrinkTime'", TextView.class);
    target.checkboxEveryday = Utils.findRequiredViewAsType(source, R.id.checkbox_everyday, "field 'checkboxEveryday'", CheckBox.class);
    target.checkboxSomeday = Utils.findRequiredViewAsType(source, R.id.checkbox_someday, "field 'checkboxSomeday'", CheckBox.class);
    target.editWhiteNum = Utils.findRequiredViewAsType(source, R.id.edit_white_num, "field 'editWhiteNum'", EditText.class);
    target.editRedNum = Utils.findRequiredViewAsType(source, R.id.edit_red_num, "field 'editRedNum'", EditText.class);
    target.editPreeNum = Utils.findRequiredViewAsType(source, R.id.edit_pree_num, "field 'editPreeNum'", EditText.class);
    target.llDrinkNum = Utils.findRequiredViewAsType(source, R.id.ll_drink_num, "field 'llDrinkNum'", LinearLayout.class);
    target.quitDrinkTime = Utils.findRequiredViewAsType(source, R.id.quit_drink_time, "field 'quitDrinkTime'", TextView.class);
    target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remarks, "field 'editRemarks'", EditText.class);
    // The tv_next view is looked up once, then used both as the activity's tvNext field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled. Because all five listeners call the same onClick, the activity must tell them apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // re_smoke_time has no matching activity field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.re_smoke_time, "method 'onClick'");
    reSmokeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_quit_smoke_time, "method 'onClick'");
    reQuitSmokeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_drink_time, "method 'onClick'");
    reDrinkTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // re_quick_drink_time is bound the same way and is kept under this name.
    view = Utils.findRequiredView(source, R.id.re_quick_drink_time, "method 'onClick'");
    reQuickDrinkTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalHistoryActivity target = this.target;
    // A second call fails here instead of running into the listener fields, which the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from reaching views after they are released.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvSmokeTime = null;
    target.editSmokeNum = null;
    target.rlSmokeNum = null;
    target.quitSmokeTime = null;
    target.tvDrinkTime = null;
    target.checkboxEveryday = null;
    target.checkboxSomeday = null;
    target.editWhiteNum = null;
    target.editRedNum = null;
    target.editPreeNum = null;
    target.llDrinkNum = null;
    target.quitDrinkTime = null;
    target.editRemarks = null;
    target.tvNext = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // it alive.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    reSmokeTimeView.setOnClickListener(null);
    reSmokeTimeView = null;
    reQuitSmokeTimeView.setOnClickListener(null);
    reQuitSmokeTimeView = null;
    reDrinkTimeView.setOnClickListener(null);
    reDrinkTimeView = null;
    reQuickDrinkTimeView.setOnClickListener(null);
    reQuickDrinkTimeView = null;
  }
}
