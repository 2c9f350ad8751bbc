package com.talriza.kit.utils.ui.wheelview;

/**
 * Wheel adapter
 * <p>
 * 该接口主要用于与wheelView
 * </p>
 * 
 */
public interface WheelAdapter {

    /**
     * 获取item总量
     * 
     * @return the items count
     */
    int getItemsCount();

    /**
     * get a item by position
     * 
     * @param index
     *            the item position from start 0 to getItemsCount() - 1
     * @return the item text
     */
    String getItem(int index);

    /**
     * 返回最大的字符长度
     * 
     * @return the maximum length
     */
    int getMaximumLength();
}
