/*
 * Pairs an id with nama_model as a mutable bean; the model value is read and written through
 * getNama_Model and setNama_Model, spelled with a capital M.
 */
package me.latto.gkm.approval.data;

public class DataModel {
    private String id, nama_model;

    public DataModel() {
    }

    public DataModel(String id, String nama_model) {
        this.id = id;
        this.nama_model = nama_model;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getNama_Model() {
        return nama_model;
    }
    public void setNama_Model(String nama_model) { this.nama_model = nama_model; }
}
