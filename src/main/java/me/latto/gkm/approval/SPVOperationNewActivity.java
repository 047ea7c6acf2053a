/*
 * Builds a supervisor's monthly sales dashboard for the chosen month and year. It shows a profile,
 * working days, headcount and turnover, pipeline counts from database through delivery, conversion
 * rates, per-day activity, satisfaction scores and a per-type grid, all fetched with Retrofit.
 * onCreate starts four independent requests, and the headcount answer then starts a database
 * request alongside a chain that fetches suspect, prospect, spk, cancel and delivery one after
 * another. Each callback stores counts in int fields for later steps, and the final scoring step
 * also reads numbers back from labels filled earlier. Confirming the period dialog replaces
 * bulan_data and tahun_data and reruns every request except the profile one.
 */
package me.latto.gkm.approval;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import me.latto.gkm.approval.model.DataJumlahSales;
import me.latto.gkm.approval.model.DataMonthlyTipe;
import me.latto.gkm.approval.model.DataMtdSales;
import me.latto.gkm.approval.model.DataSSINPS;
import me.latto.gkm.approval.model.DataSales;
import me.latto.gkm.approval.model.DataTargetSalesProcess;
import me.latto.gkm.approval.model.DataWorkingDays;
import me.latto.gkm.approval.view.DataJumlahSalesPOJO;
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
 * Keeps all screen state in fields shared by the callbacks. On Android, Retrofit delivers
 * callbacks on the main thread, so each callback can update views directly, and a chained loader
 * sees whatever the previous callback wrote.
 */
public class SPVOperationNewActivity extends AppCompatActivity{

    /**
     * Each load method replaces this with a new service and enqueues its call straight away, so a
     * later overwrite does not touch requests already sent.
     */
    BaseApiService BAS;
    TextView tvNamaCab, tvNamaSales, tvNamaJabatan, tvGradeSales, tvTglPenetapanGrade, tvTglBergabung, tvTglPenugasan, tvTglToday, tvHariBerjalan, tvJumlahHari, tvPeriode;

    TextView tvSalesN1, tvSalesBaruMMKSI, tvSalesResignMMKSI, tvTotalSalesMMKSI, tvTurnOver, tvMPPSalesMMKSI, tvNilRKAP;

    /**
     * Builder, inflater and view for the period dialog; DialogFormPeriode recreates all three each
     * time it opens.
     */
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;

    TextView tvOutSuspectMMKSI, tvNilSuspectMMKSI, tvTotSuspectMMKSI, tvPersenSuspectMMKSI, tvNilGTSuspectMMKSI;
    TextView tvOutProspectMMKSI, tvNilProspectMMKSI, tvTotProspectMMKSI, tvPersenProspectMMKSI, tvNilGTProspectMMKSI;
    TextView tvOutSpkMMKSI, tvNilSpkMMKSI, tvTotSpkMMKSI, tvPersenSpkMMKSI, tvNilGTSpkMMKSI;
    TextView tvOutCancelMMKSI, tvNilCancelMMKSI, tvTotCancelMMKSI, tvPersenCancelMMKSI, tvNilGTCancelMMKSI;
    TextView tvOutDoMMKSI, tvNilDoMMKSI, tvTotDoMMKSI, tvPersenDoMMKSI, tvNilGTDoMMKSI;
    TextView tvNilDBPDMmksi, tvNilSPDMmksi, tvNilPPDMmksi, tvNilDOPDMmksi;

    TextView tvOutDatabaseMMKSI, tvNilDatabaseMMKSI, tvTotDatabaseMMKSI, tvPersenDatabaseMMKSI, tvNilGTDatabaseMMKSI;
    TextView tvPrsnNPS, tvPrsnSSI, tvJmlNPS, tvJmlSSI, tvPrsnSalesProcess;

    RatingBar ratingBarNPS, ratingBarSSI, ratingBarSalesProcess;

    Spinner spinnerApm, spinnerBulan, spinnerTahun;

    /**
     * bulan_data holds "1" to "12" and tahun_data a year string in the form shown in daftarTahun.
     * Most loaders send both to the server, and SetNamaBulan turns them into the period label.
     */
    public String apm_data, bulan_data, tahun_data;

    RecyclerView rvMonthly;
    AdapterMonthlyTipeSales adapterMonthlyTipeSales;
    public AlertDialog ad;

    Button btnPeriode;
    ImageView imgFotoSales;

    /**
     * Prints up to two decimals with no trailing zeros, rounding half-even: 0.333 prints "0.33",
     * 2.0 prints "2". It uses the device locale, so the decimal mark may be a comma, which
     * loadSSINPSMMKSI undoes when it reads the text back.
     */
    DecimalFormat decimalFormat = new DecimalFormat("##.##");
    /**
     * One decimal at most: 12.34 prints "12.3" and 5.0 prints "5". Used for turnover, NPS, SSI and
     * the sales-process score.
     */
    DecimalFormat decimalFormat1 = new DecimalFormat("##.#");

    /**
     * Copied from global_var in onCreate and sent with every supervisor-scoped request, so later
     * changes to global_var are not seen here.
     */
    String ckode_sales = "";
    String cloc = "";
    String namaCab = "";
    /**
     * Elapsed working days from loadWorkingDays, read by loadMtdSalesDo as the per-day divisor. It
     * stays 0 until a working-days answer with rows arrives.
     */
    int jmlHariKerjaBerjalan = 0;

    /**
     * Stage counts passed between the chained callbacks: tot*MMKSI is a stage's total and totBaru*
     * its new entries for the month. An empty or failed response leaves the previous value in
     * place, including one from an earlier period.
     */
    int totSPKMMKSI;
    int totDbMMKSI;
    int totDOMMKSI;
    int totBaruDb;
    int totBaruSus;
    int totBaruPro;
    int totBaruSPK;
    int totBaruCancel;
    int totBaruDO;
    int totSusMMKSI;
    int totProMMKSI;
    int totDOKTB;
    int totSPKKTB;
    int totSusKTB;
    int totProKTB;

    TextView data_terakhir;

    /**
     * Cancel total stored by loadMtdSalesCancelMMKSI; the cancel conversion in loadAllGTMtd uses
     * totBaruCancel instead.
     */
    int totCancelMMKSI;
    /**
     * Weight and targets for each sales-process category, filled by loadTargetSalesProcess from
     * rows whose category is "database", "cr_suspect" or "cr_do", and set to 0 when that request
     * returns no rows.
     */
    double weightDb;
    double targetMmksiDb;
    double targetKtbDb;

    double weightCrSus;
    double targetMmksiCrSus;
    double targetKtbCrSus;

    double weightCrDo;
    double targetMmksiCrDo;
    double targetKtbCrDo;

    /**
     * Achieved values that loadSSINPSMMKSI reads back from the screen: per-day database entries,
     * then suspect and delivery conversion percentages.
     */
    double nilNDb;
    double nilNCrSus;
    double nilNCrDo;
    /**
     * Denominator of the suspect conversion in loadAllGTMtd. It comes from the database request,
     * which runs alongside the suspect chain, so loadAllGTMtd uses whatever value has arrived by
     * then; while it is 0 the conversion shows 0%.
     */
    int last3mnthDB;

    /**
     * Fixed choices for the year spinner. If the current year is not in the list, getIndex falls
     * back to the first entry.
     */
    String[] daftarTahun = new String[]{"2018","2019","2020","2021","2022","2023","2024","2025","2026","2027","2028","2029","2030"};
    /**
     * Plain month numbers, so a selected item matches the cases in SetNamaBulan exactly.
     */
    String[] daftarBulan = new String[]{"1","2","3","4","5","6","7","8","9","10","11","12"};
    /**
     * Both set by loadJumlahSales from the per-brand totals; loadMtdSalesDo writes them to the
     * log.
     */
    int totSalesMMKSI;
    int totSalesKTB;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Wires the views, sets the period to the current month, labels it, then starts the first
        // requests.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_operation_spv_new);

        // Needs a theme that supplies an action bar. The up arrow shown here is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Sales Operation");

        Window window = getWindow();

        // setStatusBarColor and the Context.getDrawable(int) overload exist only from API 21,
        // hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.BLACK);
            getSupportActionBar().setBackgroundDrawable(getDrawable(R.drawable.bg_toolbar));
            getSupportActionBar().setElevation(0);
        }

        ckode_sales = global_var.f_kode_sales;
        cloc = global_var.cloc;

        tvNamaCab = findViewById(R.id.tvNamaCab);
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
        // Tapping the period label is the only way into the period dialog.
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

        tvSalesN1 = findViewById(R.id.tvSalesN1);
        tvSalesBaruMMKSI = findViewById(R.id.tvSalesBaruMMKSI);
        tvSalesResignMMKSI = findViewById(R.id.tvSalesResignMMKSI);
        tvTotalSalesMMKSI = findViewById(R.id.tvTotalSalesMMKSI);
        tvTurnOver = findViewById(R.id.tvTurnOver);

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

        // Two-column grid for the per-type figures. setHasFixedSize lets RecyclerView skip
        // relayout of itself when adapter contents change.
        rvMonthly = findViewById(R.id.rvMonthly);
        rvMonthly.setHasFixedSize(true);
        rvMonthly.setLayoutManager(new GridLayoutManager(this,2));

        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March gives 2 + 1 = 3 and bulan_data becomes "3".
        int mMonth = c.get(Calendar.MONTH)+1;

        bulan_data = String.valueOf(mMonth);
        tahun_data = String.valueOf(mYear);

        // Must run after bulan_data and tahun_data are set and tvPeriode is found, since it reads
        // the first two and writes the third.
        SetNamaBulan();

        // All four requests go out at once and their answers can arrive in any order.
        // loadJumlahSales starts the pipeline chain, whose per-day figures use whatever
        // jmlHariKerjaBerjalan holds when the delivery answer lands.
        loadWorkingDays();
        loadProfil();
        loadJumlahSales();
        loadMonthlyTipe();
    }

    /**
     * Attaches a new, empty ViewPagerAdapter to the given pager and notifies it. Pages appear only
     * after addFrag is called on that adapter.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the activity. The method returns false for every item, including
        // home.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return false;
    }

    /**
     * Returns the position of the first item whose text equals myString, ignoring case, or 0 when
     * nothing matches. Example: month "3" is at 2; a year missing from daftarTahun yields 0, the
     * first year.
     */
    private int getIndex(Spinner spinner, String myString) {
        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                return i;
            }
        }

        return 0;
    }

    /**
     * Pager adapter backed by two parallel lists, one of fragments and one of titles, matched by
     * index.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<android.support.v4.app.Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        /**
         * POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so all
         * pages are rebuilt from the lists.
         */
        @Override
        public int getItemPosition(Object object){
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Adds to both lists together, keeping a fragment and its title at the same index for
         * getItem and getPageTitle.
         */
        public void addFrag(android.support.v4.app.Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Maps bulan_data "1" to "12" to its Indonesian month name followed by ", " and tahun_data,
     * e.g. "3" gives "Maret, " plus the year. Any other value leaves the label unchanged.
     */
    private void SetNamaBulan(){
        switch (bulan_data){
            case "1":
                tvPeriode.setText("Januari, "+tahun_data);
                break;

            case "2":
                tvPeriode.setText("Februari, "+tahun_data);
                break;

            case "3":
                tvPeriode.setText("Maret, "+tahun_data);
                break;

            case "4":
                tvPeriode.setText("April, "+tahun_data);
                break;

            case "5":
                tvPeriode.setText("Mei, "+tahun_data);
                break;

            case "6":
                tvPeriode.setText("Juni, "+tahun_data);
                break;

            case "7":
                tvPeriode.setText("Juli, "+tahun_data);
                break;

            case "8":
                tvPeriode.setText("Agustus, "+tahun_data);
                break;

            case "9":
                tvPeriode.setText("September, "+tahun_data);
                break;

            case "10":
                tvPeriode.setText("Oktober, "+tahun_data);
                break;

            case "11":
                tvPeriode.setText("November, "+tahun_data);
                break;

            case "12":
                tvPeriode.setText("Desember, "+tahun_data);
                break;

        }

    }

    /**
     * Builds and shows the month and year picker. Only the positive button changes the period and
     * reloads data.
     */
    private void DialogFormPeriode() {
        dialog = new AlertDialog.Builder(SPVOperationNewActivity.this);
        inflater   = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_pilih_periode, null);

        dialog.setView(dialogView);
        dialog.setCancelable(true);

        dialog.setTitle("Pilih Periode");
        // This later call overrides the setCancelable(true) above, so back and outside taps do not
        // close the dialog; only the two buttons do.
        dialog.setCancelable(false);

        Calendar c1 = Calendar.getInstance();

        int mYear1 = c1.get(Calendar.YEAR);
        int mMonth1 = c1.get(Calendar.MONTH)+1;
        int mDay1 = c1.get(Calendar.DAY_OF_MONTH);

        spinnerTahun = (Spinner) dialogView.findViewById(R.id.spinnerTahun);
        ArrayAdapter<String> adapterTahun = new ArrayAdapter<>(SPVOperationNewActivity.this,android.R.layout.simple_spinner_item,daftarTahun);
        spinnerTahun.setAdapter(adapterTahun);

        spinnerBulan = (Spinner) dialogView.findViewById(R.id.spinnerBulan);
        ArrayAdapter<String>adapterBulan = new ArrayAdapter<>(SPVOperationNewActivity.this,android.R.layout.simple_spinner_item,daftarBulan);
        spinnerBulan.setAdapter(adapterBulan);
        // The spinners start on today's month and year, found through getIndex, not on the period
        // currently displayed.
        spinnerBulan.setSelection(getIndex(spinnerBulan,String.valueOf(mMonth1)));
        spinnerTahun.setSelection(getIndex(spinnerTahun,String.valueOf(mYear1)));

        dialog.setPositiveButton("Pilih", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Selected items are the strings from daftarBulan and daftarTahun, so bulan_data
                // keeps the same form onCreate gives it.
                bulan_data = spinnerBulan.getSelectedItem().toString();
                tahun_data = spinnerTahun.getSelectedItem().toString();

                // Updates the label first, then reloads. loadProfil is not repeated because its
                // request does not depend on the period.
                SetNamaBulan();

                loadWorkingDays();
                loadJumlahSales();
                loadMonthlyTipe();

                dialog.dismiss();
            }
        });
        // Closes the dialog and keeps the current period and data.
        dialog.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Fetches the supervisor's profile by ckode_sales and fills the header: branch, name, role,
     * grade with its date, join date and photo.
     */
    public void loadProfil(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BAS = retrofit.create(BaseApiService.class);

        Call<DataSalesPOJO> call;

        call = BAS.requestDataSales(ckode_sales);

        call.enqueue(new Callback<DataSalesPOJO>(){
            @Override
            public void onResponse(Call<DataSalesPOJO> call, Response<DataSalesPOJO> response) {

                // A null body, as with an HTTP error, stops here and leaves the header as it was.
                if (response.body() == null) return;

                DataSalesPOJO dataSalesPOJO=response.body();
                List<DataSales> profilData =dataSalesPOJO.getResult();

                // Only the first row is shown; further rows are ignored.
                if(profilData.size()>0){
                    Log.e("-profil, ckode_sales",""+ckode_sales);
                    Log.e("-profil, load profil",""+profilData.get(0).getCnama());
                    Log.e("-profil, grade",""+profilData.get(0).getCgradeSales());
                    Log.e("-profil, tglgrade",""+profilData.get(0).getDpenetapanGrade());

                    tvNamaCab.setText(profilData.get(0).getNamaCab());
                    tvNamaSales.setText(profilData.get(0).getCnama());
                    tvNamaJabatan.setText(profilData.get(0).getCjab());
                    tvGradeSales.setText(profilData.get(0).getCgradeSales());
                    tvTglPenetapanGrade.setText("Penetapan : "+profilData.get(0).getDpenetapanGrade());
                    tvTglBergabung.setText("Bergabung : "+profilData.get(0).getDtglJoin());

                    // Shows a placeholder while loading and a fallback icon on failure. Memory and
                    // disk caches are both skipped, so the photo is fetched again on every load.
                    Glide.with(getApplicationContext()).load(profilData.get(0).getCfoto())
                            .placeholder(R.drawable.ic_person)
                            .error(R.drawable.ic_person_no)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(imgFotoSales);

                    // setClipToOutline exists from API 21; it clips the photo to the outline of
                    // its view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        imgFotoSales.setClipToOutline(true);
                    }

                }else{
                    Log.e("load profil","no data");
                }

            }

            @Override
            public void onFailure(Call<DataSalesPOJO> call, Throwable t) {
                Log.e("Error - loadProfil",t.getMessage());
            }
        });
    }

    /**
     * Fetches today's date, elapsed working days and total working days for the period, and shows
     * them.
     */
    public void loadWorkingDays(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BAS = retrofit.create(BaseApiService.class);

        Call<DataWorkingDaysPOJO> call;

        call = BAS.requestWorkingDays(bulan_data,tahun_data);

        call.enqueue(new Callback<DataWorkingDaysPOJO>(){
            @Override
            public void onResponse(Call<DataWorkingDaysPOJO> call, Response<DataWorkingDaysPOJO> response) {

                if (response.body() == null) return;

                DataWorkingDaysPOJO dataWorkingDaysPOJO=response.body();
                List<DataWorkingDays> wrkDays =dataWorkingDaysPOJO.getResult();

                if(wrkDays.size()>0){
                    Log.e("Total Hari",""+wrkDays.get(0).getTotalHari());
                    Log.e("Today",""+wrkDays.get(0).getToday());
                    tvTglToday.setText(wrkDays.get(0).getToday());
                    tvHariBerjalan.setText(String.valueOf(wrkDays.get(0).getTotalHariBerjalan()));
                    tvJumlahHari.setText(String.valueOf(wrkDays.get(0).getTotalHari()));

                    // Kept for the per-day figures in loadMtdSalesDo, which runs on a separate
                    // chain and reads this field whenever its own answer arrives.
                    jmlHariKerjaBerjalan = wrkDays.get(0).getTotalHariBerjalan();

                }else{
                    Log.e("Total Hari","no data");
                }


            }

            @Override
            public void onFailure(Call<DataWorkingDaysPOJO> call, Throwable t) {
                Log.e("Error - loadWorkingDays",t.getMessage());
            }
        });
    }

    /**
     * Fetches headcount for the period, shows new, resigned, previous-total and current-total
     * counts plus turnover, then starts the pipeline requests.
     */
    public void loadJumlahSales(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BAS = retrofit.create(BaseApiService.class);

        Call<DataJumlahSalesPOJO> call;

        call = BAS.requestDataJumlahSalesSPV(bulan_data, tahun_data, ckode_sales);

        call.enqueue(new Callback<DataJumlahSalesPOJO>(){
            @Override
            public void onResponse(Call<DataJumlahSalesPOJO> call, Response<DataJumlahSalesPOJO> response) {

                if (response.body() == null) return;

                DataJumlahSalesPOJO dataJumlahSales=response.body();
                List<DataJumlahSales> jmlData =dataJumlahSales.getResult();

                if(jmlData.size()>0){
                    Log.e("load mtd data, total :",""+jmlData.get(0).getNtotal());

                    // New and resigned counts are summed over the MMKSI and KTB fields. Each must
                    // be an integer string, or Integer.parseInt throws inside the callback.
                    int totBaruSales = Integer.parseInt(jmlData.get(0).getNbaruMmksi()) + Integer.parseInt(jmlData.get(0).getNbaruKtb());
                    int totResignSales = Integer.parseInt(jmlData.get(0).getNresignMmksi()) + Integer.parseInt(jmlData.get(0).getNresignKtb());

                    totSalesMMKSI = Integer.parseInt(jmlData.get(0).getNtotalMmksi());
                    totSalesKTB = Integer.parseInt(jmlData.get(0).getNtotalKtb());

                    tvSalesN1.setText(jmlData.get(0).getNtotalN1());
                    tvSalesBaruMMKSI.setText(String.valueOf(totBaruSales));
                    tvSalesResignMMKSI.setText(String.valueOf(totResignSales));
                    tvTotalSalesMMKSI.setText(jmlData.get(0).getNtotal());

                    // Turnover is resigned over the N1 total times 100: 3 resigned out of 60 gives
                    // 5.0, shown as "5".
                    double turnOver = totResignSales/Double.parseDouble(jmlData.get(0).getNtotalN1()) * 100;
                    tvTurnOver.setText(decimalFormat1.format(turnOver));

                    // The database request and the suspect chain run at the same time. The
                    // total-sales label set above is already in place when loadMtdSalesDo later
                    // parses it.
                    loadMtdSalesDatabaseMMKSI();
                    loadMtdSalesSuspectMMKSI();

                }else{
                    Log.e("load mtd data, total :","no data");
                }

            }

            @Override
            public void onFailure(Call<DataJumlahSalesPOJO> call, Throwable t) {
                Log.e("Error - loadMtdSales",t.getMessage());
            }
        });
    }

    /**
     * Fetches weights and targets per category for the period. loadAllGTMtd calls it at the end of
     * the pipeline chain, and on rows it goes on to the score step.
     */
    public void loadTargetSalesProcess(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BAS = retrofit.create(BaseApiService.class);

        Call<DataTargetSalesProcessPOJO> call;

        call = BAS.requestDataTargetSalesProcess(bulan_data, tahun_data);

        call.enqueue(new Callback<DataTargetSalesProcessPOJO>(){
            @Override
            public void onResponse(Call<DataTargetSalesProcessPOJO> call, Response<DataTargetSalesProcessPOJO> response) {

                if (response.body() == null) return;

                DataTargetSalesProcessPOJO dataJumlahSales=response.body();
                List<DataTargetSalesProcess> jmlData =dataJumlahSales.getResult();

                if(jmlData.size()>0){
                    Log.e("load target sp",""+jmlData.size());
                    // Each row is matched on its category. Unknown categories are skipped, a
                    // repeated category keeps its last row, and a missing category keeps the
                    // values from the previous run.
                    for (int i=0;i<jmlData.size();i++){
                        switch(jmlData.get(i).getCkat()){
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

                        }

                    }

                    // Starts the score step only after all targets are stored, since that step
                    // divides by them.
                    loadSSINPSMMKSI();

                }else{
                    // With no rows, every weight and target is reset to 0 and the score step is
                    // not started, so the satisfaction and sales-process views keep their earlier
                    // values.
                    Log.e("load target sp","no data");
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
                Log.e("Error - loadTargetSP",t.getMessage());
            }
        });
    }

    /**
     * Fetches survey counts, shows NPS and SSI with star ratings, then computes the weighted
     * sales-process score from labels set earlier in the chain.
     */
    public void loadSSINPSMMKSI(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BAS = retrofit.create(BaseApiService.class);

        Call<DataSsiNpsPOJO> call;

        call = BAS.requestDataSSINPSSpv(bulan_data, tahun_data, ckode_sales);

        call.enqueue(new Callback<DataSsiNpsPOJO>(){
            @Override
            public void onResponse(Call<DataSsiNpsPOJO> call, Response<DataSsiNpsPOJO> response) {

                if (response.body() == null) return;

                DataSsiNpsPOJO dataSsiNpsPOJO=response.body();
                List<DataSSINPS> dataSsiNps =dataSsiNpsPOJO.getResult();

                if(dataSsiNps.size()>0){
                    Log.e("load ssi nps :",dataSsiNps.get(0).getNresponden()+"");

                    double npkt = Double.parseDouble(dataSsiNps.get(0).getNpkt());
                    double nresponden = Double.parseDouble(dataSsiNps.get(0).getNresponden());
                    // Each share is a percentage of respondents. With zero respondents all three
                    // are 0, which gives an NPS of 0 and a rating of 0.
                    double npromoter = (nresponden==0)?0:(Double.parseDouble(dataSsiNps.get(0).getNpromoter())/nresponden)*100;
                    double npassiver = (nresponden==0)?0:(Double.parseDouble(dataSsiNps.get(0).getNpassiver())/nresponden)*100;
                    double ndetractor = (nresponden==0)?0:(Double.parseDouble(dataSsiNps.get(0).getNdetractor())/nresponden)*100;

                    // Promoter share minus detractor share: 60% promoters and 10% detractors give
                    // 50, shown as "50%".
                    double nps = (npromoter - ndetractor) ;
                    // The SSI value is scaled by 10: "8.5" becomes 85. It is 0 when there are no
                    // respondents.
                    double ssi = (nresponden==0)?0:(Double.parseDouble(dataSsiNps.get(0).getNssi()))*10;

                    Log.e("load ssi nps :","promoter="+npromoter);
                    Log.e("load ssi nps :","promoter="+npromoter);
                    Log.e("load ssi nps :","passiver="+npassiver);
                    Log.e("load ssi nps :","detractor="+ndetractor);
                    Log.e("load ssi nps :","nps="+nps);
                    Log.e("load ssi nps :","ssi="+ssi);

                    tvPrsnNPS.setText(decimalFormat1.format(nps)+"%");
                    tvPrsnSSI.setText(decimalFormat1.format(ssi)+"%");

                    // Both labels show the same respondents-over-npkt pair, e.g. "40/50".
                    tvJmlNPS.setText(dataSsiNps.get(0).getNresponden()+"/"+dataSsiNps.get(0).getNpkt());
                    tvJmlSSI.setText(dataSsiNps.get(0).getNresponden()+"/"+dataSsiNps.get(0).getNpkt());

                    // Bands: above 90 gives 5, above 80 up to 90 gives 4, above 70 up to 80 gives
                    // 3, above 60 up to 70 gives 2, above 0 up to 60 gives 1, and 0 or below gives
                    // 0. An NPS of 50 gets 1 star and an SSI of 85 gets 4.
                    int ratingNps = (nps > 90)?5:
                            (nps > 80 && nps < 91)?4:
                                    (nps > 70 && nps < 81)?3:
                                            (nps > 60 && nps < 71)?2:
                                                    (nps > 0 && nps < 61)?1:
                                                            0;

                    int ratingSsi = (ssi > 90)?5:
                            (ssi > 80 && ssi < 91)?4:
                                    (ssi > 70 && ssi < 81)?3:
                                            (ssi > 60 && ssi < 71)?2:
                                                    (ssi > 0 && ssi < 61)?1:
                                                            0;

                    ratingBarNPS.setRating(ratingNps);
                    ratingBarSSI.setRating(ratingSsi);

                    // values shown on screen, with decimal comma turned into a point and the trailing "%" removed
                    nilNDb = Double.parseDouble(tvNilDBPDMmksi.getText().toString().replace(',','.'));
                    // loadAllGTMtd fills both percentage labels before it starts this chain, so
                    // they hold this period's values. deleteCharAt uses the length of the
                    // unreplaced text, which the comma swap does not change.
                    nilNCrSus = Double.parseDouble(String.valueOf(new StringBuffer(tvPersenSuspectMMKSI.getText().toString().replace(',','.')).deleteCharAt(tvPersenSuspectMMKSI.getText().toString().length()-1)));
                    nilNCrDo = Double.parseDouble(String.valueOf(new StringBuffer(tvPersenDoMMKSI.getText().toString().replace(',','.')).deleteCharAt(tvPersenDoMMKSI.getText().toString().length()-1)));

                    // Each part is achievement over target times weight, capped at the weight.
                    // With nilNDb 1.5, target 2 and weight 30, the result is 0.75 × 30 = 22.5;
                    // with 23.1 against a target of 20 and weight 30, it is capped at 30.
                    double prsnDb = ((nilNDb/targetMmksiDb)* weightDb) < weightDb?
                            (nilNDb/targetMmksiDb)* weightDb:weightDb;

                    double prsnCrSus = ((nilNCrSus/targetMmksiCrSus)* weightCrSus) < weightCrSus?
                            (nilNCrSus/targetMmksiCrSus)* weightCrSus:weightCrSus;

                    double prsnCrDo = ((nilNCrDo/targetMmksiCrDo)* weightCrDo) < weightCrDo?
                            (nilNCrDo/targetMmksiCrDo)* weightCrDo:weightCrDo;

                    // The score is the sum of the three capped parts, so it can reach at most the
                    // sum of the weights. Example: 22.5 + 36.5 + 30 = 89, shown as "89%" with 4
                    // stars.
                    double prsnSP = prsnDb+prsnCrSus+prsnCrDo;

                    Log.e("load salesprocess :","db="+nilNDb+"-"+targetMmksiDb+"-"+weightDb+"=="+prsnDb);
                    Log.e("load salesprocess :","crsus="+nilNCrSus+"-"+targetMmksiCrSus+"-"+weightCrSus+"=="+prsnCrSus);
                    Log.e("load salesprocess :","crdo="+nilNCrDo+"-"+targetMmksiCrDo+"-"+weightCrDo+"=="+prsnCrDo);

                    tvPrsnSalesProcess.setText(decimalFormat1.format(prsnSP)+"%");

                    // The same bands as NPS and SSI, applied to the combined score.
                    int i = (prsnSP > 90)?5:
                            (prsnSP > 80 && prsnSP < 91)?4:
                                    (prsnSP > 70 && prsnSP < 81)?3:
                                            (prsnSP > 60 && prsnSP < 71)?2:
                                                    (prsnSP > 0 && prsnSP < 61)?1:
                                                            0;

                    ratingBarSalesProcess.setRating(i);

                }else{
                    Log.e("load ssi nps :","no data");
                }

            }

            @Override
            public void onFailure(Call<DataSsiNpsPOJO> call, Throwable t) {
                Log.e("Error - loadDailySales",t.getMessage());
            }
        });
    }

    /**
     * Fetches database counts for the supervisor and period. It runs alongside the suspect chain,
     * and its stored totals are read by loadMtdSalesDo and loadAllGTMtd.
     */
    public void loadMtdSalesDatabaseMMKSI(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BAS = retrofit.create(BaseApiService.class);

        Call<DataMtdSalesPOJO> call;

        call = BAS.requestDataMtdSpv(ckode_sales, "database", "mmksi", bulan_data,tahun_data);

        call.enqueue(new Callback<DataMtdSalesPOJO>(){
            @Override
            public void onResponse(Call<DataMtdSalesPOJO> call, Response<DataMtdSalesPOJO> response) {

                if (response.body() == null) return;

                DataMtdSalesPOJO dataMtdSalesPOJO=response.body();
                List<DataMtdSales> mtdData =dataMtdSalesPOJO.getResult();

                if(mtdData.size()>0){
                    Log.e("load mtd data, total :",""+mtdData.get(0).getNtotal());

                    tvOutDatabaseMMKSI.setText(mtdData.get(0).getNoutstanding());
                    tvNilDatabaseMMKSI.setText(mtdData.get(0).getNbaru());
                    tvTotDatabaseMMKSI.setText(mtdData.get(0).getNtotal());
                    // totBaruDb feeds the database-per-day figure and last3mnthDB the suspect
                    // conversion; both must be integer strings.
                    totDbMMKSI = Integer.parseInt(mtdData.get(0).getNtotal());
                    totBaruDb = Integer.parseInt(mtdData.get(0).getNbaru());
                    last3mnthDB = Integer.parseInt(mtdData.get(0).getLast3mnth());

                }else{
                    Log.e("load mtd data, total :","no data");
                }

            }

            @Override
            public void onFailure(Call<DataMtdSalesPOJO> call, Throwable t) {
                Log.e("Error - loadMtdSales",t.getMessage());
            }
        });
    }

    /**
     * Suspect step of the chain: shows and stores the suspect counts, then requests prospects.
     */
    public void loadMtdSalesSuspectMMKSI(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BAS = retrofit.create(BaseApiService.class);

        Call<DataMtdSalesPOJO> call;

        call = BAS.requestDataMtdSpv(ckode_sales, "suspect", "mmksi", bulan_data,tahun_data);

        call.enqueue(new Callback<DataMtdSalesPOJO>(){
            @Override
            public void onResponse(Call<DataMtdSalesPOJO> call, Response<DataMtdSalesPOJO> response) {

                if (response.body() == null) return;

                DataMtdSalesPOJO dataMtdSalesPOJO=response.body();
                List<DataMtdSales> mtdData =dataMtdSalesPOJO.getResult();

                if(mtdData.size()>0){
                    Log.e("load mtd data, total :",""+mtdData.get(0).getNtotal());

                    tvOutSuspectMMKSI.setText(mtdData.get(0).getNoutstanding());
                    tvNilSuspectMMKSI.setText(mtdData.get(0).getNbaru());
                    tvTotSuspectMMKSI.setText(mtdData.get(0).getNtotal());
                    totSusMMKSI = Integer.parseInt(mtdData.get(0).getNtotal());
                    totBaruSus = Integer.parseInt(mtdData.get(0).getNbaru());

                    // No conversion rate is computed for the database row, so it always shows a
                    // dash.
                    tvPersenDatabaseMMKSI.setText("-");

                    // Each step starts the next only when its own response has rows; an empty or
                    // failed step ends the chain, and nothing after it is refreshed.
                    loadMtdSalesProspectMMKSI();

                }else{
                    Log.e("load mtd data, total :","no data");
                }

            }

            @Override
            public void onFailure(Call<DataMtdSalesPOJO> call, Throwable t) {
                Log.e("Error - loadMtdSales",t.getMessage());
            }
        });
    }

    /**
     * Prospect step: shows and stores prospect counts for the conversions in loadAllGTMtd, then
     * requests spk.
     */
    public void loadMtdSalesProspectMMKSI(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BAS = retrofit.create(BaseApiService.class);

        Call<DataMtdSalesPOJO> call;

        call = BAS.requestDataMtdSpv(ckode_sales, "prospect", "mmksi", bulan_data,tahun_data);

        call.enqueue(new Callback<DataMtdSalesPOJO>(){
            @Override
            public void onResponse(Call<DataMtdSalesPOJO> call, Response<DataMtdSalesPOJO> response) {

                if (response.body() == null) return;

                DataMtdSalesPOJO dataMtdSalesPOJO=response.body();
                List<DataMtdSales> mtdData =dataMtdSalesPOJO.getResult();

                if(mtdData.size()>0){
                    Log.e("load mtd data, total :",""+mtdData.get(0).getNtotal());

                    Float ratPersenSus = (Float.parseFloat(mtdData.get(0).getNtotal())/totSusMMKSI)*100;


                    tvOutProspectMMKSI.setText(mtdData.get(0).getNoutstanding());
                    tvNilProspectMMKSI.setText(mtdData.get(0).getNbaru());
                    tvTotProspectMMKSI.setText(mtdData.get(0).getNtotal());
                    totProMMKSI = Integer.parseInt(mtdData.get(0).getNtotal());
                    totBaruPro = Integer.parseInt(mtdData.get(0).getNbaru());

                    loadMtdSalesSpkMMKSI();

                }else{
                    Log.e("load mtd data, total :","no data");
                }

            }

            @Override
            public void onFailure(Call<DataMtdSalesPOJO> call, Throwable t) {
                Log.e("Error - loadMtdSales",t.getMessage());
            }
        });
    }

    /**
     * Spk step: stores the spk total used as the base of the cancel and delivery conversions, then
     * requests cancels.
     */
    public void loadMtdSalesSpkMMKSI(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BAS = retrofit.create(BaseApiService.class);

        Call<DataMtdSalesPOJO> call;

        call = BAS.requestDataMtdSpv(ckode_sales, "spk", "mmksi", bulan_data,tahun_data);

        call.enqueue(new Callback<DataMtdSalesPOJO>(){
            @Override
            public void onResponse(Call<DataMtdSalesPOJO> call, Response<DataMtdSalesPOJO> response) {

                if (response.body() == null) return;

                DataMtdSalesPOJO dataMtdSalesPOJO=response.body();
                List<DataMtdSales> mtdData =dataMtdSalesPOJO.getResult();

                if(mtdData.size()>0){
                    Log.e("load mtd data, total :",""+mtdData.get(0).getNtotal());

                    Float ratPersenSpk = (Float.parseFloat(mtdData.get(0).getNtotal())/totProMMKSI)*100;


                    tvOutSpkMMKSI.setText(mtdData.get(0).getNoutstanding());
                    tvNilSpkMMKSI.setText(mtdData.get(0).getNbaru());
                    tvTotSpkMMKSI.setText(mtdData.get(0).getNtotal());
                    totSPKMMKSI = Integer.parseInt(mtdData.get(0).getNtotal());
                    totBaruSPK = Integer.parseInt(mtdData.get(0).getNbaru());

                    loadMtdSalesCancelMMKSI();

                }else{
                    Log.e("load mtd data, total :","no data");
                }

            }

            @Override
            public void onFailure(Call<DataMtdSalesPOJO> call, Throwable t) {
                Log.e("Error - loadMtdSales",t.getMessage());
            }
        });
    }

    /**
     * Cancel step: shows cancel counts and stores the new-cancel count for the cancel conversion,
     * then requests delivery.
     */
    public void loadMtdSalesCancelMMKSI(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BAS = retrofit.create(BaseApiService.class);

        Call<DataMtdSalesPOJO> call;

        call = BAS.requestDataMtdSpv(ckode_sales, "cancel", "mmksi", bulan_data,tahun_data);

        call.enqueue(new Callback<DataMtdSalesPOJO>(){
            @Override
            public void onResponse(Call<DataMtdSalesPOJO> call, Response<DataMtdSalesPOJO> response) {

                if (response.body() == null) return;

                DataMtdSalesPOJO dataMtdSalesPOJO=response.body();
                List<DataMtdSales> mtdData =dataMtdSalesPOJO.getResult();

                if(mtdData.size()>0){
                    Log.e("load mtd data, total :",""+mtdData.get(0).getNtotal());

                    Float ratPersenCancel = (Float.parseFloat(mtdData.get(0).getNtotal())/totProMMKSI)*100;


                    tvOutCancelMMKSI.setText(mtdData.get(0).getNoutstanding());
                    tvNilCancelMMKSI.setText(mtdData.get(0).getNbaru());
                    tvTotCancelMMKSI.setText(mtdData.get(0).getNtotal());
                    // The cancel grand total is the stage's own total, while the other stages get
                    // cumulative totals in loadAllGTMtd.
                    tvNilGTCancelMMKSI.setText(mtdData.get(0).getNtotal());
                    totCancelMMKSI = Integer.parseInt(mtdData.get(0).getNtotal());
                    totBaruCancel = Integer.parseInt(mtdData.get(0).getNbaru());

                    loadMtdSalesDo();

                }else{
                    Log.e("load mtd data, total :","no data");
                }

            }

            @Override
            public void onFailure(Call<DataMtdSalesPOJO> call, Throwable t) {
                Log.e("Error - loadMtdSales",t.getMessage());
            }
        });
    }

    /**
     * Last fetch of the chain, using its own endpoint that takes the period first and the
     * supervisor code last. It shows delivery counts, triggers the totals and conversions, and
     * fills the per-day figures.
     */
    public void loadMtdSalesDo(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BAS = retrofit.create(BaseApiService.class);

        Call<DataMtdSalesPOJO> call;

        call = BAS.requestDataMtdSpvDO(bulan_data,tahun_data,ckode_sales);

        call.enqueue(new Callback<DataMtdSalesPOJO>(){
            @Override
            public void onResponse(Call<DataMtdSalesPOJO> call, Response<DataMtdSalesPOJO> response) {

                if (response.body() == null) return;

                DataMtdSalesPOJO dataMtdSalesPOJO=response.body();
                List<DataMtdSales> mtdData =dataMtdSalesPOJO.getResult();

                if(mtdData.size()>0){
                    Log.e("load mtd data, total :",""+mtdData.get(0).getNtotal()+""+mtdData.get(0).getNtotal());

                    tvOutDoMMKSI.setText(mtdData.get(0).getNoutstanding());
                    tvNilDoMMKSI.setText(mtdData.get(0).getNbaru());
                    tvTotDoMMKSI.setText(mtdData.get(0).getNtotal());
                    totDOMMKSI = Integer.parseInt(mtdData.get(0).getNtotal());
                    totBaruDO = Integer.parseInt(mtdData.get(0).getNbaru());

                    // The KTB delivery total takes the same value as the MMKSI one and feeds the
                    // KTB sums in loadAllGTMtd.
                    totDOKTB = Integer.parseInt(mtdData.get(0).getNtotal());

                    // loadAllGTMtd runs here synchronously but only enqueues the target request.
                    // That answer is handled after this callback returns, so the per-day labels
                    // set below are ready when loadSSINPSMMKSI reads them.
                    loadAllGTMtd();

                    // New entries across suspect, prospect, spk and delivery: 12 + 8 + 5 + 3 gives
                    // 28.
                    int totSus = totBaruSus+totBaruPro+totBaruSPK+totBaruDO;
                    // Parsed from the total label set by loadJumlahSales, which must hold an
                    // integer string here.
                    int totSales = Integer.parseInt(tvTotalSalesMMKSI.getText().toString());
                    
                    // New entries per salesman per working day elapsed. With 30 new entries, 5
                    // sales and 6 days this gives 30/5/6 = 1.0. jmlHariKerjaBerjalan is set by
                    // loadWorkingDays, which runs independently, so this uses the last value it
                    // stored. While that is 0 (no day elapsed, or no answer yet) these show 0.
                    double prsnDb = (totSales != 0 && jmlHariKerjaBerjalan != 0)?(((double) totBaruDb / totSales)/jmlHariKerjaBerjalan):0;
                    double prsnSus = (totSales != 0 && jmlHariKerjaBerjalan != 0)?(((double) totSus / totSales) / jmlHariKerjaBerjalan):0;
                    // Counts only prospect-onward new entries: (8 + 5 + 3) / 4 sales / 8 days =
                    // 0.5.
                    double prsnPros = (totSales != 0 && jmlHariKerjaBerjalan != 0)?
                            (((double) (totBaruPro+totBaruSPK+totBaruDO) / totSales) / jmlHariKerjaBerjalan):0;
                    // Delivery is divided by salesmen only, with no per-day division: 10 new
                    // deliveries over 5 sales give 2.
                    double prsnDO = (totSales != 0)?(((double) totBaruDO / totSales)):0;

                    Log.e("MMKSI: -NILDOPD", "nama:"+tvNamaSales.getText().toString() +",sales mmksi:"+
                            totSalesMMKSI + ",sales ktb:"+totSalesKTB + ",total do:"+totBaruDO);

                    tvNilDBPDMmksi.setText(decimalFormat.format(prsnDb));
                    tvNilSPDMmksi.setText(decimalFormat.format(prsnSus));
                    tvNilPPDMmksi.setText(decimalFormat.format(prsnPros));
                    tvNilDOPDMmksi.setText(decimalFormat.format(prsnDO));

                }else{
                    Log.e("load mtd data, total :","no data");
                }

            }

            @Override
            public void onFailure(Call<DataMtdSalesPOJO> call, Throwable t) {
                Log.e("Error - loadMtdSales",t.getMessage());
            }
        });
    }

    /**
     * Computes cumulative grand totals and conversion percentages from the stored stage counts,
     * writes them to the labels, then starts the target request.
     */
    public void loadAllGTMtd(){
        // Each stage's grand total adds every later stage: suspect 40, prospect 20, spk 10 and
        // delivery 5 give 75, 35, 15 and 5.
        int gtSuspectMmksi = totSusMMKSI+totProMMKSI+totSPKMMKSI+totDOMMKSI;
        int gtProspectMmksi = totProMMKSI+totSPKMMKSI+totDOMMKSI;
        int gtSPKMmksi = totSPKMMKSI+totDOMMKSI;
        int gtDOMmksi = totDOMMKSI;

        int gtSuspectKtb = totSusKTB+totProKTB+totSPKKTB+totDOKTB;
        int gtProspectKtb = totProKTB+totSPKKTB+totDOKTB;
        int gtSPKKtb = totSPKKTB+totDOKTB;
        int gtDOKtb = totDOKTB;

        tvNilGTDatabaseMMKSI.setText(String.valueOf(totDbMMKSI));
        tvNilGTSuspectMMKSI.setText(String.valueOf(gtSuspectMmksi));
        tvNilGTProspectMMKSI.setText(String.valueOf(gtProspectMmksi));
        tvNilGTSpkMMKSI.setText(String.valueOf(gtSPKMmksi));
        tvNilGTDoMMKSI.setText(String.valueOf(gtDOMmksi));


        // Numerators count new deliveries rather than total deliveries; with suspect 40, prospect
        // 20, spk 10 and 3 new deliveries they are 73, 33 and 13.
        int pembilangSus = totSusMMKSI+totProMMKSI+totSPKMMKSI+totBaruDO;
        int pembilangPros = totProMMKSI+totSPKMMKSI+totBaruDO;
        int pembilangSpk = totSPKMMKSI+totBaruDO;


        // The suspect conversion is measured against last3mnthDB: 73 over 200 gives 36.5%. It is 0
        // while that value is 0.
        Float prsnSusMMKSI = (last3mnthDB==0)?0: ((float)pembilangSus/last3mnthDB)*100;

        // The prospect numerator over suspect total plus the same numerator: 33 / (40 + 33) gives
        // 45.2%. A zero denominator gives 0.
        Float prsnProsMMKSI = (totSusMMKSI+pembilangPros==0)?0:((float)pembilangPros/(totSusMMKSI+pembilangPros)*100);

        // The spk numerator over prospect total plus the same numerator: 13 / (20 + 13) gives
        // 39.4%.
        Float prsnSPKMMKSI = (totProMMKSI+pembilangSpk==0)?0:((float)pembilangSpk/(totProMMKSI+pembilangSpk)*100);

        // New cancels over new cancels plus spk total: 2 / (2 + 10) gives 16.7%.
        Float prsnCancelMMKSI = (totBaruCancel+totSPKMMKSI==0)?0:((float)totBaruCancel/(totBaruCancel+totSPKMMKSI)*100);

        // New deliveries over new deliveries plus spk total: 3 / (3 + 10) gives 23.1%.
        Float prsnDOMMKSI = (totBaruDO+totSPKMMKSI==0)?0:((float)totBaruDO/(totBaruDO+totSPKMMKSI)*100);

        // String.format uses the device locale, so these may read "36,5%". loadSSINPSMMKSI swaps
        // the comma and strips the percent sign before parsing.
        tvPersenSuspectMMKSI.setText(String.format("%.1f", prsnSusMMKSI)+"%");
        tvPersenProspectMMKSI.setText(String.format("%.1f", prsnProsMMKSI)+"%");
        tvPersenSpkMMKSI.setText(String.format("%.1f", prsnSPKMMKSI)+"%");
        tvPersenCancelMMKSI.setText(String.format("%.1f", prsnCancelMMKSI)+"%");
        tvPersenDoMMKSI.setText(String.format("%.1f", prsnDOMMKSI)+"%");

        // Must come after the labels above are written, because the score step it leads to reads
        // the suspect and delivery percentages back from them.
        loadTargetSalesProcess();
    }

    /**
     * Fetches per-type figures for the period and shows them in the two-column grid.
     */
    public void loadMonthlyTipe(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BAS = retrofit.create(BaseApiService.class);

        Call<DataMonthlyTipePOJO> call;

        call = BAS.requestDataMonthlyTipeSPV(bulan_data, tahun_data,ckode_sales);

        call.enqueue(new Callback<DataMonthlyTipePOJO>(){
            @Override
            public void onResponse(Call<DataMonthlyTipePOJO> call, Response<DataMonthlyTipePOJO> response) {
                if (response.body() == null) return;
                DataMonthlyTipePOJO dataMonthlyTipePOJO=response.body();
                List<DataMonthlyTipe> monthlyData =dataMonthlyTipePOJO.getResult();

                if(monthlyData.size()>0){
                    Log.e("load monthly, do",""+monthlyData.size());
                    // Each answer with rows gets a new adapter. An empty answer leaves the
                    // previous period's grid on screen.
                    adapterMonthlyTipeSales=new AdapterMonthlyTipeSales(
                            monthlyData, getApplicationContext()
                    );

                    rvMonthly.setAdapter(adapterMonthlyTipeSales);

                }else{
                    Log.e("load monthly, do","no data");
                }


            }

            @Override
            public void onFailure(Call<DataMonthlyTipePOJO> call, Throwable t) {
                Log.e("Error - loadMonthlyTipe",t.getMessage());
            }
        });
    }

}
