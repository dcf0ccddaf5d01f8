/*
 * Connects MarryHistoryActivity's view fields to the views of a layout and wires five views to the
 * activity's onCLick method. One constructor finds every required view under a given root view and
 * stores it in the activity; the other uses the window's decor view as that root. unbind may be
 * called only once. It nulls every field the constructor filled and detaches the listeners it
 * installed, so the expected order is to construct once and then unbind once.
 */
package net.jallarex.health.ui.archives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jallarex.health.R;

public class MarryHistoryActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, and unbind uses that
   * null to detect a second call.
   */
  private MarryHistoryActivity target;

  /**
   * Each view that received a click listener is kept in its own field like this one. This lets
   * unbind remove those listeners, even for views the activity holds no field for.
   */
  private View tvNowmensTimeView;

  private View tvNextView;

  private View reMarryTimeView;

  private View reMensAgeView;

  private View reStopMensTimeView;

  @UiThread
  public MarryHistoryActivity_ViewBinding(MarryHistoryActivity target) {
    // Searches the whole window, so every id looked up below must exist somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up under source. findRequiredViewAsType throws if an id is absent or the view
   * is not of the requested class, and the quoted text names the field in the error message.
   */
  @UiThread
  public MarryHistoryActivity_ViewBinding(final MarryHistoryActivity target, View source) {
    this.target = target;

    // Reused scratch reference for the views that need both a field and a click listener.
    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.editSon = Utils.findRequiredViewAsType(source, R.id.edit_son, "field 'editSon'", EditText.class);
    target.editDaughter = Utils.findRequiredViewAsType(source, R.id.edit_daughter, "field 'editDaughter'", EditText.class);
    target.checkboxBigson = Utils.findRequiredViewAsType(source, R.id.checkbox_bigson, "field 'checkboxBigson'", CheckBox.class);
    target.llMarryTime = Utils.findRequiredViewAsType(source, R.id.ll_marry_time, "field 'llMarryTime'", LinearLayout.class);
    target.mensTime = Utils.findRequiredViewAsType(source, R.id.mens_time, "field 'mensTime'", TextView.class);
    target.editMensDays = Utils.findRequiredViewAsType(source, R.id.edit_mens_days, "field 'editMensDays'", EditText.class);
    target.checkboxMensLaw = Utils.findRequiredViewAsType(source, R.id.checkbox_mens_law, "field 'checkboxMensLaw'", CheckBox.class);
    target.checkboxMensNolaw = Utils.findRequiredViewAsType(source, R.id.checkbox_mens_nolaw, "field 'checkboxMensNolaw'", CheckBox.class);
    target.llMensInfo = Utils.findRequiredViewAsType(source, R.id.ll_mens_info, "field 'llMensInfo'", LinearLayout.class);
    target.editCycleDays = Utils.findRequiredViewAsType(source, R.id.edit_cycle_days, "field 'editCycleDays'", EditText.class);
    target.checkboxCycleLaw = Utils.findRequiredViewAsType(source, R.id.checkbox_cycle_law, "field 'checkboxCycleLaw'", CheckBox.class);
    target.checkboxCycleNolaw = Utils.findRequiredViewAsType(source, R.id.checkbox_cycle_nolaw, "field 'checkboxCycleNolaw'", CheckBox.class);
    target.llCycleInfo = Utils.findRequiredViewAsType(source, R.id.ll_cycle_info, "field 'llCycleInfo'", LinearLayout.class);
    target.checkboxNumber1 = Utils.findRequiredViewAsType(source, R.id.checkbox_number_1, "field 'checkboxNumber1'", CheckBox.class);
    target.checkboxNumber2 = Utils.findRequiredViewAsType(source, R.id.checkbox_number_2, "field 'checkboxNumber2'", CheckBox.class);
    target.checkboxNumber3 = Utils.findRequiredViewAsType(source, R.id.checkbox_number_3, "field 'checkboxNumber3'", CheckBox.class);
    target.checkboxNumber4 = Utils.findRequiredViewAsType(source, R.id.checkbox_number_4, "field 'checkboxNumber4'", CheckBox.class);
    target.llMens = Utils.findRequiredViewAsType(source, R.id.ll_mens, "field 'llMens'", LinearLayout.class);
    // Views that are both a field and a click target are found once as a plain View and then cast.
    // One lookup therefore serves the field, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_nowmens_time, "field 'tvNowmensTime' and method 'onCLick'");
    target.tvNowmensTime = Utils.castView(view, R.id.tv_nowmens_time, "field 'tvNowmensTime'", TextView.class);
    tvNowmensTimeView = view;
    // The debouncing listener collapses repeated clicks arriving in the same frame before calling
    // onCLick. The anonymous class captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.editNowmensDays = Utils.findRequiredViewAsType(source, R.id.edit_nowmens_days, "field 'editNowmensDays'", EditText.class);
    target.tvStopmensTime = Utils.findRequiredViewAsType(source, R.id.tv_stopmens_time, "field 'tvStopmensTime'", TextView.class);
    target.llMarryWoman = Utils.findRequiredViewAsType(source, R.id.ll_marry_woman, "field 'llMarryWoman'", LinearLayout.class);
    target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remarks, "field 'editRemarks'", EditText.class);
    target.tvNoinfo = Utils.findRequiredViewAsType(source, R.id.tv_noinfo, "field 'tvNoinfo'", TextView.class);
    // All five listeners pass the clicked view to the same onCLick method, so the view's id is the
    // only thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onCLick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.tvMarryTime = Utils.findRequiredViewAsType(source, R.id.tv_marry_time, "field 'tvMarryTime'", TextView.class);
    // The three re_ rows only take clicks and get no field on the activity, so the saved View is
    // the only reference kept to each.
    view = Utils.findRequiredView(source, R.id.re_marry_time, "method 'onCLick'");
    reMarryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_mens_age, "method 'onCLick'");
    reMensAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_stop_mens_time, "method 'onCLick'");
    reStopMensTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarryHistoryActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the binding stops holding the activity while the rest of
    // the method works on the local copy.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.editSon = null;
    target.editDaughter = null;
    target.checkboxBigson = null;
    target.llMarryTime = null;
    target.mensTime = null;
    target.editMensDays = null;
    target.checkboxMensLaw = null;
    target.checkboxMensNolaw = null;
    target.llMensInfo = null;
    target.editCycleDays = null;
    target.checkboxCycleLaw = null;
    target.checkboxCycleNolaw = null;
    target.llCycleInfo = null;
    target.checkboxNumber1 = null;
    target.checkboxNumber2 = null;
    target.checkboxNumber3 = null;
    target.checkboxNumber4 = null;
    target.llMens = null;
    target.tvNowmensTime = null;
    target.editNowmensDays = null;
    target.tvStopmensTime = null;
    target.llMarryWoman = null;
    target.editRemarks = null;
    target.tvNoinfo = null;
    target.tvNext = null;
    target.tvMarryTime = null;

    // Detaching the listeners drops each view's reference to an anonymous class that captures the
    // activity; each saved view is then nulled.
    tvNowmensTimeView.setOnClickListener(null);
    tvNowmensTimeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    reMarryTimeView.setOnClickListener(null);
    reMarryTimeView = null;
    reMensAgeView.setOnClickListener(null);
    reMensAgeView = null;
    reStopMensTimeView.setOnClickListener(null);
    reStopMensTimeView = null;
  }
}
