/*
 * Screen listing RongCloud conversations. It sets the toolbar title, makes the left toolbar icon
 * close the screen, and places a ConversationListFragment using ConversationListAdapter2 in the
 * conversation_list container.
 */
package net.jallarex.health.rongim.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.rong.imkit.fragment.ConversationListFragment;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.rongim.ex.ConversationListAdapter2;

/**
 * 描述：融云会话列表页面
 */
public class RongConversationListActivity extends STActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rong_conversation_list);
        ((TextView) findViewById(R.id.toolbar_title_tv)).setText("消息");
        findViewById(R.id.toolbar_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ConversationListFragment fragment = new ConversationListFragment();
        fragment.setAdapter(new ConversationListAdapter2(this));
        // replace means that when the activity is recreated, it swaps out the fragment restored
        // into the container instead of stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.conversation_list, fragment).commit();
    }
}
