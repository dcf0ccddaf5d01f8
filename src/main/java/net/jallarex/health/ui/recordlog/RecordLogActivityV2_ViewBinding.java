/*
 * Wires the record log activity's views and tab clicks. The constructor looks up each bound view
 * and stores it in the activity's field, and it gives the four tab labels click listeners that
 * forward to the activity's onClick. unbind reverses this. The one-argument constructor searches
 * the window's decor view, so it finds the views only once the content view is set. unbind may run
 * only once, and after it the activity's view fields are null.
 */
package net.jallarex.health.ui.recordlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jallarex.health.R;

public class RecordLogActivityV2_ViewBinding implements Unbinder {
  private RecordLogActivityV2 target;

  /**
   * Kept apart from the activity's fields so unbind can remove the listeners after those fields
   * are nulled.
   */
  private View logClickView;
  private View lisClickView;
  private View quClickView;
  private View countClickView;

  @UiThread
  public RecordLogActivityV2_ViewBinding(RecordLogActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordLogActivityV2_ViewBinding(final RecordLogActivityV2 target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent from the searched hierarchy, naming the field
    // from the description string, rather than leaving a null field.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the typed field and the click listener; castView fails if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_record_log, "field 'tvRecordLog' and method 'onClick'");
    target.tvRecordLog = Utils.castView(view, R.id.tv_record_log, "field 'tvRecordLog'", TextView.class);
    logClickView = view;
    // The debouncing listener drops a further click that arrives before the main thread's next
    // pass, so a rapid double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_lis, "field 'tvRecordLis' and method 'onClick'");
    target.tvRecordLis = Utils.castView(view, R.id.tv_record_lis, "field 'tvRecordLis'", TextView.class);
    lisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_qu, "field 'tvRecordQu' and method 'onClick'");
    target.tvRecordQu = Utils.castView(view, R.id.tv_record_qu, "field 'tvRecordQu'", TextView.class);
    quClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_count, "field 'tvRecordCount' and method 'onClick'");
    target.tvRecordCount = Utils.castView(view, R.id.tv_record_count, "field 'tvRecordCount'", TextView.class);
    countClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frameRecord = Utils.findRequiredViewAsType(source, R.id.frame_record, "field 'frameRecord'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordLogActivityV2 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRecordLog = null;
    target.tvRecordLis = null;
    target.tvRecordQu = null;
    target.tvRecordCount = null;
    target.frameRecord = null;

    logClickView.setOnClickListener(null);
    logClickView = null;
    lisClickView.setOnClickListener(null);
    lisClickView = null;
    quClickView.setOnClickListener(null);
    quClickView = null;
    countClickView.setOnClickListener(null);
    countClickView = null;
  }
}
