/*
 * Plain holder for the name, description and price that AilPay copies into the subject, body and
 * total_fee fields of an Alipay order.
 */
package net.jallarex.health.pay;

/**
 * 支付宝订单信息：商品名称、描述、价格（元）
 */
public class PayInfo {
    private String name;
    private String desc;
    private double price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
