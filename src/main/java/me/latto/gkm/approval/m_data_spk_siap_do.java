/*
 * Shows a refreshable, searchable list of SPK rows that it loads from the server with Volley, and
 * lets the user verify one row through a dialog. onCreateView wires the list, search box and swipe
 * layout, then triggers DataSPK_siap_do, which posts kode_spv and cari and rebuilds
 * itemListSpkSiapDo from the JSON array. A long press stores the row's cnmr_opp in
 * global_var.f_nmr_opp and F_opp and opens DialogFormUpdateVerifikasiSPK. That dialog loads
 * details through TampilkanDataSpkVeerifikasi and saves through simpan_verfikasi. The view fields
 * are shared: each dialog opening rebinds them, and later responses and request bodies read
 * whichever views they point to at that moment.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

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

import me.latto.gkm.approval.Adapter.Adapterspksiapdo;
import me.latto.gkm.approval.App.AppController;
import me.latto.gkm.approval.data.DataCustomer;
import me.latto.gkm.approval.data.DataSpksiapdo;
import me.latto.gkm.approval.util.Server;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both listener interfaces are handled by this instance, so pull-to-refresh (onRefresh) and typing
 * in the search box (onQueryTextChange) both end in DataSPK_siap_do.
 */
public class m_data_spk_siap_do extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {
    /**
     * Parameters for all three endpoints travel in the POST body built by each request's
     * getParams, not in these query strings.
     */
    private static String select_data_spk_siap_do = Server.URL + "select_data_spk_siap_do.php?kodecab=";
    private static String select_data_spk_verifikasi = Server.URL + "select_data_spk_for_verifikasi.php?nomor_opp=";
    private static String update_verfikasi_spk = Server.URL + "update_verfikasi_spk.php";
    /**
     * Each handler reads success as an int and compares it with 1; message is the text shown in a
     * toast when the server answers.
     */
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";
    public TextView et_hpp, et_nil_total, et_nil_cash_back;
    public TextView et_nil_profit, et_pl;
    public String F_cabang;
    public String F_tahun;
    public String F_model;
    public String F_opp;
    public String f_cari;
    public Double hpp;
    public Double pl;
    public Double diskon;
    public Double cb;
    public Double bypemasaran;
    public String c_hpp;
    public String c_pl;
    public String c_bbn;
    public String p_nm_lengkap;
    public String p_Kota;
    public String p_Alamat;
    public String p_NoHp;
    public String c_cb;
    public String c_by_pemasaran;
    public String ccnil_otorisasi;
    public String f_index_status;
    /**
     * Set from csta_pengajuan_faktur when the detail reply arrives; the verify click treats "0" as
     * missing invoice data.
     */
    String f_sta_pengajuan;
    /**
     * Holds "1" when the checkbox is ticked and "0" otherwise, and is passed to simpan_verfikasi
     * as status_ver.
     */
    String f_sta_verifikasi;
    /**
     * These dialog views are reassigned each time the dialog opens, so a reply that arrives late
     * fills whichever dialog is current.
     */
    EditText et_nmr_hp;
    EditText et_nil_setuju;
    EditText et_nil_setuju_cb;
    EditText et_nil_by_pemasaran;
    EditText et_keterangan;
    EditText et_note;
    EditText et_note_special;
    TextView et_nmr_spk;
    TextView et_nama_sales;
    TextView et_tipe_harga;
    TextView et_nama_pelanggan;
    TextView et_nama_stnk;
    TextView et_model;
    TextView et_tipe;
    TextView et_tahun;
    TextView et_alamat;
    TextView et_nil_pengajuan;
    TextView et_nil_pengajuan_cb;
    TextView et_nil_pengajuan_by_pemasaran;
    Button b_call;
    Button b_keluar;
    Button b_setuju;
    Button b_verifikasi;
    Button b_teruskan;
    Button b_tolak;
    SwipeRefreshLayout swipe;
    ListView list_pengajuan, list_prospek;
    Adapterspksiapdo adapterspksiapdo;
    TableRow tbl_note_special;
    Toolbar toolbar;
    Spinner spin_sta_proses, spin_sta_stok;
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;
    public AlertDialog ad;
    /**
     * Shared by both response handlers and overwritten by whichever reply is parsed last.
     */
    int  success;
    CheckBox cb_verfikasi;
    SearchView editsearch;

    List<DataCustomer> itemList = new ArrayList<DataCustomer>();

    String tag_json_obj = "json_obj_req";
    /**
     * The adapter is given this same list instance, so clear or add followed by
     * notifyDataSetChanged is what updates the ListView.
     */
    List<DataSpksiapdo> itemListSpkSiapDo = new ArrayList<DataSpksiapdo>();
    /**
     * A spinner's selected position is what gets sent and stored, and setSelection restores it
     * from the server. For example "DPJ" is position 2 in daftarStatusStok. Position 0 is the
     * blank entry, which the verify checks reject as not chosen.
     */
    String[] daftarStatusProses = {"", "Valid", "Tidak Valid"};
    String[] daftarStatusStok = {"", "Ada", "DPJ", "Tidak Ada"};

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.data_spk_siap_do, container, false);
        swipe = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        list_pengajuan = (ListView) rootView.findViewById(R.id.list);

        editsearch = (SearchView) rootView.findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);
        editsearch.setQueryHint("Masukkan nomor SPK...");

        adapterspksiapdo = new Adapterspksiapdo(getActivity(), itemListSpkSiapDo);
        list_pengajuan.setAdapter(adapterspksiapdo);
        swipe.setOnRefreshListener(this);

        // Posting to the view runs this after the layout is attached, so the refresh indicator can
        // show; the first load uses an empty search.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                itemListSpkSiapDo.clear();
                adapterspksiapdo.notifyDataSetChanged();
                DataSPK_siap_do("");
            }
        });

        // position indexes itemListSpkSiapDo directly, which matches the rows because the adapter
        // holds that same list. The number goes to global_var.f_nmr_opp for the detail fetch and
        // to F_opp for the save.
        list_pengajuan.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                global_var.f_nmr_opp = itemListSpkSiapDo.get(position).getcnmr_opp();
                F_opp = itemListSpkSiapDo.get(position).getcnmr_opp();
                DialogFormUpdateVerifikasiSPK();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        return rootView;
    }

    /**
     * Shows the dialog first, then binds its views, fills both spinners, starts the detail fetch
     * and wires the call, verify and exit buttons.
     */
    private void DialogFormUpdateVerifikasiSPK() {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_update_verifikasi_spk, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        // This later call is the one in effect, so back or an outside tap does not close the
        // dialog; only b_keluar or a passing save dismisses it.
        dialog.setCancelable(false);
        // dialogView was inflated before show, so the findViewById calls below resolve against
        // views that already exist.
        ad = dialog.show();

        et_nmr_spk = (TextView) dialogView.findViewById(R.id.et_nmr_spk);
        et_model = (TextView) dialogView.findViewById(R.id.et_model);
        et_tipe = (TextView) dialogView.findViewById(R.id.et_tipe);
        et_tahun = (TextView) dialogView.findViewById(R.id.et_tahun);
        et_nama_pelanggan = (TextView) dialogView.findViewById(R.id.et_nama_pelanggan);
        et_nama_stnk = (TextView) dialogView.findViewById(R.id.et_nama_stnk);
        et_alamat = (TextView) dialogView.findViewById(R.id.et_alamat);
        et_nmr_hp = (EditText) dialogView.findViewById(R.id.et_nmr_hp);
        et_keterangan = (EditText) dialogView.findViewById(R.id.et_keterangan);
        cb_verfikasi = (CheckBox) dialogView.findViewById(R.id.cb_verfikasi);

        b_call = (Button) dialogView.findViewById(R.id.b_call);
        b_verifikasi = (Button) dialogView.findViewById(R.id.b_verifikasi);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        spin_sta_stok = (Spinner) dialogView.findViewById(R.id.spin_sta_stok);
        ArrayAdapter<String> adapterSta_stok = new ArrayAdapter<String>(getActivity(), R.layout.spinner_satu, daftarStatusStok);
        spin_sta_stok.setAdapter(adapterSta_stok);

        spin_sta_proses = (Spinner) dialogView.findViewById(R.id.spin_sta_proses);
        ArrayAdapter<String> adapterSta_proses = new ArrayAdapter<String>(getActivity(), R.layout.spinner_satu, daftarStatusProses);
        spin_sta_proses.setAdapter(adapterSta_proses);

        // The dialog is already showing when this runs, and the fields are filled only when the
        // response arrives. f_sta_pengajuan, which the verify check reads, is set by this
        // response; until then it is "0", so verifying asks for the invoice data first.
        f_sta_pengajuan = "0";
        TampilkanDataSpkVeerifikasi();

        b_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read at click time, so edits to the field are used. ACTION_DIAL
                // only opens the dialer with the number filled in; it does not place the call.
                String phone = et_nmr_hp.getText().toString();
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                startActivity(phoneIntent);
            }
        });

        b_verifikasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Equivalent to cb_verfikasi.isChecked(). A ticked box adds two checks before the
                // shared ones: invoice data must be loaded and the phone number must not be blank.
                if (String.valueOf(cb_verfikasi.isChecked()).equals("true")) {
                    //verfikasi=1

                    if (f_sta_pengajuan.equals("0")) {
                        Toast.makeText(getActivity(), "Data pengajuan faktur belum diisi", Toast.LENGTH_SHORT).show();
                        et_nmr_hp.requestFocus();
                    } else if (et_nmr_hp.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Nomor HP tidak boleh kosong", Toast.LENGTH_SHORT).show();
                        et_nmr_hp.requestFocus();
                    } else {
                        // Assigned before the spinner and note checks, but it is only sent when
                        // all of them pass. Example: ticked, invoice status "1", phone filled,
                        // proses "Valid", stok "Ada", note filled; this sends status_ver "1",
                        // status_proses "1" and status_stok "1".
                        f_sta_verifikasi = "1";
                        if (spin_sta_proses.getSelectedItemPosition() == 0) {
                            Toast.makeText(getActivity(), "Status proses harus diisi", Toast.LENGTH_SHORT).show();
                            spin_sta_proses.requestFocus();
                        } else if (spin_sta_stok.getSelectedItemPosition()==0) {
                            Toast.makeText(getActivity(), "Status stok harus diisi", Toast.LENGTH_SHORT).show();
                            spin_sta_stok.requestFocus();
                        } else if (et_keterangan.getText().toString().trim().equals("")) {
                            Toast.makeText(getActivity(), "Keterangan tidak boleh kosong", Toast.LENGTH_SHORT).show();
                            et_keterangan.requestFocus();
                        } else {
                            simpan_verfikasi(f_sta_verifikasi);
                            // The request body is built when Volley sends the request, after this
                            // dismiss. The dismissed views keep their text, but opening another
                            // dialog first would repoint the fields that getParams reads.
                            ad.dismiss();
                        }
                    }
                } else {
                    //verfikasi=0
                    f_sta_verifikasi = "0";
                    // An unticked box skips the invoice-status and phone checks; only both
                    // spinners and the note are required before saving with "0".
                    if (spin_sta_proses.getSelectedItemPosition() == 0) {
                        Toast.makeText(getActivity(), "Status proses harus diisi", Toast.LENGTH_SHORT).show();
                        spin_sta_proses.requestFocus();
                    } else if (spin_sta_stok.getSelectedItemPosition() == 0) {
                        Toast.makeText(getActivity(), "Status stok harus diisi", Toast.LENGTH_SHORT).show();
                        spin_sta_stok.requestFocus();
                    } else if (et_keterangan.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Keterangan tidak boleh kosong", Toast.LENGTH_SHORT).show();
                        et_keterangan.requestFocus();
                    } else {
                        simpan_verfikasi(f_sta_verifikasi);
                        ad.dismiss();
                    }
                }

            }
        });

        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without saving; a detail reply still in flight can still write
                // into these views.
                ad.dismiss();
            }
        });

    }

    /**
     * Posts the opportunity number and, on success, copies the reply into the dialog views. It
     * also sets f_sta_pengajuan, both spinner positions and the checkbox. Any other success value
     * only shows the server message.
     */
    private void TampilkanDataSpkVeerifikasi() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                select_data_spk_verifikasi, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);
                    if (success == 1) {
                        Log.d("get edit data", jObj.toString());
                        // Views are filled in order, so a missing key stops at that point and
                        // leaves the later views and f_sta_pengajuan unchanged.
                        et_nmr_spk.setText(jObj.getString("cnmr_spk"));
                        et_tipe.setText(jObj.getString("ckode_tipe"));
                        et_model.setText(jObj.getString("cmodel"));
                        et_tahun.setText(jObj.getString("ctahun"));
                        et_nama_pelanggan.setText(jObj.getString("cnama_cust"));
                        et_nama_stnk.setText(jObj.getString("cnm_stnk"));
                        et_alamat.setText(jObj.getString("calm_stnk"));
                        et_nmr_hp.setText(jObj.getString("ctelp_stnk"));

                    //tampilkan nilai pengajuan faktur
                        F_model = jObj.getString("ckode_tipe");
                        et_tahun.setText(jObj.getString("ctahun"));
                        // Any value other than "0", including an empty string, lets the ticked
                        // verify path past its first check.
                        f_sta_pengajuan = jObj.getString("csta_pengajuan_faktur").toString();
                        // The code is trimmed and parsed into a spinner index, e.g. " 2" becomes
                        // 2, which is "Tidak Valid". A non-numeric value throws
                        // NumberFormatException, caught below, and leaves the note and checkbox
                        // unset.
                        spin_sta_proses.setSelection(Integer.parseInt(jObj.getString("csta_proses").trim()));
                        spin_sta_stok.setSelection(Integer.parseInt(jObj.getString("csta_stok").trim()));
                        et_keterangan.setText(jObj.getString("cket_spv"));
                        // Only "0" after trimming unticks the box; any other value, including
                        // empty, ticks it.
                        if (jObj.getString("capp_spv").toString().trim().equals("0")) {
                            cb_verfikasi.setChecked(false);
                        } else {
                            cb_verfikasi.setChecked(true);
                        }
                    } else {
                        Toast.makeText(AppController.getInstance(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException | NumberFormatException e) {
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
                Map<String, String> params = new HashMap<String, String>();
                // Read when the request is sent, so global_var.f_nmr_opp must still hold the
                // long-pressed row's number at that point.
                params.put("nmr_opp", global_var.f_nmr_opp);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * sta_ver is final so getParams can capture it; the other values are read from the dialog
     * fields and F_opp when the body is built.
     */
    private void simpan_verfikasi(final String sta_ver) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                update_verfikasi_spk, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);
                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());
                        Toast.makeText(AppController.getInstance(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(AppController.getInstance(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                        // The null check keeps a failed save from throwing when b_setuju has no
                        // view bound.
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", F_opp);
                params.put("nmr_hp_stnk", et_nmr_hp.getText().toString());
                // Sent as spinner positions, not labels, so the array order must stay aligned with
                // what the detail fetch restores through setSelection.
                params.put("status_proses", String.valueOf(spin_sta_proses.getSelectedItemPosition()));
                params.put("status_stok",String.valueOf((spin_sta_stok.getSelectedItemPosition())));
                params.put("ket", et_keterangan.getText().toString());
                params.put("status_ver", sta_ver);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }


    @Override
    public void onRefresh() {
        // Always reloads with an empty search, so a filter typed earlier is dropped; f_cari is not
        // used here.
        itemListSpkSiapDo.clear();
        adapterspksiapdo.notifyDataSetChanged();
        DataSPK_siap_do("");
    }

    /**
     * Empties the list before the request goes out, so on any failure the screen stays empty
     * rather than showing stale rows.
     */
    private void DataSPK_siap_do(final String spk_cari) {
        itemListSpkSiapDo.clear();
        adapterspksiapdo.notifyDataSetChanged();
        swipe.setRefreshing(true);

        StringRequest eventoReq = new StringRequest(Request.Method.POST,
                select_data_spk_siap_do, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, response.toString());
                try {
                    // The reply must be a JSON array. Anything else throws here and is caught
                    // below, which stops the indicator with the list still empty.
                    JSONArray j = new JSONArray(response);
                    // Each reply replaces the rows, so overlapping requests add no duplicates.
                    itemListSpkSiapDo.clear();
                    for (int i = 0; i < j.length(); i++) {
                        // The per-row try means a row with a missing key or a non-numeric amount
                        // is skipped, and the rest are still added.
                        try {
                            JSONObject obj = j.getJSONObject(i);
                            DataSpksiapdo item = new DataSpksiapdo();
                            item.setcnmr_opp(obj.getString("cnmr_opp"));
                            item.setcnmr_spk(obj.getString("cnmr_spk"));
                            // Codes are trimmed first, so "1 " still matches. A code with no case
                            // leaves that label unset on the item, and the same holds for the
                            // switches below.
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
                            }
                            item.setcmodel(obj.getString("cmodel"));
                            item.setnama_leasing(obj.getString("nama_leasing"));
                            item.setcnm_cust(obj.getString("cnm_cust"));
                            item.setcnm_sales(obj.getString("cnm_sales"));
                            switch (obj.getString("cjnsbyr").trim()) {
                                case "0":
                                    item.setcjnsbyr("Cash");
                                    break;
                                case "1":
                                    item.setcjnsbyr("Kredit");
                                    break;
                            }
                            switch (obj.getString("csta_pengajuan").trim()) {
                                case "0":
                                    item.setcsta_pengajuan("Proses BM");
                                    // Overwritten for every row that matches, so after the loop it
                                    // holds the code of the last such row.
                                    f_index_status = "0";
                                    break;
                                case "1":
                                    item.setcsta_pengajuan("Proses NOH");
                                    f_index_status = "1";
                                    break;
                                case "2":
                                    item.setcsta_pengajuan("Proses COO");
                                    f_index_status = "2";
                                    break;
                                case "3":
                                    item.setcsta_pengajuan("Selesai");
                                    f_index_status = "3";
                                    break;
                                case "4":
                                    item.setcsta_pengajuan("Proses CEO");
                                    f_index_status = "4";
                                    break;
                            }
                            // An empty code maps explicitly to an empty label; "1" or any code
                            // outside 2 to 5 leaves it unset.
                            switch (obj.getString("csta_oleh").trim()) {
                                case "":
                                    item.setcsta_oleh("");
                                    break;
                                case "2":
                                    item.setcsta_oleh("Branch Manager");
                                    break;
                                case "3":
                                    item.setcsta_oleh("National Operation Head");
                                    break;
                                case "4":
                                    item.setcsta_oleh("Chief Operation Officer");
                                    break;
                                case "5":
                                    item.setcsta_oleh("CEO Group Automotive");
                                    break;
                            }
                            // "#,###" groups thousands and prints no fraction digits. The
                            // separator follows the default locale. Example: nhrg_pl "250000000"
                            // and nnil_discount "15000000" give a deal of "235,000,000" in an
                            // English locale.
                            DecimalFormat formatter = new DecimalFormat("#,###");
                            // An empty or non-numeric amount throws NumberFormatException and
                            // drops only this row.
                            double npl_amount = Double.parseDouble(obj.getString("nhrg_pl").trim());
                            double nil_diskon = Double.parseDouble(obj.getString("nnil_discount").trim());
                            double nil_cashin = Double.parseDouble(obj.getString("ncashin").trim());
                            item.setnhrg_pl(formatter.format(npl_amount));
                            item.setnnil_discount(formatter.format(nil_diskon));
                            // The deal price is subtracted from the parsed doubles before
                            // formatting, so it is not computed from the rounded texts.
                            item.setnhrg_deal(formatter.format(npl_amount - nil_diskon));
                            item.setncashin(formatter.format(nil_cashin));
                            item.setcnote_kacab(obj.getString("cnote_kacab"));
                            item.setcnote_region(obj.getString("cnote_region"));
                            item.setcnote_cmo(obj.getString("cnote_cmo"));
                            item.setcnote_md(obj.getString("cnote_md"));
                            item.setcket_spv(obj.getString("cket_spv"));
                            itemListSpkSiapDo.add(item);
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // notifikasi adanya perubahan data pada adapter
                    adapterspksiapdo.notifyDataSetChanged();
                    // The indicator is cleared only after every row has been processed.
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
                // On a network error the list stays as cleared at the start of the call, and only
                // the indicator stops.
                swipe.setRefreshing(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // global_var.f_kode_sales is read when the body is built; cari is empty for a full
                // load.
                params.put("kode_spv", global_var.f_kode_sales);
                params.put("cari", spk_cari);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(eventoReq, tag_json_obj);
    }

    /**
     * Returning false leaves submit to the SearchView's own handling; searching happens on each
     * text change instead.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // A request is sent only at three or more trimmed characters. "SP" sends nothing, and "SPK
        // " sends cari "SPK". Shortening the text below three does not reload the full list;
        // pull-to-refresh does. Each keystroke starts a request, and the list shows whichever
        // reply arrives last.
        if (newText.trim().length() >= 3) {
            String idx = newText.trim();
            f_cari = idx;
            DataSPK_siap_do(f_cari);
        }
        return false;
    }
}
