package net.jallarex.health.server.adapter;

/**
 * 消息列表适配器。MessageActivity 只声明了这个字段，会话列表由 EaseConversationListFragment 显示，没有地方创建它。
 */
public class MessageAdapter {
}
