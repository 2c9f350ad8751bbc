/*
 * The constructor takes the row view but keeps nothing from it.
 */
package com.talriza.kit.utils.ui;

import android.view.View;

/**
 * Base of the list row holders; each subclass finds its views in the row it is given.
 */
public class BaseViewHolder {

	public BaseViewHolder(View convertView) {
	}
}
