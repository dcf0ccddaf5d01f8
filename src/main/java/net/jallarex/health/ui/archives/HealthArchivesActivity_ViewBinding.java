/*
 * Connects HealthArchivesActivity's annotated fields and its click handler to views in its layout.
 * The constructor looks the views up by id in a source view, which is the window's decor view by
 * default, and assigns them to the activity's fields. It also routes debounced clicks on rela_Add
 * to the activity's onClick. unbind reverses all of this and may run only once.
 */
package net.jallarex.health.ui.archives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jallarex.health.R;

public class HealthArchivesActivity_ViewBinding implements Unbinder {
	private HealthArchivesActivity target;

	private View relaAddView;

	@UiThread
	public HealthArchivesActivity_ViewBinding(HealthArchivesActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HealthArchivesActivity_ViewBinding(final HealthArchivesActivity target, View source) {
		this.target = target;

		View view;
		// The findRequired lookups fail immediately if an id is missing or the view has the wrong
		// type, rather than leaving a field null.
		target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.rclArch = Utils.findRequiredViewAsType(source, R.id.rcl_arch, "field 'rclArch'", RecyclerView.class);
		target.swipArhives = Utils.findRequiredViewAsType(source, R.id.swip_archives, "field 'swipArhives'", SwipeRefreshLayout.class);
		// The view is kept so unbind can remove its listener later.
		view = Utils.findRequiredView(source, R.id.rela_Add, "method 'onClick'");
		relaAddView = view;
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
		HealthArchivesActivity target = this.target;
		// The target is cleared on the first call, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivLeft = null;
		target.tvTitle = null;
		target.rclArch = null;
		target.swipArhives = null;

		// Removing the listener keeps the retained view from still referring to the activity.
		relaAddView.setOnClickListener(null);
		relaAddView = null;
	}
}
