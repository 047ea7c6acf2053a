package stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * STAND-IN backend: the supervisor's SPK lists (customer-number check, ready for DO, PKT done), their
 * verification forms and the PKT decision. cpkt is 1 while a PKT waits, 2 validated, 3 rejected.
 */
final class Spk {
    private Spk() {
    }

    static final String[] SIAP_DO = {"cnmr_opp", "cnmr_spk", "cstatus", "cmodel", "nama_leasing", "cnm_cust",
        "cnm_sales", "cjnsbyr", "csta_pengajuan", "csta_oleh", "nhrg_pl", "nnil_discount", "ncashin", "cnote_kacab",
        "cnote_region", "cnote_cmo", "cnote_md", "cket_spv"};

    static void register(Backend b) {
        b.script("select_data_spkcj_app_spv.php", p -> daftar(b, p, r -> r.get("cloc").equals(p.get("kode_cab"))
                && r.get("ckode_spv").equals(p.get("kode_spv")) && r.get("cjapp_adh").equals("0"),
                "cnmr_opp", "cnmr_spk", "cstatus", "cmodel", "cnm_cust", "cnmr_cust", "cnm_sales"));
        b.script("select_data_spkcj_for_verifikasi_spv.php", p -> detail(b, p,
                "cnmr_spk", "cnama_sales", "ckode_tipe", "cmodel", "ctahun", "cnama_cust", "cnm_stnk", "calm_stnk",
                "cnmr_sosmed", "cjapp_adh"));
        b.script("update_verfikasi_spkcj_spv.php", p -> {
            Map<String, String> r = b.row("spk", "cnmr_opp", p.get("nmr_opp"));
            if (r == null) return Backend.reply(0, "Data SPK tidak ditemukan");
            r.put("cjapp_adh", p.get("status_ver"));
            r.put("cnmr_sosmed", p.get("nmr_sosmed"));
            r.put("cnote_spv_cj", p.getOrDefault("cnotespv", ""));
            return Backend.reply(1, "Nomor customer terverifikasi");
        });
        b.script("select_data_spk_siap_do.php", p -> daftar(b, p,
                r -> r.get("ckode_spv").equals(p.get("kode_spv")) && r.get("cstatus").equals("1"), SIAP_DO));
        b.script("select_data_spk_for_verifikasi.php", p -> detail(b, p,
                "cnmr_spk", "ckode_tipe", "cmodel", "ctahun", "cnama_cust", "cnm_stnk", "calm_stnk", "ctelp_stnk",
                "csta_pengajuan_faktur", "csta_proses", "csta_stok", "cket_spv", "capp_spv"));
        b.script("update_verfikasi_spk.php", p -> {
            Map<String, String> r = b.row("spk", "cnmr_opp", p.get("nmr_opp"));
            if (r == null) return Backend.reply(0, "Data SPK tidak ditemukan");
            r.put("ctelp_stnk", p.get("nmr_hp_stnk"));
            r.put("csta_proses", p.get("status_proses"));
            r.put("csta_stok", p.get("status_stok"));
            r.put("cket_spv", p.get("ket"));
            r.put("capp_spv", p.get("status_ver"));
            return Backend.reply(1, "Verifikasi SPK tersimpan");
        });
        b.script("select_data_spk_sdh_pkt.php", p -> {
            Map<String, String> user = b.row("user", "namauser", p.get("nama_user"));
            String spv = user == null ? "" : user.get("ckode_peg");
            return daftar(b, p, r -> r.get("ckode_spv").equals(spv) && r.get("cpkt").equals("1"),
                    "cnmr_opp", "cnmr_spk", "cstatus", "cmodel", "cnamawarna", "cnm_cust", "cnm_sales");
        });
        b.script("update_approval_pkt_a.php", p -> {
            Map<String, String> r = b.row("spk", "cnmr_opp", p.get("nmr_opp"));
            if (r == null || !r.get("cpkt").equals("1")) return Backend.reply(0, "PKT tidak menunggu validasi");
            boolean valid = "1".equals(p.get("jns_validasi"));
            r.put("cpkt", valid ? "2" : "3");
            return Backend.reply(1, valid ? "PKT tervalidasi" : "PKT ditolak");
        });
    }

    private static List<Object> daftar(Backend b, Map<String, String> p, Predicate<Map<String, String>> where, String... keys) {
        String cari = p.getOrDefault("cari", "");
        List<Object> out = new ArrayList<>();
        for (Map<String, String> r : b.rows("spk", r -> where.test(r) && r.get("cnmr_spk").contains(cari))) {
            out.add(Backend.pick(r, keys));
        }
        return out;
    }

    private static Map<String, Object> detail(Backend b, Map<String, String> p, String... keys) {
        Map<String, String> r = b.row("spk", "cnmr_opp", p.get("nmr_opp"));
        if (r == null) return Backend.reply(0, "Data SPK tidak ditemukan");
        Map<String, Object> out = Backend.reply(1, "");
        out.putAll(Backend.pick(r, keys));
        return out;
    }
}
