/*
 * Long-press handler for product rows that returns false. The long press is therefore left
 * unconsumed, and normal item click handling continues.
 */
package com.quavoro.deonline;

import android.view.View;
import android.widget.AdapterView;

class MyProductLongClickListener  implements AdapterView.OnItemLongClickListener{
	final ActivityMyProduct activity;
	
	MyProductLongClickListener(ActivityMyProduct activityMyProduct) {
		this.activity = activityMyProduct;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		return false;
	}
	
}
