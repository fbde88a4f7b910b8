/*
 * Renders the catch-up channel names as buttons and tracks one selected index in poss. Each bind
 * colors the selected button with the primary color and makes the rest transparent. A tap tells
 * the owning CatchupFragment to load that channel's catch-ups, stores the new index, then redraws
 * every row so that the previous highlight is cleared.
 */
package com.dravano.akaltv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.R;
import com.dravano.akaltv.fragments.CatchupFragment;
import com.dravano.akaltv.model.CathcupsChannels;

import java.util.ArrayList;

public class AdapterCathcupChannels  extends RecyclerView.Adapter<AdapterCathcupChannels.MyViewHolder> {

    private Context context;
    private CatchupFragment fragment;
    private ArrayList<CathcupsChannels> mChannelList = new ArrayList<>();
    /**
     * Index of the selected button; -1 means no row has been bound yet.
     */
    public int poss = -1;
    public boolean val = false;




    public AdapterCathcupChannels(Context context, ArrayList<CathcupsChannels> mChannelList, CatchupFragment fragment) {
        this.context = context;
        this.mChannelList = mChannelList;
        this.fragment=fragment;
    }

    @Override
    public AdapterCathcupChannels.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adaptercatcupchannel, viewGroup, false);
        return new AdapterCathcupChannels.MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final AdapterCathcupChannels.MyViewHolder holder, final int position) {

        final CathcupsChannels cst = mChannelList.get(position);

        // On the very first bind, poss becomes 0, so index 0 counts as selected from then on. The
        // button bound in this call is colored too.
        if(poss == -1){
            val=true;
            poss = 0;
            holder.btn.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }
        else{
            if(position == poss){
                val=true;
                holder.btn.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            }else{
                holder.btn.setBackgroundColor(Color.TRANSPARENT);
            }
        }

      holder.btn.setText(cst.getChannel_name());

        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment is told first and poss changes after; notifyDataSetChanged then
                // rebinds all rows so that only the tapped index keeps the highlight. Example:
                // selected 0, tap 3, poss becomes 3 and row 0 turns transparent.
                fragment.LoadRecylerCatchups(position);
                poss = position;
                notifyDataSetChanged();
            }
        });




    }

    @Override
    public int getItemCount() {
        return mChannelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
         Button btn;
         LinearLayout ll;

        public MyViewHolder(View view) {
            super(view);
            btn=(Button)view.findViewById(R.id.btnUk);
            ll=(LinearLayout)view.findViewById(R.id.program_layouts);
           }
    }

}
