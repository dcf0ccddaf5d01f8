package net.jallarex.health.view.wheelview;

/**
 * Supplies a wheel's item count, the text for each index and the longest text length.
 */
public interface WheelAdapter {

	/**
	 * 获取Wheel items个数
	 * @return the count of wheel items
	 */
	int getItemsCount();
	
	/**
	 * 获取给定索引项的字符串表示
	 * @param index the item index 
	 * @return the wheel item text or null
	 */
	String getItem(int index);
	
	/**
	 * 获取所有Wheel items中最长字符串的最大长度
	 * @return the maximum length of wheel items texts
	 */
	int getMaximumLength();
}
