/*
 * Serves wheel items straight from the array: the count is the array length, and an index out of
 * range gives null. The length passed in is returned unchanged as the maximum length; it is not
 * worked out from the items.
 */
package net.jallarex.health.widght.wheelview;

/**
 * Wheel items from an array, each shown by its toString.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    private final T[] items;
    private final int length;

    public ArrayWheelAdapter(T[] items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
