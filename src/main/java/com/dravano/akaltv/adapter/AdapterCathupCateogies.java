/*
 * Builds the catch-up home list. Each row is one category with its title, a localized See All
 * label and a nested horizontal RecyclerView of that category's sub-categories. A fresh
 * AdapterCathupsSubCat is created on every bind from the category's own list. Tapping See All
 * opens CathupsCatSeeAll with the category name, its position and the static catchupCats value
 * held by CatchupFragment. Each position returns its own view type, so a holder is only recycled
 * for the same row.
 */
package com.dravano.akaltv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.R;
import com.dravano.akaltv.activity.CathupsCatSeeAll;
import com.dravano.akaltv.fragments.CatchupFragment;
import com.dravano.akaltv.helper.SharedPreferenceVariable;
import com.dravano.akaltv.model.CatchupCat;
import com.dravano.akaltv.model.CatchupSubCat;

import java.util.ArrayList;

public class AdapterCathupCateogies extends RecyclerView.Adapter<AdapterCathupCateogies.MyViewHolder> {

    private Context context;
    private ArrayList<CatchupCat> mCatList;
    /**
     * Typeface used for non-English text; it is loaded again on each bind whenever the saved
     * language is not English.
     */
    Typeface punjabi;

    public AdapterCathupCateogies(Context context, ArrayList<CatchupCat> mCatList) {
        this.context = context;
        this.mCatList = mCatList;
    }

    @Override
    public AdapterCathupCateogies.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cathupscatadapter, viewGroup, false);
        return new AdapterCathupCateogies.MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final AdapterCathupCateogies.MyViewHolder holder, final int position) {

        // Only the exact value "en" keeps the default typeface; any other saved language loads
        // punjabi.ttf from assets for the See All label.
        String language= SharedPreferenceVariable.loadSavedPreferences(context,"Language");
        if(language.equals("en")){
            holder.tvSeeAll.setTypeface(null,Typeface.NORMAL);
        }
        else {
            punjabi = Typeface.createFromAsset(context.getAssets(), "punjabi.ttf");
            holder.tvSeeAll.setTypeface(punjabi);
        }

        final CatchupCat cc = mCatList.get(position);
        String SeeAllName=context.getResources().getString(R.string.SeeAll);

        holder.tvSeeAll.setText(SeeAllName);
        holder.tvSubCatName.setText(cc.getCatch_show_name());

        ArrayList<CatchupSubCat> catchupSubCat =cc.getCatchupSubCat();

        AdapterCathupsSubCat cat=new AdapterCathupsSubCat(context,catchupSubCat);
        holder.rvSubCat.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.rvSubCat.setAdapter(cat);
        // Nested scrolling is turned off so the horizontal child list does not join in the
        // parent's vertical nested scrolling.
        holder.rvSubCat.setNestedScrollingEnabled(false);
        cat.notifyDataSetChanged();


        holder.tvSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(context, CathupsCatSeeAll.class);
                intent.putExtra("CatsName",cc.getCatch_show_name());
                intent.putExtra("CatsPos",position);
                // Extras are looked up by key, so the receiving screen must use these same three
                // key strings.
                intent.putExtra("CatsIndex",CatchupFragment.catchupCats);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCatList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSubCatName;
        RecyclerView rvSubCat;
        public TextView tvSeeAll;

        public MyViewHolder(View view) {
            super(view);
            tvSubCatName = (TextView) view.findViewById(R.id.CathupCattv_cat);
            rvSubCat = (RecyclerView)view.findViewById(R.id.recylerviewCathupCatSub);
            tvSeeAll=(TextView)view.findViewById(R.id.CathupCattv_see);

        }
    }

}
