/*
 * Binds each DataPengajuanDopart record to a row of list_row_pengajuan_dopart by copying its
 * getter values as text into nineteen TextViews, with no parsing or formatting. Rows are recycled
 * through convertView, and the inflater is fetched once on first use.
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
import me.latto.gkm.approval.data.DataPengajuanDopart;

public class AdapterPengajuanDopart extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, so changes the caller makes to it show only after
     * notifyDataSetChanged.
     */
    private List<DataPengajuanDopart> items;

    public AdapterPengajuanDopart(Activity activity, List<DataPengajuanDopart> items) {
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
        // The position doubles as the item id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as is. Every TextView is set again below, so no text from the
        // record it showed before remains.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_pengajuan_dopart, null);

        TextView id = (TextView) convertView.findViewById(R.id.id);
        TextView nama_cabang = (TextView) convertView.findViewById(R.id.nama_cabang);
        TextView nmr_do = (TextView) convertView.findViewById(R.id.nmr_do);
        TextView t_tgl_do = (TextView) convertView.findViewById(R.id.t_tgl_do);
        TextView t_nama_cust = (TextView) convertView.findViewById(R.id.t_nama_cust);
        TextView t_alamat = (TextView) convertView.findViewById(R.id.t_alamat);
        TextView t_kota = (TextView) convertView.findViewById(R.id.t_kota);
        TextView t_telp = (TextView) convertView.findViewById(R.id.t_telp);
        TextView t_kategori = (TextView) convertView.findViewById(R.id.t_kategori);
        TextView t_limit = (TextView) convertView.findViewById(R.id.t_limit);
        TextView t_piutang = (TextView) convertView.findViewById(R.id.t_piutang);
        TextView t_balance = (TextView) convertView.findViewById(R.id.t_balance);
        TextView t_total = (TextView) convertView.findViewById(R.id.t_total);
        TextView sta_do = (TextView) convertView.findViewById(R.id.sta_do);
        TextView t_jns_byr = (TextView) convertView.findViewById(R.id.t_jns_byr);
        TextView note_kapart = (TextView) convertView.findViewById(R.id.note_kapart);
        TextView note_kacab = (TextView) convertView.findViewById(R.id.note_kacab);
        TextView note_manager = (TextView) convertView.findViewById(R.id.note_manager);
        TextView note_chief = (TextView) convertView.findViewById(R.id.note_chief);

        // getting rs data for the row
        DataPengajuanDopart data = items.get(position);

        // The position must lie between 0 and getCount() - 1, since the items.get call above
        // throws outside that range.
        id.setText(data.getId());
        nama_cabang.setText(data.getnama_cabang());
        nmr_do.setText(data.getnmr_do());
        t_tgl_do.setText(data.getd_tgl_do());
        t_nama_cust.setText(data.getnama_customer());
        t_alamat.setText(data.getalm_cust());
        t_kota.setText(data.getnama_kota());
        t_telp.setText(data.getnmr_telp());
        t_kategori.setText(data.getkategori());
        t_limit.setText(data.getlimit());
        t_piutang.setText(data.getpiutang());
        t_balance.setText(data.getbalance());
        t_total.setText(data.getnil_do());
        sta_do.setText(data.getsta_do());
        t_jns_byr.setText(data.getjns_bayar());
        note_kapart.setText(data.getcnote_kapart());
        note_kacab.setText(data.getcnote_kacab());
        note_manager.setText(data.getcnote_manager());
        note_chief.setText(data.getcnote_chief_ass());

        return convertView;
    }
}
