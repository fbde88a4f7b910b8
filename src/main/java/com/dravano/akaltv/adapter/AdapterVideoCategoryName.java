/*
 * Shows subcategory names as a tappable list, highlights the chosen one and, on a tap, fills the
 * fragment's program list with that subcategory's programs. The chosen index lives in the static
 * poss. It is therefore shared by every instance of this adapter and outlives any one of them; -1
 * means nothing has been chosen yet. A tap updates poss, swaps the program adapter on
 * VideosFragment.rv_sub_prg, then rebinds all rows so only the chosen name keeps the highlight.
 */
package com.dravano.akaltv.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.R;
import com.dravano.akaltv.fragments.VideosFragment;
import com.dravano.akaltv.model.ProgramsModel;
import com.dravano.akaltv.model.SubCategories;

import java.util.ArrayList;

public class AdapterVideoCategoryName extends RecyclerView.Adapter<AdapterVideoCategoryName.CategoryName>
{
    Context context;
    ArrayList<SubCategories> mSubList;


    LinearLayoutManager linearlayoutmanager;
    Adapter_category_program adapter_category_program;

    public static int poss = -1;

    public AdapterVideoCategoryName(Context context, ArrayList<SubCategories> mSubList)
    {
        this.context = context;
        this.mSubList = mSubList;
    }

    @Override
    public CategoryName onCreateViewHolder(final ViewGroup viewGroup, int i)
    {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_video_category_name, viewGroup, false);
        return new CategoryName(itemView);
    }

    @Override
    public void onBindViewHolder(final CategoryName holder, final int position)
    {

        final SubCategories sub_cat_name = mSubList.get(position);

        holder.tv_category_name.setText(sub_cat_name.getSubCategoryName());

        // The first bind while poss is -1 highlights whichever row is being bound and sets poss to
        // 0. From then on row 0 counts as chosen until a tap changes it.
        if(poss==-1)
        {
            poss=0;

            holder.tv_category_name.setSelected(true);
            holder.tv_category_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        else if(position == poss)
        {
            // Every selected index gets the same highlight.
            if(poss==0)
            {
                holder.tv_category_name.setSelected(true);
                holder.tv_category_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));

            }
            else if(poss==1)
            {
                holder.tv_category_name.setSelected(true);
                holder.tv_category_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
            else if(poss==2) {
                holder.tv_category_name.setSelected(true);
                holder.tv_category_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
            else
            {
                holder.tv_category_name.setSelected(true);
                holder.tv_category_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }
        else
        {

            // Rows other than the chosen one are drawn unselected, in a normal typeface and
            // gray_light. This also clears a highlight left on a recycled row.
            holder.tv_category_name.setSelected(false);
            holder.tv_category_name.setTypeface(null, Typeface.NORMAL);
            holder.tv_category_name.setTextColor(context.getResources().getColor(R.color.gray_light));
        }


        holder.linear_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: tapping the third row sets poss to 2 and builds a new program adapter
                // from that subcategory's list. notifyDataSetChanged then rebinds every row, so
                // row 2 turns colorPrimary and the rest gray_light.
                poss = position;
                ArrayList<ProgramsModel> programslist = mSubList.get(position).getmProgramslist();
                adapter_category_program = new Adapter_category_program(context,programslist);
                // A fresh vertical layout manager goes onto the fragment's shared list with each
                // new program adapter.
                linearlayoutmanager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                VideosFragment.rv_sub_prg.setLayoutManager(linearlayoutmanager);
                VideosFragment.rv_sub_prg.setAdapter(adapter_category_program);
                notifyDataSetChanged();

            }
        });
    }
    @Override
    public int getItemCount()
    {
        return  mSubList.size();
    }

    public class CategoryName extends RecyclerView.ViewHolder
    {
        TextView tv_category_name;
        LinearLayout linear_tv;
        public CategoryName(View itemView) {
            super(itemView);
            tv_category_name = itemView.findViewById(R.id.tv_category_name);
            linear_tv = itemView.findViewById(R.id.linear_tv);

        }
    }
}
