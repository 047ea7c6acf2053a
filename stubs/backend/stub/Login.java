package stub;

import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

/** STAND-IN backend: login (cek_login_approval.php) and the login log (update_data_log.php). */
final class Login {
    private Login() {
    }

    static void register(Backend b) {
        b.script("cek_login_approval.php", p -> {
            Map<String, String> user = b.row("user", "namauser", p.get("namauser"));
            if (user == null || !user.get("katakunci").equals(p.get("katakunci"))) {
                return Backend.reply(0, "User atau password salah");
            }
            Map<String, Object> out = Backend.reply(1, "Login berhasil");
            for (String key : new String[] {"cnama", "cloc", "ckode_peg", "ckode_jab", "cket_jen", "crole_app_spv", "cregion"}) {
                out.put(key, user.get(key));
            }
            return out;
        });
        b.script("update_data_log.php", p -> {
            if (b.row("user", "namauser", p.get("namauser")) == null) return Backend.reply(0, "User tidak dikenal");
            Map<String, String> log = new LinkedHashMap<>();
            log.put("namauser", p.get("namauser"));
            log.put("stalog", p.get("stalog"));
            log.put("waktu", LocalDateTime.now().toString());
            b.insert("log", log);
            return Backend.reply(1, "Log tersimpan");
        });
    }
}
