/*
 * Fills a RecyclerView with one row per vehicle type, built from list_item_monthly_grid1. Each row
 * shows the type's name, this month's and last month's counts, three other counts from
 * DataMonthlyTipe, and an average derived from Navg. The type's image is loaded from its URL with
 * Glide. The values are shown as the model returns them, except the average, which is computed
 * here.
 */
package me.latto.gkm.approval.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import me.latto.gkm.approval.R;
import me.latto.gkm.approval.model.DataMonthlyTipe;

public class AdapterMonthlyTipeSales
        extends RecyclerView.Adapter<AdapterMonthlyTipeSales.ViewHolder> {

    List<DataMonthlyTipe> listTipe;
    Context context;

    public AdapterMonthlyTipeSales(List<DataMonthlyTipe> listTipe, Context context) {
        this.listTipe = listTipe;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_monthly_grid1, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tvNamaTipe.setText(listTipe.get(position).getCnamaTipe());
        holder.tvBulanIni.setText(listTipe.get(position).getNthis());
        holder.tvBulanLalu.setText(listTipe.get(position).getNlast());
        holder.tvOutSpkMMKSI.setText(listTipe.get(position).getNoutstanding());
        holder.tvNilSpkMMKSI.setText(listTipe.get(position).getNbaru());
        holder.tvTotSpkMMKSI.setText(listTipe.get(position).getNtotal());

        // Navg is divided by 3 and shown to one decimal. For example, "10" gives 3.333…, shown as
        // "3.3". String.format uses the default locale, so some locales show "3,3". A non-numeric
        // Navg throws NumberFormatException, and a null one throws NullPointerException.
        Float avg = Float.parseFloat(listTipe.get(position).getNavg()) / 3;
        holder.tvAvg3Bulan.setText(String.format("%.1f", avg));

        // The same car icon is used while loading and when loading fails. Memory and disk caching
        // are both turned off, so each bind fetches the image again from its URL.
        Glide.with(context)
                .load(listTipe.get(position).getCimgUrl())
                .placeholder(R.drawable.ic_car_black_24dp)
                .error(R.drawable.ic_car_black_24dp)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imgTipe);

    }

    @Override
    public int getItemCount() {
        return listTipe.size();
    }

    /**
     * Holds the row's seven text views and the image view, found once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvNamaTipe, tvBulanIni, tvBulanLalu, tvAvg3Bulan, tvOutSpkMMKSI,
                tvNilSpkMMKSI, tvTotSpkMMKSI;
        ImageView imgTipe;

        public ViewHolder(View itemView) {
            super(itemView);

            tvNamaTipe = (TextView) itemView.findViewById(R.id.tvNamaTipe);
            tvBulanIni = (TextView) itemView.findViewById(R.id.tvBulanIni);
            tvBulanLalu = (TextView) itemView.findViewById(R.id.tvBulanLalu);
            tvAvg3Bulan = (TextView) itemView.findViewById(R.id.tvAvg3Bulan);
            tvOutSpkMMKSI = (TextView) itemView.findViewById(R.id.tvOutSpkMMKSI);
            tvNilSpkMMKSI = (TextView) itemView.findViewById(R.id.tvNilSpkMMKSI);
            tvTotSpkMMKSI = (TextView) itemView.findViewById(R.id.tvTotSpkMMKSI);
            imgTipe = (ImageView) itemView.findViewById(R.id.imgTipe);

        }
    }
}
