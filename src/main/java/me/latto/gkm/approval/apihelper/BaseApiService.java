/*
 * Declares the Retrofit endpoints of the dashboard API: each method is a form-encoded POST to one
 * PHP script, with its parameters sent as the named form fields. Registration and login return the
 * raw ResponseBody, and the rest return calls whose bodies Retrofit converts into a POJO type, so
 * the Retrofit instance that creates this interface needs a converter for those types. Most report
 * queries take a month and year as bln and thn plus a scope value such as apm, cloc, ckode_sales
 * or ckode_spv. A Call sends nothing until execute() or enqueue() is called on it.
 */
package me.latto.gkm.approval.apihelper;

import me.latto.gkm.approval.view.DataDailySalesPOJO;
import me.latto.gkm.approval.view.DataJumlahSalesPOJO;
import me.latto.gkm.approval.view.DataMonthlyTipePOJO;
import me.latto.gkm.approval.view.DataMtdSalesDOPOJO;
import me.latto.gkm.approval.view.DataMtdSalesPOJO;
import me.latto.gkm.approval.view.DataSalesPOJO;
import me.latto.gkm.approval.view.DataSsiNpsPOJO;
import me.latto.gkm.approval.view.DataTargetPOJO;
import me.latto.gkm.approval.view.DataTargetSalesProcessPOJO;
import me.latto.gkm.approval.view.DataWorkingDaysPOJO;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BaseApiService {

    /**
     * Retrofit URL-encodes the field values, so spaces and symbols arrive intact; the reply comes
     * back unparsed, and the caller must read and close the ResponseBody.
     */
    @FormUrlEncoded
    @POST("register.php")
    Call<ResponseBody> registerRequest(@Field("nama") String nama,
                                       @Field("alamat") String alamat,
                                       @Field("telepon") String telepon,
                                       @Field("email") String email,
                                       @Field("password") String password);

    /**
     * Same raw-body contract as registration, with only email and password sent.
     */
    @FormUrlEncoded
    @POST("login.php")
    Call<ResponseBody> loginRequest(@Field("email") String email,
                                    @Field("password") String password);

    /**
     * bln and thn are plain strings, so any formatting such as "03" versus "3" is up to the
     * caller.
     */
    @FormUrlEncoded
    @POST("api_select_count_working_days.php")
    Call<DataWorkingDaysPOJO> requestWorkingDays(@Field("bln") String bln,
                                                 @Field("thn") String thn);

    /**
     * Target query scoped only by month and year.
     */
    @FormUrlEncoded
    @POST("api_select_data_target_baru.php")
    Call<DataTargetPOJO> requestDataTarget(@Field("bln") String bln,
                                               @Field("thn") String thn);

    /**
     * Posts to the same script as requestDataTarget but adds a cloc field, so the script receives
     * one extra field for this scope.
     */
    @FormUrlEncoded
    @POST("api_select_data_target_baru.php")
    Call<DataTargetPOJO> requestDataTargetKacab(@Field("bln") String bln,
                                                 @Field("thn") String thn,
                                                 @Field("cloc") String cloc);

    /**
     * Sales-process targets, scoped only by month and year.
     */
    @FormUrlEncoded
    @POST("api_select_target_sales_process.php")
    Call<DataTargetSalesProcessPOJO> requestDataTargetSalesProcess(@Field("bln") String bln,
                                                                   @Field("thn") String thn);

    /**
     * First of four SsiNps queries that share DataSsiNpsPOJO and differ only in script and scope
     * field; this one filters by apm.
     */
    @FormUrlEncoded
    @POST("api_select_data_ssinps_group.php")
    Call<DataSsiNpsPOJO> requestDataSSINPSGroup(@Field("bln") String bln,
                                                @Field("thn") String thn,
                                                @Field("apm") String apm);

    /**
     * Adds cloc after the apm filter, in that parameter order.
     */
    @FormUrlEncoded
    @POST("api_select_data_ssinps_kacab.php")
    Call<DataSsiNpsPOJO> requestDataSSINPSKacab(@Field("bln") String bln,
                                                @Field("thn") String thn,
                                                @Field("apm") String apm,
                                                @Field("cloc") String cloc);

    /**
     * The Spv query sends the code under ckode_sales, not ckode_spv.
     */
    @FormUrlEncoded
    @POST("api_select_data_ssinps_spv.php")
    Call<DataSsiNpsPOJO> requestDataSSINPSSpv(@Field("bln") String bln,
                                              @Field("thn") String thn,
                                              @Field("ckode_sales") String ckode_sales);

    /**
     * Same fields as the Spv query, posted to the sales script.
     */
    @FormUrlEncoded
    @POST("api_select_data_ssinps_sales.php")
    Call<DataSsiNpsPOJO> requestDataSSINPSSales(@Field("bln") String bln,
                                              @Field("thn") String thn,
                                              @Field("ckode_sales") String ckode_sales);

     /**
      * First of three daily queries sharing DataDailySalesPOJO; this one filters by apm.
      */
     @FormUrlEncoded
    @POST("api_select_data_daily_group.php")
    Call<DataDailySalesPOJO> requestDataDailyGroup(@Field("bln") String bln,
                                                   @Field("thn") String thn,
                                                   @Field("apm") String apm);

    /**
     * Here cloc comes before apm in the parameter list, unlike the SsiNps Kacab query, so callers
     * must pass them in this order.
     */
    @FormUrlEncoded
    @POST("api_select_data_daily_kacab.php")
    Call<DataDailySalesPOJO> requestDataDailyKacab(@Field("bln") String bln,
                                                   @Field("thn") String thn,
                                                   @Field("cloc") String cloc,
                                                   @Field("apm") String apm);

    /**
     * ckode_sales is the first parameter here, unlike the SsiNps queries, so callers must pass the
     * sales code as the first argument.
     */
    @FormUrlEncoded
    @POST("api_select_data_daily_sales.php")
    Call<DataDailySalesPOJO> requestDataDailySales(@Field("ckode_sales") String ckode_sales,
                                                   @Field("bln") String bln,
                                                   @Field("thn") String thn);

    /**
     * Count query for one supervisor, keyed by ckode_spv.
     */
    @FormUrlEncoded
    @POST("api_select_data_jumlah_sales_spv.php")
    Call<DataJumlahSalesPOJO> requestDataJumlahSalesSPV(@Field("bln") String bln,
                                                        @Field("thn") String thn,
                                                        @Field("ckode_spv") String ckode_spv);

    /**
     * Same count query scoped by cloc.
     */
    @FormUrlEncoded
    @POST("api_select_data_jumlah_sales_kacab.php")
    Call<DataJumlahSalesPOJO> requestDataJumlahSalesKacab(@Field("bln") String bln,
                                                          @Field("thn") String thn,
                                                          @Field("cloc") String cloc);

    /**
     * Same count query with no scope field.
     */
    @FormUrlEncoded
    @POST("api_select_data_jumlah_sales_group.php")
    Call<DataJumlahSalesPOJO> requestDataJumlahSalesGroup(@Field("bln") String bln,
                                                          @Field("thn") String thn);

    /**
     * The Mtd queries add kat and apm to month and year; the Spv and Sales variants take
     * ckode_sales first.
     */
    @FormUrlEncoded
    @POST("api_select_data_mtd_spv.php")
    Call<DataMtdSalesPOJO> requestDataMtdSpv(@Field("ckode_sales") String ckode_sales,
                                             @Field("kat") String kat,
                                             @Field("apm") String apm,
                                             @Field("bln") String bln,
                                             @Field("thn") String thn);

    /**
     * Same five fields as the Spv variant, posted to the sales script.
     */
    @FormUrlEncoded
        @POST("api_select_data_mtd_sales.php")
    Call<DataMtdSalesPOJO> requestDataMtdSales(@Field("ckode_sales") String ckode_sales,
                                             @Field("kat") String kat,
                                             @Field("apm") String apm,
                                             @Field("bln") String bln,
                                             @Field("thn") String thn);

    /**
     * Kacab variant takes cloc in place of ckode_sales, still as the first argument.
     */
    @FormUrlEncoded
    @POST("api_select_data_mtd_kacab.php")
    Call<DataMtdSalesPOJO> requestDataMtdKacab(@Field("cloc") String cloc,
                                               @Field("kat") String kat,
                                               @Field("apm") String apm,
                                               @Field("bln") String bln,
                                               @Field("thn") String thn);

    /**
     * Group variant drops the scope field and keeps kat, apm, bln and thn.
     */
    @FormUrlEncoded
    @POST("api_select_data_mtd_group.php")
    Call<DataMtdSalesPOJO> requestDataMtdGroup(@Field("kat") String kat,
                                               @Field("apm") String apm,
                                               @Field("bln") String bln,
                                               @Field("thn") String thn);

    /**
     * The Spv and Sales DO variants parse into DataMtdSalesPOJO, while the Kacab and Group DO
     * variants parse into DataMtdSalesDOPOJO, so each script's reply must fit the class its method
     * names.
     */
    @FormUrlEncoded
    @POST("api_select_data_mtd_spv_do.php")
    Call<DataMtdSalesPOJO> requestDataMtdSpvDO(@Field("bln") String bln,
                                               @Field("thn") String thn,
                                               @Field("ckode_sales") String ckode_sales);

    /**
     * Same fields and reply type as the Spv DO variant, posted to the sales DO script.
     */
    @FormUrlEncoded
        @POST("api_select_data_mtd_sales_do.php")
    Call<DataMtdSalesPOJO> requestDataMtdSalesDO(@Field("bln") String bln,
                                               @Field("thn") String thn,
                                               @Field("ckode_sales") String ckode_sales);

    /**
     * Kacab DO variant, scoped by cloc and parsed into DataMtdSalesDOPOJO.
     */
    @FormUrlEncoded
    @POST("api_select_data_mtd_kacab_do.php")
    Call<DataMtdSalesDOPOJO> requestDataMtdKacabDO(@Field("bln") String bln,
                                                       @Field("thn") String thn,
                                                       @Field("cloc") String cloc);

    /**
     * Group DO variant with month and year only.
     */
    @FormUrlEncoded
    @POST("api_select_data_mtd_group_do.php")
    Call<DataMtdSalesDOPOJO> requestDataMtdGroupDO(@Field("bln") String bln,
                                                       @Field("thn") String thn);

    /**
     * Monthly per-type query for a supervisor, sent as ckode_sales after month and year.
     */
    @FormUrlEncoded
    @POST("api_select_data_monthlypertipe_spv.php")
    Call<DataMonthlyTipePOJO> requestDataMonthlyTipeSPV(@Field("bln") String bln,
                                              @Field("thn") String thn,
                                              @Field("ckode_sales") String ckode_sales);

    /**
     * Posts to the same script as requestDataMonthlyTipe with the same three fields.
     */
    @FormUrlEncoded
    @POST("api_select_data_monthlypertipe_sales.php")
    Call<DataMonthlyTipePOJO> requestDataMonthlyTipeSales(@Field("bln") String bln,
                                              @Field("thn") String thn,
                                              @Field("ckode_sales") String ckode_sales);

    /**
     * Same request as requestDataMonthlyTipeSales, but ckode_sales is the first argument instead
     * of the last.
     */
    @FormUrlEncoded
    @POST("api_select_data_monthlypertipe_sales.php")
    Call<DataMonthlyTipePOJO> requestDataMonthlyTipe(@Field("ckode_sales") String ckode_sales,
                                            @Field("bln") String bln,
                                            @Field("thn") String thn);

    /**
     * cloc comes before apm, matching the daily Kacab query.
     */
    @FormUrlEncoded
    @POST("api_select_data_monthlypertipe_kacab.php")
    Call<DataMonthlyTipePOJO> requestDataMonthlyTipeKacab(@Field("bln") String bln,
                                                          @Field("thn") String thn,
                                                          @Field("cloc") String cloc,
                                                          @Field("apm") String apm);

    /**
     * Group variant filtered by apm only.
     */
    @FormUrlEncoded
    @POST("api_select_data_monthlypertipe_group.php")
    Call<DataMonthlyTipePOJO> requestDataMonthlyTipeGroup(@Field("bln") String bln,
                                                          @Field("thn") String thn,
                                                          @Field("apm") String apm);

    /**
     * The only query keyed by a sales code alone, with no month or year.
     */
    @FormUrlEncoded
    @POST("api_select_data_salesman_approval.php")
    Call<DataSalesPOJO> requestDataSales(@Field("ckode_sales") String ckode_sales);
}
