/*
 * Maps four JSON keys onto private strings through @SerializedName. The weight and the targets are
 * returned unparsed and are null when their key is absent.
 */
package me.latto.gkm.approval.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sales-process target of a month: its category, weight and targets per brand.
 */
public class DataTargetSalesProcess {

    @SerializedName("ckat")
    @Expose
    private String ckat;

    /**
     * The weight is text, so any weighting arithmetic must parse it first and handle null.
     */
    @SerializedName("nweight")
    @Expose
    private String nweight;

    @SerializedName("ntarget_mmksi")
    @Expose
    private String ntargetMmksi;

    @SerializedName("ntarget_ktb")
    @Expose
    private String ntargetKtb;

    public String getCkat() {
        return ckat;
    }

    public String getNweight() {
        return nweight;
    }

    public String getNtargetMmksi() {
        return ntargetMmksi;
    }

    public String getNtargetKtb() {
        return ntargetKtb;
    }
}
