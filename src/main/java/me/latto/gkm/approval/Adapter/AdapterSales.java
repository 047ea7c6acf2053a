/*
 * Shows branch users as RecyclerView cards with photo, phone, name, position and a brand
 * indicator. Each ViewHolder wires its listeners once in its constructor. onBindViewHolder then
 * only updates the views and kodeSales, so each listener reads what the holder shows at the moment
 * of the tap. Tapping the phone number asks for confirmation and then opens the dialer. The
 * dashboard button opens SalesOperationNewActivity with the user's code and the branch name given
 * to the constructor.
 */
package me.latto.gkm.approval.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import me.latto.gkm.approval.R;
import me.latto.gkm.approval.SalesOperationNewActivity;
import me.latto.gkm.approval.data.DataBranchUser;

public class AdapterSales extends RecyclerView.Adapter<AdapterSales.ViewHolder> {

    /**
     * Holds the caller's list itself, so changes to it appear after the caller notifies the
     * adapter.
     */
    List<DataBranchUser> listUser;
    Context context;
    ImageLoader imageLoader;
    /**
     * Branch name passed unchanged to every dashboard launch.
     */
    String namaCab;

    public AdapterSales(List<DataBranchUser> listUser, Context context, String namaCab) {
        this.listUser = listUser;
        this.context = context;
        this.namaCab = namaCab;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the RecyclerView adds the view itself
        // and the layout params come from the parent.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_jabatan_sales, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Memory and disk caching are both off, so the photo is fetched again on every bind and a
        // new photo at the same address shows at once. ic_person shows while loading and
        // ic_person_no when loading fails.
        Glide.with(context)
                .load(listUser.get(position).getFoto())
                .placeholder(R.drawable.ic_person)
                .error(R.drawable.ic_person_no)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imgProfil);
        holder.tvTelp.setText(listUser.get(position).getNohp());
        holder.tvNama.setText(listUser.get(position).getNama());
        holder.tvJab.setText(listUser.get(position).getJabatan());

        // Stored on the holder because the dashboard listener reads it at tap time, which keeps it
        // right after recycling.
        holder.kodeSales = listUser.get(position).getKode();

        // Only sales executives open the sales dashboard
        if (!listUser.get(position).getJabatan().equals("Sales Executive")) {
            // The match is exact and case-sensitive, so a value like "sales executive" leaves the
            // button not clickable.
            holder.btnDash.setClickable(false);
        } else {
            holder.btnDash.setClickable(true);
        }

        // "MMKSI", "KTB" and "ALL" each show exactly one indicator. Any other value changes none
        // of them, so the row keeps the visibility left by its previous binding or the layout.
        if (listUser.get(position).getApm().equals("MMKSI")) {
            holder.indicatorAll.setVisibility(View.GONE);
            holder.indicatorKtb.setVisibility(View.GONE);
            holder.indicatorMmksi.setVisibility(View.VISIBLE);
        } else if (listUser.get(position).getApm().equals("KTB")) {
            holder.indicatorAll.setVisibility(View.GONE);
            holder.indicatorMmksi.setVisibility(View.GONE);
            holder.indicatorKtb.setVisibility(View.VISIBLE);
        } else if (listUser.get(position).getApm().equals("ALL")) {
            holder.indicatorAll.setVisibility(View.VISIBLE);
            holder.indicatorMmksi.setVisibility(View.GONE);
            holder.indicatorKtb.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return listUser.size();
    }


    /**
     * Listeners are created once per holder here, not on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageButton btnDash;
        TextView tvTelp;
        TextView tvNama, tvJab;
        ImageView imgProfil;
        View indicatorMmksi, indicatorKtb;
        LinearLayout indicatorAll;
        String kodeSales;

        public ViewHolder(final View itemView) {
            super(itemView);

            tvNama = (TextView) itemView.findViewById(R.id.tvNamaJabatan);
            tvJab = (TextView) itemView.findViewById(R.id.tvJabatan);
            tvTelp = (TextView) itemView.findViewById(R.id.tvNmrTelp);
            imgProfil = (ImageView) itemView.findViewById(R.id.imgProfil);
            btnDash = (ImageButton) itemView.findViewById(R.id.btnDash);
            indicatorMmksi = itemView.findViewById(R.id.indicatorMMKSI);
            indicatorKtb = itemView.findViewById(R.id.indicatorKTB);
            indicatorAll = (LinearLayout) itemView.findViewById(R.id.indicatorAll);

            // The number is read from tvTelp when tapped, so the dialog and the dialer use the
            // current binding's number.
            tvTelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("CALL", "onClick: calcalcallll" );
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                    alertDialogBuilder.setMessage("Buat panggilan ke nomor telepon " + tvTelp.getText().toString() + "?")
                            .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // ACTION_DIAL only opens the dialer with the number filled in,
                                    // and the user still places the call.
                                    Intent intentCall = new Intent(Intent.ACTION_DIAL);
                                    intentCall.setData(Uri.parse("tel:"+tvTelp.getText().toString()));
                                    context.startActivity(intentCall);
                                }
                            })
                            .setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            });

            btnDash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("CALL", "onClick: fotonya diklik" );
                    // kodeSales and namaCab are the two extras the dashboard receives.
                    Intent intent = new Intent(context, SalesOperationNewActivity.class);
                    intent.putExtra("kodeSales", kodeSales);
                    intent.putExtra("namaCab", namaCab);
                    context.startActivity(intent);
                }
            });

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }

}
