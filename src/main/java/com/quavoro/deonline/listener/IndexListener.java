package com.quavoro.deonline.listener;

/**
 * Told the index of the item whose delete the user tapped.
 */
public interface IndexListener {
	public void onDelete(int index);
}
