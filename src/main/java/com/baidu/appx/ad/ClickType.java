/*
 * Lists the actions taken when an ad is clicked, coded 0, 1 and 4.
 */
package com.baidu.appx.ad;

/**
 * 点击后的动作类型。
 */
public enum ClickType {
	ADCLICK_DOWNLOAD_APP(0),  	//下载应用
	ADCLICK_WEB_PAGE(1),	  	//访问跳转页面
	ADCLICK_OTHERS(4);			//其它行为
	
	private int value = 0;
	
	ClickType(int value) {
		this.value = value;
	}
}
