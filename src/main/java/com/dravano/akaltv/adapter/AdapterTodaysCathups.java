/*
 * Lists today's catch-up programmes as cards showing the programme name, its time and its logo.
 * Tapping a card starts CatchupDetails with three extras: the catch-up name, the catch-up id and
 * the channel id. The list is kept by reference from the caller and read by position on each bind.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dravano.akaltv.R;
import com.dravano.akaltv.activity.CatchupDetails;
import com.dravano.akaltv.model.CatchupTodays;

import java.util.ArrayList;

public class AdapterTodaysCathups extends RecyclerView.Adapter<AdapterTodaysCathups.MyViewHolder> {

    private ArrayList<CatchupTodays> mCathupTodaysList;
    private Context context;


    public AdapterTodaysCathups(Context context, ArrayList<CatchupTodays> Cathups) {
        this.context = context;
        this.mCathupTodaysList = Cathups;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvCatName, tvSubcatname;
        public ImageView iv;
        public LinearLayout ll;
        public CardView cv;

        public MyViewHolder(View view) {
            super(view);
            tvCatName = view.findViewById(R.id.adaptercathupstodaysSubtvName);
            tvSubcatname = view.findViewById(R.id.adaptercathupstodaysSubtvSubName);
            iv = view.findViewById(R.id.adaptercathupstodaysmage);
            ll = view.findViewById(R.id.program_layout);
            cv = view.findViewById(R.id.llMain);
        }
    }

    /**
     * Giving each position its own view type ties every holder to one row. A recycled card
     * therefore never shows another programme's logo when the current logo is empty.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The position is returned as the id. RecyclerView uses this only if stable ids are enabled.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adaptertodayscathcups, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final CatchupTodays ct = mCathupTodaysList.get(position);

        holder.tvCatName.setText(ct.getCatchup_name());
        // The second text line holds the catch-up time, not a sub-name.
        holder.tvSubcatname.setText(ct.getCatchup_time());
        // The logo must be non-null since isEmpty is called on it. An empty value skips Picasso,
        // and app_icon covers loading and failure otherwise.
        if (!ct.getCatchup_logo().isEmpty()) {
            Picasso.with(context)
                    .load(ct.getCatchup_logo())
                    .error(R.drawable.app_icon)
                    .placeholder(R.drawable.app_icon)
                    .into(holder.iv);
        }

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, CatchupDetails.class);
                // All three extras keys must match exactly what CatchupDetails reads. The channel
                // id is sent alongside the catch-up id.
                intent.putExtra("CatchtupName", ct.getCatchup_name());
                intent.putExtra("CatchupId", ct.getCatchup_id());
                intent.putExtra("CatchupChannelId", ct.getChannel_id());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCathupTodaysList.size();
    }
}
