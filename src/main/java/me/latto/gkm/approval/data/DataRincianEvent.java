/*
 * Holds one cost line of an event as nine String fields with paired getters and setters. Only the
 * implicit no-argument constructor exists, so each field is null until it is set. cnmr_event is
 * stored as given and is not checked against any event.
 */
package me.latto.gkm.approval.data;

public class DataRincianEvent {

    String id;
    String cnmr_event;
    String cnm_biaya;
    /**
     * nqty and nhrg are text, so any line total must be parsed and multiplied by the caller; no
     * method here computes it.
     */
    String nqty;
    /**
     * cuom and cid_uom are separate values, and setting one does not update the other.
     */
    String cuom;
    String nhrg;
    String cket_biaya;
    String cstatus;
    String cid_uom;

    public String getId()
    {
        return id;
    }

    public void setId(String data)
    {
        id= data;
    }

    public String getCnmr_event()
    {
        return cnmr_event;
    }

    public void setCnmr_event(String data)
    {
        cnmr_event= data;
    }

    public String getCnm_biaya()
    {
        return cnm_biaya;
    }

    public void setCnm_biaya(String data)
    {
        cnm_biaya= data;
    }

    public String getNqty()
    {
        return nqty;
    }

    public void setNqty(String data)
    {
        nqty= data;
    }

    public String getCuom()
    {
        return cuom;
    }

    public void setCuom(String data)
    {
        cuom= data;
    }

    public String getNhrg()
    {
        return nhrg;
    }

    public void setNhrg(String data)
    {
        nhrg= data;
    }

    public String getCket_biaya()
    {
        return cket_biaya;
    }

    public void setCket_biaya(String data)
    {
        cket_biaya= data;
    }

    public String getCstatus()
    {
        return cstatus;
    }

    public void setCstatus(String data)
    {
        cstatus= data;
    }

    public String getCid_uom()
    {
        return cid_uom;
    }

    public void setCid_uom(String data)
    {
        cid_uom= data;
    }

}
