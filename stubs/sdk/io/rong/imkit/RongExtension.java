/*
 * Stand-in for the RongCloud IMKit/IMLib chat SDK (see io.rong.imkit.RongIM).
 * The input bar under a conversation: a text box, the plug-in toggle ("+"), the send button, and the
 * board with one button per plug-in of the registered modules.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The input bar's buttons act on the fragment and conversation that bind() records, so bind() must
 * run before a tap on "+" or a plug-in button; send needs a target id and skips empty text.
 * Plug-in results come back through startActivityForPluginResult and onActivityPluginResult,
 * matched by request code: a repeated code replaces the earlier waiting plug-in, and a result no
 * plug-in waits for is dropped.
 */
public class RongExtension extends LinearLayout {
    private final Map<Integer, IPluginModule> waiting = new HashMap<>();
    private ConversationFragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private final EditText input;
    private final LinearLayout pluginBoard;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        Button toggle = new Button(context);
        toggle.setText("+");
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onPluginToggleClick(v, pluginBoard);
            }
        });
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (!TextUtils.isEmpty(text) && targetId != null) {
                    RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
                    input.setText("");
                }
            }
        });
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(toggle);
        bar.addView(send);
        addView(bar);
        pluginBoard = new LinearLayout(context);
        pluginBoard.setVisibility(GONE);
        addView(pluginBoard);
    }

    /** Stand-in only: the conversation this bar sends to, and its plug-in buttons. */
    public void bind(ConversationFragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        pluginBoard.removeAllViews();
        for (IExtensionModule module : RongIM.getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(type)) {
                Button button = new Button(getContext());
                button.setText(plugin.obtainTitle(getContext()));
                button.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plugin.onClick(RongExtension.this.fragment, RongExtension.this);
                    }
                });
                pluginBoard.addView(button);
            }
        }
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        waiting.put(requestCode, plugin);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Stand-in only: hands a result to the plug-in that asked for it. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = waiting.remove(requestCode);
        if (plugin != null) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
