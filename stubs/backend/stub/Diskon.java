package stub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN backend: discount submissions (pengajuan) and their approval flow. A submission waits for
 * the level of its state (0 BM, 1 NOH, 2 COO, 4 CEO); Teruskan moves it up, Setuju ends it as 3,
 * Tolak as 5, Revisi archives it in pengajuan_history and takes it back to sales, Kembalikan undoes
 * an approval.
 */
final class Diskon {
    private Diskon() {
    }

    static final String[] LIST = {"cnm_ccabang", "cnmr_opp", "cnmr_spk", "nama_leasing", "dpengajuan", "cmodel",
        "cnm_sales", "cnm_cust", "cstatus", "cjnsbyr", "csta_pengajuan", "csta_oleh", "nhrg_pl", "nhpp",
        "nnil_pengajuan", "nnil_pengajuan_cb", "nnil_pengajuan_by_pemasaran", "nnil_total", "cnote_kacab",
        "cnote_region", "cnote_cmo", "cnote_md", "cnote_special"};
    static final String[] DETAIL = {"cnmr_spk", "cnm_sales", "cnm_cust", "ckode_tipe", "cmodel", "ctipe", "ctahun",
        "dtgl_pencairan", "jumlah_hari", "ckaroseri", "dtgl_karoseri", "calamat_stnk", "cdelivery", "ckodya",
        "cprovinsi", "samsat", "cjns_plat", "cnote_region", "cnote_special", "nhrg_on", "nhrg_off", "nhpp_on",
        "nhpp_off", "nnil_pengajuan", "nnil_pengajuan_cb", "nnil_pengajuan_by_pemasaran", "ncash_back",
        "nnil_discount", "nnil_cash_back", "nnil_by_pemasaran", "nnil_bbn", "ctipe_harga", "cloc"};
    static final String[] HPP = {"cnmr_spk", "ctipe", "cmodel", "ntebus", "ndisc_apm", "nexpedisi", "naksesoris",
        "nasuransi", "nkaroseri", "nby_tambahan", "nbunga_inventory", "npemeliharaan_pdi", "nbbn", "ninsentif",
        "ctipe_harga"};

    /** The state a submission has while it waits for this job code; null for a code that approves none. */
    static String menunggu(String kodeJab) {
        switch (kodeJab == null ? "" : kodeJab.trim()) {
            case "2": return "0";
            case "3": return "1";
            case "4": return "2";
            case "5": return "4";
            default: return null;
        }
    }

    /** The job code whose decision put a submission into this waiting state ("" for none). */
    private static String olehSebelum(String state) {
        switch (state) {
            case "1": return "2";
            case "2": return "3";
            case "4": return "4";
            default: return "";
        }
    }

    private static String kolomNote(String kodeJab) {
        switch (kodeJab.trim()) {
            case "2": return "cnote_kacab";
            case "3": return "cnote_region";
            case "4": return "cnote_cmo";
            default: return "cnote_md";
        }
    }

    static void register(Backend b) {
        b.script("select_data_pengajuan_sesuai_jab.php", p -> {
            String state = menunggu(p.get("kode_jab"));
            return daftar(b, b.rows("pengajuan", r -> r.get("cloc").equals(p.get("kode_cab"))
                    && (state == null ? Arrays.asList("0", "1", "2", "4").contains(r.get("csta_pengajuan"))
                            : r.get("csta_pengajuan").equals(state))));
        });
        b.script("select_data_history_pengajuan_c.php", p -> {
            List<String> oleh = new ArrayList<>();
            if ("1".equals(p.get("oleh_bm"))) oleh.add("2");
            if ("1".equals(p.get("oleh_noh"))) oleh.add("3");
            if ("1".equals(p.get("oleh_md"))) oleh.add("5");
            String cari = p.getOrDefault("kode_cari", "");
            return daftar(b, b.rows("pengajuan", r -> r.get("cloc").equals(p.get("kode_cab"))
                    && (r.get("csta_pengajuan").equals("3") || r.get("csta_pengajuan").equals("5"))
                    && r.get("cnmr_spk").contains(cari) && (oleh.isEmpty() || oleh.contains(r.get("csta_oleh")))));
        });
        b.script("select_data_history_pengajuan_diskon_approval.php", p -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> r : b.rows("pengajuan_history", r -> r.get("cnmr_opp").equals(p.get("nmr_opp")))) {
                Map<String, Object> row = Backend.pick(r, LIST);
                row.put("cnm_ccabang", cabang(b, r.get("cloc")));
                row.put("cnote_cancel", r.get("cnote_cancel"));
                out.add(0, row);
            }
            return out;
        });
        b.script("select_data_pengajuan_disc_baru.php", p -> {
            Map<String, String> r = b.row("pengajuan", "cnmr_opp", p.get("nmr_opp"));
            if (r == null) return Backend.reply(0, "Data pengajuan tidak ditemukan");
            Map<String, Object> out = Backend.reply(1, "");
            out.putAll(Backend.pick(r, DETAIL));
            return out;
        });
        b.script("select_data_komponen_hpp_baru.php", p -> {
            Map<String, String> r = b.row("pengajuan", "cnmr_opp", p.get("nmr_opp"));
            Map<String, String> hpp = b.row("hpp", "cnmr_opp", p.get("nmr_opp"));
            if (r == null || hpp == null) return Backend.reply(0, "Komponen HPP tidak ditemukan");
            Map<String, String> all = new LinkedHashMap<>(r);
            all.putAll(hpp);
            Map<String, Object> out = Backend.reply(1, "");
            out.putAll(Backend.pick(all, HPP));
            return out;
        });
        b.script("select_data_otorisasi_disc.php", p -> {
            for (Map<String, String> r : b.rows("otorisasi", r -> r.get("ckode_tipe").equals(p.get("kode_model"))
                    && r.get("cloc").equals(p.get("kode_cab")) && r.get("ctahun").equals(p.get("tahun")))) {
                Map<String, Object> out = Backend.reply(1, "");
                out.putAll(Backend.pick(r, "nkacab", "nregion", "ncoo", "nmd"));
                return out;
            }
            return Backend.reply(0, "Otorisasi diskon belum diatur");
        });
        b.script("update_teruskan.php", p -> ubah(b, p, r -> {
            String next = r.get("csta_pengajuan").equals("0") ? "1" : r.get("csta_pengajuan").equals("1") ? "2" : "4";
            simpanNilai(r, p);
            if (!p.get("kode_jab").trim().equals("2")) r.put("cnote_special", p.getOrDefault("note_special", ""));
            r.put("csta_pengajuan", next);
            return "Pengajuan diskon diteruskan";
        }, "0", "1", "2"));
        b.script("update_setuju_baru.php", p -> ubah(b, p, r -> {
            simpanNilai(r, p);
            r.put("nhrg_pl", p.get("nil_pl"));
            r.put("nhpp", p.get("nil_hpp"));
            r.put("csta_pengajuan", "3");
            r.put("dtgl_setuju", LocalDate.now().toString());
            return "Persetujuan diskon tersimpan";
        }, "0", "1", "2", "4"));
        b.script("update_tolak.php", p -> ubah(b, p, r -> {
            simpanNilai(r, p);
            r.put("csta_pengajuan", "5");
            return "Pengajuan diskon tidak disetujui";
        }, "4"));
        b.script("update_revisi_diskon.php", p -> ubah(b, p, r -> {
            Map<String, String> arsip = new LinkedHashMap<>(r);
            arsip.put("cnote_cancel", "");
            b.insert("pengajuan_history", arsip);
            b.tables.get("pengajuan").remove(r);
            return "Pengajuan diskon dikembalikan ke sales";
        }, "1", "2"));
        b.script("update_kembalikan_persetujuan.php", p -> {
            Map<String, String> r = b.row("pengajuan", "cnmr_opp", p.get("nmr_opp"));
            String kodeJab = p.getOrDefault("kode_jab", "").trim();
            String state = menunggu(kodeJab);
            if (r == null || state == null || !r.get("csta_oleh").equals(kodeJab)
                    || !(r.get("csta_pengajuan").equals("3") || r.get("csta_pengajuan").equals("5"))) {
                return Backend.reply(0, "Persetujuan tidak dapat dibatalkan");
            }
            if (r.get("cstatus").equals("2")) return Backend.reply(0, "SPK sudah Complete");
            r.put("csta_pengajuan", state);
            r.put("csta_oleh", olehSebelum(state));
            r.put("nnil_total", "0");
            r.put("dtgl_setuju", "");
            return Backend.reply(1, "Persetujuan dibatalkan");
        });
        b.script("select_data_cabang.php", p -> {
            Map<String, String> user = b.row("user", "namauser", p.get("nama_user"));
            if (user == null) return new ArrayList<>();
            String jab = user.get("ckode_jab");
            List<Object> out = new ArrayList<>();
            for (Map<String, String> c : b.rows("cabang", c -> jab.equals("4") || jab.equals("5")
                    || (jab.equals("3") ? c.get("cregion").equals(user.get("cregion")) : c.get("cloc").equals(user.get("cloc"))))) {
                out.add(Backend.pick(c, "cloc", "cnama"));
            }
            return out;
        });
    }

    private static List<Object> daftar(Backend b, List<Map<String, String>> rows) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("jml_history", String.valueOf(b.rows("pengajuan_history", h -> h.get("cnmr_opp").equals(r.get("cnmr_opp"))).size()));
            row.putAll(Backend.pick(r, LIST));
            row.put("cnm_ccabang", cabang(b, r.get("cloc")));
            out.add(row);
        }
        return out;
    }

    private static String cabang(Backend b, String cloc) {
        Map<String, String> c = b.row("cabang", "cloc", cloc);
        return c == null ? "" : c.get("cnama");
    }

    private static void simpanNilai(Map<String, String> r, Map<String, String> p) {
        String kodeJab = p.get("kode_jab").trim();
        r.put("nnil_discount", p.get("nil_disc_setuju"));
        r.put("nnil_cash_back", p.get("nil_cash_back"));
        r.put("nnil_by_pemasaran", p.getOrDefault("nil_by_pemasaran_setuju", "0"));
        r.put("nnil_total", p.get("nil_total"));
        r.put("nnil_bbn", p.get("nil_bbn"));
        r.put(kolomNote(kodeJab), p.getOrDefault("note", ""));
        r.put("csta_oleh", kodeJab);
    }

    interface Ubah {
        String apply(Map<String, String> row);
    }

    /** Applies a decision of the caller's level to a submission that waits for it in one of these states. */
    private static Map<String, Object> ubah(Backend b, Map<String, String> p, Ubah ubah, String... states) {
        Map<String, String> r = b.row("pengajuan", "cnmr_opp", p.get("nmr_opp"));
        String state = menunggu(p.get("kode_jab"));
        if (r == null || state == null || !r.get("csta_pengajuan").equals(state) || !Arrays.asList(states).contains(state)) {
            return Backend.reply(0, "Pengajuan tidak menunggu persetujuan anda");
        }
        return Backend.reply(1, ubah.apply(r));
    }
}
