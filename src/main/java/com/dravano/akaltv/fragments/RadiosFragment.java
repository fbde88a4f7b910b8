/*
 * Plays radio streams through RadioStreamService and lets the user switch between the stations in
 * HomeDrawerMain.mRadiosList. On creation the fragment binds its views, styles the header label
 * and the shared bottom bar, fills a horizontal station list and starts the first station. The
 * stream URL goes through the "Radio Url" preference, and every station change stops the service,
 * writes the URL and starts the service again. The fragment also changes static views owned by
 * HomeDrawerMain and handles the back key itself. The service is stopped when the fragment is
 * destroyed or when the back key returns to home.
 */
package com.dravano.akaltv.fragments;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dravano.akaltv.R;
import com.dravano.akaltv.adapter.AdapterRadios;
import com.dravano.akaltv.adapter.CustomDrawerAdapter;
import com.dravano.akaltv.helper.SharedPreferenceVariable;
import com.dravano.akaltv.model.Radios;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;
import com.dravano.akaltv.service.RadioStreamService;

public class RadiosFragment extends Fragment implements View.OnClickListener {

    RecyclerView rv;
    AdapterRadios adap;
    LinearLayoutManager linearlayoutmanager;
    ImageView ivPause,ivPlay,ivLogo;
    TextView tvOtherRadios;

    String background = "0";
    Typeface punjabi;

    /**
     * Order matters here: init must bind the views before setFonts, LoadRecylerView and
     * initializeRadios use them, and the logo view must exist before the first station's logo is
     * loaded into it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.radiosfragment,container,false);

        getActivity().setTitle(getActivity().getResources().getString(R.string.Radios));
        init(view);
        setFonts();
        setColorsBottom();
        LoadRecylerView();
        HomeDrawerMain.ivSearch.setVisibility(View.GONE);
        initializeRadios();

        return view;
    }

    /**
     * An "en" language preference keeps the default font in bold. Any other value loads
     * punjabi.ttf from the app assets and applies it to the label.
     */
    private void setFonts() {
        if (SharedPreferenceVariable.loadSavedPreferences(getActivity(),"Language").equals("en")){
            tvOtherRadios.setTypeface(null, Typeface.BOLD);
        }
        else {
            punjabi = Typeface.createFromAsset(getActivity().getAssets(), "punjabi.ttf");
            tvOtherRadios.setTypeface(punjabi);
        }
    }


    /**
     * Requires a non-empty mRadiosList, because get(0) throws on an empty list. The service is
     * stopped first so any earlier stream ends, then the first station's URL is saved, and only
     * then is the service started.
     */
    private void initializeRadios() {
        getActivity().stopService(new Intent(getActivity(), RadioStreamService.class));
        SharedPreferenceVariable.savePreferences(getActivity(),"Radio Url",HomeDrawerMain.mRadiosList.get(0).getRadio_url());

        // When the logo string is empty, ivLogo keeps its current image. Otherwise the app icon is
        // shown while loading and also when loading fails.
        if (!HomeDrawerMain.mRadiosList.get(0).getRadio_logo().isEmpty()){
            Picasso.with(getActivity())
                    .load(HomeDrawerMain.mRadiosList.get(0).getRadio_logo())
                    .error(R.drawable.app_icon)
                    .placeholder(R.drawable.app_icon)
                    .into(ivLogo);
        }

        getActivity().startService(new Intent(getActivity(), RadioStreamService.class));
    }

    private void init(View view) {
        rv = (RecyclerView)view.findViewById(R.id.rvradiolist);
        ivPlay = (ImageView)view.findViewById(R.id.radioplay);
        ivPause = (ImageView)view.findViewById(R.id.radiopause);
        ivLogo = (ImageView)view.findViewById(R.id.RadioImage);
        tvOtherRadios = (TextView)view.findViewById(R.id.otherRadios);
        tvOtherRadios.setText(getActivity().getResources().getString(R.string.OtherRadios));


        ivPlay.setOnClickListener(this);
        ivPause.setOnClickListener(this);

    }

    /**
     * The adapter gets the shared station list and this fragment as its third argument. The
     * horizontal manager lays the stations out in a single scrolling row.
     */
    private void LoadRecylerView() {
        adap = new AdapterRadios(getActivity(), HomeDrawerMain.mRadiosList,this);
        linearlayoutmanager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        rv.setLayoutManager(linearlayoutmanager);
        rv.setAdapter(adap);
        adap.notifyDataSetChanged();
    }

    /**
     * Tints every bottom-bar icon and label white except Radios, which gets colorPrimary to mark
     * the current tab. It runs again in onResume so the highlight comes back after another screen
     * has changed it.
     */
    private void setColorsBottom() {
        HomeDrawerMain.llHome.setVisibility(View.VISIBLE);

        HomeDrawerMain.ivHome.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvHome.setTextColor(getResources().getColor(R.color.white));

        HomeDrawerMain.ivLive.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvLive.setTextColor(getActivity().getResources().getColor(R.color.white));

        HomeDrawerMain.ivVideos.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvVideos.setTextColor(getActivity().getResources().getColor(R.color.white));

        HomeDrawerMain.ivCatchup.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvCatchup.setTextColor(getActivity().getResources().getColor(R.color.white));

        HomeDrawerMain.ivRadios.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvRadios.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

    }


    /**
     * Hides the four social icons in the shared HomeDrawerMain bar while this screen is showing.
     */
    private void hideSocialIcons() {
        HomeDrawerMain.ivfb.setVisibility(View.GONE);
        HomeDrawerMain.ivInsta.setVisibility(View.GONE);
        HomeDrawerMain.ivTwit.setVisibility(View.GONE);
        HomeDrawerMain.ivYoutube.setVisibility(View.GONE);
    }


    /**
     * Only one of play and pause is visible at a time. Pressing one hides it and shows the other,
     * then stops or starts the service.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.radiopause:

                ivPause.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE);

                getActivity().stopService(new Intent(getActivity(), RadioStreamService.class));
                break;

            case R.id.radioplay:

                ivPause.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);

                getActivity().startService(new Intent(getActivity(), RadioStreamService.class));

                break;
        }
    }

    /**
     * Switches to the given station. The stop, save, start order means the new URL is already
     * stored when the service starts again. The logo changes only when the station has a non-empty
     * logo string.
     */
    public void PlayRadios(Radios radios) {
        if (!radios.getRadio_logo().isEmpty()){
            Picasso.with(getActivity())
                    .load(radios.getRadio_logo())
                    .error(R.drawable.app_icon)
                    .placeholder(R.drawable.app_icon)
                    .into(ivLogo);
        }

        getActivity().stopService(new Intent(getActivity(), RadioStreamService.class));

        SharedPreferenceVariable.savePreferences(getActivity(),"Radio Url",radios.getRadio_url());

        getActivity().startService(new Intent(getActivity(), RadioStreamService.class));
    }


    @Override
    public void onResume() {
        super.onResume();
        hideSocialIcons();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setColorsBottom();

        // The root view must be focusable in touch mode and hold focus, or the key listener below
        // never receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_UP is handled, so one back press acts once instead of once for the
                // down event and once for the up event.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {

                    // An open drawer takes the back press first. Only a second press with the
                    // drawer closed leaves the screen.
                    if (HomeDrawerMain.drawer.isDrawerOpen(Gravity.START)) {
                        HomeDrawerMain.drawer.closeDrawer(Gravity.START);
                        return true;
                    }

                    else {

                        // Sets the static CustomDrawerAdapter fields to "1" and 0 before the home
                        // activity is started again.
                        CustomDrawerAdapter.id ="1";
                        CustomDrawerAdapter.poss = 0;

                        getActivity().stopService(new Intent(getActivity(), RadioStreamService.class));

                        Intent i=new Intent(getActivity(), HomeDrawerMain.class);
                        // These flags clear the existing task and start HomeDrawerMain as a new
                        // task, so back does not return to this screen.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("ondesr","onDestroy");
        // Stops the stream so it does not keep playing after the fragment is gone.
        getActivity().stopService(new Intent(getActivity(), RadioStreamService.class));

    }

    @Override
    public void onPause() {
        super.onPause();
        background = "1";
        Log.e("OnPasue","OnPause");

    }
}
