/*
 * Holds one record as eleven String fields with a paired getter and setter for each, filled either
 * by the positional constructor or by the no-argument constructor plus setters. Values are stored
 * and returned as given, with no checks, and null is accepted for any field.
 */
package me.latto.gkm.approval.data;

public class DataSpksudahpkt
{
    private String id;
    private String cloc;
    private String ckode_atasan_1;
    private String cnmr_opp;
    private String cstatus;
    private String cnmr_spk;
    private String cnm_sales;
    private String cmodel;
    private String cnm_warna;
    private String cnm_cust;
    private String cket_spv;

    /**
     * All eleven fields start as null.
     */
    public DataSpksudahpkt()
    {
        // DO NOTHING
    }

    /**
     * Arguments are taken in a different order from the fields: cket_spv is the 6th argument,
     * right after cstatus, and cnm_cust is the 8th, before cnm_sales. Because every parameter is a
     * String, a misordered call still compiles and simply stores values in the wrong fields.
     */
    public DataSpksudahpkt(String id, String cloc, String ckode_atasan_1, String cnmr_opp, String cstatus, String cket_spv, String cnmr_spk, String cnm_cust, String cnm_sales, String cmodel, String cnm_warna)
    {
        this.id = id;
        this.cloc = cloc;
        this.ckode_atasan_1 = ckode_atasan_1;
        this.cnmr_opp = cnmr_opp;
        this.cstatus = cstatus;
        this.cnmr_spk = cnmr_spk;
        this.cnm_sales = cnm_sales;
        this.cmodel = cmodel;
        this.cnm_warna = cnm_warna;
        this.cnm_cust = cnm_cust;
        this.cket_spv = cket_spv;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads cloc under the name getncloc, while the matching setter is setcloc.
     */
    public String getncloc() {
        return cloc;
    }

    public void setcloc(String cloc) {
        this.cloc = cloc;
    }

    public String getckode_atasan_1() {
        return ckode_atasan_1;
    }

    public void setckode_atasan_1(String ckode_atasan_1) {
        this.ckode_atasan_1 = ckode_atasan_1;
    }

    public String getcnmr_opp() {
        return cnmr_opp;
    }

    public void setcnmr_opp(String cnmr_opp) {
        this.cnmr_opp = cnmr_opp;
    }

    public String getcstatus() {
        return cstatus;
    }

    public void setcstatus(String cstatus) {
        this.cstatus = cstatus;
    }

    public String getcnmr_spk() {
        return cnmr_spk;
    }

    public void setcnmr_spk(String cnmr_spk) {
        this.cnmr_spk = cnmr_spk;
    }

    public String getcnm_cust() {
        return cnm_cust;
    }

    public void setcnm_cust(String cnm_cust) {
        this.cnm_cust = cnm_cust;
    }

    public String getcnm_sales() {
        return cnm_sales;
    }

    public void setcnm_sales(String cnm_sales) {
        this.cnm_sales = cnm_sales;
    }

    public String getcmodel() {
        return cmodel;
    }

    public void setcmodel(String cmodel) {
        this.cmodel = cmodel;
    }

    /**
     * cnm_warna can only be supplied as the last constructor argument or through setcnm_warna.
     */
    public String getcnm_warna() {
        return cnm_warna;
    }

    public void setcnm_warna(String cnm_warna) {
        this.cnm_warna = cnm_warna;
    }

    public String getcket_spv() {
        return cket_spv;
    }

    public void setcket_spv(String cket_spv) {
        this.cket_spv = cket_spv;
    }
}
