/*
 * Wires CodeActivity's views for ButterKnife. bind looks up each required view by id in source,
 * casts it to its field's type and stores it on the target. For the back, send and check controls
 * it also attaches a click listener that forwards to target.onClick. unbind clears the same seven
 * fields, so the target no longer holds the views. bind must run before any of these fields is
 * read; ButterKnife.bind in the activity triggers it.
 */
package net.jallarex.health;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CodeActivity$$ViewBinder<T extends net.jallarex.health.CodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error raised when the id is missing from the layout,
    // so a layout that lacks any of these ids fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops repeated rapid clicks before they reach onClick, which then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.login_edit_account, "field 'loginEditAccount'");
    target.loginEditAccount = finder.castView(view, R.id.login_edit_account, "field 'loginEditAccount'");
    view = finder.findRequiredView(source, R.id.btn_sms, "field 'btnSms' and method 'onClick'");
    target.btnSms = finder.castView(view, R.id.btn_sms, "field 'btnSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_edit_code, "field 'loginEditCode'");
    target.loginEditCode = finder.castView(view, R.id.login_edit_code, "field 'loginEditCode'");
    view = finder.findRequiredView(source, R.id.LinearLayout1, "field 'LinearLayout1'");
    target.LinearLayout1 = finder.castView(view, R.id.LinearLayout1, "field 'LinearLayout1'");
    view = finder.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onClick'");
    target.btnCheck = finder.castView(view, R.id.btn_check, "field 'btnCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.loginEditAccount = null;
    target.btnSms = null;
    target.loginEditCode = null;
    target.LinearLayout1 = null;
    target.btnCheck = null;
  }
}
