/*
 * Plays the video URL from the "VIDEOURL" extra full screen, with the platform MediaController for
 * play, pause and seek. Playback starts before the network check, which only shows a toast when
 * offline. Playback errors show a toast instead of the default dialog.
 */
package com.dravano.akaltv.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravano.akaltv.R;
import com.dravano.akaltv.helper.IsNetworkAvailable;

public class FullScreenEpisodesVideo extends AppCompatActivity {
    /**
     * Starts empty and is replaced by the intent extra in onCreate.
     */
    String httpLiveUrl = "";
    VideoView vdVideo;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreenvideo);
        initWidget();

        this.httpLiveUrl = getIntent().getStringExtra("VIDEOURL");
        Log.e("link", this.httpLiveUrl);
        playVideo();
        // Only warns the user. Playback has already been started and is not stopped.
        if (!IsNetworkAvailable.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.Internet), Toast.LENGTH_SHORT).show();
        }
        this.vdVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            // Returning true stops VideoView from showing its own error dialog; the toast takes
            // its place.
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.d("video", "setOnErrorListener ");
                Toast.makeText(FullScreenEpisodesVideo.this, getResources().getString(R.string.errorvideo), Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    private void initWidget() {
        this.vdVideo = (VideoView) findViewById(R.id.fullscreenvideo);
    }

    private void playVideo() {
        Uri uri = Uri.parse(this.httpLiveUrl);
        this.vdVideo.setVideoURI(uri);
        // The controller is anchored to the video view, so its overlay appears over the video.
        MediaController mc = new MediaController(this);
        mc.setAnchorView(this.vdVideo);
        this.vdVideo.setMediaController(mc);
        this.vdVideo.start();
    }
}
