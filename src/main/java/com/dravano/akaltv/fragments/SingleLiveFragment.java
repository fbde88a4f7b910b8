/*
 * Plays the first channel of HomeDrawerMain.mLiveList in a VideoView, with pause and play buttons,
 * a volume slider, and a toggle between a portrait layout and a landscape full-screen one.
 * onCreateView stores the channel URL in shared preferences and starts BackgroundAsyncTask. That
 * task parses the URL on a worker thread and hands the Uri back through onProgressUpdate, where
 * the VideoView gets the URI and its prepared and error listeners. The spinner shows and the
 * buttons stay disabled until onPrepared runs. The fragment reads and writes many static views and
 * flags on HomeDrawerMain and CustomDrawerAdapter. onPause and onResume share the background flag,
 * which sends the app back through the splash screen after it has been in the background.
 */
package com.dravano.akaltv.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.dravano.akaltv.R;
import com.dravano.akaltv.adapter.CustomDrawerAdapter;
import com.dravano.akaltv.helper.SharedPreferenceVariable;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;
import com.dravano.akaltv.splash.SplashActivity;

public class SingleLiveFragment extends Fragment implements View.OnClickListener {
    /**
     * Public static, so the VideoView is reachable from other classes; init replaces it each time
     * the view is created.
     */
    public static VideoView vv;
    ImageView ivPause, ivPlay, ivFullScreen, ivSpeaker;
    TextView tvLive;
    FrameLayout frame;
    ProgressBar pb;
    /**
     * Holds only "0" or "1": onPause sets "1", and onResume resets it to "0" when it restarts
     * through the splash screen.
     */
    String background = "0";
    public static LinearLayout llFramesControls, llVideoView;
    private Uri mURI;
    private static final String CURRENT = "duration";
    SeekBar seekBar;
    private AudioManager mAudioManager;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.singlelive, container, false);
        getActivity().setTitle(getActivity().getResources().getString(R.string.Live));
        // The search icon lives on the host activity; this screen hides it, while VideosFragment
        // shows it again.
        HomeDrawerMain.ivSearch.setVisibility(View.GONE);

        // init must run before soundControl, because soundControl reads ivSpeaker and seekBar,
        // which init assigns.
        init(v);
        soundControl();

        // Starting state while the stream loads: the spinner is shown, and the live label and
        // controls row are hidden until onPrepared reverses this.
        pb.setVisibility(View.VISIBLE);
        tvLive.setVisibility(View.GONE);
        llFramesControls.setVisibility(View.GONE);

        // Non-null only when the fragment is recreated, for example after rotation; the "URL"
        // entry comes from onSaveInstanceState.
        if (savedInstanceState != null) {
            mURI = Uri.parse(savedInstanceState.getString("URL"));
            Log.e("rotate", String.valueOf(mURI));
        }

        // An empty mLiveList throws on get(0). The catch then hides the spinner and says there is
        // no data; the buttons stay disabled.
        try {
            // The URL is kept under "LIVE URL" so onSaveInstanceState can later copy it into the
            // bundle.
            SharedPreferenceVariable.savePreferences(getActivity(), "LIVE URL", HomeDrawerMain.mLiveList.get(0).getChannelUrl());
            String URI = HomeDrawerMain.mLiveList.get(0).getChannelUrl();

            // The task only parses the string; all VideoView work happens back on the main thread
            // in onProgressUpdate.
            new BackgroundAsyncTask().execute(URI);
        } catch (Exception e) {
            pb.setVisibility(View.GONE);
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.NoData), Toast.LENGTH_SHORT).show();
        }

        // These stay disabled until onPrepared enables them, so pause, play and full-screen cannot
        // act before a stream is prepared.
        ivFullScreen.setEnabled(false);
        ivPause.setEnabled(false);
        ivPlay.setEnabled(false);
        return v;
    }

    @SuppressLint("ResourceAsColor")
    private void setColorsBottom() {
        HomeDrawerMain.llHome.setVisibility(View.VISIBLE);
        HomeDrawerMain.ivHome.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvHome.setTextColor(getResources().getColor(R.color.white));

        HomeDrawerMain.ivLive.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvLive.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

        HomeDrawerMain.ivVideos.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvVideos.setTextColor(getActivity().getResources().getColor(R.color.white));

        HomeDrawerMain.ivCatchup.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvCatchup.setTextColor(getActivity().getResources().getColor(R.color.white));

        HomeDrawerMain.ivRadios.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvRadios.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    /**
     * Binds the views from the singlelive layout and gets the audio service that the volume slider
     * drives. It routes only the pause, play and full-screen buttons to onClick.
     */
    private void init(View v) {
        llVideoView = (LinearLayout) v.findViewById(R.id.llVideoView);
        vv = v.findViewById(R.id.livetv_Videoview);
        frame = v.findViewById(R.id.framecontrols);
        ivPause = v.findViewById(R.id.livepause);
        ivPlay = v.findViewById(R.id.liveplay);
        ivFullScreen = v.findViewById(R.id.livefullscreen);
        llFramesControls = v.findViewById(R.id.llframescontrols);
        pb = v.findViewById(R.id.progressbar);
        tvLive = (TextView) v.findViewById(R.id.tvLive);
        seekBar = (SeekBar) v.findViewById(R.id.volumeSpeaker);
        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        ivSpeaker = (ImageView) v.findViewById(R.id.volume);
        tvLive.setText(getActivity().getResources().getString(R.string.Live));
        ivPause.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);
        ivPlay.setOnClickListener(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the playback position in milliseconds under "duration", and the URL stored in
        // preferences under "URL".
        outState.putInt(CURRENT, vv.getCurrentPosition());
        outState.putString("URL", SharedPreferenceVariable.loadSavedPreferences(getActivity(), "LIVE URL"));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // The pause and play buttons swap visibility, so only one of them shows at a time.
        switch (v.getId()) {
            case R.id.livepause:
                ivPause.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE);
                vv.pause();
                break;

            case R.id.liveplay:
                ivPause.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                vv.start();
                break;

            case R.id.livefullscreen:

                // The full-screen button toggles by the current orientation. In portrait it hides
                // the host's bottom bar, toolbar and ad row, locks the drawer shut, stretches the
                // video and its container to fill the screen, and forces landscape. In any other
                // orientation it restores those views and forces portrait.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    HomeDrawerMain.llHome.setVisibility(View.GONE);
                    // FLAG_FULLSCREEN hides the status bar, so the video can use the whole screen
                    // height.
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    HomeDrawerMain.toolbar.setVisibility(View.GONE);
                    HomeDrawerMain.llAdmob.setVisibility(View.GONE);

                    HomeDrawerMain.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    vv.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    vv.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
                    llVideoView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    llVideoView.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {

                    vv.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    llVideoView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    // These steps undo the portrait branch: they unlock the drawer and show the
                    // toolbar, ad row and bottom bar again.
                    HomeDrawerMain.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    HomeDrawerMain.toolbar.setVisibility(View.VISIBLE);
                    HomeDrawerMain.llAdmob.setVisibility(View.VISIBLE);
                    HomeDrawerMain.llHome.setVisibility(View.VISIBLE);
                    // Clearing both window flags returns the window to its normal state, with the
                    // status bar shown.
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        hideSocialIcons();

        // Returning from the background restarts the app through the splash screen
        if (background.equals("1")) {
            background = "0";
            HomeDrawerMain.homeBannerArrayList.clear();
            Intent in = new Intent(
                    getActivity(), SplashActivity.class);
            getActivity().startActivity(in);
        }

        // Re-applies the Live highlight on every resume, pins portrait, and sets HomeDrawerMain.bk
        // to "1"; the back handler sets it to "0" when it leaves landscape.
        setColorsBottom();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        HomeDrawerMain.bk = "1";
        // The root view must be focusable and focused to receive the back key in the listener
        // below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                int orientation = getResources().getConfiguration().orientation;

                // Only the key-up of BACK is handled; key-down events and other keys return false
                // and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // Back first closes an open drawer. Otherwise, in landscape it restores the
                    // portrait layout the same way the full-screen toggle does and returns false.
                    // In portrait it only resets CustomDrawerAdapter's id and poss and consumes
                    // the key, so the fragment stays on screen.
                    if (HomeDrawerMain.drawer.isDrawerOpen(GravityCompat.START)) {
                        Log.e("start", "1");
                        HomeDrawerMain.drawer.closeDrawer(GravityCompat.START);
                        return true;
                    } else {
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            HomeDrawerMain.bk = "0";
                            vv.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                            llVideoView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                            HomeDrawerMain.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                            HomeDrawerMain.toolbar.setVisibility(View.VISIBLE);
                            HomeDrawerMain.llAdmob.setVisibility(View.VISIBLE);
                            HomeDrawerMain.llHome.setVisibility(View.VISIBLE);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else {
                            CustomDrawerAdapter.id = "1";
                            CustomDrawerAdapter.poss = 0;
                            Log.e("start", "2");
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses the static VideoView when the fragment is destroyed, so playback stops with it.
        vv.pause();
    }

    /**
     * Takes one URL string. doInBackground parses it and publishes the Uri, and onProgressUpdate,
     * which runs on the main thread, binds it to vv and sets its listeners.
     */
    public class BackgroundAsyncTask extends AsyncTask<String, Uri, Void> {
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the VideoView is visible and full
            // width before the URI arrives.
            vv.setVisibility(View.VISIBLE);
            vv.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        }

        @Override
        protected void onProgressUpdate(Uri... values) {
            try {
                // setVideoURI starts asynchronous preparation; the listeners set right after it
                // are read later, when preparation finishes on the main thread.
                vv.setVideoURI(values[0]);
                vv.requestFocus();
                vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Looping makes the player start again from the beginning if the stream
                        // reaches its end.
                        mp.setLooping(true);
                        vv.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                        vv.start();
                        // From here the spinner hides, the pause button shows, all three buttons
                        // become enabled, and the live label and controls row appear.
                        pb.setVisibility(View.GONE);
                        vv.setVisibility(View.VISIBLE);
                        ivPause.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.GONE);

                        ivFullScreen.setEnabled(true);
                        ivPause.setEnabled(true);
                        ivPlay.setEnabled(true);

                        tvLive.setVisibility(View.VISIBLE);
                        llFramesControls.setVisibility(View.VISIBLE);
                    }
                });
                vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        pb.setVisibility(View.GONE);
                        vv.setVisibility(View.VISIBLE);
                        vv.start();
                        pb.setVisibility(View.GONE);
                        tvLive.setVisibility(View.GONE);
                        llFramesControls.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.errorvideo), Toast.LENGTH_SHORT).show();
                        Log.e("Error", "error");

                        return true;
                    }
                });
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }


        @Override
        protected Void doInBackground(String... strings) {
            try {
                // Parsing is cheap; publishing the Uri moves the real work to onProgressUpdate on
                // the main thread, where the VideoView must be touched.
                publishProgress(Uri.parse(strings[0]));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Links the seek bar to the music stream volume. Each progress change sets STREAM_MUSIC to the
     * progress value, with no UI flags, and shows the speaker icon. Releasing the thumb at 0
     * switches to the mute icon. For example, dragging to 0 sets volume 0 and shows mute on
     * release, and the next move up shows the speaker again.
     */
    private void soundControl() {
        // Wiring is skipped if the layout has no volume icon.
        if (ivSpeaker != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
            {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if(seekBar.getProgress() == 0){
                        ivSpeaker.setImageResource(R.drawable.mute);
                        ivSpeaker.setSoundEffectsEnabled(false);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser)
                {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    ivSpeaker.setImageResource(R.drawable.speaker);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the fragment has gone to the background; the next onResume checks this flag.
        background = "1";
    }

    /**
     * Hides the host activity's four social icons; the Live and Videos screens both keep them
     * hidden.
     */
    private void hideSocialIcons() {
        HomeDrawerMain.ivfb.setVisibility(View.GONE);
        HomeDrawerMain.ivInsta.setVisibility(View.GONE);
        HomeDrawerMain.ivTwit.setVisibility(View.GONE);
        HomeDrawerMain.ivYoutube.setVisibility(View.GONE);
    }
}
