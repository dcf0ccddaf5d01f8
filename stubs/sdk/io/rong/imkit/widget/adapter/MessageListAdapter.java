/*
 * Stand-in for the RongCloud IMKit/IMLib chat SDK (see io.rong.imkit.RongIM).
 * The messages of a conversation: a provider registered for the content draws it; otherwise text
 * shows as text and a picture as its thumbnail. The user's own messages sit on the right.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIMessage> messages = new ArrayList<>();

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        messages.clear();
    }

    public void add(UIMessage message) {
        messages.add(message);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        FrameLayout container = new FrameLayout(context);
        container.setPadding(24, 12, 24, 12);
        return container;
    }

    /**
     * The SDK wraps each message in a row with portrait and name, and draws text, pictures and
     * unknown content through built-in providers; this stub adds only the content: a Glide
     * thumbnail, the text, or the content's encoded bytes as a string.
     */
    @SuppressWarnings("unchecked")
    protected void bindView(View v, int position, UIMessage data) {
        FrameLayout container = (FrameLayout) v;
        container.removeAllViews();
        MessageContent content = data.getContent();
        String me = RongIM.getInstance().getCurrentUserId();
        int gravity = me != null && me.equals(data.getMessage().getSenderUserId()) ? Gravity.END : Gravity.START;
        View child;
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(content.getClass());
        if (provider != null) {
            child = provider.newView(context, container);
            provider.bindView(child, position, content, data);
            // Only centerInHorizontal is read; the SDK also honours showPortrait by hiding the
            // portrait.
            if (provider.getClass().getAnnotation(ProviderTag.class).centerInHorizontal()) {
                gravity = Gravity.CENTER_HORIZONTAL;
            }
        } else if (content instanceof ImageMessage) {
            ImageView image = new ImageView(context);
            Glide.with(context).load(((ImageMessage) content).getThumUri()).into(image);
            child = image;
        } else {
            TextView text = new TextView(context);
            text.setText(content instanceof TextMessage ? ((TextMessage) content).getContent() : new String(content.encode()));
            child = text;
        }
        container.addView(child, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
    }
}
