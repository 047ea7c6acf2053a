/*
 * Loads brochures from the backend by a POST carrying the type filter and fills two parallel
 * lists: the full records, and the file names that an ArrayAdapter shows. Loading runs when the
 * view is created and on every pull-to-refresh. Each load clears both lists first, and the Volley
 * response refills them on the main thread. The host activity must be m_main_brosur, because its
 * ftipe is read when the request body is built.
 */
package me.latto.gkm.approval;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import me.latto.gkm.approval.App.AppController;
import me.latto.gkm.approval.data.DataBrosur;
import me.latto.gkm.approval.util.Server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The brochures of the type in m_main_brosur's ftipe, all of them when it is null. A tap opens the
 * brochure's PDF in m_show_pdf.
 */
public class listBrosur extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static String select_data_brosur = Server.URL + "select_data_brosur.php";
    SwipeRefreshLayout swipe;
    ListView list_brosur;
    ArrayAdapter<String> adapterBrosur;
    String tag_json_obj = "json_obj_req";
    /**
     * Full records; index i matches row i of namaBrosur, and a tap relies on that.
     */
    List<DataBrosur> itemListBrosur = new ArrayList<DataBrosur>();
    /**
     * Names only, the strings the ArrayAdapter shows; kept in step with itemListBrosur.
     */
    List<String> namaBrosur = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.data_pengajuan_fragment, container, false);
        swipe = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        list_brosur = (ListView) rootView.findViewById(R.id.list);
        adapterBrosur = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, namaBrosur);
        list_brosur.setAdapter(adapterBrosur);
        swipe.setOnRefreshListener(this);
        list_brosur.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), m_show_pdf.class);
                // Indexes itemListBrosur by the tapped row's position, which is correct because
                // both lists always grow together.
                intent.putExtra("int_url_brosur", itemListBrosur.get(position).geturl_file());
                intent.putExtra("nama_brosur", itemListBrosur.get(position).getnamafile());
                startActivity(intent);
            }
        });
        DataBrosur();
        return rootView;
    }

    @Override
    public void onRefresh() {
        DataBrosur();
    }

    private void DataBrosur() {
        // Clearing and then notifying shows an empty list while the spinner runs. It also keeps
        // the ArrayAdapter, which holds namaBrosur itself, from seeing a change without a notify.
        itemListBrosur.clear();
        namaBrosur.clear();
        adapterBrosur.notifyDataSetChanged();
        swipe.setRefreshing(true);
        StringRequest eventoReq = new StringRequest(Request.Method.POST, select_data_brosur,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(VolleyLog.TAG, response.toString());
                        try {
                            JSONArray j = new JSONArray(response);
                            for (int i = 0; i < j.length(); i++) {
                                try {
                                    // A row missing any of the four keys throws before anything is
                                    // added, so neither list gets it and the two stay equal in
                                    // length. For example, three rows where the second lacks
                                    // url_file give two entries.
                                    JSONObject obj = j.getJSONObject(i);
                                    DataBrosur item = new DataBrosur();
                                    item.setId(obj.getString("id"));
                                    item.settipe(obj.getString("tipe"));
                                    item.setnamafile(obj.getString("namafile"));
                                    item.seturl_file(obj.getString("url_file"));
                                    itemListBrosur.add(item);
                                    namaBrosur.add(item.getnamafile());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after both success and parse failure, so the spinner stops once any
                        // response arrives.
                        adapterBrosur.notifyDataSetChanged();
                        swipe.setRefreshing(false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
                // On a network error the cleared lists are left as they are.
                swipe.setRefreshing(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Read when Volley builds the POST body, not when the request is created. A null
                // type is sent as an empty string.
                String ftipe = ((m_main_brosur) getActivity()).ftipe;
                params.put("tipe", ftipe == null ? "" : ftipe);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(eventoReq, tag_json_obj);
    }
}
