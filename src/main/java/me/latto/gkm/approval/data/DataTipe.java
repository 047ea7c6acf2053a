/*
 * Pairs an id with nama_tipe as two Strings, set by the constructor or setters and returned
 * unchanged.
 */
package me.latto.gkm.approval.data;

public class DataTipe
{
    private String id;
    private String nama_tipe;

    public DataTipe()
    {
        // DO NOTHING
    }

    public DataTipe(String id, String nama_tipe)
    {
        this.id = id;
        this.nama_tipe = nama_tipe;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessors use the mixed-case names getNama_Tipe and setNama_Tipe for the nama_tipe
     * field.
     */
    public String getNama_Tipe() {
        return nama_tipe;
    }

    public void setNama_Tipe(String nama_tipe) {
        this.nama_tipe = nama_tipe;
    }
}
