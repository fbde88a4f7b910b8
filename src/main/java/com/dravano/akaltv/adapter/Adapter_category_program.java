/*
 * Shows a list of ProgramsModel episodes as rows with a name, a description and an image, and
 * opens VideoDetails for the tapped episode. onCreateViewHolder inflates each row and wraps it in
 * a Program holder that finds the child views once. onBindViewHolder fills those views from the
 * list entry at the given position and attaches a click listener. That listener captures the
 * entry, and its tap passes the episode name and id on to the detail screen.
 */
package com.dravano.akaltv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dravano.akaltv.R;
import com.dravano.akaltv.activity.VideoDetails;
import com.dravano.akaltv.model.ProgramsModel;

import java.util.ArrayList;

public class Adapter_category_program extends RecyclerView.Adapter<Adapter_category_program.Program> {

    private Context context;
    /**
     * The caller's list is stored by reference and read directly by getItemCount and
     * onBindViewHolder, so later changes to it show only once the adapter is notified.
     */
    private ArrayList<ProgramsModel> mVideosList;

    /**
     * Looks up the row's child views once per inflated row, so rebinding a recycled row skips the
     * findViewById calls.
     */
    public class Program extends RecyclerView.ViewHolder {
        public TextView tv_sub_name_all, tv_desc_video_all;
        public ImageView iv_logo_allprg;
        LinearLayout ll;

        public Program(View view) {
            super(view);
            iv_logo_allprg = (ImageView) view.findViewById(R.id.iv_logo_allprg);
            tv_sub_name_all = (TextView) view.findViewById(R.id.tv_sub_name_all);
            tv_desc_video_all = (TextView) view.findViewById(R.id.tv_desc_video_all);
            ll = (LinearLayout) view.findViewById(R.id.linear_all);
        }
    }

    public Adapter_category_program(Context c, ArrayList<ProgramsModel> arrayList) {
        context = c;
        mVideosList = arrayList;
    }

    @Override
    public Adapter_category_program.Program onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_videos_all_prg_category, parent, false);
        return new Adapter_category_program.Program(itemView);
    }

    @Override
    public void onBindViewHolder(Adapter_category_program.Program holder, int position) {

        // Kept final so the click listener below captures this row's entry and not whatever the
        // holder is later rebound to.
        final ProgramsModel pg = mVideosList.get(position);

        holder.tv_sub_name_all.setText(pg.getEpisodeName());
        holder.tv_desc_video_all.setText(pg.getEpisodeDesc());

        // Picasso rejects an empty path, so an empty image URL skips the load and shows the
        // placeholder instead.
        if (!pg.getEpisodeImage().isEmpty()) {
            Picasso.with(context).load(pg.getEpisodeImage()).error(R.drawable.app_icon).placeholder(R.drawable.app_icon).into(holder.iv_logo_allprg);
        } else {
            // A recycled holder may still have a pending load from an earlier row, and cancelling
            // it stops that image from replacing the placeholder.
            Picasso.with(context).cancelRequest(holder.iv_logo_allprg);
            holder.iv_logo_allprg.setImageResource(R.drawable.app_icon);
        }

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // VideoDetails receives the episode name under "EpisodeName" and the episode id
                // under "ShowId".
                Intent intent = new Intent(context, VideoDetails.class);
                intent.putExtra("EpisodeName", pg.getEpisodeName());
                intent.putExtra("ShowId", pg.getEpisodeId());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mVideosList.size();
    }
}
