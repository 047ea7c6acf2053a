/*
 * Lists SPK records for a supervisor and lets them mark a customer's phone number as verified. On
 * creation, on each pull-to-refresh and on each search of three or more trimmed characters,
 * DataSPK_siap_do posts the branch, supervisor code and search text, then refills
 * itemListSpkSiapDo from a JSON array. A long press stores the row's opportunity number in
 * global_var.f_nmr_opp and F_opp, then opens a dialog whose fields TampilkanDataSpkVeerifikasi
 * fills from the server. The verify button sends the dialog's values through simpan_verfikasi once
 * the checkbox is ticked and a phone number is present. All three calls are Volley POST requests
 * queued on AppController under one tag.
 */
package me.latto.gkm.approval;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.latto.gkm.approval.Adapter.Adapterspkappadh;
import me.latto.gkm.approval.App.AppController;
import me.latto.gkm.approval.data.DataAppADH;
import me.latto.gkm.approval.data.DataCustomer;
import me.latto.gkm.approval.util.Server;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment registers itself as both the refresh listener and the search listener, so swipes
 * reach onRefresh and typing reaches onQueryTextChange.
 */
public class m_data_spk_app_spv extends Fragment implements SwipeRefreshLayout.OnRefreshListener   ,
        SearchView.OnQueryTextListener {

    /**
     * Base address for the list request; its branch, supervisor and search values are sent as POST
     * form fields built in getParams.
     */
    private static String select_data_spk_siap_do = Server.URL + "select_data_spkcj_app_spv.php?kodecab=";
    private static String select_data_spk_verifikasi = Server.URL + "select_data_spkcj_for_verifikasi_spv.php?nomor_opp=";
    private static String update_verfikasi_spk = Server.URL + "update_verfikasi_spkcj_spv.php";

    Toolbar toolbar;
    SearchView editsearch;
    ListView list, list_prospek, list_pengajuan;
    SwipeRefreshLayout swipe;
    List<DataCustomer> itemList = new ArrayList<DataCustomer>();
    /**
     * Shared queue tag for all three requests this fragment sends.
     */
    String tag_json_obj = "json_obj_req";
    Adapterspkappadh adapterspksiapdo;
    /**
     * Backing rows for the list, handed to adapterspksiapdo at creation; every clear or refill
     * here is followed by notifyDataSetChanged so the list view matches.
     */
    List<DataAppADH> itemListSpkSiapDo = new ArrayList<>();
    Button b_verifikasi,b_keluar,b_call,b_teruskan,b_setuju,b_tolak;
    CheckBox cb_verfikasi;
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;
    /**
     * Holds the open verification dialog so the verify and exit buttons can dismiss it.
     */
    public AlertDialog ad;
    /**
     * Last trimmed search text of three or more characters passed to DataSPK_siap_do.
     */
    public String f_cari;
    String f_sta_verifikasi;

    // TEXTVIEW INFO
    public TextView et_nil_total, et_nil_profit, et_pl, et_nil_cash_back, et_hpp;
    public Double diskon, pl,bypemasaran,cb,hpp;
    public String c_bbn, c_by_pemasaran, c_cb, c_hpp, c_pl;
    public String F_cabang, F_opp,F_model,F_tahun,p_nm_lengkap,p_Alamat,p_Kota,p_NoHp;
    public String f_index_status,ccnil_otorisasi;

    // EDIT TEXTVIEW
    TextView et_nmr_spk,et_tahun, et_nama_sales,et_model,et_tipe,et_nama_pelanggan, et_nama_stnk,et_alamat;
    TextView et_nil_pengajuan, et_tipe_harga,et_nil_pengajuan_by_pemasaran,et_nil_pengajuan_cb;
    TableRow tbl_note_special;
    EditText et_nmr_hp,et_noteSPV, et_note_special, et_nil_setuju, et_nil_by_pemasaran,et_note,et_nil_setuju_cb;
    /**
     * Written by both the detail and save responses and read right after each write, so it only
     * reflects the latest reply.
     */
    int success;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.data_spk_app_adh, container, false);

        swipe = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        list_pengajuan = (ListView) rootView.findViewById(R.id.list);


        editsearch = (SearchView) rootView.findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);
        editsearch.setQueryHint("Masukkan nomor SPK...");

        // The adapter gets the same list object that the requests refill, which is why later code
        // only clears, adds and notifies.
        adapterspksiapdo = new Adapterspkappadh(getActivity(), itemListSpkSiapDo);
        list_pengajuan.setAdapter(adapterspksiapdo);

        swipe.setOnRefreshListener(this);
        // Posting defers the first load until the view is attached, so the refresh spinner set
        // here is actually drawn.
        swipe.post(new Runnable() {
                       @Override
                       public void run() {
                           swipe.setRefreshing(true);
                           // ambil data spk siap DO
                           itemListSpkSiapDo.clear();
                           adapterspksiapdo.notifyDataSetChanged();
                           // An empty search string asks for the unfiltered list.
                           DataSPK_siap_do("");
                       }
                   }
        );

        // A long press, not a tap, opens the verification form for the pressed row.
        list_pengajuan.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The opportunity number is kept in two places: the global feeds the detail
                // request, F_opp feeds the save request.
                global_var.f_nmr_opp  = itemListSpkSiapDo.get(position).getcnmr_opp();
                F_opp  = itemListSpkSiapDo.get(position).getcnmr_opp();
                    // tampilkan form verifikasi SPK

                DialogFormUpdateVerifikasiSPK();
                // Returning false reports the long press as not consumed.
                return false;
            }

        });

        return rootView;
    }

    /**
     * Builds and shows the verification dialog, wires its views, then starts the detail request
     * that fills them.
     */
    private void DialogFormUpdateVerifikasiSPK() {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_update_verifikasi_spv, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        // The second call wins, so back presses and outside taps do not close the dialog; only the
        // buttons do.
        dialog.setCancelable(false);
        ad = dialog.show();

        et_nmr_spk = (TextView) dialogView.findViewById(R.id.et_nmr_spk);
        et_nama_sales = (TextView) dialogView.findViewById(R.id.et_sales);
        et_model = (TextView) dialogView.findViewById(R.id.et_model);
        et_tipe = (TextView) dialogView.findViewById(R.id.et_tipe);
        et_tahun = (TextView) dialogView.findViewById(R.id.et_tahun);
        et_nama_pelanggan = (TextView) dialogView.findViewById(R.id.et_nama_pelanggan);
        et_nama_stnk = (TextView) dialogView.findViewById(R.id.et_nama_stnk);
        et_alamat = (TextView) dialogView.findViewById(R.id.et_alamat);
        et_nmr_hp = (EditText) dialogView.findViewById(R.id.et_nmr_hp);
        et_noteSPV = (EditText) dialogView.findViewById(R.id.et_noteSPV);
        cb_verfikasi = (CheckBox) dialogView.findViewById(R.id.cb_verfikasi);
        b_call = (Button) dialogView.findViewById(R.id.b_call);
        b_verifikasi = (Button) dialogView.findViewById(R.id.b_verifikasi);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);
        // Called after every view is looked up because its asynchronous reply writes straight into
        // those views.
        TampilkanDataSpkVeerifikasi();

        b_call.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0)
            {
                String phone  = et_nmr_hp.getText().toString();
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel",phone, null));
                startActivity(phoneIntent);
            }
        });

        b_verifikasi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same test as isChecked(); the save is sent only when the box is ticked and the
                // trimmed phone field is not empty.
                if (String.valueOf(cb_verfikasi.isChecked()).equals("true")) {
                    if (et_nmr_hp.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Nomor HP tidak boleh kosong", Toast.LENGTH_SHORT).show();
                        et_nmr_hp.requestFocus();
                    } else {
                        // Status "1" marks the number as verified; the dialog closes at once
                        // without waiting for the server's reply.
                        f_sta_verifikasi = "1";
                        simpan_verfikasi(f_sta_verifikasi);
                        ad.dismiss();
                    }
                } else {
                    Toast.makeText(getActivity(), "Centang Nomor HP Terverifikasi terlebih dahulu.", Toast.LENGTH_SHORT).show();
                    // When unticked, no request is sent; the status is only recorded locally and
                    // the dialog stays open.
                    f_sta_verifikasi = "0";
                }
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                ad.dismiss();
            }
        });


    }



    /**
     * Fetches one SPK's details for the opportunity number in global_var.f_nmr_opp and copies them
     * into the dialog views.
     */
    private void TampilkanDataSpkVeerifikasi(){

        StringRequest strReq = new StringRequest(Request.Method.POST,
                select_data_spk_verifikasi, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt("success");

                    // Check for error node in json
                    if (success == 1) {

                        Log.d("get edit data", jObj.toString());

                        // Any of these keys missing throws JSONException, which skips the
                        // remaining fields and leaves them blank.
                        et_nmr_spk.setText(jObj.getString("cnmr_spk"));
                        et_nama_sales.setText(jObj.getString("cnama_sales"));
                        et_tipe.setText(jObj.getString("ckode_tipe"));
                        et_model.setText(jObj.getString("cmodel"));
                        et_tahun.setText(jObj.getString("ctahun"));
                        et_nama_pelanggan.setText(jObj.getString("cnama_cust"));
                        et_nama_stnk.setText(jObj.getString("cnm_stnk"));
                        et_alamat.setText(jObj.getString("calm_stnk"));
                        et_nmr_hp.setText(jObj.getString("cnmr_sosmed"));
                        // F_model keeps the type code, not the model name, matching what the type
                        // view shows.
                        F_model=jObj.getString("ckode_tipe");
                        et_tahun.setText(jObj.getString("ctahun"));

                        // Only a trimmed value of "0" leaves the box unticked; for example " 0 "
                        // gives unticked and "1" or any other text gives ticked.
                        if (jObj.getString("cjapp_adh").toString().trim().equals("0")) {
                            cb_verfikasi.setChecked(false);
                        } else {
                            cb_verfikasi.setChecked(true);
                        }


                    } else {
                        // When success is anything but 1, the server's message is shown and the
                        // form stays empty.
                        Toast.makeText(AppController.getInstance(), jObj.getString("message"),
                                Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener()

        {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(AppController.getInstance(), error.getMessage(), Toast.LENGTH_LONG).show();

            }
        })

        {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                // Read when Volley builds the body, so the value is whatever the global holds at
                // send time.
                params.put("nmr_opp", global_var.f_nmr_opp);

                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);

    }

    /**
     * Posts the dialog's current values with the given status and reports the server's message as
     * a toast.
     */
    private void simpan_verfikasi(final String sta_ver) {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                update_verfikasi_spk, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt("success");

                    // Check for error node in json
                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());
                        Toast.makeText(AppController.getInstance(), jObj.getString("message"),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(AppController.getInstance(), jObj.getString("message"),
                                Toast.LENGTH_LONG).show();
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
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(AppController.getInstance(), error.getMessage(), Toast.LENGTH_LONG).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<>();

                // All view values are read when the request body is built, after the verify click
                // has passed its checks.
                params.put("nmr_opp",F_opp);
                params.put("nmr_sosmed",et_nmr_hp.getText().toString());
                params.put("cnotespv",et_noteSPV.getText().toString());
                params.put("nama_cust",et_nama_pelanggan.getText().toString());
                params.put("nmr_spk",et_nmr_spk.getText().toString());
                params.put("kode_cab",global_var.cloc);
                // Carries "1" from the verify button; the server decides what the status means.
                params.put("status_ver", sta_ver);


                return params;
            }

        };

    // Adding request to request queue
        AppController.getInstance().

    addToRequestQueue(strReq,tag_json_obj);
}





    /**
     * Pull-to-refresh always reloads the unfiltered list, discarding any active search.
     */
    @Override
    public void onRefresh() {
        // ambil data spk siap DO
        itemListSpkSiapDo.clear();
        adapterspksiapdo.notifyDataSetChanged();
        DataSPK_siap_do("");
    }

    /**
     * Loads the SPK list for the current branch and supervisor, filtered by spk_cari, and drives
     * the refresh spinner from start to finish.
     */
    private void DataSPK_siap_do(final String spk_cari) {
        // Clearing before the request means the old rows disappear while the new ones load, and
        // stay gone if the request fails.
        itemListSpkSiapDo.clear();
        adapterspksiapdo.notifyDataSetChanged();
        swipe.setRefreshing(true);
        System.out.println(global_var.cloc+" , " + global_var.f_kode_sales);
        final StringRequest eventoReq = new StringRequest(Request.Method.POST,
                select_data_spk_siap_do,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(AppController.TAG, response.toString());
                        try {
                            // The reply must be a JSON array; an object or error text throws here,
                            // reaching the outer catch with the list left empty.
                            JSONArray j = new JSONArray(response);
                            // Each reply replaces the rows, so overlapping requests add no duplicates.
                            itemListSpkSiapDo.clear();
                            for (int i = 0; i < j.length(); i++) {
                                try {

                                    // A row missing any key is dropped by the inner catch while
                                    // the rest still load.
                                    JSONObject obj = j.getJSONObject(i);
                                    DataAppADH item = new DataAppADH();
                                    item.setcnmr_opp(obj.getString("cnmr_opp"));
                                    item.setcnmr_spk(obj.getString("cnmr_spk"));
                                    // Numeric status codes become labels, for example " 2" trims
                                    // to "2" and gives "Complete".
                                    switch (obj.getString("cstatus").trim()) {
                                        case "0":
                                            item.setcstatus("Open");
                                            break;
                                        case "1":
                                            item.setcstatus("Release");
                                            break;
                                        case "2":
                                            item.setcstatus("Complete");
                                            break;
                                        case "3":
                                            item.setcstatus("Cancel");
                                            break;
                                        // Any other code leaves the item's status unset instead of
                                        // storing the raw value.
                                        default:
                                            break;
                                    }

                                    item.setcmodel(obj.getString("cmodel"));
                                    item.setcnm_cust(obj.getString("cnm_cust"));
                                    item.setcnmr_cust(obj.getString("cnmr_cust"));
                                    item.setcnm_sales(obj.getString("cnm_sales"));

                                    // tambah data kedalam item list
                                    itemListSpkSiapDo.add(item);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            adapterspksiapdo.notifyDataSetChanged();
                            // The spinner stops on success, on a malformed reply and on a network
                            // error, so it never stays on after a reply or error arrives.
                            swipe.setRefreshing(false);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            swipe.setRefreshing(false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
                swipe.setRefreshing(false);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<>();
                params.put("kode_cab", global_var.cloc);
                // The supervisor is identified by the global sales code.
                params.put("kode_spv", global_var.f_kode_sales);
                // Empty for refreshes and the first load; otherwise the search text typed by the
                // user.
                params.put("cari",spk_cari);

                return params;
            }

        };
        AppController.getInstance().

                addToRequestQueue(eventoReq, tag_json_obj);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Searching already happens as the text changes, so submit is left to the SearchView's
        // default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Fewer than three trimmed characters sends nothing and keeps the current rows; for
        // example "AB " trims to length 2 and is ignored, while "SPK" triggers a search.
        if (newText.trim().length() >= 3) {
            String idx = newText.trim();
            f_cari = idx;
            DataSPK_siap_do(f_cari);
        }
        return false;
    }
}
