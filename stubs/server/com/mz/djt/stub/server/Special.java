/*
 * Answers gateway calls by name: fn hands each call name to a handler, and after runs a named hook
 * once a route has saved a record. Both work on the records held in the gateway's Store and change
 * them in place, so a hook can move stable quantities, mark ear tags as used or out, or add
 * harmless-treatment records for deaths or unqualified animals. Stock figures are not kept as
 * counters. Each call works them out again by adding up the stored movements: production records
 * with status 1 for farms, vacChange rows for vaccine batches and drugMove rows for drugs. A name
 * that neither switch knows throws Gateway.Fail with code 500.
 */
package com.mz.djt.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.mz.djt.stub.server.Store.dbl;
import static com.mz.djt.stub.server.Store.num;
import static com.mz.djt.stub.server.Store.str;

/**
 * The gateway calls whose work the route table cannot express: login and session, profiles,
 * stock ledgers (farm, stable, retail farm, vaccine, ear mark, drug), the quarantine flows that
 * open harmless-treatment records, statistics and reports.
 */
final class Special {
    private static final long DAY = 86400000L;
    private static final String[] SPECIES = {"pig", "ox", "sheep", "chicken", "duck", "goose", "other"};

    private final Gateway g;
    private final Store s;

    Special(Gateway g) {
        this.g = g;
        this.s = g.store;
    }

    // ---- login and users -----------------------------------------------------------------------

    JsonElement login(Map<String, String> p) {
        JsonObject user = s.find("user", "userName", p.get("userName"));
        if (user == null || !str(user, "password").equals(p.get("password"))) {
            throw new Gateway.Fail(1001, "用户名或密码错误");
        }
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", g.newSession(user));
        for (String f : new String[]{"userId", "realName", "mobile", "userType", "deviceId", "appRole"}) o.add(f, user.get(f));
        o.add("dicVer", s.seed.get("dictionaryVersion"));
        return o;
    }

    JsonElement fn(String name, Gateway.Route r, Gateway.Ctx c) {
        switch (name) {
            case "logout":
                g.sessions.remove(c.sid);
                return new JsonObject();
            case "password": {
                String old = c.p.get("passwordOld");
                if (!str(c.user, "password").equals(old)) throw new Gateway.Fail(1002, "原密码错误");
                String nw = c.p.get("passwordNew");
                if (nw == null || nw.isEmpty() || !nw.equals(c.p.get("confirmPass"))) throw new Gateway.Fail(1003, "两次输入的新密码不一致");
                c.user.addProperty("password", nw);
                return new JsonObject();
            }
            case "userInfo":
                return userInfo(c.user);
            case "updateUser": {
                JsonElement in = Store.parse(c.p.get("mzUser"));
                if (in.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : in.getAsJsonObject().entrySet()) {
                        if (!e.getKey().matches("password|userId|userName|appRole|userType")) c.user.add(e.getKey(), e.getValue());
                    }
                }
                return new JsonObject();
            }
            case "userLocal": {
                JsonObject o = new JsonObject();
                o.addProperty("localId", num(c.user, "localId"));
                return o;
            }
            case "owners":
                return owners(c);
            case "villages": {
                JsonArray a = new JsonArray();
                for (JsonObject v : areasUnder(str(c.user, "areaId"), 5)) {
                    JsonObject o = new JsonObject();
                    o.add("villageId", v.get("value"));
                    o.add("villageName", v.get("label"));
                    a.add(o);
                }
                return a;
            }
            case "stockByType":
                return stockByType();
            case "offlineFarms":
                return offlineFarms(r, c);
            case "inactiveFarms":
                return inactiveFarms(r, c);
            case "stock": {
                JsonObject o = new JsonObject();
                o.addProperty("stock", farmStock(c.p.get("farmId"), c.p.get("breedThirdType")));
                return o;
            }
            case "stockThird":
                return stockThird(c.p.get("farmId"));
            case "stockGov":
                return stockGov(c);
            case "immuneSave":
                return immuneSave(c);
            case "immuneEars":
                return immuneEars(c);
            case "breedReport":
                return breedReport(c);
            case "cowPage":
                return cowPage(r, c);
            case "quaDetail": {
                JsonObject form = g.get(r, c);
                JsonObject o = new JsonObject();
                o.add("quaAnimalForms", form);
                o.add("quaAnimalCheck", checkOf(form));
                return o;
            }
            case "quaCheck":
                return quaCheck(c);
            case "butcherCerts":
                return butcherCerts(c);
            case "butcherCertCount":
                return new JsonPrimitive(butcherCerts(c).size());
            case "retailFarms":
                return new TransferWork(g).retailFarms(r, c);
            case "corpseTotal":
                return corpseTotal(c);
            case "corpseInOut":
                return corpseInOut(c.p.get("factoryOrPointId"));
            case "deathMarks":
                return deathMarks(c);
            case "marksCreate":
                return marksCreate(c);
            case "marksByBatch":
                return marksByBatch(r, c);
            case "retailMarksCreate":
                return retailMarksCreate(c);
            case "retailMarkCount":
                return retailMarkCount(c);
            case "retailMarkOut":
                return retailMarkOut(c);
            case "retailMarkLoss":
                return retailMarkLoss(c);
            case "retailMarkLossCount":
                return retailMarkLossCount(r, c);
            case "vacAccept":
                return vacAccept(r, c);
            case "vacStock":
                return vacStock(r, c);
            case "vacFlowsGov": {
                // transfers of an area: those that left it or came into it
                String local = c.p.getOrDefault("localId", "");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject f : s.all(r.res)) if (str(f, "localOutId").equals(local) || str(f, "localInId").equals(local)) l.add(f);
                return g.page(r, c, l);
            }
            case "vacBatches":
                return vacBatches(c);
            case "vacLoss":
                return vacLoss(c);
            case "retailImmuneDetail": {
                JsonObject rec = g.get(r, c);
                JsonObject o = new JsonObject();
                o.add("immunizationRecord", rec.has("immunizationRecord") ? rec.get("immunizationRecord") : rec);
                o.add("vaccines", rec.has("vaccines") ? rec.get("vaccines") : new JsonArray());
                return o;
            }
            case "retailFarmStock":
                return retailFarmStock(s.find("retailFarm", "farmsId", c.p.get("farmsId")));
            case "retailImmuneCount":
                return retailImmuneCount(c.p.get("farmsId"));
            case "retailImmuneMarks":
                return retailImmuneMarks(c.p.get("farmsId"));
            case "retailHome":
                return retailHome(c);
            case "retailGovStock":
                return retailGov(r, c, false);
            case "retailGovImmune":
                return retailGov(r, c, true);
            case "dtoSave":
                return dtoSave(r, c);
            case "dtoPage":
                return g.page(r, c, dtoSelect(r, c));
            case "dtoList":
                return Store.array(dtoSelect(r, c));
            case "pharmacistDel":
                for (JsonObject p : s.all("pharmacist")) {
                    if (str(p, "userId").equals(c.p.get("userId")) && str(p, "enterpriseId").equals(c.p.get("enterpriseId"))) s.remove("pharmacist", p);
                }
                return new JsonObject();
            case "drugChoices":
                return drugChoices(c);
            case "drugFind":
                return drugFind(c);
            case "drugByCode":
                return drugByCode(c);
            case "drugPurchase":
                return drugDocument(c, "drugPurchase", "druStorePurchaseRequest", "druStorePurchase", "druStorePurchaseDetails", 1);
            case "drugSale":
                return drugDocument(c, "drugSale", "druStoreSaleRequest", "druStoreSale", "druStoreSaleDetails", -1);
            case "drugPurchaseDetail":
                return drugDetail(c, "drugPurchase", "druStorePurchase", "druStorePurchaseDetailsList");
            case "drugSaleDetail":
                return drugDetail(c, "drugSale", "druStoreSale", "druStoreSaleDetails");
            case "drugStock":
                return g.page(r, c, new DrugWork(this).stock(c));
            case "drugPurchaseList":
                return g.page(r, c, new DrugWork(this).docs(c, "drugPurchase", "supplier", "noAccountPrice"));
            case "drugSaleList":
                return g.page(r, c, new DrugWork(this).docs(c, "drugSale", "customerName", "surplus"));
            case "drugCounts":
                return new DrugWork(this).counts(c);
            case "drugCustomers":
                return new DrugWork(this).customers(c);
            case "drugOverdue":
                return g.page(r, c, drugStock(c, true));
            case "securityContent":
                return s.seed.get("securityContent").deepCopy();
            case "drugGovStats":
                return drugGovStats(c);
            case "drugGovCount": {
                JsonObject o = new JsonObject();
                o.addProperty("inspectionCount", s.all("drugInspection").size());
                o.addProperty("securityCount", s.all("drugSecurity").size());
                return o;
            }
            case "report":
                return Reports.report(this, r, c);
            case "harmlessChart":
                return Reports.harmlessChart(this, c);
            case "harmlessWeek":
                return Reports.harmlessWeek(this, c);
            case "stockChart":
                return stockChart();
            case "stockWeek":
                return stockWeek();
            default:
                throw new Gateway.Fail(500, "no function " + name);
        }
    }

    /** Hooks run after a route saved a record; a non-null result replaces the route's reply. */
    JsonElement after(String name, Gateway.Route r, JsonObject rec, Gateway.Ctx c, boolean isNew) {
        switch (name) {
            case "changeStable": {
                int q = (int) num(rec, "quantity");
                JsonObject from = s.find("stable", "id", firstOf(rec, "fromStableId", "from_stable_id"));
                JsonObject to = s.find("stable", "id", firstOf(rec, "toStableId", "to_stable_id"));
                if (from != null) {
                    from.addProperty("quantity", num(from, "quantity") - q);
                    if (!rec.has("fromStableName")) rec.add("fromStableName", from.get("stable_number"));
                }
                if (to != null) {
                    to.addProperty("quantity", num(to, "quantity") + q);
                    if (!rec.has("toStableName")) rec.add("toStableName", to.get("stable_number"));
                }
                if (!rec.has("date")) rec.addProperty("date", System.currentTimeMillis());
                return null;
            }
            case "production": {
                long deaths = num(rec, "death_quantity");
                if (num(rec, "status") != 1) return null;
                JsonObject stable = rec.has("stock_applied") ? null : s.find("stable", "id", str(rec, "stable_id"));
                rec.addProperty("stock_applied", true);
                if (stable != null) {
                    long delta = num(rec, "birth_quantity") + num(rec, "in_quantity") - num(rec, "out_quantity") - deaths - num(rec, "eliminate_quantity");
                    stable.addProperty("quantity", num(stable, "quantity") + delta);
                }
                if (deaths <= 0 || rec.has("harmless_id")) return null;
                JsonObject h = new JsonObject();
                for (String f : new String[]{"farm_id", "farm_name", "stable_id", "stable_number", "area", "breed_type", "breed_second_type", "breed_third_type", "unit"}) {
                    if (rec.has(f)) h.add(f, rec.get(f));
                }
                h.addProperty("quantity", deaths);
                h.addProperty("date", System.currentTimeMillis());
                h.addProperty("is_from", 1);
                h.addProperty("relate_id", num(rec, "id"));
                h.addProperty("status", 0);
                h.addProperty("created_at", System.currentTimeMillis());
                h.addProperty("number", "WHH" + today() + s.nextId());
                s.add("harmless", h);
                rec.add("harmless_id", h.get("id"));
                JsonObject o = new JsonObject();
                o.add("receiptId", rec.get("id"));
                o.add("harmlessId", h.get("id"));
                return o;
            }
            case "butcherCheck": {
                JsonObject o = new JsonObject();
                long before = num(rec, "beforeSlaughterUnqualifiedQuantity");
                long sync = num(rec, "syncUnqualifiedQuantity");
                if (before > 0 && num(rec, "beforeSlaughterHarmlessId") == 0) {
                    JsonObject h = harmlessFrom(rec, 5, before, c);
                    rec.add("beforeSlaughterHarmlessId", h.get("id"));
                    rec.add("beforeSlaughterHarmlessNumber", h.get("number"));
                    o.add("harmlessId", h.get("id"));
                }
                if (sync > 0 && num(rec, "syncSlaughterHarmlessId") == 0) {
                    JsonObject h = harmlessFrom(rec, 6, sync, c);
                    rec.add("syncSlaughterHarmlessId", h.get("id"));
                    rec.add("syncSlaughterHarmlessNumber", h.get("number"));
                    o.add("harmlessId", h.get("id"));
                }
                return o;
            }
            case "admission": {
                JsonObject o = new JsonObject();
                o.add("id", rec.get("id"));
                long bad = num(rec, "unqualifiedQuantity");
                if (!rec.has("remainder")) rec.addProperty("remainder", num(rec, "qualifiedQuantity"));
                if (num(rec, "status") >= 1 && bad > 0 && num(rec, "harmlessId") == 0) {
                    JsonObject h = harmlessFrom(rec, 2, bad, c);
                    rec.add("harmlessId", h.get("id"));
                    o.add("harmlessId", h.get("id"));
                }
                return o;
            }
            case "retailImmune": {
                JsonElement inner = rec.get("immunizationRecord");
                if (inner != null && inner.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : inner.getAsJsonObject().entrySet()) {
                        if (!e.getKey().equals("id")) rec.add(e.getKey(), e.getValue());
                    }
                    inner.getAsJsonObject().add("id", rec.get("id"));
                    inner.getAsJsonObject().add("number", rec.get("number"));
                }
                // ear tags worn in this immunization leave the vet's stock
                Set<String> worn = new LinkedHashSet<>();
                for (String l : new String[]{"earmarkPigList", "earmarkOxList", "earmarkSheepList"}) addMarks(worn, rec.get(l));
                for (String n : worn) {
                    JsonObject m = s.find("retailMark", "earmarkNumber", n);
                    if (m != null) m.addProperty("status", 2);
                }
                return null;
            }
            case "retailBreed": {
                JsonObject farm = s.find("retailFarm", "farmsId", str(rec, "farmsId"));
                if (farm != null) {
                    for (String sp : SPECIES) {
                        String f = sp + "Scale";
                        if (rec.has(f)) {
                            rec.addProperty(f + "Old", num(farm, f));
                            farm.add(f, rec.get(f));
                        }
                    }
                    for (String f : new String[]{"farmsName", "linkman", "phone", "village"}) if (!rec.has(f)) rec.add(f, farm.get(f));
                }
                return null;
            }
            case "security": {
                JsonElement inner = rec.get("druSecuritySupervise");
                if (inner != null && inner.isJsonObject()) {
                    JsonObject in = inner.getAsJsonObject();
                    in.add("id", rec.get("id"));
                    if (str(in, "reportId").isEmpty()) in.addProperty("reportId", "AQ" + today() + str(rec, "id"));
                    if (num(in, "createAt") == 0) in.add("createAt", rec.get("createdAt"));
                    if (!rec.has("enterpriseId")) rec.add("enterpriseId", in.get("superviseObjectId"));
                }
                return null;
            }
            case "cowImmune":
                // the app nests the cow's id in the record it sends; the cow's lookups read it at the top
                rec.add("cow_record_id", rec.getAsJsonObject("immunizationRecord").get("cow_record_id"));
                return null;
            case "cowHarmless": {
                // a submitted harmless record of a cow takes the cow off the herd
                JsonObject cow = num(rec, "status") == 1 ? s.find("cow", "id", str(rec, "cow_record_id")) : null;
                if (cow != null) cow.addProperty("status", 3);
                return null;
            }
            case "animalsOut": {
                // the issued certificate's animals leave: their ear tags go out of stock, their cows are sold
                Set<String> tags = new LinkedHashSet<>();
                addMarks(tags, rec.get("earMarkNumber"));
                for (String n : tags) {
                    JsonObject m = s.find("earMark", "earMarkNumber", n);
                    if (m != null) m.addProperty("status", 3);
                    for (JsonObject cow : s.all("cow")) if (n.equals(str(cow, "ear_tag_number"))) cow.addProperty("status", 2);
                }
                return null;
            }
            case "inspection":
                if (str(rec, "reportId").isEmpty()) rec.addProperty("reportId", "JC" + today() + str(rec, "id"));
                return null;
            default:
                throw new Gateway.Fail(500, "no hook " + name);
        }
    }

    // ---- users, areas, farms -----------------------------------------------------------------

    private JsonObject userInfo(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        o.remove("appRole");
        if (!o.has("phone")) o.add("phone", user.get("mobile"));
        return o;
    }

    private JsonArray owners(Gateway.Ctx c) {
        Map<String, JsonObject> seen = new LinkedHashMap<>();
        for (JsonObject f : s.all("quaForm")) {
            if (!str(f, "farmsUserId").equals(String.valueOf(c.userId())) || str(f, "owner").isEmpty()) continue;
            String key = str(f, "owner") + "|" + str(f, "ownerMobile");
            if (seen.containsKey(key)) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"owner", "ownerMobile", "idcard", "startProvinceId", "startProvinceName", "startCityId", "startCityName",
                    "startCountyId", "startCountyName", "startTownId", "startTownName"}) {
                if (f.has(k)) o.add(k, f.get(k));
            }
            seen.put(key, o);
        }
        JsonArray a = new JsonArray();
        for (JsonObject o : seen.values()) a.add(o);
        return a;
    }

    /** The areas of a level (1 province ... 5 village) at or under an area. */
    List<JsonObject> areasUnder(String areaId, int level) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = s.all("area");
        Set<String> under = new LinkedHashSet<>();
        under.add(areaId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject a : all) {
                if (under.contains(str(a, "parentId")) && under.add(str(a, "value"))) grew = true;
            }
        }
        for (JsonObject a : all) if (num(a, "level") == level && under.contains(str(a, "value"))) out.add(a);
        return out;
    }

    /** Current stock of a scale farm: its seeded stock plus the committed production records. */
    long farmStock(String farmId, String thirdType) {
        JsonObject farm = s.find("farm", "farmsId", farmId);
        long stock = farm == null || (thirdType != null && !thirdType.isEmpty()) ? 0 : num(farm, "stock");
        for (JsonObject p : s.all("production")) {
            if (!str(p, "farm_id").equals(farmId) || num(p, "status") != 1) continue;
            if (thirdType != null && !thirdType.isEmpty() && !str(p, "breed_third_type").equals(thirdType)) continue;
            stock += num(p, "birth_quantity") + num(p, "in_quantity") - num(p, "out_quantity") - num(p, "death_quantity") - num(p, "eliminate_quantity");
        }
        return stock;
    }

    private JsonArray stockThird(String farmId) {
        Map<String, JsonObject> by = new LinkedHashMap<>();
        for (JsonObject p : s.all("production")) {
            if (!str(p, "farm_id").equals(farmId) || num(p, "status") != 1) continue;
            String t = str(p, "breed_third_type");
            if (!by.containsKey(t)) {
                JsonObject o = new JsonObject();
                o.add("breedThirdType", Store.value(t));
                o.addProperty("name", label("animalThirdType", t));
                o.addProperty("stock", farmStock(farmId, t));
                by.put(t, o);
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject o : by.values()) a.add(o);
        return a;
    }

    private JsonArray stockGov(Gateway.Ctx c) {
        JsonArray a = new JsonArray();
        for (JsonObject f : s.all("farm")) {
            if (!c.p.getOrDefault("farmId", "").isEmpty() && !str(f, "farmsId").equals(c.p.get("farmId"))) continue;
            if (!c.p.getOrDefault("breedSecondType", "").isEmpty() && !str(f, "animalTwoType").equals(c.p.get("breedSecondType"))) continue;
            JsonObject o = new JsonObject();
            o.add("animalCode", f.get("animalTwoType"));
            o.add("farmsName", f.get("farmsName"));
            o.addProperty("stock", farmStock(str(f, "farmsId"), null));
            a.add(o);
        }
        return a;
    }

    private JsonObject stockByType() {
        JsonObject o = new JsonObject();
        String[][] keys = {{"101", "pig"}, {"102", "cow"}, {"103", "sheep"}, {"104", "poultry"}};
        for (String[] k : keys) o.addProperty(k[1], 0);
        for (JsonObject f : s.all("farm")) {
            for (String[] k : keys) {
                if (str(f, "animalTwoType").equals(k[0])) o.addProperty(k[1], num(o, k[1]) + farmStock(str(f, "farmsId"), null));
            }
        }
        return o;
    }

    private JsonArray stockChart() {
        JsonObject sums = stockByType();
        JsonArray a = new JsonArray();
        String[][] order = {{"pig", "猪"}, {"sheep", "羊"}, {"cow", "牛"}, {"poultry", "禽"}};
        for (String[] k : order) {
            JsonObject o = new JsonObject();
            o.addProperty("animalType", k[1]);
            o.addProperty("stockQuantity", num(sums, k[0]));
            a.add(o);
        }
        return a;
    }

    /** Stock per species on each of the last 7 days, from the seeded stock and production records. */
    private JsonObject stockWeek() {
        JsonObject o = new JsonObject();
        String[][] keys = {{"101", "pigList"}, {"102", "bullList"}, {"103", "sheepList"}, {"104", "poultryList"}};
        long today = dayStart(System.currentTimeMillis());
        for (String[] k : keys) {
            JsonArray days = new JsonArray();
            for (int d = 6; d >= 0; d--) {
                long end = today - (d - 1) * DAY;
                long total = 0;
                for (JsonObject f : s.all("farm")) {
                    if (!str(f, "animalTwoType").equals(k[0])) continue;
                    total += farmStock(str(f, "farmsId"), null);
                    for (JsonObject p : s.all("production")) {
                        if (str(p, "farm_id").equals(str(f, "farmsId")) && num(p, "status") == 1 && num(p, "created_at") >= end) {
                            total -= num(p, "birth_quantity") + num(p, "in_quantity") - num(p, "out_quantity") - num(p, "death_quantity") - num(p, "eliminate_quantity");
                        }
                    }
                }
                JsonObject day = new JsonObject();
                day.addProperty("stockQuantity", total);
                day.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(end - DAY)));
                days.add(day);
            }
            o.add(k[1], days);
        }
        return o;
    }

    private JsonObject offlineFarms(Gateway.Route r, Gateway.Ctx c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : s.all("retailFarm")) {
            if (!str(f, "vacUserId").equals(String.valueOf(c.userId()))) continue;
            JsonObject o = f.deepCopy();
            // the farm's immunizations, the latest first (the app keeps the first one)
            List<JsonObject> imm = new ArrayList<>();
            for (JsonObject i : s.all("retailImmune")) if (str(i, "farmsId").equals(str(f, "farmsId"))) imm.add(0, i);
            o.add("immuneList", Store.array(imm));
            out.add(o);
        }
        return g.page(r, c, out);
    }

    private JsonObject inactiveFarms(Gateway.Route r, Gateway.Ctx c) {
        JsonElement req = Store.parse(c.p.get("searchReq"));
        JsonObject q = req.isJsonObject() ? req.getAsJsonObject() : new JsonObject();
        Map<String, String> p = new LinkedHashMap<>(c.p);
        p.put("pageNum", str(q, "pageNum"));
        p.put("pageSize", str(q, "pageSize"));
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : s.all("farm")) {
            long last = num(f, "createdAt");
            for (String res : new String[]{"immune", "harmless", "inspection", "diagnosis", "disinfect", "pollution", "drugs", "feed", "production", "introduce", "purchase"}) {
                for (JsonObject rec : s.all(res)) if (str(rec, "farm_id").equals(str(f, "farmsId"))) last = Math.max(last, num(rec, "created_at"));
            }
            long days = (now - last) / DAY;
            if (days < 7) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"farmsId", "farmsName", "address", "phone", "linkman"}) o.add(k, f.get(k));
            o.addProperty("severalDaysNoOperation", days);
            out.add(o);
        }
        return g.page(r, g.new Ctx(c.sid, c.user, p), out);
    }

    // ---- farm immunization, bull archive --------------------------------------------------------

    private JsonObject immuneSave(Gateway.Ctx c) {
        JsonObject dto = obj(c, "immunizationRequest");
        // create: {master, firstSub}; update (updateByIdOrNumber): the record's fields at the top with lastSub
        JsonObject master = dto.has("master") && dto.get("master").isJsonObject() ? dto.getAsJsonObject("master") : dto;
        JsonObject sub = dto.has("firstSub") && dto.get("firstSub").isJsonObject() ? dto.getAsJsonObject("firstSub")
                : dto.has("lastSub") && dto.get("lastSub").isJsonObject() ? dto.getAsJsonObject("lastSub") : null;
        JsonObject rec = num(master, "id") == 0 ? null : s.find("immune", "id", str(master, "id"));
        long now = System.currentTimeMillis();
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("created_at", now);
            rec.addProperty("number", "MY" + today() + s.nextId());
            rec.add("vaccines", new JsonArray());
            s.add("immune", rec);
        }
        for (Map.Entry<String, JsonElement> e : master.entrySet()) if (!e.getKey().matches("id|number|created_at|master|firstSub|lastSub|original_ear_list")) rec.add(e.getKey(), e.getValue());
        if (str(rec, "farm_id").isEmpty() || num(rec, "farm_id") == 0) rec.add("farm_id", Store.value(c.get("farmsId")));
        if (str(rec, "farm_name").isEmpty()) rec.add("farm_name", Store.value(c.get("farmsName")));
        if (str(rec, "user_name").isEmpty()) rec.add("user_name", Store.value(c.get("realName")));
        rec.addProperty("updated_at", now);
        long subId = 0;
        if (sub != null) {
            JsonArray vac = rec.getAsJsonArray("vaccines");
            JsonObject target = null;
            for (JsonElement v : vac) if (num(sub, "id") != 0 && str(v.getAsJsonObject(), "id").equals(str(sub, "id"))) target = v.getAsJsonObject();
            if (target == null) {
                target = new JsonObject();
                target.addProperty("id", s.nextId());
                vac.add(target);
            }
            for (Map.Entry<String, JsonElement> e : sub.entrySet()) if (!e.getKey().equals("id")) target.add(e.getKey(), e.getValue());
            subId = num(target, "id");
            for (String f : new String[]{"date", "method", "quantity", "stable_number", "stable_id", "times", "type", "area"}) {
                if (sub.has(f)) rec.add(f, sub.get(f));
            }
        }
        JsonObject o = new JsonObject();
        o.add("receiptId", rec.get("id"));
        o.addProperty("subId", subId);
        return o;
    }

    private JsonObject immuneEars(Gateway.Ctx c) {
        JsonObject dto = obj(c, "immunizationRequest");
        JsonObject rec = s.find("immune", "id", str(dto, "id"));
        if (rec == null) throw new Gateway.Fail(404, "记录不存在");
        if (dto.has("ear_number_list")) {
            rec.add("ear_number_list", dto.get("ear_number_list"));
            for (JsonElement m : dto.getAsJsonArray("ear_number_list")) {
                JsonObject mark = s.find("earMark", "markNumber", Store.text(m));
                if (mark != null) mark.addProperty("status", 2);
            }
        }
        if (dto.has("status")) rec.add("status", dto.get("status"));
        if (dto.has("lastSub") && dto.get("lastSub").isJsonObject()) rec.getAsJsonArray("vaccines").add(dto.get("lastSub"));
        return new JsonObject();
    }

    private JsonObject cowPage(Gateway.Route r, Gateway.Ctx c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cow : g.select(r, c)) {
            JsonObject o = new JsonObject();
            o.add("cowRecord", cow);
            // the cow's immunizations are the shots its record holds (later ones update it)
            int shots = 0;
            for (JsonObject im : s.all("cowImmune")) if (str(im, "cow_record_id").equals(str(cow, "id")) && im.has("vaccines")) shots += im.getAsJsonArray("vaccines").size();
            o.addProperty("immunizationCount", shots);
            o.addProperty("diagnosisCount", count("diagnosis", "cow_record_id", str(cow, "id")));
            o.addProperty("isHarmless", count("harmless", "cow_record_id", str(cow, "id")) > 0);
            out.add(o);
        }
        return g.page(r, c, out);
    }

    private JsonObject breedReport(Gateway.Ctx c) {
        String farmId = c.p.get("farmId");
        int type = Gateway.parseInt(c.p.get("type"), 1);
        long at = Store.millis(c.p.get("date"), false);
        if (at < 0) at = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dayStart(at));
        long from;
        long to;
        if (type == 1) {
            from = cal.getTimeInMillis();
            to = from + DAY;
        } else if (type == 2) {
            to = cal.getTimeInMillis() + DAY;
            from = to - 7 * DAY;
        } else {
            cal.set(Calendar.DAY_OF_MONTH, 1);
            from = cal.getTimeInMillis();
            cal.add(Calendar.MONTH, 1);
            to = cal.getTimeInMillis();
        }
        JsonObject o = new JsonObject();
        o.addProperty("realStock", String.valueOf(farmStock(farmId, null)));
        long birth = 0, death = 0, out = 0;
        for (JsonObject p : within("production", farmId, from, to)) {
            birth += num(p, "birth_quantity");
            death += num(p, "death_quantity");
            out += num(p, "out_quantity");
        }
        JsonObject stock = new JsonObject();
        stock.addProperty("birthQuantity", String.valueOf(birth));
        stock.addProperty("deathQuantity", String.valueOf(death));
        stock.addProperty("outQuantity", String.valueOf(out));
        o.add("stock", stock);
        o.addProperty("drugCount", String.valueOf(within("drugs", farmId, from, to).size()));
        o.addProperty("immunizationCount", String.valueOf(within("immune", farmId, from, to).size()));
        double feed = 0;
        for (JsonObject f : within("feed", farmId, from, to)) feed += dbl(f, "used_quantity");
        o.addProperty("feedConsume", num2(feed));
        String[][] types = {{"1", "materialPurchase"}, {"2", "drugPurchase"}, {"3", "vaccinePurchase"}, {"4", "otherPurchase"}};
        double total = 0;
        for (String[] t : types) {
            double q = 0, price = 0;
            for (JsonObject p : within("purchase", farmId, from, to)) {
                if (!str(p, "type").equals(t[0])) continue;
                q += dbl(p, "quantity");
                price += dbl(p, "total_price");
            }
            o.add(t[1], qtyPrice(q, price));
            total += price;
        }
        double iq = 0, ip = 0;
        for (JsonObject p : within("introduce", farmId, from, to)) {
            iq += dbl(p, "quantity");
            ip += dbl(p, "total_price");
        }
        o.add("introducePurchase", qtyPrice(iq, ip));
        o.addProperty("totalPrice", num2(total + ip));
        return o;
    }

    private List<JsonObject> within(String res, String farmId, long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : s.all(res)) {
            long t = Store.millis(str(rec, rec.has("date") ? "date" : "created_at"), false);
            if (str(rec, "farm_id").equals(farmId) && num(rec, "status") == 1 && t >= from && t < to) out.add(rec);
        }
        return out;
    }

    private static JsonObject qtyPrice(double q, double price) {
        JsonObject o = new JsonObject();
        o.addProperty("quantity", num2(q));
        o.addProperty("totalPrice", num2(price));
        return o;
    }

    // ---- quarantine and harmless treatment ----------------------------------------------------

    private JsonObject quaCheck(Gateway.Ctx c) {
        JsonObject in = obj(c, "quaAnimalCheck");
        JsonObject form = s.find("quaForm", "id", str(in, "reportId"));
        if (form == null) throw new Gateway.Fail(404, "报检单不存在");
        JsonObject check = checkOf(form);
        for (Map.Entry<String, JsonElement> e : in.entrySet()) if (!e.getKey().equals("id")) check.add(e.getKey(), e.getValue());
        String to = c.p.get("toStatus");
        if (to != null && !to.isEmpty()) {
            s.pushStatus("quaForm", form, "status");
            form.add("status", Store.value(to));
        }
        if (num(check, "qualifiedQuantity") > 0) form.add("certQuantity", check.get("qualifiedQuantity"));
        long bad = num(check, "harmlessTreatmentQuantity");
        if (bad > 0 && num(check, "harmlessId") == 0 && num(form, "status") >= 4) {
            JsonObject h = harmlessFrom(form, 1, bad, c);
            h.add("earMarkNumbers", check.has("harmlessEarMarkList") ? check.get("harmlessEarMarkList") : new JsonArray());
            h.add("treatment", check.get("harmlessTreatment"));
            check.add("harmlessId", h.get("id"));
            check.add("harmlessNumber", h.get("number"));
        }
        form.addProperty("updatedAt", System.currentTimeMillis());
        return new JsonObject();
    }

    /** The check record of a quarantine form; the form's first look-up opens it, bound by reportId. */
    private JsonObject checkOf(JsonObject form) {
        JsonObject check = s.find("quaCheck", "reportId", str(form, "id"));
        if (check == null) {
            check = new JsonObject();
            check.add("reportId", form.get("id"));
            check.addProperty("createdAt", System.currentTimeMillis());
            s.add("quaCheck", check);
        }
        return check;
    }

    /** A harmless-treatment record (status 0) for unqualified animals found by a quarantine step. */
    private JsonObject harmlessFrom(JsonObject src, int reportType, long quantity, Gateway.Ctx c) {
        JsonObject h = new JsonObject();
        h.addProperty("number", "WH" + today() + s.nextId());
        h.addProperty("status", 0);
        h.add("reportId", src.get("id"));
        h.add("reportNumber", src.get("number"));
        h.addProperty("reportType", reportType);
        h.addProperty("productType", 1);
        String type = str(src, "animalSecondType");
        h.add("animalType", Store.value(type));
        h.addProperty("animalTypeName", label("animalSecondType", type));
        h.addProperty("quantity", quantity);
        h.add("unit", src.get("unit"));
        h.add("farmsId", src.get("farmsId"));
        h.add("farmsName", src.get("farmsName"));
        h.add("factoryOwnerName", src.get("owner"));
        h.add("butcherFarmsId", src.get("factoryButcherId"));
        h.add("butcherFarmsName", src.get("factoryButcherName"));
        h.add("applyStationName", src.get("declarePointName"));
        h.addProperty("quarantineUserId", c.userId());
        h.add("quarantineUserName", c.user.get("realName"));
        h.add("earMarkNumbers", src.has("earMarkNumberList") ? src.get("earMarkNumberList") : new JsonArray());
        h.addProperty("createdAt", System.currentTimeMillis());
        h.addProperty("updatedAt", System.currentTimeMillis());
        return s.add("harmlessQua", h);
    }

    private JsonArray butcherCerts(Gateway.Ctx c) {
        JsonObject declare = s.find("butcherDeclare", "id", c.p.get("declareId"));
        JsonArray a = new JsonArray();
        if (declare == null) return a;
        for (JsonObject adm : s.all("admission")) {
            if (!str(adm, "id").equals(str(declare, "admissionInspectionId")) && !str(adm, "number").equals(str(declare, "admissionInspectionNumber"))) continue;
            JsonObject o = new JsonObject();
            for (String f : new String[]{"certNumber", "certImg", "owner", "quantity"}) o.add(f, adm.get(f));
            a.add(o);
        }
        return a;
    }

    private JsonObject corpseTotal(Gateway.Ctx c) {
        JsonObject io = corpseInOut(c.p.get("factoryOrPointId"), c.p.get("breedSecondType"), c.p.get("breedThirdType"));
        JsonObject o = new JsonObject();
        o.addProperty("quantity", num(io, "inQuantity") - num(io, "outQuantity"));
        return o;
    }

    private JsonObject corpseInOut(String pointId) {
        return corpseInOut(pointId, null, null);
    }

    /** Corpses collected at a point (collect reports) or sent by a farm to central treatment (its harmless records), against those sent on (deportation records). */
    private JsonObject corpseInOut(String pointId, String second, String third) {
        long in = 0, out = 0;
        for (JsonObject r : s.all("collect")) {
            if (str(r, "collect_point_id").equals(pointId) && num(r, "status") == 1 && sameType(r, second, third)) in += num(r, "quantity");
        }
        for (JsonObject r : s.all("harmless")) {
            if (str(r, "farm_id").equals(pointId) && num(r, "status") == 1 && num(r, "treatment") == 1 && sameType(r, second, third)) in += num(r, "quantity");
        }
        for (JsonObject r : s.all("move")) {
            if (str(r, "company_id").equals(pointId) && sameType(r, second, third)) out += num(r, "quantity");
        }
        JsonObject o = new JsonObject();
        o.addProperty("inQuantity", in);
        o.addProperty("outQuantity", out);
        return o;
    }

    private static boolean sameType(JsonObject r, String second, String third) {
        return (second == null || second.isEmpty() || str(r, "breed_second_type").equals(second))
                && (third == null || third.isEmpty() || str(r, "breed_third_type").equals(third));
    }

    private JsonArray deathMarks(Gateway.Ctx c) {
        String id = c.p.get("factoryOrPointId");
        Set<String> marks = new LinkedHashSet<>();
        for (JsonObject r : s.all("harmless")) if (str(r, "farm_id").equals(id)) addMarks(marks, r.get("ear_tag_number"));
        for (JsonObject r : s.all("collect")) if (str(r, "collect_point_id").equals(id) || str(r, "source_id").equals(id)) addMarks(marks, r.get("ear_number"));
        JsonArray a = new JsonArray();
        for (String m : marks) {
            JsonObject o = new JsonObject();
            o.addProperty("mark_number", m);
            a.add(o);
        }
        return a;
    }

    private static void addMarks(Set<String> into, JsonElement e) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) into.add(Store.text(x));
        } else {
            for (String x : Store.text(e).split("[,，\\s]+")) if (!x.isEmpty()) into.add(x);
        }
    }

    // ---- ear marks ------------------------------------------------------------------------------

    private JsonObject marksCreate(Gateway.Ctx c) {
        JsonObject farm = s.find("farm", "farmsId", c.p.get("farmsId"));
        // a village vet registers tags for a retail farmer (SelectRetailFarmActivity's choice)
        if (farm == null) farm = s.find("retailFarm", "farmsId", c.p.get("farmsId"));
        String batch = "P" + today() + s.nextId();
        int n = 0;
        for (String m : Store.listOf(c.p.get("earMarkList"))) {
            if (s.find("earMark", "markNumber", m) != null) continue;
            JsonObject mark = new JsonObject();
            mark.addProperty("markNumber", m);
            mark.addProperty("earMarkNumber", m);
            mark.addProperty("markType", markType(str(farm, "animalTwoType")));
            mark.add("animalType", farm == null ? JsonNull.INSTANCE : farm.get("animalTwoType"));
            mark.addProperty("status", 1);
            mark.add("farmsId", Store.value(c.p.get("farmsId")));
            mark.add("farmsName", farm == null ? JsonNull.INSTANCE : farm.get("farmsName"));
            mark.addProperty("batch", batch);
            mark.addProperty("createdAt", System.currentTimeMillis());
            s.add("earMark", mark);
            n++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("data", "成功录入" + n + "个耳标");
        return o;
    }

    private JsonObject marksByBatch(Gateway.Route r, Gateway.Ctx c) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject m : s.all("earMark")) {
            if (c.p.get("farmsId") != null && !str(m, "farmsId").equals(c.p.get("farmsId"))) continue;
            String b = str(m, "batch");
            JsonObject o = groups.get(b);
            if (o == null) {
                groups.put(b, o = new JsonObject());
                o.addProperty("batch", b);
                o.add("date", m.get("createdAt"));
                o.add("earMarkType", m.get("markType"));
                o.add("farmsId", m.get("farmsId"));
                o.add("minMark", m.get("markNumber"));
                o.addProperty("total", 0);
                o.addProperty("remaining", 0);
            }
            if (str(m, "markNumber").compareTo(str(o, "minMark")) < 0) o.add("minMark", m.get("markNumber"));
            o.addProperty("total", num(o, "total") + 1);
            if (num(m, "status") == 1) o.addProperty("remaining", num(o, "remaining") + 1);
        }
        List<JsonObject> l = new ArrayList<>(groups.values());
        java.util.Collections.reverse(l);
        return g.page(r, c, l);
    }

    private static int markType(String animalTwoType) {
        return "102".equals(animalTwoType) ? 2 : "103".equals(animalTwoType) ? 3 : 1;
    }

    private JsonObject retailMarksCreate(Gateway.Ctx c) {
        JsonObject in = obj(c, "earmarkStockBatch");
        String start = str(in, "earmarkNumberStart");
        String end = str(in, "earmarkNumberEnd");
        if (start.isEmpty()) throw new Gateway.Fail(400, "请输入耳标号");
        if (end.isEmpty()) end = start;
        BigInteger a = new BigInteger(start);
        BigInteger b = new BigInteger(end);
        if (b.compareTo(a) < 0 || b.subtract(a).compareTo(BigInteger.valueOf(100000)) > 0) throw new Gateway.Fail(400, "耳标号段不正确");
        in.remove("id");
        in.addProperty("vacUserId", c.userId());
        in.addProperty("createdAt", System.currentTimeMillis());
        s.add("retailMarkBatch", in);
        for (BigInteger x = a; x.compareTo(b) <= 0; x = x.add(BigInteger.ONE)) {
            String n = String.format("%0" + start.length() + "d", x);
            if (s.find("retailMark", "earmarkNumber", n) != null) continue;
            JsonObject m = new JsonObject();
            m.add("batchId", in.get("id"));
            m.addProperty("earmarkNumber", n);
            m.add("earmarkType", in.get("earmarkType"));
            m.addProperty("status", 1);
            m.addProperty("vacUserId", c.userId());
            m.addProperty("localId", num(c.user, "localId"));
            m.addProperty("createdAt", System.currentTimeMillis());
            s.add("retailMark", m);
        }
        return new JsonObject();
    }

    private JsonObject retailMarkCount(Gateway.Ctx c) {
        long total = 0, unuse = 0;
        for (JsonObject m : s.all("retailMark")) {
            if (!str(m, "vacUserId").equals(String.valueOf(c.userId()))) continue;
            String t = c.p.get("earmarkType");
            if (t != null && !t.isEmpty() && !str(m, "earmarkType").equals(t)) continue;
            total++;
            if (num(m, "status") == 1) unuse++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.addProperty("unuse", unuse);
        return o;
    }

    private JsonObject retailMarkOut(Gateway.Ctx c) {
        JsonObject out = obj(c, "earmarkStockOutVO");
        out.remove("id");
        out.addProperty("vacUserId", c.userId());
        out.add("vacUserName", c.user.get("realName"));
        if (!out.has("outNumber")) out.addProperty("outNumber", "FF" + today() + s.nextId());
        if (!out.has("outDate")) out.addProperty("outDate", System.currentTimeMillis());
        s.add("markOut", out);
        for (String n : Store.listOf(out.has("earmarkList") ? out.get("earmarkList").toString() : "")) {
            String number = n.startsWith("{") ? str(Store.parse(n).getAsJsonObject(), "earmarkNumber") : n;
            JsonObject m = s.find("retailMark", "earmarkNumber", number);
            if (m != null) m.addProperty("status", 2);
            JsonObject item = new JsonObject();
            item.add("outId", out.get("id"));
            item.addProperty("earmarkNumber", number);
            item.add("earmarkType", m != null ? m.get("earmarkType") : out.get("earmarkType"));
            item.addProperty("vacUserId", c.userId());
            item.add("farmsId", out.get("farmsId"));
            item.add("farmsName", out.get("farmsName"));
            s.add("markOutItem", item);
        }
        return new JsonObject();
    }

    private JsonObject retailMarkLoss(Gateway.Ctx c) {
        JsonObject loss = obj(c, "earmarkStockLoss");
        loss.remove("id");
        List<String> numbers = new ArrayList<>();
        if (loss.has("earmarkNumberList")) numbers = Store.listOf(loss.get("earmarkNumberList").toString());
        else if (loss.has("earmarkNumberJson")) numbers = Store.listOf(str(loss, "earmarkNumberJson"));
        loss.addProperty("earmarkNumberCount", numbers.size());
        loss.addProperty("vacUserId", c.userId());
        loss.add("vacUserName", c.user.get("realName"));
        loss.addProperty("localId", num(c.user, "localId"));
        loss.addProperty("createdAt", System.currentTimeMillis());
        if (!loss.has("number")) loss.addProperty("number", "BS" + today() + s.nextId());
        s.add("markLoss", loss);
        for (String n : numbers) {
            JsonObject m = s.find("retailMark", "earmarkNumber", n);
            if (m != null) m.addProperty("status", 3);
        }
        return new JsonObject();
    }

    private JsonObject retailMarkLossCount(Gateway.Route r, Gateway.Ctx c) {
        String local = c.p.getOrDefault("localId", "");
        long total = 0, count = 0;
        for (JsonObject l : s.all("markLoss")) {
            if (!local.isEmpty() && !local.equals("0") && !str(l, "localId").equals(local)) continue;
            total++;
            count += num(l, "earmarkNumberCount");
        }
        List<JsonObject> marks = new ArrayList<>();
        for (JsonObject m : s.all("retailMark")) if (local.isEmpty() || local.equals("0") || str(m, "localId").equals(local)) marks.add(m);
        JsonObject o = g.page(r, c, marks);
        o.addProperty("total", total);
        o.addProperty("earmarkCount", count);
        return o;
    }

    // ---- vaccine ledger -------------------------------------------------------------------------

    private JsonObject vacAccept(Gateway.Route r, Gateway.Ctx c) {
        JsonObject flow = g.get(r, c);
        if (num(flow, "status") != 0) throw new Gateway.Fail(400, "该疫苗已接收");
        flow.addProperty("status", 1);
        flow.addProperty("updatedAt", System.currentTimeMillis());
        JsonObject row = new JsonObject();
        for (String f : new String[]{"itemId", "itemName", "quantity", "unit", "batchNo", "vacFactoryId", "vacFactoryName", "expiryDate", "attribute"}) row.add(f, flow.get(f));
        row.addProperty("reType", 1);
        row.add("reNumber", flow.get("transNumber"));
        row.addProperty("vacUserId", c.userId());
        row.add("realName", c.user.get("realName"));
        row.addProperty("localId", num(c.user, "localId"));
        row.addProperty("createdAt", System.currentTimeMillis());
        s.add("vacChange", row);
        return new JsonObject();
    }

    private JsonObject vacLoss(Gateway.Ctx c) {
        JsonObject loss = obj(c, "vacStockLoss");
        loss.remove("id");
        long have = 0;
        for (JsonObject b : batches(String.valueOf(c.userId()), null, str(loss, "itemId"))) {
            if (str(b, "batchNo").equals(str(loss, "batchNo"))) have = num(b, "quantity");
        }
        if (dbl(loss, "quantity") > have) throw new Gateway.Fail(400, "库存不足");
        loss.addProperty("vacUserId", c.userId());
        loss.addProperty("localId", num(c.user, "localId"));
        if (!loss.has("makerUser")) loss.add("makerUser", c.user.get("realName"));
        loss.addProperty("createdAt", System.currentTimeMillis());
        if (!loss.has("number")) loss.addProperty("number", "YM" + today() + s.nextId());
        s.add("vacLoss", loss);
        JsonObject row = new JsonObject();
        for (String f : new String[]{"itemId", "itemName", "quantity", "unit", "batchNo", "vacFactoryId", "vacFactoryName", "expiryDate", "attribute"}) row.add(f, loss.get(f));
        row.addProperty("reType", 4);
        row.add("reNumber", loss.get("number"));
        row.addProperty("vacUserId", c.userId());
        row.add("realName", c.user.get("realName"));
        row.addProperty("localId", num(c.user, "localId"));
        row.addProperty("createdAt", System.currentTimeMillis());
        s.add("vacChange", row);
        return new JsonObject();
    }

    /** Stock per vaccine item: the vet's own, or (gov calls) all vets of the session's area. */
    private JsonObject vacStock(Gateway.Route r, Gateway.Ctx c) {
        boolean gov = r.call.contains(".gov.");
        Map<String, JsonObject> items = new LinkedHashMap<>();
        for (JsonObject row : s.all("vacChange")) {
            if (!gov && !str(row, "vacUserId").equals(String.valueOf(c.userId()))) continue;
            String key = str(row, "itemId") + (gov ? "" : "");
            JsonObject o = items.get(key);
            if (o == null) {
                items.put(key, o = new JsonObject());
                for (String f : new String[]{"itemId", "itemName", "unit", "vacUserId", "realName", "localId"}) o.add(f, row.get(f));
                o.addProperty("inQuantity", 0);
                o.addProperty("outQuantity", 0);
            }
            String f = num(row, "reType") == 1 ? "inQuantity" : "outQuantity";
            o.addProperty(f, num(o, f) + num(row, "quantity"));
            o.addProperty("stockQuantity", num(o, "inQuantity") - num(o, "outQuantity"));
        }
        return g.page(r, c, new ArrayList<>(items.values()));
    }

    private JsonArray vacBatches(Gateway.Ctx c) {
        String user = c.p.getOrDefault("vacUserId", "");
        if (user.isEmpty() || user.equals("0")) user = c.p.containsKey("localId") ? null : String.valueOf(c.userId());
        JsonArray a = new JsonArray();
        for (JsonObject b : batches(user, c.p.get("localId"), c.p.get("itemId"))) a.add(b);
        return a;
    }

    private List<JsonObject> batches(String vacUserId, String localId, String itemId) {
        Map<String, JsonObject> by = new LinkedHashMap<>();
        for (JsonObject row : s.all("vacChange")) {
            if (vacUserId != null && !str(row, "vacUserId").equals(vacUserId)) continue;
            if (localId != null && !localId.isEmpty() && !localId.equals("0") && !str(row, "localId").equals(localId)) continue;
            if (itemId != null && !itemId.isEmpty() && !str(row, "itemId").equals(itemId)) continue;
            String key = str(row, "itemId") + "|" + str(row, "batchNo");
            JsonObject o = by.get(key);
            if (o == null) {
                by.put(key, o = new JsonObject());
                o.addProperty("id", by.size());
                for (String f : new String[]{"itemId", "unit", "vacFactoryId", "vacFactoryName", "batchNo", "expiryDate", "localId", "vacUserId"}) o.add(f, row.get(f));
                o.addProperty("quantity", 0);
                o.addProperty("lockQuantity", 0);
            }
            o.addProperty("quantity", num(o, "quantity") + (num(row, "reType") == 1 ? 1 : -1) * num(row, "quantity"));
        }
        return new ArrayList<>(by.values());
    }

    // ---- retail farms -------------------------------------------------------------------------

    private JsonObject retailFarmStock(JsonObject farm) {
        JsonObject o = new JsonObject();
        for (String sp : SPECIES) o.addProperty(sp, farm == null ? 0 : num(farm, sp + "Scale"));
        return o;
    }

    /** Vaccinated counts per vaccine type 1..11 over a set of retail immune records. */
    private JsonObject immuneSums(List<JsonObject> recs) {
        JsonObject o = new JsonObject();
        for (int i = 1; i <= 11; i++) {
            long n = 0;
            for (JsonObject r : recs) n += num(r, "vacType" + i);
            o.addProperty(String.valueOf(i), n);
        }
        return o;
    }

    private JsonObject retailImmuneCount(String farmsId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : s.all("retailImmune")) if (str(r, "farmsId").equals(farmsId)) l.add(r);
        return immuneSums(l);
    }

    private JsonObject retailImmuneMarks(String farmsId) {
        JsonObject o = new JsonObject();
        String[][] lists = {{"earmarkPigList", "1"}, {"earmarkOxList", "2"}, {"earmarkSheepList", "3"}};
        for (JsonObject r : s.all("retailImmune")) {
            if (!str(r, "farmsId").equals(farmsId)) continue;
            for (String[] l : lists) {
                Set<String> marks = new LinkedHashSet<>();
                addMarks(marks, r.get(l[0]));
                for (String m : marks) o.addProperty(m, Integer.parseInt(l[1]));
            }
        }
        return o;
    }

    private JsonObject retailHome(Gateway.Ctx c) {
        JsonObject cunlan = retailFarmStock(null);
        JsonObject mianyi = retailFarmStock(null);
        String[][] vac = {{"pig", "1", "2", "3"}, {"ox", "4"}, {"sheep", "5", "6"}, {"chicken", "7", "10"}, {"duck", "8"}, {"goose", "9"}, {"other", "11"}};
        for (JsonObject f : s.all("retailFarm")) {
            if (!str(f, "vacUserId").equals(String.valueOf(c.userId()))) continue;
            for (String sp : SPECIES) cunlan.addProperty(sp, num(cunlan, sp) + num(f, sp + "Scale"));
            JsonObject imm = retailImmuneCount(str(f, "farmsId"));
            for (String[] v : vac) {
                long n = 0;
                for (int i = 1; i < v.length; i++) n = Math.max(n, num(imm, v[i]));
                mianyi.addProperty(v[0], num(mianyi, v[0]) + n);
            }
        }
        JsonObject o = new JsonObject();
        o.add("cunlan", cunlan);
        o.add("mianyi", mianyi);
        return o;
    }

    /** Gov tables of retail stock or vaccinations, one row per town (county view) or per vet (town view). */
    private JsonObject retailGov(Gateway.Route r, Gateway.Ctx c, boolean immune) {
        boolean byTown = "town".equals(r.o.get("group"));
        String townId = c.p.get("townId");
        // a town watcher's own table (no town asked for) covers the vets of the watcher's town
        if (townId == null || townId.isEmpty()) townId = c.get("townId");
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        Map<String, Set<String>> vets = new LinkedHashMap<>();
        Map<String, Set<String>> farms = new LinkedHashMap<>();
        String[] cols = immune ? new String[11] : new String[SPECIES.length];
        for (int i = 0; i < cols.length; i++) cols[i] = immune ? "vacType" + (i + 1) : SPECIES[i] + "Scale";
        for (JsonObject f : s.all("retailFarm")) {
            if (!byTown && townId != null && !townId.isEmpty() && !str(f, "townId").equals(townId)) continue;
            String key = byTown ? str(f, "townId") : str(f, "vacUserId");
            JsonObject row = rows.get(key);
            if (row == null) {
                rows.put(key, row = new JsonObject());
                row.add("town", f.get("town"));
                row.add("townId", f.get("townId"));
                row.add("vacUserName", f.get("vacUserName"));
                for (String col : cols) row.addProperty(col, 0);
                vets.put(key, new LinkedHashSet<String>());
                farms.put(key, new LinkedHashSet<String>());
            }
            vets.get(key).add(str(f, "vacUserId"));
            farms.get(key).add(str(f, "farmsId"));
            List<JsonObject> recs = new ArrayList<>();
            if (immune) {
                for (JsonObject i : s.all("retailImmune")) if (str(i, "farmsId").equals(str(f, "farmsId"))) recs.add(i);
            } else {
                recs.add(f);
            }
            for (JsonObject rec : recs) for (String col : cols) row.addProperty(col, num(row, col) + num(rec, col));
        }
        JsonObject sum = new JsonObject(), vet = new JsonObject(), farm = new JsonObject();
        for (String name : new String[]{"town", "vacUserName"}) {
            sum.addProperty(name, "合计");
            vet.addProperty(name, "防疫员数");
            farm.addProperty(name, "养殖户数");
        }
        Set<String> allVets = new LinkedHashSet<>(), allFarms = new LinkedHashSet<>();
        for (Set<String> v : vets.values()) allVets.addAll(v);
        for (Set<String> v : farms.values()) allFarms.addAll(v);
        for (String col : cols) {
            long t = 0;
            for (JsonObject row : rows.values()) t += num(row, col);
            sum.addProperty(col, t);
            vet.addProperty(col, allVets.size());
            farm.addProperty(col, allFarms.size());
        }
        JsonObject total = new JsonObject();
        total.add("sumTotal", sum);
        total.add("vacUserTotal", vet);
        total.add("farmTotal", farm);
        JsonObject o = new JsonObject();
        o.add("paging", g.page(r, c, new ArrayList<>(rows.values())));
        o.add("totalMap", total);
        return o;
    }

    // ---- supervision DTOs (an inner record plus check lists) ----------------------------------

    private JsonObject dtoSave(Gateway.Route r, Gateway.Ctx c) {
        String inner = r.o.get("dto");
        JsonObject dto = g.payload(r, c);
        JsonObject rec = dto.has(inner) && dto.get(inner).isJsonObject() ? dto.getAsJsonObject(inner) : new JsonObject();
        dto.add(inner, rec);
        boolean snake = "snake".equals(r.o.get("case"));
        JsonObject old = num(rec, "id") == 0 ? null : s.find(r.res, "id", str(rec, "id"));
        long now = System.currentTimeMillis();
        if (old == null) {
            rec.remove("id");
            dto.remove("id");
            s.add(r.res, dto);
            rec.add("id", dto.get("id"));
            if (str(rec, "number").isEmpty()) rec.addProperty("number", r.opt("num", "JD") + today() + s.nextId());
            rec.addProperty(snake ? "created_at" : "createdAt", now);
            if (str(rec, snake ? "user_name" : "userName").isEmpty()) rec.add(snake ? "user_name" : "userName", c.user.get("realName"));
            rec.addProperty(snake ? "user_id" : "userId", c.userId());
        } else {
            for (Map.Entry<String, JsonElement> e : dto.entrySet()) if (!e.getKey().equals(inner) && !e.getKey().equals("id")) old.add(e.getKey(), e.getValue());
            JsonObject oldInner = old.getAsJsonObject(inner);
            for (Map.Entry<String, JsonElement> e : rec.entrySet()) oldInner.add(e.getKey(), e.getValue());
            rec = oldInner;
        }
        String st = c.p.get(r.opt("st", "toStatus"));
        if (st != null && !st.isEmpty()) rec.add("status", Store.value(st));
        else if (!rec.has("status")) rec.addProperty("status", 0);
        rec.addProperty(snake ? "updated_at" : "updatedAt", now);
        JsonObject o = new JsonObject();
        o.add("id", rec.get("id"));
        return o;
    }

    private List<JsonObject> dtoSelect(Gateway.Route r, Gateway.Ctx c) {
        String inner = r.o.get("dto");
        Map<JsonObject, JsonObject> dtoOf = new java.util.IdentityHashMap<>();
        List<JsonObject> inners = new ArrayList<>();
        for (JsonObject dto : s.all(r.res)) {
            if (dto.has(inner) && dto.get(inner).isJsonObject()) {
                inners.add(dto.getAsJsonObject(inner));
                dtoOf.put(dto.getAsJsonObject(inner), dto);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        boolean whole = "dtoList".equals(r.o.get("fn"));
        for (JsonObject rec : g.filter(r, c, inners)) out.add(whole ? dtoOf.get(rec) : rec);
        return out;
    }

    // ---- veterinary drugs ---------------------------------------------------------------------

    /** A purchase (sign 1) or sale (sign -1): the header, its detail lines and stock movements. */
    private JsonObject drugDocument(Gateway.Ctx c, String res, String param, String head, String lines, int sign) {
        JsonObject in = obj(c, param);
        JsonObject h = in.has(head) && in.get(head).isJsonObject() ? in.getAsJsonObject(head) : new JsonObject();
        JsonArray details = in.has(lines) && in.get(lines).isJsonArray() ? in.getAsJsonArray(lines) : new JsonArray();
        String enterprise = c.get("enterpriseId");
        if (sign < 0) {
            for (JsonElement d : details) {
                JsonObject line = d.getAsJsonObject();
                long have = 0;
                for (JsonObject st : drugStock(c, false)) if (str(st, "traceabilityCode").equals(str(line, "traceabilityCode"))) have = num(st, "currentStock");
                if (dbl(line, "quantity") > have) throw new Gateway.Fail(400, str(line, "drugsName") + " 库存不足");
            }
        }
        h.remove("id");
        h.add("enterpriseId", Store.value(enterprise));
        if (str(h, "number").isEmpty()) h.addProperty("number", (sign > 0 ? "JH" : "XS") + today() + s.nextId());
        if (str(h, "date").isEmpty()) h.addProperty("date", System.currentTimeMillis());
        h.addProperty("createAt", System.currentTimeMillis());
        if (!h.has("userName")) h.add("userName", c.user.get("realName"));
        double total = 0;
        for (JsonElement d : details) {
            JsonObject line = d.getAsJsonObject();
            total += dbl(line, "price") * dbl(line, "quantity");
            line.add(sign > 0 ? "purchaseNumber" : "saleNumber", h.get("number"));
            line.addProperty("createAt", System.currentTimeMillis());
            JsonObject mv = new JsonObject();
            for (String f : new String[]{"traceabilityCode", "drugsName", "drugsBatchNumber", "producer", "invalidDate", "validityDate", "approvalNumber", "unit", "price"}) {
                if (line.has(f)) mv.add(f, line.get(f));
            }
            JsonObject store = s.find("drugStore", "drugsName", str(line, "drugsName"));
            if (store != null) mv.add("productSpecification", store.get("productSpecification"));
            mv.add("enterpriseId", h.get("enterpriseId"));
            mv.addProperty("changeStock", (long) (sign * dbl(line, "quantity")));
            mv.addProperty("changeType", sign > 0 ? 0 : 1);
            mv.add("number", h.get("number"));
            mv.addProperty("date", System.currentTimeMillis());
            s.add("drugMove", mv);
        }
        if (str(h, sign > 0 ? "totalPrice" : "total").isEmpty()) h.addProperty(sign > 0 ? "totalPrice" : "total", num2(total));
        h.add("details", details);
        s.add(res, h);
        return new JsonObject();
    }

    private JsonObject drugDetail(Gateway.Ctx c, String res, String head, String lines) {
        JsonObject h = s.find(res, "number", c.p.get("number"));
        if (h == null) throw new Gateway.Fail(404, "单据不存在");
        JsonObject copy = h.deepCopy();
        JsonElement details = copy.remove("details");
        JsonObject o = new JsonObject();
        o.add(head, copy);
        o.add(lines, details == null ? new JsonArray() : details);
        return o;
    }

    /** Stock per traceability code of the enterprise (sum of movements), invalidDate = days left; overdue: past or near expiry. */
    List<JsonObject> drugStock(Gateway.Ctx c, boolean overdue) {
        String enterprise = c.p.getOrDefault("enterpriseId", "");
        if (enterprise.isEmpty()) enterprise = c.get("enterpriseId");
        Map<String, JsonObject> by = new LinkedHashMap<>();
        for (JsonObject mv : s.all("drugMove")) {
            if (!str(mv, "enterpriseId").equals(enterprise)) continue;
            String key = str(mv, "traceabilityCode");
            JsonObject o = by.get(key);
            if (o == null) {
                by.put(key, o = new JsonObject());
                o.addProperty("currentStock", 0);
            }
            for (String f : new String[]{"drugsName", "drugsBatchNumber", "traceabilityCode", "producer", "productSpecification", "invalidDate"}) {
                if (str(o, f).isEmpty() && mv.has(f)) o.add(f, mv.get(f));
            }
            o.addProperty("currentStock", num(o, "currentStock") + num(mv, "changeStock"));
        }
        List<JsonObject> out = new ArrayList<>();
        String name = c.p.getOrDefault("drugsName", "");
        String producer = c.p.getOrDefault("producer", "");
        long limit = System.currentTimeMillis() + 30 * DAY;
        for (JsonObject o : by.values()) {
            if (!str(o, "drugsName").contains(name) || !str(o, "producer").contains(producer)) continue;
            long inv = Store.millis(str(o, "invalidDate"), false);
            if (overdue && (inv < 0 || inv > limit || num(o, "currentStock") <= 0)) continue;
            o.addProperty("invalidDate", inv < 0 ? 0 : Math.floorDiv(inv - System.currentTimeMillis(), DAY));
            out.add(o);
        }
        return out;
    }

    private JsonObject choice(JsonObject stock) {
        JsonObject o = stock.deepCopy();
        JsonObject store = s.find("drugStore", "drugsName", str(stock, "drugsName"));
        if (store != null) {
            for (String f : new String[]{"minimumCodeUnit", "minimumPackingUnit", "codePackingRatio", "price", "approvalNumber"}) if (!o.has(f)) o.add(f, store.get(f));
            if (!o.has("producer")) o.add("producer", store.get("productionBusiness"));
        }
        return o;
    }

    private JsonArray drugChoices(Gateway.Ctx c) {
        JsonArray a = new JsonArray();
        String name = c.p.getOrDefault("drugsName", "");
        for (JsonObject st : drugStock(c, false)) if (str(st, "drugsName").contains(name)) a.add(choice(st));
        if (a.size() == 0) {
            for (JsonObject d : s.all("drugStore")) {
                if (!str(d, "drugsName").contains(name)) continue;
                JsonObject o = d.deepCopy();
                o.add("producer", d.get("productionBusiness"));
                o.add("drugsBatchNumber", d.get("productBatchNumber"));
                o.addProperty("currentStock", 0);
                a.add(o);
            }
        }
        return a;
    }

    private JsonObject drugFind(Gateway.Ctx c) {
        String name = c.p.getOrDefault("drugsName", "");
        String business = c.p.getOrDefault("productionBusiness", "");
        for (JsonObject d : s.all("drugStore")) {
            if (str(d, "enterpriseId").equals(c.p.getOrDefault("enterpriseId", "")) && str(d, "drugsName").equals(name) && (business.isEmpty() || str(d, "productionBusiness").equals(business))) return d;
        }
        throw new Gateway.Fail(404, "未找到该兽药的备案信息");
    }

    private JsonObject drugByCode(Gateway.Ctx c) {
        for (JsonObject st : drugStock(c, false)) if (str(st, "traceabilityCode").equals(c.p.get("traceabilityCode"))) return choice(st);
        throw new Gateway.Fail(404, "库存中没有该追溯码的兽药");
    }

    /** Quarter "type" (1-4) of this year: all supervision records (count), of them safety supervisions (securityCount). */
    private JsonObject drugGovStats(Gateway.Ctx c) {
        int type = Gateway.parseInt(c.p.get("type"), 1);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dayStart(System.currentTimeMillis()));
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, (type - 1) * 3);
        long from = cal.getTimeInMillis();
        cal.add(Calendar.MONTH, 3);
        long to = cal.getTimeInMillis();
        long security = 0, count = 0;
        for (JsonObject r : s.all("drugSecurity")) if (num(r, "createdAt") >= from && num(r, "createdAt") < to) security++;
        for (JsonObject r : s.all("drugInspection")) {
            long t = Store.millis(str(r, "createAt"), false);
            if (t >= from && t < to) count++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("securityCount", security);
        o.addProperty("count", count + security);
        return o;
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** A JSON object parameter; a missing or malformed one is the caller's error. */
    private static JsonObject obj(Gateway.Ctx c, String param) {
        JsonElement e = Store.parse(c.p.get(param));
        if (!e.isJsonObject()) throw new Gateway.Fail(400, "参数错误: " + param);
        return e.getAsJsonObject();
    }

    String label(String node, String code) {
        JsonObject dic = s.seed.getAsJsonObject("dictionary");
        return dic.has(node) ? str(dic.getAsJsonObject(node), code) : "";
    }

    Store store() {
        return s;
    }

    Gateway gateway() {
        return g;
    }

    private long count(String res, String field, String value) {
        long n = 0;
        for (JsonObject r : s.all(res)) if (str(r, field).equals(value)) n++;
        return n;
    }

    private static String firstOf(JsonObject o, String... fields) {
        for (String f : fields) if (!str(o, f).isEmpty()) return str(o, f);
        return "";
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    static long dayStart(long t) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(t);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    static String num2(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format("%.2f", d);
    }
}
