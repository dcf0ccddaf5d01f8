package net.jallarex.health.easemob.domain;

/**
 * 医生机器人：聊天里显示的昵称和头像
 */
public class RobotUser extends User {
}
