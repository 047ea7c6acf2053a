/*
 * Lists the discount requests visible to the signed-in user's branch and role, and lets an
 * approver open one and post a decision (approve, forward, send back for revision, or reject) to
 * PHP endpoints through Volley. The list loads when the view is created and again on each swipe. A
 * long press stores the row's number and opens the regular or the COO approval dialog, but only
 * when the row's stage matches the user's role code. Each dialog loads the request, regroups its
 * amount fields as they are typed, and can open an HPP calculator whose results are copied back.
 * Dialog views live in shared fields that each newly opened dialog rebinds, so later requests read
 * whichever views were bound last.
 */
package me.latto.gkm.approval;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;
import me.latto.gkm.approval.Adapter.AdapterPengajuan;
import me.latto.gkm.approval.App.AppController;
import me.latto.gkm.approval.data.DataCustomer;
import me.latto.gkm.approval.data.DataPengajuan;
import me.latto.gkm.approval.util.Server;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SwipeRefreshLayout calls onRefresh on this fragment because it registers itself as the listener
 * in onCreateView. All Volley callbacks below run on the main thread, so they can touch views and
 * fields directly.
 */
public class m_data_pengajuan_fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Keys read from every JSON object response. success is 1 when the server accepted the call.
     * message holds the text shown in a toast when it did not, and also after a successful save,
     * forward, revise or reject.
     */
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";
    /**
     * The builder, inflater and inflated view are reused fields. DialogFormHPP,
     * DialogFormUpdatePengajuan and DialogFormUpdatePengajuanCoo each overwrite them when they
     * open, so they always describe the most recently opened dialog.
     */
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;
    Spinner spin_source;
    /**
     * Read-only detail views of the approval dialogs. DialogFormHPP rebinds et_nmr_spk, et_tipe
     * and et_model to its own layout, so once the calculator has opened, these fields point at
     * calculator views rather than at the approval dialog.
     */
    TextView et_nmr_spk, et_nama_sales, et_nama_pelanggan, et_model, et_tipe, et_tahun, et_tipe_harga;
    TextView etTanggalPencairan, etKaroseri, etTanggalKaroseri, et_alamat_stnk, et_delivery;
    TextView et_bbn, et_samsat, et_plat,et_kodya,et_prov;
    TableRow tbl_note_special;
    /**
     * et_pl and et_hpp feed the profit formula in the amount watcher. b_pasang in the calculator
     * writes et_hpp and et_nil_profit. et_nil_total is what the save, forward and reject requests
     * send as nil_total.
     */
    public TextView et_pl, et_nil_profit, et_hpp, et_nil_cash_back, et_nil_total;
    TextView et_nil_pengajuan, et_nil_pengajuan_cb,et_nil_pengajuan_by_pemasaran;
    /**
     * Editable amounts in the approval dialogs. et_nil_setuju, et_nil_setuju_cb, et_bbn_real and
     * et_nil_by_pemasaran carry the watcher from onTextChangedListener, and every request sends
     * them with both separator characters removed.
     */
    EditText et_note, et_note_special, et_nil_setuju, et_nil_setuju_cb,et_nil_by_pemasaran, et_bbn_real;
    /**
     * The approval dialog that is currently open. The response handlers of teruskan_pengajuan and
     * revisi_pengajuan dismiss it, and so does CekDataOtorisasiDisc once the limits pass.
     */
    public AlertDialog ad;
    Button b_tambah, b_keluar, b_teruskan, b_setuju, b_tolak, b_revisi;
    ListView list, list_pengajuan;
    ProgressDialog progressDialog;
    SwipeRefreshLayout swipe;
    /**
     * f_index_status is overwritten for each parsed row, so it ends up holding the stage code of
     * the last row that had a known code. ccnil_otorisasi holds the authorization limit string
     * that CekDataOtorisasiDisc picks by role. F_opp is set on long press. F_model and F_cabang
     * come from the loaded request.
     */
    public String f_index_status, c_pl, c_hpp, c_cb,c_by_pemasaran, F_opp, F_model, F_cabang, F_tahun, ccnil_otorisasi;
    AdapterPengajuan adapterPengajuan;
    /**
     * The backing list handed to AdapterPengajuan. It is cleared and refilled in place, never
     * replaced, so notifyDataSetChanged is enough for the ListView to follow its contents.
     */
    List<DataPengajuan> itemListPengajuan = new ArrayList<DataPengajuan>();
    /**
     * success is overwritten by every response handler with that response's flag. It carries no
     * meaning from one request to the next.
     */
    int success,f_jml_history;
    List<DataCustomer> itemList = new ArrayList<DataCustomer>();
    ListView list_prospek;
    /**
     * Tag under which every request of this fragment is queued in AppController.
     */
    String tag_json_obj = "json_obj_req";
    /**
     * Endpoint URLs built once from Server.URL. The select URLs that end in '=' get nothing
     * appended here; the record or branch is chosen by the POST parameters that each request's
     * getParams supplies.
     */
    private static String update_setuju= Server.URL + "update_setuju_baru.php";
    private static String update_teruskan= Server.URL + "update_teruskan.php";
    private static String update_tolak= Server.URL + "update_tolak.php";
    private static String update_revisi= Server.URL + "update_revisi_diskon.php";
    Toolbar toolbar;
    TextView txt_jAsuransi, txt_jEkspedisi, txt_jKaroseri, txt_jtebus,txt_jdiskonapm,
            txt_jAksesoris, txt_jMutasi, txt_jPemeliharaan,txt_jBunga, txt_jInsentif, txt_jbbn,
            txt_jtambahan, txt_jhpp,txt_jpl,txt_jpermintaandisc,txt_jpermintaancb,txt_jprofit,txt_jgpmargin;
    private static String select_data_pengajuan_untuk_notifikasi= Server.URL + "select_data_pengajuan_notifikasi.php";
    public String p_nm_lengkap,p_Alamat,p_NoHp,p_Kota;
    /**
     * The calculator dialog opened from b_hpp. Only its own b_pasang and b_keluar buttons dismiss
     * it.
     */
    public AlertDialog ad_hpp;
    private static String select_data_pengajuan_sesuai_jab= Server.URL + "select_data_pengajuan_sesuai_jab.php?kodecab=";
    private static String select_data_pengajuan_disc= Server.URL + "select_data_pengajuan_disc_baru.php?nomor_opp=";
    private static String select_data_otorisasi_disc= Server.URL + "select_data_otorisasi_disc.php";
    private static String select_data_komponen_hpp= Server.URL + "select_data_komponen_hpp_baru.php?nomor_opp=";
    EditText et_diskon_apm,et_by_karoseri,et_by_ekspedisi,et_by_bunga,et_biaya_tambahan,et_by_mutasi,et_pdi,et_insentif,et_by_bbn,
            et_accesories,et_by_asuransi,et_diskon_dealer,et_cash_back;
    TextView et_tebus,et_tebus_diskon,et_price_list,et_tot_hpp,et_profit,et_gpmargin;
    Button b_pasang,b_hpp;
    /**
     * Values parsed by the amount watcher on its last run, with empty fields counted as 0. They
     * are overwritten on every edit of a watched field.
     */
    public Double pl,hpp,cb,bbn,diskon,bypemasaran;
    public String c_bbn;


    /**
     * Builds the request list screen. It inflates the layout, prepares a progress dialog that
     * cannot be cancelled, binds the adapter to itemListPengajuan, registers this fragment for
     * swipe refresh, schedules the first load, and routes long presses to the dialog that matches
     * the user's role.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.data_pengajuan_fragment, container, false);
        swipe = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        list_pengajuan = (ListView) rootView.findViewById(R.id.list);
        // android.app.Fragment.getContext() exists only from API 23. Older devices therefore build
        // the progress dialog from the activity instead; both give a usable Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            progressDialog = new ProgressDialog(getContext());
        } else {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setIndeterminate(true);
        // Because the dialog cannot be cancelled, it stays on screen until a response handler
        // dismisses it, which blocks further taps while a revision or an approval is in flight.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading . . .");
        adapterPengajuan = new AdapterPengajuan(getActivity(), itemListPengajuan);
        list_pengajuan.setAdapter(adapterPengajuan);
        swipe.setOnRefreshListener(this);
        // Posting runs the first load on a later pass of the UI thread, after the view returned
        // below has been attached, so the refresh indicator that refreshListPengajuan turns on can
        // be drawn.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                refreshListPengajuan();
            }
        });
        list_pengajuan.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // global_var.f_nmr_opp is what TampilkanDataPengajuan and TampilkanDataKomponenHpp
                // send as nmr_opp. F_opp is sent by the save, forward, revise and reject requests.
                // Both are set before any dialog opens, so the loads and decisions target this
                // row.
                global_var.f_nmr_opp = itemListPengajuan.get(position).getnmr_opp();
                F_opp = itemListPengajuan.get(position).getnmr_opp();
                // The row's raw stage code decides who may act. Stage 0 opens for role 2, stage 1
                // for role 3 and stage 2 for role 4, all in the regular dialog; stage 4 opens the
                // COO dialog for role 5. Stage 3 and any other mismatch open nothing: a role 3
                // user long-pressing a stage 0 row gets no dialog.
                switch (itemListPengajuan.get(position).getsta_index_pengajuan().trim()) {
                    case "0":
                        if (global_var.f_kode_jab.trim().equals("2")) {
                            DialogFormUpdatePengajuan();
                        }
                        break;
                    case "1":
                        if (global_var.f_kode_jab.trim().equals("3")) {
                            DialogFormUpdatePengajuan();
                        }
                        break;
                    case "2":
                        if (global_var.f_kode_jab.trim().equals("4")) {
                            DialogFormUpdatePengajuan();
                        }
                        break;
                    case "4":
                        if (global_var.f_kode_jab.trim().equals("5")) {
                            DialogFormUpdatePengajuanCoo();
                        }
                        break;
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        return rootView;
    }

    /**
     * Turns the spinner on and empties the list at once so stale rows disappear, then reloads.
     * DataPengajuanSesuaiCabang repeats the clearing, so a swipe and this call end in the same
     * state.
     */
    private void refreshListPengajuan() {
        swipe.setRefreshing(true);
        itemListPengajuan.clear();
        adapterPengajuan.notifyDataSetChanged();
        DataPengajuanSesuaiCabang();
    }

    /**
     * Opens the HPP calculator. It binds views, attaches tooltips, zeroes every field, starts the
     * asynchronous component load, then attaches the watchers and focus handlers. Only f_pl,
     * f_pemintaan_disc and f_pemintaan_cb are used; they arrive from the approval dialog with
     * commas already stripped. b_pasang copies the results back into the approval dialog's views.
     */
    private void DialogFormHPP(String nmr_spk,String f_pl, String f_pemintaan_disc, String f_pemintaan_cb, String f_bbn) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_kalkukator_hpp, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        // This call overrides the one above, so back presses and outside taps do not close the
        // calculator; only b_pasang and b_keluar do.
        dialog.setCancelable(false);
        // show() returns the created dialog, which is kept so the buttons can dismiss it. The
        // content view was set before showing, so looking views up on dialogView afterwards finds
        // them.
        ad_hpp = dialog.show();
        // This rebinds the shared et_nmr_spk, et_tipe and et_model fields from the approval dialog
        // to the calculator's views; TampilkanDataKomponenHpp writes the number, type and model
        // into these.
        et_nmr_spk = (TextView) dialogView.findViewById(R.id.et_nmr_spk);
        et_tipe = (TextView) dialogView.findViewById(R.id.et_tipe);
        et_model = (TextView) dialogView.findViewById(R.id.et_model);
        et_tebus = (TextView) dialogView.findViewById(R.id.et_tebus);
        et_diskon_apm= (EditText) dialogView.findViewById(R.id.et_diskon_apm);
        et_tebus_diskon= (TextView) dialogView.findViewById(R.id.et_tebus_diskon);
        et_by_karoseri= (EditText) dialogView.findViewById(R.id.et_by_karoseri);
        et_by_ekspedisi= (EditText) dialogView.findViewById(R.id.et_by_ekspedisi);
        et_by_asuransi= (EditText) dialogView.findViewById(R.id.et_by_asuransi);
        et_by_bunga= (EditText) dialogView.findViewById(R.id.et_by_bunga);
        et_biaya_tambahan= (EditText) dialogView.findViewById(R.id.et_biaya_tambahan);
        et_by_mutasi= (EditText) dialogView.findViewById(R.id.et_by_mutasi);
        et_pdi= (EditText) dialogView.findViewById(R.id.et_pdi);
        et_insentif= (EditText) dialogView.findViewById(R.id.et_insentif);
        et_accesories= (EditText) dialogView.findViewById(R.id.et_accesories);
        et_by_bbn= (EditText) dialogView.findViewById(R.id.et_by_bbn);
        et_price_list= (TextView) dialogView.findViewById(R.id.et_price_list);
        et_tot_hpp= (TextView) dialogView.findViewById(R.id.et_tot_hpp);
        et_diskon_dealer= (EditText) dialogView.findViewById(R.id.et_diskon_dealer);
        et_cash_back= (EditText) dialogView.findViewById(R.id.et_cash_back);
        et_profit= (TextView) dialogView.findViewById(R.id.et_profit);
        et_gpmargin= (TextView) dialogView.findViewById(R.id.et_gpmargin);

        txt_jtebus= (TextView) dialogView.findViewById(R.id.txt_jtebus);
        txt_jdiskonapm= (TextView) dialogView.findViewById(R.id.txt_jdiskonapm);
        txt_jEkspedisi= (TextView) dialogView.findViewById(R.id.txt_jEkspedisi);
        txt_jKaroseri= (TextView) dialogView.findViewById(R.id.txt_jKaroseri);
        txt_jAsuransi= (TextView) dialogView.findViewById(R.id.txt_jAsuransi);
        txt_jMutasi= (TextView) dialogView.findViewById(R.id.txt_jMutasi);
        txt_jAksesoris= (TextView) dialogView.findViewById(R.id.txt_jAksesoris);
        txt_jPemeliharaan= (TextView) dialogView.findViewById(R.id.txt_jPemeliharaan);
        txt_jBunga= (TextView) dialogView.findViewById(R.id.txt_jBunga);
        txt_jInsentif= (TextView) dialogView.findViewById(R.id.txt_jInsentif);
        txt_jbbn= (TextView) dialogView.findViewById(R.id.txt_jbbn);
        txt_jtambahan= (TextView) dialogView.findViewById(R.id.txt_jtambahan);
        txt_jpl= (TextView) dialogView.findViewById(R.id.txt_jpl);
        txt_jhpp= (TextView) dialogView.findViewById(R.id.txt_jhpp);
        txt_jpermintaandisc= (TextView) dialogView.findViewById(R.id.txt_jpermintaandisc);
        txt_jpermintaancb= (TextView) dialogView.findViewById(R.id.txt_jpermintaancb);
        txt_jprofit= (TextView) dialogView.findViewById(R.id.txt_jprofit);
        txt_jgpmargin= (TextView) dialogView.findViewById(R.id.txt_jgpmargin);

        // Each label opens a new SimpleTooltip anchored to the tapped label, on its end side, with
        // white text. Nothing is kept between taps, so every tap builds and shows a fresh tooltip.
        txt_jtebus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleTooltip.Builder(getActivity())
                        .anchorView(v)
                        .text("Harga Tebus (Inc PPN dan PPH)")
                        .gravity(Gravity.END)
                        .animated(true)
                        .textColor(Color.parseColor("#ffffff"))
                        .build()
                        .show();
            }
        });
        txt_jdiskonapm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleTooltip.Builder(getActivity())
                        .anchorView(v)
                        .text("Diskon Whole Sales yang melekat pada Unit")
                        .gravity(Gravity.END)
                        .animated(true)
                        .textColor(Color.parseColor("#ffffff"))
                        .build()
                        .show();
            }
        });
        txt_jEkspedisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleTooltip.Builder(getActivity())
                        .anchorView(v)
                        .text("Kirim dari APM ke Cabang")
                        .gravity(Gravity.END)
                        .animated(true)
                        .textColor(Color.parseColor("#ffffff"))
                        .build()
                        .show();
            }
        });
        txt_jKaroseri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleTooltip.Builder(getActivity())
                        .anchorView(v)
                        .text("Biaya Karoseri (Standar)")
                        .gravity(Gravity.END)
                        .animated(true)
                        .textColor(Color.parseColor("#ffffff"))
                        .build()
                        .show();
            }
        });
        txt_jAsuransi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleTooltip.Builder(getActivity())
                        .anchorView(v)
                        .text("Biaya Asuransi ")
                        .gravity(Gravity.END)
                        .animated(true)
                        .textColor(Color.parseColor("#ffffff"))
                        .build()
                        .show();
            }
        });
        txt_jMutasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleTooltip.Builder(getActivity())
                        .anchorView(v)
                        .text("Biaya mutasi dari tujuan cabang awal ke cabang berikutnya")
                        .gravity(Gravity.END)
                        .animated(true)
                        .textColor(Color.parseColor("#ffffff"))
                        .build()
                        .show();
            }
        });

        txt_jAksesoris.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleTooltip.Builder(getActivity())
                        .anchorView(v)
                        .text("Aksesoris tambahan yang melekat pada unit (Inc PPH)")
                        .gravity(Gravity.END)
                        .animated(true)
                        .textColor(Color.parseColor("#ffffff"))
                        .build()
                        .show();
            }
        });
        txt_jPemeliharaan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleTooltip.Builder(getActivity())
                        .anchorView(v)
                        .text("Biaya pemeliharaan (PDI)")
                        .gravity(Gravity.END)
                        .animated(true)
                        .textColor(Color.parseColor("#ffffff"))
                        .build()
                        .show();
            }
        });
        txt_jBunga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rate in this text is informational only. prosesKalkulatorHPP adds the bunga
                // field's amount as entered and never applies a percentage to it.
                new SimpleTooltip.Builder(getActivity())
                        .anchorView(v)
                        .text("Biaya bunga (1.3 % per bulan)")
                        .gravity(Gravity.END)
                        .animated(true)
                        .textColor(Color.parseColor("#ffffff"))
                        .build()
                        .show();
            }
        });
        txt_jInsentif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleTooltip.Builder(getActivity())
                        .anchorView(v)
                        .text("Insentif Penjualan")
                        .gravity(Gravity.END)
                        .animated(true)
                        .textColor(Color.parseColor("#ffffff"))
                        .build()
                        .show();
            }
        });
        txt_jbbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleTooltip.Builder(getActivity())
                        .anchorView(v)
                        .text("Biaya Balik Nama")
                        .gravity(Gravity.END)
                        .animated(true)
                        .textColor(Color.parseColor("#ffffff"))
                        .build()
                        .show();
            }
        });
        txt_jtambahan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleTooltip.Builder(getActivity())
                        .anchorView(v)
                        .text("Biaya diluar komponen biaya di atas (ex: tambahan karoseri, biaya pemda, dll)")
                        .gravity(Gravity.END)
                        .animated(true)
                        .textColor(Color.parseColor("#ffffff"))
                        .build()
                        .show();
            }
        });
        txt_jpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleTooltip.Builder(getActivity())
                        .anchorView(v)
                        .text("Harga Jual (Inc PPN)")
                        .gravity(Gravity.END)
                        .animated(true)
                        .textColor(Color.parseColor("#ffffff"))
                        .build()
                        .show();
            }
        });
        txt_jhpp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleTooltip.Builder(getActivity())
                        .anchorView(v)
                        .text("Total Biaya Kendaraan")
                        .gravity(Gravity.END)
                        .animated(true)
                        .textColor(Color.parseColor("#ffffff"))
                        .build()
                        .show();
            }
        });
        txt_jpermintaandisc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleTooltip.Builder(getActivity())
                        .anchorView(v)
                        .text("Diskon Dealer")
                        .gravity(Gravity.END)
                        .animated(true)
                        .textColor(Color.parseColor("#ffffff"))
                        .build()
                        .show();
            }
        });
        txt_jpermintaancb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleTooltip.Builder(getActivity())
                        .anchorView(v)
                        .text("Cash Back")
                        .gravity(Gravity.END)
                        .animated(true)
                        .textColor(Color.parseColor("#ffffff"))
                        .build()
                        .show();
            }
        });
        txt_jprofit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This text matches the profit step in prosesKalkulatorHPP: price list minus the
                // sum of dealer discount, cash back and total HPP.
                new SimpleTooltip.Builder(getActivity())
                        .anchorView(v)
                        .text("Price List - Total HPP - Diskon - Cashback")
                        .gravity(Gravity.END)
                        .animated(true)
                        .textColor(Color.parseColor("#ffffff"))
                        .build()
                        .show();
            }
        });
        txt_jgpmargin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The percentage shown is profit divided by total HPP, not by the price list.
                new SimpleTooltip.Builder(getActivity())
                        .anchorView(v)
                        .text("Persentase Profit")
                        .gravity(Gravity.END)
                        .animated(true)
                        .textColor(Color.parseColor("#ffffff"))
                        .build()
                        .show();
            }
        });

        // Every field is zeroed before any watcher is attached, so these calls run no calculation.
        // The calculator shows zeros until the component response replaces them.
        et_tebus.setText("0");
        et_diskon_apm.setText("0");
        et_tebus_diskon.setText("0");
        et_by_karoseri.setText("0");
        et_by_ekspedisi.setText("0");
        et_by_asuransi.setText("0");
        et_by_bunga.setText("0");
        et_insentif.setText("0");
        et_accesories.setText("0");
        et_by_bbn.setText("0");
        et_price_list.setText("0");
        et_tot_hpp.setText("0");
        et_diskon_dealer.setText("0");
        et_cash_back.setText("0");
        et_profit.setText("0");
        et_gpmargin.setText("0");
        et_biaya_tambahan.setText("0");
        et_by_mutasi.setText("0");
        et_pdi.setText("0");
        et_by_bbn.setText("0");
        // The load is asynchronous. Its response arrives on the main thread after the watchers
        // below are attached, so each field the response writes also reruns prosesKalkulatorHPP.
        TampilkanDataKomponenHpp(f_pl,f_pemintaan_disc,f_pemintaan_cb);

        // Any edit to an HPP component, the dealer discount or the cash back recomputes every
        // total immediately. The text may still contain separators at that point, which
        // prosesKalkulatorHPP strips before parsing.
        et_diskon_apm.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {
                prosesKalkulatorHPP();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // On leaving the field, empty input becomes 0 and any other input is regrouped, so typing
        // 5000000 shows 5,000,000, or 5.000.000 where the locale groups with dots. Each setText
        // fires the watcher above, so the totals are computed once more.
        et_diskon_apm.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    DecimalFormat formatter = new DecimalFormat("#,###");
                    String nil_disc_apm = "0";
                    if (et_diskon_apm.getText().toString().equals("")) {
                        et_diskon_apm.setText("0");
                    } else {
                        // Dots are removed along with commas because DecimalFormat("#,###") groups
                        // with the default locale's symbol, which may be either. As a result every
                        // amount is read as a whole number.
                        nil_disc_apm = et_diskon_apm.getText().toString().replace(",", "").replace(".", "");
                    }
                    double tot_disc = Double.parseDouble(nil_disc_apm);
                    // Formatting rounds to a whole number with grouping. A value of 0, whether
                    // typed or substituted for empty input, shows as 0.
                    et_diskon_apm.setText(formatter.format(tot_disc));
                }
            }
        });

        et_by_karoseri.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {
                prosesKalkulatorHPP();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // Same regrouping rule as the APM discount field. The karoseri amount enters the HPP total
        // unchanged, with no tax or rate applied.
        et_by_karoseri.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    DecimalFormat formatter = new DecimalFormat("#,###");
                    String nil_karoseri = "0";
                    if (et_by_karoseri.getText().toString().equals("")) {
                        et_by_karoseri.setText("0");
                    } else {
                        nil_karoseri = et_by_karoseri.getText().toString().replace(",", "").replace(".", "");
                    }
                    double tot_karoseri = Double.parseDouble(nil_karoseri);
                    et_by_karoseri.setText(formatter.format(tot_karoseri));
                }
            }
        });

        et_by_ekspedisi.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {
                prosesKalkulatorHPP();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        et_by_ekspedisi.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    DecimalFormat formatter = new DecimalFormat("#,###");
                    String nil_komponen = "0";
                    if (et_by_ekspedisi.getText().toString().equals("")) {
                        et_by_ekspedisi.setText("0");
                    } else {
                        nil_komponen = et_by_ekspedisi.getText().toString().replace(",", "").replace(".", "");
                    }
                    double tot_komponen = Double.parseDouble(nil_komponen);
                    et_by_ekspedisi.setText(formatter.format(tot_komponen));
                }
            }
        });

        et_by_asuransi.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {
                prosesKalkulatorHPP();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        et_by_asuransi.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    DecimalFormat formatter = new DecimalFormat("#,###");
                    String nil_komponen = "0";
                    if (et_by_asuransi.getText().toString().equals("")) {
                        et_by_asuransi.setText("0");
                    } else {
                        nil_komponen = et_by_asuransi.getText().toString().replace(",", "").replace(".", "");
                    }
                    double tot_komponen = Double.parseDouble(nil_komponen);
                    et_by_asuransi.setText(formatter.format(tot_komponen));
                }
            }
        });

        et_by_mutasi.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {
                // The server never supplies a mutation cost. The component load always writes 0
                // into this field, so the cost counts only when it is typed here.
                prosesKalkulatorHPP();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        et_by_mutasi.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    DecimalFormat formatter = new DecimalFormat("#,###");
                    String nil_komponen = "0";
                    if (et_by_mutasi.getText().toString().equals("")) {
                        et_by_mutasi.setText("0");
                    } else {
                        nil_komponen = et_by_mutasi.getText().toString().replace(",", "").replace(".", "");
                    }
                    double tot_komponen = Double.parseDouble(nil_komponen);
                    et_by_mutasi.setText(formatter.format(tot_komponen));
                }
            }
        });

        et_accesories.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {
                prosesKalkulatorHPP();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        et_accesories.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    DecimalFormat formatter = new DecimalFormat("#,###");
                    String nil_komponen = "0";
                    if (et_accesories.getText().toString().equals("")) {
                        et_accesories.setText("0");
                    } else {
                        nil_komponen = et_accesories.getText().toString().replace(",", "").replace(".", "");
                    }
                    double tot_komponen = Double.parseDouble(nil_komponen);
                    et_accesories.setText(formatter.format(tot_komponen));
                }
            }
        });

        et_pdi.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {
                prosesKalkulatorHPP();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        et_pdi.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    DecimalFormat formatter = new DecimalFormat("#,###");
                    String nil_komponen = "0";
                    if (et_pdi.getText().toString().equals("")) {
                        et_pdi.setText("0");
                    } else {
                        nil_komponen = et_pdi.getText().toString().replace(",", "").replace(".", "");
                    }
                    double tot_komponen = Double.parseDouble(nil_komponen);
                    et_pdi.setText(formatter.format(tot_komponen));
                }
            }
        });

        et_by_bunga.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {
                prosesKalkulatorHPP();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        et_by_bunga.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    DecimalFormat formatter = new DecimalFormat("#,###");
                    String nil_komponen = "0";
                    if (et_by_bunga.getText().toString().equals("")) {
                        et_by_bunga.setText("0");
                    } else {
                        nil_komponen = et_by_bunga.getText().toString().replace(",", "").replace(".", "");
                    }
                    double tot_komponen = Double.parseDouble(nil_komponen);
                    et_by_bunga.setText(formatter.format(tot_komponen));
                }
            }
        });

        et_insentif.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {
                prosesKalkulatorHPP();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        et_insentif.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    DecimalFormat formatter = new DecimalFormat("#,###");
                    String nil_komponen = "0";
                    if (et_insentif.getText().toString().equals("")) {
                        et_insentif.setText("0");
                    } else {
                        nil_komponen = et_insentif.getText().toString().replace(",", "").replace(".", "");
                    }
                    double tot_komponen = Double.parseDouble(nil_komponen);
                    et_insentif.setText(formatter.format(tot_komponen));
                }
            }
        });

        et_by_bbn.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {
                // For Off The Road requests the component load writes 0 into this field. A value
                // typed here still enters the HPP total, because prosesKalkulatorHPP does not
                // check the price type.
                prosesKalkulatorHPP();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        et_by_bbn.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    DecimalFormat formatter = new DecimalFormat("#,###");
                    String nil_komponen = "0";
                    if (et_by_bbn.getText().toString().equals("")) {
                        et_by_bbn.setText("0");
                    } else {
                        nil_komponen = et_by_bbn.getText().toString().replace(",", "").replace(".", "");
                    }
                    double tot_komponen = Double.parseDouble(nil_komponen);
                    et_by_bbn.setText(formatter.format(tot_komponen));
                }
            }
        });

        et_biaya_tambahan.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {
                prosesKalkulatorHPP();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        et_biaya_tambahan.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    DecimalFormat formatter = new DecimalFormat("#,###");
                    String nil_komponen = "0";
                    if (et_biaya_tambahan.getText().toString().equals("")) {
                        et_biaya_tambahan.setText("0");
                    } else {
                        nil_komponen = et_biaya_tambahan.getText().toString().replace(",", "").replace(".", "");
                    }
                    double tot_komponen = Double.parseDouble(nil_komponen);
                    et_biaya_tambahan.setText(formatter.format(tot_komponen));
                }
            }
        });

        et_diskon_dealer.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {
                // The dealer discount and the cash back leave HPP unchanged. They only lower
                // profit, and through profit the margin.
                prosesKalkulatorHPP();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        et_diskon_dealer.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    DecimalFormat formatter = new DecimalFormat("#,###");
                    String nil_komponen = "0";
                    if (et_diskon_dealer.getText().toString().equals("")) {
                        et_diskon_dealer.setText("0");
                    } else {
                        nil_komponen = et_diskon_dealer.getText().toString().replace(",", "").replace(".", "");
                    }
                    double tot_komponen = Double.parseDouble(nil_komponen);
                    et_diskon_dealer.setText(formatter.format(tot_komponen));
                }
            }
        });

        et_cash_back.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {
                prosesKalkulatorHPP();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        et_cash_back.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    DecimalFormat formatter = new DecimalFormat("#,###");
                    String nil_komponen = "0";
                    if (et_cash_back.getText().toString().equals("")) {
                        et_cash_back.setText("0");
                    } else {
                        nil_komponen = et_cash_back.getText().toString().replace(",", "").replace(".", "");
                    }
                    double tot_komponen = Double.parseDouble(nil_komponen);
                    et_cash_back.setText(formatter.format(tot_komponen));
                }
            }
        });
        // This rebinds the shared b_keluar field to the calculator's button. The approval dialog's
        // own close button keeps the listener it was given when that dialog opened.
        b_pasang= (Button) dialogView.findViewById(R.id.b_pasang);
        b_keluar=(Button) dialogView.findViewById(R.id.b_keluar);

        b_pasang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the calculator's figures into the approval dialog views that were bound
                // before the calculator opened. et_hpp is written first; the discount, cash back
                // and BBN views carry the amount watcher, so their assignments recompute
                // et_nil_total and et_nil_profit using this new HPP.
                et_hpp.setText(et_tot_hpp.getText().toString());
                et_nil_setuju.setText(et_diskon_dealer.getText().toString());
                et_nil_setuju_cb.setText(et_cash_back.getText().toString());
                et_nil_profit.setText(et_profit.getText().toString());
                et_bbn_real.setText(et_by_bbn.getText().toString());
                // Disabling the button stops a second tap from copying the values again before the
                // dismissal takes effect.
                b_pasang.setEnabled(false);

                ad_hpp.dismiss();
            }
        });


        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad_hpp.dismiss();
            }
        });



    }

    /**
     * Recomputes the calculator from its fields. Net redemption price is tebus minus the APM
     * discount. Total HPP is that net price plus karoseri, insurance, expedition, mutation,
     * accessories, PDI, interest, BBN, incentive and additional cost. Profit is the price list
     * minus dealer discount, cash back and HPP. The margin is profit as a percentage of HPP.
     */
    public void prosesKalkulatorHPP() {

        DecimalFormat formatter = new DecimalFormat("#,###");
        Double tot_tebus_kur_disc =0.0;
        Double tot_hpp=0.0;
        Double tot_profit = 0.0;
        Double tot_gpmargin = 0.0;

        String nil_disc_apm,nil_tebus,nil_karoseri,nil_asuransi,nil_ekspedisi,nil_mutasi,
                nil_accesories,nil_pdi,nil_bunga,nil_bbn,nil_insentif,nil_bytambahan,nil_pl,
                nil_diskon,nil_cb;

        // Empty fields count as 0. Otherwise both separator characters are removed, so 12,500,000
        // and 12.500.000 both parse as 12500000. After the emptiness check, each field is expected
        // to hold only digits and separators.
        if (et_diskon_apm.getText().toString().equals("")) {
            nil_disc_apm = "0";
        } else {
            nil_disc_apm = et_diskon_apm.getText().toString().replace(",", "").replace(".", "");
        }

        if (et_tebus.getText().toString().equals("")) {
            nil_tebus = "0";
        } else {
            nil_tebus = et_tebus.getText().toString().replace(",", "").replace(".", "");
        }

        if (et_by_karoseri.getText().toString().equals("")) {
            nil_karoseri = "0";
        } else {
            nil_karoseri = et_by_karoseri.getText().toString().replace(",", "").replace(".", "");
        }

        if (et_by_asuransi.getText().toString().equals("")) {
            nil_asuransi = "0";
        } else {
            nil_asuransi = et_by_asuransi.getText().toString().replace(",", "").replace(".", "");
        }

        if (et_by_ekspedisi.getText().toString().equals("")) {
            nil_ekspedisi = "0";
        } else {
            nil_ekspedisi = et_by_ekspedisi.getText().toString().replace(",", "").replace(".", "");
        }

        if (et_by_mutasi.getText().toString().equals("")) {
            nil_mutasi = "0";
        } else {
            nil_mutasi = et_by_mutasi.getText().toString().replace(",", "").replace(".", "");
        }

        if (et_accesories.getText().toString().equals("")) {
            nil_accesories = "0";
        } else {
            nil_accesories = et_accesories.getText().toString().replace(",", "").replace(".", "");
        }

        if (et_pdi.getText().toString().equals("")) {
            nil_pdi = "0";
        } else {
            nil_pdi = et_pdi.getText().toString().replace(",", "").replace(".", "");
        }

        if (et_by_bunga.getText().toString().equals("")) {
            nil_bunga = "0";
        } else {
            nil_bunga = et_by_bunga.getText().toString().replace(",", "").replace(".", "");
        }

        if (et_by_bbn.getText().toString().equals("")) {
            nil_bbn = "0";
        } else {
            nil_bbn = et_by_bbn.getText().toString().replace(",", "").replace(".", "");
        }

        if (et_insentif.getText().toString().equals("")) {
            nil_insentif = "0";
        } else {
            nil_insentif = et_insentif.getText().toString().replace(",", "").replace(".", "");
        }

        if (et_biaya_tambahan.getText().toString().equals("")) {
            nil_bytambahan = "0";
        } else {
            nil_bytambahan = et_biaya_tambahan.getText().toString().replace(",", "").replace(".", "");
        }

        if (et_price_list.getText().toString().equals("")) {
            nil_pl = "0";
        } else {
            nil_pl = et_price_list.getText().toString().replace(",", "").replace(".", "");
        }

        if (et_diskon_dealer.getText().toString().equals("")) {
            nil_diskon = "0";
        } else {
            nil_diskon = et_diskon_dealer.getText().toString().replace(",", "").replace(".", "");
        }

        if (et_cash_back.getText().toString().equals("")) {
            nil_cb = "0";
        } else {
            nil_cb = et_cash_back.getText().toString().replace(",", "").replace(".", "");
        }

        // With tebus 250,000,000 and an APM discount of 5,000,000, the net price is 245,000,000.
        // Adding karoseri of 10,000,000, with all other costs at 0, gives an HPP of 255,000,000.
        tot_tebus_kur_disc=Double.parseDouble(nil_tebus)-Double.parseDouble(nil_disc_apm);
        et_tebus_diskon.setText(formatter.format(tot_tebus_kur_disc));
        tot_hpp=Double.parseDouble(nil_tebus)-Double.parseDouble(nil_disc_apm) + Double.parseDouble(nil_karoseri)
                +Double.parseDouble(nil_asuransi) + Double.parseDouble(nil_ekspedisi)
                +Double.parseDouble(nil_mutasi) + Double.parseDouble(nil_accesories)
                +Double.parseDouble(nil_pdi) + Double.parseDouble(nil_bunga) +Double.parseDouble(nil_bbn)
                +Double.parseDouble(nil_insentif)+Double.parseDouble(nil_bytambahan);

        // Continuing the example: a price list of 280,000,000, dealer discount of 8,000,000 and
        // cash back of 2,000,000 give a profit of 280 − (8 + 2 + 255) = 15,000,000. A negative
        // result is shown with a leading minus sign.
        tot_profit=Double.parseDouble(nil_pl)-(Double.parseDouble(nil_diskon)+Double.parseDouble(nil_cb)+tot_hpp);
        // 15,000,000 / 255,000,000 × 100 ≈ 5.88. When HPP is 0, the double division gives Infinity
        // or NaN instead of throwing, and that is the text the margin field then shows.
        tot_gpmargin =(tot_profit/tot_hpp)*100;

        et_tot_hpp.setText(formatter.format(tot_hpp));
        et_profit.setText(formatter.format(tot_profit));
        // %.1f rounds to one decimal in the default locale, so 5.88 shows as 5.9%, or 5,9% where
        // the locale writes a decimal comma.
        et_gpmargin.setText(String.format("%.1f", tot_gpmargin) + "%");
    }

    /**
     * Returns true only if the whole string parses as an int. Separators, decimals, empty text,
     * null and anything beyond the int range (for example 3,000,000,000) make it return false.
     */
    boolean isNumber(String string) {
        boolean isNumber;
        try {
            Integer.parseInt(string);
            isNumber = true;
        }
        catch(Exception e) {
            isNumber = false;
        }

        return isNumber;
    }

    /**
     * Opens the regular approval dialog for roles 2 to 4. It binds every view, attaches the amount
     * watcher before any value is written, sets which controls show for the role, writes initial
     * zeros, and starts loading the request. Its buttons open the calculator, forward the request,
     * send it back for revision, approve it after validation, or close the dialog.
     */
    private void DialogFormUpdatePengajuan() {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_update_pengajuan, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        dialog.setCancelable(false);
        et_kodya = (TextView) dialogView.findViewById(R.id.et_kodya);
        et_prov = (TextView) dialogView.findViewById(R.id.et_prov);
        et_alamat_stnk = (TextView) dialogView.findViewById(R.id.et_alamat_stnk);
        et_delivery = (TextView) dialogView.findViewById(R.id.et_delivery);
        et_bbn = (TextView) dialogView.findViewById(R.id.et_bbn);
        et_samsat = (TextView) dialogView.findViewById(R.id.et_samsat);
        et_plat = (TextView) dialogView.findViewById(R.id.et_plat);
        etTanggalPencairan = (TextView) dialogView.findViewById(R.id.etTanggalPencairan);
        etKaroseri = (TextView) dialogView.findViewById(R.id.etKaroseri);
        etTanggalKaroseri = (TextView) dialogView.findViewById(R.id.etTanggalKaroseri);
        ad = dialog.show();
        et_nmr_spk = (TextView) dialogView.findViewById(R.id.et_nmr_spk);
        et_nama_sales = (TextView) dialogView.findViewById(R.id.et_nama_sales);
        et_nama_pelanggan = (TextView) dialogView.findViewById(R.id.et_nama_pelanggan);
        et_model = (TextView) dialogView.findViewById(R.id.et_model);
        et_tipe = (TextView) dialogView.findViewById(R.id.et_tipe);
        et_tahun = (TextView) dialogView.findViewById(R.id.et_tahun);
        et_tipe_harga = (TextView) dialogView.findViewById(R.id.et_tipe_harga);
        // et_pl is found through the shown dialog and view_pl through the inflated view. Both find
        // the same view, because the dialog's content is dialogView.
        et_pl = (TextView) ad.findViewById(R.id.et_pl);
        TextView view_pl = (TextView) dialogView.findViewById(R.id.et_pl);
        et_hpp = (TextView) dialogView.findViewById(R.id.et_hpp);
        et_nil_profit = (TextView) dialogView.findViewById(R.id.et_nil_profit);
        et_nil_pengajuan = (TextView) dialogView.findViewById(R.id.et_nil_pengajuan);
        et_nil_pengajuan_cb = (TextView) dialogView.findViewById(R.id.et_nil_pengajuan_cb);
        et_nil_pengajuan_by_pemasaran = (TextView) dialogView.findViewById(R.id.et_nil_pengajuan_by_pemasaran);
        et_nil_cash_back = (TextView) dialogView.findViewById(R.id.et_nil_cash_back);
        et_nil_total = (TextView) dialogView.findViewById(R.id.et_nil_total);
        et_nil_setuju = (EditText) dialogView.findViewById(R.id.et_nil_setuju);
        // The watchers are attached before the zeros and loaded values are written below, so those
        // values are also regrouped and recompute the totals. The watcher reads et_pl, et_hpp and
        // et_nil_total, which are already bound above, so it finds real views the first time it
        // runs.
        et_nil_setuju.addTextChangedListener(onTextChangedListener(et_nil_setuju));
        et_nil_setuju_cb = (EditText) dialogView.findViewById(R.id.et_nil_setuju_cb);
        et_nil_setuju_cb.addTextChangedListener(onTextChangedListener(et_nil_setuju_cb));
        et_bbn_real = (EditText) dialogView.findViewById(R.id.et_bbn_real);
        et_bbn_real.addTextChangedListener(onTextChangedListener(et_bbn_real));
        et_nil_by_pemasaran = (EditText) dialogView.findViewById(R.id.et_nil_by_pemasaran);
        et_nil_by_pemasaran.addTextChangedListener(onTextChangedListener(et_nil_by_pemasaran));
        et_note= (EditText) dialogView.findViewById(R.id.et_note);
        et_note_special= (EditText) dialogView.findViewById(R.id.et_note_special);
        tbl_note_special= (TableRow) dialogView.findViewById(R.id.tbl_note_special);
        b_hpp=(Button) dialogView.findViewById(R.id.b_hpp);
        b_revisi=(Button) dialogView.findViewById(R.id.b_revisi);

        // Role 2 gets no revise button, no special note and a disabled calculator. Roles 3 and 4
        // get all three. Role 5 gets the calculator only. Any other code leaves the layout's
        // defaults as they are.
        switch (global_var.f_kode_jab.trim()) {
            case "2":
                b_revisi.setVisibility(View.GONE);
                tbl_note_special.setVisibility(View.GONE);
                b_hpp.setEnabled(false);
                break;
            case "3":
                b_revisi.setVisibility(View.VISIBLE);
                tbl_note_special.setVisibility(View.VISIBLE);
                b_hpp.setEnabled(true);
                break;
            case "4":
                b_revisi.setVisibility(View.VISIBLE);
                tbl_note_special.setVisibility(View.VISIBLE);
                b_hpp.setEnabled(true);
                break;
            case "5":
                b_revisi.setVisibility(View.GONE);
                tbl_note_special.setVisibility(View.GONE);
                b_hpp.setEnabled(true);
                break;
        }

        b_teruskan = (Button) dialogView.findViewById(R.id.b_teruskan);
        b_setuju = (Button) dialogView.findViewById(R.id.b_setuju);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);
        // These zeros stay visible only until TampilkanDataPengajuan's response overwrites them
        // with the amounts last saved on the request.
        et_nil_setuju.setText("0");
        et_nil_setuju_cb.setText("0");
        et_nil_by_pemasaran.setText("0");
        et_note.setText("");
        TampilkanDataPengajuan();

        // Passes the price list, the requested discount and the requested cash back to the
        // calculator, with commas stripped; the calculator strips dots itself.
        b_hpp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Double.parseDouble("0");
                Double.parseDouble("0");

                    DialogFormHPP(et_nmr_spk.getText().toString(),
                            et_pl.getText().toString().replace(",",""),
                            et_nil_pengajuan.getText().toString().replace(",",""),
                            et_nil_pengajuan_cb.getText().toString().replace(",",""),
                            et_bbn_real.getText().toString().replace(",",""));

            }
        });

        et_nil_setuju.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
            }
        });


        b_teruskan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The watcher turns an empty field into 0, so a cleared field also fails this
                // check. Any nonzero amount, such as 1,000, moves on to the confirmation.
                if (et_nil_setuju.getText().toString().trim().equals("0")) {
                    Toast.makeText(getActivity(), "Nilai yang diajukan harus diisi kembali...", Toast.LENGTH_SHORT).show();
                    et_nil_setuju.requestFocus();
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Ajukan")
                            .setMessage("Teruskan persetujuan diskon?")
                            .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // No progress dialog is shown for forwarding.
                                    // teruskan_pengajuan closes the approval dialog only when the
                                    // server reports success.
                                    teruskan_pengajuan();
                                }
                            })
                            .setNegativeButton("Batal", null)
                            .show();
                }

            }
        });



        // Asks for confirmation before sending the request back for revision. The revision request
        // itself carries only the request number and the role code.
        b_revisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Revisi Diskon");
                builder.setMessage("Pengajuan Diskon akan dihapus dan dikembalikan ke Sales untuk membuat pengajuan ulang. Revisi Diskon?");
                builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // The spinner is shown before the request is queued, so it blocks input
                        // until revisi_pengajuan's handler dismisses it.
                        progressDialog.show();
                        revisi_pengajuan();
                    }
                });
                builder.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        b_setuju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because the watcher rewrites an empty field to 0, the three emptiness checks
                // below fire only for text that reduces to nothing once separators are removed,
                // such as a lone comma.
                String csetuju = et_nil_setuju.getText().toString().replace(",", "").replace(".", "");
                String csetuju_cb = et_nil_setuju_cb.getText().toString().replace(",", "").replace(".", "");
                String csetuju_by_pemasaran = et_nil_by_pemasaran.getText().toString().replace(",", "").replace(".", "");

                if (csetuju.equals("")) {
                    Toast.makeText(getActivity(), "Harga yang disetujui tidak boleh kosong", Toast.LENGTH_SHORT).show();
                    et_nil_setuju.requestFocus();
                } else if (csetuju_cb.equals("")) {
                    Toast.makeText(getActivity(), "Cash back yang disetujui tidak boleh kosong", Toast.LENGTH_SHORT).show();
                    et_nil_setuju_cb.requestFocus();
                } else if (csetuju_by_pemasaran.equals("")) {
                    Toast.makeText(getActivity(), "Biaya pemasaran yang disetujui tidak boleh kosong", Toast.LENGTH_SHORT).show();
                    et_nil_by_pemasaran.requestFocus();
                } else if (Double.parseDouble(et_nil_setuju_cb.getText().toString().replace(",", "").replace(".", "")) > Double.parseDouble(et_nil_cash_back.getText().toString().replace(",", "").replace(".", ""))) {
                    Toast.makeText(getActivity(), "Nilai Cash back melebihi informasi cash back", Toast.LENGTH_SHORT).show();

                } else {
                    // Marketing costs must be forwarded upward by branch manager and national operation head
                    if (Double.parseDouble(et_nil_by_pemasaran.getText().toString().replace(",", "").replace(".", "")) > 0) {
                        // Any positive marketing cost, even 1, stops roles 2 and 3 at this point.
                        // The return keeps the dialog open with the field focused, leaving
                        // b_teruskan as the way on. Role 4 falls through to the checks below.
                        switch (global_var.f_kode_jab.trim()) {
                            case "2":
                                et_nil_by_pemasaran.requestFocus();
                                Toast.makeText(getActivity(), "Biaya pemasaran harus diteruskan ke COO/CEO", Toast.LENGTH_SHORT).show();
                                return;
                            case "3":
                                et_nil_by_pemasaran.requestFocus();
                                Toast.makeText(getActivity(), "Biaya pemasaran harus diteruskan ke COO/CEO", Toast.LENGTH_SHORT).show();
                                return;
                            default:
                                break;
                        }
                    }

                    // The label compared here is the one TampilkanDataPengajuan writes for
                    // ctipe_harga 1. For that price type, BBN must be nonzero before the
                    // confirmation appears; Off The Road requests skip this check.
                    if (et_tipe_harga.getText().toString().equals("On The Road")){
                        if(Double.parseDouble(et_bbn_real.getText().toString().replace(",","").replace(".","")) == 0){
                            Toast.makeText(getActivity(), "Nilai BBN harus diisi", Toast.LENGTH_SHORT).show();
                            et_bbn_real.requestFocus();
                        } else {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("Setuju")
                                    .setMessage("Simpan persetujuan diskon?")
                                    .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // The button is disabled after the check starts so it
                                            // cannot be submitted twice. CekDataOtorisasiDisc
                                            // re-enables it when the server or the limit check
                                            // refuses the amount, or when the JSON cannot be
                                            // parsed.
                                            progressDialog.show();
                                            CekDataOtorisasiDisc();
                                            b_setuju.setEnabled(false);
                                        }
                                    })
                                    .setNegativeButton("Batal", null)
                                    .show();
                        }
                    } else {
                        // Off The Road requests go straight to the same confirmation and
                        // authorization check, with no BBN requirement.
                        new AlertDialog.Builder(getActivity())
                                .setTitle("Setuju")
                                .setMessage("Simpan persetujuan diskon?")
                                .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        progressDialog.show();
                                        CekDataOtorisasiDisc();
                                        b_setuju.setEnabled(false);
                                    }
                                })
                                .setNegativeButton("Batal", null)
                                .show();
                    }
                }
            }
        });

        // Closes without sending anything. Values typed into the dialog are not kept, because the
        // next dialog is inflated from scratch.
        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });

    }

    /**
     * Opens the dialog used by role 5 on stage 4 requests. It has a title and an icon, a reject
     * button instead of forward and revise, and no special note. Its approve path checks only for
     * empty fields and the On The Road BBN rule before calling CekDataOtorisasiDisc, which itself
     * skips the limit comparisons for role 5.
     */
    private void DialogFormUpdatePengajuanCoo() {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_update_pengajuan_coo, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        dialog.setIcon(R.mipmap.ic_login);
        dialog.setTitle("Persetujuan Diskon");
        // This call overrides the earlier true, so the dialog closes only through its own buttons
        // or a handler.
        dialog.setCancelable(false);
        ad = dialog.show();
        et_kodya = (TextView) dialogView.findViewById(R.id.et_kodya);
        et_prov = (TextView) dialogView.findViewById(R.id.et_prov);
        et_alamat_stnk = (TextView) dialogView.findViewById(R.id.et_alamat_stnk);
        et_delivery = (TextView) dialogView.findViewById(R.id.et_delivery);
        et_bbn = (TextView) dialogView.findViewById(R.id.et_bbn);
        et_samsat = (TextView) dialogView.findViewById(R.id.et_samsat);
        et_plat = (TextView) dialogView.findViewById(R.id.et_plat);
        etTanggalPencairan = (TextView) dialogView.findViewById(R.id.etTanggalPencairan);
        etKaroseri = (TextView) dialogView.findViewById(R.id.etKaroseri);
        etTanggalKaroseri = (TextView) dialogView.findViewById(R.id.etTanggalKaroseri);
        et_nmr_spk = (TextView) dialogView.findViewById(R.id.et_nmr_spk);
        et_nama_sales = (TextView) dialogView.findViewById(R.id.et_nama_sales);
        et_nama_pelanggan = (TextView) dialogView.findViewById(R.id.et_nama_pelanggan);
        et_model = (TextView) dialogView.findViewById(R.id.et_model);
        et_tipe = (TextView) dialogView.findViewById(R.id.et_tipe);
        et_tipe_harga = (TextView) dialogView.findViewById(R.id.et_tipe_harga);
        et_tahun = (TextView) dialogView.findViewById(R.id.et_tahun);
        et_pl = (TextView) dialogView.findViewById(R.id.et_pl);
        et_hpp = (TextView) dialogView.findViewById(R.id.et_hpp);
        et_nil_profit = (TextView) dialogView.findViewById(R.id.et_nil_profit);
        et_nil_pengajuan = (TextView) dialogView.findViewById(R.id.et_nil_pengajuan);
        et_nil_pengajuan_cb = (TextView) dialogView.findViewById(R.id.et_nil_pengajuan_cb);
        et_nil_pengajuan_by_pemasaran = (TextView) dialogView.findViewById(R.id.et_nil_pengajuan_by_pemasaran);
        et_nil_cash_back = (TextView) dialogView.findViewById(R.id.et_nil_cash_back);
        et_nil_total = (TextView) dialogView.findViewById(R.id.et_nil_total);
        et_nil_setuju = (EditText) dialogView.findViewById(R.id.et_nil_setuju);
        et_nil_setuju.addTextChangedListener(onTextChangedListener(et_nil_setuju));
        et_nil_setuju_cb = (EditText) dialogView.findViewById(R.id.et_nil_setuju_cb);
        et_nil_setuju_cb.addTextChangedListener(onTextChangedListener(et_nil_setuju_cb));
        et_bbn_real = (EditText) dialogView.findViewById(R.id.et_bbn_real);
        et_bbn_real.addTextChangedListener(onTextChangedListener(et_bbn_real));
        et_nil_by_pemasaran = (EditText) dialogView.findViewById(R.id.et_nil_by_pemasaran);
        et_nil_by_pemasaran.addTextChangedListener(onTextChangedListener(et_nil_by_pemasaran));
        et_note= (EditText) dialogView.findViewById(R.id.et_note);
        // No role switch runs in this dialog, so b_hpp keeps the enabled state it has in the
        // layout.
        b_hpp=(Button) dialogView.findViewById(R.id.b_hpp);
        b_tolak = (Button) dialogView.findViewById(R.id.b_tolak);
        b_setuju = (Button) dialogView.findViewById(R.id.b_setuju);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);
        et_nil_setuju.setText("0");
        et_nil_setuju_cb.setText("0");
        et_nil_by_pemasaran.setText("0");
        et_note.setText("");
        // Loads the request the same way as the regular dialog. TampilkanDataPengajuan's note
        // switch does nothing for role 5, so et_note_special, which this layout does not bind, is
        // never touched on this path.
        TampilkanDataPengajuan();


        b_hpp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double tot_disc,tot_cb;
                Double.parseDouble("0");
                tot_disc=Double.parseDouble(et_nil_pengajuan.getText().toString().replace(",","").replace(".",""));
                tot_cb=Double.parseDouble(et_nil_pengajuan_cb.getText().toString().replace(",","").replace(".",""));

                    // Passes the same three amounts as the regular dialog: price list, requested
                    // discount and requested cash back, with commas stripped.
                    DialogFormHPP(et_nmr_spk.getText().toString(),
                            et_pl.getText().toString().replace(",",""),
                            et_nil_pengajuan.getText().toString().replace(",",""),
                            et_nil_pengajuan_cb.getText().toString().replace(",",""),
                            et_bbn_real.getText().toString().replace(",","")
                            );

            }
        });

        b_tolak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejection requires the approved amount to read exactly 0. Loaded values such as
                // 5,000,000 must first be cleared, which the watcher turns back into 0.
                if (!et_nil_setuju.getText().toString().trim().equals("0")) {
                    Toast.makeText(getActivity(), "Harga yang disetujui harus nol", Toast.LENGTH_SHORT).show();
                    et_nil_setuju.requestFocus();
                } else {

                        // The dialog closes without waiting for the reply. The request's
                        // parameters are read later from the shared fields, which still point at
                        // this dialog's views unless another dialog is opened in between.
                        simpan_tolak();
                        ad.dismiss();


                }
            }
        });
        b_setuju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These are the same emptiness checks as in the regular dialog. There is no
                // cash-back ceiling and no marketing-cost block here.
                String csetuju = et_nil_setuju.getText().toString().replace(",", "").replace(".", "");
                String csetuju_cb = et_nil_setuju_cb.getText().toString().replace(",", "").replace(".", "");
                String csetuju_by_pemasaran = et_nil_by_pemasaran.getText().toString().replace(",", "").replace(".", "");

                if (csetuju.equals("")) {
                    Toast.makeText(getActivity(), "Harga yang disetujui tidak boleh kosong", Toast.LENGTH_SHORT).show();
                    et_nil_setuju.requestFocus();
                } else if (csetuju_cb.equals("")) {
                Toast.makeText(getActivity(), "Cash back yang disetujui tidak boleh kosong", Toast.LENGTH_SHORT).show();
                et_nil_setuju_cb.requestFocus();
            } else if (csetuju_by_pemasaran.equals("")) {
                Toast.makeText(getActivity(), "Biaya pemasaran yang disetujui tidak boleh kosong", Toast.LENGTH_SHORT).show();
                et_nil_by_pemasaran.requestFocus();
            } else if (et_tipe_harga.getText().toString().equals("On The Road")){
                    if(Double.parseDouble(et_bbn_real.getText().toString().replace(",","").replace(".","")) == 0){
                        Toast.makeText(getActivity(), "Nilai BBN harus diisi", Toast.LENGTH_SHORT).show();
                        et_bbn_real.requestFocus();
                    } else {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("Setuju")
                                .setMessage("Simpan persetujuan diskon?")
                                .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The spinner is shown before the authorization lookup,
                                        // and the button is disabled so it cannot be submitted
                                        // twice.
                                        progressDialog.show();
                                        CekDataOtorisasiDisc();
                                        b_setuju.setEnabled(false);
                                    }
                                })
                                .setNegativeButton("Batal", null)
                                .show();
                    }
                }else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Setuju")
                            .setMessage("Simpan persetujuan diskon?")
                            .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    progressDialog.show();
                                    CekDataOtorisasiDisc();
                                    b_setuju.setEnabled(false);
                                }
                            })
                            .setNegativeButton("Batal", null)
                            .show();
                }
            }
        });

        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });

    }

    /**
     * Builds a watcher that keeps an amount field grouped with commas and then refreshes the
     * dialog's total and profit. The same factory serves the discount, cash back, BBN and
     * marketing fields, and each watcher reformats only the field it was created for.
     */
    private TextWatcher onTextChangedListener(final EditText editText) {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText below would call this watcher again and recurse without end. It is
                // therefore detached for the rewrite and attached again at the end, which runs
                // even after a parse failure.
                editText.removeTextChangedListener(this);
                try {
                    String originalString = s.toString();

                    if (originalString.equals("")) {
                        originalString = "0";
                    }

                    Long longval;
                    if (originalString.contains(",") || originalString.contains(".")) {
                        // Any commas or dots are dropped first, so typing one more digit into
                        // 1,500,000 gives 15000001, which is shown as 15,000,001.
                        originalString = originalString.replaceAll("[,.]", "");
                    }
                    longval = Long.parseLong(originalString);
                    // Locale.US always groups with commas here, whatever the device locale. The
                    // calculator and the loaders use the default locale instead, which is why
                    // every reader strips both separators.
                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    formatter.applyPattern("#,###,###,###");
                    String formattedString = formatter.format(longval);

                    //setting text after format to EditText
                    editText.setText(formattedString);
                    // Moves the cursor to the end of the field, since the rewritten text can be
                    // longer or shorter than what was typed.
                    editText.setSelection(editText.getText().length());
                    // These values come from the fields bound by whichever dialog opened last.
                    // Both dialogs bind et_pl, et_hpp and the four watched fields before any of
                    // their text is changed.
                    String
                        cpl = et_pl.getText().toString().replace(",", "").replace(".", ""),
                        chpp = et_hpp.getText().toString().replace(",", "").replace(".", ""),
                        ccb = et_nil_setuju_cb.getText().toString().replace(",", "").replace(".", ""),
                        cbbn = et_bbn_real.getText().toString().replace(",", "").replace(".", ""),
                        cdiskon = et_nil_setuju.getText().toString().replace(",", "").replace(".", ""),
                        cbypemasaran= et_nil_by_pemasaran.getText().toString().replace(",", "").replace(".", "");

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

                    if (!cbbn.equals("")) {
                        bbn = Double.parseDouble(cbbn);
                    } else {
                        bbn = Double.parseDouble("0");
                    }

                    if (!cdiskon.equals("")) {
                        diskon= Double.parseDouble(cdiskon);
                    } else {
                        diskon = Double.parseDouble("0");
                    }

                    if (!cbypemasaran.equals("")) {
                        bypemasaran= Double.parseDouble(cbypemasaran);
                    } else {
                        bypemasaran = Double.parseDouble("0");
                    }

                    DecimalFormat formatangka = new DecimalFormat("#,###");
                    // The total is the approved discount plus the marketing cost. Profit is the
                    // price list minus HPP, cash back, discount and marketing cost. For example,
                    // 300,000,000 − (280,000,000 + 2,000,000 + 5,000,000 + 1,000,000) gives a
                    // profit of 12,000,000 and a total of 6,000,000.
                    et_nil_total.setText(formatangka.format(diskon + bypemasaran));
                    et_nil_profit.setText(formatangka.format(pl - (hpp+cb+diskon+bypemasaran)));

                    } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                editText.addTextChangedListener(this);
            }
        };
    }

    /**
     * Loads one request, selected by global_var.f_nmr_opp, into the open approval dialog's views.
     * It writes the detail fields, role-specific notes, requested amounts, price and HPP for the
     * price type, the authorization keys, and finally the amounts previously approved.
     */
    private void TampilkanDataPengajuan() {
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_pengajuan_disc, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);


                    if (success == 1) {
                        Log.d("get edit data", jObj.toString());
                        DecimalFormat formatter = new DecimalFormat("#,###");
                        et_nmr_spk.setText(jObj.getString("cnmr_spk"));
                        et_nama_sales.setText(jObj.getString("cnm_sales"));
                        et_nama_pelanggan.setText(jObj.getString("cnm_cust"));
                        et_model.setText(jObj.getString("ckode_tipe") + "-" + jObj.getString("cmodel"));
                        et_tipe.setText(jObj.getString("ctipe"));
                        et_tahun.setText(jObj.getString("ctahun"));
                        String tglPencairan = "";
                        // The disbursement date is shown with the day count appended, so a
                        // jumlah_hari of 14 adds " (14 hari)". An empty date leaves the field
                        // blank.
                        if(!jObj.getString("dtgl_pencairan").equals("")) {
                            tglPencairan = jObj.getString("dtgl_pencairan") + " (" + jObj.getString("jumlah_hari") + " hari)";
                        }
                        etTanggalPencairan.setText(tglPencairan);
                        etKaroseri.setText(jObj.getString("ckaroseri"));
                        etTanggalKaroseri.setText(jObj.getString("dtgl_karoseri"));
                        et_alamat_stnk.setText(jObj.getString("calamat_stnk"));
                        et_delivery.setText(jObj.getString("cdelivery"));
                        et_kodya.setText(jObj.getString("ckodya"));
                        et_prov.setText(jObj.getString("cprovinsi"));
                        et_prov.setText(jObj.getString("cprovinsi"));
                        // The samsat name is shown only when there is an STNK address.
                        if(jObj.getString("calamat_stnk").equals("")) {
                            et_samsat.setText("");
                        } else {
                            et_samsat.setText(jObj.getString("samsat"));
                        }
                        // Plate codes 1 to 3 map to the colours named here and code 0 clears the
                        // field. Any other code leaves the field's earlier text.
                        switch (jObj.getString("cjns_plat").trim()) {
                            case "0":
                                et_plat.setText("");
                                break;
                            case "1":
                                et_plat.setText("Hitam");
                                break;
                            case "2":
                                et_plat.setText("Kuning");
                                break;
                            case "3":
                                et_plat.setText("Merah");
                                break;
                        }
                        // Role 3 sees the region note in its own note field and the special note.
                        // Role 4 sees the special note only. Role 2 has its special note cleared.
                        // Role 5 gets no change here.
                        switch (global_var.f_kode_jab.trim()) {
                            case "2":
                                et_note_special.setText("");
                                break;
                            case "3":
                                et_note.setText(jObj.getString("cnote_region"));
                                et_note_special.setText(jObj.getString("cnote_special"));
                                break;
                            case "4":
                                et_note_special.setText(jObj.getString("cnote_special"));
                                break;
                            case "5":
                                break;
                        }

                        // The amounts arrive as strings without separators. Any value that is not
                        // numeric throws, and the catch below then skips all remaining writes,
                        // leaving those views as they were.
                        double
                            nhrg_on_amount = Double.parseDouble(jObj.getString("nhrg_on").trim()),
                            nhrg_off_amount = Double.parseDouble(jObj.getString("nhrg_off").trim()),
                            nhpp_on_amount = Double.parseDouble(jObj.getString("nhpp_on").trim()),
                            nhpp_off_amount = Double.parseDouble(jObj.getString("nhpp_off").trim()),
                            npengajuaan_amount = Double.parseDouble(jObj.getString("nnil_pengajuan").trim()),
                            npengajuaan_amount_cb = Double.parseDouble(jObj.getString("nnil_pengajuan_cb").trim()),
                            npengajuaan_by_pemasaran= Double.parseDouble(jObj.getString("nnil_pengajuan_by_pemasaran").trim()),
                            nncash_back_amount = Double.parseDouble(jObj.getString("ncash_back").trim()),
                            nnil_disc_setuju_ajukan = Double.parseDouble(jObj.getString("nnil_discount").trim()),
                            nnil_cb_setuju_ajukan = Double.parseDouble(jObj.getString("nnil_cash_back").trim()),
                            nnil_bbn = Double.parseDouble(jObj.getString("nnil_bbn").trim()),
                            nnil_by_setuju_ajukan = Double.parseDouble(jObj.getString("nnil_by_pemasaran").trim());

                        et_nil_pengajuan.setText(formatter.format(npengajuaan_amount));
                        et_nil_pengajuan_cb.setText(formatter.format(npengajuaan_amount_cb));
                        et_nil_pengajuan_by_pemasaran.setText(formatter.format(npengajuaan_by_pemasaran));
                        et_nil_cash_back.setText(formatter.format(nncash_back_amount));

                        // Code 1 selects the on-the-road price and HPP and code 2 the off-the-road
                        // pair. Any other code leaves et_pl, et_hpp and the price-type label
                        // unchanged.
                        switch (jObj.getString("ctipe_harga").trim()) {
                            case "1":
                                et_tipe_harga.setText("On The Road");
                                et_pl.setText(formatter.format(nhrg_on_amount));
                                et_hpp.setText(formatter.format(nhpp_on_amount));
                                break;
                            case "2":
                                et_tipe_harga.setText("Off The Road");
                                et_pl.setText(formatter.format(nhrg_off_amount));
                                et_hpp.setText(formatter.format(nhpp_off_amount));
                                break;
                        }

                        c_pl = et_pl.getText().toString().replace(",", "");
                        c_hpp = et_pl.getText().toString().replace(",", "");
                        c_cb = et_nil_cash_back.getText().toString().replace(",", "");
                        c_by_pemasaran=et_nil_by_pemasaran.getText().toString().replace(",", "");
                        // F_model and F_cabang are the model and branch keys that
                        // CekDataOtorisasiDisc sends, so a request must finish loading before it
                        // can be approved.
                        F_model = jObj.getString("ckode_tipe");
                        F_cabang = jObj.getString("cloc");
                        // The previously approved amounts are written after et_pl and et_hpp, so
                        // the watchers they trigger compute the total and profit against the
                        // loaded price and HPP.
                        et_nil_setuju.setText(formatter.format(nnil_disc_setuju_ajukan));
                        et_nil_setuju_cb.setText(formatter.format(nnil_cb_setuju_ajukan));
                        et_nil_by_pemasaran.setText(formatter.format(nnil_by_setuju_ajukan));
                        et_bbn_real.setText(formatter.format(nnil_bbn));
                    } else {
                        // A refusal from the server shows its message and leaves the dialog with
                        // its zeros.
                        Toast.makeText(AppController.getInstance(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error shows Volley's message and leaves the dialog as it was
                // opened.
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(AppController.getInstance(),error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The request number travels as a POST parameter; the empty query value in the URL
                // plays no part.
                params.put("nmr_opp", global_var.f_nmr_opp);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Loads the HPP components for the request in global_var.f_nmr_opp into the calculator. It
     * computes HPP, profit and margin from them and the three amounts passed in, then writes
     * everything into the calculator's fields. Every watched field it writes also reruns
     * prosesKalkulatorHPP, and the explicit profit and margin writes come last.
     */
    private void TampilkanDataKomponenHpp(String f_pl, String f_diskon, String f_cb) {
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_komponen_hpp, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);
                    double
                        tot_pl,tot_hpp,
                        ntebus,
                        ndisc_apm,
                        nexpedisi, naksesoris, nasuransi,nkaroseri,nbytambahan,nbunga_inventory,
                        npemeliharaan_pdi, nbbn, ninsentif,
                        tot_permintaan_disc, tot_permintaan_cb,
                        tot_profit,tot_gpmargin;
                    if (success == 1) {
                        Log.d("get edit data", jObj.toString());
                        et_nmr_spk.setText(jObj.getString("cnmr_spk"));
                        et_tipe.setText(jObj.getString("ctipe"));
                        et_model.setText(jObj.getString("cmodel"));
                        DecimalFormat formatter = new DecimalFormat("#,###");
                        Double.parseDouble("0");
                        Double.parseDouble("0");

                        tot_hpp=Double.parseDouble("0");
                        tot_pl = Double.parseDouble("0");
                        tot_permintaan_disc = Double.parseDouble("0");
                        tot_permintaan_cb = Double.parseDouble("0");
                        tot_profit = Double.parseDouble("0");
                        tot_gpmargin= Double.parseDouble("0");

                        // Separators are stripped from the server's strings too, so a component
                        // delivered as 1,250,000 parses as 1250000.
                        ntebus = Double.parseDouble(jObj.getString("ntebus").trim().replace(",", "").replace(".", ""));
                        ndisc_apm = Double.parseDouble(jObj.getString("ndisc_apm").trim().replace(",", "").replace(".", ""));
                        nexpedisi= Double.parseDouble(jObj.getString("nexpedisi").trim().replace(",", "").replace(".", ""));
                        naksesoris = Double.parseDouble(jObj.getString("naksesoris").trim().replace(",", "").replace(".", ""));
                        nasuransi= Double.parseDouble(jObj.getString("nasuransi").trim().replace(",", "").replace(".", ""));
                        nkaroseri = Double.parseDouble(jObj.getString("nkaroseri").trim().replace(",", "").replace(".", ""));
                        nbytambahan= Double.parseDouble(jObj.getString("nby_tambahan").trim().replace(",", "").replace(".", ""));
                        nbunga_inventory= Double.parseDouble(jObj.getString("nbunga_inventory").trim().replace(",", "").replace(".", ""));
                        npemeliharaan_pdi= Double.parseDouble(jObj.getString("npemeliharaan_pdi").trim().replace(",", "").replace(".", ""));
                        nbbn= Double.parseDouble(jObj.getString("nbbn").trim().replace(",", "").replace(".", ""));
                        ninsentif= Double.parseDouble(jObj.getString("ninsentif").trim().replace(",", "").replace(".", ""));
                        // For price type 2, BBN is forced to 0 before HPP is summed, so an Off The
                        // Road calculation never includes the registration cost sent by the
                        // server.
                        if(jObj.getString("ctipe_harga").trim().equals("2")){
                            nbbn= Double.parseDouble("0");
                        }

                        // Same sum as prosesKalkulatorHPP apart from the mutation cost, which is
                        // written as 0 below. For example, tebus 200,000,000 minus a 4,000,000 APM
                        // discount plus 6,000,000 of other costs gives 202,000,000.
                        tot_hpp=ntebus - ndisc_apm + nexpedisi +
                                nasuransi + nkaroseri + nbytambahan +naksesoris + nbunga_inventory + npemeliharaan_pdi + nbbn +ninsentif;

                        tot_pl=Double.parseDouble(f_pl.replace(",","").replace(".",""));
                        tot_permintaan_disc =Double.parseDouble(f_diskon.replace(",","").replace(".",""));
                        tot_permintaan_cb = Double.parseDouble(f_cb.replace(",","").replace(".",""));

                        // The profit and margin formulas match prosesKalkulatorHPP, so the first
                        // display agrees with the first recalculation.
                        tot_profit = tot_pl - tot_hpp - tot_permintaan_disc - tot_permintaan_cb;
                        tot_gpmargin = (tot_profit / tot_hpp) * 100;

                        // Each of these writes fires that field's watcher and recomputes the
                        // totals with whatever fields are filled so far; the writes of HPP, profit
                        // and margin below set the final figures.
                        et_tebus.setText(formatter.format(ntebus));
                        et_diskon_apm.setText(formatter.format(ndisc_apm));
                        et_by_karoseri.setText(formatter.format(nkaroseri));
                        et_by_ekspedisi.setText(formatter.format(nexpedisi));
                        et_by_asuransi.setText(formatter.format(nasuransi));
                        et_by_bunga.setText(formatter.format(nbunga_inventory));
                        et_pdi.setText(formatter.format(npemeliharaan_pdi));
                        et_by_bbn.setText(formatter.format(nbbn));
                        et_biaya_tambahan.setText(formatter.format(nbytambahan));
                        et_insentif.setText(formatter.format(ninsentif));
                        et_accesories.setText(formatter.format(naksesoris));
                        et_by_mutasi.setText("0");
                        et_price_list.setText(formatter.format(tot_pl));
                        et_tot_hpp.setText(formatter.format(tot_hpp));
                        et_diskon_dealer.setText(formatter.format(tot_permintaan_disc));
                        et_cash_back.setText(formatter.format(tot_permintaan_cb));
                        et_profit.setText(formatter.format(tot_profit));
                        et_gpmargin.setText(String.format("%.1f",tot_gpmargin) + "%");

                    } else {
                        Toast.makeText(AppController.getInstance(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(AppController.getInstance(), e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(AppController.getInstance(),error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", global_var.f_nmr_opp);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Saves the approval. It sends the request number, role, price list, HPP, approved discount,
     * cash back, marketing cost, total, BBN and note. Success shows the server message and drops
     * the spinner. A refusal also re-enables b_setuju so the approver can try again. The list is
     * not reloaded here.
     */
    private void simpan_setuju(){
        StringRequest strReq = new StringRequest(Request.Method.POST, update_setuju, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);

                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());

                        Toast.makeText(AppController.getInstance(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();

                        progressDialog.dismiss();
                    } else {
                        Toast.makeText(AppController.getInstance(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                        b_setuju.setEnabled(true);
                        progressDialog.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(AppController.getInstance(),error.getMessage(), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", F_opp);
                params.put("kode_jab", global_var.f_kode_jab);
                // Price and HPP are read from the dialog views as loaded, or as overwritten by
                // b_pasang. nil_total is the value the amount watcher last computed.
                params.put("nil_pl", et_pl.getText().toString().replace(",", "").replace(".", ""));
                params.put("nil_hpp", et_hpp.getText().toString().replace(",", "").replace(".", ""));
                params.put("nil_cash_back", et_nil_setuju_cb.getText().toString().replace(",", "").replace(".", ""));
                params.put("nil_disc_setuju", et_nil_setuju.getText().toString().replace(",", "").replace(".", ""));
                params.put("nil_by_pemasaran_setuju", et_nil_by_pemasaran.getText().toString().replace(",", "").replace(".", ""));
                params.put("nil_total", et_nil_total.getText().toString().replace(",", "").replace(".", ""));
                params.put("nil_bbn", et_bbn_real.getText().toString().replace(",", "").replace(".", ""));
                params.put("note", et_note.getText().toString());


                return params;
            }

        };
        // Each attempt may take up to 600000 ms, ten minutes, with Volley's default retry count
        // and backoff, so a slow save keeps the spinner up that long before the error handler
        // runs.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                600000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);


    }

    /**
     * Sends the request back for revision with only its number and the role code.
     */
    private void revisi_pengajuan() {
        Log.e(AppController.TAG, "revisi_pengajuan: Masukkkk");

        StringRequest strReq = new StringRequest(Request.Method.POST, update_revisi, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);


                    if (success == 1) {
                        Log.d("revisi", jObj.toString());

                        Toast.makeText(AppController.getInstance(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(AppController.getInstance(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                        b_setuju.setEnabled(true);
                    }

                    // The dialog is dismissed and the list reloaded whether or not the server
                    // reported success, so the list shows the server's current stage either way.
                    ad.dismiss();
                    refreshListPengajuan();
                    progressDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(AppController.getInstance(),error.getMessage(), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", F_opp);
                params.put("kode_jab", global_var.f_kode_jab);



                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }
    /**
     * Forwards the request to the next approver with the totals, both notes, BBN and the approved
     * amounts. No spinner is involved. Success closes the dialog, while a refusal leaves it open
     * with its values.
     */
    private void teruskan_pengajuan(){

        StringRequest strReq = new StringRequest(Request.Method.POST, update_teruskan, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);

                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());

                        Toast.makeText(AppController.getInstance(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                        ad.dismiss();
                    } else {
                        Toast.makeText(AppController.getInstance(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                        b_setuju.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    b_setuju.setEnabled(true);
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(AppController.getInstance(),error.getMessage(), Toast.LENGTH_LONG).show();

            }
        }) {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", F_opp);
                params.put("kode_jab", global_var.f_kode_jab);
                params.put("nil_total", et_nil_total.getText().toString().replace(",","").replace(".",""));
                params.put("note", et_note.getText().toString());
                // et_note_special is bound only by the regular dialog, which is also the only one
                // with a forward button.
                params.put("note_special", et_note_special.getText().toString());
                params.put("nil_bbn", et_bbn_real.getText().toString().replace(",","").replace(".",""));
                params.put("nil_cash_back", et_nil_setuju_cb.getText().toString().replace(",","").replace(".",""));
                params.put("nil_disc_setuju", et_nil_setuju.getText().toString().replace(",","").replace(".",""));
                params.put("nil_by_pemasaran_setuju", et_nil_by_pemasaran.getText().toString().replace(",","").replace(".",""));
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Rejects the request with the same amounts as a save, minus the marketing cost. The COO
     * dialog is already closed when this runs, so the reply is reported only as a toast.
     */
    private void simpan_tolak(){
        StringRequest strReq = new StringRequest(Request.Method.POST, update_tolak, new Response.Listener<String>() {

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
                        b_setuju.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(AppController.getInstance(),error.getMessage(), Toast.LENGTH_LONG).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", F_opp);
                params.put("kode_jab", global_var.f_kode_jab);
                params.put("nil_pl", et_pl.getText().toString().replace(",","").replace(".",""));
                params.put("nil_hpp", et_hpp.getText().toString().replace(",","").replace(".",""));
                params.put("nil_cash_back", et_nil_setuju_cb.getText().toString().replace(",","").replace(".",""));
                params.put("nil_disc_setuju", et_nil_setuju.getText().toString().replace(",","").replace(".",""));
                params.put("nil_total", et_nil_total.getText().toString().replace(",","").replace(".",""));
                params.put("nil_bbn", et_bbn_real.getText().toString().replace(",","").replace(".",""));
                params.put("note", et_note.getText().toString());

                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);


    }

    /**
     * Called by the swipe gesture. It clears the list and reloads it; the spinner that
     * SwipeRefreshLayout shows is turned off again by the load's handlers.
     */
    @Override
    public void onRefresh() {
        itemListPengajuan.clear();
        adapterPengajuan.notifyDataSetChanged();
        DataPengajuanSesuaiCabang();
    }

    /**
     * Loads the requests visible to the user's branch, name, role and sales category. It rebuilds
     * itemListPengajuan one row at a time, turning each row's codes into labels and its amounts
     * into grouped text, then refreshes the adapter and stops the spinner.
     */
    private void DataPengajuanSesuaiCabang() {

        itemListPengajuan.clear();
        adapterPengajuan.notifyDataSetChanged();
        swipe.setRefreshing(true);

        StringRequest eventoReq = new StringRequest(Request.Method.POST, select_data_pengajuan_sesuai_jab,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(AppController.TAG, response.toString());
                        try {
                            // The response is a plain JSON array with no success flag. An empty
                            // array leaves the list empty and simply stops the spinner.
                            JSONArray j = new JSONArray(response);
                            for (int i = 0; i < j.length(); i++) {

                                // Each row is parsed in its own try, so a row with a missing key
                                // or a non-numeric amount is skipped while the rows after it still
                                // load.
                                try {
                                    JSONObject obj = j.getJSONObject(i);
                                    DataPengajuan item = new DataPengajuan();
                                    item.setJml_history(obj.getString("jml_history"));
                                    item.setnama_cabang(obj.getString("cnm_ccabang"));
                                    item.setnmr_opp(obj.getString("cnmr_opp"));
                                    item.setnmr_spk(obj.getString("cnmr_spk"));
                                    item.setnama_leasing(obj.getString("nama_leasing"));
                                    item.setd_pengajuan(obj.getString("dpengajuan"));
                                    item.setmodel_kend(obj.getString("cmodel"));
                                    item.setnama_sales(obj.getString("cnm_sales"));
                                    item.setnama_customer(obj.getString("cnm_cust"));

                                    // SPK status codes 0 to 3 map to text. Any other code leaves
                                    // the item's status unset.
                                    switch (obj.getString("cstatus").trim()) {
                                        case "0":
                                            item.setstatus_spk("Open");
                                            break;
                                        case "1":
                                            item.setstatus_spk("Release");
                                            break;
                                        case "2":
                                            item.setstatus_spk("Complete");
                                            break;
                                        case "3":
                                            item.setstatus_spk("Cancel");
                                            break;
                                    }

                                    switch (obj.getString("cjnsbyr").trim()) {
                                        case "0":
                                            item.setjns_bayar("Cash");
                                            break;
                                        case "1":
                                            item.setjns_bayar("Kredit");
                                            break;
                                    }

                                    // The raw stage code is stored for the long-press check,
                                    // separately from the label set below.
                                    item.setsta_index_pengajuan(obj.getString("csta_pengajuan").trim());

                                    switch (obj.getString("csta_pengajuan").trim()) {
                                        case "0":
                                            item.setsta_pengajuan("Proses BM");
                                            // Only known stage codes update f_index_status, so
                                            // after the loop it holds the stage of the last row
                                            // whose code matched.
                                            f_index_status="0";
                                            break;
                                        case "1":
                                            item.setsta_pengajuan("Proses NOH");
                                            f_index_status="1";
                                            break;
                                        case "2":
                                            item.setsta_pengajuan("Proses COO");
                                            f_index_status="2";
                                            break;
                                        case "3":
                                            item.setsta_pengajuan("Selesai");
                                            f_index_status="3";
                                            break;
                                        case "4":
                                            item.setsta_pengajuan("Proses CEO");
                                            f_index_status="4";
                                            break;
                                    }

                                    switch (obj.getString("csta_oleh").trim()) {
                                        case "2":
                                            item.setsta_oleh("Branch Manager");
                                            break;
                                        case "3":
                                            item.setsta_oleh("National Operation Head");
                                            break;
                                        case "4":
                                            item.setsta_oleh("Chief Operation Officer");
                                            break;
                                        case "5":
                                            item.setsta_oleh("CEO Group Automotive");
                                            break;
                                    }

                                    DecimalFormat formatter = new DecimalFormat("#,###");
                                    double npl_amount,
                                          nhpp_amount,
                                          npengajuaan_amount,
                                          npengajuaan_amount_cb,
                                          npengajuaan_by_pemasaran,
                                          ndisetujui_amount;

                                    // Unlike the dialog readers, these amounts are parsed without
                                    // stripping separators, so each must arrive as a plain number
                                    // such as 150000000. A grouped value makes the row fail and be
                                    // skipped.
                                    npl_amount = Double.parseDouble(obj.getString("nhrg_pl").trim());
                                    nhpp_amount = Double.parseDouble(obj.getString("nhpp").trim());
                                    npengajuaan_amount = Double.parseDouble(obj.getString("nnil_pengajuan").trim());
                                    npengajuaan_amount_cb = Double.parseDouble(obj.getString("nnil_pengajuan_cb").trim());
                                    npengajuaan_by_pemasaran = Double.parseDouble(obj.getString("nnil_pengajuan_by_pemasaran").trim());
                                    ndisetujui_amount = Double.parseDouble(obj.getString("nnil_total").trim());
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
                                    // A row is added only after all of its fields have been read,
                                    // so a row that fails partway never appears half-filled.
                                    itemListPengajuan.add(item);

                                } catch (JSONException | NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }

                            adapterPengajuan.notifyDataSetChanged();
                            swipe.setRefreshing(false);
                        } catch (final JSONException e) {
                            e.printStackTrace();
                            swipe.setRefreshing(false);
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is only logged and the spinner stopped; the list stays empty
                // with no toast.
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
                swipe.setRefreshing(false);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The branch, user name, role and sales category come from global_var, so they
                // must be set before this fragment loads.
                params.put("kode_cab", global_var.cloc);
                params.put("nama_user", global_var.userID);
                params.put("kode_jab", global_var.f_kode_jab);
                params.put("kategori", global_var.f_kategori_sales);
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(eventoReq, tag_json_obj);
    }

    /**
     * Fetches the count of pending requests for the branch and role and shows it as the launcher
     * badge through ShortcutBadger, with a toast reporting whether the badge call worked.
     */
    private void DataPengajuanNotifikasi() {
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_pengajuan_untuk_notifikasi, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);

                    if (success == 1) {
                        Log.d("get edit data",jObj.toString());
                        // A non-integer njml throws NumberFormatException, which the JSONException
                        // catch below does not handle.
                        int badgeCount = Integer.parseInt(jObj.getString("njml").toString());
                        // Counts of 0 or more are applied as they are, 0 included; only a negative
                        // count removes the badge.
                        if (badgeCount >= 0) {
                            // This local boolean hides the success field inside the block and
                            // holds ShortcutBadger's result.
                            boolean success = ShortcutBadger.applyCount(getActivity(), badgeCount);
                            Toast.makeText(AppController.getInstance(), "Set count=" + badgeCount + ", success=" + success, Toast.LENGTH_SHORT).show();
                        } else {
                            boolean success = ShortcutBadger.removeCount(getActivity());
                            Toast.makeText(AppController.getInstance(), "success=" + success, Toast.LENGTH_SHORT).show();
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
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("kode_cab",global_var.cloc);
                params.put("kode_jab",global_var.f_kode_jab);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Fetches the discount limits for the loaded model, branch and year, picks the one for the
     * user's role, and compares the approved discount with both the sales request and that limit.
     * If both checks pass it saves and closes the dialog. Otherwise it re-enables b_setuju and
     * drops the spinner so the approver can change the amount.
     */
    private void CekDataOtorisasiDisc() {
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_otorisasi_disc,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(AppController.TAG, "Response: " + response.toString());

                        try {
                            JSONObject jObj = new JSONObject(response);
                            success = jObj.getInt(TAG_SUCCESS);

                            if (success == 1) {
                                Log.d("get edit data", jObj.toString());
                                double nnil_otorisasi,nnil_pengajuaan,nnil_setuju;
                                // Role 2 uses the nkacab limit, role 3 nregion, role 4 ncoo and
                                // role 5 nmd. For any other role code, ccnil_otorisasi keeps
                                // whatever an earlier call stored.
                                switch (global_var.f_kode_jab.trim()) {
                                    case "2":
                                        ccnil_otorisasi = jObj.getString("nkacab").toString().trim();
                                        break;
                                    case "3":
                                        ccnil_otorisasi = jObj.getString("nregion").toString().trim();
                                        break;
                                    case "4":
                                        ccnil_otorisasi = jObj.getString("ncoo").toString().trim();
                                        break;
                                    case "5":
                                        ccnil_otorisasi = jObj.getString("nmd").toString().trim();
                                        break;
                                }

                                // An empty limit counts as 0, so for roles 2 to 4 any nonzero
                                // approved discount then exceeds it and is refused.
                                if (!ccnil_otorisasi.equals("")) {
                                    nnil_otorisasi = Double.parseDouble(ccnil_otorisasi);
                                } else {
                                    nnil_otorisasi = Double.parseDouble("0");
                                }

                                // Only the approved discount is compared below; cash back and
                                // marketing cost are not checked against any limit here.
                                nnil_pengajuaan = Double.parseDouble(et_nil_pengajuan.getText().toString().replace(",","").replace(".",""));
                                nnil_setuju = Double.parseDouble(et_nil_setuju.getText().toString().replace(",","").replace(".",""));

                                // For example, with a request of 10,000,000, a limit of 7,500,000
                                // and 8,000,000 approved, the first check passes but the second
                                // refuses. Approving 5,000,000 passes both. Role 5 skips both
                                // checks and always reaches the save.
                                if ((nnil_setuju > nnil_pengajuaan) && !global_var.f_kode_jab.trim().equals("5")) {
                                    Toast.makeText(AppController.getInstance(), "Nilai yang disetujui melebihi nilai pengajuan sales", Toast.LENGTH_SHORT).show();
                                    b_setuju.setEnabled(true);
                                    progressDialog.dismiss();
                                } else  if ((nnil_setuju > nnil_otorisasi) && !global_var.f_kode_jab.trim().equals("5"))  {
                                    Toast.makeText(AppController.getInstance(), "Nilai yang disetujui melebihi otorisasi anda", Toast.LENGTH_SHORT).show();
                                    b_setuju.setEnabled(true);
                                    progressDialog.dismiss();
                                }  else{
                                    // The spinner stays up until simpan_setuju's reply dismisses
                                    // it. The approval dialog closes now, and the save reads its
                                    // views later through the shared fields.
                                    simpan_setuju();
                                    ad.dismiss();
                                }
                            } else {
                                Toast.makeText(AppController.getInstance(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                                b_setuju.setEnabled(true);
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            b_setuju.setEnabled(true);
                            progressDialog.dismiss();
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(AppController.getInstance(),error.getMessage(), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // F_model and F_cabang come from TampilkanDataPengajuan's response, and the year
                // is taken from the dialog's year view.
                params.put("kode_model", F_model);
                params.put("kode_cab", F_cabang);
                params.put("tahun", et_tahun.getText().toString());
                params.put("kode_jab", global_var.f_kode_jab);
                return params;
            }

        };
        // Same ten-minute attempt timeout as the save, so the spinner can stay up that long on a
        // slow network.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                600000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);

    }
}
