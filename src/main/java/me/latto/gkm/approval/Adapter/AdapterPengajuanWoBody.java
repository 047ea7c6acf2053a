/*
 * Lists work-order body submissions awaiting approval in a ListView and lets the user approve one.
 * getView binds each DataPengajuanWoBody row and sets up five document buttons that open
 * m_show_image_wo with a file name. It enables verification only when documents 1, 2 and 4 have
 * names. Verification opens a confirm dialog, and "Ya" posts the WO number with jns_validasi "1"
 * through Volley. A reply with success 1 makes the fragment reload its list with an empty
 * argument. The dialog fields, data_gambar, success and inflater are shared adapter state that
 * each dialog or tap overwrites, so ad always points at the most recently shown dialog.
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
import me.latto.gkm.approval.data.DataPengajuanWoBody;
import me.latto.gkm.approval.m_data_wo_body;
import me.latto.gkm.approval.m_show_image_wo;
import me.latto.gkm.approval.util.Server;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterPengajuanWoBody extends BaseAdapter{


    /**
     * JSON keys read from the approval reply: "success" must hold an integer, where 1 means
     * accepted, and "message" is toasted whatever the result.
     */
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";


    /**
     * Tag attached to every request this adapter adds to the app's Volley queue.
     */
    String tag_json_obj = "json_obj_req";

    /**
     * Dialog state shared across calls: DialogFormApprovalWoBody reassigns dialog, dialogView, ad,
     * txt_ket, b_ya and b_tidak each time it runs.
     */
    public AlertDialog ad;
    AlertDialog.Builder dialog;
    View dialogView;
    TextView txt_ket;
    Button b_ya, b_tidak, b_tolak;

    /**
     * Result code of the most recent parsed reply, overwritten by each response.
     */
    int success;
    /**
     * Rebuilt on every document-button tap and holds the chosen file name under "nama_poto".
     */
    public Bundle data_gambar;

    Context context;
    /**
     * Gets the reload call after a reply with success 1.
     */
    private m_data_wo_body fragment;

    private Activity activity;
    /**
     * Fetched lazily in getView from activity, but DialogFormApprovalWoBody replaces it with the
     * layout inflater of context, and later getView calls then reuse that one.
     */
    private LayoutInflater inflater;
    private List<DataPengajuanWoBody> items;

    /**
     * Approval endpoint, built once from Server.URL when the class loads.
     */
    private static String update_upproval_data_wo_body = Server.URL + "approval_wo/update_approval_wo_body.php";

    /**
     * context shows dialogs and toasts and starts activities. It must be an Activity because the
     * confirm dialog casts it. fragment is reloaded after a successful approval.
     */
    public AdapterPengajuanWoBody(Activity activity, List<DataPengajuanWoBody> items, Context context,m_data_wo_body fragment) {
        this.activity = activity;
        this.items = items;
        this.context = context;
        this.fragment = fragment;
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
        // The position doubles as the id, so ids change whenever items changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched only on the first bind, and a row is inflated only when the list
        // has no recycled view to hand over.
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_pengajuan_wo_body, null);

        // Views are looked up again on every bind, since no holder is cached on the row.
        TextView id                 = (TextView) convertView.findViewById(R.id.ids);
        TextView cabang            = (TextView) convertView.findViewById(R.id.cabang);
        TextView nmr_wo            = (TextView) convertView.findViewById(R.id.nmr_wo);
        TextView tgl_wo            = (TextView) convertView.findViewById(R.id.tgl_wo);
        TextView tgl_pengajuan     = (TextView) convertView.findViewById(R.id.tgl_pengajuan);
        TextView nm_status         = (TextView) convertView.findViewById(R.id.status);
        TextView customer          = (TextView) convertView.findViewById(R.id.customer);
        TextView customer_bill     = (TextView) convertView.findViewById(R.id.customer_bill);
        TextView nm_jns_wo         = (TextView) convertView.findViewById(R.id.nm_jns_wo);
        TextView rangka            = (TextView) convertView.findViewById(R.id.rangka);
        TextView tipe_kendaraan    = (TextView) convertView.findViewById(R.id.tipe_kendaraan);
        TextView sa                = (TextView) convertView.findViewById(R.id.sa);
        TextView leader            = (TextView) convertView.findViewById(R.id.leader);
        TextView no_polisi         = (TextView) convertView.findViewById(R.id.no_polisi);
        TextView grand_total         = (TextView) convertView.findViewById(R.id.grand_total);

        Button show_dok_1 = (Button) convertView.findViewById(R.id.show_dok_1);
        Button show_dok_2 = (Button) convertView.findViewById(R.id.show_dok_2);
        Button show_dok_3 = (Button) convertView.findViewById(R.id.show_dok_3);
        Button show_dok_4 = (Button) convertView.findViewById(R.id.show_dok_4);
        Button show_dok_5 = (Button) convertView.findViewById(R.id.show_dok_5);

        Button btn_verifikasi = (Button) convertView.findViewById(R.id.btn_verifikasi);

        DataPengajuanWoBody data = items.get(position);

        // The id view shows the WO number as well.
        id.setText(data.getNmr_wo());
        cabang.setText(data.getCabang());
        nmr_wo.setText(data.getNmr_wo());
        tgl_wo.setText(data.getTgl_wo());
        tgl_pengajuan.setText(data.getTgl_pengajuan());
        nm_status.setText(data.getNm_status());
        customer.setText(data.getCustomer());
        customer_bill.setText(data.getCustomer_bill());
        nm_jns_wo.setText(data.getNm_jns_wo());
        rangka.setText(data.getRangka());
        tipe_kendaraan.setText(data.getTipe_kendaraan());
        sa.setText(data.getSa());
        leader.setText(data.getLeader());
        no_polisi.setText(data.getNo_polisi());
        grand_total.setText(data.getGrand_total());

        // Kept final so the click listeners below hold this row's names. Example: names "a.jpg",
        // "b.jpg", "", "c.jpg", "" give enabled buttons 1, 2 and 4, while 3 and 5 read "Belum di
        // Upload". Verification stays enabled because only 1, 2 and 4 are checked.
        final String nama_file_1    = data.getNama_file_1().toString();
        final String nama_file_2    = data.getNama_file_2().toString();
        final String nama_file_3    = data.getNama_file_3().toString();
        final String nama_file_4    = data.getNama_file_4().toString();
        final String nama_file_5    = data.getNama_file_5().toString();

        // Empty name: the button is relabelled and disabled so the viewer is never opened without
        // a file name. Otherwise it gets back its label and is enabled, as a recycled row may
        // have come from a row without the document.
        if(nama_file_1.isEmpty()) {
            show_dok_1.setText("Belum di Upload");
            show_dok_1.setEnabled(false);
        } else {
            show_dok_1.setText("Dokumen 1");
            show_dok_1.setEnabled(true);
        }
        if(nama_file_2.isEmpty()) {
            show_dok_2.setText("Belum di Upload");
            show_dok_2.setEnabled(false);
        } else {
            show_dok_2.setText("Dokumen 2");
            show_dok_2.setEnabled(true);
        }
        if(nama_file_3.isEmpty()) {
            show_dok_3.setText("Belum di Upload");
            show_dok_3.setEnabled(false);
        } else {
            show_dok_3.setText("Dokumen 3");
            show_dok_3.setEnabled(true);
        }
        if(nama_file_4.isEmpty()) {
            show_dok_4.setText("Belum di Upload");
            show_dok_4.setEnabled(false);
        } else {
            show_dok_4.setText("Dokumen 4");
            show_dok_4.setEnabled(true);
        }
        if(nama_file_5.isEmpty()) {
            show_dok_5.setText("Belum di Upload");
            show_dok_5.setEnabled(false);
        } else {
            show_dok_5.setText("Dokumen 5");
            show_dok_5.setEnabled(true);
        }

        // Documents 1, 2 and 4 are required before verification
        if(nama_file_1.isEmpty() || nama_file_2.isEmpty() || nama_file_4.isEmpty()){
            btn_verifikasi.setText("Upload File Kurang");
            btn_verifikasi.setEnabled(false);
        } else {
            btn_verifikasi.setText("Verifikasi");
            btn_verifikasi.setEnabled(true);
        }

        // Captured for the verification listener and sent as nmr_wo.
        final String nomor_wo           = data.getNmr_wo().toString();

        // Listeners are replaced on every bind, so a recycled row opens the current row's file and
        // not the file of the row it showed before.
        show_dok_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file name reaches the viewer as extra "nama_poto", and the Bundle replaces
                // any earlier one in data_gambar.
                Intent in1 = new Intent(context, m_show_image_wo.class);
                data_gambar = new Bundle();
                data_gambar.putString("nama_poto", nama_file_1);
                in1.putExtras(data_gambar);
                context.startActivity(in1);
            }
        });

        show_dok_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in1 = new Intent(context, m_show_image_wo.class);
                data_gambar = new Bundle();
                data_gambar.putString("nama_poto", nama_file_2);
                in1.putExtras(data_gambar);
                context.startActivity(in1);
            }
        });

        show_dok_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in1 = new Intent(context, m_show_image_wo.class);
                data_gambar = new Bundle();
                data_gambar.putString("nama_poto", nama_file_3);
                in1.putExtras(data_gambar);
                context.startActivity(in1);
            }
        });

        show_dok_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in1 = new Intent(context, m_show_image_wo.class);
                data_gambar = new Bundle();
                data_gambar.putString("nama_poto", nama_file_4);
                in1.putExtras(data_gambar);
                context.startActivity(in1);
            }
        });

        show_dok_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in1 = new Intent(context, m_show_image_wo.class);
                data_gambar = new Bundle();
                data_gambar.putString("nama_poto", nama_file_5);
                in1.putExtras(data_gambar);
                context.startActivity(in1);
            }
        });




        btn_verifikasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the confirm dialog opens here, and nothing is sent until "Ya" is pressed.
                DialogFormApprovalWoBody(nomor_wo);
            }
        });

        return convertView;
    }

    private void DialogFormApprovalWoBody(final String nomor_wo) {
        // Builds the dialog from form_verifikasi_wo_body and stores every part in the shared
        // fields before the buttons are wired.
        dialog = new AlertDialog.Builder(context);
        inflater = ((Activity) context).getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_verifikasi_wo_body, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        // Only the last setCancelable call counts, so back presses and outside taps leave the
        // dialog open and its two buttons are the only way to close it.
        dialog.setCancelable(false);
        // show() returns the dialog it creates, and it is kept in ad so both button handlers can
        // dismiss it.
        ad = dialog.show();

        txt_ket     = (TextView) dialogView.findViewById(R.id.txt_ket);
        b_ya        = (Button) dialogView.findViewById(R.id.b_ya);
        b_tidak     = (Button) dialogView.findViewById(R.id.b_tidak);

        txt_ket.setText("Yakin proses WO Nomor : " + nomor_wo + ", \nSudah benar..?");

        b_ya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The request is queued asynchronously, so the dialog closes at once and the
                // result arrives later as a toast.
                update_approval_data_wo_body(nomor_wo, "1");
                ad.dismiss();
            }
        });

        b_tidak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ad.dismiss();
            }
        });
    }

    /**
     * Sends nmr_wo and jns_validasi as form fields, which Volley takes from getParams when the
     * request goes out. Volley runs both listeners on the main thread, so they can show toasts and
     * reload the fragment directly.
     */
    private void update_approval_data_wo_body(final String nomor_wo, final String jns_validasi) {

        StringRequest strReq = new StringRequest(Request.Method.POST, update_upproval_data_wo_body, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {

                    // A reply that is not a JSON object throws here and ends in the catch below.
                    JSONObject jObj = new JSONObject(response);
                    // A missing or non-numeric "success" throws JSONException. It is caught below
                    // and its message toasted.
                    success = jObj.getInt(TAG_SUCCESS);

                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());
                        Toast.makeText(context, jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                        // The list is reloaded only when success is 1; any other value just toasts
                        // the message and leaves the list as it is.
                        fragment.DataPengajuanWoSesuaiCabang("");

                    } else {
                        Toast.makeText(context, jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures, timeouts and error statuses end here, and Volley's message is
                // logged and toasted as it is.
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_wo", nomor_wo);
                params.put("jns_validasi", jns_validasi);
                return params;
            }
        };
        // Nothing is sent until the request joins the shared queue under tag_json_obj.
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

}
