/*
 * Reuses CatchupDetails' views and player but overrides getBundleData and getData, so the
 * programme comes from in-memory lists instead of the network. getData finds the programme and
 * calls PlayFiles. PlayFiles fills the texts and starts the inherited BackgroundAsyncTask with the
 * programme's URL. playingUrl then carries that URL to the fullscreen screen.
 */
package com.dravano.akaltv.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravano.akaltv.R;
import com.dravano.akaltv.adapter.AdapterVideoDetails;
import com.dravano.akaltv.model.ProgramsModel;
import com.dravano.akaltv.model.SanthiyaProgramsModel;
import com.dravano.akaltv.model.SanthiyaSubCatList;
import com.dravano.akaltv.model.SubCategories;
import com.dravano.akaltv.model.VideoDetailsOtherPrograms;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;

import java.util.ArrayList;

/**
 * Plays the programme whose episode id is the "ShowId" extra, found in the video sub-categories or
 * else in the Gurbani Santhiya ones, with CatchupDetails' player, and lists the other programmes
 * of its sub-category. The fullscreen control opens FullScreenEpisodesVideo.
 */
public class VideoDetails extends CatchupDetails {
    /**
     * ShowId stays null if the extra is missing; playingUrl is null until PlayFiles runs.
     */
    String ShowId, playingUrl;
    AdapterVideoDetails adapPrograms;
    /**
     * Holds the chosen programme's sub-category without the programme itself.
     */
    ArrayList<VideoDetailsOtherPrograms> mOtherPrograms = new ArrayList<>();

    @Override
    protected void getBundleData() {
        ShowId = getIntent().getStringExtra("ShowId");
    }

    /**
     * Reads the programme from the lists HomeDrawerMain loaded, instead of asking the server.
     */
    @Override
    protected void getData() {
        // Each inner list is one sub-category, video ones first and then Santhiya ones. This order
        // decides which match wins when an id occurs more than once.
        ArrayList<ArrayList<VideoDetailsOtherPrograms>> subCategories = new ArrayList<>();
        for (SubCategories sub : HomeDrawerMain.mSubList) {
            ArrayList<VideoDetailsOtherPrograms> programs = new ArrayList<>();
            for (ProgramsModel p : sub.getmProgramslist()) {
                programs.add(new VideoDetailsOtherPrograms(p.getEpisodeId(), p.getEpisodeName(), p.getEpisodeSubName(), p.getEpisodeDate(), p.getEpisodeDesc(), p.getEpisodeImage(), p.getEpisodeNo(), p.getVideoId(), p.getEpisodeType(), p.getEpisodeUrl()));
            }
            subCategories.add(programs);
        }
        for (SanthiyaSubCatList sub : HomeDrawerMain.mSanthiyaSubList) {
            ArrayList<VideoDetailsOtherPrograms> programs = new ArrayList<>();
            for (SanthiyaProgramsModel p : sub.getmProgList()) {
                programs.add(new VideoDetailsOtherPrograms(p.getEpisodeId(), p.getEpisodeName(), p.getEpisodeSubName(), p.getEpisodeDate(), p.getEpisodeDesc(), p.getEpisodeImage(), p.getEpisodeNo(), p.getVideoId(), p.getEpisodeType(), p.getEpisodeUrl()));
            }
            subCategories.add(programs);
        }
        // Hidden before the search, so the spinner goes away whether or not a match is found.
        pb.setVisibility(View.GONE);
        for (ArrayList<VideoDetailsOtherPrograms> programs : subCategories) {
            for (VideoDetailsOtherPrograms program : programs) {
                // A null ShowId never equals an id, so that case ends at the NoData toast.
                if (program.getEpisodeId().equals(ShowId)) {
                    mOtherPrograms.addAll(programs);
                    // For example, a sub-category [A, B, C] with ShowId of B plays B and lists [A,
                    // C]. A sub-category holding only B leaves the list empty and hides the
                    // other-programmes area.
                    mOtherPrograms.remove(program);
                    PlayFiles(program);
                    if (mOtherPrograms.isEmpty()) {
                        otherContainer.setVisibility(View.GONE);
                    } else {
                        adapPrograms = new AdapterVideoDetails(VideoDetails.this, mOtherPrograms);
                        rv.setLayoutManager(new LinearLayoutManager(VideoDetails.this, LinearLayoutManager.HORIZONTAL, false));
                        rv.setAdapter(adapPrograms);
                    }
                    container.setVisibility(View.VISIBLE);
                    VideoContainer.setVisibility(View.VISIBLE);
                    // Stops at the first match, so the toast below shows only when nothing
                    // matched.
                    return;
                }
            }
        }
        Toast.makeText(VideoDetails.this, getResources().getString(R.string.NoData), Toast.LENGTH_SHORT).show();
    }

    public void PlayFiles(VideoDetailsOtherPrograms program) {
        VideoDetails.this.setTitle(program.getEpisodeName());
        tvCathupNo.setText(program.getEpisodeName());
        tvCathuhpName.setText(program.getEpisodeSubName());
        tvTime.setText(program.getEpisodeDate());
        // The video view is hidden and the seek bar reset before the inherited BackgroundAsyncTask
        // gets the new URL.
        vv.setVisibility(View.GONE);
        seekProgress.setProgress(0);
        // Kept for onClick, which passes it to FullScreenEpisodesVideo as "VIDEOURL".
        playingUrl = program.getEpisodeUrl();
        new BackgroundAsyncTask().execute(playingUrl);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivFullscreen) {
            Intent intent = new Intent(VideoDetails.this, FullScreenEpisodesVideo.class);
            intent.putExtra("VIDEOURL", playingUrl);
            startActivity(intent);
        } else {
            // Every other control keeps CatchupDetails' handling.
            super.onClick(v);
        }
    }
}
