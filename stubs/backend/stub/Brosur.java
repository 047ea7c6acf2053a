package stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** STAND-IN backend: the brochure list, of one type or ("" type) all; each links its placeholder PDF. */
final class Brosur {
    private Brosur() {
    }

    static void register(Backend b) {
        b.script("select_data_brosur.php", p -> {
            String tipe = p.getOrDefault("tipe", "");
            List<Object> out = new ArrayList<>();
            for (Map<String, String> r : b.rows("brosur", r -> tipe.isEmpty() || r.get("tipe").equals(tipe))) {
                Map<String, Object> row = Backend.pick(r, "id", "tipe", "namafile");
                row.put("url_file", b.url() + r.get("url_file"));
                out.add(row);
            }
            return out;
        });
    }
}
