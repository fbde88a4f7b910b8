/*
 * Shows one catch-up episode: its video plays in a VideoView with custom play/pause, seek and
 * volume controls, and the other episodes appear in a horizontal list below it. onCreate wires the
 * views and hides the content behind a spinner. It then reads the ids from the intent extras, and
 * getData POSTs them. The response fills the text fields, starts BackgroundAsyncTask on the
 * episode URL and builds the list. PlayFiles switches to another episode through the same task.
 * The fullscreen button and the back press move between a landscape layout without the info
 * container or action bar and the portrait layout, and leaving through home or back sets
 * CatchupFragment.background to "0".
 */
package com.dravano.akaltv.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dravano.akaltv.R;
import com.dravano.akaltv.adapter.AdapterCathupDetails;
import com.dravano.akaltv.fragments.CatchupFragment;
import com.dravano.akaltv.helper.SharedPreferenceVariable;
import com.dravano.akaltv.model.CatchupDetailsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CatchupDetails extends AppCompatActivity implements View.OnClickListener {
    ImageView ivFullscreen, ivPlay, ivPause, ivSpeaker;
    VideoView vv;
    SeekBar seekProgress, seekVolume;
    LinearLayout framescontrols, VideoContainer,container,otherContainer;
    FrameLayout framcontrols;
    /**
     * Filled from intent extras in getBundleData. CatchupId and channelId become the POST body in
     * getData, and all three stay null when the intent carries no extras.
     */
    String CatchupName,CatchupId,channelId;
    TextView tvCathupNo, tvTime, tvCathuhpName,tvOtherCathcup,tvHeadingOther;
    private AudioManager mAudioManager;
    ProgressBar pb;
    RecyclerView rv;
    AdapterCathupDetails adap;
    LinearLayoutManager linearLayoutManager;
    Typeface punjabi;
    /**
     * Holds only the other episodes of the latest response, because onResponse clears it before
     * refilling it and then hands it to a fresh adapter.
     */
    ArrayList<CatchupDetailsModel> mOtherList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cathcupdetails);
        init();
        setFonts();
        // Until a response parses, only the spinner shows. The containers are revealed at the end
        // of onResponse, and the playback controls when the video is prepared.
        pb.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        VideoContainer.setVisibility(View.GONE);
        framescontrols.setVisibility(View.GONE);
        // The listener goes on before setSoundControlFunction sets max and progress. When that
        // setProgress changes the bar, the listener fires and writes the current volume back
        // unchanged.
        soundControl();
        setSoundControlFunction();

        // The ids must be read before the request is queued, since its getParams puts CatchupId
        // and channelId in the body.
        getBundleData();
        getData();
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    private void setFonts() {
        // The saved language "en" keeps the system font and only bolds the heading. Any other
        // value loads punjabi.ttf from the app's assets instead.
        if(SharedPreferenceVariable.loadSavedPreferences(CatchupDetails.this, "Language").equals("en")){
            tvHeadingOther.setTypeface(null, Typeface.BOLD);
        }else{
            punjabi = Typeface.createFromAsset(getAssets(), "punjabi.ttf");
            tvHeadingOther.setTypeface(punjabi);
        }
    }

    private void init() {
        rv = (RecyclerView) findViewById(R.id.rvVideos);
        VideoContainer = (LinearLayout) findViewById(R.id.frame_linear_container);
        tvCathupNo = (TextView) findViewById(R.id.videodetailsCatName);
        tvTime = (TextView) findViewById(R.id.videodetailsDate);
        tvCathuhpName = (TextView) findViewById(R.id.videodetailsSubCatName);
        framescontrols = (LinearLayout) findViewById(R.id.framescontroller);
        framcontrols = (FrameLayout) findViewById(R.id.framecontrols);
        vv = (VideoView) findViewById(R.id.videoview);
        seekProgress = (SeekBar) findViewById(R.id.seekbarProgress);
        ivFullscreen = (ImageView) findViewById(R.id.ivFullscreen);
        seekVolume = (SeekBar) findViewById(R.id.seekbarVol);
        ivSpeaker = (ImageView) findViewById(R.id.ivSeekBarVolume);
        // Used by the volume seek bar to read and set the music stream volume.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ivPlay = (ImageView) findViewById(R.id.ivPlay);
        ivPause = (ImageView) findViewById(R.id.ivPause);
        pb=(ProgressBar)findViewById(R.id.progressbar);
        container=(LinearLayout)findViewById(R.id.container);
        tvOtherCathcup=(TextView)findViewById(R.id.heading_recycler);
        otherContainer=(LinearLayout)findViewById(R.id.otherContainer);
        // Looks up the same heading_recycler view as tvOtherCathcup.
        tvHeadingOther=(TextView)findViewById(R.id.heading_recycler);
        tvHeadingOther.setText(getResources().getString(R.string.OtherEpisode));
        ivPlay.setOnClickListener(this);
        ivPause.setOnClickListener(this);
        ivFullscreen.setOnClickListener(this);
        seekProgress
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar arg0) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar arg0) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar s, int progress, boolean fromuser) {

                        // Only drags by the user seek the video. Programmatic changes, such as the
                        // reset to 0 in PlayFiles, move the bar without seeking. Progress is in
                        // milliseconds, because the prepared listener sets the max to the video
                        // duration.
                        if (fromuser) {
                            vv.seekTo(progress);
                        }

                    }
                });
    }

    protected void getBundleData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Each key is read exactly as written. A missing key yields null.
            CatchupName = bundle.getString("CatchtupName");
            Log.e("CathupName", CatchupName);
            CatchupId=bundle.getString("CatchupId");
            channelId=bundle.getString("CatchupChannelId");
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Play and pause swap which of the two icons is
        // visible, so only one shows at a time.
        switch (v.getId()) {
            case R.id.ivPlay:
                ivPlay.setVisibility(View.GONE);
                ivPause.setVisibility(View.VISIBLE);
                vv.start();
                break;
            case R.id.ivPause:
                ivPlay.setVisibility(View.VISIBLE);
                ivPause.setVisibility(View.GONE);
                vv.pause();
                break;
            case R.id.ivFullscreen:
                // The current orientation decides the direction. Portrait goes to full screen: the
                // window flag is set, the action bar and info container are hidden, and the video
                // and its frames fill the screen before landscape is requested. Landscape undoes
                // this and requests portrait.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getSupportActionBar().hide();
                    container.setVisibility(View.GONE);
                    vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    vv.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    framcontrols.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    framcontrols.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    VideoContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    VideoContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getSupportActionBar().show();
                    container.setVisibility(View.VISIBLE);
                    vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    vv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    VideoContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    VideoContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    framcontrols.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    framcontrols.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                }
                break;
            // Closes the screen without touching CatchupFragment.background.
            case R.id.ivback:
                this.finish();
                break;
        }

    }

    /**
     * Switches playback to the given episode. The header and title take its name, subtitle and
     * time. The video view is hidden until the task's onPreExecute shows it again. The seek bar is
     * reset to 0 with fromuser false, so no seek happens.
     */
    public void PlayFiles(CatchupDetailsModel otherCatchup) {
        CatchupDetails.this.setTitle(otherCatchup.getCatchupName());
        tvCathupNo.setText(otherCatchup.getCatchupName());
        tvCathuhpName.setText(otherCatchup.getCatchupSubName());
        tvTime.setText(otherCatchup.getCatchupTime());
       vv.setVisibility(View.GONE);
        framcontrols.setVisibility(View.VISIBLE);
        seekProgress.setProgress(0);
        new BackgroundAsyncTask().execute(otherCatchup.getCatchupUrl());
    }

    /**
     * POSTs the catchup and channel ids and fills the screen from the "response" object. If
     * parsing throws anywhere, the exception is only logged and the content containers stay
     * hidden. A failed request hides the spinner and shows the no-data message.
     */
    protected void getData() {
        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.POST, "https://cdn.streaming.example/multichannel/api/getChannelDetailCatchup", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String string) {
                if (string != null) {
                    Log.e("responseCatchups", string);
                    try {
                        JSONObject jsonObject = new JSONObject(string);

                        String message = jsonObject.optString("message");
                        String errortype = jsonObject.optString("error_type");
                        String status = jsonObject.optString("status");
                        // Error type "206" shows the server message and hides the spinner, but
                        // parsing continues after it.
                        if (errortype.equals("206")) {
                            Toast.makeText(CatchupDetails.this,message,Toast.LENGTH_SHORT).show();
                            pb.setVisibility(View.GONE);
                        }
                        // Cleared first, so a repeated response does not append the same episodes
                        // twice.
                        mOtherList.clear();
                        // Getting Response now
                        JSONObject jsonObject1=jsonObject.optJSONObject("response");
                        String catchup_id=jsonObject1.optString("catchup_id");
                        String catchup_name=jsonObject1.optString("catchup_name");
                        String catchup_subtitle=jsonObject1.optString("catchup_subtitle");
                        String catchup_time=jsonObject1.optString("catchup_time");
                        String catchup_url=jsonObject1.optString("catchup_url");
                        String catchup_logo=jsonObject1.optString("catchup_logo");
                        tvTime.setText(catchup_time);
                        tvCathupNo.setText(catchup_name);
                        tvCathuhpName.setText(catchup_subtitle);
                        CatchupDetails.this.setTitle(catchup_name);
                        // Playback starts before the list is built. Preparing the video continues
                        // asynchronously through BackgroundAsyncTask.
                        new BackgroundAsyncTask().execute(catchup_url);
                        JSONArray mJsonArrayOther=jsonObject1.optJSONArray("other_catchups");
                        // A catch-up with no others may come without the array.
                        for(int i=0 ;mJsonArrayOther != null && i<mJsonArrayOther.length();i++){
                            JSONObject jsonObjectDetails=mJsonArrayOther.optJSONObject(i);
                            String other_catchup_id=jsonObjectDetails.optString("catchup_id");
                            String other_catchup_name=jsonObjectDetails.optString("catchup_name");
                            String other_catchup_subtitle=jsonObjectDetails.optString("catchup_subtitle");
                            String other_catchup_time=jsonObjectDetails.optString("catchup_time");
                            String other_catchup_url=jsonObjectDetails.optString("catchup_url");
                            String other_catchup_logo=jsonObjectDetails.optString("catchup_logo");
                            CatchupDetailsModel mDetailsModel=new CatchupDetailsModel(other_catchup_id,other_catchup_name,other_catchup_subtitle,other_catchup_time,other_catchup_url,other_catchup_logo);
                            mOtherList.add(mDetailsModel);

                        }
                        // An empty list hides the whole "other episodes" section. Otherwise a new
                        // adapter and horizontal layout manager replace any earlier ones.
                        if(!mOtherList.isEmpty()){
                            otherContainer.setVisibility(View.VISIBLE);
                            adap = new AdapterCathupDetails(CatchupDetails.this, mOtherList);
                            linearLayoutManager = new LinearLayoutManager(CatchupDetails.this, LinearLayoutManager.HORIZONTAL, false);
                            rv.setLayoutManager(linearLayoutManager);
                            rv.setAdapter(adap);
                            adap.notifyDataSetChanged();

                        }else {
                            otherContainer.setVisibility(View.GONE);
                        }
                        // These are reached only when every earlier step parsed without throwing.
                        pb.setVisibility(View.GONE);
                        container.setVisibility(View.VISIBLE);
                        VideoContainer.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("error", String.valueOf(volleyError));
                pb.setVisibility(View.GONE);
                Toast.makeText(CatchupDetails.this, getResources().getString(R.string.NoData), Toast.LENGTH_SHORT).show();
            }
        }) {
            // Sends the vendor key, the deviceId saved in preferences, the device type "A" and a
            // form-urlencoded content type with every request.
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("vendorKey", "YOUR_VENDOR_KEY");
                params.put("deviceId", SharedPreferenceVariable.loadSavedPreferences(CatchupDetails.this, "deviceId"));
                params.put("deviceType", "A");
                params.put("Content-Type","application/x-www-form-urlencoded");
                return params;
            }

            // Volley's StringRequest encodes this map as the form-urlencoded POST body.
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("catchupId",CatchupId);
                params.put("channelId",channelId);
                return params;
            }
        };
        requestQueue.add(request);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Resets the static flag in CatchupFragment before closing, the same as the
                // portrait back press does.
                CatchupFragment.background="0";
                this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The task only turns the URL string into a Uri in the background and publishes it.
     * onProgressUpdate then runs on the main thread, which is where the VideoView calls must
     * happen.
     */
    public class BackgroundAsyncTask extends AsyncTask<String, Uri, Void> {

        @Override
        protected void onPreExecute() {
            Toast.makeText(CatchupDetails.this,getResources().getString(R.string.videowait),Toast.LENGTH_SHORT).show();
            // Shows the view again after PlayFiles hid it, so the new video has a surface to load
            // into.
            vv.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Uri... values) {
            try {

                vv.setVideoURI(values[0]);
                vv.requestFocus();
                vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Looping restarts the episode when it ends. Setting the seek max to the
                        // duration in milliseconds makes the bar's progress a direct seek
                        // position.
                        mp.setLooping(true);
                        framescontrols.setVisibility(View.VISIBLE);
                        vv.start();
                        vv.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.GONE);
                        ivPause.setVisibility(View.VISIBLE);
                        seekProgress.setMax(vv.getDuration());
                    }
                });
                // Returning true stops VideoView's own error dialog. The custom controls and both
                // play and pause icons are hidden, start is called again, and a toast reports the
                // error.
                vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        framescontrols.setVisibility(View.GONE);
                        vv.setVisibility(View.VISIBLE);
                        vv.start();
                        Toast.makeText(CatchupDetails.this,getResources().getString(R.string.errorvideo),Toast.LENGTH_SHORT).show();
                        ivPlay.setVisibility(View.GONE);
                        ivPause.setVisibility(View.GONE);
                        Log.e("Error","error");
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
        protected Void doInBackground(String... params) {
            try {
                // Uri.parse does no network work. The parsed Uri is handed straight back to the
                // main thread.
                publishProgress(Uri.parse(params[0]));

            } catch (Exception e) {
                e.printStackTrace();

            }

            return null;
        }

    }
    @Override
    public void onBackPressed() {
        // In landscape, back leaves full screen and returns to portrait instead of closing. In
        // portrait, it closes the screen and resets CatchupFragment.background.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            container.setVisibility(View.VISIBLE);
            vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            vv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getSupportActionBar().show();
            VideoContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            VideoContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            framcontrols.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            framcontrols.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
            CatchupFragment.background="0";
            this.finish();
        }

    }

    /**
     * The listener is attached only when the speaker icon exists in the layout.
     */
    private void soundControl() {
        if (ivSpeaker != null) {
            seekVolume
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                        @Override
                        public void onStopTrackingTouch(SeekBar arg0) {
                            // The mute icon appears only when the user releases the bar at zero.
                            if (arg0.getProgress() == 0) {
                                ivSpeaker.setImageResource(R.drawable.mute);
                                ivSpeaker.setSoundEffectsEnabled(false);
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar arg0) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar s, int progress,
                                                      boolean fromuser) {
                            // Every progress change, whether from the user or from code, sets the
                            // music stream volume directly. Flags 0 show no system volume UI, and
                            // the speaker icon is restored.
                            mAudioManager
                                    .setStreamVolume(AudioManager.STREAM_MUSIC,
                                            progress, 0);
                            ivSpeaker.setImageResource(R.drawable.speaker);
                        }
                    });
        }
    }

    private void setSoundControlFunction() {
        // The max equals the stream's max volume index, so progress maps one to one. For example,
        // with a max of 15 a progress of 7 sets volume 7.
        seekVolume.setMax(mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekVolume.setProgress(mAudioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses playback when the activity is destroyed.
        vv.pause();
    }
}
