/*
 * Lists YouTube episodes taken straight from a JSONArray, one object per row, reading
 * episode_name, episode_desc, episode_date, episode_image and video_id. Each row shows the name,
 * description, an age label derived from the date and a thumbnail loaded by Picasso. A tap passes
 * the video id, name, date and description to the owning NewYoutubeActivity through
 * PlayYoutubeVideos. The age label comes from printDate, which turns the dd-MM-yyyy date into a
 * difference from today and hands it to printDifference.
 */
package com.dravano.akaltv.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dravano.akaltv.R;
import com.dravano.akaltv.activity.NewYoutubeActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterYoutube extends RecyclerView.Adapter<AdapterYoutube.Rvlocation> {

    JSONArray arr;
    NewYoutubeActivity context;
    String address;


    public AdapterYoutube(NewYoutubeActivity c, JSONArray arr) {
        context = c;
        this.arr = arr;
    }

    @Override
    public Rvlocation onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.adapyoutube, parent, false);
        return new Rvlocation(itemView);
    }

    @Override
    public void onBindViewHolder(final Rvlocation holder, final int position) {

        // optString returns an empty string for a missing key instead of throwing, so an object
        // lacking a field shows blank text.
        final JSONObject obj = arr.optJSONObject(position);

        holder.tvMainHeading.setText(obj.optString("episode_name"));
        holder.tvDesc.setText(obj.optString("episode_desc"));
        printDate(holder.tvTime, obj.optString("episode_date"));

        // An exception thrown while starting the image load (an empty path) leaves the
        // placeholder, and the row is still bound.
        try {
            Picasso.with(context)
                    .load(obj.optString("episode_image"))
                    .placeholder(R.drawable.app_icon)
                    .error(R.drawable.app_icon) // optional
                    .into(holder.iv);

        } catch (Exception e) {
            Picasso.with(context).cancelRequest(holder.iv);
            holder.iv.setImageResource(R.drawable.app_icon);
        }


        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.PlayYoutubeVideos(obj.optString("video_id"), obj.optString("episode_name"), obj.optString("episode_date"), obj.optString("episode_desc"));

            }
        });


    }

    /**
     * Formatting today and parsing it back gives today at local midnight, so neither date carries
     * a time of day and the difference is normally whole days. Example: an episode dated three
     * days before today gives 259,200,000 ms and the label "3 days ago". A date that does not
     * parse as dd-MM-yyyy is logged, and the label is left as it was.
     */
    private void printDate(final TextView time, String episodeDate) {
        try {

            Date date = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            String formattedDate = df.format(date);
            Log.e("Curre", formattedDate);

            Date d1 = df.parse(formattedDate);
            Date d2 = df.parse(episodeDate);


            printDifference(d2, d1, time);

        } catch (Exception e) {
            Log.e("DIDN'T WORK", "exception " + e);
        }
    }

    @Override
    public int getItemCount() {
        // Both branches return arr.length(), so an empty array simply gives zero rows.
        if (arr.length() == 0)
            return 0;
        else {
            return arr.length();
        }
    }

    public class Rvlocation extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tvMainHeading;
        TextView tvViews;
        TextView tvTime, tvDesc;
        CardView ll;

        public Rvlocation(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tvMainHeading = itemView.findViewById(R.id.tvMainHeading);
            tvViews = itemView.findViewById(R.id.tvViews);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            ll = itemView.findViewById(R.id.cv);


        }
    }


    /**
     * Writes only the largest non-zero unit. For example, 90,000,000 ms is 1 day (86,400,000) plus
     * 1 hour, and shows "1 days ago". A zero or negative difference (an episode dated today)
     * shows Today.
     */
    public void printDifference(Date startDate, Date endDate, TextView txt) {
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();
        long secondsInMilli = 1000L;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Each step takes the whole units and keeps the remainder for the next smaller unit.
        // Example: 90,061,000 ms gives 1 day, then 3,661,000 left gives 1 hour, 61,000 gives 1
        // minute and 1,000 gives 1 second. Only "1 days ago" is shown.
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;


        // Java's long division truncates toward zero, so for a future date every unit is zero or
        // negative and control falls through to Today.
        if (elapsedDays > 0) {
            txt.setText(elapsedDays + " days ago");
            return;
        }
        if (elapsedHours > 0) {
            txt.setText(elapsedHours + " hours ago");
            return;
        }
        if (elapsedMinutes > 0) {
            txt.setText(elapsedMinutes + " minutes ago");
            return;
        }

        if (elapsedSeconds > 0) {
            txt.setText(elapsedSeconds + " seconds ago");
            return;
        }
        txt.setText(R.string.Today);


    }
}
