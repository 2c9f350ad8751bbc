/*
 * Lists entry and exit directions for ads, each pairing an entry side with the opposite exit side.
 */
package com.baidu.appx.ad;

/**
 * 进入和退出的方式。
 * 
 */
public enum AdPosition {
	ADPOS_FROM_UP(0), 			//从上进从下出
	ADPOS_FROM_DOWN(1), 		//从下进从上出
	ADPOS_FROM_LEFT(2), 		//从左进从右出
	ADPOS_FROM_RIGHT(3); 		//从右进从左出
	
	private int value = 0;
	
	AdPosition(int value) {
		this.value = value;
	}
}
