/*
 * Binds event request records (DataPengajuanEvent) to rows of list_row_pengajuan_event and opens
 * ActivityPengajuanEvent for a row. getView fills the row's text views from the record and, on API
 * 21 and up, tints the row background by its request and edit states. It also sets a detail button
 * whose listener starts that activity through the constructor's context, passing the event number
 * as the "nmr_event" extra.
 */
package me.latto.gkm.approval.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.latto.gkm.approval.ActivityPengajuanEvent;
import me.latto.gkm.approval.R;
import me.latto.gkm.approval.data.DataPengajuanEvent;
import me.latto.gkm.approval.util.Server;

public class AdapterPengajuanEvent extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<DataPengajuanEvent> items;
    /**
     * Used for colour lookups and to start the detail activity, while activity serves only to get
     * the inflater.
     */
    Context context;

    public Bundle data_nomor;

    RelativeLayout rlParent;

    DataPengajuanEvent dataPengajuanEvent;

    Intent intent;

    /**
     * These view fields, like rlParent and btnLihatDetail, are overwritten on every getView call.
     * After a pass they point at the views of the last row bound, not at any particular row.
     */
    TextView
            tvNamaCabang,
            tvNmrEvent,
            tvLokasiEvent,
            tvKota,
            tvTglMulai,
            tvTglSelesai,
            tvTipeKendaraan,
            tvStatus,
            tvTglPengajuan,
            tvDiajukan,
            tvDisetujui;

    Button btnLihatDetail;

    private static String update_upproval_data_pkt = Server.URL + "update_approval_pkt_a.php";

    AlertDialog.Builder dialog;
    View dialogView;
    ImageView img_dok;

    public AlertDialog ad ;

    String tag_json_obj = "json_obj_req";

    int success;

    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";

    public AdapterPengajuanEvent(Activity activity, List<DataPengajuanEvent> items, Context context) {
        this.activity = activity;
        this.items = items;
        this.context = context;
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

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A reused row still carries the tint and click listener of its previous record, and both
        // are reset below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_pengajuan_event, null);

        rlParent = (RelativeLayout)convertView.findViewById(R.id.rlParent);
        tvNamaCabang = (TextView)convertView.findViewById(R.id.tvNamaCabang);
        tvNmrEvent = (TextView)convertView.findViewById(R.id.tvNmrEvent);
        tvLokasiEvent = (TextView)convertView.findViewById(R.id.tvLokasiEvent);
        tvKota = (TextView)convertView.findViewById(R.id.tvKota);
        tvTglMulai = (TextView)convertView.findViewById(R.id.tvTglMulai);
        tvTglSelesai = (TextView)convertView.findViewById(R.id.tvTglSelesai);
        tvTipeKendaraan = (TextView)convertView.findViewById(R.id.tvTipeKendaraan);
        tvStatus = (TextView)convertView.findViewById(R.id.tvStatus);
        tvTglPengajuan = (TextView)convertView.findViewById(R.id.tvTglPengajuan);
        tvDiajukan = (TextView)convertView.findViewById(R.id.tvDiajukan);
        tvDisetujui = (TextView)convertView.findViewById(R.id.tvDisetujui);

        // The field and the local data below hold the same item. The field is overwritten by each
        // call, while the local nmr_event is what the click listener keeps.
        dataPengajuanEvent = items.get(position);

        DataPengajuanEvent data = items.get(position);
        // Final so the listener created below for this bind keeps this row's event number.
        final String nmr_event = data.getCnmr_event();

        // Only requests with status "1" are tinted, and only on API 21 and up, where
        // setBackgroundTintList exists. Edit state "1" is green, "2" is yellow, and any other case
        // is untinted: a recycled row first loses the tint of the row it showed before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rlParent.setBackgroundTintList(null);
        }
        // Exact match with no trimming: a state of " 1" with spaces leaves the row untinted.
        if (dataPengajuanEvent.getCsta_pengajuan().equals("1")){

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                switch (dataPengajuanEvent.getCsta_edited()) {
                    case "1":
                        rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.green_bright));
                        break;

                    case "2":
                        rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.yellow_bright));
                        break;
                }
            }

        }

        // All eleven text views are set from the current record on every bind, so no text from a
        // recycled row remains.
        tvNamaCabang.setText(dataPengajuanEvent.getCabang());
        tvNmrEvent.setText(dataPengajuanEvent.getCnmr_event());
        tvLokasiEvent.setText(dataPengajuanEvent.getLokasi());
        tvKota.setText(dataPengajuanEvent.getKota());
        tvTglMulai.setText(dataPengajuanEvent.getDtgl_start());
        tvTglSelesai.setText(dataPengajuanEvent.getDtgl_finish());
        tvTipeKendaraan.setText(dataPengajuanEvent.getJenis_kend());
        tvStatus.setText(dataPengajuanEvent.getCstatus());
        tvTglPengajuan.setText(dataPengajuanEvent.getDtgl_pengajuan());
        tvDiajukan.setText(dataPengajuanEvent.getCnama_spv());
        tvDisetujui.setText(dataPengajuanEvent.getCsta_oleh());

        btnLihatDetail = (Button)convertView.findViewById(R.id.btnLihatDetail);
        // Each bind attaches a new listener, replacing the one the recycled button had.
        btnLihatDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is started from context rather than activity, and the event number
                // goes under the extra key "nmr_event".
                intent = new Intent(context, ActivityPengajuanEvent.class);
                intent.putExtra("nmr_event", nmr_event);
                // Logs the event number at error level under the tag "onClick: nomor event".
                Log.e("onClick: nomor event", nmr_event);
                context.startActivity(intent);
            }
        });

        return convertView;
    }
}
