/*
 * Stand-in for the EaseUI kit (see com.hyphenate.easeui.controller.EaseUI): lists the conversations the
 * chat manager holds, newest message first, one row each with the user, unread count and last message.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each row is one plain text view with no avatar, time or search bar, unlike the kit's fragment,
 * whose rows show those.
 */
public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    public interface EaseConversationLongListItemClickListener {
        void onListLongItemClicked(int position, EMConversation conversation);
    }

    private final List<EMConversation> conversationList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EaseConversationListItemClickListener itemClickListener;
    private EaseConversationLongListItemClickListener longItemClickListener;
    private BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return conversationList.size();
            }

            @Override
            public Object getItem(int position) {
                return conversationList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
                row.setPadding(32, 24, 32, 24);
                EMConversation conversation = conversationList.get(position);
                EMMessage last = conversation.getLastMessage();
                int unread = conversation.getUnreadMsgCount();
                // Only text bodies give a second line; other bodies leave it empty, where the kit
                // shows a short digest for each message type.
                row.setText(conversation.conversationId() + (unread > 0 ? "  (" + unread + ")" : "") + "\n"
                        + (last != null && last.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) last.getBody()).getMessage() : ""));
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onListItemClicked(conversationList.get(position));
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (longItemClickListener != null) {
                    longItemClickListener.onListLongItemClicked(position, conversationList.get(position));
                }
                return true;
            }
        });
        load();
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setConversationListLongItemClickListener(EaseConversationLongListItemClickListener listener) {
        longItemClickListener = listener;
    }

    public List<EMConversation> getConversationList() {
        return conversationList;
    }

    /** Reloads the list on the main thread. */
    public void refresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    private void load() {
        conversationList.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                conversationList.add(conversation);
            }
        }
        Collections.sort(conversationList, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
