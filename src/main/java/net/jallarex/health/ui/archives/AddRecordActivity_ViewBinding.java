/*
 * Binds the iv_left, tv_title and rcl_record views into AddRecordActivity's fields on creation and
 * clears them again on unbind.
 */
package net.jallarex.health.ui.archives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jallarex.health.R;

public class AddRecordActivity_ViewBinding implements Unbinder {
    private AddRecordActivity target;

    @UiThread
    public AddRecordActivity_ViewBinding(AddRecordActivity target) {
        // Uses the window's decor view as the root in which the views are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddRecordActivity_ViewBinding(AddRecordActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rclRecord = Utils.findRequiredViewAsType(source, R.id.rcl_record, "field 'rclRecord'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddRecordActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the activity reference before the view fields are nulled.
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.rclRecord = null;
    }
}
