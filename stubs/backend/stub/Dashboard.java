package stub;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * STAND-IN backend: the sales dashboard API (dashboard/api_*.php) and the supervisor's team list. Every
 * figure is counted from the records: the staff (sales), the funnel stages and deliveries (funnel,
 * kat "do"), the survey answers (ssi), the sales-process targets (target) and the vehicle types
 * (tipe). A supervisor's figures sum those of the salespeople under him. Working days are Monday to
 * Saturday of the month asked.
 */
final class Dashboard {
    private Dashboard() {
    }

    static void register(Backend b) {
        b.script("select_data_sales_spv.php", p -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> r : b.rows("sales", r -> r.get("ckode_spv").equals(p.get("kode_spv"))
                    && r.get("cloc").equals(p.get("kode_cab")) && r.get("dtgl_resign").isEmpty())) {
                Map<String, Object> row = Backend.pick(r, "nama", "jabatan", "nohp", "kode", "kodejab", "apm", "nama_cab");
                row.put("foto", b.url() + r.get("foto"));
                out.add(row);
            }
            return out;
        });
        b.script("api_select_data_salesman_approval.php", p -> hasil(b.rows("sales", r -> r.get("kode").equals(p.get("ckode_sales"))), r -> {
            Map<String, Object> row = Backend.pick(r, "cgrade_sales", "dpenetapan_grade", "dtgl_join", "nama_cab");
            row.put("cnama", r.get("nama"));
            row.put("cjab", r.get("jabatan"));
            row.put("cfoto", b.url() + r.get("foto"));
            return row;
        }));
        b.script("api_select_count_working_days.php", p -> {
            YearMonth bulan = bulan(p);
            LocalDate today = LocalDate.now();
            LocalDate sampai = bulan.atEndOfMonth().isBefore(today) ? bulan.atEndOfMonth() : today;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("today", today.toString());
            row.put("total_hari_berjalan", Math.max(1, hariKerja(bulan.atDay(1), sampai)));
            row.put("total_hari", hariKerja(bulan.atDay(1), bulan.atEndOfMonth()));
            return hasil(row);
        });
        b.script("api_select_data_jumlah_sales_spv.php", p -> {
            YearMonth bulan = bulan(p);
            List<Map<String, String>> tim = b.rows("sales", r -> r.get("ckode_spv").equals(p.get("ckode_spv")));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ntotal", hitung(tim, r -> aktif(r, bulan.atEndOfMonth())));
            row.put("ntotal_n1", hitung(tim, r -> aktif(r, bulan.minusMonths(1).atEndOfMonth())));
            for (String apm : new String[] {"mmksi", "ktb"}) {
                row.put("nbaru_" + apm, hitung(tim, r -> merek(r, apm) && dalam(r.get("dtgl_join"), bulan)));
                row.put("nresign_" + apm, hitung(tim, r -> merek(r, apm) && dalam(r.get("dtgl_resign"), bulan)));
                row.put("ntotal_" + apm, hitung(tim, r -> merek(r, apm) && aktif(r, bulan.atEndOfMonth())));
            }
            return hasil(row);
        });
        for (String level : new String[] {"spv", "sales"}) {
            b.script("api_select_data_mtd_" + level + ".php", p -> hasil(mtd(b, level, p, p.get("kat"), p.get("apm"))));
            b.script("api_select_data_mtd_" + level + "_do.php", p -> hasil(mtd(b, level, p, "do", null)));
            b.script("api_select_data_ssinps_" + level + ".php", p -> {
                YearMonth bulan = bulan(p);
                List<Map<String, String>> survei = b.rows("ssi", r -> milik(b, level, p, r) && dalam(r.get("dtgl"), bulan));
                List<Map<String, String>> jawab = new ArrayList<>();
                for (Map<String, String> r : survei) if (r.get("respon").equals("1")) jawab.add(r);
                double ssi = 0;
                for (Map<String, String> r : jawab) ssi += Double.parseDouble(r.get("ssi"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("npkt", String.valueOf(survei.size()));
                row.put("nresponden", String.valueOf(jawab.size()));
                row.put("npromoter", hitung(jawab, r -> Integer.parseInt(r.get("nps")) >= 9));
                row.put("npassiver", hitung(jawab, r -> Integer.parseInt(r.get("nps")) == 7 || Integer.parseInt(r.get("nps")) == 8));
                row.put("ndetractor", hitung(jawab, r -> Integer.parseInt(r.get("nps")) <= 6));
                row.put("nssi", String.valueOf(jawab.isEmpty() ? 0 : ssi / jawab.size()));
                return hasil(row);
            });
            b.script("api_select_data_monthlypertipe_" + level + ".php", p -> {
                YearMonth bulan = bulan(p);
                List<Map<String, String>> catatan = b.rows("funnel", r -> milik(b, level, p, r));
                List<Object> out = new ArrayList<>();
                for (Map<String, String> t : b.rows("tipe", t -> true)) {
                    List<Map<String, String>> tipe = new ArrayList<>();
                    for (Map<String, String> r : catatan) if (r.get("ctipe").equals(t.get("ctipe"))) tipe.add(r);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("cnama_tipe", t.get("cnama_tipe"));
                    row.put("nthis", hitung(tipe, r -> r.get("kat").equals("do") && dalam(r.get("dtgl"), bulan)));
                    row.put("nlast", hitung(tipe, r -> r.get("kat").equals("do") && dalam(r.get("dtgl"), bulan.minusMonths(1))));
                    row.put("navg", hitung(tipe, r -> r.get("kat").equals("do") && !r.get("dtgl").isEmpty()
                            && !tanggal(r.get("dtgl")).isBefore(bulan.minusMonths(3).atDay(1)) && tanggal(r.get("dtgl")).isBefore(bulan.atDay(1))));
                    row.putAll(hitungTahap(tipe, "spk", bulan));
                    row.put("cimg_url", b.url() + t.get("cimg_url"));
                    out.add(row);
                }
                return hasil(out.toArray());
            });
        }
        b.script("api_select_target_sales_process.php", p -> {
            String bulan = bulan(p).toString();
            Map<String, Map<String, String>> berlaku = new LinkedHashMap<>();
            for (Map<String, String> r : b.rows("target", r -> r.get("berlaku").compareTo(bulan) <= 0)) {
                Map<String, String> ada = berlaku.get(r.get("ckat"));
                if (ada == null || ada.get("berlaku").compareTo(r.get("berlaku")) <= 0) berlaku.put(r.get("ckat"), r);
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, String> r : berlaku.values()) out.add(Backend.pick(r, "ckat", "nweight", "ntarget_mmksi", "ntarget_ktb"));
            return hasil(out.toArray());
        });
    }

    private static Map<String, Object> hasil(Object... rows) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success", 1);
        out.put("result", List.of(rows));
        return out;
    }

    private static Map<String, Object> hasil(List<Map<String, String>> rows, java.util.function.Function<Map<String, String>, Object> row) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> r : rows) out.add(row.apply(r));
        return hasil(out.toArray());
    }

    private static YearMonth bulan(Map<String, String> p) {
        return YearMonth.of(Integer.parseInt(p.get("thn")), Integer.parseInt(p.get("bln")));
    }

    private static LocalDate tanggal(String s) {
        return LocalDate.parse(s);
    }

    private static boolean dalam(String tgl, YearMonth bulan) {
        return !tgl.isEmpty() && YearMonth.from(tanggal(tgl)).equals(bulan);
    }

    private static int hariKerja(LocalDate dari, LocalDate sampai) {
        int n = 0;
        for (LocalDate d = dari; !d.isAfter(sampai); d = d.plusDays(1)) if (d.getDayOfWeek() != DayOfWeek.SUNDAY) n++;
        return n;
    }

    /** Whether the salesperson works on that day: joined by then and not yet resigned. */
    private static boolean aktif(Map<String, String> r, LocalDate hari) {
        return !tanggal(r.get("dtgl_join")).isAfter(hari) && (r.get("dtgl_resign").isEmpty() || tanggal(r.get("dtgl_resign")).isAfter(hari));
    }

    private static boolean merek(Map<String, String> r, String apm) {
        return r.get("apm").equalsIgnoreCase(apm) || r.get("apm").equals("ALL");
    }

    private static String hitung(List<Map<String, String>> rows, Predicate<Map<String, String>> where) {
        int n = 0;
        for (Map<String, String> r : rows) if (where.test(r)) n++;
        return String.valueOf(n);
    }

    /** Whether a record belongs to the salesperson asked (sales) or to one under the supervisor asked (spv). */
    private static boolean milik(Backend b, String level, Map<String, String> p, Map<String, String> r) {
        if (level.equals("sales")) return r.get("ckode_sales").equals(p.get("ckode_sales"));
        Map<String, String> sales = b.row("sales", "kode", r.get("ckode_sales"));
        return sales != null && sales.get("ckode_spv").equals(p.get("ckode_sales"));
    }

    private static Map<String, Object> mtd(Backend b, String level, Map<String, String> p, String kat, String apm) {
        YearMonth bulan = bulan(p);
        List<Map<String, String>> rows = b.rows("funnel", r -> milik(b, level, p, r) && (apm == null || r.get("apm").equals(apm)));
        Map<String, Object> row = hitungTahap(rows, kat, bulan);
        row.put("last3mnth", hitung(rows, r -> r.get("kat").equals(kat)
                && !tanggal(r.get("dtgl")).isBefore(bulan.minusMonths(2).atDay(1)) && !tanggal(r.get("dtgl")).isAfter(bulan.atEndOfMonth())));
        return row;
    }

    /** A stage's records of a month: still open from before it, new in it, and both. */
    private static Map<String, Object> hitungTahap(List<Map<String, String>> rows, String kat, YearMonth bulan) {
        LocalDate awal = bulan.atDay(1);
        int lama = 0;
        int baru = 0;
        for (Map<String, String> r : rows) {
            if (!r.get("kat").equals(kat)) continue;
            LocalDate tgl = tanggal(r.get("dtgl"));
            if (YearMonth.from(tgl).equals(bulan)) baru++;
            else if (tgl.isBefore(awal) && (r.get("dtgl_tutup").isEmpty() || !tanggal(r.get("dtgl_tutup")).isBefore(awal))) lama++;
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("noutstanding", String.valueOf(lama));
        row.put("nbaru", String.valueOf(baru));
        row.put("ntotal", String.valueOf(lama + baru));
        return row;
    }
}
