/*
 * Shows the vendor's about-us text and contact actions inside HomeDrawerMain, and keeps that
 * activity's bottom bar, ad bar and toolbar icons hidden while it is on screen. onCreateView binds
 * the views and wires the call, mail, share and location icons to onClick. If the network check
 * passes, it also posts a Volley request whose answer fills the about text, vendor_mobile,
 * vendor_email and mAboutusList. The click handlers read those fields, so call and mail show the
 * NoData toast until an answer has been parsed, and the location dialog lists the contacts parsed
 * so far. A call goes through the runtime permission request, whose answer returns through
 * onRequestPermissionsResult to call(), and the back key relaunches the home activity.
 */
package com.dravano.akaltv.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dravano.akaltv.R;
import com.dravano.akaltv.adapter.AdapterAboutUsRvLocation;
import com.dravano.akaltv.adapter.CustomDrawerAdapter;
import com.dravano.akaltv.helper.IsNetworkAvailable;
import com.dravano.akaltv.helper.SharedPreferenceVariable;
import com.dravano.akaltv.model.AboutusModel;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;
import com.dravano.akaltv.service.RadioStreamService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AboutUsFragment extends Fragment implements View.OnClickListener {
    /**
     * Loaded only when the saved language is not "en"; otherwise the heading stays in the default
     * face, made bold.
     */
    Typeface punjabi;
    TextView tvAboutUs, tvHeadingAboutus;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult, so answers to other
     * requests are ignored here.
     */
    private static final int CALL_PERMISSION_CODE = 23;
    String background = "0";
    ImageView ivCall, ivMail, ivShare, ivLocation, iv_close;
    /**
     * Filled by the response parser; this same list object is handed to every adapter that
     * showlocationDialog creates, so the dialog shows whatever entries exist when it opens.
     */
    ArrayList<AboutusModel> mAboutusList = new ArrayList<>();
    AdapterAboutUsRvLocation adapterAboutUsRvLocation;
    RecyclerView rv_location;
    /**
     * Both stay null until a response parses; after that optString gives an empty string for an
     * absent key rather than null.
     */
    String vendor_mobile, vendor_email;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_about_us, container, false);
        getActivity().setTitle(getActivity().getResources().getString(R.string.Aboutus));


        // The ad bar is a static view of HomeDrawerMain; it is hidden again in setColorsBottom and
        // onResume.
        HomeDrawerMain.llAdmob.setVisibility(View.GONE);

        init(v);
        setFonts();
        setColorsBottom();
        // With no network only a toast appears and no request is made, so the vendor fields stay
        // null and the call and mail icons report NoData.
        if (!IsNetworkAvailable.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.Internet), Toast.LENGTH_SHORT).show();
        } else {
            getData();
        }
        return v;
    }

    /**
     * Binds the views, registers this fragment as the click listener of the four icons, and adds a
     * banner ad built in code.
     */
    private void init(View v) {
        tvAboutUs = (TextView) v.findViewById(R.id.aboutus_tvabout);
        ivCall = (ImageView) v.findViewById(R.id.abouts_contactCall);
        ivMail = (ImageView) v.findViewById(R.id.abouts_email);
        ivShare = (ImageView) v.findViewById(R.id.abouts_share);
        tvHeadingAboutus = (TextView) v.findViewById(R.id.textAboutUs);
        ivLocation = (ImageView) v.findViewById(R.id.abouts_location);
        tvHeadingAboutus.setText(getActivity().getResources().getString(R.string.Aboutus));
        ivCall.setOnClickListener(this);
        ivMail.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivLocation.setOnClickListener(this);

        //Banner Ads
        View view = v.findViewById(R.id.adMobView);
        // The banner is created in code and placed in the adMobView container, which the cast
        // needs to be a RelativeLayout. Its size and unit id are set before loadAd, as the ads
        // library requires.
        AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        ((RelativeLayout) view).addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

    }

    /**
     * rv_location is only assigned inside showlocationDialog, so this needs that dialog to have
     * been built first.
     */
    private void setLocationAdapter() {
        rv_location.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapterAboutUsRvLocation = new AdapterAboutUsRvLocation(getActivity(), mAboutusList);
        rv_location.setItemAnimator(new DefaultItemAnimator());
        rv_location.setAdapter(adapterAboutUsRvLocation);
    }

    /**
     * Reads the saved "Language" preference and styles the heading to match it.
     */
    private void setFonts() {

        if (SharedPreferenceVariable.loadSavedPreferences(getActivity(), "Language").equals("en")) {
            tvHeadingAboutus.setTypeface(null, Typeface.BOLD);

        } else {
            punjabi = Typeface.createFromAsset(getActivity().getAssets(), "punjabi.ttf");
            tvHeadingAboutus.setTypeface(punjabi);
        }
    }

    /**
     * Hides the home tab bar and the ad bar; runs from both onCreateView and onResume so they stay
     * hidden after returning to this screen.
     */
    private void setColorsBottom() {
        HomeDrawerMain.llHome.setVisibility(View.GONE);
        HomeDrawerMain.llAdmob.setVisibility(View.GONE);

        HomeDrawerMain.llAdmob.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.abouts_contactCall:
                // Up to API 22 the phone permission is granted at install, so call() runs at once.
                // From API 23 the runtime grant is checked first and requested if it is missing.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    call();
                } else {
                    if (isCallAllowed()) {
                        call();
                    } else {
                        requestCallPermission();
                    }
                }
                break;
            case R.id.abouts_email:
                // Until the answer has come there is no address to write to.
                if (vendor_email == null) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.NoData), Toast.LENGTH_SHORT).show();
                    break;
                }
                // A mailto URI with the vendor address, opened through a chooser so the user picks
                // the mail app.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", vendor_email, null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "feedback");
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
                break;
            case R.id.abouts_share:
                String text = "Please download Akaal Channel  \nhttps://play.google.com/store/apps/details?id=com.dravano.akaltv&hl=en";
                List<Intent> targetedShareIntents = new ArrayList<>();
                Intent sharePlain = new Intent();
                sharePlain.setAction(Intent.ACTION_SEND);
                sharePlain.setType("text/plain");

                PackageManager pm = getActivity().getPackageManager();
                // Lists every activity that accepts a plain-text send. One explicit intent is
                // built per app, skipping three packages matched by name, so the chooser offers
                // only the remaining apps.
                List<ResolveInfo> activityList = pm.queryIntentActivities(sharePlain, 0);
                if (!activityList.isEmpty()) {
                    System.out.println("Have package");
                    for (int i = 0; i < activityList.size(); i++) {
                        ResolveInfo app = activityList.get(i);
                        String packageName = app.activityInfo.packageName;
                        Log.i("Package Name", packageName);

                        if (packageName.contains("com.google.android.apps.translate") || packageName.contains("com.google.android.gms.drive") || packageName.contains("com.google.android.hangouts")) {
                            continue;
                        }
                        Intent target = new Intent();
                        // The explicit component makes each intent open exactly that activity
                        // rather than resolving again.
                        target.setComponent(new ComponentName(packageName, app.activityInfo.name));
                        target.setAction(Intent.ACTION_SEND);
                        target.setType("text/plain");
                        target.putExtra(Intent.EXTRA_TEXT, text);
                        target.setPackage(packageName);

                        targetedShareIntents.add(target);

                    }
                    if (!targetedShareIntents.isEmpty()) {
                        System.out.println("Have Intent");
                        // createChooser takes one base intent, so the first one is removed to
                        // serve as that base and the rest become EXTRA_INITIAL_INTENTS; for
                        // example, five apps give one base intent plus four extras. With no apps
                        // left after filtering, nothing opens beyond the log line.
                        Intent chooser = Intent.createChooser(targetedShareIntents.remove(0), "Choose app to share");
                        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                        getActivity().startActivity(chooser);
                    } else {
                        System.out.println("Do not Have Intent");
                    }
                }
                break;
            case R.id.abouts_location:
                showlocationDialog();

                break;
            default:
                break;
        }

    }

    /**
     * Builds a new full-screen dialog with a translucent backdrop on each open, with a fresh
     * adapter over the shared contact list. The dialog is cancelable, and the close icon cancels
     * it.
     */
    private void showlocationDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.aboutuslocation);
        iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
        rv_location = (RecyclerView) dialog.findViewById(R.id.rvLocations);
        rv_location.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapterAboutUsRvLocation = new AdapterAboutUsRvLocation(getActivity(), mAboutusList);
        rv_location.setAdapter(adapterAboutUsRvLocation);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        dialog.show();
        dialog.setCancelable(true);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }

    /**
     * Makes a new request queue on every call and posts with the headers below and an empty body.
     * Volley delivers the response on the main thread, so the listener may update tvAboutUs
     * directly.
     */
    private void getData() {
        RequestQueue mRequestQueue = Volley.newRequestQueue(getActivity());
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://cdn.vendor.example/multichannel/api/getVendorAboutUs", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                if (response != null) {
                    Log.e("responseAboutus", response);

                    // Any parse failure lands in the catch below, such as a missing "response"
                    // object. Fields already assigned keep their values. A vendor with no
                    // contacts may come without the "contactList" array.
                    try {
                        JSONObject mainObj = new JSONObject(response);
                        JSONObject jsonObjectresponse = mainObj.optJSONObject("response");
                        String about_us = jsonObjectresponse.optString("vendor_about_us");
                        vendor_mobile = jsonObjectresponse.optString("vendor_mobile");
                        vendor_email = jsonObjectresponse.optString("vendor_email");
                        JSONArray contactJsonArray = jsonObjectresponse.optJSONArray("contactList");
                        // The null check sits in the loop condition, so a missing array yields no
                        // contacts. Each element becomes one AboutusModel appended to the shared
                        // list; a non-object element makes optJSONObject return null, the next
                        // line throws, and the contacts added before it are kept.
                        for (int i = 0; contactJsonArray != null && i < contactJsonArray.length(); i++) {
                            JSONObject contactListJSONObject = contactJsonArray.optJSONObject(i);
                            String contact_name = contactListJSONObject.optString("contact_name");
                            String contact_mobile = contactListJSONObject.optString("contact_mobile");
                            String contact_address = contactListJSONObject.optString("contact_address");
                            String contact_pincode = contactListJSONObject.optString("contact_pincode");
                            AboutusModel mModel = new AboutusModel(contact_name, contact_mobile, contact_address, contact_pincode);
                            mAboutusList.add(mModel);
                        }
                        Log.e("Sizee", String.valueOf(mAboutusList.size()));

                        // Set only after the contact loop, so a failure earlier leaves the text as
                        // it was.
                        tvAboutUs.setText(about_us);
                        Log.e("email", vendor_email);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", String.valueOf(error));
            }
        }) {
            // Request headers
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Any exception while filling the map is swallowed, and whatever entries were
                // added before it are still sent.
                Map<String, String> params = new HashMap<>();
                try {
                    params.put("vendorKey", "YOUR_VENDOR_KEY");
                    params.put("deviceId", SharedPreferenceVariable.loadSavedPreferences(getActivity(), "deviceId"));
                    params.put("deviceType", "A");
                    params.put("Content-Type", "application/x-www-form-urlencoded");
                } catch (Exception e) {
                }
                return params;
            }

            // No request parameters
            @Override
            public Map<String, String> getParams() {
                // The map is empty, so the POST body carries no form fields.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        mRequestQueue.add(mStringRequest);
    }

    /**
     * Hides the search and social icons of the home toolbar along with the ad bar; called on every
     * resume.
     */
    private void hideSocialIcons() {
        HomeDrawerMain.ivSearch.setVisibility(View.GONE);
        HomeDrawerMain.ivfb.setVisibility(View.GONE);
        HomeDrawerMain.ivInsta.setVisibility(View.GONE);
        HomeDrawerMain.ivTwit.setVisibility(View.GONE);
        HomeDrawerMain.ivYoutube.setVisibility(View.GONE);
        HomeDrawerMain.llAdmob.setVisibility(View.GONE);


    }

    /**
     * Checks the permission again because it is reached from both the click and the permission
     * result. Without the grant it returns silently; without a number (no answer yet) it says so.
     */
    public void call() {
        // The mail handler makes the same null check before using vendor_email.
        if (vendor_mobile == null) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.NoData), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + vendor_mobile));
        // Check Permissions Now
        if (ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            return;
        } else {
            startActivity(intent);
        }
    }

    /**
     * Used only on API 23 and later, where the phone permission is granted at run time.
     */
    private boolean isCallAllowed() {
        // Get the permission status
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        // If permission is granted returning true
        return (result == PackageManager.PERMISSION_GRANTED);
    }

    private void requestCallPermission() {
        // If permission not granted then ask for permission real time
        ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE);
        // Asked through the fragment, so the answer reaches this fragment's onRequestPermissionsResult
        // with request code 23.
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers to other request codes fall through untouched. An empty grantResults, as when
        // the request is interrupted, counts as a denial and shows the toast.
        if (requestCode == CALL_PERMISSION_CODE) {
            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                call();
            } else {
                //Permission denied
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.DeniedPermission), Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Re-hides the toolbar icons and bars, locks portrait, and takes key focus so the back key
     * reaches the listener set below.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideSocialIcons();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        HomeDrawerMain.llAdmob.setVisibility(View.GONE);

        setColorsBottom();

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is acted on at ACTION_UP only. An open drawer is closed first; otherwise
                // the drawer selection statics are reset to "0" and 0, the radio service is
                // stopped, and HomeDrawerMain is started in a cleared task.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    //Hide Drawer
                    if (HomeDrawerMain.drawer.isDrawerOpen(Gravity.START)) {
                        HomeDrawerMain.drawer.closeDrawer(Gravity.START);
                        return true;

                    }
                    CustomDrawerAdapter.id = "0";
                    CustomDrawerAdapter.poss = 0;
                    getActivity().stopService(new Intent(getActivity(), RadioStreamService.class));
                    Intent intent = new Intent(getActivity(), HomeDrawerMain.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the static flag of HomeFragment when this fragment is destroyed.
        HomeFragment.adMob="0";
    }

    @Override
    public void onPause() {
        super.onPause();
        background = "1";
    }

}
