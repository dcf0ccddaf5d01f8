/*
 * Subclass of the Rong IM message list adapter whose constructor and bindView only call through to
 * the superclass, leaving a place to customise message rows.
 */
package net.jallarex.health.rongim.ex;

import android.content.Context;
import android.view.View;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class ConversationAdapterEx extends MessageListAdapter {
    public ConversationAdapterEx(Context context) {
        super(context);

    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        super.bindView(v, position, data);
    }


}
