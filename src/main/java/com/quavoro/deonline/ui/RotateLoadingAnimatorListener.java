/*
 * Animator listener for a RotateLoading view that reacts only when the animation ends, clearing
 * the view's isStart flag so the spinner counts as stopped.
 */
package com.quavoro.deonline.ui;

import android.animation.Animator;

class RotateLoadingAnimatorListener implements Animator.AnimatorListener {
 
    final RotateLoading loading;
 
    RotateLoadingAnimatorListener(RotateLoading loading) {
        this.loading = loading;
    }
 
    @Override
    public void onAnimationCancel(Animator animation) {
    }
 
    @Override
    public void onAnimationEnd(Animator animation) {
        loading.isStart = false;
    }
 
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
 
    @Override
    public void onAnimationStart(Animator animation) {
    }
}
