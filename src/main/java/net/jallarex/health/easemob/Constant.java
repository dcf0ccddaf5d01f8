/*
 * String constants shared by the chat code: four list identifiers with the item_ prefix, an
 * account-removed key, and three message attribute names for robot message type and voice or video
 * call records.
 */
package net.jallarex.health.easemob;

public class Constant {
    /**
     * 新的朋友
     */
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    /**
     * 群聊
     */
    public static final String GROUP_USERNAME = "item_groups";
    /**
     * 聊天室
     */
    public static final String CHAT_ROOM = "item_chatroom";
    /**
     * 机器人
     */
    public static final String CHAT_ROBOT = "item_robots";

    public static final String ACCOUNT_REMOVED = "account_removed";

    /**
     * 扩展信息
     */
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    /**
     * message attribute 语音通话记录
     */
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    /**
     * message attribute 视频通话记录
     */
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";

}
