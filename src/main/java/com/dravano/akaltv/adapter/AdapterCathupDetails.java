/*
 * Lists the episodes shown on the CatchupDetails screen, each with a name, a sub-name and a logo
 * loaded by Picasso. The context field is the CatchupDetails activity itself, so a tap can call
 * its PlayFiles method with the tapped model. The adapter then stores that index in poss and
 * rebinds every row, so only that row has the primary color and the others turn white. poss starts
 * at -1 with no first-bind rule, so no row is highlighted until the first tap.
 */
package com.dravano.akaltv.adapter;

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
import com.dravano.akaltv.model.CatchupDetailsModel;

import java.util.ArrayList;

public class AdapterCathupDetails extends RecyclerView.Adapter<AdapterCathupDetails.MyViewHolder> {

    /**
     * Typed as the activity rather than Context because the click handler calls PlayFiles on it.
     */
    private CatchupDetails context;
    private ArrayList<CatchupDetailsModel> mCathupList;
    public int poss = -1;
    public boolean val = false;

    public AdapterCathupDetails(CatchupDetails context, ArrayList<CatchupDetailsModel> mCathupList) {
        this.context = context;
        this.mCathupList = mCathupList;
    }

    @Override
    public AdapterCathupDetails.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapterothervideos, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterCathupDetails.MyViewHolder holder, final int position) {

        if(position == poss){
            val=true;
            holder.ll.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }
        else{
            holder.ll.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        final CatchupDetailsModel vd = mCathupList.get(position);
        holder.tvCatName.setText(vd.getCatchupName());
        holder.tvSubcatname.setText(vd.getCatchupSubName());

        // An empty logo string skips Picasso and leaves whatever image the view already shows;
        // during loading, and if the load fails, app_icon is shown.
        if(!vd.getCatchupLogo().isEmpty()) {
            Picasso.with(context)
                    .load(vd.getCatchupLogo())
                    .error(R.drawable.app_icon)
                    .placeholder(R.drawable.app_icon)
                    .into(holder.iv);
        }

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.PlayFiles(vd);
                poss = position;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCathupList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position means a holder is never rebound to a different row.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCatName,tvSubcatname;
        public ImageView iv;
        public LinearLayout ll;

        public MyViewHolder(View view) {
            super(view);
            tvCatName = (TextView) view.findViewById(R.id.adapterothersepisodesSubtvName);
            tvSubcatname = (TextView) view.findViewById(R.id.adapterothersepisodesSubtvSubName);
            iv = (ImageView) view.findViewById(R.id.adapterothersepisodesimage);
            ll = (LinearLayout) view.findViewById(R.id.program_layout);
        }
    }

}
