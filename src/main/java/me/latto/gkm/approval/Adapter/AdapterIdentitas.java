/*
 * Binds a list of DataIdentitas records to ListView rows, one row per record, each built from
 * list_row_identitas and filled with ten text fields from the record's getters. The list is kept
 * by reference, so any change to it shows up in getCount and getView once the view redraws. Rows
 * are reused through convertView, and the inflater is fetched from the activity only on the first
 * getView call.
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
import me.latto.gkm.approval.data.DataIdentitas;

public class AdapterIdentitas extends BaseAdapter {

    /**
     * Used only to look up the LayoutInflater system service when the first row is built.
     */
    private Activity activity;

    /**
     * Null until the first getView call, then kept for all later rows.
     */
    private LayoutInflater inflater;

    private List<DataIdentitas> items;

    public AdapterIdentitas(Activity activity, List<DataIdentitas> items) {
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
        // The row id is just the position, so ids follow the position of a record, not the record
        // itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row already holds the inflated layout, so inflation runs only when the list
        // has no view to reuse. With a null parent, the layout params of the row's root are not
        // applied from a parent.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_identitas, null);

        // Views are looked up again on every call because no holder is cached on the row.
        TextView id = (TextView) convertView.findViewById(R.id.id);
        TextView nomor_rangka = (TextView) convertView.findViewById(R.id.nomor_rangka);
        TextView nmr_mesin = (TextView) convertView.findViewById(R.id.nmr_mesin);
        TextView warna_kend = (TextView) convertView.findViewById(R.id.warna_kend);
        TextView tahun_kend = (TextView) convertView.findViewById(R.id.tahun_kend);
        TextView tgl_tebus = (TextView) convertView.findViewById(R.id.tgl_tebus);
        TextView alokasi_kend = (TextView) convertView.findViewById(R.id.alokasi_kend);
        TextView posisi_kend = (TextView) convertView.findViewById(R.id.posisi_kend);
        TextView txt_status = (TextView) convertView.findViewById(R.id.txt_status);
        TextView txt_eta = (TextView) convertView.findViewById(R.id.txt_eta);

        // A position outside the list throws IndexOutOfBoundsException from List.get.
        DataIdentitas data = items.get(position);

        id.setText(data.getId());
        nomor_rangka.setText(data.getnmr_rangka());
        nmr_mesin.setText(data.getnmr_mesin());
        warna_kend.setText(data.getwarna());
        tahun_kend.setText(data.gettahun());
        tgl_tebus.setText(data.gettgl_tebus());
        alokasi_kend.setText(data.getalokasi());
        posisi_kend.setText(data.getposisi());
        txt_status.setText(data.getsta_kend());
        txt_eta.setText(data.geteta());
        return convertView;
    }
}
