/*
 * Carries one entry of a submission history as String fields, filled through the 25-argument
 * constructor or field by field through setters. The constructor assigns 25 of the 28 fields, so
 * jml_history, cnote_cancel and sta_index_pengajuan stay null until their own setters run. Every
 * parameter is a String, so arguments passed in the wrong position still compile and land in the
 * wrong fields. Getters return the stored reference, and setters overwrite it without checks.
 */
package me.latto.gkm.approval.data;

public class DataPengajuanHistory {
    /**
     * The order of these declarations differs from the constructor's parameter order, so match
     * arguments against the parameter list, not against this list.
     */
    private String id;
    private String nmr_opp;
    private String nmr_spk;
    private String jns_bayar;
    private String nama_leasing;
    private String d_pengajuan;
    private String d_persetujuan;
    private String nil_pengajuan;
    private String nil_pengajuan_cb;
    private String nil_pengajuan_by_pemasaran;
    private String nil_persetujuan;
    private String nil_price;
    private String nil_hpp;
    private String model_kend;
    private String sta_pengajuan;
    private String sta_oleh;
    private String note_kacab;
    private String note_region;
    private String note_coo;
    private String note_md;
    private String note_spe;
    private String nama_cabang;
    private String nama_customer;
    private String nama_sales;
    private String status_spk;
    /**
     * Neither constructor sets this field, nor cnote_cancel or sta_index_pengajuan below, so all
     * three stay null until their setters are called.
     */
    private String jml_history;
    private String cnote_cancel;
    private String sta_index_pengajuan;




    /**
     * Leaves every field null, for callers that fill the object afterwards through the setters.
     */
    public DataPengajuanHistory(){
    }

    /**
     * Argument order is: id, the two numbers, the two dates, the four nil_ amounts up to
     * nil_persetujuan, the two sta_ values, payment type and leasing, five notes, status_spk,
     * three names, then nil_price, nil_hpp and model_kend. For example, the 23rd argument becomes
     * nil_price and the 25th becomes model_kend.
     */
    public DataPengajuanHistory(String id, String nmr_opp, String nmr_spk, String  d_pengajuan, String  d_persetujuan, String  nil_pengajuan,
            String nil_pengajuan_cb, String nil_pengajuan_by_pemasaran, String  nil_persetujuan, String  sta_pengajuan, String  sta_oleh,
            String jns_bayar, String nama_leasing, String note_kacab, String note_region, String note_coo, String note_md, String note_spe,
            String status_spk, String nama_cabang, String nama_customer, String nama_sales, String nil_price,
            String nil_hpp, String model_kend ){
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

    /**
     * After getId, most accessors use lowercase-led names such as getnmr_opp that repeat the field
     * name, and callers must use that exact spelling.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getnmr_opp() {
        return nmr_opp;
    }

    public void setnmr_opp(String nmr_opp) {
        this.nmr_opp = nmr_opp;
    }

    public String getnmr_spk() {
        return nmr_spk;
    }

    public void setnmr_spk(String nmr_spk) {
        this.nmr_spk = nmr_spk;
    }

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
     * nil_price and nil_hpp are text, so the caller must parse them before comparing them or
     * working out a difference; nothing here relates them.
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
     * The four nil_ amounts are stored independently; nil_persetujuan is neither derived from nor
     * limited by nil_pengajuan here.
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

    /**
     * sta_pengajuan and sta_index_pengajuan are separate values, and setting one leaves the other
     * unchanged.
     */
    public String getsta_pengajuan() {
        return sta_pengajuan;
    }

    public void setsta_pengajuan(String sta_pengajuan) {
        this.sta_pengajuan = sta_pengajuan;
    }

    public String getsta_index_pengajuan() {
        return sta_index_pengajuan;
    }

    public void setsta_index_pengajuan(String sta_index_pengajuan) {
        this.sta_index_pengajuan = sta_index_pengajuan;
    }

    /**
     * Each note is its own field and accepts null or empty text; setting one does not touch the
     * others.
     */
    public String getnote_kacab() {
        return note_kacab;
    }

    public void setnote_kacab(String note_kacab) {
        this.note_kacab = note_kacab;
    }

    public String getnote_region() {
        return note_region;
    }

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

    public void setnama_customer(String nama_customer) {
        this.nama_customer = nama_customer;
    }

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

    public void setnama_leasing(String nama_leasing) {
        this.nama_leasing = nama_leasing;
    }

    /**
     * status_spk is independent of sta_pengajuan, and no method keeps the two in step.
     */
    public String getstatus_spk() {
        return status_spk;
    }

    public void setstatus_spk(String status_spk) {
        this.status_spk = status_spk;
    }

    /**
     * Accessors from here on use a capitalised form, unlike the lowercase-led ones above.
     */
    public String getJml_history() {
        return jml_history;
    }

    /**
     * The only way to give jml_history a value, since the constructor skips it.
     */
    public void setJml_history(String jml_history) {
        this.jml_history = jml_history;
    }

    public String getCnote_cancel() {
        return cnote_cancel;
    }

    public void setCnote_cancel(String cnote_cancel) {
        this.cnote_cancel = cnote_cancel;
    }


}
