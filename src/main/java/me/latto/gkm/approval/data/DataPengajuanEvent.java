/*
 * Holds one event submission as a flat set of String values. Each value is read and written
 * through a paired getter and setter that store or return the reference without any check. No
 * constructor is declared, so the implicit no-argument one leaves every field null until its
 * setter runs, and a caller must set each value it later reads. The fields carry no access
 * modifier, so any class in this package can also read or assign them directly and bypass the
 * setters. Nothing here ties one field to another, so totals, dates and statuses agree only if the
 * code filling them keeps them so.
 */
package me.latto.gkm.approval.data;

public class DataPengajuanEvent {

    /**
     * Identifying and status fields; cstatus and csta_pengajuan are separate values, and setting
     * one leaves the other untouched.
     */
    String cnmr_event;
    String dtgl_pengajuan;
    String cstatus;
    String csta_pengajuan;
    String ckat;
    String ctipe;

    /**
     * Schedule and supervisor fields; dtgl_start and dtgl_finish are plain text, so this class
     * enforces no date format and no order between them.
     */
    String tipe_event;
    String cloc;
    String ckode_spv;
    String cnama_spv;
    String dtgl_start;
    String dtgl_finish;
    String ckd_lokasi;

    /**
     * One String per named vehicle model, each set on its own; the class does not count, combine
     * or validate them.
     */
    String cxpander;
    String cxpander_cross;
    String cpajero_sport;
    String cl300;
    String ccolt_diesel;
    String cfuso;

    /**
     * Target and result counts kept as text; ntotal is not computed from nspk_onspot or
     * nspk_follow_up, so it matches their sum only if the caller sets it that way.
     */
    String ntarget_db;
    String ntarget_prspk;
    String nspk_onspot;
    String nspk_follow_up;
    String ntotal;

    /**
     * Cost values held as strings, so any arithmetic needs parsing by the caller, and a null or
     * empty value passes through unchanged.
     */
    String nbiaya_per_prspk;
    String nbiaya_per_spk;

    /**
     * Photo references; the getter and setter for cfoto_area_dispaly use the same spelling as the
     * field, so renaming one without the others breaks callers.
     */
    String cfoto_area_dispaly;
    String cfoto_area_display2;
    String cfoto_lokasi_pameran;

    String csurat_penawaran;

    /**
     * Approval date, the value of csta_oleh, and one note per reviewer field; each note is stored
     * independently of csta_oleh and of the others.
     */
    String dtgl_persetujuan;
    String csta_oleh;
    String cnote_spv;
    String cnote_kacab;
    String cnote_marketing;
    String cnote_noh;
    String cnote_coo;

    /**
     * Descriptive values kept apart from the code fields above; lokasi is not filled from cloc or
     * ckd_lokasi, and cabang is not derived from either.
     */
    String lokasi;
    String cabang;
    String jenis_kend;
    String kota;
    String csta_edited;


    /**
     * Returns the stored reference as it is, or null if setCnmr_event was never called; every
     * getter below behaves the same way for its own field.
     */
    public String getCnmr_event()
    {
        return cnmr_event;
    }

    /**
     * Overwrites the previous value with no check, so null, empty and repeated values are all
     * accepted; the other setters work alike.
     */
    public void setCnmr_event(String data)
    {
        cnmr_event= data;
    }

    public String getDtgl_pengajuan()
    {
        return dtgl_pengajuan;
    }

    public void setDtgl_pengajuan(String data)
    {
        dtgl_pengajuan= data;
    }

    public String getCstatus()
    {
        return cstatus;
    }

    public void setCstatus(String data)
    {
        cstatus= data;
    }

    public String getCsta_pengajuan()
    {
        return csta_pengajuan;
    }

    public void setCsta_pengajuan(String data)
    {
        csta_pengajuan= data;
    }

    public String getCkat()
    {
        return ckat;
    }

    public void setCkat(String data)
    {
        ckat= data;
    }

    public String getCtipe()
    {
        return ctipe;
    }

    public void setCtipe(String data)
    {
        ctipe= data;
    }

    public String getTipe_event()
    {
        return tipe_event;
    }

    public void setTipe_event(String data)
    {
        tipe_event= data;
    }

    public String getCloc()
    {
        return cloc;
    }

    public void setCloc(String data)
    {
        cloc= data;
    }

    public String getCkode_spv()
    {
        return ckode_spv;
    }

    public void setCkode_spv(String data)
    {
        ckode_spv= data;
    }

    public String getCnama_spv()
    {
        return cnama_spv;
    }

    public void setCnama_spv(String data)
    {
        cnama_spv= data;
    }

    public String getDtgl_start()
    {
        return dtgl_start;
    }

    public void setDtgl_start(String data)
    {
        dtgl_start= data;
    }

    public String getDtgl_finish()
    {
        return dtgl_finish;
    }

    public void setDtgl_finish(String data)
    {
        dtgl_finish= data;
    }

    public String getCkd_lokasi()
    {
        return ckd_lokasi;
    }

    public void setCkd_lokasi(String data)
    {
        ckd_lokasi= data;
    }

    public String getCxpander()
    {
        return cxpander;
    }

    public void setCxpander(String data)
    {
        cxpander= data;
    }

    public String getCxpander_cross()
    {
        return cxpander_cross;
    }

    public void setCxpander_cross(String data)
    {
        cxpander_cross= data;
    }

    public String getCpajero_sport()
    {
        return cpajero_sport;
    }

    public void setCpajero_sport(String data)
    {
        cpajero_sport= data;
    }

    public String getCl300()
    {
        return cl300;
    }

    public void setCl300(String data)
    {
        cl300= data;
    }

    public String getCcolt_diesel()
    {
        return ccolt_diesel;
    }

    public void setCcolt_diesel(String data)
    {
        ccolt_diesel= data;
    }

    public String getCfuso()
    {
        return cfuso;
    }

    public void setCfuso(String data)
    {
        cfuso= data;
    }

    public String getNtarget_db()
    {
        return ntarget_db;
    }

    public void setNtarget_db(String data)
    {
        ntarget_db= data;
    }

    public String getNtarget_prspk()
    {
        return ntarget_prspk;
    }

    public void setNtarget_prspk(String data)
    {
        ntarget_prspk= data;
    }

    public String getNspk_onspot()
    {
        return nspk_onspot;
    }

    public void setNspk_onspot(String data)
    {
        nspk_onspot= data;
    }

    public String getNspk_follow_up()
    {
        return nspk_follow_up;
    }

    public void setNspk_follow_up(String data)
    {
        nspk_follow_up= data;
    }

    /**
     * Only returns what setNtotal stored; it does not add up the counts above.
     */
    public String getNtotal()
    {
        return ntotal;
    }

    public void setNtotal(String data)
    {
        ntotal= data;
    }

    public String getNbiaya_per_prspk()
    {
        return nbiaya_per_prspk;
    }

    public void setNbiaya_per_prspk(String data)
    {
        nbiaya_per_prspk= data;
    }

    public String getNbiaya_per_spk()
    {
        return nbiaya_per_spk;
    }

    public void setNbiaya_per_spk(String data)
    {
        nbiaya_per_spk= data;
    }

    public String getCfoto_area_dispaly()
    {
        return cfoto_area_dispaly;
    }

    public void setCfoto_area_dispaly(String data)
    {
        cfoto_area_dispaly= data;
    }

    public String getCfoto_area_display2()
    {
        return cfoto_area_display2;
    }

    public void setCfoto_area_display2(String data)
    {
        cfoto_area_display2= data;
    }

    public String getCfoto_lokasi_pameran()
    {
        return cfoto_lokasi_pameran;
    }

    public void setCfoto_lokasi_pameran(String data)
    {
        cfoto_lokasi_pameran= data;
    }

    public String getCsurat_penawaran()
    {
        return csurat_penawaran;
    }

    public void setCsurat_penawaran(String data)
    {
        csurat_penawaran= data;
    }

    public String getDtgl_persetujuan()
    {
        return dtgl_persetujuan;
    }

    public void setDtgl_persetujuan(String data)
    {
        dtgl_persetujuan= data;
    }

    public String getCsta_oleh()
    {
        return csta_oleh;
    }

    public void setCsta_oleh(String data)
    {
        csta_oleh= data;
    }

    public String getCnote_spv()
    {
        return cnote_spv;
    }

    public void setCnote_spv(String data)
    {
        cnote_spv= data;
    }

    public String getCnote_kacab()
    {
        return cnote_kacab;
    }

    public void setCnote_kacab(String data)
    {
        cnote_kacab= data;
    }

    public String getCnote_marketing()
    {
        return cnote_marketing;
    }

    public void setCnote_marketing(String data)
    {
        cnote_marketing= data;
    }

    public String getCnote_noh()
    {
        return cnote_noh;
    }

    public void setCnote_noh(String data)
    {
        cnote_noh= data;
    }


    public String getCnote_coo()
    {
        return cnote_coo;
    }

    public void setCnote_coo(String data)
    {
        cnote_coo= data;
    }

    public String getLokasi()
    {
        return lokasi;
    }

    public void setLokasi(String data)
    {
        lokasi= data;
    }

    public String getCabang()
    {
        return cabang;
    }

    public void setCabang(String data)
    {
        cabang= data;
    }
    public String getJenis_kend()
    {
        return jenis_kend;
    }

    public void setJenis_kend(String data)
    {
        jenis_kend= data;
    }

    public String getKota()
    {
        return kota;
    }

    public void setKota(String data)
    {
        kota= data;
    }


    public String getCsta_edited()
    {
        return csta_edited;
    }

    /**
     * Stores the value as given; no other setter here changes csta_edited.
     */
    public void setCsta_edited(String data)
    {
        csta_edited= data;
    }

}
