/*
 * Carries seven String values fixed at construction. With no setters, code outside the package can
 * only read them, while classes in the same package can still assign the package-private fields
 * directly.
 */
package me.latto.gkm.approval.data;

public class DataBranchUser {
    String nama, jabatan, nohp, foto, kode;
    String kodejab, apm;
    /**
     * The only constructor needs all seven values at once.
     */
    public DataBranchUser(String nama, String jabatan, String nohp, String foto, String kode, String kodejab, String apm) {
        this.nama = nama;
        this.jabatan = jabatan;
        this.nohp = nohp;
        this.foto = foto;
        this.kode = kode;
        this.kodejab = kodejab;
        this.apm = apm;
    }
    public String getApm() {
        return apm;
    }
    public String getKodejab() {
        return kodejab;
    }
    public String getNama() {
        return nama;
    }
    public String getJabatan() {
        return jabatan;
    }
    public String getNohp() {
        return nohp;
    }
    public String getFoto() {
        return foto;
    }
    public String getKode() {
        return kode;
    }
}
