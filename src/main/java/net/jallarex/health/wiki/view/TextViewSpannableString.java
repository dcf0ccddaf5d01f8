/*
 * Builds comment rows as spannable text. updateUI writes the author name, an optional "回复" plus
 * the reply target's name, a colon and the comment body, with each name wrapped in a
 * TextUnderlineClickSpan. updateUIFeedDetails writes the same row without the author. parseUrl
 * swaps a text's URLSpans for TextUnderlineClickSpans that open the URL. Touches go through the
 * shared LocalLinkMovementMethod, which fires the span under the finger and writes mLinkHit and
 * mDontConsumeNonUrlClicks back into this view, so onTouchEvent and performClick can tell a span
 * tap from a plain view click.
 */
package net.jallarex.health.wiki.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import net.jallarex.health.wiki.bean.CommentEntity;

/**
 * 主要功能：
 * 1.多内容部分文本添加ClickableSpan点击事件
 * 2.全局处理URLSpan事件
 */

public class TextViewSpannableString extends TextView {

    private Context mContext;

    public TextViewSpannableString(Context context) {
        super(context);
        init(context);
    }

    public TextViewSpannableString(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewSpannableString(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
    }


    /**
     * Reporting no focusable content lets a containing list row still receive item clicks, even
     * though a movement method is set on this view.
     */
    @Override
    public boolean hasFocusable() {
        return false;
    }



    /**
     * After a touch that landed on a span, mDontConsumeNonUrlClicks is false, so
     * super.performClick is not called and the view's OnClickListener does not also run for that
     * tap.
     */
    @Override
    public boolean performClick() {
        return mDontConsumeNonUrlClicks ? super.performClick() : false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cleared before super.onTouchEvent so it reflects only this event; the movement method
        // sets it when the touch lands on a span.
        mLinkHit = false;

        boolean res = super.onTouchEvent(event);

        // While the last span check found no span, the TextView's own result is returned.
        // Otherwise the result is whether this event itself hit a span. For example, a MOVE after
        // a DOWN on a span returns false and is left to the parent.
        return mDontConsumeNonUrlClicks ? res : mLinkHit;
    }




    /**
     * True until a touch lands on a span; a later touch that misses every span sets it back to
     * true.
     */
    private boolean mDontConsumeNonUrlClicks = true;
    private boolean mLinkHit;

    /**
     * Example: host "A" with ID 5 replying to "B" with ID 7 gives "A回复B:" plus the body. A's span
     * carries arg1 1 and arg2 5; B's span carries arg1 2 and arg2 7. The reply part is skipped
     * when the target ID equals the host ID, is 0, or the target name is empty.
     */
    public void updateUI(CommentEntity commentEntity) {
        //全部重置
        this.setText("");
        //作者
        setTextViewSpan(this, commentEntity.getHost(), 1, commentEntity.getHostID());
        if (commentEntity.getHostID() != commentEntity.getToChatID() && commentEntity.getToChatID() != 0 && !TextUtils.isEmpty(commentEntity.getToChat())) {
            append("回复");
            setTextViewSpan(this, commentEntity.getToChat(), 2, commentEntity.getToChatID());
        }

        append(":");
        setContent(commentEntity);
    }

    /**
     * The reply target's span gets its ID in both arg1 and arg2, so its arg1 is not the 1 or 2
     * position that updateUI uses. The colon appears only together with the reply part.
     */
    public void updateUIFeedDetails(CommentEntity commentEntity) {
        //全部重置
        this.setText("");
        append("");

        if (commentEntity.getHostID() != commentEntity.getToChatID() && commentEntity.getToChatID() != 0 && !TextUtils.isEmpty(commentEntity.getToChat())) {
            append("回复");
            setTextViewSpan(this, commentEntity.getToChat(), commentEntity.getToChatID(), commentEntity.getToChatID());
            append(":");
        }

        setContent(commentEntity);
    }


    private void setContent(CommentEntity commentEntity) {
        String content = commentEntity.getContent();
        final SpannableString spannableString = new SpannableString(content);
        //评论内容
        Editable editable = this.getEditableText();//获取编辑者
        // append() converts the text to an Editable buffer, and both callers append before
        // reaching this point, so the body is inserted at the end. If the buffer were not
        // editable, the body would be dropped.
        if (editable != null) {
            editable.insert(this.length(), spannableString);//在尾部插入
        }
    }


    /**
     * 设置部分文字的点击事件
     *
     * @param textView 目标TextView
     * @param string   带点击事件的文本
     * @param arg1     放入Message.arg1
     * @param arg2     放入Message.arg2
     */
    private void setTextViewSpan(TextView textView, String string, int arg1, int arg2) {
        //带点击事件的文本
        Logger.e("对话ID " + arg1);
        /**
         * Message：
         * 1. msg.what是事件类型
         * 2. msg.arg1、msg.arg2：调用方传入的参数
         */
        Message message = new Message();
        message.what = TextUnderlineClickSpan.FLAG_GO_OTHERS_INFO_ACTIVITY;
        message.arg1 = arg1;
        message.arg2 = arg2;


        SpannableString spannableString = new SpannableString(string);
        // SPAN_INCLUSIVE_EXCLUSIVE keeps text appended right after the name, such as "回复" or the
        // colon, outside the span.
        spannableString.setSpan(new TextUnderlineClickSpan(mContext, false, message), 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.append(spannableString);
        // Spans only receive clicks through a movement method; the shared instance is set again on
        // every call.
        this.setMovementMethod(LocalLinkMovementMethod.getInstance());
    }


    /**
     * TextView中加入超链接
     * 利用Spannable
     */
    public void parseUrl(CharSequence text) {
        if(text instanceof Spannable){

            Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
            //利用Spannable获取所有的Span集合：使用UrlSpan
            URLSpan[] urlSpans = spannable.getSpans(0, text.length(), URLSpan.class);
            // The builder copies the text with its spans and then drops every span, non-URL
            // styling included, so only the clickable replacements added below remain.
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.clearSpans();

            for (URLSpan uRLSpan : urlSpans) {
                //获取每一段Span的起点终点
                int start = spannable.getSpanStart(uRLSpan);
                int end = spannable.getSpanEnd(uRLSpan);

                Message msg1 = new Message();
                msg1.what = TextUnderlineClickSpan.FLAG_URL_CONCLUDE;
                String title = "";
                CharSequence subSequence = spannable.subSequence(start, end);
                title = subSequence.toString();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("content", uRLSpan.getURL());
                msg1.obj = bundle;
                // Each URL range gets a span whose Bundle holds the linked text as title and the
                // URL as content; TextUnderlineClickSpan reads content when the span is tapped.
                builder.setSpan(new TextUnderlineClickSpan(mContext, false, msg1), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            setText(builder);
        }else{
            // Text that is not Spannable has no spans to convert and is shown unchanged.
            setText(text);
        }
    }

    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        static LocalLinkMovementMethod sInstance;

        /**
         * Created lazily on first use and then shared by every view that calls this; it holds no
         * per-view state.
         */
        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null)
                sInstance = new LocalLinkMovementMethod();

            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                                    MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Example: a touch at x 120 with 20 px of left padding and no scroll lands at x
                // 100 in layout coordinates, which getOffsetForHorizontal turns into a character
                // offset.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // A zero-width range at off returns the spans covering or touching that character;
                // only the first one is acted on.
                ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

                if (links.length != 0) {//判断是否有点击事件
                    if (action == MotionEvent.ACTION_UP) {
                        // The click fires on UP without checking that the DOWN was on the same
                        // span; DOWN only selects the span's text as a press highlight.
                        links[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(links[0]),
                                buffer.getSpanEnd(links[0]));
                    }

                    // Writing the flags back lets the view's onTouchEvent and performClick treat
                    // this touch as a span tap.
                    if (widget instanceof TextViewSpannableString) {
                        ((TextViewSpannableString) widget).mDontConsumeNonUrlClicks = false;
                        ((TextViewSpannableString) widget).mLinkHit = true;
                    }
                    return true;
                } else {
                    if (widget instanceof TextViewSpannableString) {
                        ((TextViewSpannableString) widget).mDontConsumeNonUrlClicks = true;
                    }
                    Selection.removeSelection(buffer);
                    // With no span under the touch, the selection is cleared and Touch handles the
                    // event, which scrolls the text if needed.
                    return Touch.onTouchEvent(widget, buffer, event);
                }
            }

            // MOVE, CANCEL and any other actions skip the span lookup entirely.
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }
}
