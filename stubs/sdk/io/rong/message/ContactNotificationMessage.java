/*
 * Stand-in for the RongCloud IMKit/IMLib chat SDK (see io.rong.imkit.RongIM).
 * A contact request or answer; the in-memory service sends none.
 */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ContactNtf", flag = MessageTag.ISPERSISTED)
public class ContactNotificationMessage extends MessageContent {
    private String operation;

    public String getOperation() {
        return operation;
    }

    @Override
    public byte[] encode() {
        return ("{\"operation\":\"" + operation + "\"}").getBytes();
    }
}
