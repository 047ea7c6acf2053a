/*
 * Turns a list of DataCabang into two-line rows for a ListView, using the platform's
 * simple_list_item_2 layout. The list is kept by reference, so the ListView sees the caller's
 * later changes once they call notifyDataSetChanged. Rows are recycled through convertView.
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

import me.latto.gkm.approval.data.DataCabang;

/**
 * Backs the branch dialog's ListView with one row per DataCabang: the branch name over its code.
 */
public class AdapterCabang extends BaseAdapter {

    private Activity activity;

    private LayoutInflater inflater;

    /**
     * Held, not copied; getCount, getItem and getView all read it live.
     */
    private List<DataCabang> items;

    public AdapterCabang(Activity activity, List<DataCabang> items) {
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
        // The row position doubles as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched once, on the first row drawn, and reused for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates only when the ListView offers no recycled row; a recycled row is simply
        // refilled below.
        if (convertView == null)
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, null);

        TextView nama_cab = (TextView) convertView.findViewById(android.R.id.text1);
        TextView kode_cab = (TextView) convertView.findViewById(android.R.id.text2);

        DataCabang data = items.get(position);
        nama_cab.setText(data.getnama_cab());
        kode_cab.setText(data.getkode_cab());

        return convertView;
    }
}
