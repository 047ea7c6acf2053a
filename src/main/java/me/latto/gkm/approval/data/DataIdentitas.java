/*
 * Holds ten String values as a mutable bean. The nine-argument constructor sets all but tahun,
 * which stays null until settahun is called; every other value is stored and returned exactly as
 * passed.
 */
package me.latto.gkm.approval.data;

public class DataIdentitas {
    private String id, nmr_rangka, nmr_mesin, warna, alokasi;
    private String posisi, tgl_tebus, eta, tahun, sta_kend;
    public DataIdentitas() {
    }

    /**
     * Parameter order differs from field order: sta_kend is the eighth argument and eta the ninth,
     * while eta is declared before tahun and sta_kend. Because every parameter is a String,
     * passing them in field order compiles but stores each of the two values in the other's field.
     */
    public DataIdentitas(String id, String nmr_rangka, String nmr_mesin, String warna, String alokasi, String posisi, String tgl_tebus, String sta_kend, String eta) {
        this.id = id;
        this.nmr_rangka = nmr_rangka;
        this.nmr_mesin = nmr_mesin;
        this.warna = warna;
        this.alokasi = alokasi;
        this.posisi = posisi;
        this.tgl_tebus = tgl_tebus;
        this.sta_kend = sta_kend;
        this.eta = eta;

    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getnmr_rangka() {
        return nmr_rangka;
    }
    public void setnmr_rangka(String nmr_rangka) {
        this.nmr_rangka = nmr_rangka;
    }

    public String getnmr_mesin() {
        return nmr_mesin;
    }
    public void setnmr_mesin(String nmr_mesin) {
        this.nmr_mesin = nmr_mesin;
    }

    public String getwarna() {
        return warna;
    }
    public void setwarna(String warna) {
        this.warna = warna;
    }

    /**
     * Returns null for any instance built only through a constructor, since neither constructor
     * assigns tahun.
     */
    public String gettahun() { return tahun; }
    public void settahun(String tahun) { this.tahun = tahun; }

    public String getalokasi() {
        return alokasi;
    }
    public void setalokasi(String alokasi) {
        this.alokasi = alokasi;
    }

    public String getposisi() {
        return posisi;
    }
    public void setposisi(String posisi) {
        this.posisi = posisi;
    }

    public String gettgl_tebus() {
        return tgl_tebus;
    }
    public void settgl_tebus(String tgl_tebus) {
        this.tgl_tebus = tgl_tebus;
    }

    public String getsta_kend() {
        return sta_kend;
    }
    public void setsta_kend(String sta_kend) { this.sta_kend = sta_kend; }

    public String geteta() {
        return eta;
    }
    public void seteta(String eta) {
        this.eta = eta;
    }
}
