/*
 * Binds DataPengajuanHistory records to ListView rows built from list_row_pengajuan, filling the
 * row's text fields with the record's values. The user's position code in global_var.f_kode_jab
 * decides whether the special-note row shows. The status text is coloured by its value. Rows are
 * reused through convertView, so each call must set every visibility and colour that an earlier
 * row may have changed.
 */
package me.latto.gkm.approval.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;

import me.latto.gkm.approval.R;
import me.latto.gkm.approval.data.DataPengajuanHistory;
import me.latto.gkm.approval.global_var;

public class AdapterListHistory extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<DataPengajuanHistory> items;

    public AdapterListHistory(Activity activity, List<DataPengajuanHistory> items) {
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
        // The position is used as the id, so it names a place in the list rather than a record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched once from the activity and kept for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_pengajuan, null);

        TextView id = (TextView) convertView.findViewById(R.id.id);
        TextView nama_cabang = (TextView) convertView.findViewById(R.id.nama_cabang);
        TextView nmr_spk = (TextView) convertView.findViewById(R.id.nmr_spk);
        TextView sta_spk = (TextView) convertView.findViewById(R.id.sta_spk);
        TextView tgl_pengajuan = (TextView) convertView.findViewById(R.id.tgl_pengajuan);
        TextView nama_customer = (TextView) convertView.findViewById(R.id.nama_customer);
        TextView jns_byr = (TextView) convertView.findViewById(R.id.jns_byr);
        TextView nama_leasing = (TextView) convertView.findViewById(R.id.nama_leasing);
        TextView nama_sales = (TextView) convertView.findViewById(R.id.nama_sales);
        TextView model = (TextView) convertView.findViewById(R.id.model);
        TextView hrg_jual = (TextView) convertView.findViewById(R.id.hrg_jual);
        TextView hrg_hpp = (TextView) convertView.findViewById(R.id.hrg_hpp);
        TextView nil_pengajuan = (TextView) convertView.findViewById(R.id.nil_pengajuan);
        TextView nil_pengajuan_cb = (TextView) convertView.findViewById(R.id.nil_pengajuan_cb);
        TextView nil_pengajuan_by_pemasaran = (TextView) convertView.findViewById(R.id.nil_pengajuan_by_pemasaran);
        TextView nil_persetujuan = (TextView) convertView.findViewById(R.id.nil_persetujuan);
        TextView sta_pengajuan = (TextView) convertView.findViewById(R.id.sta_pengajuan);
        TextView sta_oleh = (TextView) convertView.findViewById(R.id.sta_oleh);
        TextView note_kacab = (TextView) convertView.findViewById(R.id.note_kacab);
        TextView note_region = (TextView) convertView.findViewById(R.id.note_region);
        TextView note_coo = (TextView) convertView.findViewById(R.id.note_coo);
        TextView note_md = (TextView) convertView.findViewById(R.id.note_md);
        TextView note_spe = (TextView) convertView.findViewById(R.id.note_spe);

        TableRow tbl_note_special =
                (TableRow) convertView.findViewById(R.id.tbl_note_special);

        // The code is trimmed before matching, so " 4" still shows the row. Codes "2" and "3" hide
        // it, and "4" and "5" show it. Any other code matches no case and leaves the row as it is:
        // as the layout defines it on a fresh row, or as the last bound record left it on a
        // recycled one.
        switch (global_var.f_kode_jab.trim()){
            case "2":
                tbl_note_special.setVisibility(View.GONE);
                break;
            case "3":
                tbl_note_special.setVisibility(View.GONE);
                break;
            case "4":
                tbl_note_special.setVisibility(View.VISIBLE);
                break;
            case "5":
                tbl_note_special.setVisibility(View.VISIBLE);
                break;
        }

        // This row is set visible on every bind, so it never stays hidden on a recycled view.
        TableRow row_alasan_ulang = (TableRow) convertView.findViewById(R.id.row_alasan_ulang);
        row_alasan_ulang.setVisibility(View.VISIBLE);

        TextView alasan_ulang = (TextView) convertView.findViewById(R.id.alasan_ulang);

        // This throws IndexOutOfBoundsException if the position is past the end of the list.
        DataPengajuanHistory data = items.get(position);

        // set alasan ulang
        alasan_ulang.setText(data.getCnote_cancel());


        id.setText(data.getId());
        nama_cabang.setText(data.getnama_cabang());
        nmr_spk.setText(data.getnmr_spk());
        sta_spk.setText(data.getstatus_spk());
        jns_byr.setText(data.getjns_bayar());
        nama_leasing.setText(data.getnama_leasing());
        tgl_pengajuan.setText(data.getd_pengajuan());
        nama_customer.setText(data.getnama_customer());
        nama_sales.setText(data.getnama_sales());
        model.setText(data.getmodel_kend());
        hrg_jual.setText(data.getnil_price());
        hrg_hpp.setText(data.getnil_hpp());
        nil_pengajuan.setText(data.getnil_pengajuan());
        nil_pengajuan_cb.setText(data.getnil_pengajuan_cb());
        nil_pengajuan_by_pemasaran.setText(data.getnil_pengajuan_by_pemasaran());
        nil_persetujuan.setText(data.getnil_persetujuan());
        sta_pengajuan.setText(data.getsta_pengajuan());

        // The match is exact and case-sensitive after trimming. For example, " Selesai " turns
        // green, while "selesai" or "Selesai." turns red. Both branches set a colour, so a
        // recycled row never keeps the colour of its last record.
        if(data.getsta_pengajuan().toString().trim().equals("Selesai")){
            sta_pengajuan.setTextColor(Color.GREEN);
        }else{
            sta_pengajuan.setTextColor(Color.RED);
        }

        sta_oleh.setText(data.getsta_oleh());
        note_kacab.setText(data.getnote_kacab());
        note_region.setText(data.getnote_region());
        note_coo.setText(data.getnote_coo());
        note_md.setText(data.getnote_md());
        note_spe.setText(data.getnote_spe());

        return convertView;
    }
}
