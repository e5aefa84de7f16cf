/*
 * Builds the route map once from the table text. Blank lines and lines starting with # are
 * skipped, tokens are split on whitespace, and each option after the third token is split at its
 * first '='; a later line for the same call replaces an earlier one. call() answers app.sso.login
 * without a session. Any other call needs a routed pampasCall and a sid held in the in-memory
 * session map that newSession fills, otherwise it fails with 404 or 401. run() then switches on
 * the route's kind, and any Fail thrown on the way becomes {success:false, code, message}.
 */
package com.mz.djt.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The gateway "/api/gateway/": "pampasCall" names the operation, "sid" the session. Most calls are
 * served by the route table (routes.txt), which maps each call to a kind of work on a resource of
 * the {@link Store}; the rest by {@link Special}.
 *
 * A route line: pampasCall, kind (create, update, page, list, first, get, status, delete, count,
 * sum, seed, fn), resource, options: p= payload parameter(s) a|b, st= status parameter ("" is 0),
 * case=snake (created_at) or camel (createdAt), set= field:source defaults of new records, idas=
 * field that copies the new id, num= number prefix (none: no number), k= field:source key of the
 * record (source a.b: field b of the payload's object a), reply= receipt|id|bare|record|text
 * (default {}), wrap= name of a wrapping object, to= new status (a number, a parameter, or back =
 * the previous one), sf= status field, node= seed node, fn= / after= function or hook in Special,
 * sum= field>name,... and group= field>name.
 * Filters f=, comma separated: field=src (equal, or one of a JSON array / a|b list), field^src
 * (equal even when empty), field~src (contains), field>src / field<src (date or number from / to),
 * field!src (not equal); "a|b" as field takes the first field the record has; m.PARAM= maps
 * parameter values (v:x;w:y|z). An empty source value drops the filter. Sources: a parameter,
 * $key (session user or its profile), #literal, @now.
 */
final class Gateway {
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Route {
        String call;
        String kind;
        String res;
        final Map<String, String> o = new HashMap<>();

        String opt(String k, String def) {
            String v = o.get(k);
            return v == null ? def : v;
        }
    }

    /** The caller: the session's user and the request parameters. */
    final class Ctx {
        final JsonObject user;
        final Map<String, String> p;
        final String sid;

        Ctx(String sid, JsonObject user, Map<String, String> p) {
            this.sid = sid;
            this.user = user;
            this.p = p;
        }

        /** A value of the session: "role" (the active role) or a field of the user or its profiles. */
        String get(String key) {
            if (key.equals("role")) {
                String r = p.get("role");
                if (r != null && !r.isEmpty()) return r;
                return Store.text(user.getAsJsonArray("appRole").get(0).getAsJsonObject().get("roleCode"));
            }
            if (user.has(key)) return Store.str(user, key);
            for (String[] link : LINKS) {
                JsonObject prof = store.find(link[1], link[2], Store.str(user, link[0]));
                if (prof != null && prof.has(key)) return Store.str(prof, key);
            }
            return "";
        }

        long userId() {
            return Store.num(user, "userId");
        }
    }

    /** Links from a user to the profile records the session can read values from. */
    static final String[][] LINKS = {{"farmsId", "farm", "farmsId"}, {"butcherId", "butcher", "butcherId"},
            {"collectId", "collectPoint", "collectId"}, {"logisticsId", "logistics", "id"}, {"enterpriseId", "drugEnterprise", "enterpriseId"}};

    final Store store;
    final Map<String, Route> routes = new LinkedHashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    private final Special special;

    Gateway(Store store, String table) {
        this.store = store;
        this.special = new Special(this);
        for (String line : table.split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] t = line.split("\\s+");
            Route r = new Route();
            r.call = t[0];
            r.kind = t[1];
            r.res = t.length > 2 ? t[2] : "";
            for (int i = 3; i < t.length; i++) {
                int eq = t[i].indexOf('=');
                r.o.put(t[i].substring(0, eq), t[i].substring(eq + 1));
            }
            routes.put(r.call, r);
        }
    }

    JsonObject call(Map<String, String> p) {
        String call = p.get("pampasCall");
        try {
            if ("app.sso.login".equals(call)) return StandInServer.ok(special.login(p));
            Route r = routes.get(call);
            if (r == null) throw new Fail(404, "接口不存在: " + call);
            String sid = p.get("sid");
            JsonObject user = sid == null ? null : sessions.get(sid);
            if (user == null) throw new Fail(401, "登录已失效，请重新登录");
            return StandInServer.ok(run(r, new Ctx(sid, user, p)));
        } catch (Fail f) {
            return error(f.code, f.getMessage());
        }
    }

    static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", code);
        o.addProperty("message", msg);
        return o;
    }

    JsonElement run(Route r, Ctx c) {
        switch (r.kind) {
            case "create":
                return create(r, c);
            case "update":
                return update(r, c);
            case "page":
                return page(r, c, select(r, c));
            case "list":
                return Store.array(select(r, c));
            case "first": {
                List<JsonObject> l = select(r, c);
                // a wrapped answer names no record with null, as the app reads it
                if (l.isEmpty() && r.o.containsKey("wrap")) return wrap(r, JsonNull.INSTANCE);
                return wrap(r, l.isEmpty() ? new JsonObject() : l.get(0));
            }
            case "get":
                return wrap(r, get(r, c));
            case "status":
                return status(r, c);
            case "delete":
                store.remove(r.res, get(r, c));
                return new JsonObject();
            case "count":
                return new JsonPrimitive(select(r, c).size());
            case "sum":
                return sum(r, select(r, c));
            case "seed":
                return store.seed.get(r.opt("node", r.res)).deepCopy();
            case "fn":
                return special.fn(r.opt("fn", r.call), r, c);
            default:
                throw new Fail(500, "bad route kind " + r.kind);
        }
    }

    // ---- kinds ---------------------------------------------------------------------------------

    JsonObject payload(Route r, Ctx c) {
        for (String name : r.opt("p", "").split("\\|")) {
            String v = c.p.get(name);
            if (v != null && !v.isEmpty()) {
                JsonElement e = Store.parse(v);
                if (e.isJsonObject()) return e.getAsJsonObject();
            }
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : c.p.entrySet()) {
            if (!e.getKey().equals("sid") && !e.getKey().equals("pampasCall")) o.add(e.getKey(), Store.value(e.getValue()));
        }
        return o;
    }

    JsonElement create(Route r, Ctx c) {
        JsonObject rec = payload(r, c);
        rec.remove("id");
        return save(r, c, rec, true);
    }

    JsonElement update(Route r, Ctx c) {
        JsonObject in = payload(r, c);
        JsonObject rec = null;
        for (String key : r.opt("k", "id:id|number:number").split("\\|")) {
            String[] kv = key.split(":"), at = kv[1].split("\\.", 2);
            JsonObject from = at.length == 2 && in.has(at[0]) ? in.getAsJsonObject(at[0]) : in;
            String f = at[at.length - 1];
            String v = from.has(f) ? Store.str(from, f) : c.p.get(kv[1]);
            if (v != null && !v.isEmpty() && !v.equals("0")) rec = store.find(r.res, kv[0], v);
            if (rec != null) break;
        }
        if (rec == null) throw new Fail(404, "记录不存在");
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!e.getKey().equals("id")) rec.add(e.getKey(), e.getValue());
        }
        return save(r, c, rec, false);
    }

    private JsonElement save(Route r, Ctx c, JsonObject rec, boolean isNew) {
        boolean snake = "snake".equals(r.o.get("case"));
        String st = r.o.get("st");
        if (st != null) {
            String v = c.p.get(st);
            if (v != null || isNew) setStatus(r, rec, v == null || v.isEmpty() ? "0" : v);
        }
        long now = System.currentTimeMillis();
        if (isNew) {
            for (String spec : r.opt("set", "").split(",")) {
                if (spec.isEmpty()) continue;
                String[] kv = spec.split(":", 2);
                String cur = Store.str(rec, kv[0]);
                if (cur.isEmpty() || cur.equals("0")) {
                    String v = source(kv[1], c);
                    if (!v.isEmpty()) rec.add(kv[0], Store.value(v));
                }
            }
            String created = snake ? "created_at" : "createdAt";
            if (Store.str(rec, created).isEmpty()) rec.addProperty(created, now);
            if (Store.str(rec, "number").isEmpty() && !"none".equals(r.o.get("num"))) {
                rec.addProperty("number", r.opt("num", "NO") + new SimpleDateFormat("yyyyMMdd").format(new Date()) + store.nextId());
            }
            store.add(r.res, rec);
            if (r.o.containsKey("idas")) rec.add(r.o.get("idas"), rec.get("id"));
        }
        rec.addProperty(snake ? "updated_at" : "updatedAt", now);
        JsonElement hook = r.o.containsKey("after") ? special.after(r.o.get("after"), r, rec, c, isNew) : null;
        if (hook != null) return hook;
        return reply(r, rec);
    }

    void setStatus(Route r, JsonObject rec, String v) {
        String f = r.opt("sf", "status");
        store.pushStatus(r.res, rec, f);
        rec.add(f, Store.value(v));
    }

    JsonElement reply(Route r, JsonObject rec) {
        String kind = r.opt("reply", "empty");
        JsonObject o = new JsonObject();
        switch (kind) {
            case "receipt":
                o.add("receiptId", rec.get("id"));
                return o;
            case "id":
                o.add("id", rec.get("id"));
                return o;
            case "bare":
                return rec.get("id");
            case "record":
                return rec;
            case "text":
                return new JsonPrimitive("操作成功");
            default:
                return o;
        }
    }

    JsonObject get(Route r, Ctx c) {
        String[] kv = r.opt("k", "id:id").split(":");
        JsonObject rec = store.find(r.res, kv[0], source(kv[1], c));
        if (rec == null) throw new Fail(404, "记录不存在");
        return rec;
    }

    JsonElement wrap(Route r, JsonElement rec) {
        String w = r.o.get("wrap");
        if (w == null) return rec;
        JsonObject o = new JsonObject();
        o.add(w, rec);
        return o;
    }

    JsonElement status(Route r, Ctx c) {
        JsonObject rec = get(r, c);
        String to = r.opt("to", "");
        if (to.equals("back")) {
            JsonElement prev = store.popStatus(r.res, rec);
            if (prev != null) rec.add(r.opt("sf", "status"), prev);
        } else {
            setStatus(r, rec, to.matches("-?\\d+") ? to : source(to, c));
        }
        for (String spec : r.opt("set", "").split(",")) {
            if (spec.isEmpty()) continue;
            String[] kv = spec.split(":", 2);
            rec.add(kv[0], Store.value(source(kv[1], c)));
        }
        rec.addProperty("snake".equals(r.o.get("case")) ? "updated_at" : "updatedAt", System.currentTimeMillis());
        JsonElement hook = r.o.containsKey("after") ? special.after(r.o.get("after"), r, rec, c, false) : null;
        return hook != null ? hook : reply(r, rec);
    }

    /** Sums fields of the records ("field>name" renames), grouped by "group=field>name" when given. */
    JsonElement sum(Route r, List<JsonObject> recs) {
        String group = r.o.get("group");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject rec : recs) {
            String g = "";
            String gname = null;
            if (group != null) {
                String[] gs = group.split(">");
                gname = gs.length > 1 ? gs[1] : gs[0];
                g = Store.str(rec, gs[0]);
            }
            JsonObject acc = groups.get(g);
            if (acc == null) {
                groups.put(g, acc = new JsonObject());
                if (gname != null) acc.add(gname, Store.value(g));
                for (String f : r.opt("sum", "").split(",")) acc.addProperty(f.contains(">") ? f.split(">")[1] : f, 0);
            }
            for (String f : r.opt("sum", "").split(",")) {
                if (f.isEmpty()) continue;
                String[] fs = f.split(">");
                String out = fs.length > 1 ? fs[1] : fs[0];
                double v = Store.dbl(acc, out) + Store.dbl(rec, fs[0]);
                acc.add(out, v == Math.rint(v) ? new JsonPrimitive((long) v) : new JsonPrimitive(v));
            }
        }
        if (group != null) {
            JsonArray a = new JsonArray();
            for (JsonObject o : groups.values()) a.add(o);
            return a;
        }
        if (groups.isEmpty()) {
            JsonObject zero = new JsonObject();
            for (String f : r.opt("sum", "").split(",")) if (!f.isEmpty()) zero.addProperty(f.contains(">") ? f.split(">")[1] : f, 0);
            return zero;
        }
        return groups.get("");
    }

    // ---- selection -----------------------------------------------------------------------------

    /** The records of the route's resource that pass its filters, newest first. */
    List<JsonObject> select(Route r, Ctx c) {
        return filter(r, c, store.all(r.res));
    }

    List<JsonObject> filter(Route r, Ctx c, List<JsonObject> recs) {
        List<JsonObject> out = new ArrayList<>();
        String[] filters = r.opt("f", "").split(",");
        for (JsonObject rec : recs) {
            boolean ok = true;
            for (String f : filters) {
                if (!f.isEmpty() && !matches(rec, f, r, c)) {
                    ok = false;
                    break;
                }
            }
            if (ok) out.add(rec);
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> Store.num(o, "id")).reversed());
        return out;
    }

    private boolean matches(JsonObject rec, String spec, Route r, Ctx c) {
        int i = 0;
        while (i < spec.length() && "=~<>!^".indexOf(spec.charAt(i)) < 0) i++;
        String field = spec.substring(0, i);
        char op = spec.charAt(i);
        String src = spec.substring(i + 1);
        String v = source(src, c);
        String map = r.o.get("m." + src);
        if (map != null) {
            for (String entry : map.split(";")) {
                String[] kv = entry.split(":", 2);
                if (kv[0].equals(v)) {
                    v = kv.length > 1 ? kv[1] : "";
                    break;
                }
            }
        }
        String have = "";
        for (String f : field.split("\\|")) {
            if (rec.has(f)) {
                have = Store.str(rec, f);
                break;
            }
        }
        if (op == '^') return have.equals(v == null ? "" : v);
        if (v == null || v.isEmpty() || v.equals("[]")) return true;
        switch (op) {
            case '~':
                return have.contains(v);
            case '!':
                return !have.equals(v);
            case '>':
            case '<': {
                long a = Store.millis(have, false);
                long b = Store.millis(v, op == '<');
                if (a < 0) return false;
                return op == '>' ? a >= b : a <= b;
            }
            default:
                if (v.startsWith("[") || v.contains("|")) return Store.listOf(v).contains(have);
                return have.equals(v);
        }
    }

    /** A value named in the table: "$key" from the session, "#text" literal, else a parameter. */
    String source(String src, Ctx c) {
        if (src.startsWith("$")) return c.get(src.substring(1));
        if (src.startsWith("#")) return src.substring(1);
        if (src.equals("@now")) return String.valueOf(System.currentTimeMillis());
        String v = c.p.get(src);
        return v == null ? "" : v.trim();
    }

    JsonObject page(Route r, Ctx c, List<? extends JsonElement> all) {
        int pageNum = Math.max(1, parseInt(c.p.get("pageNum"), parseInt(c.p.get("pageNo"), 1)));
        int pageSize = Math.max(1, parseInt(c.p.get("pageSize"), parseInt(r.o.get("size"), 20)));
        JsonArray list = new JsonArray();
        int from = (pageNum - 1) * pageSize;
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) list.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("lastPage", from + pageSize >= all.size());
        o.addProperty("total", all.size());
        o.addProperty("pageNum", pageNum);
        o.addProperty("pageSize", pageSize);
        return o;
    }

    static int parseInt(String s, int def) {
        try {
            return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String newSession(JsonObject user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, user);
        return sid;
    }

    static JsonElement orNull(JsonObject o) {
        return o == null ? JsonNull.INSTANCE : o;
    }
}
