/*
 * Draws one subcategory's programs as cards and serves as the inner list of each AdapterVideos
 * row. Entries whose name contains "ALL" keep their place in the list and count, but their card
 * layout is hidden. Every other card shows name, subname and image. On a tap it opens VideoDetails
 * with the episode name under EpisodeName and its id under ShowId.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dravano.akaltv.R;
import com.dravano.akaltv.activity.VideoDetails;
import com.dravano.akaltv.model.ProgramsModel;

import java.util.ArrayList;

public class AdapterVideosSub extends RecyclerView.Adapter<AdapterVideosSub.MyViewHolder> {
    private ArrayList<ProgramsModel> mVideosSubCategoriesList = new ArrayList<>();
    private Context context;


    public AdapterVideosSub(Context context, ArrayList<ProgramsModel> videosSubCategoriesList) {
        this.context = context;
        this.mVideosSubCategoriesList = videosSubCategoriesList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adaptervideossub, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        final ProgramsModel vs = mVideosSubCategoriesList.get(i);
        // The test is a case-sensitive substring match, so a name such as "FOOTBALL" hides its
        // card as well. The else branch brings the card back on a recycled holder that was hidden
        // before.
        if (vs.getEpisodeName().contains("ALL"))
        {
            holder.ll.setVisibility(View.GONE);
        } else {
            holder.ll.setVisibility(View.VISIBLE);
        }
        holder.tvSubCatName.setText(vs.getEpisodeName());
        holder.tvSubCatSubName.setText(vs.getEpisodeSubName());

        // An empty image URL skips Picasso and shows the placeholder.
        if (!vs.getEpisodeImage().isEmpty()) {
            Picasso.with(context).load(mVideosSubCategoriesList.get(i).getEpisodeImage()).error(R.drawable.app_icon).placeholder(R.drawable.app_icon).into(holder.ivSubCategoryLogo);
        } else {
            // Cancelling drops a load still pending from an earlier bind of this holder. Otherwise
            // that load could later replace the placeholder with the old image.
            Picasso.with(context).cancelRequest(holder.ivSubCategoryLogo);
            holder.ivSubCategoryLogo.setImageResource(R.drawable.app_icon);
        }

        // The listener sits on the card layout itself, so a hidden card takes no taps.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(context,VideoDetails.class);
                i.putExtra("EpisodeName",vs.getEpisodeName());
                i.putExtra("ShowId",vs.getEpisodeId());
                context.startActivity(i);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mVideosSubCategoriesList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSubCatName, tvSubCatSubName;
        public ImageView ivSubCategoryLogo;
        LinearLayout ll;
        CardView cv;

        public MyViewHolder(View view) {
            super(view);
            ivSubCategoryLogo = (ImageView) view.findViewById(R.id.adapterprogramsepisodesimage);
            tvSubCatName = (TextView) view.findViewById(R.id.SubtvName);
            tvSubCatSubName = (TextView) view.findViewById(R.id.SubtvSubName);
            ll=(LinearLayout) view.findViewById(R.id.program_layout);

        }
    }

}
