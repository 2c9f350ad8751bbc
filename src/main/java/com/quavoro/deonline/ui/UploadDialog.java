/*
 * Loading dialog that cannot be cancelled and shows a RotateLoading spinner. The constructor
 * blocks both back-press and outside-touch cancelling. onCreate inflates the layout and registers
 * a dismiss listener that stops the spinner.
 */
package com.quavoro.deonline.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.quavoro.deonline.R;

public class UploadDialog extends Dialog {
    public RotateLoading loading;
    Context context;

    public UploadDialog(Context context) {
        super(context, R.style.ImageloadingDialogStyle);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    private UploadDialog(Context context, int theme) {
        super(context, theme);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_loading);
        loading = (RotateLoading) findViewById(R.id.rotateloading);
        setOnDismissListener(new UploadDialogDismissListener(this));
    }

    public void startloading() {
        // Call this only after onCreate, since loading is null until then. The isStart check keeps
        // a running spinner from being restarted.
        if (!loading.isStart()) {
            loading.start();
        }

    }

}
