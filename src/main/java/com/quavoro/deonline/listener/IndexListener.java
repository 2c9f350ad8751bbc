package com.quavoro.deonline.listener;

/**
 * Callback that receives the new index whenever it changes.
 */
public interface IndexListener {
	public void onIndexChanged(int index);
}
