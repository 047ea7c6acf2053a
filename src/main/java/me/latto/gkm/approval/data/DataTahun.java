/*
 * Pairs an id with nama_tahun as two Strings, set by the constructor or setters and returned
 * unchanged.
 */
package me.latto.gkm.approval.data;

public class DataTahun
{
    private String id;
    private String nama_tahun;

    public DataTahun()
    {
        // DO NOTHING
    }

    public DataTahun(String id, String nama_tahun)
    {
        this.id = id;
        this.nama_tahun = nama_tahun;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessors use the mixed-case names getNama_Tahun and setNama_Tahun for the nama_tahun
     * field.
     */
    public String getNama_Tahun() {
        return nama_tahun;
    }

    public void setNama_Tahun(String nama_tahun) {
        this.nama_tahun = nama_tahun;
    }
}
