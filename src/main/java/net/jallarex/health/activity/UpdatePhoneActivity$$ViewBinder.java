/*
 * Wires the views of UpdatePhoneActivity's layout into its fields and routes its clicks, running
 * when the activity calls ButterKnife.bind. bind finds each required view in source and casts it
 * to the field's type. For img_back and btn_verify it also attaches a click listener that forwards
 * to target.onClick. unbind clears the same five fields.
 */
package net.jallarex.health.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.jallarex.health.R;
import net.jallarex.health.view.PassEditText;

public class UpdatePhoneActivity$$ViewBinder<T extends UpdatePhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming this description if the id is absent, so a
        // missing view shows up at bind time rather than later as a null field.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
        // double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        view = finder.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onClick'");
        target.btnVerify = finder.castView(view, R.id.btn_verify, "field 'btnVerify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_password, "field 'passEditText'");
        target.passEditText = finder.castView(view, R.id.edt_password, "field 'passEditText'");
    }

    /**
     * Only the fields are cleared; the listeners set in bind stay on their views.
     */
    @Override public void unbind(T target) {
        target.imgBack = null;
        target.tvTitle = null;
        target.rlBack = null;
        target.btnVerify = null;
        target.passEditText = null;
    }
}
