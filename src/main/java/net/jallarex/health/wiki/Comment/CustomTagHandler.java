/*
 * Turns the commentator, receiver and content elements of comment HTML into ClickableSpans while
 * Html parses it. handleTag records where an element's text starts when the tag opens, and spans
 * that text when it closes. A click hands the view and the CommentEntity stored under that kind's
 * view tag key to OnCommentClickListener, and updateDrawState styles the span.
 */
package net.jallarex.health.wiki.Comment;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import org.xml.sax.XMLReader;

import net.jallarex.health.wiki.bean.CommentEntity;

/**
 * Makes the commentator, receiver and content tags of a comment (see CommentFun.showComment)
 * clickable. The comment is read from the TextView's tags that CommentFun sets.
 */
public class CustomTagHandler implements Html.TagHandler {
    private static final String COMMENTATOR = "commentator";
    private static final String RECEIVER = "receiver";
    private static final String CONTENT = "content";

    private Activity activity;
    private OnCommentClickListener listener;
    /**
     * Output offset where the last recognised element opened; all three tags share this one value,
     * so the elements must not nest or an inner opening overwrites the outer start.
     */
    private int start;

    public CustomTagHandler(Activity activity, OnCommentClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Tags are matched ignoring case, and any other tag is left alone.
        if (!COMMENTATOR.equalsIgnoreCase(tag) && !RECEIVER.equalsIgnoreCase(tag) && !CONTENT.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            start = output.length();
        } else if (output.length() > start) {
            // The tag is lowercased so the exact equals checks in onClick and updateDrawState
            // match; for example, COMMENTATOR becomes commentator.
            output.setSpan(new TagSpan(tag.toLowerCase()), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private class TagSpan extends ClickableSpan {
        private String tag;

        TagSpan(String tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(View widget) {
            // Without a listener a click does nothing.
            if (listener == null) {
                return;
            }
            if (COMMENTATOR.equals(tag)) {
                listener.onCommentatorClick(widget, (CommentEntity) widget.getTag(-2016));
            } else if (RECEIVER.equals(tag)) {
                listener.onReceiverClick(widget, (CommentEntity) widget.getTag(-20162));
            } else {
                listener.onContentClick(widget, (CommentEntity) widget.getTag(-201623));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // names in blue, the content in the text's own colour; no underline
            if (!CONTENT.equals(tag)) {
                ds.setColor(Color.parseColor("#40A5F3"));
            }
            ds.setUnderlineText(false);
        }
    }

    public interface OnCommentClickListener {
        void onCommentatorClick(View view, CommentEntity comment);

        void onReceiverClick(View view, CommentEntity comment);

        void onContentClick(View view, CommentEntity comment);
    }
}
