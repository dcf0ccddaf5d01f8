package net.jallarex.health.entity;

/**
 * 订单支付信息
 */
public class PayInfo {
}
