/*
 * Fills the navigation drawer rows from LeftMenuModel entries, where each entry's menu id picks
 * the row's icon and label text and the fragment that a tap opens. The selected row is tracked in
 * the static poss, which getView reads to highlight one row. A tap closes the drawer through
 * HomeDrawerMain.drawer, stores the tapped position in poss and calls notifyDataSetChanged so the
 * highlight moves. It then replaces the content of R.id.framedrawer with the chosen screen. The
 * context must be a FragmentActivity, because getView casts it to Activity and the click handler
 * casts it to FragmentActivity.
 */
package com.dravano.akaltv.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dravano.akaltv.R;
import com.dravano.akaltv.fragments.AboutUsFragment;
import com.dravano.akaltv.fragments.CatchupFragment;
import com.dravano.akaltv.fragments.HomeFragment;
import com.dravano.akaltv.fragments.RadiosFragment;
import com.dravano.akaltv.fragments.SanthiyaFragment;
import com.dravano.akaltv.fragments.VideosFragment;
import com.dravano.akaltv.helper.SharedPreferenceVariable;
import com.dravano.akaltv.model.LeftMenuModel;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;

import java.util.List;

public class CustomDrawerAdapter extends ArrayAdapter<LeftMenuModel> {
    /**
     * Position of the highlighted row, static so it is shared by every instance and outlives this
     * adapter; -1 means no selection yet.
     */
    public static int poss = -1;
    /**
     * Static and overwritten by every getView call and every tap, so it holds the menu id of the
     * row last drawn or tapped, not the selected one.
     */
    public static String id;
    Context context;
    int layoutResID;
    /**
     * Set to true whenever a highlighted row is drawn and never reset to false in this class.
     */
    public boolean val = false;
    List<LeftMenuModel> drawerItemList;
    /**
     * Assigned only when a new row is inflated under a language other than "en". Otherwise it
     * stays null, and setTypeface(null, style) then uses the default font family in that style.
     */
    Typeface punjabi;

    public CustomDrawerAdapter(Context context, int layoutResID, List<LeftMenuModel> listItems) {
        super(context, layoutResID, listItems);
        this.context = context;
        this.drawerItemList = listItems;
        this.layoutResID = layoutResID;

    }



    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        DrawerItemHolder drawerHolder;
        // A new view is inflated and given a holder only when there is no recycled one, so the
        // font is chosen once per new row view.
        if (view == null) {

            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            drawerHolder = new DrawerItemHolder();
            view = inflater.inflate(layoutResID, parent, false);

            drawerHolder.ItemName = (TextView) view.findViewById(R.id.drawer_itemName);
            drawerHolder.icon = (ImageView) view.findViewById(R.id.drawer_icon);
            drawerHolder.llDrawer = (LinearLayout) view.findViewById(R.id.lldrawer);
            view.setTag(drawerHolder);


            // A saved language of "en" gives the default bold font. Any other value loads
            // punjabi.ttf from assets again for each newly inflated row.
            if (SharedPreferenceVariable.loadSavedPreferences(context, "Language").equals("en")) {
                drawerHolder.ItemName.setTypeface(null, Typeface.BOLD);

            } else {
                punjabi = Typeface.createFromAsset(context.getAssets(), "punjabi.ttf");
                drawerHolder.ItemName.setTypeface(punjabi);
            }


        } else {
            drawerHolder = (DrawerItemHolder) view.getTag();

        }

        final LeftMenuModel dItem = this.drawerItemList.get(position);


        // On the first draw, the row being drawn is highlighted and poss becomes 0, so row 0
        // counts as selected from then on. Each of the three branches sets the typeface, text
        // color and icon tint, so a recycled view never keeps another row's highlight. The
        // selected row gets white text and a primary-colored icon, and the others get light gray
        // text and a white icon.
        if (poss == -1) {
            val = true;
            poss = 0;
            drawerHolder.ItemName.setTypeface(punjabi, Typeface.BOLD);
            drawerHolder.ItemName.setTextColor(context.getResources().getColor(R.color.white));
            drawerHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        } else if (position == poss) {
            val = true;
            drawerHolder.ItemName.setTypeface(punjabi, Typeface.BOLD);
            drawerHolder.ItemName.setTextColor(context.getResources().getColor(R.color.white));
            drawerHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        } else {
            drawerHolder.ItemName.setTypeface(punjabi, Typeface.NORMAL);
            drawerHolder.ItemName.setTextColor(context.getResources().getColor(R.color.gray_light));
            drawerHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
        }

        // Ids "1", "7", "8", "10", "9", "4" and "6" each set an icon and label. A row with any
        // other id keeps the icon and text its recycled view last showed.
        id = dItem.getLeftMenuId();
        if (id.equals("1")) {
            drawerHolder.icon.setImageResource(R.drawable.notice);
            drawerHolder.ItemName.setText(context.getResources().getString(R.string.Notice));
        }

        if (id.equals("7")) {
            drawerHolder.icon.setImageResource(R.drawable.homelive);
            drawerHolder.ItemName.setText(context.getResources().getString(R.string.Live));
        }
        if (id.equals("8")) {
            drawerHolder.icon.setImageResource(R.drawable.homevideos);
            drawerHolder.ItemName.setText(context.getResources().getString(R.string.Videos));
        }

        if (id.equals("10")) {
            drawerHolder.ItemName.setText(context.getResources().getString(R.string.GurbaniSanthiya));
            drawerHolder.icon.setImageResource(R.drawable.santhiya);

        }
        if (id.equals("9")) {

            drawerHolder.icon.setImageResource(R.drawable.homecathcup);
            drawerHolder.ItemName.setText(context.getResources().getString(R.string.Catchup));
        }
        if (id.equals("4")) {
            drawerHolder.icon.setImageResource(R.drawable.homeradios);
            drawerHolder.ItemName.setText(context.getResources().getString(R.string.Radios));
        }

        if (id.equals("6")) {
            drawerHolder.icon.setImageResource(R.drawable.aboutus);
            drawerHolder.ItemName.setText(context.getResources().getString(R.string.Aboutus));
        }


        // The listener is set again on every getView call, so it always captures this call's
        // position and dItem.
        drawerHolder.llDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Each matching branch uses the same order: close the drawer, record the position,
                // refresh the rows so the highlight redraws, then replace the framedrawer content.
                // No transaction is added to the back stack, so Back does not return to the
                // previous screen. Id "1" is labelled Notice in the row but opens HomeFragment.
                id = dItem.getLeftMenuId();
                //region Home
                if (id.equals("1")) {
                    closeDrawer();
                    poss = position;
                    notifyDataSetChanged();
                    HomeFragment homeFragment = new HomeFragment();
                    FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.framedrawer, homeFragment);
                    ft.commit();
                }
                //endregion

                //region Live
                if (id.equals("7")) {
                    closeDrawer();
                    poss = position;
                    notifyDataSetChanged();
                    // Unlike the other branches, the live screen is built by the
                    // HomeDrawerMain.newLiveScreen factory.
                    Fragment liveFragment = HomeDrawerMain.newLiveScreen();
                    FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.framedrawer, liveFragment);
                    ft.commit();
                }
                //endregion

                //region Videos
                if (id.equals("8")) {
                    closeDrawer();
                    poss = position;
                    notifyDataSetChanged();
                    VideosFragment allVideosFragment = new VideosFragment();
                    FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.framedrawer, allVideosFragment);
                    ft.commit();
                }
                //endregion

                //region Catchup
                if (id.equals("9")) {
                    closeDrawer();
                    poss = position;
                    notifyDataSetChanged();
                    CatchupFragment catchupFragment = new CatchupFragment();
                    FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.framedrawer, catchupFragment);
                    ft.commit();
                }
                //endregion

                //region Radios
                if (id.equals("4")) {
                    closeDrawer();
                    poss = position;
                    notifyDataSetChanged();
                    RadiosFragment rf = new RadiosFragment();
                    FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.framedrawer, rf);
                    ft.commit();
                }
                //endregion

                //region Santhiya
                if (id.equals("10")) {
                    closeDrawer();
                    poss = position;
                    notifyDataSetChanged();
                    SanthiyaFragment santhiyaFragment = new SanthiyaFragment();
                    FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.framedrawer, santhiyaFragment);
                    ft.commit();
                }
                //endregion

                //region Aboutus
                if (id.equals("6")) {
                    closeDrawer();
                    poss = position;
                    notifyDataSetChanged();
                    AboutUsFragment af = new AboutUsFragment();
                    FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.framedrawer, af);
                    ft.commit();
                }
                //endregion
            }
        });

        return view;
    }

    /**
     * Requires the static HomeDrawerMain.drawer to be assigned before any tap, and closes the
     * drawer that opens from the start edge.
     */
    private void closeDrawer() {
        HomeDrawerMain.drawer.closeDrawer(Gravity.START);
    }

    /**
     * Caches the row's views and is stored as the row's tag, so getView gets it back from recycled
     * views.
     */
    public static class DrawerItemHolder {
        TextView ItemName;
        ImageView icon;
        LinearLayout llDrawer;
    }


}
