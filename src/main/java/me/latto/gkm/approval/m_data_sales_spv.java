/*
 * Fetches the supervisor's salespeople by POST with the supervisor's sales code and branch. Each
 * response builds a fresh list and a fresh AdapterSales, which replaces the previous adapter on
 * the RecyclerView. The branch name handed to the adapter comes from the rows themselves. Loading
 * starts when the view is created and again on pull-to-refresh.
 */
package me.latto.gkm.approval;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.latto.gkm.approval.Adapter.AdapterSales;
import me.latto.gkm.approval.App.AppController;
import me.latto.gkm.approval.data.DataBranchUser;
import me.latto.gkm.approval.util.Server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The supervisor's sales team: call a salesperson, or open a sales executive's dashboard.
 */
public class m_data_sales_spv extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static String select_data_sales_spv = Server.URL + "select_data_sales_spv.php";
    SwipeRefreshLayout swipe;
    RecyclerView rvSales;
    String tag_json_obj = "json_obj_req";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.data_sales_spv, container, false);
        swipe = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        rvSales = (RecyclerView) rootView.findViewById(R.id.rvSales);
        // A RecyclerView lays out no rows until it has a layout manager.
        rvSales.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipe.setOnRefreshListener(this);
        DataSalesSpv();
        return rootView;
    }

    @Override
    public void onRefresh() {
        DataSalesSpv();
    }

    private void DataSalesSpv() {
        // Nothing is cleared here. The old adapter stays visible until a response replaces it, and
        // it is kept on a network error.
        swipe.setRefreshing(true);
        StringRequest eventoReq = new StringRequest(Request.Method.POST, select_data_sales_spv,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(VolleyLog.TAG, response.toString());
                        // Local to each response, so repeated refreshes never add rows onto an
                        // earlier list.
                        List<DataBranchUser> itemListSales = new ArrayList<DataBranchUser>();
                        // Stays empty if no row yields nama_cab.
                        String namaCab = "";
                        try {
                            JSONArray j = new JSONArray(response);
                            for (int i = 0; i < j.length(); i++) {
                                try {
                                    JSONObject obj = j.getJSONObject(i);
                                    // The seven person keys are read first; if one is missing, the
                                    // whole row and its nama_cab are skipped.
                                    itemListSales.add(new DataBranchUser(obj.getString("nama"), obj.getString("jabatan"),
                                            obj.getString("nohp"), obj.getString("foto"), obj.getString("kode"),
                                            obj.getString("kodejab"), obj.getString("apm")));
                                    // Overwritten on each row, so the last row that parses decides
                                    // the name. A row is added before this read, so one lacking
                                    // only nama_cab still appears but leaves namaCab unchanged.
                                    // For example, three rows where the third lacks it give three
                                    // people and the second row's branch name.
                                    namaCab = obj.getString("nama_cab");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not a JSON array gives an empty list and an empty
                            // name, which still replace the old adapter.
                            e.printStackTrace();
                        }
                        // A new adapter on each response instead of notifying an old one.
                        // getActivity() is taken here, at response time.
                        rvSales.setAdapter(new AdapterSales(itemListSales, getActivity(), namaCab));
                        swipe.setRefreshing(false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
                swipe.setRefreshing(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The supervisor is identified by the session's sales code, not by the user id.
                params.put("kode_spv", global_var.f_kode_sales);
                params.put("kode_cab", global_var.cloc);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(eventoReq, tag_json_obj);
    }
}
