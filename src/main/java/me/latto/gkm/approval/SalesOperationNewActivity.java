/*
 * Shows one salesperson's monthly sales dashboard: profile, working days, month-to-date counts per
 * sales stage, cumulative grand totals, stage-to-stage conversion percentages, per-day rates, SSI
 * and NPS survey scores, a weighted sales-process score and a grid of monthly type rows. onCreate
 * sets the period to the current month and starts the profile, working-day and monthly-type
 * requests. The period dialog changes month and year and restarts everything except the profile.
 * Working days start a database request and a chain of callbacks (suspect, prospect, SPK, cancel,
 * DO), whose end computes totals and percentages, then loads targets and finally SSI/NPS. The
 * steps share state through the activity's count and target fields, and the last step parses text
 * that earlier steps wrote into views, so the chain's order must be kept.
 */
package me.latto.gkm.approval;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.latto.gkm.approval.Adapter.AdapterMonthlyTipeSales;
import me.latto.gkm.approval.apihelper.BaseApiService;
import me.latto.gkm.approval.apihelper.UtilsApi;
import me.latto.gkm.approval.model.DataMonthlyTipe;
import me.latto.gkm.approval.model.DataMtdSales;
import me.latto.gkm.approval.model.DataSSINPS;
import me.latto.gkm.approval.model.DataSales;
import me.latto.gkm.approval.model.DataTargetSalesProcess;
import me.latto.gkm.approval.model.DataWorkingDays;
import me.latto.gkm.approval.view.DataMonthlyTipePOJO;
import me.latto.gkm.approval.view.DataMtdSalesPOJO;
import me.latto.gkm.approval.view.DataSalesPOJO;
import me.latto.gkm.approval.view.DataSsiNpsPOJO;
import me.latto.gkm.approval.view.DataTargetSalesProcessPOJO;
import me.latto.gkm.approval.view.DataWorkingDaysPOJO;

import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keeps view references and intermediate counts in fields because later callbacks read values that
 * earlier callbacks stored; nothing resets these fields when the period changes.
 */
public class SalesOperationNewActivity extends AppCompatActivity  {
    TextView tvNamaCab,tvTglPenetapanGrade,tvTglToday,tvTotDatabaseMMKSI,tvTotSuspectMMKSI,tvTotProspectMMKSI,tvTotSpkMMKSI,tvTotCancelMMKSI,tvTotDoMMKSI,tvPrsnSSI,tvPrsnNPS,tvPrsnSalesProcess;
    TextView tvTglBergabung,tvTglPenugasan,tvHariBerjalan,tvJumlahHari, tvPeriode, tvNamaSales, tvNamaJabatan, tvGradeSales;
    TextView tvPersenSuspectMMKSI,tvPersenProspectMMKSI,tvPersenSpkMMKSI,tvPersenCancelMMKSI,tvPersenDoMMKSI;
    TextView tvPersenDatabaseMMKSI;

    /**
     * For each stage, Out views show the outstanding count, Nil views the new count and NilGT
     * views the cumulative grand total from loadAllGTMtd; cancel's NilGT is set directly to its
     * plain total.
     */
    TextView tvOutSuspectMMKSI,tvNilSuspectMMKSI,tvNilGTSuspectMMKSI;
    TextView tvOutProspectMMKSI,tvNilProspectMMKSI,tvNilGTProspectMMKSI;
    TextView tvOutSpkMMKSI,tvNilSpkMMKSI,tvNilGTSpkMMKSI;
    TextView tvOutCancelMMKSI,tvNilCancelMMKSI,tvNilGTCancelMMKSI;
    TextView tvOutDoMMKSI,tvNilDoMMKSI,tvNilGTDoMMKSI,tvJmlNPS,tvJmlSSI;
    TextView tvOutDatabaseMMKSI,tvNilDatabaseMMKSI,tvNilGTDatabaseMMKSI;
    /**
     * The DBPD, SPD, PPD and DOPD views hold the per-day figures written by loadMtdSalesDo;
     * loadSSINPSMMKSI parses tvNilDBPDMmksi's text back into a number, so its format must stay
     * numeric.
     */
    TextView tvNilRKAP,tvNilDBPDMmksi,tvNilSPDMmksi,tvNilPPDMmksi,tvNilDOPDMmksi;

    ImageView imgFotoSales;
    Spinner spinnerBulan,spinnerTahun,spinnerApm;
    Button btnPeriode;
    /**
     * Selected period as unpadded strings such as "3" and "2024"; each period-dependent request
     * sends them, and SetNamaBulan switches on bulan_data.
     */
    public String bulan_data,tahun_data,apm_data;
    /**
     * Each load method builds a new Retrofit instance and overwrites this field before its own
     * call, so the field holds whichever service was created last.
     */
    BaseApiService BAS;
    public AlertDialog ad;
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;
    RatingBar ratingBarNPS,ratingBarSSI,ratingBarSalesProcess;
    TextView data_terakhir;
    /**
     * Both formats use the default locale: this one gives up to two decimals for the per-day rates
     * (2.5 stays "2.5", 3.0 becomes "3"), the next one decimal for NPS, SSI and the sales-process
     * score. In a comma-decimal locale they print "2,5", which is why the parsing code replaces
     * ',' with '.'.
     */
    DecimalFormat decimalFormat = new DecimalFormat("##.##");
    DecimalFormat decimalFormat1 = new DecimalFormat("##.#");
    /**
     * Salesperson code from the kodeSales extra; it is sent with the profile, MTD, DO, SSI/NPS and
     * monthly requests, but not with the working-day or target requests.
     */
    String ckode_sales = "";
    String cloc = "";
    String namaCab = "";
    /**
     * tot* fields hold each stage's total and totBaru* its new entries for the period. Only a
     * successful callback that returns at least one row overwrites them, so until then they keep
     * the values from the previous load.
     */
    int totDbMMKSI,totSusMMKSI,totProMMKSI,totSPKMMKSI,totCancelMMKSI,totDOMMKSI, totSalesMMKSI,totBaruDb,totBaruSus,totBaruPro,totBaruSPK,totBaruCancel,totBaruDO;
    int totSusKTB,totProKTB,totSPKKTB,totDOKTB, totSalesKTB;
    /**
     * last3mnthDB, taken from the database row, is the denominator of the suspect percentage.
     * jmlHariKerjaBerjalan, the elapsed working days, divides the per-day rates, so it must be set
     * before the MTD chain reaches loadMtdSalesDo.
     */
    int last3mnthDB, jmlHariKerjaBerjalan = 0;
    /**
     * Actual values fed into the sales-process score, parsed from the texts of tvNilDBPDMmksi,
     * tvPersenSuspectMMKSI and tvPersenDoMMKSI.
     */
    double nilNDb,nilNCrSus,nilNCrDo;
    /**
     * Filled by loadTargetSalesProcess from the database, cr_suspect and cr_do rows; only the
     * weights and the MMKSI targets enter the score.
     */
    double weightDb , weightCrSus,weightCrDo, targetMmksiDb,targetMmksiCrSus,targetMmksiCrDo,targetKtbDb,targetKtbCrSus,targetKtbCrDo;

    /**
     * Two-column grid that gets a new AdapterMonthlyTipeSales on each non-empty monthly response.
     */
    RecyclerView rvMonthly;
    AdapterMonthlyTipeSales adapterMonthlyTipeSales;

    /**
     * Binds views, reads the intent extras, sets the period to today's month and year and then
     * starts three independent requests. The view lookups must finish before the requests, because
     * the callbacks write straight into these fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_operation_sales_new);
       getSupportActionBar().setDisplayHomeAsUpEnabled(true);
       getSupportActionBar().setDisplayShowHomeEnabled(true);
       getSupportActionBar().setTitle("Sales Operation");
        Window window = this.getWindow();

        // Window.setStatusBarColor and Context.getDrawable(int) exist only from API 21 (Lollipop),
        // so the black status bar and toolbar background are applied only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.BLACK);
            getSupportActionBar().setBackgroundDrawable(getDrawable(R.drawable.bg_toolbar));
            getSupportActionBar().setElevation(0);
        }
        // A missing extra leaves its field null; setText(null) on tvNamaCab then shows an empty
        // label.
        Intent intent = getIntent();
        ckode_sales = intent.getStringExtra("kodeSales");
        cloc = intent.getStringExtra("kodeCab");
        namaCab = intent.getStringExtra("namaCab");
       tvNamaCab = findViewById(R.id.tvNamaCab);
       tvNamaCab.setText(namaCab);
       imgFotoSales = findViewById(R.id.imgFotoSales);
        tvNamaSales = findViewById(R.id.tvNamaSales);
        tvNamaJabatan = findViewById(R.id.tvNamaJabatan);
        tvGradeSales = findViewById(R.id.tvGradeSales);
        tvTglPenetapanGrade = findViewById(R.id.tvTglPenetapanGrade);
        tvTglBergabung = findViewById(R.id.tvTglBergabung);
        tvTglPenugasan = findViewById(R.id.tvTglPenugasan);
        tvTglToday = findViewById(R.id.tvTglToday);
        tvHariBerjalan = findViewById(R.id.tvHariBerjalan);
        tvJumlahHari = findViewById(R.id.tvJumlahHari);
        tvPeriode = findViewById(R.id.tvPeriode);
        // Tapping the period label opens the month and year picker.
        tvPeriode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFormPeriode();
            }
        });

        tvTglToday = findViewById(R.id.tvTglToday);
        tvPeriode = findViewById(R.id.tvPeriode);
        tvHariBerjalan = findViewById(R.id.tvHariBerjalan);
        tvJumlahHari = findViewById(R.id.tvJumlahHari);
        tvOutSuspectMMKSI = findViewById(R.id.tvOutSuspectMMKSI);
        tvNilSuspectMMKSI = findViewById(R.id.tvNilSuspectMMKSI);
        tvTotSuspectMMKSI = findViewById(R.id.tvTotSuspectMMKSI);
        tvPersenSuspectMMKSI = findViewById(R.id.tvPersenSuspectMMKSI);
        tvNilGTSuspectMMKSI = findViewById(R.id.tvNilGTSuspectMMKSI);

        tvOutProspectMMKSI = findViewById(R.id.tvOutProspectMMKSI);
        tvNilProspectMMKSI = findViewById(R.id.tvNilProspectMMKSI);
        tvTotProspectMMKSI = findViewById(R.id.tvTotProspectMMKSI);
        tvPersenProspectMMKSI = findViewById(R.id.tvPersenProspectMMKSI);
        tvNilGTProspectMMKSI = findViewById(R.id.tvNilGTProspectMMKSI);

        tvOutSpkMMKSI = findViewById(R.id.tvOutSpkMMKSI);
        tvNilSpkMMKSI = findViewById(R.id.tvNilSpkMMKSI);
        tvTotSpkMMKSI = findViewById(R.id.tvTotSpkMMKSI);
        tvPersenSpkMMKSI = findViewById(R.id.tvPersenSpkMMKSI);
        tvNilGTSpkMMKSI = findViewById(R.id.tvNilGTSpkMMKSI);

        tvOutCancelMMKSI = findViewById(R.id.tvOutCancelMMKSI);
        tvNilCancelMMKSI = findViewById(R.id.tvNilCancelMMKSI);
        tvTotCancelMMKSI = findViewById(R.id.tvTotCancelMMKSI);
        tvPersenCancelMMKSI = findViewById(R.id.tvPersenCancelMMKSI);
        tvNilGTCancelMMKSI = findViewById(R.id.tvNilGTCancelMMKSI);

        tvOutDoMMKSI = findViewById(R.id.tvOutDoMMKSI);
        tvNilDoMMKSI = findViewById(R.id.tvNilDoMMKSI);
        tvTotDoMMKSI = findViewById(R.id.tvTotDoMMKSI);
        tvPersenDoMMKSI = findViewById(R.id.tvPersenDoMMKSI);
        tvNilGTDoMMKSI = findViewById(R.id.tvNilGTDoMMKSI);

        tvNilSPDMmksi = findViewById(R.id.tvNilSPDMmksi);
        tvNilPPDMmksi = findViewById(R.id.tvNilPPDMmksi);
        tvNilDOPDMmksi = findViewById(R.id.tvNilDOPDMmksi);

        tvOutDatabaseMMKSI = findViewById(R.id.tvOutDatabaseMMKSI);
        tvNilDatabaseMMKSI = findViewById(R.id.tvNilDatabaseMMKSI);
        tvTotDatabaseMMKSI = findViewById(R.id.tvTotDatabaseMMKSI);
        tvPersenDatabaseMMKSI = findViewById(R.id.tvPersenDatabaseMMKSI);
        tvNilGTDatabaseMMKSI = findViewById(R.id.tvNilGTDatabaseMMKSI);
        tvNilDBPDMmksi = findViewById(R.id.tvNilDBPDMmksi);

        tvPrsnNPS = findViewById(R.id.tvPrsnNPS);
        tvPrsnSSI = findViewById(R.id.tvPrsnSSI);
        tvJmlNPS = findViewById(R.id.tvJmlNPS);
        tvJmlSSI = findViewById(R.id.tvJmlSSI);
        tvPrsnSalesProcess = findViewById(R.id.tvPrsnSalesProcess);

        ratingBarNPS = findViewById(R.id.ratingBarNPS);
        ratingBarSSI = findViewById(R.id.ratingBarSSI);
        ratingBarSalesProcess = findViewById(R.id.ratingBarSalesProcess);

        rvMonthly = findViewById(R.id.rvMonthly);
        // Fixed size tells RecyclerView that adapter changes do not alter its own size, so it can
        // skip re-measuring; the grid has two columns.
        rvMonthly.setHasFixedSize(true);
        rvMonthly.setLayoutManager(new GridLayoutManager(this,2));

        // Calendar.MONTH is zero-based, hence the +1: March gives 2 and is stored as "3", which
        // matches the keys in SetNamaBulan and the items in daftarBulan.
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH)+1; // current month
        bulan_data = String.valueOf(mMonth);
        tahun_data = String.valueOf(mYear);
        SetNamaBulan();
        // loadWorkingDays starts the MTD, target and SSI/NPS chain; the profile and monthly
        // requests run alongside it and write to other views.
        loadWorkingDays();
        loadProfil();
        loadMonthlyTipe();

    }

    /**
     * Attaches a new, empty ViewPagerAdapter; the pager has no pages until addFrag adds fragments,
     * and notifyDataSetChanged makes it re-read the count.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() ==android.R.id.home){
         finish();
        }
        return false;
    }

///////////////// Fragment ////////////////
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Fragments and titles are kept in two parallel lists that addFrag grows together, so
         * position i indexes both; getItemPosition returning POSITION_NONE makes the pager rebuild
         * every page after a data change.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes it possible to reload the PagerAdapter
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
/////////////////////////////
    private int getIndex(Spinner spinner, String myString) {
        // Compares each item's toString with the value, ignoring case, and stops at the first
        // match. Without a match it returns 0, so an unknown value selects the first item; for
        // example, the year 2031 selects "2018".
        int index = 0;

        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                index = i;
                break;
            }
        }
        return index;
    }
///////////////////////////
    String[] daftarTahun = new String[]{
            "2018", "2019", "2020", "2021", "2022", "2023", "2024", "2025", "2026", "2027", "2028", "2029", "2030"
    };

    /**
     * Choices for the period dialog. Months are unpadded strings, so a selected item already has
     * the bulan_data format. Years run from 2018 to 2030.
     */
    String[] daftarBulan = new String[]{
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"
    };


    /**
     * Turns bulan_data into an Indonesian month name followed by the year, for example "3" and
     * "2024" give "Maret, 2024"; any other value leaves tvPeriode unchanged.
     */
    private void SetNamaBulan(){
        switch (bulan_data){
            case "1":
               tvPeriode.setText("Januari, " + tahun_data);
                break;
            case "2":
                tvPeriode.setText("Februari, " + tahun_data);
                break;
            case "3":
               tvPeriode.setText("Maret, " + tahun_data);
                break;
            case "4":
                tvPeriode.setText("April, " + tahun_data);
                break;
            case "5":
                tvPeriode.setText("Mei, " + tahun_data);
                break;
            case "6":
                tvPeriode.setText("Juni, " + tahun_data);
                break;
            case "7":
                tvPeriode.setText("Juli, " + tahun_data);
                break;
            case "8":
                tvPeriode.setText("Agustus, " + tahun_data);
                break;
            case "9":
                tvPeriode.setText("September, " + tahun_data);
                break;
            case "10":
                tvPeriode.setText("Oktober, " + tahun_data);
                break;
            case "11":
                tvPeriode.setText("November, " + tahun_data);
                break;
            case "12":
                tvPeriode.setText("Desember, " + tahun_data);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new dialog on each call and keeps its spinners in fields so that the Pilih listener
     * can read them. Both spinners start on today's month and year, not on the period currently
     * shown.
     */
    private void DialogFormPeriode() {
        dialog = new AlertDialog.Builder(this);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_pilih_periode, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        dialog.setTitle("Pilih Periode");
        // The later setCancelable(false) overrides the earlier true, so back presses and outside
        // taps do not close the dialog; only Pilih or Batal do.
        dialog.setCancelable(false);
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        spinnerTahun = (Spinner) dialogView.findViewById(R.id.spinnerTahun);
        ArrayAdapter adapterTahun = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, daftarTahun);
        spinnerTahun.setAdapter(adapterTahun);
        spinnerBulan = (Spinner) dialogView.findViewById(R.id.spinnerBulan);
        ArrayAdapter adapterBulan = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, daftarBulan);
        spinnerBulan.setAdapter(adapterBulan);

//set selected spinner
        spinnerBulan.setSelection(getIndex(spinnerBulan, String.valueOf(mMonth+1)));
        // mMonth is zero-based here, so +1 is needed to match the month strings.
        spinnerTahun.setSelection(getIndex(spinnerTahun, String.valueOf(mYear)));

        dialog.setPositiveButton("Pilih", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The spinner items are read as strings, which keeps them in the unpadded format
                // that the requests and SetNamaBulan expect.
                bulan_data = spinnerBulan.getSelectedItem().toString();
                tahun_data = spinnerTahun.getSelectedItem().toString();
                SetNamaBulan();
                // The profile is not reloaded because its request takes only the sales code.
                // loadWorkingDays restarts the whole period-dependent chain, and loadMonthlyTipe
                // refreshes the grid.
                loadWorkingDays();
                loadMonthlyTipe();
                dialog.dismiss();
            }
        });

        dialog.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    //load profil
    public void loadProfil() {
        // Fetches the profile by sales code and fills name, position, grade, grade date, join date
        // and photo from the first result row only; further rows are ignored, and an empty list
        // only logs.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        BAS = retrofit.create(BaseApiService.class);
        Call<DataSalesPOJO> call = BAS.requestDataSales(ckode_sales);
        call.enqueue(new Callback<DataSalesPOJO>() {
            @Override
            public void onResponse(Call<DataSalesPOJO> call, Response<DataSalesPOJO> response) {
                // Retrofit returns a null body for a non-2xx status; each callback then stops, as
                // on a failure.
                if (response.body() == null) return;
                final DataSalesPOJO dataSalesPOJO = response.body();
                final List<DataSales> profilData = dataSalesPOJO.getResult();
                if (profilData.size() > 0) {
                    Log.e("-profil, ckode_sales", ckode_sales+"");
                    Log.e("-profil, load profil", profilData.get(0).getCnama()+"");
                    Log.e("-profil, grade", profilData.get(0).getCgradeSales()+"");
                    Log.e("-profil, tglgrade", profilData.get(0).getDpenetapanGrade()+"");
                    tvNamaSales.setText(profilData.get(0).getCnama());
                    tvNamaJabatan.setText(profilData.get(0).getCjab());
                    tvGradeSales.setText(profilData.get(0).getCgradeSales());
                    tvTglPenetapanGrade.setText("Penetapan : "+profilData.get(0).getDpenetapanGrade());
                    tvTglBergabung.setText("Bergabung : "+profilData.get(0).getDtglJoin());
                    // Glide loads through the application context, so the request is not tied to
                    // this activity's lifecycle. Skipping the memory and disk caches makes each
                    // call fetch the photo again; ic_person shows while loading and ic_person_no
                    // on error.
                    Glide.with(SalesOperationNewActivity.this.getApplicationContext())
                            .load(profilData.get(0).getCfoto())
                            .placeholder(R.drawable.ic_person)
                            .error(R.drawable.ic_person_no)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(imgFotoSales);

                    // setClipToOutline needs API 21; it clips the photo to the view's outline,
                    // which by default comes from its background shape.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        imgFotoSales.setClipToOutline(true);
                    }



                } else {
                    Log.e("load profil", "no data");

                }
            }

            @Override
            public void onFailure(Call<DataSalesPOJO> call, Throwable t) {
                Log.e("Error - loadProfil", t.getMessage());
            }

        });
    }

    //load working days of the period
    public void loadWorkingDays() {
        // Fetches the period's working-day figures. When a row exists it shows them, stores the
        // elapsed day count and starts the database request and the suspect chain. With no row
        // neither request starts, so the stage views keep what they showed before.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        BAS = retrofit.create(BaseApiService.class);
        Call<DataWorkingDaysPOJO> call = BAS.requestWorkingDays(bulan_data,tahun_data);
        call.enqueue(new Callback<DataWorkingDaysPOJO>() {
            @Override
            public void onResponse(Call<DataWorkingDaysPOJO> call, Response<DataWorkingDaysPOJO> response) {
                if (response.body() == null) return;
                final DataWorkingDaysPOJO dataWorkingDaysPOJO = response.body();
                final List<DataWorkingDays> wrkDays = dataWorkingDaysPOJO.getResult();
                if (wrkDays.size() > 0) {
                    Log.e("Total Hari", wrkDays.get(0).getTotalHari()+"");
                    Log.e("Today", wrkDays.get(0).getToday()+"");
                    tvTglToday.setText(wrkDays.get(0).getToday());
                    tvHariBerjalan.setText(String.valueOf(wrkDays.get(0).getTotalHariBerjalan()));
                    tvJumlahHari.setText(String.valueOf(wrkDays.get(0).getTotalHari()));
                   // This is stored before the MTD requests start because loadMtdSalesDo divides
                   // by it.
                   jmlHariKerjaBerjalan = wrkDays.get(0).getTotalHariBerjalan();
               // The database request and the suspect chain run independently. loadMtdSalesDo and
               // loadAllGTMtd later read totBaruDb, totDbMMKSI and last3mnthDB as they stand when
               // those steps run.
               loadMtdSalesDatabaseMMKSI();
                    loadMtdSalesSuspectMMKSI();
                } else {
                    Log.e("Total Hari", "no data");
                }
            }

            @Override
            public void onFailure(Call<DataWorkingDaysPOJO> call, Throwable t) {
                Log.e("Error - loadWorkingDays", t.getMessage());
            }

        });
    }

    //load sales process targets and weights
    public void loadTargetSalesProcess(){
        // Fetches weights and targets for the period, one row per category named by getCkat. Each
        // recognised row overwrites its three fields, so a repeated category keeps the last row,
        // and any other category is skipped.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        BAS = retrofit.create(BaseApiService.class);
        Call<DataTargetSalesProcessPOJO> call = BAS.requestDataTargetSalesProcess(bulan_data,tahun_data);
        call.enqueue(new Callback<DataTargetSalesProcessPOJO>() {
            @Override
            public void onResponse(Call<DataTargetSalesProcessPOJO> call, Response<DataTargetSalesProcessPOJO> response) {
                if (response.body() == null) return;
                final DataTargetSalesProcessPOJO dataJumlahSales = response.body();
                final List<DataTargetSalesProcess> jmlData = dataJumlahSales.getResult();
                // SSI/NPS and the sales-process score are requested only after the targets are
                // parsed, because the score divides by them. With no rows all nine fields return
                // to 0 and SSI/NPS is not requested.
                if (jmlData.size() > 0) {
                    Log.e("load target sp", jmlData.size()+"");
                    for(int i=0;i<jmlData.size();i++){
                        switch (jmlData.get(i).getCkat()){
                            case "database":
                                weightDb = Double.parseDouble(jmlData.get(i).getNweight());
                                targetMmksiDb = Double.parseDouble(jmlData.get(i).getNtargetMmksi());
                                targetKtbDb = Double.parseDouble(jmlData.get(i).getNtargetKtb());
                                break;
                            case "cr_suspect":
                                weightCrSus = Double.parseDouble(jmlData.get(i).getNweight());
                                targetMmksiCrSus = Double.parseDouble(jmlData.get(i).getNtargetMmksi());
                                targetKtbCrSus = Double.parseDouble(jmlData.get(i).getNtargetKtb());
                                break;
                            case "cr_do":
                                weightCrDo = Double.parseDouble(jmlData.get(i).getNweight());
                                targetMmksiCrDo = Double.parseDouble(jmlData.get(i).getNtargetMmksi());
                                targetKtbCrDo = Double.parseDouble(jmlData.get(i).getNtargetKtb());
                                break;
                            default:
                                break;
                        }
                    }
                    //hitung persen sales process
                    loadSSINPSMMKSI();
                } else {
                    Log.e("load target sp", "no data");
                    weightDb = 0;
                    targetMmksiDb = 0;
                    targetKtbDb = 0;
                    weightCrSus = 0;
                    targetMmksiCrSus = 0;
                    targetKtbCrSus = 0;
                    weightCrDo = 0;
                    targetMmksiCrDo = 0;
                    targetKtbCrDo = 0;
                }
            }

            @Override
            public void onFailure(Call<DataTargetSalesProcessPOJO> call, Throwable t) {
                Log.e("Error - loadTargetSP", t.getMessage());
            }

        });
    }

    /**
     * Fetches survey counts for the period and salesperson and shows NPS and SSI with 0 to 5 star
     * ratings. It then computes the weighted sales-process score from the targets and from figures
     * the MTD chain wrote into views.
     */
    public void loadSSINPSMMKSI(){
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(UtilsApi.BASE_URL_API)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                BAS = retrofit.create(BaseApiService.class);
                Call<DataSsiNpsPOJO> call = BAS.requestDataSSINPSSales(bulan_data,tahun_data,ckode_sales);
                call.enqueue(new Callback<DataSsiNpsPOJO>() {
                    @Override
                    public void onResponse(Call<DataSsiNpsPOJO> call, Response<DataSsiNpsPOJO> response) {
                        if (response.body() == null) return;
                        final DataSsiNpsPOJO dataSsiNpsPOJO = response.body();
                        final List<DataSSINPS> dataSsiNps = dataSsiNpsPOJO.getResult();
                        if (dataSsiNps.size() > 0) {
                            Log.e("load ssi nps :", dataSsiNps.get(0).getNresponden() +"");
                       double nssi = Double.parseDouble(dataSsiNps.get(0).getNpkt());
                       double nResponden = Double.parseDouble(dataSsiNps.get(0).getNresponden());
                            // Each share is a percentage of all respondents; zero respondents give
                            // 0 instead of a division by zero.
                            double promoter = nResponden == 0 ?  0 : (Double.parseDouble(dataSsiNps.get(0).getNpromoter())/nResponden) *100;
                            double passiver = nResponden == 0 ?  0 : (Double.parseDouble(dataSsiNps.get(0).getNpassiver())/nResponden) *100;
                            double detractor = nResponden == 0 ?  0 : (Double.parseDouble(dataSsiNps.get(0).getNdetractor())/nResponden) *100;
                            // Example: 20 respondents with 12 promoters and 3 detractors give 60 −
                            // 15 = 45. The passive share appears only in the log.
                            double nps =  promoter-detractor;
                            // SSI is the reported score times ten, for example 8.5 gives 85. It is
                            // 0 when there are no respondents, whatever score was sent.
                            double ssi = nResponden == 0 ?  0 : (Double.parseDouble(dataSsiNps.get(0).getNssi())*10);
                            Log.e("load ssi nps :", "promoter="+promoter);
                            Log.e("load ssi nps :", "promoter="+promoter);
                            Log.e("load ssi nps :", "passiver="+passiver);
                            Log.e("load ssi nps :", "detractor="+detractor);
                            Log.e("load ssi nps :", "nps="+nps);
                            Log.e("load ssi nps :", "ssi="+ssi);
                            tvPrsnNPS.setText(decimalFormat1.format(nps)+"%");
                            tvPrsnSSI.setText(decimalFormat1.format(ssi)+"%");
                            // Both counters show respondents over the npkt figure, for example
                            // "20/25".
                            tvJmlNPS.setText(dataSsiNps.get(0).getNresponden()+"/"+dataSsiNps.get(0).getNpkt());
                            tvJmlSSI.setText(dataSsiNps.get(0).getNresponden()+"/"+dataSsiNps.get(0).getNpkt());

                            // Bands: above 90 gives 5, above 80 gives 4, above 70 gives 3, above
                            // 60 gives 2, above 0 gives 1, otherwise 0. The upper checks such as <
                            // 91 never exclude a value that already failed the higher threshold,
                            // so 90.5 gives 5, 75 gives 3 and −10 gives 0.
                            int ratingNPS = nps > 90 ? 5 : nps > 80 && nps < 91 ? 4 : nps > 70 && nps < 81 ? 3 : nps > 60 && nps < 71 ? 2 : nps > 0 && nps < 61 ? 1 : 0;
                            int ratingSSI = ssi > 90 ? 5 : ssi > 80 && ssi < 91 ? 4 : ssi > 70 && ssi < 81 ? 3 : ssi > 60 && ssi < 71 ? 2 : ssi > 0 && ssi < 61 ? 1 : 0;
                            ratingBarNPS.setRating(ratingNPS);
                            // The inputs for the next step are read from views, not fields, so
                            // this must run after loadMtdSalesDo and loadAllGTMtd have written
                            // them. Commas become dots because those texts were formatted with the
                            // default locale.
                            ratingBarSSI.setRating(ratingSSI);

                            //load data sales process
                           nilNDb = Double.parseDouble(tvNilDBPDMmksi.getText().toString().replace(',', '.'));
                           // The percentage texts end in "%": "32,5%" becomes "32.5%" after the
                           // replace, and deleteCharAt removes the last character, leaving "32.5".
                           nilNCrSus = Double.parseDouble(String.valueOf(new StringBuffer(tvPersenSuspectMMKSI.getText().toString().replace(',', '.')).deleteCharAt(tvPersenSuspectMMKSI.getText().toString().length()-1)));
                           nilNCrDo = Double.parseDouble(String.valueOf(new StringBuffer(tvPersenDoMMKSI.getText().toString().replace(',', '.')).deleteCharAt(tvPersenDoMMKSI.getText().toString().length()-1)));
                            // Each component is actual ÷ MMKSI target × weight, capped at the
                            // weight. Example: 3 per day against a target of 5 at weight 30 gives
                            // 18; suspect 40 against 50 at weight 40 gives 32; DO 20 against 25 at
                            // weight 30 gives 24. The sum, 74, is shown as "74%" and earns 3
                            // stars.
                            double prsnDb = nilNDb / targetMmksiDb  * weightDb < weightDb ? nilNDb / targetMmksiDb  * weightDb : weightDb;
                            double prsnCrSus = nilNCrSus / targetMmksiCrSus  * weightCrSus < weightCrSus ? nilNCrSus / targetMmksiCrSus  * weightCrSus : weightCrSus;
                            double prsnCrDo = nilNCrDo / targetMmksiCrDo  * weightCrDo < weightCrDo ? nilNCrDo / targetMmksiCrDo  * weightCrDo : weightCrDo;
                            double prsnSP =  prsnDb + prsnCrSus + prsnCrDo;
                            Log.e("load salesprocess :", "db="+nilNDb +"-"+targetMmksiDb+"-"+weightDb + "=="+prsnDb);
                            Log.e("load salesprocess :", "crsus="+nilNCrSus +"-"+targetMmksiCrSus+"-"+weightCrSus + "=="+prsnCrSus);
                            Log.e("load salesprocess :", "crdo="+nilNCrDo +"-"+targetMmksiCrDo+"-"+weightCrDo + "=="+prsnCrDo);
                            tvPrsnSalesProcess.setText(decimalFormat1.format(prsnSP)+"%");
                           // The same bands as the NPS and SSI ratings.
                           int ratingSP = prsnSP > 90 ? 5 : prsnSP > 80 && prsnSP < 91 ? 4 : prsnSP > 70 && prsnSP < 81 ? 3 : prsnSP > 60 && prsnSP < 71 ? 2 : prsnSP > 0 && prsnSP < 61 ? 1 : 0;
                            ratingBarSalesProcess.setRating(ratingSP);


                        } else {
                            Log.e("load ssi nps :", "no data");
                        }

                    }

                    @Override
                    public void onFailure(Call<DataSsiNpsPOJO> call, Throwable t) {
                        Log.e("Error - loadDailySales", t.getMessage());
                    }

                });
            }

    //load data dashboard MTD database MMKSI
    public void loadMtdSalesDatabaseMMKSI(){
                // Fetches the database stage for the period and stores its total, new count and
                // last-three-month count. It starts no further request.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(UtilsApi.BASE_URL_API)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                BAS = retrofit.create(BaseApiService.class);
                Call<DataMtdSalesPOJO> call = BAS.requestDataMtdSales(ckode_sales,"database","mmksi",bulan_data,tahun_data);
                call.enqueue(new Callback<DataMtdSalesPOJO>() {
                    @Override
                    public void onResponse(Call<DataMtdSalesPOJO> call, Response<DataMtdSalesPOJO> response) {
                        if (response.body() == null) return;
                        final DataMtdSalesPOJO dataMtdSalesPOJO = response.body();
                        final List<DataMtdSales> mtdData = dataMtdSalesPOJO.getResult();
                        if (mtdData.size() > 0) {
                            Log.e("load mtd data, total :", mtdData.get(0).getNtotal()+"");
                            tvOutDatabaseMMKSI.setText(mtdData.get(0).getNoutstanding());
                            tvNilDatabaseMMKSI.setText(mtdData.get(0).getNbaru());
                            tvTotDatabaseMMKSI.setText(mtdData.get(0).getNtotal());
                            // These three values feed the database grand total, the database
                            // per-day rate through totBaruDb and the suspect percentage
                            // denominator through last3mnthDB.
                            totDbMMKSI = Integer.parseInt(mtdData.get(0).getNtotal());
                            totBaruDb = Integer.parseInt(mtdData.get(0).getNbaru());
                            last3mnthDB = Integer.parseInt(mtdData.get(0).getLast3mnth());

                        } else {
                            Log.e("load mtd data, total :", "no data");
                        }

                    }

                    @Override
                    public void onFailure(Call<DataMtdSalesPOJO> call, Throwable t) {
                        Log.e("Error - loadMtdSales", t.getMessage());
                    }

                });
            }

    /**
     * First link of the stage chain. Each link shows the outstanding, new and total counts, stores
     * the total and the new count in fields, then starts the next stage. A failure or an empty
     * result therefore stops every later stage as well as the totals and scores.
     */
    public void loadMtdSalesSuspectMMKSI(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        BAS = retrofit.create(BaseApiService.class);
        Call<DataMtdSalesPOJO> call = BAS.requestDataMtdSales(ckode_sales,"suspect","mmksi",bulan_data,tahun_data);
        call.enqueue(new Callback<DataMtdSalesPOJO>() {
            @Override
            public void onResponse(Call<DataMtdSalesPOJO> call, Response<DataMtdSalesPOJO> response) {
                if (response.body() == null) return;
                final DataMtdSalesPOJO dataMtdSalesPOJO = response.body();
                final List<DataMtdSales> mtdData = dataMtdSalesPOJO.getResult();
                if (mtdData.size() > 0) {
                    Log.e("load mtd data, total :", mtdData.get(0).getNtotal()+"");
                    tvOutSuspectMMKSI.setText(mtdData.get(0).getNoutstanding());
                    tvNilSuspectMMKSI.setText(mtdData.get(0).getNbaru());
                    tvTotSuspectMMKSI.setText(mtdData.get(0).getNtotal());
                    //end suspect mmksi
                    totSusMMKSI = Integer.parseInt(mtdData.get(0).getNtotal());
                    totBaruSus = Integer.parseInt(mtdData.get(0).getNbaru());
                    // The database stage gets "-" as its percentage text here.
                    tvPersenDatabaseMMKSI.setText("-");

                    //load next stage mmksi
                    loadMtdSalesProspectMMKSI();

                } else {
                    Log.e("load mtd data, total :", "no data");

                }

            }

            @Override
            public void onFailure(Call<DataMtdSalesPOJO> call, Throwable t) {
                Log.e("Error - loadMtdSales", t.getMessage());
            }

        });
    }

    /**
     * Same shape as the suspect link; it runs only after the suspect counts are stored.
     */
    public void loadMtdSalesProspectMMKSI(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        BAS = retrofit.create(BaseApiService.class);
        Call<DataMtdSalesPOJO> call = BAS.requestDataMtdSales(ckode_sales,"prospect","mmksi",bulan_data,tahun_data);
        call.enqueue(new Callback<DataMtdSalesPOJO>() {
            @Override
            public void onResponse(Call<DataMtdSalesPOJO> call, Response<DataMtdSalesPOJO> response) {
                if (response.body() == null) return;
                final DataMtdSalesPOJO dataMtdSalesPOJO = response.body();
                final List<DataMtdSales> mtdData = dataMtdSalesPOJO.getResult();
                if (mtdData.size() > 0) {
                    Log.e("load mtd data, total :", mtdData.get(0).getNtotal()+"");
                    Float prsn = (Float.parseFloat(mtdData.get(0).getNtotal())/totSusMMKSI)*100;
                    tvOutProspectMMKSI.setText(mtdData.get(0).getNoutstanding());
                    tvNilProspectMMKSI.setText(mtdData.get(0).getNbaru());
                    tvTotProspectMMKSI.setText(mtdData.get(0).getNtotal());
                    //end prospect mmksi
                    totProMMKSI = Integer.parseInt(mtdData.get(0).getNtotal());
                    totBaruPro = Integer.parseInt(mtdData.get(0).getNbaru());

                    //load next stage mmksi
                    loadMtdSalesSpkMMKSI();

                } else {
                    Log.e("load mtd data, total :", "no data");

                }

            }

            @Override
            public void onFailure(Call<DataMtdSalesPOJO> call, Throwable t) {
                Log.e("Error - loadMtdSales", t.getMessage());
            }

        });
    }

    /**
     * Next link; the SPK total feeds the SPK grand total and the denominators of the cancel and DO
     * percentages.
     */
    public void loadMtdSalesSpkMMKSI(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        BAS = retrofit.create(BaseApiService.class);
        Call<DataMtdSalesPOJO> call = BAS.requestDataMtdSales(ckode_sales,"spk","mmksi",bulan_data,tahun_data);
        call.enqueue(new Callback<DataMtdSalesPOJO>() {
            @Override
            public void onResponse(Call<DataMtdSalesPOJO> call, Response<DataMtdSalesPOJO> response) {
                if (response.body() == null) return;
                final DataMtdSalesPOJO dataMtdSalesPOJO = response.body();
                final List<DataMtdSales> mtdData = dataMtdSalesPOJO.getResult();
                if (mtdData.size() > 0) {
                    Log.e("load mtd data, total :", mtdData.get(0).getNtotal()+"");
                    Float prsn = (Float.parseFloat(mtdData.get(0).getNtotal())/totProMMKSI)*100;
                    tvOutSpkMMKSI.setText(mtdData.get(0).getNoutstanding());
                    tvNilSpkMMKSI.setText(mtdData.get(0).getNbaru());
                    tvTotSpkMMKSI.setText(mtdData.get(0).getNtotal());
                    //end spk mmksi
                    totSPKMMKSI = Integer.parseInt(mtdData.get(0).getNtotal());
                    totBaruSPK = Integer.parseInt(mtdData.get(0).getNbaru());

                    //load next stage mmksi
                    loadMtdSalesCancelMMKSI();

                } else {
                    Log.e("load mtd data, total :", "no data");

                }

            }

            @Override
            public void onFailure(Call<DataMtdSalesPOJO> call, Throwable t) {
                Log.e("Error - loadMtdSales", t.getMessage());
            }

        });
    }

    /**
     * The cancel total is also written as the cancel grand total; the new cancel count feeds the
     * cancel percentage.
     */
    public void loadMtdSalesCancelMMKSI(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        BAS = retrofit.create(BaseApiService.class);
        Call<DataMtdSalesPOJO> call = BAS.requestDataMtdSales(ckode_sales,"cancel","mmksi",bulan_data,tahun_data);
        call.enqueue(new Callback<DataMtdSalesPOJO>() {
            @Override
            public void onResponse(Call<DataMtdSalesPOJO> call, Response<DataMtdSalesPOJO> response) {
                if (response.body() == null) return;
                final DataMtdSalesPOJO dataMtdSalesPOJO = response.body();
                final List<DataMtdSales> mtdData = dataMtdSalesPOJO.getResult();
                if (mtdData.size() > 0) {
                    Log.e("load mtd data, total :", mtdData.get(0).getNtotal()+"");
                    Float prsn = (Float.parseFloat(mtdData.get(0).getNtotal())/totProMMKSI)*100;
                    tvOutCancelMMKSI.setText(mtdData.get(0).getNoutstanding());
                    tvNilCancelMMKSI.setText(mtdData.get(0).getNbaru());
                    tvTotCancelMMKSI.setText(mtdData.get(0).getNtotal());
                    tvNilGTCancelMMKSI.setText(mtdData.get(0).getNtotal());
                    //end cancel mmksi
                    totCancelMMKSI = Integer.parseInt(mtdData.get(0).getNtotal());
                    totBaruCancel = Integer.parseInt(mtdData.get(0).getNbaru());

                    //load next stage mmksi
                    loadMtdSalesDo();

                } else {
                    Log.e("load mtd data, total :", "no data");

                }

            }

            @Override
            public void onFailure(Call<DataMtdSalesPOJO> call, Throwable t) {
                Log.e("Error - loadMtdSales", t.getMessage());
            }

        });
    }

    /**
     * Last link; it uses a separate DO endpoint whose arguments come period first. It stores the
     * DO counts, runs loadAllGTMtd and then writes the per-day rates.
     */
    public void loadMtdSalesDo(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        BAS = retrofit.create(BaseApiService.class);
        Call<DataMtdSalesPOJO> call = BAS.requestDataMtdSalesDO(bulan_data,tahun_data,ckode_sales);
        call.enqueue(new Callback<DataMtdSalesPOJO>() {
            @Override
            public void onResponse(Call<DataMtdSalesPOJO> call, Response<DataMtdSalesPOJO> response) {
                if (response.body() == null) return;
                DataMtdSalesPOJO dataMtdSalesPOJO = response.body();
                List<DataMtdSales> mtdData = dataMtdSalesPOJO.getResult();
                if (mtdData.size() > 0) {
                    Log.e("load mtd DO, total :", String.valueOf(mtdData.get(0).getNtotal()+mtdData.get(0).getNtotal()));
                    tvOutDoMMKSI.setText(mtdData.get(0).getNoutstanding());
                    tvNilDoMMKSI.setText(mtdData.get(0).getNbaru());
                    tvTotDoMMKSI.setText(mtdData.get(0).getNtotal());
                    //end do mmksi
                    totDOMMKSI = Integer.parseInt(mtdData.get(0).getNtotal());
                    totBaruDO = Integer.parseInt(mtdData.get(0).getNbaru());
                    // totDOKTB copies the DO total for the KTB sums. loadAllGTMtd runs before the
                    // rates are written, but its final step only enqueues a request, and that
                    // response is handled after this callback returns, so tvNilDBPDMmksi is filled
                    // before loadSSINPSMMKSI reads it.
                    totDOKTB = Integer.parseInt(mtdData.get(0).getNtotal());

                    //load GT all stage sales
                    loadAllGTMtd();


                    //load PD all stage sales
                    int baruSuspect = totBaruSus+totBaruPro+totBaruSPK+totBaruDO;
                    // These are per-working-day rates over the days elapsed. Example: 12 new
                    // database entries over 4 days show "3". Suspect counts the new entries of all
                    // four stages, and prospect counts prospect, SPK and DO. A zero day count
                    // shows 0.
                    double dbPD = (jmlHariKerjaBerjalan == 0) ? 0 : (double) totBaruDb / (double) jmlHariKerjaBerjalan;
                    double suspectPD = (jmlHariKerjaBerjalan == 0) ? 0 : (double) baruSuspect / (double) jmlHariKerjaBerjalan;
                    double prosPD = (jmlHariKerjaBerjalan == 0) ? 0 : (double) (totBaruPro+totBaruSPK+totBaruDO) / (double) jmlHariKerjaBerjalan;
                    // The DO figure is the raw count of new DOs for the period, not divided by
                    // days.
                    double dOPD = (double) totBaruDO;

                    // Example: 12 new database entries over 4 days show "3", and 10 over 4 days
                    // show "2.5".
                    tvNilDBPDMmksi.setText(decimalFormat.format(dbPD));
                    tvNilSPDMmksi.setText(decimalFormat.format(suspectPD));
                    tvNilPPDMmksi.setText(decimalFormat.format(prosPD));
                    tvNilDOPDMmksi.setText(decimalFormat.format(dOPD));
                } else {
                    Log.e("load mtd DO, total :", "no data");
                }
            }

            @Override
            public void onFailure(Call<DataMtdSalesPOJO> call, Throwable t) {
                Log.e("Error - loadMtdSalesDO", t.getMessage());
            }
        });
    }

    /**
     * Synchronous step that turns the stored stage counts into cumulative grand totals and
     * conversion percentages, writes them to the views, then requests the targets that start the
     * scoring step.
     */
    public void loadAllGTMtd() {
        //hitung GT Stage By Stage
        int gtSuspectMmksi = totSusMMKSI + totProMMKSI + totSPKMMKSI + totDOMMKSI;
        // Each stage's grand total counts itself plus every later stage: suspect 30, prospect 20,
        // SPK 10 and DO 5 give 65, 35, 15 and 5.
        int gtProspectMmksi = totProMMKSI + totSPKMMKSI + totDOMMKSI;
        int gtSPKMmksi = totSPKMMKSI + totDOMMKSI;
        int gtDOMmksi = totDOMMKSI;

        int gtSuspectKtb = totSusKTB + totProKTB + totSPKKTB + totDOKTB;
        int gtProspectKtb = totProKTB + totSPKKTB + totDOKTB;
        int gtSPKKtb = totSPKKTB + totDOKTB;
        int gtDoKtb = totDOKTB;

        //load ke layout
        tvNilGTDatabaseMMKSI.setText(String.valueOf(totDbMMKSI));
        tvNilGTSuspectMMKSI.setText(String.valueOf(gtSuspectMmksi));
        tvNilGTProspectMMKSI.setText(String.valueOf(gtProspectMmksi));
        tvNilGTSpkMMKSI.setText(String.valueOf(gtSPKMmksi));
        tvNilGTDoMMKSI.setText(String.valueOf(gtDOMmksi));

         //hitung persentase
        int PSuspectLast3mnth = last3mnthDB;
        // The conversion numerators use new DOs (totBaruDO) instead of the DO total. Each
        // percentage divides by the previous stage's sum, and the suspect percentage divides by
        // last3mnthDB.
        int pSuspect = totSusMMKSI + totProMMKSI + totSPKMMKSI + totBaruDO;
        int pProspect = totProMMKSI + totSPKMMKSI + totBaruDO;
        int pSpk = totSPKMMKSI + totBaruDO;



        // Example: last3mnthDB 200 with suspect 30, prospect 20, SPK 10 and 5 new DOs gives 65/200
        // = 32.5%, prospect 35/65 ≈ 53.8% and SPK 15/35 ≈ 42.9%. Two new cancels against an SPK
        // total of 10 give 2/12 ≈ 16.7%, and DO gives 5/15 ≈ 33.3%. A zero denominator gives 0.
        Float PSuspectMMKSI = PSuspectLast3mnth == 0 ? 0 : (float) pSuspect / (float) PSuspectLast3mnth * 100 ;
        Float PProspectMMKSI = pSuspect +0 == 0 ? 0 : (float) pProspect / (float) (pSuspect + 0) * 100 ;
        Float PSpkMMKSI = pProspect + 0 == 0 ? 0 : (float) pSpk / (float) (pProspect + 0) * 100 ;
        Float prsnCancelMMKSI = totBaruCancel+totSPKMMKSI == 0 ? 0 : (float) totBaruCancel / (float) (totBaruCancel+totSPKMMKSI) * 100 ;
        Float PDeliveryOrderMMKSI = totBaruDO + totSPKMMKSI == 0 ? 0 : (float) totBaruDO / (float) (totBaruDO +totSPKMMKSI) * 100 ;

        //load ke layout MMKSI
        tvPersenSuspectMMKSI.setText(String.format("%.1f", PSuspectMMKSI)+"%");
        // String.format uses the default locale, so the decimal mark may be a comma;
        // loadSSINPSMMKSI strips the "%" from the suspect and DO texts and converts the comma
        // back.
        tvPersenProspectMMKSI.setText(String.format("%.1f", PProspectMMKSI)+"%");
        tvPersenSpkMMKSI.setText(String.format("%.1f", PSpkMMKSI)+"%");
        tvPersenCancelMMKSI.setText(String.format("%.1f", prsnCancelMMKSI)+"%");
        tvPersenDoMMKSI.setText(String.format("%.1f", PDeliveryOrderMMKSI)+"%");

        //load SSI NPS + Sales Process
        loadTargetSalesProcess();
}

    //load Monthly Tipe Sales
    public void loadMonthlyTipe() {
        // Fetches the monthly per-type rows for the period and salesperson and replaces the grid's
        // adapter with them. An empty result only logs and leaves the current adapter in place.
        // This request does not depend on the stage chain.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        BAS = retrofit.create(BaseApiService.class);
        Call<DataMonthlyTipePOJO> call = BAS.requestDataMonthlyTipeSales(bulan_data, tahun_data, ckode_sales);
        call.enqueue(new Callback<DataMonthlyTipePOJO>() {
            @Override
            public void onResponse(Call<DataMonthlyTipePOJO> call, Response<DataMonthlyTipePOJO> response) {
                if (response.body() == null) return;
                DataMonthlyTipePOJO dataMonthlyTipePOJO = response.body();
                List<DataMonthlyTipe> monthlyData = dataMonthlyTipePOJO.getResult();
                if (monthlyData.size() > 0) {
                    Log.e("load monthly, do", "" + monthlyData.size());
                    // The adapter receives the application context rather than the activity.
                    adapterMonthlyTipeSales = new AdapterMonthlyTipeSales(monthlyData, getApplicationContext());
                    rvMonthly.setAdapter(adapterMonthlyTipeSales);


                } else {
                    Log.e("load monthly, do", "no data");
                }
            }

            @Override
            public void onFailure(Call<DataMonthlyTipePOJO> call, Throwable t) {
                Log.e("Error - loadMonthlyTipe", t.getMessage());
            }
        });
    }
}
