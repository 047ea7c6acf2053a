/*
 * Holds one work-order submission as 27 String fields. They are set all at once by the 27-argument
 * constructor, whose parameters follow the field order, or one at a time through setters. Several
 * accessor names drop the field's leading letter, so getNmr_wo reads cnmr_wo and getRangka reads
 * crangka, while others such as getNm_status match their field exactly. Values that look numeric
 * or date-like, such as grand_total, umur_wo and dtgl_wo, stay text with no parsing or validation.
 * Getters return the stored reference, and setters overwrite it and accept null.
 */
package me.latto.gkm.approval.data;

public class DataPengajuanWoBody {


    /**
     * Code fields pair with name fields, cjns_wo with nm_jns_wo and cstatus with nm_status, and
     * nothing here keeps each pair consistent.
     */
    private String cnmr_wo;
    private String cjns_wo;
    private String nm_jns_wo;
    private String cstatus;
    private String nm_status;
    private String dtgl_wo;
    /**
     * dtgl_wo and tgl_pengajuan are separate date strings, and umur_wo is not computed from
     * either.
     */
    private String tgl_pengajuan;
    private String crangka;
    private String cabang;
    /**
     * These code values sit beside display values further down (tipe_kendaraan, sa, leader,
     * customer, customer_bill), and each is set on its own with no lookup between them.
     */
    private String ckode_tipe;
    private String csa_kode;
    private String cleader_kode;
    private String ckode_cust;
    private String ckode_cust_bill;
    private String umur_wo;
    private String tipe_kendaraan;
    private String sa;
    private String leader;
    private String customer;
    private String customer_bill;
    private String no_polisi;
    /**
     * grand_total is text, so callers must parse it before any arithmetic.
     */
    private String grand_total;
    /**
     * Five fixed file-name slots with no list or count of attachments; a slot the caller does not
     * fill stays null.
     */
    private String nama_file_1;
    private String nama_file_2;
    private String nama_file_3;
    private String nama_file_4;
    private String nama_file_5;




    /**
     * Leaves all 27 fields null so they can be filled later through the setters.
     */
    public DataPengajuanWoBody(){
    }

    /**
     * All 27 arguments are Strings in field order, so a swapped pair still compiles; passing sa
     * and leader in reverse, for example, stores each value in the other's field.
     */
    public DataPengajuanWoBody(String cnmr_wo, String cjns_wo, String nm_jns_wo, String cstatus, String nm_status, String dtgl_wo,
                               String tgl_pengajuan, String crangka, String cabang, String ckode_tipe, String csa_kode, String cleader_kode,
                               String ckode_cust, String ckode_cust_bill, String umur_wo, String tipe_kendaraan, String sa, String leader,
                               String customer, String customer_bill, String no_polisi, String grand_total, String nama_file_1,
                               String nama_file_2, String nama_file_3, String nama_file_4, String nama_file_5){
        this.cnmr_wo = cnmr_wo;
        this.cjns_wo = cjns_wo;
        this.nm_jns_wo = nm_jns_wo;
        this.cstatus = cstatus;
        this.nm_status = nm_status;
        this.dtgl_wo = dtgl_wo;
        this.tgl_pengajuan = tgl_pengajuan;
        this.crangka = crangka;
        this.cabang = cabang;
        this.ckode_tipe = ckode_tipe;
        this.csa_kode = csa_kode;
        this.cleader_kode = cleader_kode;
        this.ckode_cust = ckode_cust;
        this.ckode_cust_bill = ckode_cust_bill;
        this.umur_wo = umur_wo;
        this.tipe_kendaraan = tipe_kendaraan;
        this.sa = sa;
        this.leader = leader;
        this.customer = customer;
        this.customer_bill = customer_bill;
        this.no_polisi = no_polisi;
        this.grand_total = grand_total;
        this.nama_file_1 = nama_file_1;
        this.nama_file_2 = nama_file_2;
        this.nama_file_3 = nama_file_3;
        this.nama_file_4 = nama_file_4;
        this.nama_file_5 = nama_file_5;
    }

    /**
     * The accessor name omits the field's leading c: getNmr_wo reads cnmr_wo and setNmr_wo writes
     * it.
     */
    public String getNmr_wo() {
        return cnmr_wo;
    }

    public void setNmr_wo(String cnmr_wo) {
        this.cnmr_wo = cnmr_wo;
    }

    public String getJns_wo() {
        return cjns_wo;
    }

    public void setJns_wo(String cjns_wo) {
        this.cjns_wo = cjns_wo;
    }

    public String getNm_jns_wo() {
        return nm_jns_wo;
    }

    public void setNm_jns_wo(String nm_jns_wo) {
        this.nm_jns_wo = nm_jns_wo;
    }

    /**
     * getStatus returns the code held in cstatus, not the name held in nm_status.
     */
    public String getStatus() {
        return cstatus;
    }

    public void setStatus(String cstatus) {
        this.cstatus = cstatus;
    }

    public String getNm_status() {
        return nm_status;
    }

    public void setNm_status(String nm_status) {
        this.nm_status = nm_status;
    }

    /**
     * getTgl_wo reads dtgl_wo, while getTgl_pengajuan below reads a field of the same name, so the
     * two naming styles sit side by side.
     */
    public String getTgl_wo() {
        return dtgl_wo;
    }

    public void setTgl_wo(String dtgl_wo) {
        this.dtgl_wo = dtgl_wo;
    }

    public String getTgl_pengajuan() {
        return tgl_pengajuan;
    }

    public void setTgl_pengajuan(String tgl_pengajuan) {
        this.tgl_pengajuan = tgl_pengajuan;
    }

    public String getRangka() {
        return crangka;
    }

    public void setRangka(String crangka) {
        this.crangka = crangka;
    }

    public String getCabang() {
        return cabang;
    }

    public void setCabang(String cabang) {
        this.cabang = cabang;
    }

    public String getKode_tipe() {
        return ckode_tipe;
    }

    public void setKode_tipe(String ckode_tipe) {
        this.ckode_tipe = ckode_tipe;
    }

    public String getSa_kode() {
        return csa_kode;
    }

    public void setSa_kode(String csa_kode) {
        this.csa_kode = csa_kode;
    }

    public String getLeader_kode() {
        return cleader_kode;
    }

    public void setLeader_kode(String cleader_kode) {
        this.cleader_kode = cleader_kode;
    }

    public String getKode_cust() {
        return ckode_cust;
    }

    public void setKode_cust(String ckode_cust) {
        this.ckode_cust = ckode_cust;
    }

    public String getKode_cust_bill() {
        return ckode_cust_bill;
    }

    public void setKode_cust_bill(String ckode_cust_bill) {
        this.ckode_cust_bill = ckode_cust_bill;
    }

    public String getUmur_wo() {
        return umur_wo;
    }

    public void setUmur_wo(String umur_wo) {
        this.umur_wo = umur_wo;
    }

    public String getTipe_kendaraan() {
        return tipe_kendaraan;
    }

    public void setTipe_kendaraan(String tipe_kendaraan) {
        this.tipe_kendaraan = tipe_kendaraan;
    }

    public String getSa() {
        return sa;
    }

    public void setSa(String sa) {
        this.sa = sa;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getNo_polisi() {
        return no_polisi;
    }

    public void setNo_polisi(String no_polisi) {
        this.no_polisi = no_polisi;
    }

    public String getCustomer_bill() {
        return customer_bill;
    }

    public void setCustomer_bill(String customer_bill) {
        this.customer_bill = customer_bill;
    }

    public String getGrand_total() {
        return grand_total;
    }

    public void setGrand_total(String grand_total) {
        this.grand_total = grand_total;
    }
    /**
     * Each nama_file getter returns only its own slot, so a caller that needs every attachment
     * must read all five in turn.
     */
    public String getNama_file_1() {
        return nama_file_1;
    }

    public void setNama_file_1(String nama_file_1) {
        this.nama_file_1 = nama_file_1;
    }

    public String getNama_file_2() {
        return nama_file_2;
    }

    public void setNama_file_2(String nama_file_2) {
        this.nama_file_2 = nama_file_2;
    }

    public String getNama_file_3() {
        return nama_file_3;
    }

    public void setNama_file_3(String nama_file_3) {
        this.nama_file_3 = nama_file_3;
    }

    public String getNama_file_4() {
        return nama_file_4;
    }

    public void setNama_file_4(String nama_file_4) {
        this.nama_file_4 = nama_file_4;
    }
    public String getNama_file_5() {
        return nama_file_5;
    }

    public void setNama_file_5(String nama_file_5) {
        this.nama_file_5 = nama_file_5;
    }



}
