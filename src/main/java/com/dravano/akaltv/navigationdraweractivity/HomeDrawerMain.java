/*
 * Runs the app's main screen: a drawer activity that fetches one combined catalogue from a remote
 * API on first launch and shows the Live screen in a single frame container. The catalogue holds
 * live channels, catch-up shows, video sub-categories, radios, a second sub-category list, ad unit
 * ids and left-menu entries, all parsed into public static lists. Bottom tabs swap fragments into
 * that frame only when the list each one needs is non-empty. A language switch moves between
 * English and Punjabi by saving preferences, resetting the locale and reapplying labels and
 * typefaces. Static views and lists are shared with fragments and adapters, so those read state
 * this activity writes. A separate home-banner request fills the list that later launches check to
 * decide whether to skip the network fetch.
 */
package com.dravano.akaltv.navigationdraweractivity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.dravano.akaltv.R;
import com.dravano.akaltv.activity.NewYoutubeActivity;
import com.dravano.akaltv.activity.SearchActivity;
import com.dravano.akaltv.adapter.CustomDrawerAdapter;
import com.dravano.akaltv.adapter.HomeRecyclerBannerAdapter;
import com.dravano.akaltv.fragments.CatchupFragment;
import com.dravano.akaltv.fragments.HomeFragment;
import com.dravano.akaltv.fragments.LiveFragment;
import com.dravano.akaltv.fragments.RadiosFragment;
import com.dravano.akaltv.fragments.SingleLiveFragment;
import com.dravano.akaltv.fragments.VideosFragment;
import com.dravano.akaltv.helper.IsNetworkAvailable;
import com.dravano.akaltv.helper.SharedPreferenceVariable;
import com.dravano.akaltv.model.Banners;
import com.dravano.akaltv.model.CatchupCat;
import com.dravano.akaltv.model.CatchupSubCat;
import com.dravano.akaltv.model.CatchupTodays;
import com.dravano.akaltv.model.Catchups;
import com.dravano.akaltv.model.CathcupsChannels;
import com.dravano.akaltv.model.HomeBanner;
import com.dravano.akaltv.model.LeftMenuModel;
import com.dravano.akaltv.model.LiveChannels;
import com.dravano.akaltv.model.Livetv;
import com.dravano.akaltv.model.ProgramsModel;
import com.dravano.akaltv.model.Radios;
import com.dravano.akaltv.model.SanthiyaProgramsModel;
import com.dravano.akaltv.model.SanthiyaSubCatList;
import com.dravano.akaltv.model.SubCategories;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One click listener serves every tab, social icon and the search icon, and onClick routes each
 * tap by view id. The navigation-item callback only closes the drawer.
 */
public class HomeDrawerMain extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Reassigned in every onCreate and read statically elsewhere, so it always points at the views
     * of the most recently created instance.
     */
    public static Toolbar toolbar;
    public static DrawerLayout drawer;

    /**
     * Left drawer list; its adapter is rebuilt from mLeftMenu whenever setUpNavigationalDrawer
     * runs.
     */
    public static ListView mDrawerList;
    public static FrameLayout frame;
    private RecyclerView bannerRecy;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Layout that setAdmob adds its banner view into; each call to setAdmob adds one more child
     * view.
     */
    public static PublisherAdView adViewContainer;
    /**
     * Shown when the main banner loads and hidden when it fails. Leaving landscape through the
     * back key shows it again.
     */
    public static LinearLayout llAdmob;
    /**
     * Holds the 138x160 ad view that checkAdmobs creates when a see-all ad id is stored.
     */
    PublisherAdView adViewContainer1;
    /**
     * Created once in init and replaced by a fresh view in setAdmob, so after data loads it refers
     * to the banner inside adViewContainer.
     */
    public static PublisherAdView mAdView;
    /**
     * Built in setUpNavigationalDrawer. onClick calls notifyDataSetChanged on it after changing
     * the highlighted entry, so a tab tap expects the drawer to have been set up already.
     */
    public static CustomDrawerAdapter adapter;
    /**
     * Content layout that the drawer-slide callback moves sideways so it follows the opening
     * drawer.
     */
    LinearLayout coor;
    /**
     * Hidden at the start of onCreate. It becomes visible once live data is parsed, or when the
     * back key leaves landscape playback.
     */
    public static LinearLayout llHome;
    /**
     * Opens NewYoutubeActivity, but only after a network check.
     */
    public static ImageView ivMainYoutube;


    /**
     * Bottom tab rows; each one's id picks a branch in onClick.
     */
    public static RelativeLayout rlHome, rlLive, rlCatchup, rlVideos, rlRadios;
    /**
     * Tab labels, set again on every language change so that they follow the current locale.
     */
    public static TextView tvHome, tvLive, tvCatchup, tvVideos, tvRadios;
    TextView tvNaviBottom;
    /**
     * Tab icons plus one set of social icons; the second set declared below opens the same pages
     * through the same onClick cases.
     */
    public static ImageView ivHome, ivLive, ivVideos, ivCatchup, ivRadios, ivfb, ivInsta, ivTwit, ivYoutube;
    ImageView ivfbs, ivInstas, ivTwits, ivYoutubes;
    /**
     * Null until setTypefacePunjabi loads it from assets. changeLanguage reads it only after that
     * method has run for Punjabi.
     */
    public static Typeface punjabi;
    public static ImageView ivSearch;
    /**
     * Either "en" or "pa"; set in init and in the switch listener, and used to build the Locale in
     * changeLanguage.
     */
    String lang;

    private HomeRecyclerBannerAdapter homeBannerAdapter;

    /**
     * A non-empty list here on a new onCreate means an earlier instance in the same process
     * already loaded data, so the network fetch is skipped.
     */
    public static ArrayList<HomeBanner> homeBannerArrayList = new ArrayList<>();
    /**
     * Each list below is cleared just before it is refilled from a response, so it holds only the
     * latest server data. Fragments and adapters read these lists statically.
     */
    public static ArrayList<Livetv> mLiveTvList = new ArrayList<>();
    public static ArrayList<Catchups> mCathcupsList = new ArrayList<>();
    public static ArrayList<LiveChannels> mLiveList = new ArrayList<>();
    public static ArrayList<Radios> mRadiosList = new ArrayList<>();
    public static ArrayList<LeftMenuModel> mLeftMenu = new ArrayList<>();
    public static ArrayList<SanthiyaSubCatList> mSanthiyaSubList = new ArrayList<>();
    public static ArrayList<SubCategories> mSubList = new ArrayList<>();

    /**
     * The five ad ids take their values from the last entry of admob_list. They stay null if no
     * response with that list has been parsed yet.
     */
    public static String mainBannerId;
    public static String homeBannerId;
    public static String videoInterstitialId;
    public static String videoSeeAllBannerId;
    public static String aboutUsBannerId;

    /**
     * onResume resets background to "0" every time the activity comes to the front.
     */
    public static String background = "0", foreground = "0";

    /**
     * "1" when the response has exactly one live channel and "2" otherwise; newLiveScreen uses it
     * to choose the Live fragment.
     */
    public static String live;

    /**
     * Set to "0" when the main banner loads and to "1" when it fails, matching whether llAdmob is
     * shown.
     */
    public static String adMob = "0";
    /**
     * Set to "1" only when the see-all ad in checkAdmobs loads; reset on failure and in onDestroy.
     */
    public static String checkAdmob = "0";
    /**
     * Set to 2 when Punjabi is chosen and stored as the "TouchSwithced" value, so the presence of
     * that key is what marks Punjabi on the next launch.
     */
    public static int n = 0;
    /**
     * Reset to "0" on every resume.
     */
    public static String bk = "0";

    PublisherAdView mAdView1;
    ProgressBar pb;
    /**
     * 35-second socket timeout, applied only to the getLiveData request through its retry policy;
     * the other requests keep Volley's default policy.
     */
    int MY_SOCKET_TIMEOUT_MS = 35000;

    /**
     * Checked means Punjabi and unchecked means English; its starting state comes from the
     * "TouchSwithced" preference.
     */
    Switch switchLocalization;
    /**
     * 1 while init restores the language and 2 after the user flips the switch. Only at 2 does
     * changeLanguage touch LiveFragment's views, which may not exist yet at startup.
     */
    int isLoaded=1;


    /**
     * Runs in this order: bind views and restore the language, set up the drawer toggles, then
     * either reuse the static data or start the network loads. init has to come first because the
     * toggles and the data branch both use the views it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_drawer_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The token arrives asynchronously and is stored under "DeviceToken". On failure it is
        // only logged, and any earlier stored value is left unchanged.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(this, new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.e("slish", "getInstanceId failed", task.getException());
                    return;
                }
                String refreshedToken = task.getResult().getToken();
                SharedPreferenceVariable.savePreferences(HomeDrawerMain.this, "DeviceToken", refreshedToken);
            }
        });


        // Assigns the static drawer and toolbar that the toggles below need, and applies the saved
        // language before any labels are shown.
        init();

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        getHttpsReq();

        // This toggle links the toolbar's navigation icon to the drawer; syncState draws the icon
        // to match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();


        // This second toggle refreshes the options menu when the drawer opens or closes, and moves
        // the content layout as the drawer slides.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            public void onDrawerClosed(View view) {
                supportInvalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                supportInvalidateOptionsMenu();
            }

            // shifts the content along with the sliding drawer
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The content moves by the drawer width times the slide fraction. For example, a
                // 300 px drawer at slideOffset 0.5 moves coor 150 px, and at 1.0 it moves the full
                // 300 px.
                float moveFactor = (drawerView.getWidth() * slideOffset);
                coor.setTranslationX(moveFactor);
                coor.bringChildToFront(drawerView);
                coor.requestLayout();
            }
        };
        // setDrawerListener replaces the current listener instead of adding one, so from here on
        // drawer events reach this toggle and not the first one.
        drawer.setDrawerListener(mDrawerToggle);


        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        }

        // Tabs stay hidden until there is data for them; getLiveData's response shows them again.
        llHome.setVisibility(View.GONE);

        // Static lists survive while the process lives, so a recreated activity reuses the parsed
        // data and builds the drawer and labels straight away.
        if (homeBannerArrayList.size() > 0) {

            // A recreated activity (after a rotation) keeps the screen it had.
            if (savedInstanceState == null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                Fragment fr = newLiveScreen();
                fragmentTransaction.replace(R.id.framedrawer, fr);
                fragmentTransaction.commit();
            }

            // Builds the drawer from the retained mLeftMenu and relabels the footer and tabs in
            // the locale that init just applied.
            setUpNavigationalDrawer();
            tvNaviBottom.setText(getResources().getString(R.string.PoweredbyDravano) + " Acme Media");
            tvHome.setText(getResources().getString(R.string.Notice));
            tvLive.setText(getResources().getString(R.string.Live));
            tvCatchup.setText(getResources().getString(R.string.Catchup));
            tvVideos.setText(getResources().getString(R.string.Videos));
            tvRadios.setText(getResources().getString(R.string.Radios));

        } else {
            // First load: the spinner is shown and the toolbar hidden until getLiveData's response
            // restores them. Both requests run at once, and nothing orders their responses.
            pb.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            getLiveData();
            getHomeBanners();

        }
    }

    /**
     * Binds every view, registers the shared click listener, and restores the language from
     * preferences before onCreate continues.
     */
    private void init() {

        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        frame = (FrameLayout) findViewById(R.id.framedrawer);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        coor = (LinearLayout) findViewById(R.id.coor);
        llHome = (LinearLayout) findViewById(R.id.llHome);
        ivMainYoutube = (ImageView) findViewById(R.id.ivMainYoutube);


        rlHome = (RelativeLayout) findViewById(R.id.rl_homes);
        rlLive = (RelativeLayout) findViewById(R.id.rl_live);
        rlVideos = (RelativeLayout) findViewById(R.id.rl_videos);
        rlCatchup = (RelativeLayout) findViewById(R.id.rl_catchup);
        rlRadios = (RelativeLayout) findViewById(R.id.rl_radios);

        tvHome = (TextView) findViewById(R.id.rl_tvhome);
        tvLive = (TextView) findViewById(R.id.rl_tvlive);
        tvVideos = (TextView) findViewById(R.id.rl_tvvideos);
        tvCatchup = (TextView) findViewById(R.id.rl_tvcatchup);
        tvRadios = (TextView) findViewById(R.id.rl_tvradios);
        tvNaviBottom = (TextView) findViewById(R.id.textNavi);
        switchLocalization= (Switch) findViewById(R.id.switch_language);

        ivHome = (ImageView) findViewById(R.id.ivHome);
        ivLive = (ImageView) findViewById(R.id.ivLive);
        ivVideos = (ImageView) findViewById(R.id.ivvidoes);
        ivCatchup = (ImageView) findViewById(R.id.iv_cathchup);
        ivRadios = (ImageView) findViewById(R.id.ivradios);

        ivfb = (ImageView) findViewById(R.id.ivfb);
        ivInsta = (ImageView) findViewById(R.id.ivinsta);
        ivTwit = (ImageView) findViewById(R.id.ivtwitter);
        ivYoutube = (ImageView) findViewById(R.id.ivyoutube);
        ivfbs = (ImageView) findViewById(R.id.ivfbs);
        ivInstas = (ImageView) findViewById(R.id.ivinstas);
        ivTwits = (ImageView) findViewById(R.id.ivtwitters);
        ivYoutubes = (ImageView) findViewById(R.id.ivyoutubes);

        ivSearch = (ImageView) findViewById(R.id.imageSearch);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        pb = (ProgressBar) findViewById(R.id.progressbarss);
        llAdmob = (LinearLayout) findViewById(R.id.admob);


        ivSearch.setOnClickListener(this);

        rlHome.setOnClickListener(this);
        rlLive.setOnClickListener(this);
        rlVideos.setOnClickListener(this);
        rlCatchup.setOnClickListener(this);
        rlRadios.setOnClickListener(this);
        ivSearch.setOnClickListener(this);


        ivfb.setOnClickListener(this);
        ivTwit.setOnClickListener(this);
        ivInsta.setOnClickListener(this);
        ivYoutube.setOnClickListener(this);

        ivfbs.setOnClickListener(this);
        ivTwits.setOnClickListener(this);
        ivInstas.setOnClickListener(this);
        ivYoutubes.setOnClickListener(this);

        adViewContainer = (PublisherAdView) findViewById(R.id.ad_view);
        mAdView = new PublisherAdView(this);

        adViewContainer1 = (PublisherAdView) findViewById(R.id.publisherAdView1);


        // A non-empty "TouchSwithced" value means Punjabi and an empty value means English. The
        // matching "Language" preference is written again so that changeLanguage reads a
        // consistent value.
        String retrievedVal = SharedPreferenceVariable.loadSavedPreferences(this, "TouchSwithced");
        if (!retrievedVal.isEmpty()) {
            // The checked-change listener is attached further down, so setting the state here does
            // not fire it.
            switchLocalization.setChecked(true);
            lang="pa";
            SharedPreferenceVariable.savePreferences(HomeDrawerMain.this, "Language", "pa");
            // Keeps changeLanguage away from LiveFragment's views during startup.
            isLoaded=1;
           changeLanguage();
        } else {
            switchLocalization.setChecked(false);
            lang="en";
            SharedPreferenceVariable.savePreferences(HomeDrawerMain.this, "Language", "en");
            isLoaded=1;
            changeLanguage();
        }

        // Choosing Punjabi stores "2" under "TouchSwithced"; choosing English deletes that key, so
        // the next launch reads an empty value and restores English.
        switchLocalization.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if(isChecked){
                lang="pa";
                n=2;
                // Lets changeLanguage also relabel the Live fragment's button and headings, which
                // exist by the time the user can flip the switch.
                isLoaded=2;
                SharedPreferenceVariable.savePreferences(HomeDrawerMain.this, "Language", lang);
                SharedPreferenceVariable.savePreferences(HomeDrawerMain.this, "TouchSwithced", String.valueOf(n));
                changeLanguage();
            }else
            {
                lang="en";
                isLoaded=2;
                SharedPreferenceVariable.savePreferences(HomeDrawerMain.this, "Language", lang);
                SharedPreferenceVariable.deletePreferenceData(HomeDrawerMain.this, "TouchSwithced");
                changeLanguage();

            }
                }
        });

        ivMainYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection only a toast appears. Otherwise the live video is
                // paused before the new activity opens, and an exception from that pause is
                // ignored when LiveFragment's video view is not available.
                if (IsNetworkAvailable.isNetworkAvailable(HomeDrawerMain.this)) {
                    try {
                        LiveFragment.vv.pause();
                    } catch (Exception e) {

                    }
                    Intent i = new Intent(HomeDrawerMain.this, NewYoutubeActivity.class);
                    startActivity(i);
                } else
                    Toast.makeText(HomeDrawerMain.this, "No Internet", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Has three outcomes: close an open drawer; in landscape, restore the portrait layout of the
     * live screens; otherwise clear stored preferences and leave to the home screen.
     */
    @Override
    public void onBackPressed() {
        Log.e("OnResumeMain", "OnResumeMain");
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            return;
        }

        // in landscape the back key leaves full screen instead of closing the app
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The LiveFragment and SingleLiveFragment layouts are restored in separate try blocks.
            // Only one of them is on screen, so an exception from the absent one cannot stop the
            // other from being restored.
            try {
                LiveFragment.vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                LiveFragment.frame_linear_container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;


                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                toolbar.setVisibility(View.VISIBLE);
                llAdmob.setVisibility(View.VISIBLE);
                llHome.setVisibility(View.VISIBLE);

                LiveFragment.llText.setVisibility(View.VISIBLE);
                LiveFragment.llLive.setVisibility(View.VISIBLE);
                LiveFragment.scrollView.setVisibility(View.VISIBLE);

                LiveFragment.ivFullScreen.setEnabled(true);
            } catch (Exception e) {

            }
            try {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                toolbar.setVisibility(View.VISIBLE);
                llAdmob.setVisibility(View.VISIBLE);
                llHome.setVisibility(View.VISIBLE);

                // The single-live video container goes back to full width and content height,
                // matching what the first block does for LiveFragment.
                SingleLiveFragment.llVideoView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                SingleLiveFragment.llVideoView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;


            } catch (Exception e) {
            }


            // Clearing both flags brings the system bars back; forcing portrait then rotates the
            // screen back.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // Preferences are cleared through SharedPreferenceVariable before the launcher is
            // brought forward. finish and System.exit then end the process, which also drops every
            // static list, so the next launch fetches the catalogue again.
            SharedPreferenceVariable.ClearSharePref(this);
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(startMain);
            finish();
            System.exit(0);
            super.onBackPressed();
        }

    }

    /**
     * Returns true without inflating a menu, so the toolbar shows no overflow items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the drawer whatever item was chosen, using a fresh lookup of the drawer view.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {



        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Installs the socket factory of a newly initialised SSLContext as the process-wide default
     * for HttpsURLConnection. Any exception is swallowed, and the previous default is then kept.
     */
    private void getHttpsReq() {
        try {
            // null trust managers keep the platform's default certificate checks
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab sets CustomDrawerAdapter.id and poss, refreshes the drawer, and replaces the
        // frame's fragment. A tab whose backing list is still empty does nothing, so taps before
        // the first response are ignored.
        switch (v.getId()) {
            case R.id.rl_homes:
                // The Home tab checks mRadiosList, so it opens only after a live-data response
                // with radios has been parsed.
                if (!mRadiosList.isEmpty()) {
                    CustomDrawerAdapter.id = "1";
                    CustomDrawerAdapter.poss = 5;
                    adapter.notifyDataSetChanged();

                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager
                            .beginTransaction();
                    Fragment fr = new HomeFragment();
                    fragmentTransaction.replace(R.id.framedrawer, fr);
                    fragmentTransaction.commit();
                }

                break;
            case R.id.rl_live:

                if (!mLiveList.isEmpty()) {
                    try {

                        CustomDrawerAdapter.id = "7";
                        CustomDrawerAdapter.poss = 0;
                        adapter.notifyDataSetChanged();

                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager
                                .beginTransaction();
                        // Picks the single-channel or multi-channel screen from the live flag set
                        // by the latest response.
                        Fragment fr = newLiveScreen();
                        fragmentTransaction.replace(R.id.framedrawer, fr);
                        fragmentTransaction.commit();
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.rl_videos:
                if (!mSubList.isEmpty()) {
                    try {

                        CustomDrawerAdapter.id = "8";
                        CustomDrawerAdapter.poss = 1;
                        adapter.notifyDataSetChanged();

                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager
                                .beginTransaction();
                        Fragment fr = new VideosFragment();
                        fragmentTransaction.replace(R.id.framedrawer, fr);
                        fragmentTransaction.commit();
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.rl_catchup:

                try {
                    if (!mCathcupsList.isEmpty()) {
                        CustomDrawerAdapter.id = "9";
                        CustomDrawerAdapter.poss = 3;
                        adapter.notifyDataSetChanged();

                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager
                                .beginTransaction();
                        Fragment fr = new CatchupFragment();
                        fragmentTransaction.replace(R.id.framedrawer, fr);
                        fragmentTransaction.commit();
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.rl_radios:
                try {
                    if (!mRadiosList.isEmpty()) {
                        CustomDrawerAdapter.id = "4";
                        CustomDrawerAdapter.poss = 4;
                        adapter.notifyDataSetChanged();

                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager
                                .beginTransaction();
                        Fragment fr = new RadiosFragment();
                        fragmentTransaction.replace(R.id.framedrawer, fr);
                        fragmentTransaction.commit();
                    }
                } catch (Exception e) {

                }
                break;
            // Both sets of social icons share cases, so each pair opens the same external page
            // through ACTION_VIEW.
            case R.id.ivfb:
            case R.id.ivfbs:
                Intent browserIntents = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplechannel/"));
                startActivity(browserIntents);
                break;
            case R.id.ivinsta:
            case R.id.ivinstas:
                Intent browserInstas = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplechannel/"));
                startActivity(browserInstas);
                break;
            case R.id.ivtwitter:
            case R.id.ivtwitters:
                Intent browserTwitters = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplechannel"));
                startActivity(browserTwitters);
                break;
            case R.id.ivyoutube:
            case R.id.ivyoutubes:
                Intent browsers = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/user/examplechannel"));
                startActivity(browsers);
                break;
            // Opens SearchActivity; an exception from starting it is ignored.
            case R.id.imageSearch:
                try {
                Intent i=new Intent(HomeDrawerMain.this, SearchActivity.class);
                startActivity(i);
                }catch (Exception e)
                {

                }
                break;

        }
    }

    /**
     * Every return to the foreground resets the background and bk flags and forces portrait, so
     * returning after landscape playback elsewhere restores portrait.
     */
    @Override
    protected void onResume() {
        super.onResume();

        background = "0";
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        bk = "0";

    }

    /**
     * Posts to the same live-TV endpoint, but reads only admob_list. It stores the see-all id and
     * then hands over to checkAdmobs, which loads that ad before fetching live data.
     */
    private void verifyCheckAdmob1() {

        RequestQueue request = Volley.newRequestQueue(this);
        StringRequest sr = new StringRequest(Request.Method.POST, "http://cdn.media.example/multichannel/api/getLiveTv", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        Log.e("responseveridfy", response);

                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject responses = jsonObject.optJSONObject("response");
                        String vendor_id = responses.optString("vendor_id");
                        String vendor_name = responses.optString("vendor_name");
                        String vendor_key = responses.optString("vendor_key");


                        JSONArray admobList = responses.optJSONArray("admob_list");

                        // Each pass overwrites the five ids, so the last entry wins. With two
                        // entries, the second one's ids are kept.
                        for (int j = 0; j < admobList.length(); j++) {

                            JSONObject jasonadmobList = admobList.optJSONObject(j);

                            mainBannerId = jasonadmobList.optString("mainBannerId");
                            homeBannerId = jasonadmobList.optString("homeBannerId");
                            videoInterstitialId = jasonadmobList.optString("videoInterstitialId");
                            videoSeeAllBannerId = jasonadmobList.optString("videoSeeAllBannerId");
                            aboutUsBannerId= jasonadmobList.optString("aboutUsBannerId");

                        }
                        // checkAdmobs reads this same key back to decide whether to load the
                        // see-all ad.
                        SharedPreferenceVariable.savePreferences(HomeDrawerMain.this, "VideosSeeAll v", videoSeeAllBannerId);

                        checkAdmobs();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", String.valueOf(error));
            }
        }) {
            // All three requests send the same headers: the vendor key, the stored device id,
            // deviceType "A" and a form content type. getParams returns an empty map, so the POST
            // body carries no fields.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<String, String>();
                header.put("vendorKey", "YOUR_VENDOR_KEY");
                header.put("deviceId", SharedPreferenceVariable.loadSavedPreferences(HomeDrawerMain.this, "deviceId"));
                header.put("deviceType", "A");
                header.put("Content-Type", "application/x-www-form-urlencoded");
                return header;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        request.add(sr);

    }

    /**
     * With a stored see-all id, a 138x160 ad is loaded, and live data is fetched only after it
     * loads or fails. Without an id, live data is fetched at once. Both paths end in getLiveData.
     */
    private void checkAdmobs() {
        String retrievedVal = SharedPreferenceVariable.loadSavedPreferences(this, "VideosSeeAll v");
        if (!retrievedVal.isEmpty()) {
            mAdView1 = new PublisherAdView(this);
            mAdView1.setAdSizes(new AdSize(138, 160));
            mAdView1.setAdUnitId(retrievedVal);
            adViewContainer1.addView(mAdView1);
            PublisherAdRequest adRequest1 = new PublisherAdRequest.Builder().build();
            mAdView1.loadAd(adRequest1);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("LoadHome", "LoadedHome");
                    checkAdmob = "1";
                    getLiveData();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e("FailedHoome", String.valueOf(errorCode));
                    // On failure, live data is still fetched, so the ad outcome never blocks the
                    // catalogue.
                    getLiveData();
                    checkAdmob = "0";
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {
                }
            });


        } else {
            getLiveData();
            checkAdmob = "0";
        }

    }


    /**
     * Resets the static ad flag so it does not outlive this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        checkAdmob = "0";
    }

    /**
     * One POST returns every section. They are parsed in this order: channels with catch-ups, live
     * channels, video sub-categories, ad ids, radios, the second sub-category list, then the left
     * menu, and only after that is the UI shown. A section missing from the response makes
     * optJSONArray return null, so the length call throws and the catch below stops parsing; lists
     * handled before that point keep their new contents.
     */
    private void getLiveData() {

        RequestQueue request = Volley.newRequestQueue(this);
        StringRequest sr = new StringRequest(Request.Method.POST, "http://cdn.media.example/multichannel/api/getLiveTv", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        Log.e("responseLive", response);

                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject responses = jsonObject.optJSONObject("response");
                        String vendor_id = responses.optString("vendor_id");
                        String vendor_name = responses.optString("vendor_name");
                        String vendor_key = responses.optString("vendor_key");

                        // catchupCh is allocated once, before the channel loop, and handed to
                        // every Catchups, so all entries share one list that ends up holding every
                        // channel. catchupC and catchupTd are new for each channel.
                        mCathcupsList.clear();
                        ArrayList<CathcupsChannels> catchupCh = new ArrayList<>();
                        ArrayList<CatchupCat> catchupC = new ArrayList<>();
                        ArrayList<CatchupSubCat> catchupSub = new ArrayList<>();
                        ArrayList<CatchupTodays> catchupTd = new ArrayList<>();
                        catchupCh.clear();//clear arraylist
                        JSONArray catchup = responses.optJSONArray("channels");
                        Log.e("LiveChannels", String.valueOf(catchup.length()));
                        for (int i = 0; i < catchup.length(); i++) {

                            JSONObject jasonCatchupChannel = catchup.optJSONObject(i);

                            String channel_id = jasonCatchupChannel.optString("channel_id");
                            String channel_name = jasonCatchupChannel.optString("channel_name");
                            String channel_photo = jasonCatchupChannel.optString("channel_photo");
                            String channel_url = jasonCatchupChannel.optString("channel_url");
                            String channel_rating = jasonCatchupChannel.optString("channel_rating");
                            String channel_desc = jasonCatchupChannel.optString("channel_desc");

                            CathcupsChannels chnl = new CathcupsChannels(channel_id, channel_name, channel_photo, channel_url, channel_rating, channel_desc);
                            catchupCh.add(chnl);


                            // Each channel's catchup_list holds shows, and each show holds its own
                            // catchups array, which becomes a CatchupCat.
                            JSONArray catchupslist = jasonCatchupChannel.optJSONArray("catchup_list");
                            catchupC = new ArrayList<>();
                            catchupC.clear();

                            for (int c = 0; c < catchupslist.length(); c++) {

                                JSONObject jasonCatchupC = catchupslist.optJSONObject(c);
                                String catch_show_name = jasonCatchupC.optString("catch_show_name");

                                JSONArray catchups = jasonCatchupC.optJSONArray("catchups");
                                catchupSub = new ArrayList<>();
                                catchupSub.clear();

                                for (int cp = 0; cp < catchups.length(); cp++) {

                                    JSONObject jasonCatchupSub = catchups.optJSONObject(cp);
                                    String catchup_id = jasonCatchupSub.optString("catchup_id");
                                    String channel_ids = jasonCatchupSub.optString("channel_id");
                                    String catchup_name = jasonCatchupSub.optString("catchup_name");
                                    String catchup_time = jasonCatchupSub.optString("catchup_time");
                                    String catchup_url = jasonCatchupSub.optString("catchup_url");
                                    String catchup_logo = jasonCatchupSub.optString("catchup_logo");
                                    CatchupSubCat CatchupSub = new CatchupSubCat(catchup_id, channel_ids, catchup_name, catchup_time, catchup_url, catchup_logo);
                                    catchupSub.add(CatchupSub);
                                }
                                CatchupCat catCup = new CatchupCat(catch_show_name, catchupSub);
                                catchupC.add(catCup);
                            }
                            // today_catchups
                            JSONArray todaycatchups = jasonCatchupChannel.optJSONArray("today_catchups");
                            catchupTd = new ArrayList<>();

                            for (int t = 0; t < todaycatchups.length(); t++) {

                                JSONObject todatCatchups = todaycatchups.optJSONObject(t);
                                String catchup_id = todatCatchups.optString("catchup_id");
                                String channel_ids = todatCatchups.optString("channel_id");
                                String catchup_name = todatCatchups.optString("catchup_name");
                                String catchup_time = todatCatchups.optString("catchup_time");
                                String catchup_url = todatCatchups.optString("catchup_url");
                                String catchup_logo = todatCatchups.optString("catchup_logo");
                                CatchupTodays todayC = new CatchupTodays(catchup_id, channel_ids, catchup_name, catchup_time, catchup_url, catchup_logo);
                                catchupTd.add(todayC);
                            }
                            // Bundles the shared channel list with this channel's shows and
                            // today's items into one entry per channel.
                            Catchups cpp = new Catchups(catchupCh, catchupC, catchupTd);
                            mCathcupsList.add(cpp);
                        }

                        mLiveList.clear();//clear arraylist
                        JSONArray livetv = responses.optJSONArray("livetv_channels");

                        // One live channel gives "1", which makes newLiveScreen pick
                        // SingleLiveFragment. Zero, two or more give "2", which picks
                        // LiveFragment.
                        if (livetv.length() == 1) {
                            live = "1";

                        } else {
                            live = "2";
                        }
                        for (int i = 0; i < livetv.length(); i++) {

                            // getJSONObject throws for a non-object entry, which ends parsing
                            // through the catch. The other loops use optJSONObject, which gives
                            // null instead.
                            JSONObject jasonlivtv = livetv.getJSONObject(i);
                            String channel_id = jasonlivtv.optString("channel_id");
                            String channel_name = jasonlivtv.optString("channel_name");
                            String channel_photo = jasonlivtv.optString("channel_photo");
                            String channel_url = jasonlivtv.optString("channel_url");
                            String channel_rating = jasonlivtv.optString("channel_rating");
                            String channel_desc = jasonlivtv.optString("channel_desc");
                            String channel_donation_id = jasonlivtv.optString("channel_donation_id");
                            String channel_donation = jasonlivtv.optString("channel_donation");
                            String channel_donation_remarks = jasonlivtv.optString("channel_donation_remarks");

                            // This local variable hides the static live field only inside the
                            // loop; the field keeps the "1" or "2" set above.
                            LiveChannels live = new LiveChannels(channel_id, channel_name, channel_photo, channel_url, channel_rating, channel_desc, channel_donation_id, channel_donation, channel_donation_remarks);
                            mLiveList.add(live);
                        }
                        mSubList.clear();//clear arraylist
                        JSONArray SubCategories = responses.optJSONArray("sub_categories");

                        for (int i = 0; i < SubCategories.length(); i++) {

                            JSONObject jasonsubCat = SubCategories.optJSONObject(i);
                            String sub_category_id = jasonsubCat.optString("sub_category_id");
                            String sub_category_name = jasonsubCat.optString("sub_category_name");
                            String sub_category_logo = jasonsubCat.optString("sub_category_logo");

                            // Each sub-category gets its own programs list, built from that
                            // entry's programs array.
                            ArrayList<ProgramsModel> mProgramsList = new ArrayList<>();
                            JSONArray programs = jasonsubCat.optJSONArray("programs");

                            for (int j = 0; j < programs.length(); j++) {

                                JSONObject jasonPrograms = programs.optJSONObject(j);
                                String episode_id = jasonPrograms.optString("episode_id");
                                String episode_name = jasonPrograms.optString("episode_name");
                                String episode_sub_name = jasonPrograms.optString("episode_sub_name");
                                String episode_date = jasonPrograms.optString("episode_date");
                                String episode_desc = jasonPrograms.optString("episode_desc");
                                String episode_image = jasonPrograms.optString("episode_image");
                                String episode_no = jasonPrograms.optString("episode_no");
                                String video_id = jasonPrograms.optString("video_id");
                                String episode_type = jasonPrograms.optString("episode_type");
                                String episode_url = jasonPrograms.optString("episode_url");

                                ProgramsModel progm = new ProgramsModel(episode_id, episode_name, episode_sub_name, episode_date, episode_desc, episode_image, episode_no, video_id, episode_type, episode_url);
                                mProgramsList.add(progm);
                            }
                            SubCategories mSubCategory = new SubCategories(sub_category_id, sub_category_name, sub_category_logo, mProgramsList);
                            mSubList.add(mSubCategory);
                        }

                        // Same loop as verifyCheckAdmob1: the last admob_list entry's ids are
                        // kept. An empty list leaves the earlier values unchanged.
                        JSONArray admobList = responses.optJSONArray("admob_list");

                        for (int j = 0; j < admobList.length(); j++) {

                            JSONObject jasonadmobList = admobList.optJSONObject(j);

                            mainBannerId = jasonadmobList.optString("mainBannerId");
                            homeBannerId = jasonadmobList.optString("homeBannerId");
                            videoInterstitialId = jasonadmobList.optString("videoInterstitialId");
                            videoSeeAllBannerId = jasonadmobList.optString("videoSeeAllBannerId");
                            aboutUsBannerId= jasonadmobList.optString("aboutUsBannerId");

                        }

                        // Ad ids are also saved to preferences so other screens can read them
                        // without going through this class.
                        SharedPreferenceVariable.savePreferences(HomeDrawerMain.this, "MainAdmob", mainBannerId);
                        SharedPreferenceVariable.savePreferences(HomeDrawerMain.this, "HomeBaner Admob", homeBannerId);
                        SharedPreferenceVariable.savePreferences(HomeDrawerMain.this, "VideosIntestrial Admob", videoInterstitialId);
                        SharedPreferenceVariable.savePreferences(HomeDrawerMain.this, "VideosSeeAll v", videoSeeAllBannerId);
                        SharedPreferenceVariable.savePreferences(HomeDrawerMain.this, "About us Admob", aboutUsBannerId);


                        mRadiosList.clear();

                        JSONArray radios = responses.optJSONArray("radios");

                        for (int j = 0; j < radios.length(); j++) {

                            JSONObject jasonRad = radios.optJSONObject(j);
                            String radio_id = jasonRad.optString("radio_id");
                            String radio_name = jasonRad.optString("radio_name");
                            String radio_desc = jasonRad.optString("radio_desc");
                            String radio_logo = jasonRad.optString("radio_logo");
                            String radio_url = jasonRad.optString("radio_url");

                            Radios rds = new Radios(radio_id, radio_name, radio_desc, radio_logo, radio_url);
                            mRadiosList.add(rds);

                        }

                        // Second sub-category list with the same shape as sub_categories; its
                        // programs become SanthiyaProgramsModel items.
                        JSONArray subCatSan = responses.optJSONArray("sub_categories_santhiya");
                        mSanthiyaSubList.clear();

                        for (int j = 0; j < subCatSan.length(); j++) {

                            JSONObject jasonSantz = subCatSan.optJSONObject(j);
                            String sub_category_id = jasonSantz.optString("sub_category_id");
                            String sub_category_name = jasonSantz.optString("sub_category_name");
                            String sub_category_logo = jasonSantz.optString("sub_category_logo");

                            JSONArray programsSantz = jasonSantz.optJSONArray("programs");
                            ArrayList<SanthiyaProgramsModel> mProgmsSantz = new ArrayList<>();
                            mProgmsSantz.clear();

                            for (int k = 0; k < programsSantz.length(); k++) {
                                JSONObject jasonSantzPr = programsSantz.optJSONObject(k);

                                String episode_id = jasonSantzPr.optString("episode_id");
                                String episode_name = jasonSantzPr.optString("episode_name");
                                String episode_sub_name = jasonSantzPr.optString("episode_sub_name");
                                String episode_date = jasonSantzPr.optString("episode_date");
                                String episode_desc = jasonSantzPr.optString("episode_desc");
                                String episode_image = jasonSantzPr.optString("episode_image");
                                String episode_no = jasonSantzPr.optString("episode_no");
                                String video_id = jasonSantzPr.optString("video_id");
                                String episode_type = jasonSantzPr.optString("episode_type");
                                String episode_url = jasonSantzPr.optString("episode_url");

                                SanthiyaProgramsModel mSanthComm = new SanthiyaProgramsModel(episode_id, episode_name, episode_sub_name, episode_date, episode_desc, episode_image, episode_no, video_id, episode_type, episode_url);
                                mProgmsSantz.add(mSanthComm);
                            }

                            SanthiyaSubCatList mSantz = new SanthiyaSubCatList(sub_category_id, sub_category_name, sub_category_logo, mProgmsSantz);
                            mSanthiyaSubList.add(mSantz);

                        }

                        // The drawer entries come only from this section; setUpNavigationalDrawer
                        // below builds the adapter from them.
                        mLeftMenu.clear();//clear arraylist
                        JSONArray left_menu = responses.optJSONArray("left_menu");

                        for (int i = 0; i < left_menu.length(); i++) {

                            JSONObject jasonLeft = left_menu.optJSONObject(i);
                            String left_menu_id = jasonLeft.optString("left_menu_id");
                            String left_menu_name = jasonLeft.optString("left_menu_name");
                            String left_menu_service = jasonLeft.optString("left_menu_service");


                            LeftMenuModel leftM = new LeftMenuModel(left_menu_id, left_menu_name, left_menu_service);
                            mLeftMenu.add(leftM);

                        }
                        // UI restore after a full parse: hide the spinner, show the toolbar, load
                        // the banner, show the tabs, then commit the Live screen.
                        pb.setVisibility(View.GONE);
                        toolbar.setVisibility(View.VISIBLE);
                        setAdmob();

                        llHome.setVisibility(View.VISIBLE);
                        /** Fragment calling here**/
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager
                                .beginTransaction();
                        Fragment fr = newLiveScreen();
                        fragmentTransaction.replace(R.id.framedrawer, fr);
                        fragmentTransaction.commit();

                        // Applies the saved font and locale first, so the drawer built next from
                        // the new menu and the labels set after it appear in the chosen language.
                        changeLanguage();
                         setUpNavigationalDrawer();
                        tvNaviBottom.setText(getResources().getString(R.string.PoweredbyDravano) + " Acme Media");
                        tvHome.setText(getResources().getString(R.string.Notice));
                        tvLive.setText(getResources().getString(R.string.Live));
                        tvCatchup.setText(getResources().getString(R.string.Catchup));
                        tvVideos.setText(getResources().getString(R.string.Videos));
                        tvRadios.setText(getResources().getString(R.string.Radios));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        pb.setVisibility(View.GONE);
                        Toast.makeText(HomeDrawerMain.this, getResources().getString(R.string.NoData), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // On a network error the spinner is hidden and a toast shown. The toolbar and tabs
            // stay hidden because only the success path shows them.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", String.valueOf(error));
                pb.setVisibility(View.GONE);
                Toast.makeText(HomeDrawerMain.this, getResources().getString(R.string.NoData), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<String, String>();
                header.put("vendorKey", "YOUR_VENDOR_KEY");
                header.put("deviceId", SharedPreferenceVariable.loadSavedPreferences(HomeDrawerMain.this, "deviceId"));
                header.put("deviceType", "A");
                header.put("Content-Type", "application/x-www-form-urlencoded");
                return header;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        // 35-second socket timeout with Volley's default retry count and backoff multiplier.
        sr.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.add(sr);

    }

    /**
     * Creates a new adapter over the static mLeftMenu each time and replaces the static reference,
     * so onClick always notifies the adapter currently attached to the list.
     */
    private void setUpNavigationalDrawer() {
        adapter = new CustomDrawerAdapter(this, R.layout.custom_drawer_item, mLeftMenu);
        mDrawerList.setAdapter(adapter);

    }

    /**
     * Each call creates a fresh standard-size banner and adds it to adViewContainer. The load
     * result sets adMob and shows or hides llAdmob.
     */
    private void setAdmob() {
        mAdView = new PublisherAdView(this);
        mAdView.setAdSizes(AdSize.BANNER);
        mAdView.setAdUnitId("YOUR_AD_UNIT_ID");

        adViewContainer.addView(mAdView);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adMob = "0";
                llAdmob.setVisibility(View.VISIBLE);
                Log.e("Load", "Loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("homefailed", String.valueOf(errorCode));
                adMob = "1";
                llAdmob.setVisibility(View.GONE);

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * Parses home_banner into rows, each with its banners; banner ids and image URLs arrive as
     * list-like strings and are split by convertStringInArray. Filling homeBannerArrayList is what
     * lets a later onCreate skip the fetch. Errors are only logged, so an empty list makes the
     * next launch fetch again.
     */
    private void getHomeBanners() {

        RequestQueue request = Volley.newRequestQueue(this);
        StringRequest sr = new StringRequest(Request.Method.POST, "http://cdn.media.example/multichannel/api/getHomeBanners", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        Log.e("responseHome", response);

                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject responses = jsonObject.optJSONObject("response");

                        homeBannerArrayList.clear();

                        JSONArray jsonArray = responses.optJSONArray("home_banner");
                        // A missing home_banner array leaves the list empty after the clear above.
                        // A row's banners array is not checked the same way, so a row without it
                        // throws into the outer catch.
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                HomeBanner homeBanner = new HomeBanner();
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                // optInt gives 0 when banner_row_id is missing or not numeric.
                                homeBanner.setBannerRowId(jsonObject1.optInt("banner_row_id"));
                                JSONArray bannersArray = jsonObject1.optJSONArray("banners");
                                ArrayList<Banners> bannersArrayList = new ArrayList<>();
                                for (int j = 0; j < bannersArray.length(); j++) {
                                    Banners banners = new Banners();
                                    JSONObject jsonObject2 = bannersArray.optJSONObject(j);
                                    // Null entries are skipped, so a row can end up with fewer
                                    // banners than its array length.
                                    if (jsonObject2 != null) {
                                        ArrayList<String> id = convertStringInArray(jsonObject2.optString("banner_id"));
                                        banners.setIds(id);
                                        banners.setType(jsonObject2.optInt("banner_type"));
                                        banners.setImageUrl(convertStringInArray(jsonObject2.optString("banner_image")));
                                        banners.setAdKey(jsonObject2.optString("banner_admob_id"));
                                        bannersArrayList.add(banners);

                                        try {
                                            for (int k = 0; k < homeBannerArrayList.size(); k++) {
                                                banners.setIds(id);
                                                adapter.notifyDataSetChanged();
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                }
                                homeBanner.setBannerArrayList(bannersArrayList);
                                homeBannerArrayList.add(homeBanner);
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", String.valueOf(error));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<String, String>();
                header.put("vendorKey", "YOUR_VENDOR_KEY");
                header.put("deviceId", SharedPreferenceVariable.loadSavedPreferences(HomeDrawerMain.this, "deviceId"));
                header.put("deviceType", "A");
                header.put("Content-Type", "application/x-www-form-urlencoded");
                return header;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        request.add(sr);
    }

    /**
     * Removes every double quote and square bracket, then splits on commas. For example,
     * ["12","15"] becomes 12,15 and then a two-item list [12, 15]. An empty input gives a one-item
     * list holding an empty string, and spaces after commas are kept.
     */
    private ArrayList<String> convertStringInArray(String input) {
        input = input.replace("\"", "");
        input = input.replace("[", "");
        input = input.replace("]", "");
        return new ArrayList<>(Arrays.asList(input.split(",")));

    }

    /** The Live screen for the loaded channels: SingleLiveFragment when there is exactly one. */
    public static Fragment newLiveScreen() {
        // Before any live response has been parsed, live is null, so the multi-channel
        // LiveFragment is returned.
        return "1".equals(live) ? new SingleLiveFragment() : new LiveFragment();
    }

    /**
     * The font comes from the saved "Language" preference and the locale from the lang field. init
     * and the switch listener always set both together, so they match. The new default locale and
     * resource configuration make the getString calls below return text for that language, and the
     * drawer is rebuilt so its rows pick it up too.
     */
    private void changeLanguage() {
        if (SharedPreferenceVariable.loadSavedPreferences(this, "Language").equals("en")) {
            setTypefaceEnglish();
        } else {
            setTypefacePunjabi();
        }
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        // Holds only the chosen locale, which updateConfiguration applies to this activity's
        // resources before the labels are read.
        Configuration config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        setUpNavigationalDrawer();
        tvNaviBottom.setText(getResources().getString(R.string.PoweredbyDravano) + " Acme Media");
        tvHome.setText(getResources().getString(R.string.Notice));
        tvLive.setText(getResources().getString(R.string.Live));
        tvCatchup.setText(getResources().getString(R.string.Catchup));
        tvVideos.setText(getResources().getString(R.string.Videos));
        tvRadios.setText(getResources().getString(R.string.Radios));

        // English gets a null typeface, which falls back to the default. Punjabi reuses the font
        // that setTypefacePunjabi loaded just above.
        Typeface face = "pa".equals(lang) ? punjabi : null;
        tvNaviBottom.setTypeface(face);

        // Only after a user toggle does this reach into LiveFragment's static views. An exception,
        // for example when SingleLiveFragment is showing, is ignored and leaves those views as
        // they are.
        if(isLoaded== 2) {
            try {
                LiveFragment.btnDonate.setText(getResources().getString(R.string.DonateNow));
                LiveFragment.tvHeadingLive.setText(getResources().getString(R.string.LiveTv));
                LiveFragment.tvLives.setText(getResources().getString(R.string.Live));

                LiveFragment.btnDonate.setTypeface(face);
                LiveFragment.tvHeadingLive.setTypeface(face);
                LiveFragment.tvLives.setTypeface(face, Typeface.BOLD);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Passing null with NORMAL returns each label to the default font without bold or italic.
     */
    private void setTypefaceEnglish() {
        tvHome.setTypeface(null, Typeface.NORMAL);
        tvLive.setTypeface(null, Typeface.NORMAL);
        tvCatchup.setTypeface(null, Typeface.NORMAL);
        tvVideos.setTypeface(null, Typeface.NORMAL);
        tvRadios.setTypeface(null, Typeface.NORMAL);
        tvNaviBottom.setTypeface(null, Typeface.NORMAL);
    }

    private void setTypefacePunjabi() {
        // Loads the font from assets on every call and keeps it in the static field, so
        // changeLanguage and other classes can reuse it.
        punjabi = Typeface.createFromAsset(getAssets(), "punjabi.ttf");
        tvHome.setTypeface(punjabi);
        tvLive.setTypeface(punjabi);
        tvCatchup.setTypeface(punjabi);
        tvVideos.setTypeface(punjabi);
        tvRadios.setTypeface(punjabi);
        tvNaviBottom.setTypeface(punjabi);
    }


}
