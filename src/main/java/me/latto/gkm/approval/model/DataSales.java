/*
 * Gson fills each string from the key in its annotation and nothing is parsed. The d-prefixed
 * values keep whatever date text the server sends, so formatting them is left to the screens.
 */
package me.latto.gkm.approval.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One salesperson's or supervisor's profile (api_select_data_salesman_approval.php).
 */
public class DataSales {

    @SerializedName("cnama")
    @Expose
    private String cnama;

    @SerializedName("cjab")
    @Expose
    private String cjab;

    @SerializedName("cgrade_sales")
    @Expose
    private String cgradeSales;

    /**
     * The grade and the date it was set come in separate keys; nothing here keeps them consistent
     * with each other.
     */
    @SerializedName("dpenetapan_grade")
    @Expose
    private String dpenetapanGrade;

    @SerializedName("dtgl_join")
    @Expose
    private String dtglJoin;

    @SerializedName("cfoto")
    @Expose
    private String cfoto;

    @SerializedName("nama_cab")
    @Expose
    private String namaCab;

    public String getCnama() {
        return cnama;
    }

    public String getCjab() {
        return cjab;
    }

    public String getCgradeSales() {
        return cgradeSales;
    }

    public String getDpenetapanGrade() {
        return dpenetapanGrade;
    }

    public String getDtglJoin() {
        return dtglJoin;
    }

    public String getCfoto() {
        return cfoto;
    }

    public String getNamaCab() {
        return namaCab;
    }
}
