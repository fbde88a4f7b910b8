/*
 * onCreate binds the views, prepares the WebView and calls getData once. getData posts one Volley
 * request, and its answer fills the list and plays the first entry. PlayYoutubeVideos is the one
 * place that sets the name, date and description texts and loads the WebView, so a video and its
 * text always change together. The progress bar is hidden whether the request succeeds or fails.
 */
package com.dravano.akaltv.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dravano.akaltv.R;
import com.dravano.akaltv.adapter.AdapterYoutube;
import com.dravano.akaltv.helper.SharedPreferenceVariable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the channel's YouTube videos and plays the chosen one in a WebView, through YouTube's
 * embed page; the first video plays when the list arrives.
 */
public class NewYoutubeActivity extends AppCompatActivity {
    WebView webView;
    TextView tvName, tvDate, tvDesc;
    ProgressBar pb;
    RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        webView = (WebView) findViewById(R.id.webYoutube);
        tvName = (TextView) findViewById(R.id.tvYoutubeName);
        tvDate = (TextView) findViewById(R.id.tvYoutubeDate);
        tvDesc = (TextView) findViewById(R.id.tvYoutubeDesc);
        pb = (ProgressBar) findViewById(R.id.progressbar);
        rv = (RecyclerView) findViewById(R.id.rvYoutube);
        // The embed page's player runs on JavaScript, so without this setting the video would not
        // play.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps page loads inside this WebView instead of handing them to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        getData();
    }

    public void PlayYoutubeVideos(String videoId, String name, String date, String desc) {
        tvName.setText(name);
        tvDate.setText(date);
        tvDesc.setText(desc);
        // The address is the embed path followed by the id alone; for example, id "abc" loads the
        // embed page for "abc" and replaces whatever the WebView showed before.
        webView.loadUrl("https://www.youtube.com/embed/" + videoId);
    }

    private void getData() {
        // A new queue is made on each call; getData runs once per onCreate.
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.POST, "https://cdn.streaming.example/multichannel/api/getYoutubeVideos", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pb.setVisibility(View.GONE);
                try {
                    // Expects an object whose "response" object holds a "youtube_videos" array. If
                    // either key is missing, opt returns null and the next call throws. The catch
                    // below then only prints the trace, which leaves the list empty and nothing
                    // playing.
                    JSONArray videos = new JSONObject(response).optJSONObject("response").optJSONArray("youtube_videos");
                    // The layout manager and adapter are set only once data arrives, so the list
                    // is blank until then.
                    rv.setLayoutManager(new LinearLayoutManager(NewYoutubeActivity.this, LinearLayoutManager.VERTICAL, false));
                    rv.setAdapter(new AdapterYoutube(NewYoutubeActivity.this, videos));
                    // An empty array gives an empty list and leaves the player blank.
                    if (videos.length() > 0) {
                        JSONObject first = videos.optJSONObject(0);
                        PlayYoutubeVideos(first.optString("video_id"), first.optString("episode_name"), first.optString("episode_date"), first.optString("episode_desc"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The spinner is hidden here too, so a failed request doesn't leave it running.
                pb.setVisibility(View.GONE);
                Log.e("error", String.valueOf(error));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<String, String>();
                header.put("vendorKey", "YOUR_VENDOR_KEY");
                header.put("deviceId", SharedPreferenceVariable.loadSavedPreferences(NewYoutubeActivity.this, "deviceId"));
                header.put("deviceType", "A");
                // getParams is not overridden, so this POST carries only the headers and no form
                // fields.
                header.put("Content-Type", "application/x-www-form-urlencoded");
                return header;
            }
        };
        queue.add(request);
    }
}
