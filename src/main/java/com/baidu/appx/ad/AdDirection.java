/*
 * Lists the fly-in and fly-out directions for ad animation, each with an integer code.
 */
package com.baidu.appx.ad;

/**
 * 动画方式。
 * 
 */
public enum AdDirection {
	ADDIR_RANDOM(0), 			//随机方式
	ADDIR_FROM_UP(1), 			//从上飞入飞出
	ADDIR_FROM_DOWN(2), 		//从下飞入飞出
	ADDIR_FROM_LEFT(3), 		//从左飞入飞出
	ADDIR_FROM_RIGHT(4); 		//从右飞入飞出
	
	private int value = 0;
	
	AdDirection(int value) {
		this.value = value;
	}
}
