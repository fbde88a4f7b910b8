/*
 * Fills one horizontal strip of catch-up sub-categories inside a category row built by
 * AdapterCathupCateogies. Each item shows a name, a time and a Picasso-loaded logo. A tap opens
 * CatchupDetails with the item's name, catch-up id and channel id as extras. The list comes
 * straight from the parent category's model, so the strip shows exactly that category's entries.
 */
package com.dravano.akaltv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dravano.akaltv.R;
import com.dravano.akaltv.activity.CatchupDetails;
import com.dravano.akaltv.model.CatchupSubCat;

import java.util.ArrayList;

public class AdapterCathupsSubCat extends RecyclerView.Adapter<AdapterCathupsSubCat.MyViewHolder> {

    private Context context;
    private ArrayList<CatchupSubCat> mCathupSubCatList;

    public AdapterCathupsSubCat(Context context, ArrayList<CatchupSubCat> mCathupSubCatList) {
        this.context = context;
        this.mCathupSubCatList = mCathupSubCatList;
    }

    @Override
    public AdapterCathupsSubCat.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adaptercathupssubcat, viewGroup, false);
        return new AdapterCathupsSubCat.MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final AdapterCathupsSubCat.MyViewHolder holder, final int position) {

        final CatchupSubCat cst = mCathupSubCatList.get(position);
        holder.tvCatName.setText(cst.getCatchup_name());
        // The second text line shows the catch-up time, whatever the field is called.
        holder.tvSubcatname.setText(cst.getCatchup_time());

        // No image request is made for an empty logo URL; app_icon is the placeholder while
        // loading and the fallback on error.
        if(!cst.getCatchup_logo().isEmpty()) {
            Picasso.with(context)
                    .load(cst.getCatchup_logo())
                    .error(R.drawable.app_icon)
                    .placeholder(R.drawable.app_icon)
                    .into(holder.iv);
        }

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extras are looked up by key, so the receiver must use these same strings,
                // spelled exactly as here.
                Intent intent=new Intent(context, CatchupDetails.class);
                intent.putExtra("CatchtupName",cst.getCatchup_name());
                intent.putExtra("CatchupId",cst.getCatchup_id());
                intent.putExtra("CatchupChannelId",cst.getChannel_id());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCathupSubCatList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each item its own recycling pool, so
        // holders are not shared between items.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCatName,tvSubcatname;
        public ImageView iv;
        public LinearLayout ll;

        public MyViewHolder(View view) {
            super(view);
            tvCatName = (TextView) view.findViewById(R.id.adaptercathupsSubCattvName);
            tvSubcatname = (TextView) view.findViewById(R.id.adaptercathupsSubCattvSubName);
            iv = (ImageView) view.findViewById(R.id.adaptercathupsSubCatImage);
            ll = (LinearLayout) view.findViewById(R.id.program_layout);
        }
    }

}
