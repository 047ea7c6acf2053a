/*
 * Displays request records (DataPengajuan) as list rows and, on demand, a dialog listing the
 * history records of one request. getView binds each record to a recycled row, hides or shows a
 * special-note row by the job code in global_var.f_kode_jab, and shows a history link only when
 * the record's history count is above zero. Tapping that link calls dialogListHistoryFollowUp,
 * which shows the dialog, attaches a fresh AdapterListHistory to the shared itemListHistory and
 * then calls DataPengajuanHistoryKendaraan. That method's Volley POST response fills the list and
 * refreshes the adapter. The dialog, its views, the history adapter and the history list are
 * instance fields shared by every row of this adapter.
 */
package me.latto.gkm.approval.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.latto.gkm.approval.App.AppController;
import me.latto.gkm.approval.R;
import me.latto.gkm.approval.data.DataPengajuan;
import me.latto.gkm.approval.data.DataPengajuanHistory;
import me.latto.gkm.approval.global_var;
import me.latto.gkm.approval.util.Server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterPengajuan extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<DataPengajuan> items;

    AlertDialog.Builder dialog;
    LayoutInflater inflater1;
    View dialogView;
    private ListView lvHistoryFollowUp;
    private AlertDialog ad;
    private Button btnTutup;

    /**
     * Rebuilt each time the history dialog opens. The network callback notifies whichever adapter
     * this field holds when the response arrives, so it must be assigned before
     * DataPengajuanHistoryKendaraan runs.
     */
    private AdapterListHistory AdapterListHistory;
    /**
     * One list reused by every history dialog: it is cleared when a dialog opens and again before
     * each request, then appended to by the response parser.
     */
    List<DataPengajuanHistory> itemListHistory = new ArrayList<>();

    /**
     * POST endpoint for the history query; the only form field sent to it is nmr_opp, set in
     * getParams.
     */
    private static String select_data_history = Server.URL + "select_data_history_pengajuan_diskon_approval.php";
    /**
     * Tag passed with each request to the shared queue, so Volley can cancel queued requests by
     * this tag.
     */
    String tag_json_obj = "json_obj_req";

    public AdapterPengajuan(Activity activity, List<DataPengajuan> items) {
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
        // The id is the position itself, so it identifies a record only until the list changes
        // order or size.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched once and kept. dialogListHistoryFollowUp later replaces it with
        // the activity's inflater, which getView then reuses.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row keeps its old text, listener and visibility, so each is set again below
        // and nothing from the previous record shows.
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

        TableRow tbl_note_special = (TableRow) convertView.findViewById(R.id.tbl_note_special);

        // Codes "2" and "3" hide the special-note row, and "4" and "5" show it. The value is
        // trimmed first, so " 4" also shows it.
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

        final TextView tvLihatHistory = (TextView) convertView.findViewById(R.id.tvLihatHistory);

        // getting rs data for the row
        DataPengajuan data = items.get(position);
        // Captured as a final local so the click listener set below opens the history of this
        // row's record.
        final String nmropp = data.getnmr_opp();

        // The count must be integer text, since anything else, null included, makes parseInt throw
        // out of getView. For example "3" shows the history link, while "0" or "-1" hides it.
        int jml_history = Integer.parseInt(data.getJml_history());

        if(jml_history > 0){
            tvLihatHistory.setVisibility(View.VISIBLE);
        } else {
            tvLihatHistory.setVisibility(View.GONE);
        }

        // Each bind sets a new listener, replacing the one left by the record this row showed
        // before.
        tvLihatHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogListHistoryFollowUp(nmropp);

            }
        });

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

        // Only the exact label "Selesai" after trimming turns green, and every other status is
        // red. The history parser below produces that label for csta_pengajuan "3".
        if(data.getsta_pengajuan().toString().trim().equals("Selesai")) {
            sta_pengajuan.setTextColor(Color.GREEN);
        }else {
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

    /**
     * Opens a cancelable dialog and wires its list to a new AdapterListHistory over the shared
     * list. It empties the list and only then starts the request, so the dialog shows an empty
     * list first and fills when the response arrives.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void dialogListHistoryFollowUp(String nmropp) {
        dialog = new AlertDialog.Builder(activity);
        inflater = activity.getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_list_history,null);

        dialog.setView(dialogView);
        dialog.setCancelable(true);
        // show() returns the dialog it builds, and it is kept in ad so the close button can
        // dismiss it.
        ad=dialog.show();

        lvHistoryFollowUp = (ListView) dialogView.findViewById(R.id.lvHistoryFollowUp);
        btnTutup = (Button) dialogView.findViewById(R.id.btnTutup);

        AdapterListHistory = new AdapterListHistory(activity, itemListHistory);
        lvHistoryFollowUp.setAdapter(AdapterListHistory);
        // Clearing and notifying right after setAdapter makes the new dialog start empty instead
        // of showing records from an earlier request.
        itemListHistory.clear();
        AdapterListHistory.notifyDataSetChanged();
        // Must come after the adapter field is assigned above, because both this method and its
        // response callback call notifyDataSetChanged on it.
        DataPengajuanHistoryKendaraan(nmropp);

        btnTutup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                ad.dismiss();
            }
        });

    }

    /**
     * Posts nmr_opp to select_data_history and expects a JSON array of history records. Each
     * object becomes one DataPengajuanHistory, with its status codes turned into labels and its
     * amounts formatted, and is appended to itemListHistory. The adapter is refreshed once after
     * the loop.
     */
    private void DataPengajuanHistoryKendaraan(final String finmr_opp){
        itemListHistory.clear();
        AdapterListHistory.notifyDataSetChanged();

        StringRequest eventoReq = new StringRequest(Request.Method.POST, select_data_history,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(VolleyLog.TAG, response.toString());

                        try {
                            // A body that is not a JSON array throws here. The outer catch only
                            // prints it, so nothing is added and the adapter is not notified.
                            JSONArray j = new JSONArray(response);
                            for (int i=0;i < j.length();i++)
                            {
                                // Per-record try: a missing key or an unparseable amount drops
                                // only that record, and the loop goes on with the next one.
                                try {
                                    JSONObject obj = j.getJSONObject(i);
                                    DataPengajuanHistory item = new DataPengajuanHistory();
                                    item.setCnote_cancel(obj.getString("cnote_cancel"));
                                    item.setnama_cabang(obj.getString("cnm_ccabang"));
                                    item.setnmr_opp(obj.getString("cnmr_opp"));
                                    item.setnmr_spk(obj.getString("cnmr_spk"));
                                    item.setnama_leasing(obj.getString("nama_leasing"));
                                    item.setd_pengajuan(obj.getString("dpengajuan"));
                                    item.setmodel_kend(obj.getString("cmodel"));
                                    item.setnama_sales(obj.getString("cnm_sales"));
                                    item.setnama_customer(obj.getString("cnm_cust"));

                                    // Codes "0" to "3" map to labels, and any other code leaves
                                    // status_spk unset on the new item.
                                    switch (obj.getString("cstatus").trim()){
                                        case "0" :
                                            item.setstatus_spk("Open");
                                            break;

                                        case "1" :
                                            item.setstatus_spk("Release");
                                            break;

                                        case "2" :
                                            item.setstatus_spk("Complete");
                                            break;

                                        case "3" :
                                            item.setstatus_spk("Cancel");
                                            break;
                                    }

                                    // Only "0" and "1" set a payment label; other codes leave it
                                    // unset.
                                    switch (obj.getString("cjnsbyr").trim()){
                                        case "0" :
                                            item.setjns_bayar("Cash");
                                            break;

                                        case "1" :
                                            item.setjns_bayar("Kredit");
                                            break;
                                    }

                                    // The raw trimmed code is stored alongside the text label set
                                    // below.
                                    item.setsta_index_pengajuan(obj.getString("csta_pengajuan").trim());

                                    // Codes with no case, such as "6", get an empty label through
                                    // the default branch.
                                    switch (obj.getString("csta_pengajuan").trim()){
                                        case "0" :
                                            item.setsta_pengajuan("Proses BM");
                                            break;

                                        case "1" :
                                            item.setsta_pengajuan("Proses NOH");
                                            break;

                                        case "2" :
                                            item.setsta_pengajuan("Proses COO");
                                            break;

                                        case "3" :
                                            item.setsta_pengajuan("Selesai");
                                            break;

                                        case "4" :
                                            item.setsta_pengajuan("Proses CEO");
                                            break;

                                        case "5" :
                                            item.setsta_pengajuan("Tidak disetujui");
                                            break;

                                        default :
                                            item.setsta_pengajuan("");
                                            break;

                                    }

                                    // Codes "2" to "5" map to titles, and any other code, such as
                                    // "1", leaves sta_oleh unset.
                                    switch (obj.getString("csta_oleh").trim()){
                                        case "2" :
                                            item.setsta_oleh("Branch Manager");
                                            break;

                                        case "3" :
                                            item.setsta_oleh("National Operation Head");
                                            break;

                                        case "4" :
                                            item.setsta_oleh("Chief Operation Officer");
                                            break;

                                        case "5" :
                                            item.setsta_oleh("CEO Group Automotive");
                                            break;
                                    }

                                    // "#,###" drops the fraction with half-even rounding and
                                    // groups thousands with the default locale's separator. In an
                                    // English locale 1500000.0 becomes "1,500,000", 1234.5 becomes
                                    // "1,234" and 1235.5 becomes "1,236".
                                    DecimalFormat formatter = new DecimalFormat("#,###");
                                    // Each amount must be numeric text. A record whose amount
                                    // does not parse is skipped by the catch below.
                                    double npl_amount = Double.parseDouble(obj.getString("nhrg_pl").trim());
                                    double nhpp_amount = Double.parseDouble(obj.getString("nhpp").trim());
                                    double npengajuaan_amount = Double.parseDouble(obj.getString("nnil_pengajuan").trim());
                                    double npengajuaan_amount_cb = Double.parseDouble(obj.getString("nnil_pengajuan_cb").trim());
                                    double npengajuaan_by_pemasaran = Double.parseDouble(obj.getString("nnil_pengajuan_by_pemasaran").trim());
                                    double ndisetujui_amount = Double.parseDouble(obj.getString("nnil_total").trim());

                                    item.setnil_pengajuan(formatter.format(npengajuaan_amount));
                                    item.setnil_pengajuan_cb(formatter.format(npengajuaan_amount_cb));
                                    item.setnil_pengajuan_by_pemasaran(formatter.format(npengajuaan_by_pemasaran));
                                    item.setnil_persetujuan(formatter.format(ndisetujui_amount));
                                    item.setnil_price(formatter.format(npl_amount));
                                    item.setnil_hpp(formatter.format(nhpp_amount));
                                    item.setnote_kacab(obj.getString("cnote_kacab"));
                                    item.setnote_region(obj.getString("cnote_region"));

                                    // note_coo is filled from the key cnote_cmo.
                                    item.setnote_coo(obj.getString("cnote_cmo"));
                                    item.setnote_md(obj.getString("cnote_md"));
                                    item.setnote_spe(obj.getString("cnote_special"));
                                    // The item is added only after every field above has parsed,
                                    // so a record that fails partway is never half-added.
                                    itemListHistory.add(item);

                                }catch (JSONException | NumberFormatException e1){
                                    e1.printStackTrace();
                                }
                            }
                            // A single notify after the loop redraws the list with every record
                            // this response added.
                            AdapterListHistory.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
                // The error message is shown as a long toast, and the history list is left as it
                // is.
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();

            }

        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to url
                Map<String, String> params = new HashMap<String, String>();
                // finmr_opp is the number captured from the tapped row in getView.
                params.put("nmr_opp", finmr_opp);
                return params;

            }

        };

        // Sets a first-attempt timeout of 600000 ms, which is ten minutes, with Volley's default
        // retry count and backoff multiplier.
        eventoReq.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queues the request on the app-wide queue from AppController. Volley delivers the
        // listeners on the main thread, so they can touch the adapter directly.
        AppController.getInstance().addToRequestQueue(eventoReq, tag_json_obj);

    }

}
