/*
 * Binds the views of the password-change screen to UpdatePsdActivity's fields and wires two of
 * them to its click handler. bind looks up nine views by id in source through the Finder and casts
 * each into the matching target field. The back image and the confirm button also get a debouncing
 * listener that forwards to target.onClick. unbind nulls the same nine fields so the activity no
 * longer holds them, but leaves the listeners on the views.
 */
package net.jallarex.health.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.jallarex.health.R;

public class UpdatePsdActivity$$ViewBinder<T extends UpdatePsdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message if the id is not in the layout,
    // so a renamed or removed view breaks binding at once rather than later.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener drops rapid repeat taps; p0 is the tapped view, and onClick
    // dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.edt_pass, "field 'edtPass'");
    target.edtPass = finder.castView(view, R.id.edt_pass, "field 'edtPass'");
    view = finder.findRequiredView(source, R.id.rl_update_psd, "field 'rlUpdatePsd'");
    target.rlUpdatePsd = finder.castView(view, R.id.rl_update_psd, "field 'rlUpdatePsd'");
    view = finder.findRequiredView(source, R.id.edt_newpass, "field 'edtNewpass'");
    target.edtNewpass = finder.castView(view, R.id.edt_newpass, "field 'edtNewpass'");
    view = finder.findRequiredView(source, R.id.rl_forget_pho, "field 'rlForgetPho'");
    target.rlForgetPho = finder.castView(view, R.id.rl_forget_pho, "field 'rlForgetPho'");
    view = finder.findRequiredView(source, R.id.edt_newpassconfirm, "field 'edtNewpassconfirm'");
    target.edtNewpassconfirm = finder.castView(view, R.id.edt_newpassconfirm, "field 'edtNewpassconfirm'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.edtPass = null;
    target.rlUpdatePsd = null;
    target.edtNewpass = null;
    target.rlForgetPho = null;
    target.edtNewpassconfirm = null;
    target.btnOk = null;
  }
}
