/*
 * Lists work-order approval requests for the user's branch, with text search and pull-to-refresh.
 * onCreateView binds the adapter to itemListPengajuanWo and starts a load with no search term.
 * Search changes and refresh both call DataPengajuanWoSesuaiCabang, which posts the branch, user,
 * search term and job code, then rebuilds the shared list from the JSON reply. f_cari keeps the
 * last term sent so a refresh repeats the current filter.
 */
package me.latto.gkm.approval;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.latto.gkm.approval.Adapter.AdapterPengajuanWoBody;
import me.latto.gkm.approval.App.AppController;
import me.latto.gkm.approval.data.DataPengajuanWoBody;
import me.latto.gkm.approval.util.Server;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class m_data_wo_body extends Fragment implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {

    /**
     * Copied from global_var.cloc in onCreateView; the request reads global_var.cloc directly
     * rather than this field.
     */
    public String fcloc_filter;
    /**
     * Last search term sent, empty at start and after the box is cleared; onRefresh sends it
     * again.
     */
    public String f_cari;
    private static String select_data_wo_body = Server.URL + "approval_wo/select_data_wo_body_pengajuan.php";
    SwipeRefreshLayout swipe;
    ListView list_pengajuan_wo;
    AdapterPengajuanWoBody adapterPengajuanWoBody;
    SearchView editsearch;
    String tag_json_obj = "json_obj_req";
    List<DataPengajuanWoBody> itemListPengajuanWo = new ArrayList<DataPengajuanWoBody>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.data_wo_body, container, false);
        editsearch = (SearchView) rootView.findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);
        editsearch.setQueryHint("Masukkan nomor WO...");

        swipe = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout); //untuk Refresh Layout
        list_pengajuan_wo = (ListView) rootView.findViewById(R.id.list);
        // The adapter gets this fragment as well as the activity, and works on itemListPengajuanWo
        // itself, so fetches fill that list in place.
        adapterPengajuanWoBody = new AdapterPengajuanWoBody(getActivity(), itemListPengajuanWo, getActivity(), this);
        list_pengajuan_wo.setAdapter(adapterPengajuanWoBody);
        fcloc_filter = global_var.cloc;
        f_cari = "";
        swipe.setOnRefreshListener(this);

        // Called directly rather than through a posted Runnable, so the spinner is switched on
        // while the view is still being created.
        DataPengajuanWoSesuaiCabang("");
        return rootView;
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Loads when the trimmed text reaches 3 characters or becomes empty: "WO1" filters, and
        // clearing the box reloads with an empty term. One or two characters send nothing and keep
        // the current rows.
        if (newText.trim().length() >= 3) {
            final String idx = newText.trim();
            f_cari = idx;
            DataPengajuanWoSesuaiCabang(f_cari);
        } else if (newText.trim().length() == 0) {
            final String idx = newText.trim();
            f_cari = idx;
            DataPengajuanWoSesuaiCabang(f_cari);
        }

        return false;
    }

    public void DataPengajuanWoSesuaiCabang(final String work_order) {
        // Empties the screen at once so stale rows are not shown while the request is pending.
        itemListPengajuanWo.clear();
        adapterPengajuanWoBody.notifyDataSetChanged();
        swipe.setRefreshing(true);
        StringRequest MyEventoReq = new StringRequest(Request.Method.POST,
                select_data_wo_body, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, response.toString());

                try {

                    // Parsing json
                    JSONArray j = new JSONArray(response);
                    // Each reply replaces the rows, so overlapping requests add no duplicates.
                    itemListPengajuanWo.clear();
                    for (int i = 0; i < j.length(); i++) {
                        try {

                            JSONObject obj = j.getJSONObject(i);
                            DataPengajuanWoBody item = new DataPengajuanWoBody();

                            item.setNmr_wo(obj.getString("cnmr_wo"));
                            item.setJns_wo(obj.getString("cjns_wo"));
                            item.setNm_jns_wo(obj.getString("nm_jns_wo"));
                            item.setStatus(obj.getString("cstatus"));
                            item.setNm_status(obj.getString("nm_status"));
                            item.setTgl_wo(obj.getString("dtgl_wo"));
                            item.setTgl_pengajuan(obj.getString("tgl_pengajuan"));
                            item.setRangka(obj.getString("crangka"));
                            item.setCabang(obj.getString("cabang"));
                            item.setKode_tipe(obj.getString("ckode_tipe"));
                            item.setSa_kode(obj.getString("csa_kode"));
                            item.setLeader_kode(obj.getString("cleader_kode"));
                            item.setKode_cust(obj.getString("ckode_cust"));
                            item.setKode_cust_bill(obj.getString("ckode_cust_bill"));
                            item.setUmur_wo(obj.getString("umur_wo"));
                            item.setTipe_kendaraan(obj.getString("tipe_kendaraan"));
                            item.setSa(obj.getString("sa"));
                            item.setLeader(obj.getString("leader"));
                            item.setCustomer(obj.getString("customer"));
                            item.setCustomer_bill(obj.getString("customer_bill"));
                            item.setNo_polisi(obj.getString("no_polisi"));
                            item.setGrand_total(obj.getString("grand_total"));
                            item.setNama_file_1(obj.getString("nama_file_1"));
                            item.setNama_file_2(obj.getString("nama_file_2"));
                            item.setNama_file_3(obj.getString("nama_file_3"));
                            item.setNama_file_4(obj.getString("nama_file_4"));
                            item.setNama_file_5(obj.getString("nama_file_5"));
                            // A row missing any key read above throws before this add and is
                            // skipped with its error printed; the remaining rows are still shown.
                            itemListPengajuanWo.add(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    adapterPengajuanWoBody.notifyDataSetChanged();
                    swipe.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when the reply is not a JSON array; the list stays empty from the
                    // clear made when the request was sent.
                    swipe.setRefreshing(false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
                // Errors, including a timeout, only log and stop the spinner, leaving the list
                // empty.
                swipe.setRefreshing(false);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Four POST fields are sent. kode_cab, nama_user and kode_jab are read from
                // global_var when Volley builds the body, while kode_cari is the term captured
                // when this request was created.
                Map<String, String> params = new HashMap<String, String>();
                params.put("kode_cab", global_var.cloc);
                params.put("nama_user", global_var.userID);
                params.put("kode_cari", work_order);
                params.put("kode_jab", global_var.f_kode_jab);
                return params;
            }

        };
        //timeout 600000 ms, maksimal 1x retry
        MyEventoReq.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // With a 600000 ms timeout, one retry and a backoff multiplier of 1, the retry waits
        // 600000 + 600000 × 1 = 1200000 ms. A dead connection can therefore keep the spinner up
        // for about 1800000 ms before onErrorResponse runs.
        AppController.getInstance().addToRequestQueue(MyEventoReq, tag_json_obj);

    }

    @Override
    public void onRefresh() {
        // Repeats the current filter f_cari. Unlike the SPK list, the spinner is not turned off
        // here: DataPengajuanWoSesuaiCabang turns it on, and the response or error listener turns
        // it off.
        itemListPengajuanWo.clear();
        adapterPengajuanWoBody.notifyDataSetChanged();
        DataPengajuanWoSesuaiCabang(f_cari);
    }
}
