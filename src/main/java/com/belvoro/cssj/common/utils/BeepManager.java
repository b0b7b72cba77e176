/*
 * Gives scan feedback: playBeepSoundAndVibrate plays a short beep only in normal ringer mode, then
 * vibrates whenever a vibrator exists. The ToneGenerator is created on the first beep and reused
 * until close releases it; both methods are synchronized so a release cannot interleave with a
 * beep. Call close when the activity no longer needs the feedback.
 */
package com.belvoro.cssj.common.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.util.Log;

/**
 * @desc 扫码成功后的提示音和振动；静音或振动模式下不响
 */
public class BeepManager {

    private static final long VIBRATE_DURATION = 200L;
    private static final int BEEP_DURATION = 150;

    private final Activity activity;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        this.activity = activity;
        // 提示音走音乐音量
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public synchronized void playBeepSoundAndVibrate() {
        if (shouldBeep()) {
            try {
                // Stays null after a failed construction, so the next call tries to create it
                // again.
                if (toneGenerator == null) {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
                }
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION);
            } catch (RuntimeException e) {
                // 部分设备创建ToneGenerator会失败，只是不响
                Log.w("BeepManager", e);
            }
        }
        // Vibration sits outside the ringer check, so it also happens in silent and vibrate modes.
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            try {
                vibrator.vibrate(VIBRATE_DURATION);
            } catch (SecurityException e) {
                // 没有振动权限
                Log.w("BeepManager", e);
            }
        }
    }

    private boolean shouldBeep() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // With no AudioManager available the beep is allowed.
        return audioManager == null || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
