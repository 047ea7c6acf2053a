/*
 * Holds one record of twenty-seven String values as a mutable bean, with getters and setters that
 * store and return each value unchanged. The 25-argument constructor fills every field except
 * jml_history and sta_index_pengajuan, which are filled only through their setters. Amounts in the
 * nil_ fields, dates in the d_ fields and statuses are all kept as text, so parsing, comparison
 * and formatting happen in whatever code uses the record.
 */
package me.latto.gkm.approval.data;

public class DataPengajuan {
    /**
     * Neither field is a constructor parameter; both stay null until setJml_history or
     * setsta_index_pengajuan is called.
     */
    private String jml_history, sta_index_pengajuan;
    private String id, nmr_opp, nmr_spk, jns_bayar, nama_leasing, d_pengajuan, d_persetujuan, nil_pengajuan, nil_pengajuan_cb, nil_pengajuan_by_pemasaran, nil_persetujuan, nil_price, nil_hpp, model_kend;
    private String sta_pengajuan, sta_oleh, note_kacab, note_region, note_coo, note_md, note_spe;
    private String nama_cabang, nama_customer, nama_sales, status_spk;

    /**
     * Leaves all twenty-seven fields null, for code that fills the record one value at a time
     * through setters.
     */
    public DataPengajuan() {
    }
    /**
     * The parameter order is not the field order: jns_bayar and nama_leasing come twelfth and
     * thirteenth, after sta_oleh; status_spk comes nineteenth, before nama_cabang; and nil_price,
     * nil_hpp and model_kend are the last three. Because all twenty-five parameters are Strings,
     * an argument placed in field order still compiles. For example, passing model_kend where
     * nil_price is expected stores the model text in nil_price.
     */
    public DataPengajuan(String id, String nmr_opp, String nmr_spk, String d_pengajuan, String d_persetujuan, String nil_pengajuan, String nil_pengajuan_cb, String nil_pengajuan_by_pemasaran, String nil_persetujuan, String sta_pengajuan, String sta_oleh, String jns_bayar, String nama_leasing, String note_kacab, String note_region, String note_coo, String note_md, String note_spe, String status_spk, String nama_cabang, String nama_customer, String nama_sales, String nil_price, String nil_hpp, String model_kend) {
        this.id = id;
        this.nmr_opp = nmr_opp;
        this.nmr_spk = nmr_spk;
        this.jns_bayar = jns_bayar;
        this.nama_leasing = nama_leasing;
        this.d_pengajuan = d_pengajuan;
        this.d_persetujuan = d_persetujuan;
        this.nil_pengajuan = nil_pengajuan;
        this.nil_pengajuan_cb = nil_pengajuan_cb;
        this.nil_pengajuan_by_pemasaran = nil_pengajuan_by_pemasaran;
        this.nil_persetujuan = nil_persetujuan;
        this.nil_price = nil_price;
        this.nil_hpp = nil_hpp;
        this.model_kend = model_kend;
        this.sta_pengajuan = sta_pengajuan;
        this.sta_oleh = sta_oleh;
        this.note_kacab = note_kacab;
        this.note_region = note_region;
        this.note_coo = note_coo;
        this.note_md = note_md;
        this.note_spe = note_spe;
        this.nama_cabang = nama_cabang;
        this.nama_customer = nama_customer;
        this.nama_sales = nama_sales;
        this.status_spk = status_spk;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) { this.id = id; }

    public String getnmr_opp() {
        return nmr_opp;
    }
    public void setnmr_opp(String nmr_opp) {
        this.nmr_opp = nmr_opp;
    }

    public String getnmr_spk() {
        return nmr_spk;
    }
    public void setnmr_spk(String nmr_spk) { this.nmr_spk = nmr_spk; }

    /**
     * Dates are kept as whatever text the caller supplied, so ordering d_pengajuan against
     * d_persetujuan requires parsing both first.
     */
    public String getd_pengajuan() {
        return d_pengajuan;
    }
    public void setd_pengajuan(String d_pengajuan) {
        this.d_pengajuan = d_pengajuan;
    }

    public String getd_persetujuan() {
        return d_persetujuan;
    }
    public void setd_persetujuan(String d_persetujuan) {
        this.d_persetujuan = d_persetujuan;
    }

    public String getmodel_kend() {
        return model_kend;
    }
    public void setmodel_kend(String model_kend) {
        this.model_kend = model_kend;
    }

    /**
     * nil_price and nil_hpp are returned as raw text; the caller must parse both before computing
     * any difference between them.
     */
    public String getnil_price() {
        return nil_price;
    }
    public void setnil_price(String nil_price) {
        this.nil_price = nil_price;
    }
    public String getnil_hpp() {
        return nil_hpp;
    }
    public void setnil_hpp(String nil_hpp) {
        this.nil_hpp = nil_hpp;
    }

    /**
     * The four nil_pengajuan and nil_persetujuan values are independent Strings; nothing here
     * keeps any of them below or equal to another.
     */
    public String getnil_pengajuan() {
        return nil_pengajuan;
    }
    public void setnil_pengajuan(String nil_pengajuan) {
        this.nil_pengajuan = nil_pengajuan;
    }

    public String getnil_pengajuan_cb() {
        return nil_pengajuan_cb;
    }
    public void setnil_pengajuan_cb(String nil_pengajuan_cb) {
        this.nil_pengajuan_cb = nil_pengajuan_cb;
    }

    public String getnil_pengajuan_by_pemasaran() {
        return nil_pengajuan_by_pemasaran;
    }
    public void setnil_pengajuan_by_pemasaran(String nil_pengajuan_by_pemasaran) {
        this.nil_pengajuan_by_pemasaran = nil_pengajuan_by_pemasaran;
    }

    public String getnil_persetujuan() {
        return nil_persetujuan;
    }
    public void setnil_persetujuan(String nil_persetujuan) {
        this.nil_persetujuan = nil_persetujuan;
    }

    public String getsta_oleh() {
        return sta_oleh;
    }
    public void setsta_oleh(String sta_oleh) {
        this.sta_oleh = sta_oleh;
    }

    public String getsta_pengajuan() {
        return sta_pengajuan;
    }
    public void setsta_pengajuan(String sta_pengajuan) {
        this.sta_pengajuan = sta_pengajuan;
    }
    /**
     * sta_index_pengajuan is separate from sta_pengajuan; setting one never changes the other.
     */
    public String getsta_index_pengajuan() {
        return sta_index_pengajuan;
    }
    public void setsta_index_pengajuan(String sta_index_pengajuan) {
        this.sta_index_pengajuan = sta_index_pengajuan;
    }

    /**
     * Each note_ field is stored on its own; none is derived from sta_pengajuan or sta_oleh.
     */
    public String getnote_kacab() {
        return note_kacab;
    }
    public void setnote_kacab(String note_kacab) {
        this.note_kacab = note_kacab;
    }
    public String getnote_region() { return note_region; }
    public void setnote_region(String note_region) {
        this.note_region = note_region;
    }

    public String getnote_coo() {
        return note_coo;
    }
    public void setnote_coo(String note_coo) {
        this.note_coo = note_coo;
    }

    public String getnote_md() {
        return note_md;
    }
    public void setnote_md(String note_md) {
        this.note_md = note_md;
    }

    public String getnote_spe() {
        return note_spe;
    }
    public void setnote_spe(String note_spe) {
        this.note_spe = note_spe;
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

    public String getnama_sales() {
        return nama_sales;
    }
    public void setnama_sales(String nama_sales) {
        this.nama_sales = nama_sales;
    }

    public String getjns_bayar() {
        return jns_bayar;
    }
    public void setjns_bayar(String jns_bayar) {
        this.jns_bayar = jns_bayar;
    }

    public String getnama_leasing() {
        return nama_leasing;
    }
    public void setnama_leasing(String nama_leasing) { this.nama_leasing = nama_leasing; }

    public String getstatus_spk() {
        return status_spk;
    }
    public void setstatus_spk(String status_spk) { this.status_spk = status_spk; }

    /**
     * Returns null unless setJml_history was called, because the constructor does not assign this
     * field.
     */
    public String getJml_history() {
        return jml_history;
    }
    public void setJml_history(String jml_history) {
        this.jml_history = jml_history;
    }
}
