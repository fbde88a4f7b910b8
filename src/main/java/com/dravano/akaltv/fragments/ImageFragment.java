/*
 * Shows one banner image, loaded with Picasso from a URL cleaned by encodeUrl, together with an ad
 * view built in code. The ad's size depends on the screen diagonal, its unit id comes from saved
 * preferences, and it is always requested. For six listed ids the image loads at its own size and
 * the ad stays visible. Any other id hides the ad and loads the image through setImageInViewPager,
 * which fits it to the view. Picasso uses the static context set by newInstance, which every
 * instance shares.
 */
package com.dravano.akaltv.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.squareup.picasso.Picasso;
import com.dravano.akaltv.R;
import com.dravano.akaltv.helper.SharedPreferenceVariable;

/**
 * One page showing a banner image. For a few fixed ids an ad is shown with it. setImageList must
 * be called before the view is created, because onCreateView reads ids and banner directly; it
 * also keeps them in the arguments, from which a fragment the system recreates gets them back.
 */
public class ImageFragment extends Fragment {


    /**
     * Static, so every instance uses the context from the most recent newInstance call.
     */
    private static Context mContext;
    private ImageView ivImage;
    private String ids;
    private String banner;
    private int type;
    private String adUnit;
    PublisherAdView mAdView;
    PublisherAdView adViewContainer;
    private PublisherAdView adView;
    String s;

    public ImageFragment() {
        // Required empty public constructor
    }

    /**
     * Only records the context; ids and banner still have to come from setImageList.
     */
    public static ImageFragment newInstance(Context context) {
        ImageFragment fragment = new ImageFragment();
        mContext = context;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only ids and banner are kept in the arguments; type and adUnit keep their defaults in a
        // fragment the system recreates.
        if (getArguments() != null) {
            ids = getArguments().getString("ids");
            banner = getArguments().getString("banner");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.imageviews, container, false);

        // Screen diagonal in inches, used to pick the ad size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width and height in inches, e.g. 1080 px at 400 dpi gives 2.7 and 1920 px gives 4.8, so
        // the diagonal is sqrt(7.29 + 23.04) ≈ 5.51 and the larger ad size below is chosen.
        double wi=displayMetrics.widthPixels/displayMetrics.xdpi;
        double hi=displayMetrics.heightPixels/displayMetrics.ydpi;
        double x = Math.pow(wi,2);
        double y = Math.pow(hi,2);
        double screenInches = Math.sqrt(x+y);

        ivImage = (ImageView)view.findViewById(R.id.ivImageView);

        adViewContainer = (PublisherAdView) view.findViewById(R.id.adviews);



        mAdView = new PublisherAdView(getActivity());
        // Under 5 inches the smaller 158×118 dp size is used.
        if(screenInches<5){

            mAdView.setAdSizes(new com.google.android.gms.ads.AdSize(158, 118));

        }
        if(screenInches>5){

            mAdView.setAdSizes(new com.google.android.gms.ads.AdSize(177, 133));
        }
        // The ad unit id is read from saved preferences under this key, not taken from the adUnit
        // field.
        mAdView.setAdUnitId(SharedPreferenceVariable.loadSavedPreferences(getActivity(),"HomeBaner Admob"));
        // The ad view is placed in the layout container first, so the container's visibility below
        // also controls the ad.
        adViewContainer.addView(mAdView);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // On a failed load both the container and the ad view are hidden, so no empty ad area
        // stays on screen; the other callbacks only log or call the superclass.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed()
            {
                super.onAdClosed();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("adss",String.valueOf(errorCode));
                adViewContainer.setVisibility(View.GONE);
                mAdView.setVisibility(View.GONE);
            }
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                Log.e("adss","Loaded");
            }

        });
        // The six id branches are identical: image loaded without fit(), with the ad and image
        // both shown.
        if(ids.equals("101")){
            try {
                // An OutOfMemoryError is logged and a collection is requested; the image view then
                // keeps its current content.
                Picasso.with(mContext).load(encodeUrl(banner)).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(ivImage);

        }
        catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
        }


        adViewContainer.setVisibility(View.VISIBLE);
        mAdView.setVisibility(View.VISIBLE);
        ivImage.setVisibility(View.VISIBLE);
        }else if(ids.equals("107")){
            try {
                Picasso.with(mContext).load(encodeUrl(banner)).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(ivImage);

            }
            catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
            }


            adViewContainer.setVisibility(View.VISIBLE);
            mAdView.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
        }else if(ids.equals("113")){
            try {
                Picasso.with(mContext).load(encodeUrl(banner)).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(ivImage);

            }
            catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
            }


            adViewContainer.setVisibility(View.VISIBLE);
            mAdView.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
        }else if(ids.equals("119")){
            try {
                Picasso.with(mContext).load(encodeUrl(banner)).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(ivImage);

            }
            catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
            }


            adViewContainer.setVisibility(View.VISIBLE);
            mAdView.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
        }else if(ids.equals("125")){
            try {
                Picasso.with(mContext).load(encodeUrl(banner)).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(ivImage);

            }
            catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
            }


            adViewContainer.setVisibility(View.VISIBLE);
            mAdView.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
        }else if(ids.equals("131")){
            try {
                Picasso.with(mContext).load(encodeUrl(banner)).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(ivImage);

            }
            catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
            }


            adViewContainer.setVisibility(View.VISIBLE);
            mAdView.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
        }else{
            // Ids outside the list get no visible ad, though the request above was still sent.
            adViewContainer.setVisibility(View.GONE);
            mAdView.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);
            setImageInViewPager();


        }




        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stores all four values on this instance, but only ids and banner go into the arguments that
     * survive recreation.
     */
    public void setImageList(String ids, String banner, int type, String adUnit) {
        this.ids = ids;
        this.banner = banner;
        this.type = type;
        this.adUnit = adUnit;
        Bundle args = new Bundle();
        args.putString("ids", ids);
        args.putString("banner", banner);
        setArguments(args);
    }

    public void setImageInViewPager() {
        try {
            // fit() scales the image to the ImageView's bounds; Picasso waits until the view has
            // been measured before loading.
            Picasso.with(mContext).load(encodeUrl(banner)).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).fit().into(ivImage);

        }
        catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
        }
    }

    /**
     * Does no percent-encoding; it only strips quotes, square brackets and backslashes, e.g.
     * ["a\/b.jpg"] becomes a/b.jpg.
     */
    public String encodeUrl(String url) {
        String encodeUrl = url.replace("\"", "");
        encodeUrl = encodeUrl.replace("[", "");
        encodeUrl = encodeUrl.replace("]", "");
        encodeUrl = encodeUrl.replace("\\", "");
        return encodeUrl;
    }


}
