/*
 * Stops and releases a MediaPlayer when its playback completes, so each player is freed after one
 * play; it also holds the toast that created it.
 */
package com.talriza.kit.utils.ui;

import android.media.MediaPlayer;

class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {

    PlayerReleaseListener( SoundToast mSoundToast) {
        this.mSoundToast = mSoundToast;
    }

    final SoundToast mSoundToast;

    @Override
    public void onCompletion(MediaPlayer player) {
        player.stop();
        player.release();
    }

}
