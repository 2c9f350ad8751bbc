/*
 * Confirm handler for a product dialog. With no logged-in user it opens ActivityLogIn; otherwise
 * it submits an order for the current product and then stores the dialog on the activity.
 */
package com.quavoro.deonline;

import android.content.Intent;

import com.example.alertdialogtest.SweetAlertDialog;
import com.quavoro.deonline.base.MApplication;

class ProductLoginDialogListener implements SweetAlertDialog.OnSweetClickListener {

	final ActivityProduct activity;

	ProductLoginDialogListener(ActivityProduct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		if (MApplication.getCurrentUser() == null) {
			Intent intent = new Intent(ActivityProduct.instance,
					ActivityLogIn.class);
			activity.startActivity(intent);
		} else {

			activity.submitOrder(activity.product);
			activity.dialog = sweetAlertDialog;
		}
	}

}
