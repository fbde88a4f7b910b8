/*
 * Shows search results as rows with an episode name, sub-name and image. Tapping a result opens
 * VideoDetails with its name and id. Results are read by position from the list passed in, both
 * when a row is bound and again when it is tapped.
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
import com.dravano.akaltv.model.Search;

import java.util.ArrayList;

public class AdapterSearchPrograms extends RecyclerView.Adapter<AdapterSearchPrograms.MyViewHolder> {

    private ArrayList<Search> mProgramsList;
    private Context context;


    public AdapterSearchPrograms(Context context, ArrayList<Search> mProgramsList) {
        this.context = context;
        this.mProgramsList = mProgramsList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivSubCategoryLogo;
        public TextView tvEpiSubName, tvEpiName;
        public LinearLayout ll;

        public MyViewHolder(View view) {
            super(view);

            ivSubCategoryLogo = view.findViewById(R.id.adapterprogramsepisodesimage);
            tvEpiName = view.findViewById(R.id.SubtvName);
            tvEpiSubName = view.findViewById(R.id.SubtvSubName);
            ll = view.findViewById(R.id.program_layout);
        }
    }

    /**
     * Every position is its own view type, so a holder is only ever reused for the same row.
     * getItemId is not overridden, so positions are not offered as ids.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_search, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final Search search = mProgramsList.get(position);

        holder.tvEpiSubName.setText(search.getEpisode_sub_name());
        holder.tvEpiName.setText(search.getEpisode_name());

        // The image URL must be non-null, and an empty one skips loading. fit() makes Picasso
        // resize the image to the ImageView's measured size, which defers the request until that
        // view has been laid out.
        if (!search.getEpisode_image().isEmpty()) {

            Picasso.with(context)
                    .load(search.getEpisode_image())
                    .error(R.drawable.app_icon)
                    .fit()
                    .placeholder(R.drawable.app_icon)
                    .into(holder.ivSubCategoryLogo);
        }

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The result is fetched again at tap time using the position captured at bind
                // time. If the list has changed since the last rebind, the tap opens whatever now
                // sits at that index.
                Search search = mProgramsList.get(position);

                Intent intent = new Intent(context, VideoDetails.class);
                intent.putExtra("EpisodeName", search.getEpisode_name());
                intent.putExtra("ShowId", search.getEpisode_id());
                context.startActivity(intent);



            }
        });

    }

    @Override
    public int getItemCount() {
        return mProgramsList.size();
    }
}
