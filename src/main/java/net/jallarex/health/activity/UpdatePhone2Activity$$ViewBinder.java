/*
 * Connects UpdatePhone2Activity's annotated fields to views. bind looks up each id in source
 * through the finder and casts the view into the target's field. For img_back, button1 and
 * btn_submit it also sets a debouncing listener that forwards to target.onClick. findRequiredView
 * fails with the quoted field description when an id is missing, so every one of these views must
 * exist in the layout. unbind clears the same nine fields.
 */
package net.jallarex.health.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.jallarex.health.R;

public class UpdatePhone2Activity$$ViewBinder<T extends net.jallarex.health.activity.UpdatePhone2Activity>
		implements ButterKnife.ViewBinder<T> {

	/**
	 * The local view is reused for each lookup, and each clickable view gets its listener right
	 * after its cast, while view still points to it.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder,
			final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
		target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
		// DebouncingOnClickListener drops a click that arrives before the previous click's reset
		// has run, so a quick double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
					View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
		target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
		view = finder.findRequiredView(source, R.id.editText1, "field 'editText1'");
		target.editText1 = finder.castView(view, R.id.editText1, "field 'editText1'");
		view = finder.findRequiredView(source, R.id.button1, "field 'button1' and method 'onClick'");
		target.button1 = finder.castView(view, R.id.button1, "field 'button1'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
					View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_input_psd, "field 'rlInputPsd'");
		target.rlInputPsd = finder.castView(view, R.id.rl_input_psd, "field 'rlInputPsd'");
		view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
		target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
					View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.EditText01, "field 'EditText01'");
		target.EditText01 = finder.castView(view, R.id.EditText01, "field 'EditText01'");
		view = finder.findRequiredView(source, R.id.RelativeLayout01, "field 'RelativeLayout01'");
		target.RelativeLayout01 = finder.castView(view, R.id.RelativeLayout01, "field 'RelativeLayout01'");
	}

	/**
	 * Nulls exactly the fields that bind set; the click listeners stay on the views.
	 */
	@Override
	public void unbind(final T target) {
		target.imgBack = null;
		target.tvTitle = null;
		target.rlBack = null;
		target.editText1 = null;
		target.button1 = null;
		target.rlInputPsd = null;
		target.btnSubmit = null;
		target.EditText01 = null;
		target.RelativeLayout01 = null;
	}
}
