/*
 * Pairs kode_cab with nama_cab as a mutable bean; both start null with the empty constructor, and
 * the setters store values unchecked.
 */
package me.latto.gkm.approval.data;

public class DataCabang {
    private String kode_cab, nama_cab;

    public DataCabang() {
    }

    public DataCabang(String kode_cab, String nama_cab) {
        this.kode_cab = kode_cab;
        this.nama_cab = nama_cab;
    }

    public String getkode_cab() {
        return kode_cab;
    }
    public void setkode_cab(String kode_cab) {
        this.kode_cab = kode_cab;
    }

    public String getnama_cab() {
        return nama_cab;
    }
    public void setnama_cab(String nama_cab) {
        this.nama_cab = nama_cab;
    }

}
