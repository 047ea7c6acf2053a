/*
 * Signs a user in and sends them to a main screen chosen by job code. On create it reads the saved
 * session from the XMyPrefs preferences. If a user key is stored, it fills global_var from the
 * session and routes at once; otherwise it opens the login dialog. Submitting the dialog posts the
 * name and password with Volley through edit(). An accepted reply triggers Update_data_login(),
 * saves the returned profile to preferences and global_var, then routes with the same job-code
 * table used on startup. The name and password captured on submit are read later by both requests'
 * getParams.
 */
package me.latto.gkm.approval;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import me.latto.gkm.approval.App.AppController;
import me.latto.gkm.approval.util.Server;

import org.json.JSONException;
import org.json.JSONObject;

public class m_login_new extends Activity {

    /**
     * Preference keys for the stored session. onCreate reads back every key except RoleSPV, and a
     * non-null UserLog value alone decides whether the user counts as logged in.
     */
    public static final String UserLog = "XuserKey";
    public static final String NmLengkapLog = "XnamaKey";
    public static final String ClocLog = "XclocKey";
    public static final String KodePegawaiLog = "XKodePegawaiKey";
    public static final String KategoriLog = "XKategoriKey";
    public static final String XMyPREFERENCES = "XMyPrefs";
    public static final String KodeJabLog = "XKodeJabKey";
    public static final String RoleSPV = "XRoleSPVKey";
    SharedPreferences Xsharedpreferences;
    /**
     * Built from Server.URL in onCreate. Because they are static, they stay null until that first
     * runs, and both request constructors read them.
     */
    private static String url_cek_login, update_data_log;
    public static final String TAG_ALAMAT = "alamat";
    public static final String TAG_ID = "id";
    public static final String TAG_NAMA = "nama";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";
    /**
     * Holds the last parsed "success" code. edit() and Update_data_login() both write it, so it
     * keeps whichever reply arrived last.
     */
    int success;
    /**
     * p_nm_pengguna and p_password are set when the dialog is submitted. Both requests' getParams
     * read them when the request body is built, so they must be filled before edit() is called.
     */
    public String p_nmuser, p_imei, p_nm_pengguna, p_password, p_jenis, p_version,p_cek;
    Button b_submit, b_refresh, b_register, b_masuk, b_keluar;
    AlertDialog.Builder dialog;
    AlertDialog ad;
    LayoutInflater inflater;
    View dialogView;
    private SensorService mSensorService;
    EditText et_user,et_password;
    /**
     * Tag attached to every request this screen adds to the AppController queue.
     */
    String tag_json_obj = "json_obj_req";
    Intent mServiceIntent;
    Context ctx;
    public Context getCtx() {
        return ctx;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_new);

        url_cek_login = Server.URL + "cek_login_approval.php";
        update_data_log = Server.URL + "update_data_log.php";

        // getString returns null for a missing key, so each value below is null when no session
        // was saved. Only UserLog is tested before the others are used.
        Xsharedpreferences = getSharedPreferences(XMyPREFERENCES, Context.MODE_PRIVATE);
        String user_value= Xsharedpreferences.getString(UserLog, null);
        String nmlengkap_value= Xsharedpreferences.getString(NmLengkapLog, null);
        String cloc_value= Xsharedpreferences.getString(ClocLog, null);
        String kodepegawai_value= Xsharedpreferences.getString(KodePegawaiLog, null);
        String kodejab_value= Xsharedpreferences.getString(KodeJabLog, null);
        String kategori_value = Xsharedpreferences.getString(KategoriLog, null);

        // With no stored user, the login dialog opens on this screen. Otherwise the saved profile
        // is copied into global_var and the user is routed without logging in again.
        if (user_value == null) { DialogFormLogin("");} else {
            global_var.userID =user_value;
            global_var.nmLengkap =nmlengkap_value;
            global_var.cloc =cloc_value;
            global_var.f_kode_sales =kodepegawai_value;
            global_var.f_kode_jab =kodejab_value;
            global_var.f_kategori_sales =kategori_value;
            // Routes by trimmed job code, so padding such as " 2" still matches. "1" goes to
            // m_MainActivity_Spv; "2" to "5" and "99" go to m_MainActivity; "6" and "7" go to
            // m_MainActivity_Part; "35" goes to m_MainActivity_Marketing. Each route calls
            // finish(), so pressing back does not return to login.
            switch (global_var.f_kode_jab.trim()) {
                case "1":
                    Intent inspv = new Intent(this, m_MainActivity_Spv.class);
                    startActivityForResult(inspv, 1);
                    finish();
                    break;
                case "2":
                    Intent in0 = new Intent(this, m_MainActivity.class);
                    startActivityForResult(in0, 1);
                    finish();
                    break;
                case "3":
                    Intent in1 = new Intent(this, m_MainActivity.class);
                    startActivityForResult(in1, 1);
                    finish();
                    break;
                case "4":
                    Intent in2 = new Intent(this, m_MainActivity.class);
                    startActivityForResult(in2, 1);
                    finish();
                    break;
                case "5":
                    Intent in3 = new Intent(this, m_MainActivity.class);
                    startActivityForResult(in3, 1);
                    finish();
                    break;
                case "6":
                    Intent in4 = new Intent(this, m_MainActivity_Part.class);
                    startActivityForResult(in4, 1);
                    finish();
                    break;
                case "7":
                    Intent in5 = new Intent(this, m_MainActivity_Part.class);
                    startActivityForResult(in5, 1);
                    finish();
                    break;
                case "99":
                    Intent in99 = new Intent(this, m_MainActivity.class);
                    startActivityForResult(in99, 1);
                    finish();
                    break;
                case "35":
                    Intent in35 = new Intent(this, m_MainActivity_Marketing.class);
                    startActivityForResult(in35, 1);
                    finish();
                    break;
                // Any other code only shows a short toast and keeps this screen open. The stored
                // session is not cleared, so the same toast appears on every launch for that user.
                default:
                    Toast.makeText(getApplication(), "User Anda tidak memiliki akses", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        // The buttons are still wired after a route above calls finish(), because finish() only
        // schedules the activity to close.
        b_masuk = (Button) findViewById(R.id.b_masuk);
        b_keluar = (Button) findViewById(R.id.b_keluar);

        // Each tap builds a brand-new dialog, replacing ad and the field references to the
        // previous one. This lets a cancelled dialog be reopened.
        b_masuk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                DialogFormLogin("");
            }
        });

        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * Builds and shows the login dialog. The view fields always refer to the most recently built
     * dialog. The shown dialog is kept in ad and dismissed when the screen is destroyed.
     */
    private void DialogFormLogin(String idx) {
        dialog = new AlertDialog.Builder(this);
        inflater = getLayoutInflater();
        // Inflated with a null parent because setView hands the view to the dialog, which supplies
        // its own container.
        dialogView = inflater.inflate(R.layout.form_login, null);

        dialog.setView(dialogView);
        // Cancelable, so back or an outside tap closes the dialog without logging in.
        dialog.setCancelable(true);
        dialog.setIcon(R.mipmap.ic_login);
        dialog.setTitle("Log In");

        et_user = (EditText) dialogView.findViewById(R.id.et_user);
        et_password = (EditText) dialogView.findViewById(R.id.et_password);

        b_submit = (Button) dialogView.findViewById(R.id.b_submit);

        // Clears both inputs of the freshly inflated form before it is shown.
        kosong();
        // Checks the user name first, then the password; a blank or whitespace-only field gets a
        // toast and focus. Only when both are non-blank does edit() send the request. The values
        // are sent untrimmed, and the dialog stays open so a rejected login can be retried.
        b_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                p_nm_pengguna = et_user.getText().toString();
                p_password = et_password.getText().toString();
                if (p_nm_pengguna.trim().equals("")) {
                    Toast.makeText(getApplication(), "Nama user harus diisi" , Toast.LENGTH_SHORT).show();
                    et_user.requestFocus();
                }else if (p_password.trim().equals("")) {
                    Toast.makeText(getApplication(), "Password user harus diisi" , Toast.LENGTH_SHORT).show();
                    et_password.requestFocus();
                } else {
                    edit();
                }
            }
        });
        // show() creates and displays the dialog. The result is kept in ad so onDestroy can
        // dismiss it.
        ad = dialog.show();
    }

    private void kosong(){
        // Null text leaves each EditText empty.
        et_user.setText(null);
        et_password.setText(null);
    }

    /**
     * Posts the credentials to url_cek_login and handles the JSON reply in Volley's listener on
     * the main thread. An integer "success" of 1 means accepted, while 2 and 0 each show a
     * different long rejection toast. Any other value falls through the switch with no feedback.
     */
    private void edit(){
        StringRequest strReq = new StringRequest(Request.Method.POST, url_cek_login, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("ContentValues", "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    // getInt throws JSONException when the reply is not JSON or lacks a numeric
                    // "success". The catch below only prints the stack trace, so the user sees
                    // nothing in that case.
                    success = jObj.getInt(TAG_SUCCESS);
                    // The int is turned into text for the switch; for example, success 1 becomes
                    // "1" and matches the first case.
                    switch (String.valueOf(success).trim()){
                        case "1":
                            Log.d("get edit data", jObj.toString());
                            // The log update is queued before any profile field is read. It runs
                            // asynchronously, so it is already sent even if a getString below
                            // throws and aborts the rest of this case.
                            Update_data_login();
                            // Saves the session so the next onCreate can skip the dialog, and
                            // commit() writes it synchronously before routing. Each getString
                            // throws JSONException for a missing field, which skips the commit,
                            // the global_var updates and the routing.
                            SharedPreferences.Editor editor = Xsharedpreferences.edit();
                                editor.putString(UserLog, p_nm_pengguna);
                                editor.putString(NmLengkapLog, jObj.getString("cnama").toString());
                                editor.putString(ClocLog, jObj.getString("cloc").toString());
                                editor.putString(KodePegawaiLog, jObj.getString("ckode_peg").toString());
                                editor.putString(KodeJabLog, jObj.getString("ckode_jab").toString());
                                editor.putString(KategoriLog, jObj.getString("cket_jen").toString());
                                editor.putString(RoleSPV, jObj.getString("crole_app_spv").toString());
                                editor.commit();

                            // Mirrors the saved values into global_var and also sets f_kode_reg
                            // from cregion, which is set only on this path and not restored from
                            // preferences in onCreate.
                            global_var.userID =p_nm_pengguna;
                            global_var.nmLengkap =jObj.getString("cnama").toString();
                            global_var.cloc =jObj.getString("cloc").toString();
                            global_var.f_kode_sales =jObj.getString("ckode_peg").toString();
                            global_var.f_kode_jab =jObj.getString("ckode_jab").toString();
                            global_var.f_kode_reg =jObj.getString("cregion").toString();
                            global_var.f_kategori_sales =jObj.getString("cket_jen").toString();
                            global_var.f_role_spv =jObj.getString("crole_app_spv").toString();
                            // Same routing table as onCreate, applied to the job code just
                            // received.
                            switch (global_var.f_kode_jab.trim()) {
                                case "1":
                                    Intent inspv = new Intent(m_login_new.this, m_MainActivity_Spv.class);
                                    startActivityForResult(inspv, 1);
                                    finish();
                                    break;
                                case "2":
                                    Intent in0 = new Intent(m_login_new.this, m_MainActivity.class);
                                    startActivityForResult(in0, 1);
                                    finish();
                                    break;
                                case "3":
                                    Intent in1 = new Intent(m_login_new.this, m_MainActivity.class);
                                    startActivityForResult(in1, 1);
                                    finish();
                                    break;
                                case "4":
                                    Intent in2 = new Intent(m_login_new.this, m_MainActivity.class);
                                    startActivityForResult(in2, 1);
                                    finish();
                                    break;
                                case "5":
                                    Intent in3 = new Intent(m_login_new.this, m_MainActivity.class);
                                    startActivityForResult(in3, 1);
                                    finish();
                                    break;
                                case "6":
                                    Intent in4 = new Intent(m_login_new.this, m_MainActivity_Part.class);
                                    startActivityForResult(in4, 1);
                                    finish();
                                    break;
                                case "7":
                                    Intent in5 = new Intent(m_login_new.this, m_MainActivity_Part.class);
                                    startActivityForResult(in5, 1);
                                    finish();
                                    break;
                                case "99":
                                    Intent in99 = new Intent(m_login_new.this, m_MainActivity.class);
                                    startActivityForResult(in99, 1);
                                    finish();
                                    break;
                                case "35":
                                    Intent in35 = new Intent(m_login_new.this, m_MainActivity_Marketing.class);
                                    startActivityForResult(in35, 1);
                                    finish();
                                    break;
                                default:
                                    Toast.makeText(getApplication(), "User Anda tidak memiliki akses", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                            break;
                        case "2" :
                            Toast.makeText(m_login_new.this, "User anda sudah terpakai..!", Toast.LENGTH_LONG).show();
                            break;
                        case "0" :
                            Toast.makeText(m_login_new.this, "Kombinasi user dan password tidak sesuai..!", Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures are logged and their message shown as a toast. The
                // dialog stays open for another attempt.
                Log.e("ContentValues", "Error: " + error.getMessage());
                Toast.makeText(m_login_new.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting params to login url
                Map<String, String> params = new HashMap<String, String>();
                // Sent as form fields of the POST body.
                params.put("namauser", p_nm_pengguna);
                params.put("katakunci", p_password);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Posts the user name with stalog "1" to update_data_log after a login is accepted. A reply
     * with success 1 is silent, any other value shows a failure toast, and unparseable replies
     * only print a stack trace. Since edit() finishes this activity right after queuing the
     * request, the reply usually arrives once the screen is closing or closed.
     */
    private void Update_data_login() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                update_data_log, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                        Log.d("ContentValues", "Response: " + response.toString());
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // Overwrites the shared success field that edit() set from the login
                            // reply.
                            success = jObj.getInt(TAG_SUCCESS);
                            switch (success) {
                                case 1: break;
                                default:
                                    Toast.makeText(m_login_new.this, "Gagal menyimpan data log", Toast.LENGTH_LONG).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ContentValues", "Error: " + error.getMessage());
                Toast.makeText(m_login_new.this, error.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting params to the login log url
                Map<String, String> params = new HashMap<String, String>();
                params.put("namauser", p_nm_pengguna);
                params.put("stalog", "1");
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Asks ActivityManager for running services, with Integer.MAX_VALUE requesting the whole list,
     * and compares each class name with serviceClass's full name. It returns true at the first
     * match and logs the outcome either way. On newer Android versions getRunningServices reports
     * only the caller's own services.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i ("isMyServiceRunning?", true+"");
                return true;
            }
        }
        Log.i ("isMyServiceRunning?", false+"");
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the latest login dialog, if one was shown, so it is not left attached to a
        // destroyed window.
        if (ad != null) ad.dismiss();
        super.onDestroy();
    }
}
