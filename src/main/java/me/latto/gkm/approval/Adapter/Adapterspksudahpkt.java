/*
 * Binds each DataSpksudahpkt record into a list row showing its numbers, status, customer, sales,
 * model and colour, with three buttons per row. Two buttons open m_show_image with an image name
 * built from the row's opp number, and the third opens a confirmation dialog. The dialog's choices
 * post the opp number with a validation code of "1" or "0" to update_approval_pkt_a.php through
 * the shared Volley queue, and the server's reply is shown as a toast. The dialog, its views, the
 * inflater and the last parsed success value live in fields, so they reflect the row most recently
 * acted on.
 */
package me.latto.gkm.approval.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.latto.gkm.approval.App.AppController;
import me.latto.gkm.approval.R;
import me.latto.gkm.approval.data.DataSpksudahpkt;
import me.latto.gkm.approval.m_show_image;
import me.latto.gkm.approval.util.Server;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapterspksudahpkt extends BaseAdapter {

    /**
     * Volley tag under which every approval request from this adapter is queued, so all of them
     * share one tag in the queue.
     */
    String tag_json_obj = "json_obj_req";
    /**
     * Holds the dialog most recently shown; each of the three dialog buttons dismisses whatever
     * this field points to at click time.
     */
    public AlertDialog ad;
    Context context;
    Button b_ya, b_tolak, b_tidak;
    ImageView img_dok;
    TextView txt_ket;
    View dialogView;
    AlertDialog.Builder dialog;
    /**
     * Last value of the success key from a parsed reply; it is kept across requests and never
     * reset.
     */
    int success;
    private Activity activity;
    private LayoutInflater inflater;
    private List<DataSpksudahpkt> items;
    /**
     * Endpoint that receives the nmr_opp and jns_validasi form fields; it is built once from
     * Server.URL when the class is loaded.
     */
    private static String update_upproval_data_pkt = Server.URL + "update_approval_pkt_a.php";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";
    /**
     * Rebuilt on every image-button click and used only for that launch; it carries the image name
     * under the key nama_poto.
     */
    public Bundle data_nomor;

    /**
     * activity supplies the row inflater, while context starts the image activity, builds the
     * dialog and shows toasts; the dialog code casts context to Activity, so context must be one.
     */
    public Adapterspksudahpkt(Activity activity, List<DataSpksudahpkt> items, Context context) {
        this.activity = activity;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the slot, not the record, when items changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched once, lazily; the dialog method may later replace it with the
        // Activity's own inflater, which getView then keeps using.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows are reused as they are; every view is looked up again and every listener
        // is reassigned below, so a recycled row always acts on the item at the current position.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_spk_sudah_pkt, null);

        TextView id = (TextView) convertView.findViewById(R.id.id);
        TextView nmr_opp = (TextView) convertView.findViewById(R.id.nmr_opp);
        TextView nmr_spk = (TextView) convertView.findViewById(R.id.nmr_spk);
        TextView sta_spk = (TextView) convertView.findViewById(R.id.sta_spk);
        TextView nama_customer = (TextView) convertView.findViewById(R.id.nama_customer);
        TextView nama_sales = (TextView) convertView.findViewById(R.id.nama_sales);
        TextView model = (TextView) convertView.findViewById(R.id.model);
        TextView nama_warna = (TextView) convertView.findViewById(R.id.nama_warna);
        Button show_pkt = (Button) convertView.findViewById(R.id.show_pkt);
        Button show_invoice = (Button) convertView.findViewById(R.id.show_invoice);
        Button btn_verifikasi = (Button) convertView.findViewById(R.id.btn_verifikasi);

        DataSpksudahpkt data = items.get(position);
        id.setText(data.getId());
        nmr_opp.setText(data.getcnmr_opp());
        nmr_spk.setText(data.getcnmr_spk());
        sta_spk.setText(data.getcstatus());
        nama_customer.setText(data.getcnm_cust());
        nama_sales.setText(data.getcnm_sales());
        model.setText(data.getcmodel());
        nama_warna.setText(data.getcnm_warna());

        // Kept as finals so the click listeners hold this row's values even after the view is
        // recycled; toString() throws if a getter returned null.
        final String nm_gambar = data.getcnmr_opp().toString();
        final String nomor_spk = data.getcnmr_spk().toString();

        show_pkt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in1 = new Intent(context, m_show_image.class);
                data_nomor = new Bundle();
                // The image name is the opp number plus a fixed suffix, e.g. opp number A12 gives
                // A12PKT.png.
                data_nomor.putString("nama_poto",nm_gambar+"PKT.png");
                in1.putExtras(data_nomor);
                context.startActivity(in1);

            }
        });

        show_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in1 = new Intent(context, m_show_image.class);
                data_nomor = new Bundle();
                // Same pattern as the PKT button, e.g. A12 gives A12INVOICE.png.
                data_nomor.putString("nama_poto",nm_gambar+"INVOICE.png");
                in1.putExtras(data_nomor);
                context.startActivity(in1);

            }
        });

        btn_verifikasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The opp number identifies the record on the server; the SPK number is used only
                // in the confirmation text.
                DialogFormApprovakDataPkt(nm_gambar, nomor_spk);
            }
        });

        return convertView;
    }

    /**
     * Each call builds and shows a new dialog and overwrites the shared dialog fields; the cast
     * needs context to be an Activity.
     */
    private void DialogFormApprovakDataPkt(final String f_nmr_opp, String f_nmr_spk) {
        dialog = new AlertDialog.Builder(context);
        inflater = ((Activity) context).getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_verifikasi_pkt, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        // The later call wins, so back presses and outside touches don't close the dialog and only
        // its three buttons do.
        dialog.setCancelable(false);
        ad = dialog.show();
        txt_ket = (TextView) dialogView.findViewById(R.id.txt_ket);
        b_ya = (Button) dialogView.findViewById(R.id.b_ya);
        b_tolak = (Button) dialogView.findViewById(R.id.b_tolak);
        b_tidak = (Button) dialogView.findViewById(R.id.b_tidak);

        String nomor_spk = "SPK Nomor : "+f_nmr_spk;
        // E.g. SPK number S-7 gives text starting "Yakin proses PKT SPK Nomor : S-7," followed by
        // a new line.
        txt_ket.setText("Yakin proses PKT "+nomor_spk+", \nSudah benar..?");

        b_ya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Sends validation code 1; the dialog closes at once without waiting, and the
                // reply arrives later as a toast.
                update_approval_data_pkt(f_nmr_opp,"1");
                ad.dismiss();
            }
        });

        b_tolak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same request with validation code 0.
                update_approval_data_pkt(f_nmr_opp,"0");
                ad.dismiss();
            }
        });

        b_tidak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closes the dialog without sending anything.
                ad.dismiss();
            }
        });

    }

    /**
     * Queues an asynchronous POST; Volley runs the listeners on the main thread after this method
     * has returned, so context must still be able to show toasts then.
     */
    private void update_approval_data_pkt(final String s_nmr_opp, final String s_jns_validasi) {
        StringRequest strReq = new StringRequest(Request.Method.POST, update_upproval_data_pkt, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The raw reply is logged before parsing, so a body that isn't JSON still shows up
                // in the log.
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    // The server's message is toasted whether success is 1 or not. A missing key
                    // or a non-JSON body toasts the parse error.
                    success = jObj.getInt(TAG_SUCCESS);
                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());
                        Toast.makeText(context, jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context,jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures, timeouts and error status codes reach this listener instead of
                // onResponse.
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            // Volley calls this while building the request body; the captured opp number and code
            // are sent form-encoded.
            @Override
            protected Map<String, String> getParams() {
                // Posting params to update approval pkt
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", s_nmr_opp);
                params.put("jns_validasi", s_jns_validasi);

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);

    }

}
