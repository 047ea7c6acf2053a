/*
 * Shows a searchable, pull-to-refresh list of SPK records that the server returns as a JSON array.
 * onCreateView wires the search box, adapter and swipe layout, then schedules the first load.
 * Refresh and search-text changes both go through DataSPK_sudah_pkt, which posts a Volley request.
 * Its response listener rebuilds the shared itemListSpkSudahPkt and tells the adapter to redraw.
 * An inner AsyncTask loads a bitmap from a URL into a given ImageView.
 */
package me.latto.gkm.approval;

import android.app.AlertDialog;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.latto.gkm.approval.Adapter.Adapterspksudahpkt;
import me.latto.gkm.approval.App.AppController;
import me.latto.gkm.approval.data.DataCustomer;
import me.latto.gkm.approval.data.DataSpksudahpkt;
import me.latto.gkm.approval.util.Server;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class m_data_spk_sudah_pkt extends Fragment implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {

    private static final String TAG_MESSAGE = "message";
    private static final String TAG_SUCCESS = "success";
    int success;
    public String ccnil_otorisasi;
    public String p_NoHp;
    public String p_nm_lengkap;
    public String p_Alamat;
    public String p_Kota;
    Button b_teruskan, b_setuju, b_tolak, b_keluar, b_call, b_verifikasi;
    public String F_model, F_tahun, F_cabang, F_opp;
    TextView et_nama_pelanggan, et_nama_stnk, et_alamat, et_nmr_spk, et_model, et_nama_sales,
            et_nil_pengajuan, et_tipe_harga, et_nil_pengajuan_cb, et_nil_pengajuan_by_pemasaran;
    public TextView et_nil_profit, et_nil_total, et_nil_cash_back, et_hpp, et_pl;
    public String c_pl, c_cb, c_by_pemasaran, c_bbn, c_hpp;
    public Double cb, bypemasaran, hpp, pl, diskon;
    Adapterspksudahpkt adapterspksudahpkt;
    public String f_cari;
    TextView et_tipe;
    CheckBox cb_verfikasi;
    String f_sta_verifikasi, f_sta_pengajuan;
    public AlertDialog ad;
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;
    ImageView img_dok;
    EditText et_nil_setuju, et_nmr_hp, et_nil_by_pemasaran, et_nil_setuju_cb, et_note, et_note_special,
            et_keterangan;
    TableRow tbl_note_special;
    SearchView editsearch;
    private static String select_data_spk_sudah_pkt = Server.URL + "select_data_spk_sdh_pkt.php?kodecab=";

    public String f_index_status;

    SwipeRefreshLayout swipe;
    List<DataCustomer> itemList = new ArrayList<DataCustomer>();
    ListView list_pengajuan, list, list_prospek;
    Toolbar toolbar;
    String tag_json_obj = "json_obj_req";
    /**
     * Backing list shared with the adapter by reference; each change to it is followed by
     * notifyDataSetChanged, and Volley delivers its listeners on the main thread, where that call
     * belongs.
     */
    List<DataSpksudahpkt> itemListSpkSudahPkt = new ArrayList<DataSpksudahpkt>();

    /* Spinner */
    Spinner spin_sta_proses;
    String[] daftarStatusProses = {"", "Valid", "Tidak Valid"};

    Spinner spin_sta_stok;
    String[] daftarStatusStok = {"", "Ada", "DPJ", "Tidak Ada"};

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.data_spk_sdh_pkt, container, false);

        swipe = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout); //untuk Refresh Layout
        list_pengajuan = (ListView) rootView.findViewById(R.id.list);
        editsearch = (SearchView) rootView.findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);
        editsearch.setQueryHint("Masukkan nomor SPK...");
        // The adapter is built over itemListSpkSudahPkt itself, so the fetch code fills that list
        // in place rather than handing the adapter a new one.
        adapterspksudahpkt = new Adapterspksudahpkt(getActivity(), itemListSpkSudahPkt, getActivity());
        list_pengajuan.setAdapter(adapterspksudahpkt);
        swipe.setOnRefreshListener(this);

        // Posting defers the first load until the swipe layout is attached, so the
        // setRefreshing(true) inside DataSPK_sudah_pkt can show its spinner; the load then runs on
        // the UI thread with an empty search term.
        swipe.post(new Runnable() {
                       @Override
                       public void run() {

                           itemListSpkSudahPkt.clear();
                           adapterspksudahpkt.notifyDataSetChanged();
                           DataSPK_sudah_pkt("");

                       }
                   }
        );
        return rootView;
    }


    @Override
    public void onRefresh() {


        itemListSpkSudahPkt.clear();
        adapterspksudahpkt.notifyDataSetChanged();
        DataSPK_sudah_pkt("");
        // DataSPK_sudah_pkt only queues the request and returns, so this line runs right after it
        // and hides the spinner before the reply arrives; the list still fills later when
        // onResponse runs.
        swipe.setRefreshing(false);

    }


    /**
     * Sends nama_user and cari as POST fields; an empty cari asks for the unfiltered list. The
     * list is cleared when the request is sent and again when the reply arrives, so overlapping
     * requests do not add their rows twice.
     */
    private void DataSPK_sudah_pkt(final String spkcari) {
        itemListSpkSudahPkt.clear();
        adapterspksudahpkt.notifyDataSetChanged();
        swipe.setRefreshing(true);
        // The request is asynchronous: this method returns at once, and the list stays empty until
        // onResponse or onErrorResponse runs, each of which turns the spinner off.
        StringRequest MyEventoReq = new StringRequest(Request.Method.POST,
                select_data_spk_sudah_pkt, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, response.toString());

                try {

                    // Parsing json
                    JSONArray j = new JSONArray(response);
                    // Each reply replaces the rows, so overlapping requests add no duplicates.
                    itemListSpkSudahPkt.clear();
                    for (int i = 0; i < j.length(); i++) {
                        try {

                            JSONObject obj = j.getJSONObject(i);
                            DataSpksudahpkt item = new DataSpksudahpkt();
                            item.setcnmr_opp(obj.getString("cnmr_opp"));
                            item.setcnmr_spk(obj.getString("cnmr_spk"));
                            /* ============ cstatus =====================*/
                            String f_cstatus = obj.getString("cstatus").trim();
                            // Maps the trimmed status code to a label. For example, a raw value of
                            // " 2 " trims to "2" and becomes "Complete". Any other code falls to
                            // default and leaves the item's status unset.
                            switch (f_cstatus) {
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
                                default:

                                    break;
                            }

                            /* ============ ========== =====================*/
                            item.setcmodel(obj.getString("cmodel"));
                            item.setcnm_warna(obj.getString("cnamawarna"));
                            item.setcnm_cust(obj.getString("cnm_cust"));
                            item.setcnm_sales(obj.getString("cnm_sales"));

                            // Reached only when every getString above succeeded. A row missing any
                            // of these keys throws to the catch below and is left out, while the
                            // other rows are still added.
                            itemListSpkSudahPkt.add(item);
                        } catch (JSONException e) {
                            swipe.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                    // notifying list adapter about data changes
                    // so that it renders the list view with updated data
                    adapterspksudahpkt.notifyDataSetChanged();
                    swipe.setRefreshing(false);
                } catch (JSONException e) {
                    // Reached when the whole reply is not a JSON array; the list stays empty,
                    // because it was cleared when the request was sent.
                    swipe.setRefreshing(false);
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure only logs and hides the spinner, leaving the list
                // empty from this method's own clear.
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
                swipe.setRefreshing(false);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the form-encoded POST body. spkcari is the
                // term captured when this request was created, and nama_user is read from
                // global_var at that point.
                Map<String, String> params = new HashMap<String, String>();
                params.put("nama_user", global_var.userID);

                params.put("cari", spkcari);
                return params;
            }

        };
        // Queues the request on the app-wide AppController queue under the tag json_obj_req, the
        // same tag the work-order list uses.
        AppController.getInstance().addToRequestQueue(MyEventoReq, tag_json_obj);

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; searching here is driven only
        // by text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Fetches only once the trimmed text has at least 3 characters: "AB" sends nothing, while
        // " SPK1 " sends "SPK1". Shortening or clearing the box does not reload, so filtered rows
        // stay until a refresh, which asks with an empty term.
        if (newText.trim().length() >= 3) {
            final String idx = newText.trim();
            f_cari = idx;

            DataSPK_sudah_pkt(f_cari);
        }

        return false;
    }

    /**
     * Loads an image off the main thread. doInBackground opens the URL stream, decodes it and
     * closes the stream through try-with-resources, then onPostExecute sets the result on the
     * ImageView on the UI thread.
     */
    public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap myImage = null;
            try (InputStream in = new URL(urldisplay).openStream()) {
                myImage = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // Any failure, such as a malformed URL or a network error, leaves myImage null.
                // BitmapFactory also returns null for undecodable data, and setImageBitmap(null)
                // then clears the view.
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return myImage;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }
    }


}
