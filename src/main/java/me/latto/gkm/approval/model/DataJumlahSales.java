/*
 * Gson fills each private field from the JSON key in its @SerializedName. The getters return the
 * raw strings unparsed, so callers must convert the counts themselves and must expect null for any
 * key the server leaves out.
 */
package me.latto.gkm.approval.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A supervisor's sales headcount for a month: total, last month, new hires and resignations per brand.
 */
public class DataJumlahSales {

    @SerializedName("ntotal")
    @Expose
    private String ntotal;

    @SerializedName("ntotal_n1")
    @Expose
    private String ntotalN1;

    /**
     * New hires and resignations come in separate keys per brand, and there is no combined key for
     * either, so a team-wide figure must be summed by the caller.
     */
    @SerializedName("nbaru_mmksi")
    @Expose
    private String nbaruMmksi;

    @SerializedName("nbaru_ktb")
    @Expose
    private String nbaruKtb;

    @SerializedName("nresign_mmksi")
    @Expose
    private String nresignMmksi;

    @SerializedName("nresign_ktb")
    @Expose
    private String nresignKtb;

    /**
     * Per-brand totals sit beside the overall ntotal; nothing here checks that they add up to it.
     */
    @SerializedName("ntotal_mmksi")
    @Expose
    private String ntotalMmksi;

    @SerializedName("ntotal_ktb")
    @Expose
    private String ntotalKtb;

    public String getNtotal() {
        return ntotal;
    }

    public String getNtotalN1() {
        return ntotalN1;
    }

    public String getNbaruMmksi() {
        return nbaruMmksi;
    }

    public String getNbaruKtb() {
        return nbaruKtb;
    }

    public String getNresignMmksi() {
        return nresignMmksi;
    }

    public String getNresignKtb() {
        return nresignKtb;
    }

    public String getNtotalMmksi() {
        return ntotalMmksi;
    }

    public String getNtotalKtb() {
        return ntotalKtb;
    }
}
