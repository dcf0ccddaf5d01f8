/*
 * Attaches the views of a MessageActivity to its fields by resource id, and sends clicks on the
 * back image, the send button and the record image to the activity's single onClick. bind finds
 * each view with findRequiredView, casts it to the field's type and stores it. unbind sets the
 * same nine fields back to null, so the activity stops holding the views. bind has to run after
 * the layout is set, because every lookup here is required.
 */
package net.jallarex.health;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view is reported against
    // both uses.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.cutting_line, "field 'cuttingLine'");
    // cuttingLine is declared as a plain View, so it is stored without a cast.
    target.cuttingLine = view;
    view = finder.findRequiredView(source, R.id.et_message_info, "field 'etMessageInfo'");
    target.etMessageInfo = finder.castView(view, R.id.et_message_info, "field 'etMessageInfo'");
    view = finder.findRequiredView(source, R.id.btn_message_send, "field 'btnMessageSend' and method 'onClick'");
    target.btnMessageSend = finder.castView(view, R.id.btn_message_send, "field 'btnMessageSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sendmessage, "field 'llSendmessage'");
    target.llSendmessage = finder.castView(view, R.id.ll_sendmessage, "field 'llSendmessage'");
    view = finder.findRequiredView(source, R.id.list_message, "field 'listMessage'");
    target.listMessage = finder.castView(view, R.id.list_message, "field 'listMessage'");
    view = finder.findRequiredView(source, R.id.iv_message_record, "field 'iv_record' and method 'onClick'");
    target.iv_record = finder.castView(view, R.id.iv_message_record, "field 'iv_record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * This has to clear the same fields that bind sets; a field left out here would keep its view
   * reachable after unbind.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.cuttingLine = null;
    target.etMessageInfo = null;
    target.btnMessageSend = null;
    target.llSendmessage = null;
    target.listMessage = null;
    target.iv_record = null;
  }
}
