/*
 * Binds DataSpksiapdo rows into a ListView using list_spk_siap_do. Each row shows an SPK's
 * identifiers, customer, payment type and leasing, salesperson and model. It also shows the price
 * list value, discount, deal price and cash in. The rest of the row holds the submission status,
 * who set it, and five note fields. getView is the only path from data to views, and it sets every
 * field on each call.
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
import me.latto.gkm.approval.data.DataSpksiapdo;

public class Adapterspksiapdo extends BaseAdapter{

    private Activity activity;
    private LayoutInflater inflater;
    private List<DataSpksiapdo> items;

    public Adapterspksiapdo(Activity activity, List<DataSpksiapdo> items) {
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
        // The position is returned as the id, so ids are not stable across list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched once on the first bind, and rows are inflated only when the list
        // offers no recycled view.
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_spk_siap_do, null);

        // All twenty views are looked up on each bind, since no holder is kept on the row.
        TextView id                 = (TextView) convertView.findViewById(R.id.id);
        TextView nmr_opp            = (TextView) convertView.findViewById(R.id.nmr_opp);
        TextView nmr_spk            = (TextView) convertView.findViewById(R.id.nmr_spk);
        TextView sta_spk            = (TextView) convertView.findViewById(R.id.sta_spk);
        TextView nama_customer      = (TextView) convertView.findViewById(R.id.nama_customer);
        TextView jns_byr            = (TextView) convertView.findViewById(R.id.jns_byr);
        TextView nama_leasing       = (TextView) convertView.findViewById(R.id.nama_leasing);
        TextView nama_sales         = (TextView) convertView.findViewById(R.id.nama_sales);
        TextView model              = (TextView) convertView.findViewById(R.id.model);
        TextView hrg_jual           = (TextView) convertView.findViewById(R.id.hrg_jual);
        TextView diskon             = (TextView) convertView.findViewById(R.id.diskon);
        TextView hrg_deal           = (TextView) convertView.findViewById(R.id.hrg_deal);
        TextView cash_in            = (TextView) convertView.findViewById(R.id.cash_in);

        TextView sta_pengajuan      = (TextView) convertView.findViewById(R.id.sta_pengajuan);
        TextView sta_oleh           = (TextView) convertView.findViewById(R.id.sta_oleh);
        TextView note_kacab         = (TextView) convertView.findViewById(R.id.note_kacab);
        TextView note_region        = (TextView) convertView.findViewById(R.id.note_region);
        TextView note_coo           = (TextView) convertView.findViewById(R.id.note_coo);
        TextView note_md            = (TextView) convertView.findViewById(R.id.note_md);
        TextView note_spv           = (TextView) convertView.findViewById(R.id.note_spv);

        DataSpksiapdo data = items.get(position);

        id.setText(data.getId());
        nmr_opp.setText(data.getcnmr_opp());
        nmr_spk.setText(data.getcnmr_spk());
        sta_spk.setText(data.getcstatus());
        jns_byr.setText(data.getcjnsbyr());
        nama_leasing.setText(data.getnama_leasing());
        nama_customer.setText(data.getcnm_cust());
        nama_sales.setText(data.getcnm_sales());
        model.setText(data.getcmodel());
        // The price fields show their getters' values as they are, with no formatting or
        // arithmetic here, so the deal price is not computed from price and discount.
        hrg_jual.setText(data.getnhrg_pl());
        diskon.setText(data.getnnil_discount());
        hrg_deal.setText(data.getnhrg_deal());
        cash_in.setText(data.getncashin());

        sta_pengajuan.setText(data.getcsta_pengajuan());
        sta_oleh.setText(data.getcsta_oleh());
        note_kacab.setText(data.getcnote_kacab());
        note_region.setText(data.getcnote_region());
        // note_coo is filled from getcnote_cmo and note_spv from getcket_spv, and these pairings
        // decide which value each view shows.
        note_coo.setText(data.getcnote_cmo());
        note_md.setText(data.getcnote_md());
        note_spv.setText(data.getcket_spv());

        // The same convertView is returned, recycled or new, with all twenty fields overwritten.
        return convertView;
    }
}
