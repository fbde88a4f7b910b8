/*
 * Builds the videos screen as a vertical list of subcategories. Each row holds a title, a See All
 * link and a horizontal list of its programs drawn by AdapterVideosSub. Binding a row creates a
 * new AdapterVideosSub over that subcategory's program list. See All starts VideosSeeAll with the
 * subcategory name under VideosSubName and the row's position under VideosIndex.
 */
package com.dravano.akaltv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.R;
import com.dravano.akaltv.activity.VideosSeeAll;
import com.dravano.akaltv.model.ProgramsModel;
import com.dravano.akaltv.model.SubCategories;

import java.util.ArrayList;

public class AdapterVideos extends RecyclerView.Adapter<AdapterVideos.MyViewHolder> {
    private ArrayList<SubCategories> mVideosList;
    private Context context;

    public AdapterVideos(Context context, ArrayList<SubCategories> videosList) {
        this.context = context;
        this.mVideosList = videosList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.videoscatadapter, viewGroup, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final SubCategories vc = mVideosList.get(position);
        // A subcategory with no programs hides its whole row, title and See All included.
        if (vc.getmProgramslist().isEmpty()) {
            holder.rl.setVisibility(View.GONE);
        }
        holder.tvSeeAll.setText(context.getResources().getString(R.string.SeeAll));
        holder.tvSubCatName.setText(mVideosList.get(position).getSubCategoryName());

        ArrayList<ProgramsModel> programslist = vc.getmProgramslist();
        final AdapterVideosSub adapterVideosSub = new AdapterVideosSub(context, programslist);
        // The inner list scrolls sideways. Turning nested scrolling off keeps it out of nested
        // scrolling with the scrolling parent.
        holder.rvSubVideos.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        holder.rvSubVideos.setAdapter(adapterVideosSub);
        holder.rvSubVideos.setNestedScrollingEnabled(false);
        adapterVideosSub.notifyDataSetChanged();


        holder.tvSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(context,VideosSeeAll.class);
                i.putExtra("VideosSubName",vc.getSubCategoryName());
                i.putExtra("VideosIndex",position);
                context.startActivity(i);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mVideosList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position as view type means a holder is only reused for the same position. A
     * row hidden for an empty program list is therefore not handed to a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSubCatName,tvSeeAll;
        RecyclerView rvSubVideos;
        public LinearLayout rl;

        public MyViewHolder(View view) {
            super(view);
            tvSubCatName = (TextView) view.findViewById(R.id.tv_cat1);
            rvSubVideos=(RecyclerView) view.findViewById(R.id.recylerviewSub);
            tvSeeAll=(TextView) view.findViewById(R.id.tv_see1);
            rl=(LinearLayout) view.findViewById(R.id.relative);
        }
    }

}
