/*
 * Binds DataAppADH rows into a ListView, one list_spk_app_adh row per item. Each row shows the id,
 * opportunity and SPK numbers, SPK status, customer name and number, salesperson and model. The
 * adapter keeps only the activity, the list and a lazily fetched inflater.
 */
package me.latto.gkm.approval.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import me.latto.gkm.approval.R;
import me.latto.gkm.approval.data.DataAppADH;

public class Adapterspkappadh extends BaseAdapter{

    private Activity activity;
    private LayoutInflater inflater;
    private List<DataAppADH> items;

    public Adapterspkappadh(Activity activity, List<DataAppADH> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched on the first bind, and a recycled convertView is reused, with
        // inflation only when none is given.
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_spk_app_adh, null);

        TextView id                 = (TextView) convertView.findViewById(R.id.id);
        TextView nmr_opp            = (TextView) convertView.findViewById(R.id.nmr_opp);
        TextView nmr_spk            = (TextView) convertView.findViewById(R.id.nmr_spk);
        TextView sta_spk            = (TextView) convertView.findViewById(R.id.sta_spk);
        TextView nama_customer      = (TextView) convertView.findViewById(R.id.nama_customer);
        TextView nomor_customer     = (TextView) convertView.findViewById(R.id.nomor_customer);
        TextView nama_sales         = (TextView) convertView.findViewById(R.id.nama_sales);
        TextView model              = (TextView) convertView.findViewById(R.id.model);
        DataAppADH data = items.get(position);
        // Every field is set on each bind, so a recycled row keeps no text from the item it showed
        // before.
        id.setText(data.getId());
        nmr_opp.setText(data.getcnmr_opp());
        nmr_spk.setText(data.getcnmr_spk());
        sta_spk.setText(data.getcstatus());
        nama_customer.setText(data.getcnm_cust());
        nomor_customer.setText(data.getcnmr_cust());
        nama_sales.setText(data.getcnm_sales());
        model.setText(data.getcmodel());
        return convertView;
    }
}
