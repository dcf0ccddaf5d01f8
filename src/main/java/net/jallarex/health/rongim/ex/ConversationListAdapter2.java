/*
 * Replaces the Rong IM conversation-list row with the app's patient-message layout. newView
 * inflates and scales the row and stores a ViewHolder as its tag, and bindView reads that tag
 * back, so every row it binds must come from newView. Each row shows the last content, the title
 * shortened to 10 through StringUtils, an avatar image or the title text, an unread badge and a
 * relative time.
 */
package net.jallarex.health.rongim.ex;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

import net.jallarex.health.R;
import net.jallarex.health.utils.AutoUtils;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.utils.TimeUtils;
import net.jallarex.health.view.CharAvatarView;

public class ConversationListAdapter2 extends ConversationListAdapter {

    public ConversationListAdapter2(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        // Inflated with no parent, so the layout is not attached to the list here; the list adds
        // it.
        View view = View.inflate(group.getContext(), R.layout.item_patient_message_list, null);
        AutoUtils.auto(view);
        ViewHolder tag = new ViewHolder(view);
        view.setTag(tag);
        return view;
    }

    @Override
    protected void bindView(View child, int position, UIConversation data) {
        // The cast relies on the tag that newView set.
        ViewHolder tag = (ViewHolder) child.getTag();
        // With null data the row is left untouched, so a recycled view keeps whatever it showed
        // before.
        if (data != null) {
            tag.diagnose.setText(data.getConversationContent());
            tag.name.setText(StringUtils.formatStr(data.getUIConversationTitle(), 10));
            Uri photo = data.getIconUrl();
            // A missing icon, or one whose text is "null" in any case, falls back to the title;
            // any other URL is loaded by Glide into the avatar view.
            if (photo != null && !"null".equalsIgnoreCase(photo.toString())) {
                Glide.with(child.getContext())
                        .load(photo)
                        .into(tag.head);
            } else {
                tag.head.setText(data.getUIConversationTitle());
            }
            int count = data.getUnReadMessageCount();
            // Zero or a negative count hides the badge; a count of 3 shows "3".
            if (count > 0) {
                tag.msg.setVisibility(View.VISIBLE);
                tag.msg.setText(count + "");
            } else
                tag.msg.setVisibility(View.GONE);
            // The conversation time goes to TimeUtils, which turns it into a span relative to now.
            tag.time.setText(TimeUtils.getFriendlyTimeSpanByNow(data.getUIConversationTime()));
        }
    }

    /**
     * Caches the row's views once per inflated row so bindView does not look them up on every
     * bind.
     */
    static class ViewHolder {
        CharAvatarView head;
        TextView diagnose;
        TextView name;
        TextView msg;
        TextView time;

        ViewHolder(View v) {
            diagnose = (TextView) v.findViewById(R.id.item_patient_message_list_diagnose);
            name = (TextView) v.findViewById(R.id.item_patient_message_list_name);
            head = (CharAvatarView) v.findViewById(R.id.item_patient_message_list_head);
            diagnose = (TextView) v.findViewById(R.id.item_patient_message_list_diagnose);
            time = (TextView) v.findViewById(R.id.item_patient_message_list_time);
            msg = (TextView) v.findViewById(R.id.item_patient_message_list_msg);
        }
    }
}
