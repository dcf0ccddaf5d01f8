package net.jallarex.health.order.entity;

/**
 * A shipping address row: receiver, phone and address.
 */
public class AddressBean {
    public String receiver;
    public String phone;
    public String address;
}
