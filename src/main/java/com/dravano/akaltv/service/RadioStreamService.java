/*
 * onStartCommand builds and prepares one MediaPlayer. Playback starts from the prepared callback,
 * because prepareAsync returns before the stream is ready. onDestroy is the only place that stops
 * it, and clearing the field there lets the next start build a new player.
 */
package com.dravano.akaltv.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.dravano.akaltv.helper.SharedPreferenceVariable;

/**
 * Plays the radio station saved under "Radio Url" (RadiosFragment writes it before starting the
 * service); stops and releases the player when the service is destroyed.
 */
public class RadioStreamService extends Service {
    MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        // A started-only service: binding gives no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start while a player exists does nothing, so a changed Radio Url takes effect
        // only after the service is destroyed and started again.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            try {
                mediaPlayer.setDataSource(SharedPreferenceVariable.loadSavedPreferences(this, "Radio Url"));
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                Log.e("RadioStream", String.valueOf(e));
            }
        }
        // START_NOT_STICKY means that if the system kills the service, it is not recreated until
        // something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // release frees the player whether or not it was playing, and clearing the field
            // afterwards keeps a later start from reusing it.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
