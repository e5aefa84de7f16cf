package com.mz.djt.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.mz.djt.stub.server.Store.num;
import static com.mz.djt.stub.server.Store.str;

/**
 * The report and chart calls: sums over the stored origin quarantine forms (with their checks),
 * slaughter declarations, admission inspections and harmless-treatment records, filtered by the
 * time range (startTime..endTime, millis) and the id lists the calls send.
 */
final class Reports {
    private Reports() {
    }

    static JsonElement report(Special sp, Gateway.Route r, Gateway.Ctx c) {
        String kind = r.o.get("r");
        if (kind.startsWith("farm")) return farm(sp, r, c, kind);
        if (kind.startsWith("adm")) return admission(sp, c, kind);
        return butcher(sp, r, c, kind);
    }

    private static boolean inTime(JsonObject rec, String field, Gateway.Ctx c) {
        long t = Store.millis(str(rec, field), false);
        long from = Store.millis(c.p.get("startTime"), false);
        long to = Store.millis(c.p.get("endTime"), true);
        return (from < 0 || t >= from) && (to < 0 || t <= to);
    }

    private static boolean inList(String value, String list) {
        List<String> l = Store.listOf(list);
        return l.isEmpty() || l.contains(value);
    }

    // ---- origin quarantine forms --------------------------------------------------------------

    private static JsonElement farm(Special sp, Gateway.Route r, Gateway.Ctx c, String kind) {
        Store s = sp.store();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : s.all("quaForm")) {
            if (num(f, "status") < 2 && num(f, "status") != -3) continue;
            String breed = c.p.getOrDefault("breedType", "");
            if (!breed.isEmpty() && !breed.equals(str(f, "animalSecondType")) && !breed.equals(str(f, "animalType"))) continue;
            if (!inList(str(f, "declarePointId"), c.p.get("declareStationIds")) || !inTime(f, "applyDate", c)) continue;
            rows.add(farmRow(s, f));
        }
        switch (kind) {
            case "farmRow": {
                JsonObject f = s.find("quaForm", "id", c.p.get("id"));
                if (f == null) throw new Gateway.Fail(404, "记录不存在");
                return farmRow(s, f);
            }
            case "farmRows":
                return sp.gateway().page(r, c, rows);
            case "farmSum":
                return sums(rows, null, "quantity", "qualified_quantity", "unqualified_quantity");
            case "farmByType": {
                JsonArray a = (JsonArray) sums(rows, "animal_type", "quantity", "qualified_quantity", "unqualified_quantity");
                for (JsonElement e : a) {
                    JsonObject o = e.getAsJsonObject();
                    String code = str(o, "animal_type");
                    o.addProperty("animal_type", sp.label("animalSecondType", code));
                    o.addProperty("unit", sp.label("unit", str(o, "unit")));
                }
                return a;
            }
            case "farmByLocal":
                return rename(sums(rows, "is_to_local", "qualified_quantity"), "is_to_local>isToLocal", "qualified_quantity>qualifiedQuantity");
            case "farmByTown":
                return rename(sums(rows, "farm_town", "qualified_quantity", "apply_station_name"), "farm_town>breedFactoryTown",
                        "qualified_quantity>qualifiedQuantity", "apply_station_name>applystationName");
            default:
                return rename(sums(rows, "butcher_farm_id", "qualified_quantity", "butcher_farm_name"), "butcher_farm_id>butcherFarmId",
                        "qualified_quantity>qualifiedQuantity", "butcher_farm_name>butcherFarmIdName");
        }
    }

    private static JsonObject farmRow(Store s, JsonObject f) {
        JsonObject check = s.find("quaCheck", "reportId", str(f, "id"));
        JsonObject o = new JsonObject();
        o.add("id", f.get("id"));
        o.add("report_id", f.get("id"));
        o.add("report_number", f.get("number"));
        o.add("farm_id", f.get("farmsId"));
        o.add("farm_name", f.get("farmsName"));
        o.add("farm_address", f.get("farmsAddress"));
        o.add("farm_town", f.get("startTownName"));
        o.addProperty("is_scale", num(f, "isRetail") == 1 ? 0 : 1);
        o.add("owner", f.get("owner"));
        o.add("owner_mobile", f.get("ownerMobile"));
        o.add("apply_station_id", f.get("declarePointId"));
        o.add("apply_station_name", f.get("declarePointName"));
        o.addProperty("animal_type", num(f, "animalSecondType"));
        o.addProperty("unit", num(f, "unit"));
        o.addProperty("quantity", num(f, "applyQuantity"));
        long good = check != null && check.has("qualifiedQuantity") ? num(check, "qualifiedQuantity") : num(f, "certQuantity");
        o.addProperty("qualified_quantity", good);
        o.addProperty("unqualified_quantity", check == null ? 0 : num(check, "unqualifiedQuantity"));
        o.add("butcher_farm_id", f.get("factoryButcherId"));
        o.add("butcher_farm_name", f.get("factoryButcherName"));
        JsonObject addr = new JsonObject();
        addr.addProperty("province", str(f, "endProvinceName"));
        addr.addProperty("city", str(f, "endCityName"));
        addr.addProperty("region", str(f, "endCountyName"));
        addr.addProperty("butcher", str(f, "factoryButcherName").isEmpty() ? str(f, "endAddress") : str(f, "factoryButcherName"));
        o.addProperty("receive_address", addr.toString());
        o.addProperty("is_to_local", !str(f, "endCountyId").isEmpty() && str(f, "endCountyId").equals(str(f, "startCountyId")) ? 1 : 0);
        o.add("transport_number", f.get("transportNumber"));
        o.add("vet_user_id", check == null ? null : check.get("vetUserId"));
        o.add("vet_user_name", check == null ? null : check.get("vetUserName"));
        o.add("harmless_id", check == null ? null : check.get("harmlessId"));
        o.add("harmless_number", check == null ? null : check.get("harmlessNumber"));
        o.add("quarantine_cert_number", f.get("certNumber"));
        o.add("report_date", f.get("applyDate"));
        return o;
    }

    // ---- slaughter declarations and harmless ---------------------------------------------------

    private static JsonElement butcher(Special sp, Gateway.Route r, Gateway.Ctx c, String kind) {
        Store s = sp.store();
        String ids = c.p.containsKey("butcherFactoryIds") ? c.p.get("butcherFactoryIds") : c.p.get("butcherFarmIdList");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : s.all("butcherDeclare")) {
            if (num(d, "status") < 2 && num(d, "status") != -1) continue;
            if (!inList(str(d, "factoryButcherId"), ids) || !inTime(d, "applyDate", c)) continue;
            rows.add(butcherRow(s, d));
        }
        switch (kind) {
            case "butcherRow": {
                JsonObject d = s.find("butcherDeclare", "id", c.p.get("id"));
                if (d == null) throw new Gateway.Fail(404, "记录不存在");
                return butcherRow(s, d);
            }
            case "butcherRows":
                return sp.gateway().page(r, c, rows);
            case "butcherSum":
                return sums(rows, null, "quantity", "before_slaughter_qualified_quantity", "before_slaughter_unqualified_quantity",
                        "sync_qualified_quantity", "sync_unqualified_quantity");
            case "butcherByType": {
                JsonArray a = (JsonArray) sums(rows, "animal_type", "quantity", "before_slaughter_qualified_quantity",
                        "before_slaughter_unqualified_quantity", "sync_qualified_quantity", "sync_unqualified_quantity");
                for (JsonElement e : a) e.getAsJsonObject().addProperty("animal_type", sp.label("animalSecondType", str(e.getAsJsonObject(), "animal_type")));
                return a;
            }
            case "harmSum":
                return rename(sums(rows, null, "before_slaughter_unqualified_quantity", "unqualified_quantity", "sync_unqualified_quantity"),
                        "before_slaughter_unqualified_quantity>beforeSlaughterUnqualifiedQuantity", "unqualified_quantity>unqualifiedQuantity");
            default:
                return rename(sums(rows, "animal_type", "before_slaughter_unqualified_quantity", "unqualified_quantity", "sync_unqualified_quantity"),
                        "animal_type>animalType", "before_slaughter_unqualified_quantity>beforeSlaughterUnqualifiedQuantity",
                        "unqualified_quantity>unqualifiedQuantity");
        }
    }

    private static JsonObject butcherRow(Store s, JsonObject d) {
        JsonObject adm = s.find("admission", "id", str(d, "admissionInspectionId"));
        JsonObject o = new JsonObject();
        o.add("id", d.get("id"));
        o.add("report_id", d.get("id"));
        o.add("report_number", d.get("number"));
        o.add("admission_report_id", d.get("admissionInspectionId"));
        o.add("admission_report_number", d.get("admissionInspectionNumber"));
        o.add("apply_user_name", d.get("butcherUserName"));
        o.add("owner", d.get("owner"));
        o.addProperty("animal_type", num(d, "animalSecondType"));
        o.addProperty("unit", num(d, "unit"));
        o.addProperty("quantity", num(d, "quantity"));
        o.addProperty("qualified_quantity", adm == null ? num(d, "quantity") : num(adm, "qualifiedQuantity"));
        o.addProperty("unqualified_quantity", adm == null ? 0 : num(adm, "unqualifiedQuantity"));
        o.add("admission_harmless_id", adm == null ? null : adm.get("harmlessId"));
        o.add("source_id", adm == null ? null : adm.get("farmsId"));
        o.add("source_name", adm == null ? null : adm.get("farmsName"));
        o.add("quarantine_cert_number", adm == null ? null : adm.get("certNumber"));
        o.add("quarantine_cert_photo", adm == null ? null : adm.get("certImg"));
        o.addProperty("is_local", adm != null && str(adm, "startCountyId").equals(str(d, "countyId")) ? 1 : 0);
        o.add("butcher_farm_id", d.get("factoryButcherId"));
        o.add("butcher_farm_name", d.get("factoryButcherName"));
        o.add("vet_user_name", d.get("vetUserName"));
        for (String[] f : new String[][]{{"beforeSlaughterQualifiedQuantity", "before_slaughter_qualified_quantity"},
                {"beforeSlaughterUnqualifiedQuantity", "before_slaughter_unqualified_quantity"}, {"syncQualifiedQuantity", "sync_qualified_quantity"},
                {"syncUnqualifiedQuantity", "sync_unqualified_quantity"}}) {
            o.addProperty(f[1], num(d, f[0]));
        }
        o.add("before_slaughter_harmless_id", d.get("beforeSlaughterHarmlessId"));
        o.add("before_slaughter_harmless_number", d.get("beforeSlaughterHarmlessNumber"));
        o.add("sync_slaughter_harmless_id", d.get("syncSlaughterHarmlessId"));
        o.add("sync_slaughter_harmless_number", d.get("syncSlaughterHarmlessNumber"));
        o.add("slaughter_quarantine_cert_number", d.get("certNumber"));
        o.add("report_date", d.get("applyDate"));
        return o;
    }

    // ---- admission inspections ------------------------------------------------------------------

    private static JsonElement admission(Special sp, Gateway.Ctx c, String kind) {
        Store s = sp.store();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : s.all("admission")) {
            if (num(a, "status") < 1 || !inTime(a, "entranceDate", c)) continue;
            JsonObject butcher = s.find("butcher", "butcherId", str(a, "factoryButcherId"));
            JsonObject o = new JsonObject();
            o.addProperty("quantity", num(a, "quantity"));
            o.addProperty("qualified_quantity", num(a, "qualifiedQuantity"));
            o.addProperty("unqualified_quantity", num(a, "unqualifiedQuantity"));
            o.addProperty("isToLocal", butcher != null && str(butcher, "countyId").equals(str(a, "startCountyId")) ? 1 : 0);
            o.add("butcherFarmName", a.get("factoryButcherName"));
            rows.add(o);
        }
        if (kind.equals("admSum")) return sums(rows, null, "quantity", "qualified_quantity", "unqualified_quantity");
        if (kind.equals("admByLocal")) return rename(sums(rows, "isToLocal", "qualified_quantity"), "qualified_quantity>qualifiedQuantity");
        return rename(sums(rows, "butcherFarmName", "qualified_quantity"), "qualified_quantity>qualifiedQuantity");
    }

    // ---- harmless charts ------------------------------------------------------------------------

    private static final String[][] TYPES = {{"1", "产地检疫"}, {"2", "防疫中心"}, {"5", "宰前检疫"}, {"6", "同步检疫"}};

    static JsonElement harmlessChart(Special sp, Gateway.Ctx c) {
        Map<String, Long> byType = new LinkedHashMap<>();
        long local = 0, foreign = 0;
        for (JsonObject h : harmless(sp, c)) {
            if (!inTime(h, "createdAt", c)) continue;
            String type = str(h, "reportType");
            byType.put(type, byType.getOrDefault(type, 0L) + num(h, "quantity"));
            if (type.equals("2")) {
                JsonObject adm = sp.store().find("admission", "id", str(h, "reportId"));
                JsonObject butcher = adm == null ? null : sp.store().find("butcher", "butcherId", str(adm, "factoryButcherId"));
                if (butcher != null && str(butcher, "countyId").equals(str(adm, "startCountyId"))) local += num(h, "quantity");
                else foreign += num(h, "quantity");
            }
        }
        JsonArray reports = new JsonArray();
        for (String[] t : TYPES) {
            JsonObject o = new JsonObject();
            o.addProperty("reportType", t[1]);
            o.addProperty("quantity", byType.getOrDefault(t[0], 0L));
            reports.add(o);
        }
        JsonArray locals = new JsonArray();
        String[][] l = {{"本地入场", String.valueOf(local)}, {"外地入场", String.valueOf(foreign)}};
        for (String[] x : l) {
            JsonObject o = new JsonObject();
            o.addProperty("isLocal", x[0]);
            o.addProperty("quantity", Long.parseLong(x[1]));
            locals.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("reportSumList", reports);
        o.add("isLocalSumList", locals);
        return o;
    }

    /** Seven daily quantities per source of harmless records, ending today. */
    static JsonElement harmlessWeek(Special sp, Gateway.Ctx c) {
        long today = Special.dayStart(System.currentTimeMillis());
        String[][] lists = {{"immunizationList", "0"}, {"originList", "1"}, {"foreignList", "2f"}, {"beforeList", "5"}, {"syncList", "6"}, {"localList", "2l"}};
        JsonObject o = new JsonObject();
        for (String[] l : lists) {
            JsonArray days = new JsonArray();
            for (int d = 6; d >= 0; d--) {
                long from = today - d * 86400000L;
                long n = 0;
                for (JsonObject h : harmless(sp, c)) {
                    long t = num(h, "createdAt");
                    if (t < from || t >= from + 86400000L) continue;
                    String type = str(h, "reportType");
                    if (type.equals(l[1]) || (l[1].startsWith("2") && type.equals("2"))) n += num(h, "quantity");
                }
                if (l[1].equals("0")) {
                    for (JsonObject h : sp.store().all("harmless")) {
                        long t = num(h, "created_at");
                        if (t >= from && t < from + 86400000L && num(h, "status") == 1) n += num(h, "quantity");
                    }
                }
                days.add(new JsonPrimitive(n));
            }
            o.add(l[0], days);
        }
        return o;
    }

    private static List<JsonObject> harmless(Special sp, Gateway.Ctx c) {
        List<JsonObject> out = new ArrayList<>();
        String type = c.p.getOrDefault("animalType", "");
        for (JsonObject h : sp.store().all("harmlessQua")) {
            if (type.isEmpty() || type.equals("0") || type.equals(str(h, "animalType"))) out.add(h);
        }
        return out;
    }

    // ---- summing --------------------------------------------------------------------------------

    /** Sums the fields over the rows; with a group field an array of one object per group value. */
    private static JsonElement sums(List<JsonObject> rows, String group, String... fields) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            String key = group == null ? "" : str(row, group);
            JsonObject acc = groups.get(key);
            if (acc == null) {
                groups.put(key, acc = new JsonObject());
                if (group != null) acc.add(group, row.get(group));
                if (row.has("unit")) acc.add("unit", row.get("unit"));
            }
            for (String f : fields) {
                JsonElement v = row.get(f);
                if (v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) acc.addProperty(f, num(acc, f) + num(row, f));
                else if (!acc.has(f)) acc.add(f, v);
            }
        }
        if (group != null) {
            JsonArray a = new JsonArray();
            for (JsonObject o : groups.values()) a.add(o);
            return a;
        }
        JsonObject o = groups.isEmpty() ? new JsonObject() : groups.get("");
        for (String f : fields) if (!o.has(f)) o.addProperty(f, 0);
        return o;
    }

    private static JsonElement rename(JsonElement e, String... pairs) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) rename(x, pairs);
            return e;
        }
        JsonObject o = e.getAsJsonObject();
        for (String p : pairs) {
            String[] kv = p.split(">");
            if (o.has(kv[0])) o.add(kv[1], o.remove(kv[0]));
        }
        return o;
    }
}
