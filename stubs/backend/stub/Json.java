package stub;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN backend: writes the replies (maps, lists, text and numbers) as JSON, and reads the one
 * JSON the app posts, an array of flat objects (the event's cost lines).
 */
final class Json {
    private Json() {
    }

    static String write(Object value) {
        StringBuilder out = new StringBuilder();
        write(value, out);
        return out.toString();
    }

    private static void write(Object value, StringBuilder out) {
        if (value instanceof Map) {
            out.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(sep);
                text(String.valueOf(e.getKey()), out);
                out.append(':');
                write(e.getValue(), out);
                sep = ",";
            }
            out.append('}');
        } else if (value instanceof Collection) {
            out.append('[');
            String sep = "";
            for (Object item : (Collection<?>) value) {
                out.append(sep);
                write(item, out);
                sep = ",";
            }
            out.append(']');
        } else if (value instanceof Number) {
            out.append(value);
        } else {
            // Unlike JSON, which writes null as the literal null and booleans as true or false,
            // this writes null as an empty string and a Boolean, or any other object that is not a
            // map, collection or number, as quoted text from its toString.
            text(value == null ? "" : value.toString(), out);
        }
    }

    private static void text(String s, StringBuilder out) {
        out.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        out.append('"');
    }

    /** Reads an array of flat objects whose values are text, numbers or booleans ("" reads as none). */
    static List<Map<String, String>> readRows(String json) {
        List<Map<String, String>> rows = new ArrayList<>();
        int[] at = {0};
        skip(json, at);
        if (at[0] >= json.length()) return rows;
        expect(json, at, '[');
        while (peek(json, at) != ']') {
            expect(json, at, '{');
            Map<String, String> row = new LinkedHashMap<>();
            while (peek(json, at) != '}') {
                String key = string(json, at);
                expect(json, at, ':');
                skip(json, at);
                String value;
                if (json.charAt(at[0]) == '"') {
                    value = string(json, at);
                } else {
                    int start = at[0];
                    while (",}] \n\r\t".indexOf(json.charAt(at[0])) < 0) at[0]++;
                    value = json.substring(start, at[0]);
                }
                row.put(key, value);
                if (peek(json, at) == ',') at[0]++;
            }
            at[0]++;
            rows.add(row);
            if (peek(json, at) == ',') at[0]++;
        }
        return rows;
    }

    private static void skip(String s, int[] at) {
        while (at[0] < s.length() && Character.isWhitespace(s.charAt(at[0]))) at[0]++;
    }

    private static char peek(String s, int[] at) {
        skip(s, at);
        if (at[0] >= s.length()) throw new IllegalArgumentException("JSON ends early");
        return s.charAt(at[0]);
    }

    private static void expect(String s, int[] at, char c) {
        if (peek(s, at) != c) throw new IllegalArgumentException("JSON: '" + c + "' expected at " + at[0]);
        at[0]++;
    }

    private static String string(String s, int[] at) {
        expect(s, at, '"');
        StringBuilder out = new StringBuilder();
        for (char c; (c = s.charAt(at[0]++)) != '"'; ) {
            if (c != '\\') {
                out.append(c);
                continue;
            }
            char e = s.charAt(at[0]++);
            switch (e) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'u': out.append((char) Integer.parseInt(s.substring(at[0], at[0] + 4), 16)); at[0] += 4; break;
                default: out.append(e);
            }
        }
        return out.toString();
    }
}
