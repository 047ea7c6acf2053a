/*
 * Fetches the DO part list by POST with the session's branch, user id and job code. Each JSON row
 * is parsed into a DataPengajuanDopart and shown through AdapterPengajuanDopart, which is given
 * the same list instance. Loading starts when the view is built and again on pull-to-refresh. Each
 * load empties the list first and the response refills it. Rows have no click handler.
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.latto.gkm.approval.Adapter.AdapterPengajuanDopart;
import me.latto.gkm.approval.App.AppController;
import me.latto.gkm.approval.data.DataPengajuanDopart;
import me.latto.gkm.approval.util.Server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The DO part submissions of the user's branch and job code, read only. Pull to refresh reloads it.
 */
public class m_data_do_part extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static String select_data_dopart = Server.URL + "select_data_pengajuan_dopart.php";
    SwipeRefreshLayout swipe;
    ListView list_dopart;
    AdapterPengajuanDopart adapterPengajuanDopart;
    String tag_json_obj = "json_obj_req";
    /**
     * Shared with the adapter by reference. It is changed only inside DataPengajuanDopart, and
     * each change there is followed by notifyDataSetChanged.
     */
    List<DataPengajuanDopart> itemListDopart = new ArrayList<DataPengajuanDopart>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.data_pengajuan_fragment, container, false);
        swipe = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        list_dopart = (ListView) rootView.findViewById(R.id.list);
        adapterPengajuanDopart = new AdapterPengajuanDopart(getActivity(), itemListDopart);
        list_dopart.setAdapter(adapterPengajuanDopart);
        swipe.setOnRefreshListener(this);
        // Called after the adapter and swipe are assigned, since the loader uses both.
        DataPengajuanDopart();
        return rootView;
    }

    @Override
    public void onRefresh() {
        DataPengajuanDopart();
    }

    private void DataPengajuanDopart() {
        // Cleared and notified before the request is sent. The ListView is never left with a
        // changed list and no notify, and the old rows vanish while loading.
        itemListDopart.clear();
        adapterPengajuanDopart.notifyDataSetChanged();
        swipe.setRefreshing(true);
        StringRequest eventoReq = new StringRequest(Request.Method.POST, select_data_dopart,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(VolleyLog.TAG, response.toString());
                        try {
                            JSONArray j = new JSONArray(response);
                            for (int i = 0; i < j.length(); i++) {
                                try {
                                    // All eighteen keys must be present. A missing one throws,
                                    // that item is dropped, and the loop goes on with the next
                                    // row. Values are kept as strings; getString gives the text
                                    // form of a numeric value.
                                    JSONObject obj = j.getJSONObject(i);
                                    DataPengajuanDopart item = new DataPengajuanDopart();
                                    item.setnmr_do(obj.getString("nmr_do"));
                                    item.setd_tgl_do(obj.getString("d_tgl_do"));
                                    item.setnil_do(obj.getString("nil_do"));
                                    item.setsta_do(obj.getString("sta_do"));
                                    item.setlimit(obj.getString("limit"));
                                    item.setpiutang(obj.getString("piutang"));
                                    item.setbalance(obj.getString("balance"));
                                    item.setcnote_kapart(obj.getString("cnote_kapart"));
                                    item.setcnote_kacab(obj.getString("cnote_kacab"));
                                    item.setcnote_manager(obj.getString("cnote_manager"));
                                    item.setcnote_chief_ass(obj.getString("cnote_chief_ass"));
                                    item.setnama_cabang(obj.getString("nama_cabang"));
                                    item.setnama_customer(obj.getString("nama_customer"));
                                    item.setalm_cust(obj.getString("alm_cust"));
                                    item.setnama_kota(obj.getString("nama_kota"));
                                    item.setnmr_telp(obj.getString("nmr_telp"));
                                    item.setkategori(obj.getString("kategori"));
                                    item.setjns_bayar(obj.getString("jns_bayar"));
                                    // Added only after every setter has run, so no half-filled
                                    // item reaches the list.
                                    itemListDopart.add(item);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs for both success and parse failure, so the spinner stops on any
                        // response.
                        adapterPengajuanDopart.notifyDataSetChanged();
                        swipe.setRefreshing(false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
                // On a network error the list stays empty until the user pulls to retry.
                swipe.setRefreshing(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when it builds the body at send time, so these are the
                // global_var values at that moment.
                params.put("kode_cab", global_var.cloc);
                params.put("nama_user", global_var.userID);
                params.put("kode_jab", global_var.f_kode_jab);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(eventoReq, tag_json_obj);
    }
}
