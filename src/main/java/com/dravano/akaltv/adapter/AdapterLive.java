/*
 * Lists live channels with a name and a logo, and marks the selected one by coloring its CardView.
 * A tap hands the LiveChannels model to LiveFragment.PlayLive, records its index in poss and
 * rebinds all rows so the old highlight clears. The first bind sets poss to 0, so index 0 is
 * treated as selected before any tap, the same rule AdapterCathcupChannels uses.
 */
package com.dravano.akaltv.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.dravano.akaltv.fragments.LiveFragment;
import com.dravano.akaltv.model.LiveChannels;

import java.util.ArrayList;

public class AdapterLive extends RecyclerView.Adapter<AdapterLive.MyViewHolder> {

    private Context context;
    private ArrayList<LiveChannels> mLiveList;
    /**
     * Index of the highlighted channel; it is -1 only until the first bind.
     */
    public int poss = -1;
    public boolean val = false;
    LiveFragment fragment;

    public AdapterLive(Context context, ArrayList<LiveChannels> mLiveList, LiveFragment fragment) {
        this.context = context;
        this.mLiveList = mLiveList;
        this.fragment=fragment;
    }

    @Override
    public AdapterLive.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapterlive, viewGroup, false);
        return new AdapterLive.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterLive.MyViewHolder holder, final int position) {
        // The card bound in this first call gets the primary color, and every later bind compares
        // against poss 0.
        if(poss == -1){
            val=true;
            poss = 0;
            holder.cv.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }
        else{
            if(position == poss){
                val=true;
                holder.cv.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            }else{
                holder.cv.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        final LiveChannels cst = mLiveList.get(position);
        holder.tvCatName.setText(cst.getChannelName());


        // An empty photo URL skips loading; otherwise app_icon shows while the image loads and if
        // the load fails.
        if(!cst.getChannelPhoto().isEmpty()) {
            Picasso.with(context)
                    .load(cst.getChannelPhoto())
                    .error(R.drawable.app_icon)
                    .placeholder(R.drawable.app_icon)
                    .into(holder.iv);
        }

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback starts before the index changes; notifyDataSetChanged then recolors
                // every card. Example: poss is 2, tap 5, card 2 becomes transparent and card 5
                // gets the primary color.
                fragment.PlayLive(cst);
                poss = position;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mLiveList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a card's background is only ever set for the same
        // channel.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCatName,tvSubcatname;
        public ImageView iv;
        public LinearLayout ll;
        public CardView cv;

        public MyViewHolder(View view) {
            super(view);
            tvCatName = (TextView) view.findViewById(R.id.adaptercathupsSubCattvName);
            iv = (ImageView) view.findViewById(R.id.adaptercathupsSubCatImage);
            ll = (LinearLayout) view.findViewById(R.id.program_layout);
            cv=(CardView)view.findViewById(R.id.cardLive);

        }
    }

}
