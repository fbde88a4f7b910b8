/*
 * Lists the episodes of one Santhiya sub-category as rows of episode name, sub-name and image,
 * using the adaptersanthiyaprogramseeal layout. A tap starts VideoDetails with that episode's name
 * and id. Binding and click handling mirror AdapterSanthiyaProgram; only the layout and its view
 * ids differ, so the extras keys must stay in step with that adapter and with VideoDetails.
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

public class AdapterSanthiyaProgramSeeAll extends RecyclerView.Adapter<AdapterSanthiyaProgramSeeAll.MyViewHolder> {

    private ArrayList<SanthiyaProgramsModel> mProgramList;
    private Context context;


    public AdapterSanthiyaProgramSeeAll(Context context, ArrayList<SanthiyaProgramsModel> ProgramList) {
        this.context = context;
        this.mProgramList = ProgramList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvCatName, tvSubcatname;
        public ImageView iv;
        public LinearLayout ll;

        public MyViewHolder(View view) {
            super(view);
            tvCatName = view.findViewById(R.id.SubtvName);
            tvSubcatname = view.findViewById(R.id.SubtvSubName);
            iv = view.findViewById(R.id.adapterprogramsepisodesimage);
            ll = view.findViewById(R.id.program_layout);
        }
    }

    /**
     * Because each position is its own view type, a holder is never moved to a different episode.
     * The conditional image load below therefore cannot leave a stale picture on another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The id equals the position. RecyclerView uses it only when stable ids are turned on.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The view type passed here is the row's position.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adaptersanthiyaprogramseeal, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final SanthiyaProgramsModel sp = mProgramList.get(position);

        holder.tvCatName.setText(sp.getEpisodeName());
        holder.tvSubcatname.setText(sp.getEpisodeSubName());
        // The image URL must be non-null. An empty one skips Picasso entirely; otherwise app_icon
        // is the placeholder and the error image.
        if (!sp.getEpisodeImage().isEmpty()) {
            Picasso.with(context)
                    .load(sp.getEpisodeImage())
                    .error(R.drawable.app_icon)
                    .placeholder(R.drawable.app_icon)
                    .into(holder.iv);
        }

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The episode's id travels as ShowId and its name as EpisodeName, the same keys
                // the horizontal program adapter sends.
                Intent intent = new Intent(context, VideoDetails.class);
                intent.putExtra("EpisodeName", sp.getEpisodeName());
                intent.putExtra("ShowId", sp.getEpisodeId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mProgramList.size();
    }
}
