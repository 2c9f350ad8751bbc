/*
 * Lists ad layout types with integer codes 1, 2, 3 and 5.
 */
package com.baidu.appx.ad;

/**
 * 广告类型。
 */
public enum AdType {
	ADTYPE_DIALOG(1),  	//中间对话框
	ADTYPE_HOR(2),   	//水平
	ADTYPE_FULL(3),   	//全屏
	ADTYPE_OTHER(5);	//其它
	
	private int value = 0;
	
	AdType(int value) {
		this.value = value;
	}
	
}
