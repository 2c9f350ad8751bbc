package com.quavoro.deonline;

import com.example.alertdialogtest.SweetAlertDialog;

class ProductDialogConfirmListener implements SweetAlertDialog.OnSweetClickListener {

	final ActivityProduct activity;

	ProductDialogConfirmListener(ActivityProduct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		// Dialog is stored first, so it is already set when showBookingResult(false) runs.
		activity.dialog = sweetAlertDialog;
		activity.showBookingResult(false);
	}

}
