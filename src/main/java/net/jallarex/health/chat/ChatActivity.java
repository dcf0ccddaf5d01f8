/*
 * Shows the text chat with one Easemob account and sends new text to it. The whole list is rebuilt
 * from the SDK's stored conversation each time: on create, after each send, and whenever the
 * message listener reports new messages, which it first hands to the UI thread. The listener is
 * registered in onCreate and removed in onDestroy, so it lives only as long as the screen.
 */
package net.jallarex.health.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;

/**
 * 环信聊天：与 userId 的聊天记录，可发送文字。extras：userId（环信账号）、user_name、user_icon
 */
public class ChatActivity extends STActivity {
    /**
     * Easemob account of the other side: it is used as the conversation id and as the send target,
     * and as the title when no user_name extra is given.
     */
    private String userId;
    private String userName;
    private EditText mInputEditText;
    /**
     * Backing list of the adapter; showMessages clears and refills it in place, so the adapter
     * keeps the same list object.
     */
    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EMMessageListener msgListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("user_name");
        ImageView back = (ImageView) findViewById(R.id.img_back);
        TextView title = (TextView) findViewById(R.id.tv_title);
        ListView list = (ListView) findViewById(R.id.chat_list);
        mInputEditText = (EditText) findViewById(R.id.chat_input);
        title.setText(TextUtils.isEmpty(userName) ? userId : userName);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        list.setAdapter(adapter);
        back.setOnClickListener(this);
        findViewById(R.id.chat_send).setOnClickListener(this);
        msgListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // The refresh is posted to the UI thread because showMessages changes the
                // adapter's list and notifies it, and views must be touched on that thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMessages();
                    }
                });
            }

            // The other callbacks are left empty, since read, delivered and changed states are not
            // shown in the list.
            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }
        };
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        showMessages();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressedSupport();
                break;
            case R.id.chat_send:
                String text = mInputEditText.getText().toString();
                // Empty input sends nothing; text is sent as typed, so whitespace alone still goes
                // out.
                if (!TextUtils.isEmpty(text)) {
                    EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, userId));
                    mInputEditText.setText("");
                    // Rebuilds the list from the conversation so that the line just sent can
                    // appear.
                    showMessages();
                }
                break;
        }
    }

    /**
     * 显示聊天记录（旧的在上），并标记为已读
     */
    private void showMessages() {
        // Clearing first keeps each call from adding the history a second time.
        lines.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                // Outgoing messages are labelled 我; incoming ones use user_name, or the account id
                // when that extra is empty.
                String who = message.direct() == EMMessage.Direct.SEND ? "我" : (TextUtils.isEmpty(userName) ? userId : userName);
                // Non-text messages still get a line, with empty text after the name.
                String text = message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
                lines.add(who + "：" + text);
            }
            // Each refresh also marks every message of this conversation as read.
            conversation.markAllMessagesAsRead();
        }
        // Called even when no conversation exists yet, so the list then shows empty.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }
}
