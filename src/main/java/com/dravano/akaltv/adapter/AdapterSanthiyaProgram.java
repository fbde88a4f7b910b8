/*
 * Renders a horizontal row of episode cards, each with a name, a sub-name and an image.
 * AdapterSanthiyaSub builds a new instance of it for every sub-category row it binds. Tapping a
 * card starts VideoDetails with that episode's name and id as extras. The episode list is the
 * caller's own list object, so changes to it show on the next rebind.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dravano.akaltv.R;
import com.dravano.akaltv.activity.VideoDetails;
import com.dravano.akaltv.model.SanthiyaProgramsModel;

import java.util.ArrayList;

public class AdapterSanthiyaProgram extends RecyclerView.Adapter<AdapterSanthiyaProgram.MyViewHolder> {

    private ArrayList<SanthiyaProgramsModel> mProgramList;
    private Context context;


    public AdapterSanthiyaProgram(Context context, ArrayList<SanthiyaProgramsModel> ProgramList) {
        this.context = context;
        this.mProgramList = ProgramList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvCatName, tvSubcatname;
        public ImageView iv;
        public LinearLayout ll;

        public MyViewHolder(View view) {
            super(view);
            tvCatName = view.findViewById(R.id.adaptercathupsSubCattvName);
            tvSubcatname = view.findViewById(R.id.adaptercathupsSubCattvSubName);
            iv = view.findViewById(R.id.adaptercathupsSubCatImage);
            ll = view.findViewById(R.id.program_layout);
        }
    }

    /**
     * Returning the position gives every row its own view type. RecyclerView then reuses a holder
     * only for that same position, so a card is never rebound with another episode's leftover
     * image.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The position doubles as the id. RecyclerView consults it only when stable ids are enabled on
     * the adapter.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adaptersanthiyaprogram, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final SanthiyaProgramsModel spm = mProgramList.get(position);

        holder.tvCatName.setText(spm.getEpisodeName());
        holder.tvSubcatname.setText(spm.getEpisodeSubName());
        // The image string must be non-null since isEmpty is called on it. An empty value skips
        // the load, and app_icon fills in while loading and on error.
        if (!spm.getEpisodeImage().isEmpty()) {
            Picasso.with(context)
                    .load(spm.getEpisodeImage())
                    .error(R.drawable.app_icon)
                    .placeholder(R.drawable.app_icon)
                    .into(holder.iv);
        }

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // VideoDetails receives the episode id under the key ShowId and the display name
                // under EpisodeName. These keys must match what that activity reads.
                Intent intent = new Intent(context, VideoDetails.class);
                intent.putExtra("EpisodeName", spm.getEpisodeName());
                intent.putExtra("ShowId", spm.getEpisodeId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mProgramList.size();
    }
}
