package com.mz.djt.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.mz.djt.stub.server.Store.dbl;
import static com.mz.djt.stub.server.Store.str;

/**
 * Veterinary-drug calls beyond the route table: the purchase and sale lists (pay state and day
 * range), the stock list by expiry state and the enterprise's own statistics ("我的账本").
 */
final class DrugWork {
    private static final long DAY = 86400000L;

    private final Special sp;
    private final Store s;

    DrugWork(Special sp) {
        this.sp = sp;
        this.s = sp.store();
    }

    /**
     * Purchases or sales of the enterprise: name contains, date within the days of startDate..endDate
     * (0 = open), type 1 paid in full, 0 with an amount owing, 3 all.
     */
    List<JsonObject> docs(Gateway.Ctx c, String res, String nameField, String owingField) {
        String enterprise = c.p.getOrDefault("enterpriseId", "");
        String name = c.p.getOrDefault(nameField, "");
        long from = longOf(c.p.get("startDate"), 0);
        long to = longOf(c.p.get("endDate"), 0);
        String type = c.p.getOrDefault("type", "3");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : s.all(res)) {
            if (!enterprise.isEmpty() && !str(d, "enterpriseId").equals(enterprise)) continue;
            if (!str(d, nameField).contains(name)) continue;
            long date = Store.num(d, "date");
            if (from > 0 && date < Special.dayStart(from)) continue;
            if (to > 0 && date >= Special.dayStart(to) + DAY) continue;
            boolean owing = dbl(d, owingField) > 0;
            if (type.equals("1") && owing || type.equals("0") && !owing) continue;
            out.add(0, d);
        }
        return out;
    }

    /** Stock rows by expiry state: type 1 expired, 0 not expired, 3 all. */
    List<JsonObject> stock(Gateway.Ctx c) {
        String type = c.p.getOrDefault("type", "3");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : sp.drugStock(c, false)) {
            boolean expired = Store.num(o, "invalidDate") <= 0;
            if (type.equals("1") && !expired || type.equals("0") && expired) continue;
            out.add(o);
        }
        return out;
    }

    /** Purchase and sale counts of the enterprise on the day of searchDate. */
    JsonObject counts(Gateway.Ctx c) {
        JsonObject o = new JsonObject();
        o.addProperty("purchaseCount", ofDay(c, "drugPurchase").size());
        o.addProperty("saleCount", ofDay(c, "drugSale").size());
        return o;
    }

    /** Sales of the day of searchDate summed per customer: {list:[{customerName,totalPrice}]}. */
    JsonObject customers(Gateway.Ctx c) {
        Map<String, Double> by = new LinkedHashMap<>();
        for (JsonObject d : ofDay(c, "drugSale")) by.merge(str(d, "customerName"), dbl(d, "total"), Double::sum);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Double> e : by.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("customerName", e.getKey());
            o.addProperty("totalPrice", Math.round(e.getValue()));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private List<JsonObject> ofDay(Gateway.Ctx c, String res) {
        long day = Special.dayStart(longOf(c.p.get("searchDate"), System.currentTimeMillis()));
        String enterprise = c.p.getOrDefault("enterpriseId", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : s.all(res)) {
            long date = Store.num(d, "date");
            if (str(d, "enterpriseId").equals(enterprise) && date >= day && date < day + DAY) out.add(d);
        }
        return out;
    }

    private static long longOf(String v, long def) {
        try {
            return v == null || v.trim().isEmpty() ? def : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
