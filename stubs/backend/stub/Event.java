package stub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN backend: event submissions and their cost lines. csta_pengajuan is the state: 0 waits for
 * the BM (2), 1 for marketing (35), 2 for the NOH (3), 9 returned to marketing, 3 approved, 4
 * cancelled by the BM, 5 rejected. The COO (4) sees those in progress and changes nothing.
 */
final class Event {
    private Event() {
    }

    static final String[] LIST = {"cnmr_event", "csta_pengajuan", "csta_edited", "cabang", "lokasi", "kota",
        "dtgl_start", "dtgl_finish", "jenis_kend", "cstatus", "dtgl_pengajuan", "cnama_spv", "csta_oleh"};
    static final String[] DETAIL = {"cnmr_event", "cabang", "lokasi", "kota", "jenis_kend", "dtgl_start",
        "dtgl_finish", "cstatus", "dtgl_pengajuan", "cnama_spv", "csta_oleh", "cnote_spv", "cnote_kacab",
        "cnote_marketing", "cnote_noh", "ntarget_db", "ntarget_prspk", "nspk_onspot", "nspk_follow_up"};
    static final String[] LAMPIRAN = {"cfoto_area_dispaly", "cfoto_area_display2", "cfoto_lokasi_pameran",
        "cfoto_tampak_luar", "cfoto_lokasi_gmaps", "csurat_penawaran"};
    static final String[] RINCIAN = {"id", "cnmr_event", "cnm_biaya", "nqty", "cuom", "cid_uom", "nhrg", "cket_biaya",
        "cstatus"};
    static final List<String> BERJALAN = Arrays.asList("0", "1", "2", "9");

    /** The job code an event in this state waits for; null when it waits for none. */
    static String menunggu(String state) {
        switch (state) {
            case "0": return "2";
            case "1": case "9": return "35";
            case "2": return "3";
            default: return null;
        }
    }

    static String namaStatus(String state) {
        switch (state) {
            case "0": return "Menunggu BM";
            case "1": return "Menunggu Marketing";
            case "2": return "Menunggu NOH";
            case "9": return "Revisi Marketing";
            case "3": return "Disetujui";
            case "4": return "Dibatalkan";
            default: return "Ditolak";
        }
    }

    static void register(Backend b) {
        b.script("select_data_pengajuan_event.php", p -> {
            String jab = p.getOrDefault("kode_jab", "");
            List<Object> out = new ArrayList<>();
            for (Map<String, String> r : b.rows("event", r -> r.get("cloc").equals(p.get("kode_cab"))
                    && (jab.equals(menunggu(r.get("csta_pengajuan")))
                            || (jab.equals("4") && BERJALAN.contains(r.get("csta_pengajuan")))))) {
                out.add(Backend.pick(r, LIST));
            }
            return out;
        });
        b.script("select_data_pengajuan_event_detail.php", p -> {
            Map<String, String> r = b.row("event", "cnmr_event", p.get("nmr_event"));
            if (r == null) return Backend.reply(0, "Event tidak ditemukan");
            Map<String, Object> out = Backend.reply(1, "");
            out.putAll(Backend.pick(r, DETAIL));
            for (String k : LAMPIRAN) out.put(k, r.get(k).isEmpty() ? "" : b.url() + r.get(k));
            return out;
        });
        b.script("select_data_rincian_event.php", p -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> r : b.rows("rincian", r -> r.get("cnmr_event").equals(p.get("nmr_event")))) {
                out.add(Backend.pick(r, RINCIAN));
            }
            return out;
        });
        b.script("update_data_pengajuan_event.php", p -> {
            Map<String, String> r = b.row("event", "cnmr_event", p.get("nmr_event"));
            String role = p.getOrDefault("role", "").trim();
            String status = p.getOrDefault("status", "");
            String state = r == null ? "" : r.get("csta_pengajuan");
            if (r == null || !role.equals(menunggu(state))) return Backend.reply(0, "Event tidak menunggu persetujuan anda");
            String next;
            switch (status) {
                case "0": next = role.equals("35") ? state : null; break;
                case "1": next = state.equals("0") ? "1" : state.equals("2") ? "3" : "2"; break;
                case "2": next = role.equals("2") ? "4" : null; break;
                case "3": next = role.equals("2") ? null : "5"; break;
                case "9": next = role.equals("3") ? "9" : null; break;
                default: next = null;
            }
            if (next == null) return Backend.reply(0, "Status tidak dikenal untuk jabatan anda");
            List<Map<String, String>> detail;
            try {
                detail = Json.readRows(p.getOrDefault("detail", ""));
            } catch (RuntimeException e) {
                return Backend.reply(0, "Rincian biaya tidak terbaca: " + e.getMessage());
            }
            simpanRincian(b, r.get("cnmr_event"), detail);
            r.put("dtgl_start", p.get("tgl_mulai"));
            r.put("dtgl_finish", p.get("tgl_selesai"));
            r.put("ntarget_db", p.get("target_db"));
            r.put("ntarget_prspk", p.get("target_pros"));
            r.put("nspk_follow_up", p.get("target_spkfu"));
            r.put("nspk_onspot", p.get("target_spkots"));
            r.put(role.equals("2") ? "cnote_kacab" : role.equals("35") ? "cnote_marketing" : "cnote_noh", p.getOrDefault("note", ""));
            if (status.equals("0")) r.put("csta_edited", "1");
            else r.put("csta_oleh", role.equals("2") ? "Branch Manager" : role.equals("35") ? "Marketing" : "National Operation Head");
            if (next.equals("3")) r.put("dtgl_persetujuan", LocalDate.now().toString());
            r.put("csta_pengajuan", next);
            r.put("cstatus", namaStatus(next));
            return Backend.reply(1, "Pengajuan event " + r.get("cnmr_event") + ": " + namaStatus(next));
        });
    }

    /** Makes the event's cost lines those the app sent: "-" ids are new lines, a line left out is removed. */
    private static void simpanRincian(Backend b, String event, List<Map<String, String>> detail) {
        List<Map<String, String>> lines = b.tables.get("rincian");
        int id = 0;
        for (Map<String, String> line : lines) id = Math.max(id, Integer.parseInt(line.get("id")));
        lines.removeIf(line -> line.get("cnmr_event").equals(event));
        for (Map<String, String> sent : detail) {
            Map<String, String> line = new LinkedHashMap<>();
            for (String k : RINCIAN) line.put(k, sent.getOrDefault(k, ""));
            if (line.get("id").equals("-")) line.put("id", String.valueOf(++id));
            line.put("cnmr_event", event);
            lines.add(line);
        }
    }
}
