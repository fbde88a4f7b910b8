/*
 * Lists a video's other episodes with image, name and subname, and marks the one being played. A
 * tap hands the episode to the owning VideoDetails through PlayFiles, records its position in poss
 * and rebinds every row. Only that row then gets the colorPrimary background; the others get
 * white. poss starts at -1, so no row is marked until the first tap.
 */
package com.dravano.akaltv.adapter;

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
import com.dravano.akaltv.model.VideoDetailsOtherPrograms;

import java.util.ArrayList;

public class AdapterVideoDetails extends RecyclerView.Adapter<AdapterVideoDetails.MyViewHolder> {
    private VideoDetails context;
    private ArrayList<VideoDetailsOtherPrograms> mOtherProgramList;
    public int poss = -1;
    public boolean val = false;

    public AdapterVideoDetails(VideoDetails context, ArrayList<VideoDetailsOtherPrograms> mOtherProgramList) {
        this.context = context;
        this.mOtherProgramList = mOtherProgramList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapterothervideos, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (position == poss) {
            // val becomes true once the marked row has been bound; this class only ever sets it to
            // true.
            val = true;
            holder.ll.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.ll.setBackgroundColor(context.getResources().getColor(R.color.white));
        }


        final VideoDetailsOtherPrograms v = mOtherProgramList.get(position);
        holder.tvCatName.setText(v.getEpisodeName());

        holder.tvSubcatname.setText(v.getEpisodeSubName());
        // An empty image path skips the Picasso load and leaves whatever the image view already
        // shows.
        if (!v.getEpisodeImage().isEmpty()) {
            Picasso.with(context).load(v.getEpisodeImage()).error(R.drawable.app_icon).placeholder(R.drawable.app_icon).into(holder.iv);
        }

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PlayFiles runs before poss changes and the rows rebind.
                context.PlayFiles(v);
                poss = position;
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position. A row therefore does not pick up another position's image or background.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mOtherProgramList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCatName, tvSubcatname;
        public ImageView iv;
        public LinearLayout ll;

        public MyViewHolder(View view) {
            super(view);
            tvCatName = (TextView) view.findViewById(R.id.adapterothersepisodesSubtvName);
            tvSubcatname = (TextView) view.findViewById(R.id.adapterothersepisodesSubtvSubName);
            iv = (ImageView) view.findViewById(R.id.adapterothersepisodesimage);
            ll = (LinearLayout) view.findViewById(R.id.program_layout);
        }
    }

}
