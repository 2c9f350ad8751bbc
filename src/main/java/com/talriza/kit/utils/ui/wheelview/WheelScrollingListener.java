package com.talriza.kit.utils.ui.wheelview;

/**
 * Interface for the scrolling of Wheel
 */
public interface WheelScrollingListener 
{
	/**
	 * Callback method to be invoked when scrolling started
	 * @param wheel the wheel view
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended
	 * @param wheel the wheel view
	 */
	void onScrollingFinished(WheelView wheel);
}
