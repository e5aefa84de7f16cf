package com.mz.djt.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.mz.djt.stub.server.Store.str;

/**
 * Dead-animal transfer chain calls beyond the route table: the retail farmers a collection point
 * collects from (the farmers of its town), others keep the route's own filters.
 */
final class TransferWork {
    private static final String COLLECTION_POINT = "17001";

    private final Gateway g;

    TransferWork(Gateway g) {
        this.g = g;
    }

    /** app.Farm.selectRetail: a collection point sees the retail farms of its town, filtered by name. */
    JsonObject retailFarms(Gateway.Route r, Gateway.Ctx c) {
        if (!COLLECTION_POINT.equals(c.get("role"))) return g.page(r, c, g.select(r, c));
        String town = c.get("townId");
        String name = c.p.getOrDefault("farmsName", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : g.store.all("retailFarm")) {
            if (str(f, "townId").equals(town) && str(f, "farmsName").contains(name)) out.add(f);
        }
        return g.page(r, c, out);
    }
}
