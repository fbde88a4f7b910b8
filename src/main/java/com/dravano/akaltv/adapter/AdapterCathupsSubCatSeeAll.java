/*
 * Shows every sub-category of one catch-up category on the see-all screen. Binding and click
 * behavior match the horizontal strip adapter, but items are inflated from
 * adaptercathupssubcatseeall. Each item gets a name, a time and a Picasso logo, and a tap opens
 * CatchupDetails with the item's name, catch-up id and channel id. The list reference given to the
 * constructor is used directly for the item count and for binding.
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

public class AdapterCathupsSubCatSeeAll  extends RecyclerView.Adapter<AdapterCathupsSubCatSeeAll.MyViewHolder> {

    private Context context;
    private ArrayList<CatchupSubCat> mCathupSubCatList;

    public AdapterCathupsSubCatSeeAll(Context context, ArrayList<CatchupSubCat> mCathupSubCatList) {
        this.context = context;
        this.mCathupSubCatList = mCathupSubCatList;
    }

    @Override
    public AdapterCathupsSubCatSeeAll.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adaptercathupssubcatseeall, viewGroup, false);
        return new AdapterCathupsSubCatSeeAll.MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final AdapterCathupsSubCatSeeAll.MyViewHolder holder, final int position) {

        final CatchupSubCat cst = mCathupSubCatList.get(position);
        holder.tvCatName.setText(cst.getCatchup_name());
        // The subtitle line shows the catch-up time.
        holder.tvSubcatname.setText(cst.getCatchup_time());

        // Picasso is skipped when the logo URL is empty; otherwise app_icon stands in while
        // loading and if the load fails.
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
                // The extra keys must be spelled exactly as the detail screen reads them,
                // CatchtupName included, because extras are matched by string.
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
        // Item ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each holder tied to a single item, at the cost of no
        // reuse between items.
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
