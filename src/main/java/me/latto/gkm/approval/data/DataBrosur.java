/*
 * Holds four String values as a mutable bean, built either empty and filled through setters or in
 * one step through the full constructor. Nothing is validated or converted.
 */
package me.latto.gkm.approval.data;

public class DataBrosur {
    private String id, tipe, namafile, url_file;

    public DataBrosur() {
    }

    public DataBrosur(String id, String tipe, String namafile, String url_file) {
        this.id = id;
        this.tipe = tipe;
        this.namafile = namafile;
        this.url_file = url_file;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String gettipe() {
        return tipe;
    }
    public void settipe(String tipe) {
        this.tipe = tipe;
    }

    public String getnamafile() {
        return namafile;
    }
    public void setnamafile(String namafile) { this.namafile = namafile; }

    /**
     * url_file is returned exactly as stored; nothing checks that it forms a valid address.
     */
    public String geturl_file() {
        return url_file;
    }
    public void seturl_file(String url_file) {
        this.url_file = url_file;
    }
}
