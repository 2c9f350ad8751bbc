/*
 * Builds Toasts with a custom layout holding a message and an animated frame icon, and can play a
 * raw sound when shown. The factory methods narrow down to makeToastWithSound, which inflates the
 * layout, starts the icon animation and positions the toast. The constructor prepares a
 * MediaPlayer only when sound is requested, show starts it, and PlayerReleaseListener releases it
 * after playback.
 */
package com.talriza.kit.utils.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talriza.kit.IdRes;
import com.talriza.kit.LayoutRes;
import com.talriza.kit.RawRes;
import com.talriza.kit.utils.media.AnimotionView;

/**
 * 自定义的声音Toast
 */
public class SoundToast extends Toast {

    /**
     * Exists only when playSound is true, and is released by PlayerReleaseListener once playback
     * completes.
     */
    private MediaPlayer player;
    private boolean playSound;

    /**
     * The MediaPlayer is created here only when playSound is true; show() then starts it.
     */
    public SoundToast(Context context, boolean playSound, int rawId) {
        super(context);
        init(context, playSound, rawId);
    }

    public static SoundToast makeToast(Context soundContext, CharSequence text, int layoutId,
                                       int av, int tMsg, int basicImageId, boolean play, int duration
    ) {
        // Uses the default worn sound whatever layout and icon are passed.
        return makeToastWithSound(soundContext, text, layoutId, av, tMsg, basicImageId, play, RawRes.mstrc_music_worn, duration);
    }

    public static SoundToast makeToastWithSound(Context soundContext, CharSequence text, int layoutId, int av, int tMsg, int basicImageId, boolean play, int rawId, int duration) {
        SoundToast toast = new SoundToast(soundContext, play, rawId);
        LayoutInflater inflate = (LayoutInflater) soundContext.getSystemService(soundContext.LAYOUT_INFLATER_SERVICE);
        DisplayMetrics metrics = soundContext.getResources().getDisplayMetrics();
        View v = inflate.inflate(layoutId, null);//加载布局文件
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(params);

        // layoutId must contain a TextView with id tMsg and an AnimotionView with id av, and
        // basicImageId must be an animation-list, or the casts throw.
        TextView tv = (TextView) v.findViewById(tMsg);
        AnimotionView animotionView = (AnimotionView) v.findViewById(av);
        // The frame animation starts while the view is being built, before the toast is shown.
        animotionView.setAnimationResource(basicImageId);
        animotionView.start();
        tv.setText(text);
        toast.setView(v);
        toast.setDuration(duration);
        // Pinned to the bottom, 85 dp up; for example, density 2.0 gives 170 px.
        toast.setGravity(Gravity.BOTTOM, 0, (int) (85 * metrics.density));
        return toast;
    }

    /**
     * Duration is fixed to LENGTH_LONG. makeWornToastWithDuration takes it as an argument instead.
     */
    public static SoundToast makeWornToast(Context context, CharSequence text, boolean play, int basicImageId) {
        return makeToast(context, text, LayoutRes.baseui_mtoast, IdRes.av_left,
                IdRes.tv_msg, basicImageId, play,
                android.widget.Toast.LENGTH_LONG);
    }

    public static SoundToast makeWornToastWithDuration(Context context, CharSequence text, boolean play, int basicImageId, int duration) {
        return makeToast(context, text, LayoutRes.baseui_mtoast, IdRes.av_left,
                IdRes.tv_msg, basicImageId, play,
                duration);
    }


    private void init(Context context, boolean playSound, int rawId) {
        this.playSound = playSound;
        // Without sound no player is created, and show skips playback by the same flag.
        if (!playSound) {
            return;
        }
        player = MediaPlayer.create(context, rawId);
        player.setOnCompletionListener(new PlayerReleaseListener(this));
    }

    @Override
    public void show() {
        // Toast.show only queues the toast, so the sound starts on this call and not when the
        // toast actually appears.
        super.show();
        if (playSound) {
            player.start();
        }
    }
}
