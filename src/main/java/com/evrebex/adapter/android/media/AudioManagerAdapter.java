/*
 * Gets the system AudioManager once, at construction, and passes stream mute and volume queries
 * and changes straight through to it.
 */
package com.evrebex.adapter.android.media;

import android.content.Context;
import android.media.AudioManager;

public class AudioManagerAdapter {

    /**
     * Fetched from the context passed to the constructor; each method calls it without a null
     * check.
     */
    private AudioManager mAudioManager;

    public AudioManagerAdapter(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean isStreamMute(int streamType) {
        return mAudioManager.isStreamMute(streamType);
    }

    public void setStreamMute(int streamType, boolean state) {
        mAudioManager.setStreamMute(streamType, state);
    }

    public void setStreamVolume(int streamType, int index, int flags) {
        mAudioManager.setStreamVolume(streamType, index, flags);
    }

    public int getStreamVolume(int streamType) {
        return mAudioManager.getStreamVolume(streamType);
    }
}
