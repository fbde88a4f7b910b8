/*
 * Builds the outer list of Santhiya sub-categories. Each row shows the sub-category name, a See
 * All label, and a horizontal nested list of that sub-category's episodes, driven by a fresh
 * AdapterSanthiyaProgram. The See All label's typeface follows the saved Language preference.
 * Tapping the label opens SanthiyaSeeAll with the sub-category name and the row's position as
 * Index.
 */
package com.dravano.akaltv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.R;
import com.dravano.akaltv.activity.SanthiyaSeeAll;
import com.dravano.akaltv.helper.SharedPreferenceVariable;
import com.dravano.akaltv.model.SanthiyaProgramsModel;
import com.dravano.akaltv.model.SanthiyaSubCatList;

import java.util.ArrayList;

public class AdapterSanthiyaSub extends RecyclerView.Adapter<AdapterSanthiyaSub.MyViewHolder> {

    private ArrayList<SanthiyaSubCatList> mSubList;
    private Context context;
    /**
     * Loaded from the punjabi.ttf asset on each non-English bind. It is held by the adapter rather
     * than per row.
     */
    Typeface punjabi;


    public AdapterSanthiyaSub(Context context, ArrayList<SanthiyaSubCatList> mSubList) {
        this.context = context;
        this.mSubList = mSubList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvSubCatName, tvSeeAll;
        RecyclerView rvSubVideos;
        public RelativeLayout rl;

        public MyViewHolder(View view) {
            super(view);
            tvSubCatName = view.findViewById(R.id.tv_cat1);
            rvSubVideos = view.findViewById(R.id.recylerviewSub);
            tvSeeAll = view.findViewById(R.id.tv_see1);
            rl = view.findViewById(R.id.relative);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adaptersanthiyasub, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Only the exact value en keeps the normal typeface; any other saved value, including
        // another case, gets the Punjabi font. The stored value must be non-null for equals to be
        // called on it.
        if (SharedPreferenceVariable.loadSavedPreferences(context, "Language").equals("en")) {
            holder.tvSeeAll.setTypeface(null, Typeface.NORMAL);
        } else {
            // The font is read from assets again on every such bind instead of being reused across
            // rows.
            punjabi = Typeface.createFromAsset(context.getAssets(), "punjabi.ttf");
            holder.tvSeeAll.setTypeface(punjabi);
        }

        final SanthiyaSubCatList sc = mSubList.get(position);
        holder.tvSeeAll.setText(context.getResources().getString(R.string.SeeAll));
        holder.tvSubCatName.setText(sc.getSubCategoryName());
        // A new inner adapter and layout manager are created on every bind, so the nested list
        // shows this row's current episode list. Nested scrolling is turned off, so the horizontal
        // list does not take part in the enclosing view's nested scrolling.
        ArrayList<SanthiyaProgramsModel> list1 = sc.getmProgList();
        AdapterSanthiyaProgram padapter = new AdapterSanthiyaProgram(context, list1);
        holder.rvSubVideos.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.rvSubVideos.setAdapter(padapter);
        holder.rvSubVideos.setNestedScrollingEnabled(false);
        padapter.notifyDataSetChanged();

        holder.tvSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, SanthiyaSeeAll.class);
                intent.putExtra("SubCatName", sc.getSubCategoryName());
                // Index is the adapter position captured when this row was bound, not looked up
                // again at tap time.
                intent.putExtra("Index", position);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mSubList.size();
    }
}
