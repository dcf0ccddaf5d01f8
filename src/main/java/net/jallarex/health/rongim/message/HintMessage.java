/*
 * Custom RongCloud message content with tag app:hint. It carries one text, is flagged to be
 * stored, and is serialized for sending by encode.
 */
package net.jallarex.health.rongim.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * 提示消息：居中显示的一段文字（如非工作时间的自动回复），由 HintItemProvider 显示
 */
@MessageTag(value = "app:hint", flag = MessageTag.ISPERSISTED)
public class HintMessage extends MessageContent {
    private String content;

    public HintMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        try {
            // Writes {"content": text} as UTF-8 JSON. A failure is rethrown as
            // IllegalStateException rather than returning partial bytes.
            return new JSONObject().put("content", content).toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
