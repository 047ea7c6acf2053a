/*
 * Holds one record of nineteen String values as a mutable bean. The full constructor assigns every
 * field, and each setter replaces a single value with no checks. limit, piutang, balance and
 * nil_do are kept as text, and the class enforces no relation among them, so any balance
 * calculation or limit test is the caller's work.
 */
package me.latto.gkm.approval.data;

public class DataPengajuanDopart {
    private String id, nmr_do, d_tgl_do, nil_do, cnote_kapart, cnote_kacab, cnote_manager, cnote_chief_ass;
    private String nama_cabang, nama_customer, alm_cust, nama_kota, nmr_telp, kategori, sta_do, jns_bayar, limit, piutang, balance;

    /**
     * Starts with all nineteen fields null, to be filled through the setters.
     */
    public DataPengajuanDopart() {
    }

    /**
     * The parameter order differs from the field order: sta_do, limit, piutang and balance follow
     * nil_do as arguments five to eight, and nama_kota comes before alm_cust. Since every
     * parameter is a String, a call written in field order compiles and silently stores, for
     * instance, the nama_kota value in alm_cust.
     */
    public DataPengajuanDopart(String id, String nmr_do, String d_tgl_do, String nil_do, String sta_do, String limit, String piutang, String balance, String cnote_kapart, String cnote_kacab, String cnote_manager, String cnote_chief_ass, String nama_cabang, String nama_customer, String nama_kota, String alm_cust, String nmr_telp, String kategori, String jns_bayar) {
        this.id = id;
        this.nmr_do = nmr_do;
        this.d_tgl_do = d_tgl_do;
        this.nil_do = nil_do;
        this.cnote_kapart = cnote_kapart;
        this.cnote_kacab = cnote_kacab;
        this.cnote_manager = cnote_manager;
        this.cnote_chief_ass = cnote_chief_ass;
        this.nama_cabang = nama_cabang;
        this.nama_customer = nama_customer;
        this.alm_cust = alm_cust;
        this.nama_kota = nama_kota;
        this.nmr_telp = nmr_telp;
        this.kategori = kategori;
        this.jns_bayar = jns_bayar;
        this.sta_do = sta_do;
        this.limit = limit;
        this.piutang = piutang;
        this.balance = balance;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) { this.id = id; }

    public String getnmr_do() {
        return nmr_do;
    }
    public void setnmr_do(String nmr_do) {
        this.nmr_do = nmr_do;
    }

    public String getd_tgl_do() {
        return d_tgl_do;
    }
    public void setd_tgl_do(String d_tgl_do) { this.d_tgl_do = d_tgl_do; }

    public String getnil_do() {
        return nil_do;
    }
    public void setnil_do(String nil_do) {
        this.nil_do = nil_do;
    }

    /**
     * The four cnote_ values are independent; none is cleared or derived when sta_do changes.
     */
    public String getcnote_kapart() {
        return cnote_kapart;
    }
    public void setcnote_kapart(String cnote_kapart) {
        this.cnote_kapart = cnote_kapart;
    }

    public String getcnote_kacab() {
        return cnote_kacab;
    }
    public void setcnote_kacab(String cnote_kacab) {
        this.cnote_kacab = cnote_kacab;
    }

    public String getcnote_manager() {
        return cnote_manager;
    }
    public void setcnote_manager(String cnote_manager) {
        this.cnote_manager = cnote_manager;
    }

    public String getcnote_chief_ass() {
        return cnote_chief_ass;
    }
    public void setcnote_chief_ass(String cnote_chief_ass) {
        this.cnote_chief_ass = cnote_chief_ass;
    }

    public String getnama_cabang() {
        return nama_cabang;
    }
    public void setnama_cabang(String nama_cabang) {
        this.nama_cabang = nama_cabang;
    }

    public String getnama_customer() {
        return nama_customer;
    }
    public void setnama_customer(String nama_customer) { this.nama_customer = nama_customer; }

    public String getalm_cust() { return alm_cust; }
    public void setalm_cust(String alm_cust) { this.alm_cust = alm_cust; }

    public String getnama_kota() { return nama_kota; }
    public void setnama_kota(String nama_kota) { this.nama_kota = nama_kota; }

    public String getnmr_telp() { return nmr_telp; }
    public void setnmr_telp(String nmr_telp) { this.nmr_telp = nmr_telp; }

    public String getkategori() { return kategori; }
    public void setkategori(String kategori) { this.kategori = kategori; }

    public String getjns_bayar() {
        return jns_bayar;
    }
    public void setjns_bayar(String jns_bayar) {
        this.jns_bayar = jns_bayar;
    }

    /**
     * sta_do is free text; the class defines no allowed values for it.
     */
    public String getsta_do() { return sta_do; }
    public void setsta_do(String sta_do) { this.sta_do = sta_do; }

    /**
     * limit is returned as stored; nothing compares it with piutang or balance.
     */
    public String getlimit() { return limit; }
    public void setlimit(String limit) { this.limit = limit; }

    public String getpiutang() { return piutang; }
    public void setpiutang(String piutang) { this.piutang = piutang; }

    public String getbalance() { return balance; }
    public void setbalance(String balance) { this.balance = balance; }

}
