/*
 * Shows a spinner dialog that the back key can cancel. onCreate inflates the layout, loads
 * loading_anim with a linear interpolator so it turns at constant speed, and starts it on the
 * image. It then registers a LoadingDismissListener, which clears that animation when the dialog
 * is dismissed.
 */
package com.quavoro.deonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;

import com.quavoro.deonline.R;

public class LoadingDialog extends Dialog {
    Context context;
    Animation animation;
    ImageButton loadingImage;

    public LoadingDialog(Context context) {
        super(context, R.style.DialoBlackStyle);
        // Touching outside the dialog does nothing, but the back key (setCancelable(true)) still
        // dismisses it and so fires the dismiss listener.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        this.context = context;
    }

    /**
     * Restarts the spinner. It needs onCreate to have run, which happens on the first show(),
     * because loadingImage and animation are null until then.
     */
    public void startLoading() {
        loadingImage.startAnimation(animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        animation = AnimationUtils.loadAnimation(context, R.anim.loading_anim); // 加载动画
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        loadingImage = (ImageButton) findViewById(R.id.img_load);
        loadingImage.startAnimation(animation); // 开始动画
        setOnDismissListener(new LoadingDismissListener(this));
    }
}
