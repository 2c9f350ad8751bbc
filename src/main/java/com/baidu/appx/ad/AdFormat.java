/*
 * Lists ad display formats (image, image with text, text only, HTML), coded 1 to 4.
 */
package com.baidu.appx.ad;

/**
 * 广告显示类型。
 */
public enum AdFormat {
	ADFORM_IMAGE(1),  		//单图
	ADFORM_IMAGE_TEXT(2),   //图文
	ADFORM_TEXT(3),			//纯文字
	ADFORM_HTML(4);   		//HTML格式广告
	
	private int value = 0;
	
	AdFormat(int value) {
		this.value = value;
	}
}
