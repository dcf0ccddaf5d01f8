/*
 * Stand-in for the RongCloud IMKit/IMLib chat SDK (see io.rong.imkit.RongIM).
 * One conversation: its messages above the input bar (RongExtension, id rc_extension). The
 * conversation is the one its Uri names (rong://<package>/conversation/<type>?targetId=...), set with
 * setUri or else taken from the activity's intent.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Locale;

import net.jallarex.health.R;

/**
 * Reads the conversation from the Uri in onCreateView, so setUri must come before the view is
 * made, then lists its messages above a bound RongExtension. It observes RongIM until
 * onDestroyView, reloading the whole list on each message for this conversation, and passes
 * activity results on to the extension's plug-ins.
 */
public class ConversationFragment extends Fragment implements RongIM.MessageObserver {
    private Uri uri;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private MessageListAdapter adapter;
    private RongExtension extension;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    /** Shows or hides the plug-in board. */
    public void onPluginToggleClick(View v, ViewGroup pluginBoardView) {
        pluginBoardView.setVisibility(pluginBoardView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Uri target = uri != null ? uri : getActivity().getIntent().getData();
        if (target != null) {
            targetId = target.getQueryParameter("targetId");
            // The last path segment, upper-cased, must name a ConversationType, or valueOf throws
            // IllegalArgumentException.
            conversationType = Conversation.ConversationType.valueOf(target.getLastPathSegment().toUpperCase(Locale.US));
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        adapter = onResolveAdapter(context);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(context);
        extension.setId(R.id.rc_extension);
        extension.bind(this, conversationType, targetId);
        root.addView(extension);
        RongIM.getInstance().addMessageObserver(this);
        reload();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIM.getInstance().removeMessageObserver(this);
    }

    @Override
    public void onMessage(Message message) {
        if (message.getConversationType() == conversationType && TextUtils.equals(message.getTargetId(), targetId)) {
            reload();
        }
    }

    private void reload() {
        adapter.clear();
        if (targetId != null) {
            for (Message message : RongIM.getInstance().getMessages(conversationType, targetId)) {
                adapter.add(UIMessage.obtain(message));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        extension.onActivityPluginResult(requestCode, resultCode, data);
    }
}
