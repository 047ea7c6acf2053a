/*
 * Holds one record as fourteen String fields, each with a getter and setter, filled by the
 * positional constructor or by the no-argument constructor and setters. Nothing is validated or
 * converted, so every value, null included, is returned exactly as stored, and instances share no
 * state.
 */
package me.latto.gkm.approval.data;

public class DataVerifikasiSpk
{
    private String id;
    private String nmr_opp;
    private String nmr_spk;
    private String tipe;
    private String model_kend;
    private String tahun;
    private String nama_customer;
    private String nama_stnk;
    private String alamat_stnk;
    /**
     * nmr_hp_stnk is held as text, so any leading zeros or symbols in it are kept exactly as
     * given.
     */
    private String nmr_hp_stnk;
    private String app_spv;
    /**
     * status_proses, app_spv and status_stok are plain Strings; this class attaches no fixed set
     * of allowed values to them.
     */
    private String status_proses;
    private String status_stok;
    private String ket_spv;

    /**
     * Leaves all fourteen fields null until setters run.
     */
    public DataVerifikasiSpk()
    {
        // DO NOTHING
    }

    /**
     * Parameters follow field order, except that status_proses (11th) comes before app_spv (12th),
     * whereas the fields declare app_spv first. Because both are String, swapping them compiles
     * and silently stores each value in the other's field.
     */
    public DataVerifikasiSpk(String id, String nmr_opp, String nmr_spk, String tipe, String model_kend, String tahun, String nama_customer, String nama_stnk, String alamat_stnk, String nmr_hp_stnk, String status_proses, String app_spv, String status_stok, String ket_spv)
    {
        // Assignments are by name, so reordering these lines changes nothing.
        this.id = id;
        this.nmr_opp = nmr_opp;
        this.nmr_spk = nmr_spk;
        this.tipe = tipe;
        this.model_kend = model_kend;
        this.tahun = tahun;
        this.nama_customer = nama_customer;
        this.nama_stnk = nama_stnk;
        this.alamat_stnk = alamat_stnk;
        this.nmr_hp_stnk = nmr_hp_stnk;
        this.app_spv = app_spv;
        this.status_proses = status_proses;
        this.status_stok = status_stok;
        this.ket_spv = ket_spv;
    }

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

    public String gettipe() {
        return tipe;
    }

    public void settipe(String tipe) {
        this.tipe = tipe;
    }

    public String getmodel_kend() {
        return model_kend;
    }

    public void setmodel_kend(String model_kend) {
        this.model_kend = model_kend;
    }

    public String gettahun() {
        return tahun;
    }

    public void settahun(String tahun) {
        this.tahun = tahun;
    }

    public String getnama_customer() {
        return nama_customer;
    }

    public void setnama_customer(String nama_customer) {
        this.nama_customer = nama_customer;
    }

    public String getnama_stnk() {
        return nama_stnk;
    }

    public void setnama_stnk(String nama_stnk) {
        this.nama_stnk = nama_stnk;
    }

    public String getalamat_stnk() {
        return alamat_stnk;
    }

    public void setalamat_stnk(String alamat_stnk) {
        this.alamat_stnk = alamat_stnk;
    }

    public String getnmr_hp_stnk() {
        return nmr_hp_stnk;
    }

    public void setnmr_hp_stnk(String nmr_hp_stnk) {
        this.nmr_hp_stnk = nmr_hp_stnk;
    }

    /**
     * Returns the value given as the 12th constructor argument, not the 11th, or the last one
     * passed to setapp_spv.
     */
    public String getapp_spv() {
        return app_spv;
    }

    public void setapp_spv(String app_spv) {
        this.app_spv = app_spv;
    }

    public String getstatus_proses() {
        return status_proses;
    }

    public void setstatus_proses(String status_proses) {
        this.status_proses = status_proses;
    }

    public String getstatus_stok() {
        return status_stok;
    }

    public void setstatus_stok(String status_stok) {
        this.status_stok = status_stok;
    }

    public String getket_spv() {
        return ket_spv;
    }

    public void setket_spv(String ket_spv) {
        this.ket_spv = ket_spv;
    }
}
