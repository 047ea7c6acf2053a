/*
 * Holds one record as twenty-three String fields with a getter and setter for each, filled either
 * by one positional constructor call or by the no-argument constructor followed by setters. No
 * field is validated, parsed or converted: every value, including the n-prefixed ones, goes in and
 * comes out as the same String reference, and null is accepted for any field. Instances share no
 * state and do nothing beyond storing and returning these references.
 */
package me.latto.gkm.approval.data;

public class DataSpksiapdo
{
    private String id;
    private String cloc;
    private String ckode_atasan_1;
    private String cnmr_opp;
    private String cstatus;
    private String csta_oleh;
    private String dpersetujuan;
    private String csta_pengajuan;
    private String cnote_kacab;
    private String cnote_region;
    private String cnote_cmo;
    private String cnote_md;
    private String cnmr_spk;
    private String cnm_sales;
    /**
     * Fields whose names start with n are still Strings, so nothing here parses them; a caller
     * that needs arithmetic on nhrg_pl, nnil_discount, nhrg_deal or ncashin must convert them
     * itself and handle empty or non-numeric text.
     */
    private String nhrg_pl;
    private String nnil_discount;
    private String nhrg_deal;
    private String ncashin;
    private String cmodel;
    private String cjnsbyr;
    private String cnm_cust;
    private String nama_leasing;
    private String cket_spv;

    /**
     * Leaves all 23 fields null, so every getter returns null until its setter has been called.
     */
    public DataSpksiapdo()
    {
        // DO NOTHING
    }

    /**
     * Parameter order differs from field order, and because all 23 parameters are String the
     * compiler cannot catch a swapped argument. For example, cket_spv is the 12th argument,
     * between cnote_cmo and cnote_md, although its field is declared last, and ncashin is the 15th
     * argument, ahead of nnil_discount and nhrg_deal.
     */
    public DataSpksiapdo(String id, String cloc, String ckode_atasan_1, String cnmr_opp, String cstatus, String csta_oleh, String dpersetujuan, String csta_pengajuan, String cnote_kacab, String cnote_region, String cnote_cmo, String cket_spv, String cnote_md, String cnmr_spk, String ncashin, String nnil_discount, String nhrg_deal, String cnm_cust, String cnm_sales, String nhrg_pl, String cmodel, String cjnsbyr, String nama_leasing)
    {
        // Each assignment is by name, so the order of these lines has no effect; only the
        // parameter list decides which argument lands in which field.
        this.id = id;
        this.cloc = cloc;
        this.ckode_atasan_1 = ckode_atasan_1;
        this.cnmr_opp = cnmr_opp;
        this.cstatus = cstatus;
        this.csta_oleh = csta_oleh;
        this.dpersetujuan = dpersetujuan;
        this.csta_pengajuan = csta_pengajuan;
        this.cnote_kacab = cnote_kacab;
        this.cnote_region = cnote_region;
        this.cnote_cmo = cnote_cmo;
        this.cnote_md = cnote_md;
        this.cnmr_spk = cnmr_spk;
        this.cnm_sales = cnm_sales;
        this.nhrg_pl = nhrg_pl;
        this.nnil_discount = nnil_discount;
        this.nhrg_deal = nhrg_deal;
        this.ncashin = ncashin;
        this.cmodel = cmodel;
        this.cjnsbyr = cjnsbyr;
        this.cnm_cust = cnm_cust;
        this.nama_leasing = nama_leasing;
        this.cket_spv = cket_spv;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns cloc; the accessor is named getncloc while its setter is setcloc, so callers must
     * use these exact names.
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

    public String getcsta_oleh() {
        return csta_oleh;
    }

    public void setcsta_oleh(String csta_oleh) {
        this.csta_oleh = csta_oleh;
    }

    /**
     * dpersetujuan is stored and returned as raw text, with no date or format check.
     */
    public String getdpersetujuan() {
        return dpersetujuan;
    }

    public void setdpersetujuan(String dpersetujuan) {
        this.dpersetujuan = dpersetujuan;
    }

    public String getcsta_pengajuan() {
        return csta_pengajuan;
    }

    public void setcsta_pengajuan(String csta_pengajuan) {
        this.csta_pengajuan = csta_pengajuan;
    }

    public String getcnote_kacab() {
        return cnote_kacab;
    }

    public void setcnote_kacab(String cnote_kacab) {
        this.cnote_kacab = cnote_kacab;
    }

    public String getcnote_region() {
        return cnote_region;
    }

    public void setcnote_region(String cnote_region) {
        this.cnote_region = cnote_region;
    }

    public String getcnote_cmo() {
        return cnote_cmo;
    }

    public void setcnote_cmo(String cnote_cmo) {
        this.cnote_cmo = cnote_cmo;
    }

    public String getcnote_md() {
        return cnote_md;
    }

    public void setcnote_md(String cnote_md) {
        this.cnote_md = cnote_md;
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

    public String getnhrg_pl() {
        return nhrg_pl;
    }

    public void setnhrg_pl(String nhrg_pl) {
        this.nhrg_pl = nhrg_pl;
    }

    public String getnnil_discount() {
        return nnil_discount;
    }

    public void setnnil_discount(String nnil_discount) {
        this.nnil_discount = nnil_discount;
    }

    public String getnhrg_deal() {
        return nhrg_deal;
    }

    public void setnhrg_deal(String nhrg_deal) {
        this.nhrg_deal = nhrg_deal;
    }

    public String getncashin() {
        return ncashin;
    }

    public void setncashin(String ncashin) {
        this.ncashin = ncashin;
    }

    public String getcmodel() {
        return cmodel;
    }

    public void setcmodel(String cmodel) {
        this.cmodel = cmodel;
    }

    public String getcjnsbyr() {
        return cjnsbyr;
    }

    public void setcjnsbyr(String cjnsbyr) {
        this.cjnsbyr = cjnsbyr;
    }

    public String getnama_leasing() {
        return nama_leasing;
    }

    public void setnama_leasing(String nama_leasing) {
        this.nama_leasing = nama_leasing;
    }

    /**
     * Returns the value passed as the 12th constructor argument or through setcket_spv, whichever
     * was set last.
     */
    public String getcket_spv() {
        return cket_spv;
    }

    public void setcket_spv(String cket_spv) {
        this.cket_spv = cket_spv;
    }
}
