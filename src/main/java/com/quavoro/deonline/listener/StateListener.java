package com.quavoro.deonline.listener;

/**
 * Callbacks for a component being shown, hidden or reset.
 */
public interface StateListener {
	public void onShow();
	public void onHide();
	public void onReset();
}
