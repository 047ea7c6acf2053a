/*
 * Gson binds six JSON keys to string fields and the getters return them unchanged. No score is
 * computed here, nssi included, and any missing key reads back as null.
 */
package me.latto.gkm.approval.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * SSI and NPS survey figures of a month: population, respondents, promoters, passives, detractors, SSI.
 */
public class DataSSINPS {

    @SerializedName("npkt")
    @Expose
    private String npkt;

    @SerializedName("nresponden")
    @Expose
    private String nresponden;

    @SerializedName("npromoter")
    @Expose
    private String npromoter;

    /**
     * The JSON key is spelled npassiver, and it must stay so in the annotation to match the
     * server; the Java field name itself does not affect the mapping.
     */
    @SerializedName("npassiver")
    @Expose
    private String npassiver;

    @SerializedName("ndetractor")
    @Expose
    private String ndetractor;

    @SerializedName("nssi")
    @Expose
    private String nssi;

    public String getNpkt() {
        return npkt;
    }

    public String getNresponden() {
        return nresponden;
    }

    public String getNpromoter() {
        return npromoter;
    }

    public String getNpassiver() {
        return npassiver;
    }

    public String getNdetractor() {
        return ndetractor;
    }

    public String getNssi() {
        return nssi;
    }
}
