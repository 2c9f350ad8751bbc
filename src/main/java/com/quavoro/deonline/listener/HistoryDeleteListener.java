/*
 * position is the index of the deleted row in the history list.
 */
package com.quavoro.deonline.listener;

/**
 * Told which search history row the user deleted.
 */
public interface HistoryDeleteListener {
	public void onDelete(int position);
}
