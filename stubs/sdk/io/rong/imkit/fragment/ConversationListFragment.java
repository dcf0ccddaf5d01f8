/*
 * Stand-in for the RongCloud IMKit/IMLib chat SDK (see io.rong.imkit.RongIM).
 * The conversation list: one row for each conversation RongIM holds, newest first, shown through the
 * adapter set with setAdapter (a plain ConversationListAdapter without one); a tap on a row opens that
 * conversation (rong://<package>/conversation/<type>?targetId=...).
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each reload rebuilds the rows from RongIM.getLastMessages() and keeps the messages in shown at
 * the same positions, so a tap on row n opens the conversation of shown.get(n). Any message RongIM
 * reports, for any conversation, triggers a full reload; a row's title falls back to the target id
 * when no user name is known.
 */
public class ConversationListFragment extends Fragment implements RongIM.MessageObserver {
    private ConversationListAdapter adapter;
    private final List<Message> shown = new ArrayList<>();

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        if (adapter == null) {
            adapter = new ConversationListAdapter(context);
        }
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = shown.get(position);
                Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                        .appendPath("conversation")
                        .appendPath(message.getConversationType().getName().toLowerCase(Locale.US))
                        .appendQueryParameter("targetId", message.getTargetId())
                        .build();
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
        RongIM.getInstance().addMessageObserver(this);
        reload();
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIM.getInstance().removeMessageObserver(this);
    }

    @Override
    public void onMessage(Message message) {
        reload();
    }

    private void reload() {
        adapter.clear();
        shown.clear();
        for (Message message : RongIM.getInstance().getLastMessages()) {
            UserInfo info = RongIM.getInstance().getUserInfo(message.getTargetId());
            String title = info != null && info.getName() != null ? info.getName() : message.getTargetId();
            CharSequence content = "";
            if (message.getContent() instanceof TextMessage) {
                content = ((TextMessage) message.getContent()).getContent();
            } else if (message.getContent() instanceof ImageMessage) {
                content = "[图片]";
            }
            adapter.add(new UIConversation(title, info == null ? null : info.getPortraitUri(), content, 0,
                    message.getSentTime()));
            shown.add(message);
        }
        adapter.notifyDataSetChanged();
    }
}
