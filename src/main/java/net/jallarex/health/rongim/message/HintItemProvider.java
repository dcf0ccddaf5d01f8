/*
 * Renders HintMessage items in a conversation as centered text with no portrait, as the
 * ProviderTag sets. newView inflates the hint layout and keeps its text view in a ViewHolder tag,
 * and bindView reads that tag to show the message content.
 */
package net.jallarex.health.rongim.message;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import net.jallarex.health.R;
import net.jallarex.health.utils.AutoUtils;

/**
 * 提示消息Provider
 */
@ProviderTag(messageContent = HintMessage.class, showPortrait = false, centerInHorizontal = true)
public class HintItemProvider extends IContainerItemProvider.MessageProvider<HintMessage> {
    static class ViewHolder {
        private TextView message;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with no parent; the container attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hint_message, null);
        ViewHolder holder = new ViewHolder();
        holder.message = (TextView) view.findViewById(R.id.item_hint_message_content);
        view.setTag(holder);
        AutoUtils.auto(view);
        return view;
    }

    @Override
    public void bindView(View view, int i, HintMessage hintMessage, UIMessage uiMessage) {
        // The cast relies on the holder set in newView.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.message.setText(hintMessage.getContent());
    }

    /**
     * Returns no summary text for this message type.
     */
    @Override
    public Spannable getContentSummary(HintMessage hintMessage) {
        return null;
    }

    /**
     * Tapping a hint does nothing.
     */
    @Override
    public void onItemClick(View view, int i, HintMessage hintMessage, UIMessage uiMessage) {

    }

}
