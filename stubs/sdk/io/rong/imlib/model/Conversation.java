/*
 * Stand-in for the RongCloud IMKit/IMLib chat SDK (not served by Maven Central; it needs its native
 * library, an app key and the cloud). RongIM keeps the conversations in memory, so a sent message
 * shows in the open conversation. Called members only.
 */
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE("private"), GROUP("group");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
