package net.jallarex.health.widght.wheelview;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
    
    /**
     * 返回需要滚动列表的条目数
     * 
     * @return the items count
     */
    int getItemsCount();
    
    /**
     * 返回要滚动的内容区域
     * 
     * @param index
     *            the item index
     * @return the item or null
     */
    String getItem(int index);
    
    /**
     * 取得最大长度
     * 
     * @return the maximum length
     */
    int getMaximumLength();
}
