/*
 * Gson maps each annotated key into a private string. Every value, the counts included, comes back
 * exactly as received, and a key missing from the JSON reads as null.
 */
package me.latto.gkm.approval.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One vehicle type's card: DO this and last month, the three-month sum, and its SPK counts.
 */
public class DataMonthlyTipe {

    @SerializedName("cnama_tipe")
    @Expose
    private String cnamaTipe;

    @SerializedName("nthis")
    @Expose
    private String nthis;

    @SerializedName("nlast")
    @Expose
    private String nlast;

    @SerializedName("noutstanding")
    @Expose
    private String noutstanding;

    @SerializedName("nbaru")
    @Expose
    private String nbaru;

    @SerializedName("ntotal")
    @Expose
    private String ntotal;

    /**
     * navg arrives ready-made as text, so no averaging is done in this class.
     */
    @SerializedName("navg")
    @Expose
    private String navg;

    /**
     * The image address is kept exactly as the server sends it; nothing here checks or completes
     * it.
     */
    @SerializedName("cimg_url")
    @Expose
    private String cimgUrl;

    public String getCnamaTipe() {
        return cnamaTipe;
    }

    public String getNthis() {
        return nthis;
    }

    public String getNlast() {
        return nlast;
    }

    public String getNoutstanding() {
        return noutstanding;
    }

    public String getNbaru() {
        return nbaru;
    }

    public String getNtotal() {
        return ntotal;
    }

    public String getNavg() {
        return navg;
    }

    public String getCimgUrl() {
        return cimgUrl;
    }
}
