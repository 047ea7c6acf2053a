/*
 * Loads the event submissions by POST with the session's branch, user id and job code. Each row is
 * parsed into a DataPengajuanEvent and shown through AdapterPengajuanEvent, which shares the list
 * instance. Unlike the sibling list screens, the load sits in onResume rather than onCreateView.
 * It therefore runs on first display and again each time the fragment resumes.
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

import me.latto.gkm.approval.Adapter.AdapterPengajuanEvent;
import me.latto.gkm.approval.App.AppController;
import me.latto.gkm.approval.data.DataPengajuanEvent;
import me.latto.gkm.approval.util.Server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event submissions waiting for the user's job code in the user's branch. "Lihat detail" on a
 * row opens ActivityPengajuanEvent; the list reloads when the screen comes back and on refresh.
 */
public class m_data_pengajuan_event extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static String select_data_pengajuan_event = Server.URL + "select_data_pengajuan_event.php";
    SwipeRefreshLayout swipe;
    ListView list_event;
    AdapterPengajuanEvent adapterPengajuanEvent;
    String tag_json_obj = "json_obj_req";
    /**
     * Read by the adapter by reference; every change made in DataPengajuanEvent is followed by
     * notifyDataSetChanged.
     */
    List<DataPengajuanEvent> itemListEvent = new ArrayList<DataPengajuanEvent>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.data_pengajuan_fragment, container, false);
        swipe = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        list_event = (ListView) rootView.findViewById(R.id.list);
        adapterPengajuanEvent = new AdapterPengajuanEvent(getActivity(), itemListEvent, getActivity());
        list_event.setAdapter(adapterPengajuanEvent);
        swipe.setOnRefreshListener(this);
        // No load here: onResume follows onCreateView and starts it, so the view and adapter
        // already exist when the request begins.
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means changes made on a detail screen show up after returning,
        // without a manual refresh.
        DataPengajuanEvent();
    }

    @Override
    public void onRefresh() {
        DataPengajuanEvent();
    }

    private void DataPengajuanEvent() {
        // Clear and notify first, so the old rows disappear during loading and the ListView is
        // told of the change.
        itemListEvent.clear();
        adapterPengajuanEvent.notifyDataSetChanged();
        swipe.setRefreshing(true);
        StringRequest eventoReq = new StringRequest(Request.Method.POST, select_data_pengajuan_event,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(VolleyLog.TAG, response.toString());
                        try {
                            JSONArray j = new JSONArray(response);
                            for (int i = 0; i < j.length(); i++) {
                                try {
                                    // Thirteen keys are required. If any is missing, getString
                                    // throws, that item is dropped and the loop continues; for
                                    // example, five rows with one lacking lokasi show four.
                                    JSONObject obj = j.getJSONObject(i);
                                    DataPengajuanEvent item = new DataPengajuanEvent();
                                    item.setCnmr_event(obj.getString("cnmr_event"));
                                    item.setCsta_pengajuan(obj.getString("csta_pengajuan"));
                                    item.setCsta_edited(obj.getString("csta_edited"));
                                    item.setCabang(obj.getString("cabang"));
                                    item.setLokasi(obj.getString("lokasi"));
                                    item.setKota(obj.getString("kota"));
                                    item.setDtgl_start(obj.getString("dtgl_start"));
                                    item.setDtgl_finish(obj.getString("dtgl_finish"));
                                    item.setJenis_kend(obj.getString("jenis_kend"));
                                    item.setCstatus(obj.getString("cstatus"));
                                    item.setDtgl_pengajuan(obj.getString("dtgl_pengajuan"));
                                    item.setCnama_spv(obj.getString("cnama_spv"));
                                    item.setCsta_oleh(obj.getString("csta_oleh"));
                                    // Added only after all thirteen setters succeed, so no partly
                                    // filled item is listed.
                                    itemListEvent.add(item);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached after both success and parse failure, so the spinner stops on
                        // any response.
                        adapterPengajuanEvent.notifyDataSetChanged();
                        swipe.setRefreshing(false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
                // A network failure leaves the cleared list in place.
                swipe.setRefreshing(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Read at send time, when Volley builds the form body from this map.
                params.put("kode_cab", global_var.cloc);
                params.put("nama_user", global_var.userID);
                params.put("kode_jab", global_var.f_kode_jab);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(eventoReq, tag_json_obj);
    }
}
