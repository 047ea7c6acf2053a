package me.latto.gkm.approval;

/**
 * The session: filled at login (m_login_new) and read by every screen.
 */
public class global_var {
    public static String userID;
    public static String nmLengkap;
    public static String cloc;
    public static String f_kode_sales;
    public static String f_kode_jab;
    public static String f_kategori_sales;
    public static String f_kode_reg;
    public static String f_role_spv;
    public static String f_nmr_opp;
}
