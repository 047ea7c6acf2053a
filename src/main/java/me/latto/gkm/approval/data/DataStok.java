/*
 * Holds four String values, id, model, warna and jml_stok, each with a getter and setter and no
 * checks.
 */
package me.latto.gkm.approval.data;

public class DataStok
{
    private String id;
    private String model;
    private String warna;
    /**
     * jml_stok is kept as a String, so a caller wanting a number must parse it and handle empty or
     * non-numeric text.
     */
    private String jml_stok;

    /**
     * Leaves all four fields null.
     */
    public DataStok()
    {
        // DO NOTHING
    }

    public DataStok(String id, String model, String warna, String jml_stok)
    {
        this.id = id;
        this.model = model;
        this.warna = warna;
        this.jml_stok = jml_stok;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getmodel() {
        return model;
    }

    public void setmodel(String model) {
        this.model = model;
    }

    public String getwarna() {
        return warna;
    }

    public void setwarna(String warna) {
        this.warna = warna;
    }

    public String getjml_stok() {
        return jml_stok;
    }

    public void setjml_stok(String jml_stok) {
        this.jml_stok = jml_stok;
    }
}
