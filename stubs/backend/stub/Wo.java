package stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN backend: WO body submissions waiting for a job code in a branch (approval_wo/), and the
 * DO part submissions list. An approved WO (capproved 1) leaves the list of those waiting.
 */
final class Wo {
    private Wo() {
    }

    static final String[] WO = {"cnmr_wo", "cjns_wo", "nm_jns_wo", "cstatus", "nm_status", "dtgl_wo", "tgl_pengajuan",
        "crangka", "cabang", "ckode_tipe", "csa_kode", "cleader_kode", "ckode_cust", "ckode_cust_bill", "umur_wo",
        "tipe_kendaraan", "sa", "leader", "customer", "customer_bill", "no_polisi", "grand_total", "nama_file_1",
        "nama_file_2", "nama_file_3", "nama_file_4", "nama_file_5"};
    static final String[] DO_PART = {"nmr_do", "d_tgl_do", "nil_do", "sta_do", "limit", "piutang", "balance",
        "cnote_kapart", "cnote_kacab", "cnote_manager", "cnote_chief_ass", "nama_cabang", "nama_customer", "alm_cust",
        "nama_kota", "nmr_telp", "kategori", "jns_bayar"};

    static void register(Backend b) {
        b.script("select_data_wo_body_pengajuan.php", p -> {
            String cari = p.getOrDefault("kode_cari", "");
            List<Object> out = new ArrayList<>();
            for (Map<String, String> r : b.rows("wo", r -> r.get("cloc").equals(p.get("kode_cab"))
                    && r.get("ckode_jab").equals(p.get("kode_jab")) && r.get("capproved").equals("0")
                    && r.get("cnmr_wo").contains(cari))) {
                out.add(Backend.pick(r, WO));
            }
            return out;
        });
        b.script("update_approval_wo_body.php", p -> {
            Map<String, String> r = b.row("wo", "cnmr_wo", p.get("nmr_wo"));
            if (r == null || !r.get("capproved").equals("0")) return Backend.reply(0, "WO tidak menunggu persetujuan");
            r.put("capproved", p.get("jns_validasi"));
            return Backend.reply(1, "WO " + r.get("cnmr_wo") + " disetujui");
        });
        b.script("select_data_pengajuan_dopart.php", p -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> r : b.rows("dopart", r -> r.get("cloc").equals(p.get("kode_cab"))
                    && r.get("ckode_jab").equals(p.get("kode_jab")))) {
                out.add(Backend.pick(r, DO_PART));
            }
            return out;
        });
    }
}
