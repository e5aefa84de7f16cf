/*
 * handle() tests the path, then the host, in a fixed order, and the first match answers. Image
 * extensions and .apk come before the news, encyclopedia, price, version, trace-code, GIS and
 * /save/ paths, and only after those do hosts starting with trace or report get HTML pages;
 * anything else is a 404 JSON error. Most JSON answers go through StandInServer.ok via json(), the
 * news host's through status(), and the GIS ones through whole(). A Reply carries either a text
 * body or raw bytes, and bytes() yields the bytes of either form. Records are read from the Store
 * on every request, and /save/ adds its parsed body to the burying resource.
 */
package com.mz.djt.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.mz.djt.stub.server.Store.num;
import static com.mz.djt.stub.server.Store.str;

/**
 * The hosts other than the gateway: news and encyclopedia feeds, market prices, the version
 * check, the drug trace-code lookup, the GIS archive map, analytics, images and the web pages the
 * app opens in a WebView (trace pages, report pages, news articles). Answers come from seed.json
 * and the records of the {@link Store}.
 */
final class Plain {
    static final class Reply {
        final int code;
        final String type;
        final String body;
        final byte[] bytes;

        Reply(int code, String type, String body) {
            this.code = code;
            this.type = type;
            this.body = body;
            this.bytes = null;
        }

        Reply(byte[] bytes, String type) {
            this.code = 200;
            this.type = type;
            this.body = null;
            this.bytes = bytes;
        }
    }

    private final Store s;

    Plain(Store s) {
        this.s = s;
    }

    Reply handle(String method, String host, String path, Map<String, String> p, String body) {
        String[] seg = path.replaceAll("^/+|/+$", "").split("/");
        String lower = path.toLowerCase();
        if (lower.matches(".*\\.(jpg|jpeg|png|gif|webp)$")) return image(path);
        if (lower.endsWith(".apk")) return apk(path);
        if (path.contains("/news/app/")) return status(news(seg));
        if (path.contains("/news/page/")) return article(seg[seg.length - 1]);
        if (path.contains("/thinktank/app/") || path.contains("/video/app/")) return json(encyclopedia(seg));
        if (path.contains("/quotes/query/")) return json(prices(seg[seg.length - 1], p));
        if (path.equals("/app") || path.equals("/app/")) return json(version(p));
        if (path.contains("/zsmInfo/getZsmInfo")) return zsm(p.get("zsm"));
        if (path.startsWith("/gunsApi/gis/")) return gis(seg[seg.length - 1], p);
        if (path.startsWith("/save/")) {
            JsonObject rec = new JsonObject();
            rec.addProperty("kind", seg.length > 1 ? seg[1] : "");
            rec.add("data", Store.parse(body));
            rec.addProperty("createdAt", System.currentTimeMillis());
            s.add("burying", rec);
            return json(new JsonObject());
        }
        if (host.startsWith("trace") || host.startsWith("report")) return page(seg[seg.length - 1], p);
        return new Reply(404, "application/json;charset=UTF-8", Gateway.error(404, "not found: " + host + path).toString());
    }

    private static Reply json(JsonElement result) {
        return new Reply(200, "application/json;charset=UTF-8", StandInServer.ok(result).toString());
    }

    /** The news host's envelope: a fresh reply only refreshes what the app cached, so a cached list is not shown twice. */
    private static Reply status(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "SUCCESS");
        o.add("data", data);
        return new Reply(200, "application/json;charset=UTF-8", o.toString());
    }

    private static Reply whole(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", 200);
        o.add("data", data);
        return new Reply(200, "application/json;charset=UTF-8", o.toString());
    }

    // ---- news, encyclopedia, prices, version ---------------------------------------------------

    /** nodelist/{pnode}: the channels under a parent; newslist/{node}/{page}: 10 articles a page. */
    private JsonArray news(String[] seg) {
        JsonArray a = new JsonArray();
        int i = indexOf(seg, "app");
        if (seg[i + 1].equals("nodelist")) {
            for (JsonObject n : s.all("newsNode")) if (str(n, "pnode").equals(seg[i + 2])) a.add(n);
            return a;
        }
        if (seg[i + 1].equals("newslist")) return pageOf(articles("news", seg[i + 2], null), Gateway.parseInt(seg[i + 3], 1), 10);
        return pageOf(articles("news", null, null), Gateway.parseInt(seg[i + 2], 1), Gateway.parseInt(seg[i + 3], 10));
    }

    /** list/{animaltype}/{sectionType}/{typeid}/{page} (typeid 0: all) and list/{animaltype}/{nodeid}/{page}: 10 a page. */
    private JsonArray encyclopedia(String[] seg) {
        int i = indexOf(seg, "app");
        String channel = seg[i - 1];
        String op = seg[i + 1];
        String node = seg[i + 2];
        if (op.equals("home") || op.equals("nodelist")) {
            JsonArray a = new JsonArray();
            for (JsonObject sec : s.all("section")) {
                if (str(sec, "channel").equals(channel) && str(sec, "nodeId").equals(node)) a.add(sec);
            }
            return a;
        }
        if (channel.equals("thinktank")) return pageOf(articles("thinktank", node, seg[i + 4].equals("0") ? null : seg[i + 4]), Gateway.parseInt(seg[i + 5], 1), 10);
        return pageOf(articles("video", node, seg[i + 3]), Gateway.parseInt(seg[i + 4], 1), 10);
    }

    private List<JsonObject> articles(String channel, String node, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.all("article")) {
            if (!str(a, "channel").equals(channel)) continue;
            if (node != null && !str(a, "node").equals(node)) continue;
            if (type != null && !str(a, "type").equals(type)) continue;
            JsonObject o = a.deepCopy();
            if (!o.has("url")) o.addProperty("url", "http://feed-service.example:6001/news/page/" + str(a, "id"));
            out.add(o);
        }
        out.sort((x, y) -> str(y, "publishDate").compareTo(str(x, "publishDate")));
        return out;
    }

    private static JsonArray pageOf(List<JsonObject> l, int page, int size) {
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(l.size(), page * size); i++) a.add(l.get(i));
        return a;
    }

    private static int indexOf(String[] seg, String name) {
        for (int i = 0; i < seg.length; i++) if (seg[i].equals(name)) return i;
        return 0;
    }

    /** Market prices from the seeded daily quotes {province,type,date,price}. */
    private JsonArray prices(String op, Map<String, String> p) {
        List<JsonObject> quotes = s.all("quote");
        quotes.sort((x, y) -> str(y, "date").compareTo(str(x, "date")));
        JsonArray a = new JsonArray();
        String province = p.getOrDefault("province", "");
        String type = p.getOrDefault("type", "");
        if (op.equals("quotesNewProvince")) {
            List<String> seen = new ArrayList<>();
            for (JsonObject q : quotes) {
                if (!sameProvince(q, province) || seen.contains(str(q, "type"))) continue;
                seen.add(str(q, "type"));
                a.add(priceOf(q));
            }
        } else if (op.equals("findBy15Day")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject q : quotes) if (sameProvince(q, province) && str(q, "type").equals(type) && l.size() < 15) l.add(q);
            for (int i = l.size() - 1; i >= 0; i--) a.add(priceOf(l.get(i)));
        } else if (op.equals("quotesNewType")) {
            String date = p.getOrDefault("date", "");
            List<String> seen = new ArrayList<>();
            for (JsonObject q : quotes) {
                if (!str(q, "type").equals(type) || (!date.isEmpty() && str(q, "date").compareTo(date) > 0) || seen.contains(str(q, "province"))) continue;
                seen.add(str(q, "province"));
                JsonObject o = new JsonObject();
                o.add("province", q.get("province"));
                o.add("price", q.get("price"));
                double prev = Double.NaN;
                for (JsonObject older : quotes) {
                    if (str(older, "province").equals(str(q, "province")) && str(older, "type").equals(type) && str(older, "date").compareTo(str(q, "date")) < 0) {
                        prev = Store.dbl(older, "price");
                        break;
                    }
                }
                double d = Double.isNaN(prev) ? 0 : Store.dbl(q, "price") - prev;
                o.addProperty("trend", Math.abs(d) < 0.005 ? "平稳" : String.format("%+.2f", d));
                a.add(o);
            }
        }
        return a;
    }

    /** Quotes are kept under the short province name (河南); the app may ask with the full one (河南省). */
    private static boolean sameProvince(JsonObject q, String province) {
        String name = str(q, "province");
        return !name.isEmpty() && province.startsWith(name);
    }

    private static JsonObject priceOf(JsonObject q) {
        JsonObject o = new JsonObject();
        o.add("type", q.get("type"));
        o.add("price", q.get("price"));
        o.add("date", q.get("date"));
        return o;
    }

    /** The installation package an appVersion's updateUrl names; its bytes stand in for the package. */
    private Reply apk(String path) {
        for (JsonObject v : s.all("appVersion")) {
            if (str(v, "updateUrl").endsWith(path)) {
                return new Reply(("package " + str(v, "project") + " " + str(v, "version")).getBytes(StandardCharsets.UTF_8), "application/vnd.android.package-archive");
            }
        }
        return new Reply(404, "application/json;charset=UTF-8", Gateway.error(404, "not found: " + path).toString());
    }

    private JsonObject version(Map<String, String> p) {
        JsonObject v = s.find("appVersion", "project", p.get("project"));
        JsonObject o = new JsonObject();
        boolean newer = v != null && num(v, "code") > Gateway.parseInt(p.get("code"), 0);
        o.addProperty("updateUrl", newer ? str(v, "updateUrl") : "");
        o.addProperty("version", v == null ? "" : str(v, "version"));
        return o;
    }

    // ---- drug trace codes, GIS map -------------------------------------------------------------

    private Reply zsm(String code) {
        JsonObject z = s.find("zsm", "zsm", code);
        if (z == null) return new Reply(200, "application/json;charset=UTF-8", Gateway.error(404, "未查询到该追溯码信息").toString());
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", z);
        return new Reply(200, "application/json;charset=UTF-8", o.toString());
    }

    /** Everything the map shows: farms, slaughterhouses, check points, harmless points, drug shops. */
    private List<JsonObject> materials() {
        List<JsonObject> out = new ArrayList<>();
        String[][] farmTypes = {{"101", "6"}, {"102", "7"}, {"103", "8"}, {"104", "9"}, {"105", "10"}};
        for (JsonObject f : s.all("farm")) {
            String type = "6";
            for (String[] t : farmTypes) if (t[0].equals(str(f, "animalTwoType"))) type = t[1];
            out.add(material(f, str(f, "farmsId"), str(f, "farmsName"), type, str(f, "linkman"), str(f, "phone")));
        }
        for (JsonObject b : s.all("butcher")) out.add(material(b, str(b, "butcherId"), str(b, "butcherName"), "2", str(b, "owner"), str(b, "phone")));
        for (JsonObject c : s.all("checkpoint")) out.add(material(c, str(c, "id"), str(c, "name"), "3", "", str(c, "phone")));
        for (JsonObject c : s.all("collectPoint")) out.add(material(c, str(c, "collectId"), str(c, "collectName"), "1", "", str(c, "phone")));
        for (JsonObject d : s.all("drugEnterprise")) out.add(material(d, str(d, "enterpriseId"), str(d, "enterpriseName"), "4", str(d, "legalPersion"), str(d, "phone")));
        return out;
    }

    private static JsonObject material(JsonObject src, String id, String name, String type, String person, String phone) {
        JsonObject o = new JsonObject();
        o.add("id", Store.value(id));
        o.addProperty("name", name);
        o.add("type", Store.value(type));
        o.add("latitude", src.get("latitude"));
        o.add("longitude", src.get("longitude"));
        o.add("county", src.get("county"));
        o.add("countyId", src.get("countyId"));
        o.add("city", src.get("city"));
        o.add("cityId", src.get("cityId"));
        o.add("provinceId", src.get("provinceId"));
        o.addProperty("address", str(src, "address"));
        o.addProperty("linkman", person);
        o.addProperty("phone", phone);
        return o;
    }

    private Reply gis(String op, Map<String, String> p) {
        String area = p.getOrDefault("areaId", "");
        List<String> types = Store.listOf(p.get("typeJson"));
        String name = p.getOrDefault("name", "");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : materials()) {
            boolean inArea = area.isEmpty() || area.equals("0") || area.equals(str(m, "countyId")) || area.equals(str(m, "cityId")) || area.equals(str(m, "provinceId"));
            if (inArea && (types.isEmpty() || types.contains(str(m, "type"))) && str(m, "name").contains(name)) hits.add(m);
        }
        switch (op) {
            case "queryCountByAreaIdAndType": {
                JsonArray a = new JsonArray();
                for (JsonObject county : s.all("area")) {
                    if (num(county, "level") != 3 || !(str(county, "parentId").equals(area) || str(county, "value").equals(area))) continue;
                    JsonObject o = new JsonObject();
                    o.add("countyId", county.get("value"));
                    o.add("county", county.get("label"));
                    int n = 0, harmless = 0, butcher = 0, farm = 0, check = 0;
                    for (JsonObject m : hits) {
                        if (!str(m, "countyId").equals(str(county, "value"))) continue;
                        n++;
                        int t = (int) num(m, "type");
                        if (t == 1) harmless++;
                        else if (t == 2) butcher++;
                        else if (t == 3) check++;
                        else if (t >= 6 && t <= 11) farm++;
                    }
                    o.addProperty("count", String.valueOf(n));
                    o.addProperty("innocentTreatment", harmless);
                    o.addProperty("butcherFactory", butcher);
                    o.addProperty("farmsFactory", farm);
                    o.addProperty("frontierInspection", check);
                    o.addProperty("preventionAndControlCount", 0);
                    a.add(o);
                }
                return whole(a);
            }
            case "queryInfoByAreaIdAndType":
                return whole(Store.array(hits));
            case "queryInfoByName":
            case "queryInfoByAreaIdAndTypeAndName": {
                int page = Gateway.parseInt(p.get("pageNum"), 1);
                int size = Gateway.parseInt(p.get("pageSize"), 32);
                JsonObject o = new JsonObject();
                o.add("records", pageOf(hits, page, size));
                o.addProperty("current", page);
                o.addProperty("pages", Math.max(1, (hits.size() + size - 1) / size));
                o.addProperty("total", hits.size());
                return whole(o);
            }
            case "queryDetailByIdAndType":
                return whole(detail(p.get("id"), Gateway.parseInt(p.get("type"), 0)));
            default:
                return new Reply(404, "application/json;charset=UTF-8", Gateway.error(404, "not found").toString());
        }
    }

    private JsonElement detail(String id, int type) {
        for (JsonObject m : materials()) {
            if (!str(m, "id").equals(id) || num(m, "type") != type) continue;
            JsonObject o = m.deepCopy();
            o.addProperty("enterpriseName", str(m, "name"));
            if (type >= 6 && type <= 11) {
                long out = 0, harmless = 0;
                for (JsonObject r : s.all("production")) if (str(r, "farm_id").equals(id) && num(r, "status") == 1) out += num(r, "out_quantity");
                for (JsonObject r : s.all("harmless")) if (str(r, "farm_id").equals(id) && num(r, "status") == 1) harmless += num(r, "quantity");
                JsonObject farm = s.find("farm", "farmsId", id);
                long stock = num(farm, "stock");
                for (JsonObject r : s.all("production")) {
                    if (str(r, "farm_id").equals(id) && num(r, "status") == 1) {
                        stock += num(r, "birth_quantity") + num(r, "in_quantity") - num(r, "out_quantity") - num(r, "death_quantity") - num(r, "eliminate_quantity");
                    }
                }
                o.addProperty("realStock", stock);
                o.addProperty("outStock", out);
                o.addProperty("harmlessAmount", harmless);
                o.addProperty("thirdPartyDetection", 0);
            } else if (type == 2) {
                long enter = 0, cert = 0, bad = 0, harmless = 0, leave = 0;
                for (JsonObject a : s.all("admission")) if (str(a, "factoryButcherId").equals(id) && num(a, "status") >= 1) {
                    enter += num(a, "quantity");
                    bad += num(a, "unqualifiedQuantity");
                }
                for (JsonObject d : s.all("butcherDeclare")) if (str(d, "factoryButcherId").equals(id) && num(d, "status") == 5) {
                    cert++;
                    leave += num(d, "syncQualifiedQuantity");
                }
                for (JsonObject h : s.all("harmlessQua")) if (str(h, "butcherFarmsId").equals(id)) harmless += num(h, "quantity");
                o.addProperty("enterAmount", enter);
                o.addProperty("leaveAmount", leave);
                o.addProperty("certificationAmount", cert);
                o.addProperty("unqualifiedAmount", bad);
                o.addProperty("harmlessAmount", harmless);
            }
            return o;
        }
        return new JsonObject();
    }

    // ---- pages and images ----------------------------------------------------------------------

    private Reply article(String id) {
        JsonObject a = s.find("article", "id", id);
        if (a == null) return new Reply(404, "text/html;charset=UTF-8", "<html><body>文章不存在</body></html>");
        return html(str(a, "title"), "<p>" + esc(str(a, "publishDate")) + "</p><div>" + esc(str(a, "content")) + "</div>");
    }

    /** Trace and report pages (opened in a WebView): the stored records they name. */
    private Reply page(String name, Map<String, String> p) {
        StringBuilder b = new StringBuilder();
        switch (name) {
            case "eartagsource": {
                String mark = p.getOrDefault("marksNumber", "");
                String tail = mark.length() >= 8 ? mark.substring(mark.length() - 8) : mark;
                b.append(table("耳标 " + mark, find(tail, "earMark", "markNumber", "retailMark", "earmarkNumber")));
                b.append(table("检疫", find(mark, "quaForm", "earMarkNumber")));
                return html("耳标溯源", b.toString());
            }
            case "checksource":
            case "checksourceb": {
                String cert = p.getOrDefault("certNumber", "");
                b.append(table("产地检疫", find(cert, "quaForm", "certNumber")));
                b.append(table("屠宰检疫", find(cert, "butcherDeclare", "certNumber", "admission", "certNumber")));
                return html("检疫证溯源", b.toString());
            }
            default: {
                // page, records, and their fields for the time, the declaration point (or slaughterhouse) and the species
                String[] res = {"chartkill", "butcherDeclare", "applyDate", "factoryButcherId", "animalSecondType",
                        "chartbreed", "farm", "createdAt", "", "animalTwoType",
                        "datacheckpuduct", "quaForm", "applyDate", "declarePointId", "animalSecondType",
                        "datacheckbutcher", "admission", "entranceDate", "factoryButcherId", "animalSecondType",
                        "datacheckharmless", "harmlessQua", "createdAt", "butcherFarmsId", "animalType",
                        "chartmove", "move", "date", "", "breed_second_type"};
                // the filter screen picks days: from the start day's midnight to the end of the end day
                // (the end comes as the next midnight, or as the moment the screen opened)
                long from = Store.millis(p.get("startTime"), false), to = Store.millis(p.get("endTime"), false);
                if (from >= 0) from = Special.dayStart(from);
                if (to >= 0) to = Special.dayStart(to - 1) + 86400000L - 1;
                String point = p.getOrDefault("declarePointId", p.getOrDefault("factoryButcherId", "")), kind = p.getOrDefault("animalTwoType", "");
                for (int i = 0; i < res.length; i += 5) {
                    if (!res[i].equals(name)) continue;
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject r : s.all(res[i + 1])) {
                        long t = Store.millis(str(r, res[i + 2]), false);
                        if ((from < 0 || t >= from) && (to < 0 || t <= to) && (point.isEmpty() || str(r, res[i + 3]).equals(point))
                                && (kind.isEmpty() || str(r, res[i + 4]).equals(kind))) rows.add(r);
                    }
                    return html(name, table(name, rows));
                }
                return new Reply(404, "text/html;charset=UTF-8", "<html><body>页面不存在</body></html>");
            }
        }
    }

    private List<JsonObject> find(String value, String... resAndField) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < resAndField.length; i += 2) {
            for (JsonObject r : s.all(resAndField[i])) {
                JsonElement v = r.get(resAndField[i + 1]);
                if (!value.isEmpty() && v != null && (Store.text(v).equals(value) || (v.isJsonArray() && v.toString().contains("\"" + value + "\"")) || Store.text(v).endsWith(value))) out.add(r);
            }
        }
        return out;
    }

    private static String table(String title, List<JsonObject> rows) {
        StringBuilder b = new StringBuilder("<h3>").append(esc(title)).append("</h3>");
        if (rows.isEmpty()) return b.append("<p>无记录</p>").toString();
        b.append("<table border=1>");
        for (JsonObject r : rows) {
            b.append("<tr><td>");
            for (Map.Entry<String, JsonElement> e : r.entrySet()) {
                if (e.getValue().isJsonPrimitive()) b.append(esc(e.getKey())).append(": ").append(esc(Store.text(e.getValue()))).append("<br>");
            }
            b.append("</td></tr>");
        }
        return b.append("</table>").toString();
    }

    private static Reply html(String title, String body) {
        return new Reply(200, "text/html;charset=UTF-8", "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h2>"
                + esc(title) + "</h2>" + body + "</body></html>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A plain picture for any image URL (photos, barcodes): a colour taken from the path. */
    private static Reply image(String path) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = img.createGraphics();
        g2.setColor(new Color(0x808080 | (path.hashCode() & 0x7f7f7f)));
        g2.fillRect(0, 0, 96, 96);
        g2.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(out.toByteArray(), "image/png");
    }

    static byte[] bytes(Reply r) {
        return r.bytes != null ? r.bytes : r.body.getBytes(StandardCharsets.UTF_8);
    }
}
