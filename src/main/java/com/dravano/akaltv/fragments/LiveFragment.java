/*
 * Runs the live TV screen. It plays a channel's stream URL in a VideoView and lists the channels
 * from the shared HomeDrawerMain.mLiveList in a horizontal RecyclerView. It also switches a
 * fullscreen landscape mode by hiding HomeDrawerMain's toolbar, ad row and bottom bar. Each
 * channel change goes through PlayLive, which updates the name, donation text and the "ChannelId"
 * and "LIVE URL" preferences, then runs BackgroundAsyncTask. That task's UI-thread callback sets
 * the VideoView source and enables the controls once the stream is prepared. onPause marks the
 * flag background as "1", and the next onResume uses it to reload the list from the server;
 * onCreateView also posts a device update when the network is up.
 */
package com.dravano.akaltv.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.dravano.akaltv.R;
import com.dravano.akaltv.adapter.AdapterLive;
import com.dravano.akaltv.adapter.CustomDrawerAdapter;
import com.dravano.akaltv.helper.IsNetworkAvailable;
import com.dravano.akaltv.helper.SharedPreferenceVariable;
import com.dravano.akaltv.model.LiveChannels;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;
import com.dravano.akaltv.paymentgateway.StripePaymentActivity;
import com.dravano.akaltv.service.RadioStreamService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveFragment extends Fragment implements View.OnClickListener {
    RecyclerView rv;
    AdapterLive adap;
    LinearLayoutManager linearLayoutManager;
    /**
     * Public static and reassigned by init on every onCreateView, so the lifecycle methods, the
     * click handler and BackgroundAsyncTask all act on the VideoView of the most recently built
     * view.
     */
    public static VideoView vv;
    /**
     * Holds the channel URL restored from the saved state; it stays null on a fresh start, so the
     * restore loop in onCreateView then matches no channel.
     */
    private Uri mURI;
    /**
     * Bundle key under which onSaveInstanceState stores the current playback position.
     */
    private static final String CURRENT = "duration";
    TextView tvChanelName,tvId;
    /**
     * Fullscreen, play and pause start disabled and are enabled only by the prepared callback in
     * BackgroundAsyncTask.
     */
    public static ImageView ivFullScreen,ivPlay,ivPause,ivSpeaker;
    SeekBar seekBar;
    public static FrameLayout fraVideoLayout;
    private AudioManager mAudioManager;
    public static LinearLayout llLive;
    //Control for Donate channel
    LinearLayout llDonate;
    //Control to change for language
    public static TextView tvDonateRemark;
    public static TextView tvLives;
    public static TextView tvHeadingLive;
    public static Button btnDonate;
    //Control for change layout
    public static LinearLayout frame_linear_container,llText;
    //Control for scroll
    public static NestedScrollView scrollView;
    /**
     * Set to "1" by onPause and checked, then reset, by onResume to trigger refresh; onCreateView
     * resets it so the first onResume after building a view does not reload the list.
     */
    public static String background ="0";
    /**
     * Written as "1" by onPause and as "0" when leaving fullscreen.
     */
    String s = "0";
    /**
     * Loaded from the asset only when the saved language is not "en".
     */
    Typeface punjabi;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything below finds its views in this inflated layout, so init must run before any
        // other setup step.
        View v = inflater.inflate(R.layout.livesss, container, false);
        HomeDrawerMain.ivSearch.setVisibility(View.GONE);
        //Set title of Toolbar
        getActivity().setTitle(getActivity().getResources().getString(R.string.Live));
        // Without this reset, a value of "1" left by an earlier onPause would make the coming
        // onResume call refresh on a freshly built screen.
        background ="0";
        //Inflate all control
        init(v);
        //Sound control OnSeekbar change
        soundControl();
        setLanguage();
        // The saved URL comes from the "LIVE URL" preference, which onSaveInstanceState writes,
        // not from the VideoView itself. The channel it names is played again below.
        if (savedInstanceState != null) {
            mURI = Uri.parse(savedInstanceState.getString("URL"));
            Log.e("rotate",String.valueOf(mURI));
        }
        // The first channel is played by default. If the list is empty, get(0) throws, the catch
        // swallows it, and the name and donation box keep their layout defaults; init has already
        // reopened HomeDrawerMain in that case.
        try{
            SharedPreferenceVariable.savePreferences(getActivity(),"LIVE URL",HomeDrawerMain.mLiveList.get(0).getChannelUrl());
            String url = HomeDrawerMain.mLiveList.get(0).getChannelUrl();
            new BackgroundAsyncTask().execute(url);
            Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.videowait),Toast.LENGTH_SHORT).show();
            tvChanelName.setText(HomeDrawerMain.mLiveList.get(0).getChannelName());
            SharedPreferenceVariable.savePreferences(getActivity(),"ChannelId",HomeDrawerMain.mLiveList.get(0).getChannelDonationId());

            // Only the exact string "0" hides the donate box; any other value, including an empty
            // string, shows it.
            if (HomeDrawerMain.mLiveList.get(0).getChannelDonation().equals("0")){
                llDonate.setVisibility(View.GONE);
            }else{
                llDonate.setVisibility(View.VISIBLE);
            }

        }catch(Exception e)
        {
        }
        // After a rotation, mURI holds the URL that was playing before, read from the bundle
        // before the preference was overwritten above. A matching channel is played again through
        // PlayLive, which replaces the default first channel just started. For example, if channel
        // 3 was showing, its URL matches and channel 3 plays again.
        for (LiveChannels channel : HomeDrawerMain.mLiveList) {
            if (mURI != null && mURI.toString().equals(channel.getChannelUrl())) {
                PlayLive(channel);
            }
        }

        // These stay disabled until the stream is prepared; the prepared callback arrives later
        // than this code, so this does not undo it.
        ivFullScreen.setEnabled(false);
        ivPause.setEnabled(false);
        ivPlay.setEnabled(false);

        // The adapter gets the same shared list object that refresh later clears and refills
        // before calling notifyDataSetChanged on adap.
        if (!HomeDrawerMain.mLiveList.isEmpty()){
            //Pass live channel list to Recyclerview
            adap = new AdapterLive(getActivity(), HomeDrawerMain.mLiveList ,this);
            linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rv.setLayoutManager(linearLayoutManager);
            rv.setAdapter(adap);
            adap.notifyDataSetChanged();

        }else{
            Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.NoData),Toast.LENGTH_SHORT).show();
        }

        //set Colors to Bottom Navigatin Bar
        setColorsBottom();
        // The device update is posted only when a network is available; otherwise only a toast is
        // shown.
        if (IsNetworkAvailable.isNetworkAvailable(getActivity())) {

            updateDevice();
        }else{
            Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.Internet),Toast.LENGTH_SHORT).show();

        }
        return v;
    }

    /**
     * With "en" the English label is made bold; any other saved value loads punjabi.ttf from
     * assets and applies it to the heading.
     */
    private void setLanguage() {

        if (SharedPreferenceVariable.loadSavedPreferences(getActivity(),"Language").equals("en")){
            tvLives.setTypeface(null, Typeface.BOLD);

        }else {
            punjabi = Typeface.createFromAsset(getActivity().getAssets(), "punjabi.ttf");
            tvHeadingLive.setTypeface(punjabi);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Reads vv, so it relies on init having set the static VideoView. The URL comes from the
        // preference written by PlayLive or by onCreateView for the default channel.
        savedInstanceState.putInt(CURRENT, vv.getCurrentPosition());
        savedInstanceState.putString("URL",SharedPreferenceVariable.loadSavedPreferences(getActivity(),"LIVE URL"));
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Binds every view field and fills the default channel details from the first list entry, then
     * attaches this fragment as the click listener.
     */
    private void init(View v) {
        //Initialize all control
        vv=  v.findViewById(R.id.livetv_Videoview);
        rv = (RecyclerView) v.findViewById(R.id.rvChannellist);
        llText = (LinearLayout)v.findViewById(R.id.lltext);
        llLive = (LinearLayout) v.findViewById(R.id.llLive);
        scrollView = (NestedScrollView)v.findViewById(R.id.nestedscrollview);
        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        tvChanelName = (TextView)v.findViewById(R.id.tvTextChannelName);
        ivFullScreen =(ImageView)v.findViewById(R.id.livefullscreen);
        ivPlay =(ImageView)v.findViewById(R.id.liveplay);
        ivPause =(ImageView)v.findViewById(R.id.livepause);
        ivSpeaker = (ImageView)v.findViewById(R.id.volume);
        seekBar = (SeekBar)v.findViewById(R.id.volumeSpeaker);
        fraVideoLayout = (FrameLayout)v.findViewById(R.id.framecontrols);
        llDonate  = (LinearLayout) v.findViewById(R.id.llDonate);
        frame_linear_container = (LinearLayout)v.findViewById(R.id.frame_linear_container);
        tvLives  = (TextView) v.findViewById(R.id.textLiveTv);
        tvHeadingLive = (TextView)v.findViewById(R.id.textLive);
        tvDonateRemark = (TextView)v.findViewById(R.id.tvDonateRemark);
        btnDonate = (Button) v.findViewById(R.id.donate_now_btn);
        tvId = (TextView)v.findViewById(R.id.tvid);

        //If the live channel list is empty then reopen HomeDrawerMain
        if (HomeDrawerMain.mLiveList.isEmpty()){
            // With no channels the banner list is cleared and HomeDrawerMain restarted. The early
            // return means that the default texts and the click listeners for fullscreen, play,
            // pause and donate are never set on this view.
            HomeDrawerMain.homeBannerArrayList.clear();
            Intent intentHome = new Intent(getActivity(),HomeDrawerMain.class);
            startActivity(intentHome);
            return;
        }
        // The id, the donation id preference and the remarks default to the first channel until
        // PlayLive picks another.
        tvId.setText(HomeDrawerMain.mLiveList.get(0).getChannelId());
        SharedPreferenceVariable.savePreferences(getActivity(),"ChannelId",HomeDrawerMain.mLiveList.get(0).getChannelDonationId());
        tvDonateRemark.setText(HomeDrawerMain.mLiveList.get(0).getChannelDonationRemarks());

        tvLives.setText(getActivity().getResources().getString(R.string.LiveTv));
        tvHeadingLive.setText(getActivity().getResources().getString(R.string.Live));
        btnDonate.setText(getActivity().getResources().getString(R.string.DonateNow));

        ivFullScreen.setEnabled(false);

        ivFullScreen.setOnClickListener(this);
        ivPause.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        btnDonate.setOnClickListener(this);

    }

    /**
     * Switches playback to the given channel. The VideoView is hidden and fullscreen disabled
     * until BackgroundAsyncTask shows it again and the stream prepares. "LIVE URL" is saved so
     * that onSaveInstanceState can restore this channel after a configuration change.
     */
    public void PlayLive(LiveChannels liveChannel){

        vv.setVisibility(View.GONE);
        ivFullScreen.setEnabled(false);
        String url = liveChannel.getChannelUrl();
        tvChanelName.setText(liveChannel.getChannelName());
        tvDonateRemark.setText(liveChannel.getChannelDonationRemarks());
        tvId.setText(liveChannel.getChannelId());
        SharedPreferenceVariable.savePreferences(getActivity(),"ChannelId",liveChannel.getChannelDonationId());

        // Same rule as in onCreateView: only the string "0" hides the donate box.
        if (liveChannel.getChannelDonation().equals("0")){
            llDonate.setVisibility(View.GONE);
        }else{
            llDonate.setVisibility(View.VISIBLE);
        }
        SharedPreferenceVariable.savePreferences(getActivity(),"LIVE URL",liveChannel.getChannelUrl());

        new BackgroundAsyncTask().execute(url);
    }


    /**
     * Marks Live as the active bottom tab in colorPrimary, paints the other four tabs white and
     * makes the bottom bar visible.
     */
    private void setColorsBottom(){
        HomeDrawerMain.llHome.setVisibility(View.VISIBLE);
        HomeDrawerMain.ivHome.setColorFilter(ContextCompat.getColor(getActivity(),R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvHome. setTextColor(getResources().getColor(R.color.white));

        HomeDrawerMain.ivLive.setColorFilter(ContextCompat.getColor(getActivity(),R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvLive. setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

        HomeDrawerMain.ivVideos.setColorFilter(ContextCompat.getColor(getActivity(),R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvVideos. setTextColor(getActivity().getResources().getColor(R.color.white));

        HomeDrawerMain.ivCatchup.setColorFilter(ContextCompat.getColor(getActivity(),R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvCatchup. setTextColor(getActivity().getResources().getColor(R.color.white));

        HomeDrawerMain.ivRadios. setColorFilter(ContextCompat.getColor(getActivity(),R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvRadios. setTextColor(getActivity().getResources().getColor(R.color.white));
    }


    @Override
    public void onClick(View v) {
        // The fullscreen branch decides by the current orientation. In portrait it enters
        // fullscreen; in any other orientation it restores the normal layout.
        switch (v.getId()){
            case R.id.livefullscreen:
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Entering fullscreen sets bk to "1", hides the toolbar, ad row, bottom bar
                    // and the fragment's own panels, and locks the drawer closed. It then
                    // stretches the video and its container to MATCH_PARENT and forces landscape.
                    HomeDrawerMain.bk = "1";
                    HomeDrawerMain.llHome.setVisibility(View.GONE);
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    HomeDrawerMain.toolbar.setVisibility(View.GONE);
                    HomeDrawerMain.llAdmob.setVisibility(View.GONE);
                    llText.setVisibility(View.GONE);
                    llLive.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);

                    HomeDrawerMain.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    vv.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    frame_linear_container.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    frame_linear_container.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                } else {

                        s="0";
                    // Leaving fullscreen puts the container height back to WRAP_CONTENT, unlocks
                    // the drawer, shows the hidden views again, clears both window flags and
                    // forces portrait; the container width stays MATCH_PARENT.
                    HomeDrawerMain.bk = "0";
                    vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    vv.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    frame_linear_container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    HomeDrawerMain.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    HomeDrawerMain.toolbar.setVisibility(View.VISIBLE);
                    HomeDrawerMain.llAdmob.setVisibility(View.VISIBLE);
                    HomeDrawerMain.llHome.setVisibility(View.VISIBLE);
                    llText.setVisibility(View.VISIBLE);
                    llLive.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                break;
            case R.id.livepause:
                // The icon swap is the paused marker: onResume checks whether ivPlay is visible to
                // decide whether to restart the video.
                ivPause.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE);
                vv.pause();
                break;
            case R.id.liveplay:
                ivPause.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                vv.start();
                break;
            case R.id.donate_now_btn:
                // The donation screen gets the remark text shown for the current channel under the
                // key "ChannelName".
                background = "0";
                Intent intentDonate = new Intent(getActivity(), StripePaymentActivity.class);
                intentDonate.putExtra("ChannelName",tvDonateRemark.getText().toString());
                startActivity(intentDonate);
                break;

        }

    }

    /**
     * Each resume hides the social icons and shows the ad only when "MainAdmob" is non-empty. It
     * resumes playback unless paused, reloads the list after a pause, recolours the tabs, requests
     * portrait and installs the back-key handler.
     */
    @Override
    public void onResume() {
        super.onResume();

        hideSocialIcons();
        if (!SharedPreferenceVariable.loadSavedPreferences(getActivity(),"MainAdmob").isEmpty()){
            setAdmob();
        }
        // A stream the user paused stays paused.
        if (ivPlay.getVisibility() != View.VISIBLE) {
            vv.start();
        }
        // onPause always writes "1", so any resume that follows a pause without a new onCreateView
        // reloads the channels and clears the home banners.
        if (background.equals("1")){
            //Reload live channels after returning from background
            background = "0";
            HomeDrawerMain.homeBannerArrayList.clear();
            refresh();


        }

        setColorsBottom();
        // Portrait is requested on every resume whatever the fullscreen state, and bk is set to
        // "1" here as well.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        HomeDrawerMain.bk = "1";

        //Navigating BackButton
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Only key-up is handled, so one press acts once; returning true consumes the back
                // key, while other keys return false and pass on.
                if( event.getAction() == KeyEvent.ACTION_UP )
                {
                    if( keyCode == KeyEvent.KEYCODE_BACK )
                    {
                        // An open drawer is closed first. Otherwise the drawer selection is reset
                        // to its first entry, RadioStreamService is stopped and HomeDrawerMain is
                        // started again.
                        if (HomeDrawerMain.drawer.isDrawerOpen(GravityCompat.START)){
                            Log.e("start", "1");
                            HomeDrawerMain.drawer.closeDrawer(GravityCompat.START);
                        }else{
                            CustomDrawerAdapter.id = "1";
                            CustomDrawerAdapter.poss = 0;
                            Log.e("start", "2");
                            getActivity().stopService(new Intent(getActivity(), RadioStreamService.class));
                            getActivity().startActivity(new Intent(getActivity(), HomeDrawerMain.class));
                        }
                        return true;
                    }

                }
                return false;
            }
        } );


    }

    private void setAdmob() {
        // Each call builds a new ad view and puts it in the shared container in place of the old.
        HomeDrawerMain.mAdView = new PublisherAdView(getActivity());

        // set the ad size
        HomeDrawerMain.mAdView.setAdSizes(AdSize.BANNER);

        // set the ad unit ID
        HomeDrawerMain.mAdView.setAdUnitId("YOUR_AD_UNIT_ID");
        // Removing the old views first keeps one banner in the shared container across repeated
        // resumes.
        HomeDrawerMain.adViewContainer.removeAllViews();
        HomeDrawerMain.adViewContainer.addView(HomeDrawerMain.mAdView);

        // Initiate a generic request to load it with an ad
        PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
        HomeDrawerMain.mAdView.loadAd(publisherAdRequest);

        // The shared ad row is shown only once a banner loads and hidden on failure, with the
        // error code logged; the other callbacks do nothing.
        HomeDrawerMain.mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                HomeDrawerMain.llAdmob.setVisibility(View.VISIBLE);
                Log.e("Load","Loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                /* handle error */
                Log.e("Homefailed",String.valueOf(errorCode));
                HomeDrawerMain.llAdmob.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
    }

    /**
     * Hides four social icons and shows the main YouTube icon, which onDestroyView hides again.
     */
    private void hideSocialIcons() {
        HomeDrawerMain.ivfb.setVisibility(View.GONE);
        HomeDrawerMain.ivInsta.setVisibility(View.GONE);
        HomeDrawerMain.ivTwit.setVisibility(View.GONE);
        HomeDrawerMain.ivYoutube.setVisibility(View.GONE);
        HomeDrawerMain.ivMainYoutube.setVisibility(View.VISIBLE);

    }

    /**
     * The seek bar's progress is passed directly as the STREAM_MUSIC volume index with no flags,
     * so no system volume UI appears; for example progress 7 sets index 7.
     */
    private void soundControl() {
        // VOLUME Change
        if (ivSpeaker != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    // Any change restores the speaker icon; the mute icon is set only when
                    // tracking stops with progress exactly 0.
                    ivSpeaker.setImageResource(R.drawable.speaker);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (seekBar.getProgress() == 0) {
                        ivSpeaker.setImageResource(R.drawable.mute);
                        ivSpeaker.setSoundEffectsEnabled(false);
                    }
                }

            });
        }
    }



    /**
     * Does no real background work: doInBackground only parses the URL and hands the Uri to
     * onProgressUpdate, which runs on the UI thread where the VideoView may be touched.
     */
    public class BackgroundAsyncTask extends AsyncTask<String, Uri, Void> {

        @Override
        protected void onPreExecute() {
            // Makes the VideoView visible again after PlayLive hid it, before the new source is
            // set.
            vv.setVisibility(View.VISIBLE);
            vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        @Override
        protected Void doInBackground(String... param) {
            try{
                // A missing or null parameter throws here; the catch prints it, no progress is
                // published, and the VideoView keeps its old source.
                publishProgress(Uri.parse(param[0]));
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Uri... value) {
            try {
                vv.setVideoURI(value[0]);
                vv.requestFocus();
                // Each run sets fresh prepared and error listeners, replacing those of the
                // previous channel.
                vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Once prepared, the stream loops, starts, and shows the pause icon. All
                        // three controls are enabled only at this point.
                        mp.setLooping(true);
                        vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        vv.start();
                        vv.setVisibility(View.VISIBLE);
                        ivPause.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.GONE);
                        ivFullScreen.setEnabled(true);
                        ivPause.setEnabled(true);
                        ivPlay.setEnabled(true);
                    }
                });
                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own. The controls are disabled, the play icon shown and a toast displayed.
                vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        vv.setVisibility(View.VISIBLE);
                        vv.start();
                        ivFullScreen.setEnabled(false);
                        ivPause.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.VISIBLE);
                        ivFullScreen.setEnabled(false);
                        ivPause.setEnabled(false);
                        ivPlay.setEnabled(false);
                        Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.errorvideo),Toast.LENGTH_SHORT).show();
                        Log.e("Error","error");

                        return true;
                    }
                });

            } catch(IllegalArgumentException e) {
                e.printStackTrace();

            } catch(IllegalStateException e) {
                e.printStackTrace();

            }catch (SecurityException e) {
                e.printStackTrace();

            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and marking background as "1" is what makes the next onResume restart the
        // video and reload the list.
        vv.pause();
        Log.e("OnPause","OnPause");
        s ="1";
        background ="1";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses the shared static VideoView again when the fragment is destroyed.
        vv.pause();
    }
    /**
     * Reloads the channel list from the server and redraws the adapter in place. The shared list
     * is cleared before parsing. If "response" or "livetv_channels" is missing, the null access is
     * caught, and the adapter is told of the list as it stands.
     */
    private void refresh() {

        // A new request queue is created on each call.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        String url = "https://cdn.streaming.example/multichannel/api/getAkaalLiveTv";

        StringRequest refreshRequest = new StringRequest(Request.Method.POST,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (response != null) {
                            Log.e("responseLive", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject jsonObjChild = jsonObject.optJSONObject("response");
                                        HomeDrawerMain.mLiveList.clear();

                                        // Each channel is built from nine optString fields. A
                                        // missing field becomes an empty string, so a channel
                                        // without "channel_donation" later shows the donate box,
                                        // since only "0" hides it.
                                        JSONArray jsonArrayLiveTv = jsonObjChild.optJSONArray("livetv_channels");
                                        for (int i = 0; i < jsonArrayLiveTv.length(); i++) {
                                            JSONObject jsonLiveObject = jsonArrayLiveTv.getJSONObject(i);
                                            String channelId = jsonLiveObject.optString("channel_id");
                                            String channelName = jsonLiveObject.optString("channel_name");
                                            String channelPhoto = jsonLiveObject.optString("channel_photo");
                                            String channelUrl = jsonLiveObject.optString("channel_url");
                                            String channelRating = jsonLiveObject.optString("channel_rating");
                                            String channelDesc = jsonLiveObject.optString("channel_desc");
                                            String channelDonationId = jsonLiveObject.optString("channel_donation_id");
                                            String channelDonation = jsonLiveObject.optString("channel_donation");
                                            String channelDonationRemarks = jsonLiveObject.optString("channel_donation_remarks");

                                            LiveChannels liveChannels = new LiveChannels(channelId, channelName, channelPhoto,
                                                    channelUrl, channelRating, channelDesc,channelDonationId,channelDonation,channelDonationRemarks);
                                            HomeDrawerMain.mLiveList.add(liveChannels);


                                        }

                                // Only the list is redrawn; the stream that is playing keeps its
                                // old URL, since no channel is replayed here.
                                adap.notifyDataSetChanged();

                            } catch (Exception e) {
                                e.printStackTrace();
                                adap.notifyDataSetChanged();
                            }
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the list is left as it was and only the error is logged.
                Log.e("error", String.valueOf(error));

            }

        }) {

            @Override
            public Map<String, String> getParams() {

                // The reload sends no form parameters; the server identifies the caller only by
                // the headers below.
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

            /** Passing some request headers **/
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<String, String>();


                // Identifies the vendor and the saved device, with device type "A".
                headers.put("vendorKey", "YOUR_VENDOR_KEY");
                headers.put("deviceId", SharedPreferenceVariable.loadSavedPreferences(getActivity(),"deviceId"));
                headers.put("deviceType", "A");
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;

            }
        };
        queue.add(refreshRequest);

    }


    /**
     * Posts the saved device token with deviceMode "2" and the device headers. The reply's
     * "message" is read and not used, and failures are only logged.
     */
    private void updateDevice() {

        RequestQueue queue = Volley.newRequestQueue(getActivity());
        String url = "https://cdn.streaming.example/multichannel/api/updateDevice";

        StringRequest updateRequest = new StringRequest(Request.Method.POST,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (response != null) {
                            Log.e("response", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject jsonObjChild = jsonObject.optJSONObject("response");
                                jsonObjChild.optString("message");


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", String.valueOf(error));

            }

        }) {

            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("deviceMode", "2");
                params.put("deviceToken", SharedPreferenceVariable.loadSavedPreferences(getActivity(),"DeviceToken"));
                // Content-Type is added here as a form field, not as a header.
                params.put("Content-Type", "application/x-www-form-urlencoded");
                Log.e("DeviceMode","2");
                Log.e("deviceId",SharedPreferenceVariable.loadSavedPreferences(getActivity(),"deviceId"));
                Log.e("deviceType", "A");
                Log.e("deviceToken", SharedPreferenceVariable.loadSavedPreferences(getActivity(),"DeviceToken"));
                Log.e("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
            /** Passing some request headers **/
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<String, String>();

                // Any exception while building the headers is swallowed, and the map built so far
                // is returned.
                try{

                    headers.put("deviceId", SharedPreferenceVariable.loadSavedPreferences(getActivity(),"deviceId"));
                    headers.put("deviceType", "A");
                    headers.put("vendorKey", "YOUR_VENDOR_KEY");

                }catch (Exception e){

                }

                return headers;

            }
        };
        // The request runs on the new queue, and its result is only logged.
        queue.add(updateRequest);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the main YouTube icon that hideSocialIcons showed, so it does not stay visible on
        // other screens.
        HomeDrawerMain.ivMainYoutube.setVisibility(View.GONE);
    }
}
