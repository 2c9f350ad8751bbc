/*
 * Loading indicator that inflates its own layout into this RelativeLayout and keeps the
 * AnimotionView found in it; setDisplay shows or hides the whole view.
 */
package com.talriza.kit.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.talriza.kit.IdRes;
import com.talriza.kit.LayoutRes;
import com.talriza.kit.utils.media.AnimotionView;

/**
 * 
 * 自定义进度条
 */
public class MProgressBar extends RelativeLayout{

	private AnimotionView loadingView;
	
	public MProgressBar(Context context) {
		super(context);
		init(context);
	} 

	public MProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		
	}

	public MProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Every constructor ends here. The inflated layout must contain an AnimotionView with id
	 * pb_loading, or the cast fails.
	 */
	private void init(Context context){
		LayoutInflater.from(context).inflate(LayoutRes.baseui_mprogressbar, this);
		//循环动画
		loadingView = (AnimotionView) findViewById(IdRes.pb_loading);
	}
	
	
	/**
	 * Hiding uses GONE, so the bar also gives up its layout space.
	 */
	public void setDisplay(boolean display){
		if(display){
			MProgressBar.super.setVisibility(android.view.View.VISIBLE);
		}else{
			MProgressBar.super.setVisibility(android.view.View.GONE);
		}
	}
	 
	 
	 
	
}
