/*
 * Shows one row per contact location, filling name, address and pincode from each AboutusModel in
 * the list given to the constructor. Tapping a row reads the address back from its TextView,
 * builds a map search URL and asks one maps package to open it; if that launch throws, the
 * exception's text is shown in a long toast. The adapter keeps the caller's list object, so item
 * count and contents follow whatever that list holds when RecyclerView asks.
 */
package com.dravano.akaltv.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.R;
import com.dravano.akaltv.model.AboutusModel;

import java.util.ArrayList;

public class AdapterAboutUsRvLocation extends RecyclerView.Adapter<AdapterAboutUsRvLocation.Rvlocation> {
    Context context;
    ArrayList<AboutusModel> mAboutusList;
    /**
     * Holds the address of the most recently tapped row; it is written only inside the click
     * listener.
     */
    String address;

    public AdapterAboutUsRvLocation(Context context, ArrayList<AboutusModel> mAboutusList) {
        this.context = context;
        this.mAboutusList = mAboutusList;
    }

    @Override
    public AdapterAboutUsRvLocation.Rvlocation onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_about_us_rvlocation,parent,false);
        return new Rvlocation(view);
    }

    @Override
    public void onBindViewHolder(Rvlocation holder, int position) {
        AboutusModel am=mAboutusList.get(position);
        holder.tv_rc_channel_name.setText(am.getContactName());
        holder.tv_rv_address.setText(am.getContactAddress());
        holder.tv_pincode.setText(am.getContactPincode());

        holder.linear_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address comes from the bound TextView rather than the model, so it is the
                // text set at bind time; Uri.encode then percent-escapes it, so "12 Main St" goes
                // into the q parameter as 12%20Main%20St.
                address=(String) holder.tv_rv_address.getText();
                // Open the address in Google Maps
                Uri gmmIntentUri = Uri.parse("http://maps.google.com/?q="+Uri.encode(address));
                try {
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Restricting the intent to one package means no chooser appears; if that app
                    // is not installed, startActivity throws ActivityNotFoundException, which the
                    // catch below turns into a toast.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    context.startActivity(mapIntent);
                }
                catch (Exception ex){
                    Toast.makeText(context, ex+"", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mAboutusList.size();
    }

    public class Rvlocation extends RecyclerView.ViewHolder{
        ImageView iv_rv_icon;
        TextView tv_rc_channel_name,tv_rv_address,tv_pincode;
        LinearLayout linear_select;
        public Rvlocation(View itemView) {
            super(itemView);
            iv_rv_icon=(ImageView)itemView.findViewById(R.id.iv_rv_locationn_icon);
            tv_rc_channel_name=(TextView)itemView.findViewById(R.id.tv_rc_channel_name);
            tv_rv_address=(TextView)itemView.findViewById(R.id.tv_rv_address_name);
            tv_pincode=(TextView)itemView.findViewById(R.id.tv_rv_pin_code);
            linear_select=(LinearLayout) itemView.findViewById(R.id.linear_select);
        }
    }
}
