/*
 * Attaches the views of the FaqInfoActivity layout to that activity's fields and sends clicks on
 * three of them to the activity's onClick. bind looks up each id, casts the view to the field's
 * type and assigns it. For the back image, the order button and the telephone button, it also sets
 * a listener that forwards to target.onClick. unbind nulls the same fifteen fields that bind
 * filled.
 */
package net.jallarex.health;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FaqInfoActivity$$ViewBinder<T extends FaqInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids makes binding fail at once
   * instead of leaving a null field. The description strings are only used in that failure's
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every id, so each listener has to be attached right
    // after its own lookup, before view is reassigned.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the back
    // image reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.lb_exp, "field 'lbExp'");
    target.lbExp = finder.castView(view, R.id.lb_exp, "field 'lbExp'");
    view = finder.findRequiredView(source, R.id.lb_name, "field 'lbName'");
    target.lbName = finder.castView(view, R.id.lb_name, "field 'lbName'");
    view = finder.findRequiredView(source, R.id.lb_hospital, "field 'lbHospital'");
    target.lbHospital = finder.castView(view, R.id.lb_hospital, "field 'lbHospital'");
    view = finder.findRequiredView(source, R.id.LinearLayout1, "field 'LinearLayout1'");
    target.LinearLayout1 = finder.castView(view, R.id.LinearLayout1, "field 'LinearLayout1'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'");
    target.tv_title2 = finder.castView(view, R.id.tv_title2, "field 'tv_title2'");
    view = finder.findRequiredView(source, R.id.lb_skilled, "field 'lbSkilled'");
    target.lbSkilled = finder.castView(view, R.id.lb_skilled, "field 'lbSkilled'");
    // The order button gets the same debounced listener, which guards against starting two order
    // threads from one double tap.
    view = finder.findRequiredView(source, R.id.btn_Order, "field 'btnOrder' and method 'onClick'");
    target.btnOrder = finder.castView(view, R.id.btn_Order, "field 'btnOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_telephone, "field 'btnTelephone' and method 'onClick'");
    target.btnTelephone = finder.castView(view, R.id.btn_telephone, "field 'btnTelephone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_concern gets no listener here; the activity attaches itself as that view's click listener
    // after binding.
    view = finder.findRequiredView(source, R.id.iv_concern, "field 'ivConcern'");
    target.ivConcern = finder.castView(view, R.id.iv_concern, "field 'ivConcern'");
    view = finder.findRequiredView(source, R.id.pb_bar, "field 'pbBar'");
    target.pbBar = finder.castView(view, R.id.pb_bar, "field 'pbBar'");
    view = finder.findRequiredView(source, R.id.btn_linearlayout, "field 'btn_linearlayout'");
    target.btn_linearlayout = finder.castView(view, R.id.btn_linearlayout, "field 'btn_linearlayout'");
  }

  /**
   * Drops the activity's references to the bound views. The listeners attached in bind stay on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.imgHead = null;
    target.lbExp = null;
    target.lbName = null;
    target.lbHospital = null;
    target.LinearLayout1 = null;
    target.tv_title2 = null;
    target.lbSkilled = null;
    target.btnOrder = null;
    target.btnTelephone = null;
    target.ivConcern = null;
    target.pbBar = null;
    target.btn_linearlayout =null;

  }
}
