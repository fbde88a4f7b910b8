/*
 * Shows a list of radio stations, each row with a name, a description and a logo, and keeps one
 * row highlighted as the current station. Binding reads the selection index poss to pick each
 * row's background. A tap passes the station to the owning RadiosFragment through PlayRadios,
 * stores that row's position in poss, and rebinds every row so the highlight moves. The list is
 * held by reference, so the caller must notify the adapter after changing it.
 */
package com.dravano.akaltv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dravano.akaltv.R;
import com.dravano.akaltv.fragments.RadiosFragment;
import com.dravano.akaltv.model.Radios;

import java.util.ArrayList;

public class AdapterRadios extends RecyclerView.Adapter<AdapterRadios.MyViewHolder> {

    private ArrayList<Radios> mRadiosList = new ArrayList<>();
    private Context context;
    /**
     * Index of the highlighted row. -1 means nothing has been bound yet; the first bind after that
     * sets it to 0.
     */
    public int poss = -1;
    public boolean val = false;
    RadiosFragment fragment;


    public AdapterRadios(Context context, ArrayList<Radios> RadiosList, RadiosFragment fragment) {
        this.context = context;
        this.mRadiosList = RadiosList;
        this.fragment = fragment;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivSubCategoryLogo;
        public TextView tvSubCatName, tvSubCatSubName;
        LinearLayout ll;

        public MyViewHolder(View view) {
            super(view);

            ivSubCategoryLogo = view.findViewById(R.id.adapteradiosimage);
            tvSubCatName = view.findViewById(R.id.adapteradiosSubtvName);
            tvSubCatSubName = view.findViewById(R.id.adapteradiosSubtvSubName);
            ll = view.findViewById(R.id.program_layout);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapterradios, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // On the very first bind, whichever row is being bound is highlighted and poss becomes 0;
        // after that only the row whose position equals poss is highlighted. Every branch sets a
        // background. This matters because holders are reused across positions here, and a reused
        // row would otherwise keep an old highlight.
        if (poss == -1) {
            val = true;
            poss = 0;
            holder.ll.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        } else if (position == poss) {
            val = true;
            holder.ll.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        } else
            holder.ll.setBackgroundColor(Color.TRANSPARENT);


        final Radios rs = mRadiosList.get(position);

        holder.tvSubCatName.setText(rs.getRadio_name());
        holder.tvSubCatSubName.setText(rs.getRadio_desc());

        // The logo must be non-null because isEmpty is called on it. An empty string skips
        // Picasso, which otherwise shows appicon_bg while loading and on failure.
        if (!rs.getRadio_logo().isEmpty()) {
            Picasso.with(context)
                    .load(rs.getRadio_logo())
                    .error(R.drawable.appicon_bg)
                    .placeholder(R.drawable.appicon_bg)
                    .into(holder.ivSubCategoryLogo);
        }

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fragment.PlayRadios(rs);
                // The position was captured when the row was bound. notifyDataSetChanged rebinds
                // all rows, so the old highlight is cleared and this row is painted.
                poss = position;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mRadiosList.size();
    }


}
