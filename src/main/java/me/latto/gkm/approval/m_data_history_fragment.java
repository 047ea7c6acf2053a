/*
 * Shows a user the history of price and discount submissions for a branch and lets them withdraw
 * an approval they gave. onCreateView wires the widgets, and every filter change goes through
 * DataPengajuanSesuaiCabang: the three switches, a branch picked in the DialogFormCabang list, or
 * search text of three or more characters. That method posts the current filter fields and
 * rebuilds itemListPengajuan from the JSON array in the reply. Long-pressing a row whose recorded
 * approver role matches the user's role code opens DialogFormRevisiPersetujuan, whose confirm
 * button calls update_revisi_persetujuan with the row's opportunity number. All requests go
 * through the AppController queue, and Volley delivers the listeners on the main thread.
 */
package me.latto.gkm.approval;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.latto.gkm.approval.Adapter.AdapterCabang;
import me.latto.gkm.approval.Adapter.AdapterPengajuan;
import me.latto.gkm.approval.App.AppController;
import me.latto.gkm.approval.data.DataCabang;
import me.latto.gkm.approval.data.DataCustomer;
import me.latto.gkm.approval.data.DataPengajuan;
import me.latto.gkm.approval.util.Server;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own SearchView listener, so typing in the search box feeds onQueryTextChange
 * directly.
 */
public class m_data_history_fragment extends Fragment implements SearchView.OnQueryTextListener {
    public Double pl, hpp, cb, diskon, bypemasaran, total;
    /**
     * Of these, fcloc_filter, f_cari, s_bm, s_noh and s_md hold the filter state that every
     * history request sends, and each filter control changes one of them before reloading.
     */
    public String p_nm_lengkap, p_Alamat, p_Kota, p_NoHp, F_model, F_opp, F_cabang, fcloc_filter, f_cari, s_bm, s_noh, s_md, c_cb, f_index_status,
            c_bbn, c_hpp, c_diskon, c_pl, c_by_pemasaran, ccnil_otorisasi;

    /**
     * Holds the confirmation dialog shown by DialogFormRevisiPersetujuan. The branch dialog keeps
     * its own local reference instead.
     */
    public AlertDialog ad;
    ListView list, list_pengajuan, list_cabang;
    TextView et_nama_sales, et_cabang, et_tipe, et_tahun, et_model, et_tipe_harga, et_nama_pelanggan, et_nmr_spk, et_nil_pengajuan, et_nil_pengajuan_cb, et_nil_pengajuan_by_pemasaran, et_note;
    public TextView et_pl, et_hpp, et_nil_cash_back, et_nil_total, et_nil_profit;
    TextView txt_judul, txt_ket;
    EditText et_nil_setuju, et_nil_setuju_cb, et_nil_by_pemasaran, et_note_special;
    /**
     * Keys read from the JSON object that the update endpoint returns.
     */
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";

    SearchView editsearch;
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;
    List<DataCustomer> itemList = new ArrayList<DataCustomer>();
    /**
     * Every request in this fragment is queued under this one shared tag.
     */
    String tag_json_obj = "json_obj_req";

    /**
     * Endpoint URLs are built once from Server.URL when the class loads.
     */
    private static String update_revisi_persetujuan = Server.URL + "update_kembalikan_persetujuan.php";
    private static String select_data_history_pengajuan = Server.URL + "select_data_history_pengajuan_c.php";
    private static String select_data_cabang = Server.URL + "select_data_cabang.php";

    TableRow tbl_note_special;
    Spinner spin_source;
    Button b_setuju, b_tolak, b_hpp, b_ya, b_tidak, b_teruskan, b_keluar, b_cab;
    AdapterPengajuan adapterPengajuan;
    /**
     * Backing list of adapterPengajuan. The long-press handler indexes it by list position, so it
     * must hold exactly the rows the adapter shows.
     */
    List<DataPengajuan> itemListPengajuan = new ArrayList<DataPengajuan>();
    /**
     * Status code from the last update reply; 1 means the server accepted the change.
     */
    int success;
    Switch Switch_rincian_noh, Switch_rincian_bm, Switch_rincian_md;
    SwipeRefreshLayout swipe;

    AdapterCabang adapter_list_cabang;
    /**
     * Backing list for the branch picker. It is kept across dialog openings and cleared before
     * each fetch.
     */
    List<DataCabang> itemListCabang = new ArrayList<DataCabang>();

    Toolbar toolbar;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.data_history_fragment, container, false);
        editsearch = (SearchView) rootView.findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);

        editsearch.setQueryHint("Masukkan nomor SPK...");
        // The switches start off, and the flags are sent to the server as the strings "0" or "1"
        // in the oleh_bm, oleh_noh and oleh_md parameters.
        s_bm = "0";
        s_noh = "0";
        s_md = "0";

        swipe = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        list_pengajuan = (ListView) rootView.findViewById(R.id.list);
        et_cabang =  (TextView) rootView.findViewById(R.id.et_cabang);
        b_cab = (Button) rootView.findViewById(R.id.b_cab);
        Switch_rincian_bm = (Switch) rootView.findViewById(R.id.Switch_rincian_bm);
        Switch_rincian_noh = (Switch) rootView.findViewById(R.id.Switch_rincian_noh);
        Switch_rincian_md = (Switch) rootView.findViewById(R.id.Switch_rincian_md);

        // The adapter is bound before the first fetch so the reply's notifyDataSetChanged has a
        // list to refresh.
        adapterPengajuan = new AdapterPengajuan(getActivity(), itemListPengajuan);
        list_pengajuan.setAdapter(adapterPengajuan);

        // The first load is filtered to the user's own branch code from global_var.cloc until
        // another branch is picked.
        fcloc_filter  = global_var.cloc;

        // Role code "2" disables the branch picker, so that user stays on their own branch. Codes
        // "3" to "5" enable it, and any other code leaves the button as the layout defined it.
        switch (global_var.f_kode_jab.trim()) {
            case "2" :
                b_cab.setEnabled(false);
                break;
            case "3" :
                b_cab.setEnabled(true);
                break;
            case "4" :
                b_cab.setEnabled(true);
                break;
            case "5" :
                b_cab.setEnabled(true);
                break;
        }

        // Each switch stores "1" when on and "0" when off, empties f_cari so the reload shows
        // every row of the branch, and reloads at once.
        Switch_rincian_bm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (isChecked) {
                    s_bm = "1";
                    f_cari = "";
                    DataPengajuanSesuaiCabang(f_cari);
                } else {
                    s_bm = "0";
                    f_cari = "";
                    DataPengajuanSesuaiCabang(f_cari);
                }

            }
        });

        // Same pattern as the first switch, driving the oleh_noh parameter.
        Switch_rincian_noh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (isChecked) {
                    s_noh = "1";
                    f_cari = "";
                    DataPengajuanSesuaiCabang(f_cari);
                } else {
                    s_noh = "0";
                    f_cari = "";
                    DataPengajuanSesuaiCabang(f_cari);
                }

            }
        });

        // Same pattern again, driving the oleh_md parameter.
        Switch_rincian_md.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (isChecked) {
                    s_md = "1";
                    f_cari = "";
                    DataPengajuanSesuaiCabang(f_cari);
                } else {
                    s_md = "0";
                    f_cari = "";
                    DataPengajuanSesuaiCabang(f_cari);
                }

            }
        });

        // Initial load with no search text, using the default branch and all switches off.
        f_cari = "";
        DataPengajuanSesuaiCabang(f_cari);

        // Opens the branch list. Picking a branch there changes fcloc_filter and reloads the
        // history.
        b_cab.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                DialogFormCabang("");
            }
        });

        // A withdrawal is offered only when the row's approver label matches the user's role code:
        // "Branch Manager" with "2", "National Operation Head" with "3", "Chief Operation Officer"
        // with "4" and "CEO Group Automotive" with "5". The SPK must also not be Complete. For
        // example, a user with code "3" long-pressing a "National Operation Head" row in "Release"
        // gets the dialog; the same row in "Complete" gets only the toast; any other role gets no
        // response.
        list_pengajuan.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                switch (itemListPengajuan.get(position).getsta_oleh().trim()) {
                    case "Branch Manager" :
                        if (global_var.f_kode_jab.trim().equals("2")) {
                            if (itemListPengajuan.get(position).getstatus_spk().equals("Complete")) {
                                Toast.makeText(getActivity(), "Pengajuan diskon tidak dapat diubah, SPK sudah Complete", Toast.LENGTH_LONG).show();
                            } else {
                                DialogFormRevisiPersetujuan(itemListPengajuan.get(position).getnmr_opp(), itemListPengajuan.get(position).getnmr_spk());
                            }
                        }
                        break;
                    case "National Operation Head" :
                        if (global_var.f_kode_jab.trim().equals("3")) {
                            if (itemListPengajuan.get(position).getstatus_spk().equals("Complete")) {
                                Toast.makeText(getActivity(), "Pengajuan diskon tidak dapat diubah, SPK sudah Complete", Toast.LENGTH_LONG).show();
                            } else {
                                DialogFormRevisiPersetujuan(itemListPengajuan.get(position).getnmr_opp(), itemListPengajuan.get(position).getnmr_spk());
                            }
                        }
                        break;
                    case "Chief Operation Officer" :
                        if (global_var.f_kode_jab.trim().equals("4")) {
                            if (itemListPengajuan.get(position).getstatus_spk().equals("Complete")) {
                                Toast.makeText(getActivity(), "Pengajuan diskon tidak dapat diubah, SPK sudah Complete", Toast.LENGTH_LONG).show();
                            } else {
                                DialogFormRevisiPersetujuan(itemListPengajuan.get(position).getnmr_opp(), itemListPengajuan.get(position).getnmr_spk());
                            }
                        }
                        break;
                    case "CEO Group Automotive" :
                        if (global_var.f_kode_jab.trim().equals("5")) {
                            if (itemListPengajuan.get(position).getstatus_spk().equals("Complete")) {
                                Toast.makeText(getActivity(), "Pengajuan diskon tidak dapat diubah, SPK sudah Complete", Toast.LENGTH_LONG).show();
                            } else {
                                DialogFormRevisiPersetujuan(itemListPengajuan.get(position).getnmr_opp(), itemListPengajuan.get(position).getnmr_spk());
                            }
                        }
                        break;
                }
                // The long press is reported as not consumed.
                return false;
            }
        });

        return rootView;
    }

    /**
     * Builds the branch picker from the form_list_tipe layout, fills it from the server, and on
     * selection switches the history filter to that branch before closing.
     */
    private void DialogFormCabang(final String idx) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        // The dialog is shown before its child views are looked up. The shown instance is kept
        // final so both listeners can dismiss it.
        final AlertDialog ad = dialog.show();

        list_cabang = (ListView) dialogView.findViewById(R.id.list_tipe);
        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Daftar Cabang");
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);
        // A fresh adapter wraps the same itemListCabang on each opening. DataCabangRegion clears
        // that list first, so reopening does not duplicate branches.
        adapter_list_cabang = new AdapterCabang(getActivity(), itemListCabang);
        list_cabang.setAdapter(adapter_list_cabang);

        // Must run after adapter_list_cabang is assigned, because it calls notifyDataSetChanged on
        // that adapter right away.
        DataCabangRegion();

        list_cabang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes itemListCabang, the same list the dialog's adapter shows.
                fcloc_filter  = itemListCabang.get(position).getkode_cab();
                et_cabang.setText(itemListCabang.get(position).getnama_cab());
                // The current search text is kept, so changing branch reruns the same search in
                // the new branch.
                String idx2 = f_cari;
                DataPengajuanSesuaiCabang(idx2);
                ad.dismiss();

            }
        });

        b_keluar.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                ad.dismiss();
            }
        });
    }

    /**
     * The search already runs while typing, so submit adds nothing, and false leaves the
     * SearchView's own submit handling in place.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Only trimmed text of at least three characters starts a search. For example, "12" does
        // nothing and "123" reloads with kode_cari "123". Shorter text, including an emptied box,
        // leaves f_cari and the list as they were.
        if (newText.trim().length() >= 3) {
            String idx = newText.trim();
            f_cari = idx;
            DataPengajuanSesuaiCabang(f_cari);
        }
        return false;
    }

    /**
     * Fetches the branches available to the current user into itemListCabang, reading the cloc and
     * cnama fields of each object in the reply array.
     */
    private void DataCabangRegion() {
        // Clearing and notifying before the request means the dialog never shows branches from an
        // earlier opening while it waits.
        itemListCabang.clear();
        adapter_list_cabang.notifyDataSetChanged();

        StringRequest eventoReq = new StringRequest(Request.Method.POST,
                select_data_cabang, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, response.toString());
                try {
                    // The reply must be a top-level JSON array. Anything else lands in the outer
                    // catch and leaves the list empty.
                    JSONArray j = new JSONArray(response);
                    for (int i = 0; i < j.length(); i++) {
                        // A per-element catch means an object missing cloc or cnama is skipped
                        // while the other branches are still added.
                        try {
                            JSONObject obj = j.getJSONObject(i);
                            DataCabang item = new DataCabang();

                            item.setkode_cab(obj.getString("cloc"));
                            item.setnama_cab(obj.getString("cnama"));

                            itemListCabang.add(item);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // notifying list adapter about data changes
                    // so that it renders the list view with updated data
                    adapter_list_cabang.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, so the dialog stays open with an empty list.
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The server chooses the branch list from the user ID alone.
                params.put("nama_user", global_var.userID);
                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(eventoReq, tag_json_obj);
    }

    /**
     * Reloads the history list for the current branch, switch flags and the given search text idx.
     * The list is emptied immediately and refilled when the reply arrives.
     */
    private void DataPengajuanSesuaiCabang(final String idx) {
        // Clearing up front hides the old rows while the request is in flight, so a long press
        // cannot target a row from the previous filter.
        itemListPengajuan.clear();
        adapterPengajuan.notifyDataSetChanged();

        StringRequest eventoReq = new StringRequest(Request.Method.POST,
                select_data_history_pengajuan, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, response.toString());
                try {
                    // The reply must be a JSON array of submission objects. A non-array reply
                    // falls to the outer catch, and the list stays empty.
                    JSONArray j = new JSONArray(response);
                    // Each reply replaces the rows, so overlapping requests add no duplicates.
                    itemListPengajuan.clear();
                    for (int i = 0; i < j.length(); i++) {
                        try {
                            JSONObject obj = j.getJSONObject(i);
                            DataPengajuan item = new DataPengajuan();

                            // Text fields are copied as they are. A missing key throws
                            // JSONException and drops only this row.
                            item.setJml_history(obj.getString("jml_history"));
                            item.setnama_cabang(obj.getString("cnm_ccabang"));
                            item.setnmr_opp(obj.getString("cnmr_opp"));
                            item.setnmr_spk(obj.getString("cnmr_spk"));
                            item.setnama_leasing(obj.getString("nama_leasing"));
                            item.setd_pengajuan(obj.getString("dpengajuan"));
                            item.setmodel_kend(obj.getString("cmodel"));
                            item.setnama_sales(obj.getString("cnm_sales"));
                            item.setnama_customer(obj.getString("cnm_cust"));

                            // Maps the SPK status code to its label. A code outside "0" to "5"
                            // leaves the status unset.
                            switch (obj.getString("cstatus").trim()) {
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
                                case "4" :
                                    item.setstatus_spk("Tunggu Unit");
                                    break;
                                case "5" :
                                    item.setstatus_spk("Kirim Data Awal");
                                    break;
                            }

                            // "0" is cash and "1" is credit. Other codes leave the payment type
                            // unset.
                            switch (obj.getString("cjnsbyr").trim()) {
                                case "0" :
                                    item.setjns_bayar("Cash");
                                    break;
                                case "1" :
                                    item.setjns_bayar("Kredit");
                                    break;
                            }

                            // The raw stage code is kept next to its label so the adapter can use
                            // either.
                            item.setsta_index_pengajuan(obj.getString("csta_pengajuan").trim());

                            // Maps the submission stage code to its label. f_index_status is
                            // overwritten for every row, so after the loop it holds the code of
                            // the last row that had a mapped stage.
                            switch (obj.getString("csta_pengajuan").trim()) {
                                case "0" :
                                    item.setsta_pengajuan("Proses BM");
                                    f_index_status = "0";
                                    break;
                                case "1" :
                                    item.setsta_pengajuan("Proses NOH");
                                    f_index_status = "1";
                                    break;
                                case "2" :
                                    item.setsta_pengajuan("Proses COO");
                                    f_index_status = "2";
                                    break;
                                case "3" :
                                    item.setsta_pengajuan("Selesai");
                                    f_index_status = "3";
                                    break;
                                case "4" :
                                    item.setsta_pengajuan("Proses CEO");
                                    f_index_status = "4";
                                    break;
                                case "5" :
                                    item.setsta_pengajuan("Tidak disetujui");
                                    f_index_status = "5";
                                    break;
                            }

                            // This label is exactly what the long-press handler compares against
                            // the user's role code. Codes outside "2" to "5" leave it unset.
                            switch (obj.getString("csta_oleh").trim()) {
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

                            // "#,###" rounds to whole units using half-even rounding and groups
                            // thousands with the default locale's separator. For example,
                            // 1234567.6 becomes "1,234,568" in a comma-grouping locale.
                            DecimalFormat formatter = new DecimalFormat("#,###");
                            // Amounts arrive as strings and are trimmed before parsing. A
                            // non-numeric value throws NumberFormatException, which the catch
                            // below handles by skipping only this row.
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
                            item.setnote_coo(obj.getString("cnote_cmo"));
                            item.setnote_md(obj.getString("cnote_md"));
                            item.setnote_spe(obj.getString("cnote_special"));
                            itemListPengajuan.add(item);

                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }

                    // notifying list adapter about data changes
                    // so that it renders the list view with updated data
                    adapterPengajuan.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
                // The application context is used, so the toast can still show after the fragment
                // is detached.
                Toast.makeText(AppController.getInstance(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Branch and switch values are read from the fields when Volley builds the body,
                // while the search text comes from the idx captured for this call.
                Map<String, String> params = new HashMap<>();
                params.put("kode_cab", fcloc_filter);
                params.put("nama_user", global_var.userID);
                params.put("kode_cari", idx);
                // Role code and sales category are sent along, so the rows returned depend on who
                // is asking as well as on the filters.
                params.put("kode_jab", global_var.f_kode_jab);
                params.put("kategori", global_var.f_kategori_sales);
                params.put("oleh_bm", s_bm);
                params.put("oleh_noh", s_noh);
                params.put("oleh_md", s_md);
                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(eventoReq, tag_json_obj);
    }

    private TextWatcher onTextChangedListener(final EditText editText) {
        return new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                editText.removeTextChangedListener(this);
                try {
                    String originalString = s.toString();
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    Long longval = Long.parseLong(originalString);
                    DecimalFormat formatter = (DecimalFormat) NumberFormat
                            .getInstance(Locale.US);
                    formatter.applyPattern("#,###,###,###");
                    String formattedString = formatter.format(longval);
                    //setting text after format to EditText
                    editText.setText(formattedString);

                    editText.setSelection(editText.getText().length());

                    String cpl = et_pl.getText().toString().replace(",", "").replace(".", "");
                    String chpp = et_hpp.getText().toString().replace(",", "").replace(".", "");
                    String ccb = et_nil_setuju_cb.getText().toString().replace(",", "").replace(".", "");
                    String cdiskon = et_nil_setuju.getText().toString().replace(",", "").replace(".", "");
                    String cbypemasaran = et_nil_by_pemasaran.getText().toString().replace(",", "").replace(".", "");

                    if (!cpl.equals("")) {
                        pl = Double.parseDouble(cpl);
                    } else {
                        pl = Double.parseDouble("0");
                    }

                    if (!chpp.equals("")) {
                        hpp = Double.parseDouble(chpp);
                    } else {
                        hpp = Double.parseDouble("0");
                    }

                    if (!ccb.equals("")) {
                        cb = Double.parseDouble(ccb);
                    } else {
                        cb = Double.parseDouble("0");
                    }

                    if (!cdiskon.equals("")) {
                        diskon = Double.parseDouble(cdiskon);
                    } else {
                        diskon = Double.parseDouble("0");
                    }

                    if (!cbypemasaran.equals("")) {
                        bypemasaran = Double.parseDouble(cbypemasaran);
                    } else {
                        bypemasaran = Double.parseDouble("0");
                    }

                    DecimalFormat formatangka = new DecimalFormat("#,###");
                    et_nil_total.setText(formatangka.format(cb + diskon + bypemasaran));
                    et_nil_profit.setText(formatangka.format(pl - (hpp+ cb + diskon + bypemasaran)));

                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }

                editText.addTextChangedListener(this);
            }
        };

    }

    /**
     * Asks for confirmation before withdrawing the approval of one submission. The SPK number is
     * only displayed, and only the opportunity number is passed on to the update request.
     */
    private void DialogFormRevisiPersetujuan(final String f_nmr_opp, final String f_nmr_spk) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_cancel_persetujuan, null);

        dialog.setView(dialogView);
        dialog.setCancelable(true);
        dialog.setCancelable(false);
        ad = dialog.show();
        txt_ket = (TextView) dialogView.findViewById(R.id.txt_ket);
        b_ya = (Button) dialogView.findViewById(R.id.b_ya);
        b_tidak = (Button) dialogView.findViewById(R.id.b_tidak);

        // The prompt names the SPK so the user can check which row they pressed.
        txt_ket.setText("Persetujuan harga SPK Nomor : " + f_nmr_spk + ", \nYakin akan dibatalkan..?");

        b_ya.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The request is queued before the dialog closes, and its reply is handled
                // independently of the dialog.
                update_revisi_persetujuan(f_nmr_opp);
                ad.dismiss();
            }
        });

        b_tidak.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                ad.dismiss();
            }
        });
    }

    /**
     * Posts the opportunity number and the user's role code to the withdrawal endpoint and shows
     * the server's message either way. The history list is not reloaded here, so the row keeps its
     * old values until the next filter change.
     */
    private void update_revisi_persetujuan(final String s_nmr_opp){
        StringRequest strReq = new StringRequest(Request.Method.POST, update_revisi_persetujuan, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    // A reply without an integer success field throws here, so no toast is shown
                    // for it.
                    success = jObj.getInt(TAG_SUCCESS);

                    // Both outcomes display the server's message text.
                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());
                        Toast.makeText(AppController.getInstance(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(AppController.getInstance(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                        // b_setuju is not inflated in this fragment
                        if (b_setuju != null) {
                            b_setuju.setEnabled(true);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are logged and shown as a toast using the application
                // context.
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(AppController.getInstance(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", s_nmr_opp);
                params.put("kode_jab", global_var.f_kode_jab);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

}
