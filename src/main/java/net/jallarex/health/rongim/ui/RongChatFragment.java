/*
 * Conversation screen that swaps in ConversationAdapterEx for the message list and lets the host
 * activity hide the extension bar.
 */
package net.jallarex.health.rongim.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;

import net.jallarex.health.R;
import net.jallarex.health.rongim.ex.ConversationAdapterEx;

public class RongChatFragment extends ConversationFragment {
    @Override
    public void onPluginToggleClick(View v, ViewGroup pluginBoardView) {
        super.onPluginToggleClick(v, pluginBoardView);

    }

    /**
     * Uses getView(), so call only after the fragment's view exists; it hides the rc_extension
     * view inside the fragment layout.
     */
    public void hindExtension() {
        getView().findViewById(R.id.rc_extension).setVisibility(View.GONE);
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return new ConversationAdapterEx(context);
    }


}
