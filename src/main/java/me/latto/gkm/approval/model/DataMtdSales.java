package me.latto.gkm.approval.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Month-to-date counts of one funnel stage: carried over, new this month, total, and the last three months.
 */
public class DataMtdSales {

    @SerializedName("noutstanding")
    @Expose
    private String noutstanding;

    @SerializedName("nbaru")
    @Expose
    private String nbaru;

    @SerializedName("ntotal")
    @Expose
    private String ntotal;

    @SerializedName("last3mnth")
    @Expose
    private String last3mnth;

    public String getNoutstanding() {
        return noutstanding;
    }

    public String getNbaru() {
        return nbaru;
    }

    public String getNtotal() {
        return ntotal;
    }

    public String getLast3mnth() {
        return last3mnth;
    }
}
