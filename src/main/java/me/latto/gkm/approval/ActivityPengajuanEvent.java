/*
 * Shows one event proposal, chosen by the "nmr_event" Intent extra, and lets the signed-in role
 * review, edit and send it back to the server. onCreate finds the views and reads
 * global_var.f_kode_jab to decide which buttons, note panels and editable fields appear, then
 * calls loadDataPengajuan. That call fills the header and attachments, then calls loadRincianBiaya
 * to load the cost rows. The rows live in itemListRincian, which loading, adding, removing and
 * hitungTotalBiaya all share; hitungTotalBiaya recomputes totals and per-target costs whenever the
 * rows or the four target fields change. Every action button ends in updateDataEvent, which posts
 * targets, dates, note, a status code and the rows as JSON, and closes the screen when the server
 * reports success.
 */
package me.latto.gkm.approval;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.latto.gkm.approval.Adapter.AdapterListRincianEvent;
import me.latto.gkm.approval.App.AppController;
import me.latto.gkm.approval.data.DataRincianEvent;
import me.latto.gkm.approval.util.Server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity implements TextWatcher so it can register itself on the four target fields. Only
 * afterTextChanged does any work.
 */
public class ActivityPengajuanEvent extends AppCompatActivity implements TextWatcher{
    /**
     * Each endpoint URL is built once from Server.URL plus a script name. loadDataPengajuan,
     * loadRincianBiaya and updateDataEvent each post to one of them.
     */
    private static String select_data_pengajuan_event_detail = Server.URL + "select_data_pengajuan_event_detail.php";
    private static String select_data_rincian_event = Server.URL + "select_data_rincian_event.php";
    private static String update_data_pengajuan_event = Server.URL + "update_data_pengajuan_event.php";
    /**
     * These are the keys read from JSON-object replies: an int under "success", where 1 means the
     * call worked, and a text under "message" that updateDataEvent shows in a Toast.
     */
    private static final String TAG_MESSAGE = "message";
    private static final String TAG_SUCCESS = "success";

    /**
     * Holds the event number taken from the launching Intent. Every request sends it as the
     * "nmr_event" POST field.
     */
    String nomorEvent;
    TextView tvNmrEvent, tvNamaCabang, tvLokasiEvent, tvKota, tvTipeKendaraan, tvStatus, tvTglPengajuan, tvDiajukan, tvDisetujui, tvNoteSPV, tvNoteBM, tvNoteMarketing, tvNoteNOH,tvTargetSpkTotal, tvNilaiTotal, tvBiayaProspek, tvBiayaSPK, tvBiayaDatabase, tvCostPerDatabase, tvCostPerProspect, tvCostPerSPK;
    /**
     * The start and end dates are EditTexts so that role code 35 can set them through a date
     * picker. For every other role they are disabled.
     */
    EditText tvTglMulai, tvTglSelesai;
    LinearLayout layoutDisetujui, layoutNoteBM, layoutNoteMarketing, layoutNoteNOH, layoutNoteCOO;

    /**
     * Six attachment slots, each with an image and a button. For each slot, loadDataPengajuan
     * leaves at most one of the pair visible.
     */
    ImageView imgAreaDisplay1, imgAreaTestDrive, imgLampiranLokasi, imgLampiranGedung, imgLampiranGmaps, imgLampiranSurat;

    Button btnLinkAreaDisplay1, btnLinkAreaTestDrive, btnLinkLampiranLokasi, btnLinkLampiranGedung, btnLinkLampiranGmaps, btnLinkLampiranSurat;
    EditText etNote;

    RecyclerView rvRincian;
    AdapterListRincianEvent adapterRincianEvent;

    TextView tvTambahRincian;

    CardView cvLayoutTambahRincian;
    EditText etUraian, etJumlah, etNilai, etKeterangan;
    Button btnSimpanRincian;

    /**
     * Action buttons. Each confirmed action calls updateDataEvent with a status code and the
     * button itself.
     */
    Button btnTeruskan, btnRevisi, btnBatal, btnSimpan;

    /**
     * loadDataPengajuan seeds these counts from the server. hitungTotalBiaya overwrites them from
     * the text fields on every run, so updateDataEvent sends whatever the fields held at the last
     * recalculation.
     */
    int targetDatabase, targetProspect, targetSPKFu, targetSPKOts;
    EditText tvTargetDatabase, tvTargetProspect,tvTargetSpkFu, tvTargetSpkOts;

    ScrollView scrollLayout;

    Intent intent;
    /**
     * A spinner that the user cannot cancel. updateDataEvent shows it, and each of its reply paths
     * dismisses it.
     */
    private ProgressDialog progressDialog;

    /**
     * Uses the yyyy-MM-dd pattern with Locale.US so that picked dates always print with ASCII
     * digits.
     */
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog datePickerDialog;
    private int day;
    private int month;
    private int year;

    /**
     * The tag given to every request added to the AppController queue.
     */
    String tag_json_obj = "json_obj_req";
    /**
     * Both JSON-object reply handlers share this field. Each handler reads it right after setting
     * it, so each sees its own reply's value.
     */
    int success;

    /**
     * Tracks whether the add-row card is open. Taps on tvTambahRincian toggle it, and
     * tambahRincian resets it to false after saving a row.
     */
    boolean tampilLayoutTambah = false;

    /**
     * Inside the anonymous listeners, this names the listener, so this field carries the activity
     * instead. Each new AdapterListRincianEvent receives it.
     */
    ActivityPengajuanEvent activityPengajuanEvent = this;

    /**
     * The single list of cost rows. loadRincianBiaya clears and refills it, tambahRincian appends
     * to it and removeItemListRincian shrinks it. Every adapter is built over this same list
     * object.
     */
    List<DataRincianEvent> itemListRincian = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pengajuan_event_new);
        // Turns on the back arrow in the action bar. onOptionsItemSelected finishes the activity
        // when it is tapped.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Context.getDrawable(int) needs API 21, which is why the Lollipop check is here.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            getSupportActionBar().setBackgroundDrawable(getDrawable(R.drawable.bar_bg));
        }

        scrollLayout = findViewById(R.id.scrollLayout);
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading . . .");

        intent = getIntent();

        // The event number must be read before loadDataPengajuan runs, because its getParams posts
        // this value.
        nomorEvent = intent.getStringExtra("nmr_event");

        tvNmrEvent = findViewById(R.id.tvNmrEvent);
        tvNamaCabang = findViewById(R.id.tvNamaCabang);
        tvLokasiEvent = findViewById(R.id.tvLokasiEvent);
        tvKota = findViewById(R.id.tvKota);
        tvTipeKendaraan = findViewById(R.id.tvTipeKendaraan);
        tvTglMulai = findViewById(R.id.tvTglMulai);
        tvTglSelesai = findViewById(R.id.tvTglSelesai);
        tvStatus = findViewById(R.id.tvStatus);
        tvTglPengajuan = findViewById(R.id.tvTglPengajuan);
        tvDiajukan = findViewById(R.id.tvDiajukan);
        tvDisetujui = findViewById(R.id.tvDisetujui);
        tvNoteSPV = findViewById(R.id.tvNoteSPV);
        tvNoteBM = findViewById(R.id.tvNoteBM);
        tvNoteMarketing = findViewById(R.id.tvNoteMarketing);
        tvNoteNOH = findViewById(R.id.tvNoteNOH);
        tvTargetDatabase = findViewById(R.id.tvTargetDatabase);
        tvTargetProspect = findViewById(R.id.tvTargetProspect);
        tvTargetSpkOts = findViewById(R.id.tvTargetSpkOts);
        tvTargetSpkFu = findViewById(R.id.tvTargetSpkFu);
        tvTargetSpkTotal = findViewById(R.id.tvTargetSpkTotal);

        // The target fields start disabled. The second role switch enables them only for role
        // codes 2 and 35.
        tvTargetDatabase.setEnabled(false);
        tvTargetProspect.setEnabled(false);
        tvTargetSpkFu.setEnabled(false);
        tvTargetSpkOts.setEnabled(false);

        tvNilaiTotal = findViewById(R.id.tvNilaiTotal);
        tvBiayaProspek = findViewById(R.id.tvBiayaProspek);
        tvBiayaSPK = findViewById(R.id.tvBiayaSPK);
        tvBiayaDatabase = findViewById(R.id.tvBiayaDatabase);

        tvCostPerDatabase = findViewById(R.id.tvCostPerDatabase);
        tvCostPerProspect = findViewById(R.id.tvCostPerProspect);
        tvCostPerSPK = findViewById(R.id.tvCostPerSPK);

        layoutDisetujui = findViewById(R.id.layoutDisetujui);
        layoutNoteBM = findViewById(R.id.layoutNoteBM);
        layoutNoteMarketing = findViewById(R.id.layoutNoteMarketing);
        layoutNoteNOH = findViewById(R.id.layoutNoteNOH);
        layoutNoteCOO = findViewById(R.id.layoutNoteCOO);

        imgAreaDisplay1 = findViewById(R.id.imgAreaDisplay1);
        imgAreaTestDrive = findViewById(R.id.imgAreaTestDrive);
        imgLampiranGedung = findViewById(R.id.imgLampiranGedung);
        imgLampiranGmaps = findViewById(R.id.imgLampiranGmaps);
        imgLampiranLokasi = findViewById(R.id.imgLampiranLokasi);
        imgLampiranSurat = findViewById(R.id.imgLampiranSurat);

        btnLinkAreaDisplay1 = findViewById(R.id.btnLinkAreaDisplay1);
        btnLinkAreaTestDrive = findViewById(R.id.btnLinkAreaTestDrive);
        btnLinkLampiranGedung = findViewById(R.id.btnLinkLampiranGedung);
        btnLinkLampiranLokasi = findViewById(R.id.btnLinkLampiranLokasi);
        btnLinkLampiranGmaps = findViewById(R.id.btnLinkLampiranGmaps);
        btnLinkLampiranSurat = findViewById(R.id.btnLinkLampiranSurat);

        etNote = findViewById(R.id.etNote);

        rvRincian = findViewById(R.id.rvRincian);
        // Declares that the RecyclerView's own size does not change when its items change, so
        // RecyclerView can skip some layout passes.
        rvRincian.setHasFixedSize(true);
        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRincian.setLayoutManager(mLayoutManager);

        tvTambahRincian = findViewById(R.id.tvTambahRincian);
        // The add-row link and card start hidden. The first role switch shows the link only for
        // role codes 2 and 35.
        tvTambahRincian.setVisibility(View.GONE);

        cvLayoutTambahRincian = findViewById(R.id.cvLayoutTambahRincian);
        cvLayoutTambahRincian.setVisibility(View.GONE);

        etUraian = findViewById(R.id.etUraian);
        etJumlah = findViewById(R.id.etJumlah);
        etNilai = findViewById(R.id.etNilai);
        etKeterangan = findViewById(R.id.etKeterangan);
        btnSimpanRincian = findViewById(R.id.btnSimpanRincian);

        btnTeruskan = findViewById(R.id.btnTeruskan);
        btnBatal = findViewById(R.id.btnBatal);
        btnSimpan = findViewById(R.id.btnSimpan);
        btnRevisi = findViewById(R.id.btnRevisi);
        // Revisi and Simpan start hidden. The second switch shows Revisi for role 3 and Simpan for
        // role 35.
        btnRevisi.setVisibility(View.GONE);
        btnSimpan.setVisibility(View.GONE);

        // The confirmation wording and btnBatal's status depend on the role code. Role 2 gets
        // "Teruskan"/"Batalkan" and status "2". Role 35 has no break, so after showing the add-row
        // link it falls into the 3/4 branch. That branch and any other code get "Setujui"/"Tolak"
        // and status "3".
        String confirmTeruskan,confirmBatal,statusBatal;
        switch (global_var.f_kode_jab) {
            case "2":
                confirmTeruskan = "Teruskan";
                confirmBatal = "Batalkan";
                statusBatal = "2";
                tvTambahRincian.setVisibility(View.VISIBLE);
                break;
            case "35":
                tvTambahRincian.setVisibility(View.VISIBLE);
            case "3":
            case "4":
                // Only role 4 has the whole button row hidden, so that role can view the proposal
                // but not act on it.
                if (global_var.f_kode_jab.equals("4")) {
                    findViewById(R.id.layoutButton).setVisibility(View.GONE);
                }
                confirmTeruskan = "Setujui";
                confirmBatal = "Tolak";
                statusBatal = "3";
                break;
            default:
                confirmTeruskan = "Setujui";
                confirmBatal = "Tolak";
                statusBatal = "3";
                break;
        }

        // A second switch on the role code sets panels and editability. Role 2 hides the approver
        // panel and all later note panels and enables the targets. Role 35 shows Simpan, hides the
        // approver panel and enables the targets. Role 3 shows Revisi and hides the NOH note, then
        // falls through to role 4's step of hiding the COO note. Any other code changes nothing
        // here.
        switch (global_var.f_kode_jab) {
            case "2":
                layoutDisetujui.setVisibility(View.GONE);
                layoutNoteBM.setVisibility(View.GONE);
                layoutNoteMarketing.setVisibility(View.GONE);
                layoutNoteNOH.setVisibility(View.GONE);
                layoutNoteCOO.setVisibility(View.GONE);
                tvTargetDatabase.setEnabled(true);
                tvTargetProspect.setEnabled(true);
                tvTargetSpkFu.setEnabled(true);
                tvTargetSpkOts.setEnabled(true);
                break;
            case "35":
                btnSimpan.setVisibility(View.VISIBLE);
                layoutDisetujui.setVisibility(View.GONE);
                tvTargetDatabase.setEnabled(true);
                tvTargetProspect.setEnabled(true);
                tvTargetSpkFu.setEnabled(true);
                tvTargetSpkOts.setEnabled(true);
                break;
            case "3":
                btnRevisi.setVisibility(View.VISIBLE);
                layoutNoteNOH.setVisibility(View.GONE);
            case "4":
                layoutNoteCOO.setVisibility(View.GONE);
                break;
        }

        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // Captures today's year, month (0-based, as Calendar returns it) and day when the screen
        // opens.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Only role 35 can change the event dates. Each field opens a DatePickerDialog that starts
        // on today's date, not on the date already in the field.
        if (global_var.f_kode_jab.equals("35")) {
            tvTglMulai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar newCalendar = Calendar.getInstance();
                    datePickerDialog = new DatePickerDialog(ActivityPengajuanEvent.this, new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar newDate = Calendar.getInstance();
                            // monthOfYear is 0-based, the same as Calendar.set expects, so index 0
                            // prints as 01. The time of day left over from getInstance is dropped
                            // by the yyyy-MM-dd format.
                            newDate.set(year, monthOfYear, dayOfMonth);
                            tvTglMulai.setText(dateFormatter.format(newDate.getTime()));
                        }

                    }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }
            });

            tvTglSelesai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar newCalendar = Calendar.getInstance();
                    datePickerDialog = new DatePickerDialog(ActivityPengajuanEvent.this, new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar newDate = Calendar.getInstance();
                            newDate.set(year, monthOfYear, dayOfMonth);
                            tvTglSelesai.setText(dateFormatter.format(newDate.getTime()));
                        }

                    }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }
            });
        } else {
            // For other roles the dates are read-only. Passing 0 for all four sides removes every
            // compound drawable from each field.
            tvTglMulai.setEnabled(false);
            tvTglSelesai.setEnabled(false);
            tvTglMulai.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            tvTglSelesai.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }


        // The role-dependent strings are copied into finals so the anonymous listeners below can
        // capture them.
        final String statusBatalFinal = statusBatal;
        final String capsTeruskan = confirmTeruskan;
        final String capsBatal = confirmBatal;
        // Teruskan checks the targets first. Only if they pass does it check for a row with status
        // "1"; only then does it ask for confirmation and send status "1".
        btnTeruskan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validationTarget()) {
                    if (validationListBiaya()) {
                        new AlertDialog.Builder(ActivityPengajuanEvent.this)
                                .setTitle("Konfirmasi")
                                .setMessage(capsTeruskan + " pengajuan event?")
                                .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        updateDataEvent("1", btnTeruskan);
                                    }
                                })
                                .setNegativeButton("Batal", null).show();
                    } else {
                        // Shown only when no row has status "1". Target failures get their own
                        // Snackbar from validationTarget, so they never reach this branch.
                        Snackbar.make(view, "Tidak ada Rincian Biaya yang disetujui.", Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });

        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The && short-circuits, so the rows are checked only after the targets pass.
                // Unlike Teruskan, a failed row check here shows no message. Confirming sends
                // status "0".
                if (validationTarget() && validationListBiaya()) {
                    new AlertDialog.Builder(ActivityPengajuanEvent.this)
                            .setTitle("Simpan")
                            .setMessage("Simpan data pengajuan event?")
                            .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    updateDataEvent("0", btnSimpan);
                                }
                            })
                            .setNegativeButton("Batal", null).show();
                }
            }
        });

        // Revisi skips both validations and, once confirmed, sends status "9".
        btnRevisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(ActivityPengajuanEvent.this)
                        .setTitle("Revisi")
                        .setMessage("Pengajuan akan dikembalikan ke Tim Marketing, lanjutkan?")
                        .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                updateDataEvent("9", btnRevisi);
                            }
                        })
                        .setNegativeButton("Batal", null).show();
            }
        });

        // Batal also skips validation. It sends the role-dependent status chosen above: "2" for
        // role 2 and "3" for every other role.
        btnBatal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(ActivityPengajuanEvent.this)
                        .setTitle("Konfirmasi")
                        .setMessage(capsBatal + " pengajuan event?")
                        .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                updateDataEvent(statusBatalFinal, btnBatal);
                            }
                        })
                        .setNegativeButton("Tidak", null).show();
            }
        });

        tvTambahRincian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the card between shown and hidden, and the flag keeps track of
                // which state it is in.
                if (!tampilLayoutTambah) {
                    cvLayoutTambahRincian.setVisibility(View.VISIBLE);
                    tampilLayoutTambah = true;
                } else {
                    cvLayoutTambahRincian.setVisibility(View.GONE);
                    tampilLayoutTambah = false;
                }
            }
        });

        btnSimpanRincian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tambahRincian();
            }
        });

        // Registering the activity as the TextWatcher makes every edit to a target field re-run
        // hitungTotalBiaya. This is done before loadDataPengajuan, so the setText calls in its
        // reply also trigger recalculations.
        tvTargetDatabase.addTextChangedListener(this);
        tvTargetProspect.addTextChangedListener(this);
        tvTargetSpkFu.addTextChangedListener(this);
        tvTargetSpkOts.addTextChangedListener(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Tint the leading icons of the header fields
            tvNamaCabang.getCompoundDrawables()[0].setTint(getResources().getColor(R.color.colorPrimary));
            tvLokasiEvent.getCompoundDrawables()[0].setTint(getResources().getColor(R.color.colorPrimary));
            tvKota.getCompoundDrawables()[0].setTint(getResources().getColor(R.color.colorPrimary));
        }

        // Each tap flips the header field's selected state. The same toggle is repeated for
        // location and city.
        tvNamaCabang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                }
            }
        });

        tvLokasiEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                }
            }
        });

        tvKota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                }
            }
        });

        // Loading starts last, after every view and listener is in place, because the reply writes
        // into those views.
        loadDataPengajuan();
    }

    /**
     * Posts nmr_event to the detail endpoint. When success is 1, it copies the header fields into
     * the views, seeds the target ints, starts the cost-row load and sets up the six attachments.
     * A reply with any other success value changes nothing, and a JSONException only prints its
     * stack trace.
     */
    private void loadDataPengajuan()
    {
        StringRequest strReq = new StringRequest(Request.Method.POST,select_data_pengajuan_event_detail , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);
                    if (success == 1) {
                        Log.d("get edit data", jObj.toString());

                        tvNmrEvent.setText(jObj.getString("cnmr_event"));
                        tvNamaCabang.setText("CABANG - " + jObj.getString("cabang"));
                        tvLokasiEvent.setText(jObj.getString("lokasi"));
                        tvKota.setText(jObj.getString("kota"));
                        tvTipeKendaraan.setText(jObj.getString("jenis_kend"));
                        tvTglMulai.setText(jObj.getString("dtgl_start"));
                        tvTglSelesai.setText(jObj.getString("dtgl_finish"));
                        tvStatus.setText(jObj.getString("cstatus"));
                        tvTglPengajuan.setText(jObj.getString("dtgl_pengajuan"));
                        tvDiajukan.setText(jObj.getString("cnama_spv"));
                        tvDisetujui.setText(jObj.getString("csta_oleh"));
                        tvNoteSPV.setText(jObj.getString("cnote_spv"));
                        tvNoteBM.setText(jObj.getString("cnote_kacab"));
                        tvNoteMarketing.setText(jObj.getString("cnote_marketing"));
                        tvNoteNOH.setText(jObj.getString("cnote_noh"));

                        // These setText calls fire the TextWatcher, so hitungTotalBiaya runs once
                        // per call here, over whatever rows itemListRincian holds at that moment.
                        tvTargetDatabase.setText(jObj.getString("ntarget_db"));
                        tvTargetProspect.setText(jObj.getString("ntarget_prspk"));
                        tvTargetSpkOts.setText(jObj.getString("nspk_onspot"));
                        tvTargetSpkFu.setText(jObj.getString("nspk_follow_up"));

                        // The SPK total is on-the-spot plus follow-up. For example, "4" and "6"
                        // give 10.
                        int spkTotal = Integer.parseInt(jObj.getString("nspk_onspot")) +
                                Integer.parseInt(jObj.getString("nspk_follow_up"));

                        tvTargetSpkTotal.setText(String.valueOf(spkTotal));

                        targetDatabase = Integer.parseInt(jObj.getString("ntarget_db"));
                        targetProspect = Integer.parseInt(jObj.getString("ntarget_prspk"));
                        targetSPKOts = Integer.parseInt(jObj.getString("nspk_onspot"));
                        targetSPKFu = Integer.parseInt(jObj.getString("nspk_follow_up"));

                        // Rows are requested only after the targets are in the fields, so the
                        // hitungTotalBiaya call at the end of loadRincianBiaya divides by the
                        // loaded targets.
                        loadRincianBiaya();

                        // All six attachment buttons share one Intent. Each click rewrites both
                        // extras before starting it, so m_show_pdf receives the URL and name of
                        // the attachment just clicked.
                        final Intent intentPDF = new Intent(ActivityPengajuanEvent.this, m_show_pdf.class);

                        final String urlArea = jObj.getString("cfoto_area_dispaly");
                        final String urlTestDrive = jObj.getString("cfoto_area_display2");
                        final String urlLokasi = jObj.getString("cfoto_lokasi_pameran");
                        final String urlGedung = jObj.getString("cfoto_tampak_luar");
                        final String urlGmaps = jObj.getString("cfoto_lokasi_gmaps");
                        final String urlSurat = jObj.getString("csurat_penawaran");
                        final String nmrEvent = jObj.getString("cnmr_event");


                        // Every attachment follows the same rule. An empty URL hides both the
                        // image and the button. A URL ending in ".pdf" keeps the button, which
                        // opens m_show_pdf, and hides the image. Any other URL is loaded into the
                        // image and hides the button. The suffix check is case-sensitive, so
                        // ".PDF" goes to Glide.
                        if (!jObj.getString("cfoto_area_dispaly").equals("")) {
                            if (jObj.getString("cfoto_area_dispaly").endsWith(".pdf")) {
                                btnLinkAreaDisplay1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        intentPDF.putExtra("int_url_brosur", urlArea);
                                        intentPDF.putExtra("nama_brosur", nmrEvent + "-Foto-Area-Display");
                                        startActivityForResult(intentPDF, 1);
                                    }
                                });
                                imgAreaDisplay1.setVisibility(View.GONE);
                            } else {
                                // skipMemoryCache and DiskCacheStrategy.NONE make Glide fetch the
                                // file from the URL every time instead of reusing a cached copy.
                                Glide.with(getApplicationContext())
                                        .load(jObj.getString("cfoto_area_dispaly"))
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(imgAreaDisplay1);
                                btnLinkAreaDisplay1.setVisibility(View.GONE);
                            }
                        } else {
                            imgAreaDisplay1.setVisibility(View.GONE);
                            btnLinkAreaDisplay1.setVisibility(View.GONE);
                        }

                        if (!jObj.getString("cfoto_area_display2").equals("")) {
                            if (jObj.getString("cfoto_area_display2").endsWith(".pdf")) {
                                btnLinkAreaTestDrive.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        intentPDF.putExtra("int_url_brosur", urlTestDrive);
                                        intentPDF.putExtra("nama_brosur", nmrEvent + "-Area-TestDrive");
                                        startActivityForResult(intentPDF, 1);
                                    }
                                });
                                imgAreaTestDrive.setVisibility(View.GONE);
                            } else {
                                Glide.with(getApplicationContext())
                                        .load(jObj.getString("cfoto_area_display2"))
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(imgAreaTestDrive);
                                btnLinkAreaTestDrive.setVisibility(View.GONE);
                            }
                        } else {
                            imgAreaTestDrive.setVisibility(View.GONE);
                            btnLinkAreaTestDrive.setVisibility(View.GONE);
                        }

                        if (!jObj.getString("cfoto_lokasi_pameran").equals("")) {
                            if (jObj.getString("cfoto_lokasi_pameran").endsWith(".pdf")) {
                                btnLinkLampiranLokasi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        intentPDF.putExtra("int_url_brosur", urlLokasi);
                                        intentPDF.putExtra("nama_brosur", nmrEvent + "-Lokasi-Pameran");
                                        startActivityForResult(intentPDF, 1);
                                    }
                                });
                                imgLampiranLokasi.setVisibility(View.GONE);
                            } else {
                                Glide.with(getApplicationContext())
                                        .load(jObj.getString("cfoto_lokasi_pameran"))
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(imgLampiranLokasi);
                                btnLinkLampiranLokasi.setVisibility(View.GONE);
                            }
                        } else {
                            imgLampiranLokasi.setVisibility(View.GONE);
                            btnLinkLampiranLokasi.setVisibility(View.GONE);
                        }

                        if (!jObj.getString("cfoto_tampak_luar").equals("")) {
                            if (jObj.getString("cfoto_tampak_luar").endsWith(".pdf")) {
                                btnLinkLampiranGedung.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        intentPDF.putExtra("int_url_brosur", urlGedung);
                                        intentPDF.putExtra("nama_brosur", nmrEvent + "-Tampak-Gedung");
                                        startActivityForResult(intentPDF, 1);
                                    }
                                });
                                imgLampiranGedung.setVisibility(View.GONE);
                            } else {
                                Glide.with(getApplicationContext())
                                        .load(jObj.getString("cfoto_tampak_luar"))
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(imgLampiranGedung);
                                btnLinkLampiranGedung.setVisibility(View.GONE);
                            }
                        } else {
                            imgLampiranGedung.setVisibility(View.GONE);
                            btnLinkLampiranGedung.setVisibility(View.GONE);
                        }

                        if (!jObj.getString("cfoto_lokasi_gmaps").equals("")) {
                            if (jObj.getString("cfoto_lokasi_gmaps").endsWith(".pdf")) {
                                btnLinkLampiranGmaps.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        intentPDF.putExtra("int_url_brosur", urlGmaps);
                                        intentPDF.putExtra("nama_brosur", nmrEvent + "-Lokasi-Gmaps");
                                        startActivityForResult(intentPDF, 1);
                                    }
                                });
                                imgLampiranGmaps.setVisibility(View.GONE);
                            } else {
                                Glide.with(getApplicationContext())
                                        .load(jObj.getString("cfoto_lokasi_gmaps"))
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(imgLampiranGmaps);
                                btnLinkLampiranGmaps.setVisibility(View.GONE);
                            }
                        } else {
                            imgLampiranGmaps.setVisibility(View.GONE);
                            btnLinkLampiranGmaps.setVisibility(View.GONE);
                        }

                        if (!jObj.getString("csurat_penawaran").equals("")) {
                            if (jObj.getString("csurat_penawaran").endsWith(".pdf")) {
                                btnLinkLampiranSurat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        intentPDF.putExtra("int_url_brosur", urlSurat);
                                        intentPDF.putExtra("nama_brosur", nmrEvent + "-Surat-Penawaran");
                                        startActivityForResult(intentPDF, 1);
                                    }
                                });
                                imgLampiranSurat.setVisibility(View.GONE);
                            } else {
                                Glide.with(getApplicationContext())
                                        .load(jObj.getString("csurat_penawaran"))
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(imgLampiranSurat);
                                btnLinkLampiranSurat.setVisibility(View.GONE);
                            }
                        } else {
                            imgLampiranSurat.setVisibility(View.GONE);
                            btnLinkLampiranSurat.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure is logged and its Volley message is toasted. The views
                // keep their layout defaults, and the cost rows are never requested.
                Log.e("ContentValues", "Error: " + error.getMessage());

                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley calls getParams when it builds the POST body. The only field sent is the
            // event number.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_event", nomorEvent);
                return params;
            }

        };
        // Queued on the app-wide request queue under tag_json_obj.
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Clears itemListRincian at once, then posts nmr_event and expects a JSON array of row
     * objects. Each object's fields are copied into a DataRincianEvent; an element that fails to
     * parse is skipped and the rest are kept. If the reply is not a JSON array at all, the list
     * stays empty. Until the reply arrives, validationListBiaya returns false.
     */
    public void loadRincianBiaya() {
        itemListRincian.clear();
        StringRequest eventoReq = new StringRequest(Request.Method.POST,
                select_data_rincian_event, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, response.toString());
                try {
                    // Parsing json array response
                    // loop through each json object
                    JSONArray j = new JSONArray(response);
                    for (int i = 0; i < j.length(); i++) {
                        try {
                            JSONObject obj = j.getJSONObject(i);
                            DataRincianEvent item = new DataRincianEvent();

                            item.setId(obj.getString("id"));
                            item.setCnmr_event(obj.getString("cnmr_event"));
                            item.setCnm_biaya(obj.getString("cnm_biaya"));
                            item.setNqty(obj.getString("nqty"));
                            item.setCuom(obj.getString("cuom"));
                            item.setCid_uom(obj.getString("cid_uom"));
                            item.setNhrg(obj.getString("nhrg"));
                            item.setCket_biaya(obj.getString("cket_biaya"));
                            item.setCstatus(obj.getString("cstatus"));

                            itemListRincian.add(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Totals are recomputed before the adapter is set, so the summary and the list
                    // reflect the same rows.
                    hitungTotalBiaya(itemListRincian);

                    // Setting a new adapter over the same list makes the RecyclerView rebind every
                    // row from itemListRincian.
                    adapterRincianEvent = new AdapterListRincianEvent(itemListRincian, getApplicationContext(), activityPengajuanEvent);
                    adapterRincianEvent.notifyDataSetChanged();
                    rvRincian.setAdapter(adapterRincianEvent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, so the list stays cleared and the totals are not
                // recalculated.
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_event", nomorEvent);
                return params;
            }

        };
        // The retry policy is 600000 ms (ten minutes) for the first attempt, with one retry and a
        // backoff multiplier of 1.0, so the retry waits 1200000 ms.
        eventoReq.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(eventoReq,tag_json_obj);
    }

    /**
     * Sums quantity × price over the rows whose status is "1". It then divides that total by each
     * target, read back from the text fields, and writes the totals and per-unit costs. Every
     * caller passes itemListRincian.
     */
    public void hitungTotalBiaya(List<DataRincianEvent> itemListRincian) {
        Log.e(AppController.TAG, "hitungTotalBiaya: Masokk hitungg" );
        DecimalFormat formatter = new DecimalFormat("#,###");
        float biayaDatabase=0;
        float biayaProspek=0;
        float biayaSpk=0;
        float total = 0;
        float nilai;
        int qty;
        for (int i = 0; i < itemListRincian.size(); i++) {
            // Rows with any other status are left out. For example, rows (2 × 1500000, status "1")
            // and (1 × 500000, status "0") give a total of 3000000.
            if(itemListRincian.get(i).getCstatus().equals("1")) {
                // Quantity is parsed as an int and price as a float, so prices may carry decimals
                // but quantities may not.
                qty = Integer.parseInt(itemListRincian.get(i).getNqty());
                nilai = Float.parseFloat(itemListRincian.get(i).getNhrg());

                Log.e(AppController.TAG, "hitungTotalBiaya: total before = " + total );
                total = total + (qty * nilai);
                Log.e(AppController.TAG, "hitungTotalBiaya: total after = " + total );
            }
        }

        // Targets are re-read from the fields rather than taken from the ints, so an edit in
        // progress counts at once. An empty field counts as 0.
        targetDatabase = tvTargetDatabase.getText().toString().equals("") ? 0 :  Integer.parseInt(tvTargetDatabase.getText().toString());;
        targetProspect = tvTargetProspect.getText().toString().equals("") ? 0 :  Integer.parseInt(tvTargetProspect.getText().toString());;
        targetSPKFu = tvTargetSpkFu.getText().toString().equals("") ? 0 :  Integer.parseInt(tvTargetSpkFu.getText().toString());;
        targetSPKOts = tvTargetSpkOts.getText().toString().equals("") ? 0 :  Integer.parseInt(tvTargetSpkOts.getText().toString());

        // Per-unit costs are float divisions. A 0 target gives Infinity, or NaN when the total is
        // also 0. For example, a total of 3000000 over a database target of 100 gives 30000,
        // printed with the default locale's grouping separator.
        biayaDatabase = total / targetDatabase;
        biayaProspek = total / targetProspect;
        // The cost per SPK divides by on-the-spot plus follow-up, the same sum shown in
        // tvTargetSpkTotal.
        biayaSpk = total / (targetSPKOts + targetSPKFu);


        tvTargetSpkTotal.setText(String.valueOf(targetSPKFu + targetSPKOts));
        tvNilaiTotal.setText(formatter.format(total));

        tvBiayaDatabase.setText(formatter.format(biayaDatabase));
        tvBiayaProspek.setText(formatter.format(biayaProspek));
        tvBiayaSPK.setText(formatter.format(biayaSpk));

        tvCostPerDatabase.setText("Rp. " +formatter.format(biayaDatabase));
        tvCostPerProspect.setText("Rp. " +formatter.format(biayaProspek));
        tvCostPerSPK.setText("Rp. " +formatter.format(biayaSpk));

        // Cost per SPK is colour-banded: below 1200000 is green, 1200000 up to 1500000 inclusive
        // is amber, and anything above is red. For example, a total of 6000000 over SPK targets 3
        // + 2 gives 1200000, which is not below the first bound, so it shows amber.
        if (biayaSpk < 1200000) {
            tvCostPerSPK.setTextColor(Color.parseColor("#27ed00"));
        } else if (biayaSpk <= 1500000) {
            tvCostPerSPK.setTextColor(Color.parseColor("#ffbb00"));
        } else {
            tvCostPerSPK.setTextColor(Color.RED);
        }
    }

    /**
     * Serializes the adapter's getBackData list with Gson into a JSON array string. For an empty
     * list the loop never runs and the result is "". Otherwise every pass builds the same string
     * for the whole list. adapterRincianEvent is assigned only after rows load, are added or are
     * removed.
     */
    public String getRincianDetail() {
        List<DataRincianEvent> items = adapterRincianEvent.getBackData();
        String jsonRincian = "";
        for (int i = 0; i < items.size(); i++) {
            jsonRincian = new Gson().toJson(items);
        }
        return jsonRincian;
    }

    /**
     * Shows the spinner and posts the event's current state with the given status. On success 1 it
     * toasts the server message and finishes the activity. Otherwise it toasts the message and
     * enables btn. A JSON parse failure or a network error toasts, hides the spinner and leaves
     * the screen open.
     */
    public void updateDataEvent(final String status, final Button btn) {
        progressDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,update_data_pengajuan_event , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);

                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());
                        Toast.makeText(getApplicationContext(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(),jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                        btn.setEnabled(true);
                    }
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());

                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        }) {
            // Volley reads these when it builds the body, so note, dates and detail reflect the
            // views at send time. The target ints reflect the last hitungTotalBiaya run. "role" is
            // the same code that shaped the layout in onCreate.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("nmr_event", nomorEvent);
                params.put("username", global_var.userID);
                params.put("role", global_var.f_kode_jab);
                params.put("note", etNote.getText().toString());
                params.put("status", status);
                params.put("tgl_mulai", tvTglMulai.getText().toString());
                params.put("tgl_selesai", tvTglSelesai.getText().toString());
                params.put("target_db", String.valueOf(targetDatabase));
                params.put("target_pros", String.valueOf(targetProspect));
                params.put("target_spkfu", String.valueOf(targetSPKFu));
                params.put("target_spkots", String.valueOf(targetSPKOts));
                // The rows travel as one JSON array string built by getRincianDetail.
                params.put("detail", getRincianDetail());

                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Home closes the screen. Returning false for every item, home included, lets normal menu
     * processing continue.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if(id==android.R.id.home){
            this.finish();
        }
        return false;
    }

    /**
     * Checks description, quantity, price and remark in that order. The first empty one gets a
     * Toast and focus, and no row is added.
     */
    public void tambahRincian() {
        if(etUraian.getText().toString().equals("")) {
            Toast.makeText(this, "Uraian harus diisi.", Toast.LENGTH_LONG).show();
            etUraian.requestFocus();
        } else if(etJumlah.getText().toString().equals("")) {
            Toast.makeText(this, "Jumlah harus diisi.", Toast.LENGTH_LONG).show();
            etJumlah.requestFocus();
        } else if(etNilai.getText().toString().equals("")) {
            Toast.makeText(this, "Nilai harus diisi.", Toast.LENGTH_LONG).show();
            etNilai.requestFocus();
        } else if(etKeterangan.getText().toString().equals("")) {
            Toast.makeText(this, "Keterangan harus diisi.", Toast.LENGTH_LONG).show();
            etKeterangan.requestFocus();
        } else {
            // A new row gets id "-", unit "PCS" and status "1". It therefore counts toward the
            // total and satisfies validationListBiaya at once.
            DataRincianEvent item = new DataRincianEvent();

            item.setId("-");
            item.setCnmr_event(nomorEvent);
            item.setCnm_biaya(etUraian.getText().toString());
            item.setNqty(etJumlah.getText().toString());
            item.setCuom("PCS");
            item.setNhrg(etNilai.getText().toString());
            item.setCket_biaya(etKeterangan.getText().toString());
            item.setCstatus("1");

            // The row is appended to the shared list, then totals and the adapter are rebuilt the
            // same way as after a load.
            itemListRincian.add(item);

            hitungTotalBiaya(itemListRincian);

            adapterRincianEvent = new AdapterListRincianEvent(itemListRincian, getApplicationContext(), activityPengajuanEvent);
            adapterRincianEvent.notifyDataSetChanged();
            rvRincian.setAdapter(adapterRincianEvent);

            // Clears the inputs and closes the card. Resetting tampilLayoutTambah means the next
            // tap on tvTambahRincian opens the card again.
            etUraian.setText("");
            etJumlah.setText("");
            etNilai.setText("");
            etKeterangan.setText("");

            cvLayoutTambahRincian.setVisibility(View.GONE);
            tampilLayoutTambah = false;
        }
    }

    /**
     * pos must be a valid index into itemListRincian, or List.remove throws
     * IndexOutOfBoundsException. Afterwards totals and the adapter are rebuilt over the shorter
     * list.
     */
    public void removeItemListRincian(int pos) {
        itemListRincian.remove(pos);
        hitungTotalBiaya(itemListRincian);

        adapterRincianEvent = new AdapterListRincianEvent(itemListRincian, getApplicationContext(), activityPengajuanEvent);
        adapterRincianEvent.notifyDataSetChanged();
        rvRincian.setAdapter(adapterRincianEvent);
    }

    /**
     * Checks the database, prospect, SPK follow-up and SPK on-the-spot targets in that order. The
     * first empty or zero field shows a Snackbar on scrollLayout and the result is false. The
     * result is true only when all four are non-empty and non-zero; a negative number passes,
     * because only 0 is rejected.
     */
    public boolean validationTarget() {
        boolean retur = false;

        if (tvTargetDatabase.getText().toString().equals("") || (Integer.parseInt(tvTargetDatabase.getText().toString())==0)) {
            Snackbar.make(scrollLayout, "Target Database tidak boleh 0 atau kosong.", Snackbar.LENGTH_SHORT).show();
        } else if (tvTargetProspect.getText().toString().equals("") || (Integer.parseInt(tvTargetProspect.getText().toString())==0)) {
            Snackbar.make(scrollLayout, "Target Prospect tidak boleh 0 atau kosong.", Snackbar.LENGTH_SHORT).show();
        } else if (tvTargetSpkFu.getText().toString().equals("") || (Integer.parseInt(tvTargetSpkFu.getText().toString())==0)) {
            Snackbar.make(scrollLayout, "Target SPK Follow Up tidak boleh 0 atau kosong.", Snackbar.LENGTH_SHORT).show();
        } else if (tvTargetSpkOts.getText().toString().equals("") || (Integer.parseInt(tvTargetSpkOts.getText().toString())==0)) {
            Snackbar.make(scrollLayout, "Target SPK On The Spot tidak boleh 0 atau kosong.", Snackbar.LENGTH_SHORT).show();
        } else {
            retur = true;
        }

        return retur;
    }

    /**
     * The result is true as soon as any row has status "1". An empty list, or one with no such
     * row, gives false. It reads itemListRincian, the list every adapter here is built over, which
     * exists before the cost rows have loaded.
     */
    public boolean validationListBiaya() {
        boolean retur = false;

        List<DataRincianEvent> items = itemListRincian;
        for (int i = 0; i < items.size(); i++) {
            // Status is compared as a string, and only exactly "1" counts. These are the same rows
            // that hitungTotalBiaya sums.
            if (items.get(i).getCstatus().equals("1")) {
                retur = true;
            }
        }

        return retur;
    }

    /**
     * Required by TextWatcher; nothing needs to happen before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Required by TextWatcher; the work is done once the change is complete.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs after each change to any of the four target fields, so the totals and per-unit costs
     * follow the typing.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        hitungTotalBiaya(itemListRincian);
    }
}
