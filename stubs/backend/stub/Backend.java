package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * STAND-IN for the app's backend (the PHP scripts under Server.URL and the dashboard API under
 * UtilsApi.BASE_URL_API), which cannot be had here. It listens on 127.0.0.1 only, holds its records
 * in memory, loaded at start from the tab-separated files in stubs/data, and answers each script from
 * those records and the posted form fields. Files under files/ are the blank placeholders in
 * stubs/files, served for the names the records give.
 */
public class Backend {

    /** The records: table name (file name without .tsv) to rows of column to value. */
    public final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    private final Map<String, Function<Map<String, String>, Object>> scripts = new HashMap<>();
    private final Path dir;
    private HttpServer server;

    public Backend(Path dir) throws IOException {
        this.dir = dir;
        reset();
        Login.register(this);
        Diskon.register(this);
        Spk.register(this);
        Wo.register(this);
        Event.register(this);
        Brosur.register(this);
        Dashboard.register(this);
    }

    /** Loads the records anew from the data files. */
    public synchronized void reset() throws IOException {
        tables.clear();
        try (var files = Files.list(dir.resolve("data"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String name = f.getFileName().toString();
                if (name.endsWith(".tsv")) tables.put(name.substring(0, name.length() - 4), load(f));
            }
        }
    }

    private static List<Map<String, String>> load(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        String[] head = lines.get(0).split("\t", -1);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) continue;
            String[] cells = line.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < head.length; i++) row.put(head[i], i < cells.length ? cells[i] : "");
            rows.add(row);
        }
        return rows;
    }

    /** Registers the reply of a script, by its file name (the part of the path after the last "/"). */
    public void script(String name, Function<Map<String, String>, Object> reply) {
        scripts.put(name, reply);
    }

    public synchronized List<Map<String, String>> rows(String table, Predicate<Map<String, String>> where) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : tables.get(table)) if (where.test(row)) out.add(row);
        return out;
    }

    public synchronized Map<String, String> row(String table, String key, String value) {
        for (Map<String, String> row : tables.get(table)) if (value != null && value.equals(row.get(key))) return row;
        return null;
    }

    public synchronized void insert(String table, Map<String, String> row) {
        tables.get(table).add(row);
    }

    /** The row's values of these keys, in this order. */
    public static Map<String, Object> pick(Map<String, String> row, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, row.get(k));
        return out;
    }

    /** A reply object with success and message. */
    public static Map<String, Object> reply(int success, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success", success);
        out.put("message", message);
        return out;
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.startsWith("/files/")) {
            Path file = dir.resolve("files").resolve(placeholder(name));
            if (named(name) && Files.exists(file)) {
                body = Files.readAllBytes(file);
                type = name.endsWith(".pdf") ? "application/pdf" : "image/png";
            } else {
                body = new byte[0];
                status = 404;
            }
        } else {
            Map<String, String> params = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Function<Map<String, String>, Object> script = scripts.get(name);
            Object reply;
            synchronized (this) {
                reply = script == null ? reply(0, "Script tidak dikenal: " + name) : script.apply(params);
            }
            body = Json.write(reply).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The placeholder file that stands for a document of this name. */
    private static String placeholder(String name) {
        return name.endsWith(".pdf") ? "blank.pdf" : "blank.png";
    }

    /** Whether some record names this file. */
    private synchronized boolean named(String name) {
        for (List<Map<String, String>> rows : tables.values())
            for (Map<String, String> row : rows)
                for (String value : row.values()) if (value.endsWith("/" + name) || value.equals(name)) return true;
        return false;
    }

    static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** Starts the stand-in: java stub.Backend [port] (default 8080), from the project's root. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend backend = new Backend(Paths.get("stubs")).start(port);
        System.out.println("Stand-in backend at " + backend.url());
    }
}
