/*
 * Shows the HomeDrawerMain.mSanthiyaSubList entries in a vertical list under the Gurbani Santhiya
 * title. It hides the shared bottom bar and the social icons. Like the radio screen, it handles
 * the back key itself: the first press closes the drawer, and otherwise the radio service is
 * stopped and HomeDrawerMain is started again as a new task.
 */
package com.dravano.akaltv.fragments;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.R;
import com.dravano.akaltv.adapter.AdapterSanthiyaSub;
import com.dravano.akaltv.adapter.CustomDrawerAdapter;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;
import com.dravano.akaltv.service.RadioStreamService;

public class SanthiyaFragment extends Fragment {

    RecyclerView rv;
    AdapterSanthiyaSub adap;
    LinearLayoutManager linearLayoutManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.santhiyamain, container, false);

        getActivity().setTitle(getActivity().getResources().getString(R.string.GurbaniSanthiya));

        // Hides the bottom bar that RadiosFragment makes visible.
        HomeDrawerMain.llHome.setVisibility(View.GONE);

        initComponents(view);
        ReloadRecyler();

        return view;
    }

    /**
     * An empty list shows the NoData toast, but the adapter is still attached, so the list simply
     * stays blank. The RecyclerView is disabled after it is filled.
     */
    private void ReloadRecyler() {

        if (HomeDrawerMain.mSanthiyaSubList.isEmpty()){
            Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.NoData),Toast.LENGTH_SHORT).show();
        }

        adap = new AdapterSanthiyaSub(getActivity(),HomeDrawerMain.mSanthiyaSubList);
        linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(adap);
        adap.notifyDataSetChanged();
        rv.setEnabled(false);
    }

    private void initComponents(View view) {
        rv = (RecyclerView)view.findViewById(R.id.santhiya_recylerview);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSocialIcons();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Focus is taken again on every resume so the back-key listener keeps receiving events
        // after returning from another screen.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts only on the release of the back key, and returns false for every other key
                // so normal handling continues.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {

                    if (HomeDrawerMain.drawer.isDrawerOpen(Gravity.START)) {
                        HomeDrawerMain.drawer.closeDrawer(Gravity.START);
                        return true;
                    }

                    else {

                        // Uses the same reset as the radio screen: it sets the drawer adapter
                        // statics, stops any playing radio and clears the task before showing
                        // HomeDrawerMain.
                        CustomDrawerAdapter.id ="1";
                        CustomDrawerAdapter.poss = 0;
                        getActivity().stopService(new Intent(getActivity(), RadioStreamService.class));
                        Intent i=new Intent(getActivity(), HomeDrawerMain.class);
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

    private void hideSocialIcons() {
        HomeDrawerMain.ivfb.setVisibility(View.GONE);
        HomeDrawerMain.ivInsta.setVisibility(View.GONE);
        HomeDrawerMain.ivTwit.setVisibility(View.GONE);
        HomeDrawerMain.ivYoutube.setVisibility(View.GONE);
    }

}
