/*
 * Shows today's catch-up programmes in the see-all layout, binding name, time and logo per row. A
 * tap opens CatchupDetails with the name, catch-up id and channel id. When each holder is created,
 * it measures the physical screen diagonal and builds a PublisherAdView sized for it. Both ad
 * fields belong to the adapter, not the holder, so each new holder overwrites the values left by
 * the previous one.
 */
package com.dravano.akaltv.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.squareup.picasso.Picasso;
import com.dravano.akaltv.R;
import com.dravano.akaltv.activity.CatchupDetails;
import com.dravano.akaltv.model.CatchupTodays;

import java.util.ArrayList;

public class AdapterTodaysCathupsSeeAl extends RecyclerView.Adapter<AdapterTodaysCathupsSeeAl.MyViewHolder> {

    private ArrayList<CatchupTodays> mCathupTodaysList;
    /**
     * These fields are shared by all holders. Every MyViewHolder constructor replaces both, so
     * they refer to the views of the most recently created row.
     */
    PublisherAdView mAdView, adViewContainer;
    private Context context;


    public AdapterTodaysCathupsSeeAl(Context context, ArrayList<CatchupTodays> Cathups) {
        this.context = context;
        this.mCathupTodaysList = Cathups;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvCatName, tvSubcatname;
        public ImageView iv;
        public LinearLayout ll;

        public MyViewHolder(View view) {
            super(view);
            tvCatName = view.findViewById(R.id.adaptercathupstodaysSubtvName);
            tvSubcatname = view.findViewById(R.id.adaptercathupstodaysSubtvSubName);
            iv = view.findViewById(R.id.adaptercathupstodaysmage);
            ll = view.findViewById(R.id.program_layout);

            adViewContainer = view.findViewById(R.id.publisherAdView);

            /*
             * Ad Sizes based on devices size
             * */
            DisplayMetrics dm = new DisplayMetrics();
            ((FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The diagonal in inches comes from Pythagoras, with pixels divided by dots per inch
            // giving inches per axis. Example: 1080 px at 400 xdpi is 2.7 in and 1920 px at 400
            // ydpi is 4.8 in, so the diagonal is sqrt(7.29 + 23.04), about 5.51. The metrics come
            // from casting context to FragmentActivity, so the adapter must be built with one, or
            // holder creation throws ClassCastException.
            double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
            double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
            double screenInches = Math.sqrt(x + y);
            Log.e("debug", "Screen inches : " + screenInches);

            // A separate ad view is created for every holder, not once per adapter.
            mAdView = new PublisherAdView(context);

            // Above 5 inches the ad is 160 by 153 dp, and below 5 it is 141 by 153 dp. A diagonal
            // of exactly 5 matches neither test, and no size is set.
            if (screenInches > 5) {
                mAdView.setAdSizes(new AdSize(160, 153));
            }

            if (screenInches < 5) {
                mAdView.setAdSizes(new AdSize(141, 153));
            }


        }
    }

    /**
     * With one view type per position, RecyclerView creates a holder for each distinct row it
     * shows, so the screen measurement and ad setup run once per row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adaptertodayscathcupsseeall, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final CatchupTodays ct = mCathupTodaysList.get(position);

        holder.tvCatName.setText(ct.getCatchup_name());
        holder.tvSubcatname.setText(ct.getCatchup_time());
        // The logo must be non-null. Empty means no image request, while a real URL shows app_icon
        // until it loads or if it fails.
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
                // These are the same three extras keys the today's catch-ups adapter sends, and
                // they must match what CatchupDetails reads.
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
