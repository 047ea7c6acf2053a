/*
 * Holds one record of ten String values as a mutable bean: the full constructor fills nine of them
 * and cverif_spv is set only through its setter. Getters and setters store and return values
 * exactly as given, with no parsing, trimming or null checks, so any format rule belongs to the
 * code that fills or reads the record.
 */
package me.latto.gkm.approval.data;

public class DataAppADH {
    private String id, cloc, cnmr_opp, cstatus, cnmr_cust, cnmr_spk, cnm_cust;
    private String cnm_sales, cmodel, cverif_spv;

    /**
     * Leaves every field null, so callers fill the record one field at a time through the setters.
     */
    public DataAppADH() {
    }
    /**
     * Each argument is stored in the field it names; since all are Strings, swapping two still
     * compiles, and cverif_spv stays null.
     */
    public DataAppADH(String id, String cloc, String cnmr_opp, String cstatus, String cnmr_cust, String cnmr_spk, String cnm_cust, String cnm_sales, String cmodel) {
        this.id = id;
        this.cloc = cloc;
        this.cnmr_opp = cnmr_opp;
        this.cstatus = cstatus;
        this.cnmr_cust = cnmr_cust;
        this.cnmr_spk = cnmr_spk;
        this.cnm_cust = cnm_cust;
        this.cnm_sales = cnm_sales;
        this.cmodel = cmodel;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    /**
     * cloc is read through getncloc but written through setcloc, so code that pairs accessors by
     * name must use these exact spellings.
     */
    public String getncloc() {
        return cloc;
    }
    public void setcloc(String cloc) { this.cloc = cloc; }

    public String getcnmr_opp() {
        return cnmr_opp;
    }
    public void setcnmr_opp(String cnmr_opp) {
        this.cnmr_opp = cnmr_opp;
    }

    public String getcstatus() {
        return cstatus;
    }
    public void setcstatus(String cstatus) {
        this.cstatus = cstatus;
    }

    public String getcnmr_spk() {
        return cnmr_spk;
    }
    public void setcnmr_spk(String cnmr_spk) {
        this.cnmr_spk = cnmr_spk;
    }

    public String getcnm_cust() {
        return cnm_cust;
    }
    public void setcnm_cust(String cnm_cust) { this.cnm_cust = cnm_cust; }

    public String getcnmr_cust() {
        return cnmr_cust;
    }
    public void setcnmr_cust(String cnmr_cust) {
        this.cnmr_cust = cnmr_cust;
    }

    public String getcnm_sales() { return cnm_sales; }
    public void setcnm_sales(String cnm_sales) { this.cnm_sales = cnm_sales; }

    public String getcmodel() { return cmodel; }
    public void setcmodel(String cmodel) { this.cmodel = cmodel; }

    /**
     * cverif_spv has no constructor argument, so this returns null until setCverif_spv is called.
     */
    public String getCverif_spv() { return cverif_spv; }
    public void setCverif_spv(String cverif_spv) { this.cverif_spv = cverif_spv; }
}
