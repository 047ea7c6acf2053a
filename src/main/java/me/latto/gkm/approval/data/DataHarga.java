/*
 * Holds an id, a model and three hrg_ values, all as Strings. The class does no arithmetic, so
 * callers must parse hrg_on, hrg_off and hrg_bbn before comparing or summing them.
 */
package me.latto.gkm.approval.data;

public class DataHarga {
    private String id, model, hrg_on, hrg_off, hrg_bbn;

    public DataHarga() {
    }
    /**
     * Arguments map to fields in the same order; the empty constructor serves callers that fill
     * the record through setters.
     */
    public DataHarga(String id, String model, String hrg_on, String hrg_off, String hrg_bbn) {
        this.id = id;
        this.model = model;
        this.hrg_on = hrg_on;
        this.hrg_off = hrg_off;
        this.hrg_bbn = hrg_bbn;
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

    public String gethrg_on() {
        return hrg_on;
    }
    public void sethrg_on(String hrg_on) {
        this.hrg_on = hrg_on;
    }

    public String gethrg_off() {
        return hrg_off;
    }
    public void sethrg_off(String hrg_off) {
        this.hrg_off = hrg_off;
    }

    public String gethrg_bbn() {
        return hrg_bbn;
    }
    public void sethrg_bbn(String hrg_bbn) {
        this.hrg_bbn = hrg_bbn;
    }
}
