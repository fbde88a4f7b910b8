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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.squareup.picasso.Picasso;
import com.dravano.akaltv.R;
import com.dravano.akaltv.activity.VideoDetails;
import com.dravano.akaltv.helper.SharedPreferenceVariable;
import com.dravano.akaltv.model.ProgramsModel;

import java.util.ArrayList;

/**
 * Lists every program of one sub-category. Each holder also creates and loads its own ad view.
 */
public class AdapterVideosSeeAll extends RecyclerView.Adapter<AdapterVideosSeeAll.MyViewHolder> {
    private Context context;
    private ArrayList<ProgramsModel> mVideosSubCategoriesList = new ArrayList<>();

    /**
     * Shared by all holders: every new holder overwrites it, so it refers to the ad view of the
     * most recently created holder. Each holder keeps its own adViewContainer.
     */
    PublisherAdView mAdView;
    private static final int SPALSH_DELAY = 5000;



    public AdapterVideosSeeAll(Context context, ArrayList<ProgramsModel> videosSubCategoriesList) {
        this.context = context;
        this.mVideosSubCategoriesList = videosSubCategoriesList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adaptervideossubseeall, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ProgramsModel vs = mVideosSubCategoriesList.get(position);
        holder.tvSubCatName.setText(vs.getEpisodeName());

        holder.tvSubCatSubName.setText(vs.getEpisodeSubName());

        // Only an entry named exactly "ALL" hides the program card and reveals this row's ad;
        // any other entry shows the card and hides the ad, as a recycled row may have them swapped.
        if (vs.getEpisodeName().equals("ALL"))
        {
            Log.e("position",String.valueOf(position));
            holder.ll.setVisibility(View.GONE);
            holder.adViewContainer.setVisibility(View.VISIBLE);
        } else {
            holder.ll.setVisibility(View.VISIBLE);
            holder.adViewContainer.setVisibility(View.GONE);
        }

        // An empty image URL skips Picasso and shows the placeholder.
        if (!vs.getEpisodeImage().isEmpty()) {
            Picasso.with(context).load(mVideosSubCategoriesList.get(position).getEpisodeImage()).error(R.drawable.app_icon).placeholder(R.drawable.app_icon).into(holder.ivSubCategoryLogo);
        } else {
            Picasso.with(context).cancelRequest(holder.ivSubCategoryLogo);
            holder.ivSubCategoryLogo.setImageResource(R.drawable.app_icon);
        }

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VideoDetails receives the episode name and id as extras.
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
        PublisherAdView adViewContainer;

        public MyViewHolder(View view) {
            super(view);
            ivSubCategoryLogo = (ImageView) view.findViewById(R.id.adapterprogramsepisodesimage);
            tvSubCatName = (TextView) view.findViewById(R.id.SubtvName);
            tvSubCatSubName = (TextView) view.findViewById(R.id.SubtvSubName);
            ll=(LinearLayout) view.findViewById(R.id.program_layout);

            // The context must be a FragmentActivity, because the holder casts it to read display
            // metrics.
            adViewContainer = (PublisherAdView) view.findViewById(R.id. publisherAdView);
            // screen diagonal in inches decides the ad size
            DisplayMetrics dm = new DisplayMetrics();
            ((FragmentActivity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Each side is pixels divided by dpi, giving inches. For example, 1080 px at 480 dpi
            // is 2.25 in and 1920 px at 480 dpi is 4 in, so the diagonal is sqrt(5.06 + 16) ≈ 4.59
            // in and the smaller size is used.
            double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
            double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
            double screenInches = Math.sqrt(x + y);

            Log.e("debug", "Screen inches : " +screenInches);

            mAdView = new PublisherAdView(context);
            // A diagonal of exactly 5 matches neither test, and no ad size is set.
            if (screenInches > 5)
            {
                mAdView.setAdSizes(new AdSize(164,135));
            }
            if (screenInches < 5)
            {
                mAdView.setAdSizes(new AdSize(145,135));
            }
            // The ad unit id comes from saved preferences under the key "VideosSeeAll v".
            mAdView.setAdUnitId(SharedPreferenceVariable.loadSavedPreferences(context, "VideosSeeAll v"));
            adViewContainer.addView(mAdView);

            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            // The listener is attached after loadAd and only logs the outcome.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded()
                {
                    Log.e("Load","Loaded");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    Log.e("Failed",String.valueOf(errorCode));

                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when when the user is about to return
                    // to the app after tapping on an ad.
                }
            });
        }
    }

}
