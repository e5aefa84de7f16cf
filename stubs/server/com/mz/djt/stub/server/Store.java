package com.mz.djt.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's data: records kept in memory by resource name (each a JSON object with a
 * numeric "id"), the status history of records, and the seed file they start from.
 */
public final class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, List<JsonObject>> data = new LinkedHashMap<>();
    private final Map<String, Deque<JsonElement>> history = new HashMap<>();
    private long seq = 1000;
    /** The seed file: users, reference data and fixtures (see seed.json). */
    public final JsonObject seed;

    Store(JsonObject seed) {
        this.seed = seed;
        JsonObject records = seed.getAsJsonObject("records");
        for (Map.Entry<String, JsonElement> e : records.entrySet()) {
            for (JsonElement r : e.getValue().getAsJsonArray()) add(e.getKey(), r.getAsJsonObject().deepCopy());
        }
    }

    /** Reads a data file that lies beside this class: from the class path, else from stubs/server. */
    static String readData(String name) {
        try {
            InputStream in = Store.class.getResourceAsStream(name);
            if (in == null) {
                String dir = System.getProperty("standin.data", "stubs/server/com/mz/djt/stub/server");
                in = new FileInputStream(new File(dir, name));
            }
            try (InputStream s = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = s.read(buf)) > 0; ) out.write(buf, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server data file missing: " + name, e);
        }
    }

    /** A copy of the list of records of a resource (the records themselves are shared). */
    public synchronized List<JsonObject> all(String res) {
        List<JsonObject> l = data.get(res);
        return l == null ? new ArrayList<JsonObject>() : new ArrayList<>(l);
    }

    public synchronized JsonObject add(String res, JsonObject rec) {
        if (num(rec, "id") == 0) rec.addProperty("id", nextId());
        else seq = Math.max(seq, num(rec, "id"));
        List<JsonObject> l = data.get(res);
        if (l == null) data.put(res, l = new ArrayList<>());
        l.add(rec);
        return rec;
    }

    public synchronized boolean remove(String res, JsonObject rec) {
        List<JsonObject> l = data.get(res);
        return l != null && l.remove(rec);
    }

    /** The first record whose field has the value (compared as text), or null. */
    public synchronized JsonObject find(String res, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject r : all(res)) if (value.equals(text(r.get(field)))) return r;
        return null;
    }

    public synchronized long nextId() {
        return ++seq;
    }

    synchronized void pushStatus(String res, JsonObject rec, String field) {
        String key = res + "#" + text(rec.get("id"));
        Deque<JsonElement> d = history.get(key);
        if (d == null) history.put(key, d = new ArrayDeque<>());
        d.push(rec.has(field) ? rec.get(field) : JsonNull.INSTANCE);
    }

    synchronized JsonElement popStatus(String res, JsonObject rec) {
        Deque<JsonElement> d = history.get(res + "#" + text(rec.get("id")));
        return d == null || d.isEmpty() ? null : d.pop();
    }

    // ---- JSON helpers -------------------------------------------------------------------------

    /** A JSON value as text: numbers without ".0" when whole, strings raw, null as "". */
    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : p.getAsString();
            }
            return p.getAsString();
        }
        return e.toString();
    }

    static String str(JsonObject o, String f) {
        return o == null ? "" : text(o.get(f));
    }

    static long num(JsonObject o, String f) {
        return (long) dbl(o, f);
    }

    static double dbl(JsonObject o, String f) {
        String s = str(o, f);
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonElement parse(String s) {
        if (s == null || s.trim().isEmpty()) return JsonNull.INSTANCE;
        try {
            return new JsonParser().parse(s);
        } catch (RuntimeException e) {
            return new JsonPrimitive(s);
        }
    }

    /** A number when the text is one, else a string. */
    static JsonPrimitive value(String s) {
        if (s != null && s.matches("-?\\d{1,18}")) return new JsonPrimitive(Long.parseLong(s));
        if (s != null && s.matches("-?\\d+\\.\\d+")) return new JsonPrimitive(Double.parseDouble(s));
        return new JsonPrimitive(s == null ? "" : s);
    }

    /** The values of a list parameter: a JSON array ("[1,2]", "[1, 2]") or text separated by "|". */
    static List<String> listOf(String s) {
        List<String> out = new ArrayList<>();
        if (s == null) return out;
        s = s.trim();
        if (s.startsWith("[")) {
            JsonElement e = parse(s);
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonObject() ? x.toString() : text(x));
                return out;
            }
            s = s.substring(1, s.endsWith("]") ? s.length() - 1 : s.length());
            for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
            return out;
        }
        for (String x : s.split("\\|")) if (!x.trim().isEmpty() || s.isEmpty()) out.add(x.trim());
        return out;
    }

    /** Epoch millis of a date value: millis, "yyyy-MM-dd" or "yyyy-MM-dd HH:mm(:ss)"; -1 if none. */
    static long millis(String s, boolean endOfDay) {
        if (s == null || s.isEmpty()) return -1;
        if (s.matches("\\d{9,}")) return Long.parseLong(s);
        String[] fmts = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd", "yyyy-MM"};
        for (String f : fmts) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(f);
                df.setLenient(false);
                long t = df.parse(s).getTime();
                if (endOfDay && f.length() <= 10) t += (f.equals("yyyy-MM") ? 31L : 1L) * 86400000L - 1;
                return t;
            } catch (ParseException ignored) {
            }
        }
        return -1;
    }

    static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }
}
