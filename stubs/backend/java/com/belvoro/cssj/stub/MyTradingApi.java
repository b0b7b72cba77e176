/*
 * Stand-in backend (see StubServer): a dealer's own trading, the calls of personal.api.Interface_v2
 * behind "my car sources", "my seeks", "my quotes" and "my follows". My car sources by state, up,
 * down, delete, the detail and its related lists (companies with the same model, companies whose
 * main brand it is, seeks of the brand); my seeks by state, put up, taken down, deleted, their
 * quotes and related lists (suppliers of the brand, car sources of the brand, deal prices of done
 * seeks of the brand); my quotes by state and revoking one; the dealers followed (following is
 * SourcesApi's add_attention). Computed from "car_sources", "seeks", "quotes", "companies",
 * "directory", "brands", "users" and "follows"; more seeks and quotes seeded in mytrading.json.
 */
package com.belvoro.cssj.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import static com.belvoro.cssj.stub.StubData.fields;

final class MyTradingApi {
    /** Car-source states as "car_sources" keeps them (HomeApi, PublishApi): 1 on sale, 2 taken down. */
    static final int CAR_ON_SALE = 1;
    static final int CAR_TAKEN_DOWN = 2;
    /**
     * The same states as the my-car-source screens read them (list/{status}, MyCarSourceAdapter):
     * 4 on sale, 1 taken down.
     */
    static final Map<Integer, Integer> CAR_STATUS_IN_APP = new LinkedHashMap<>();
    /** Seek states (SeekApi): 1 taken down, 2 seeking, 3 done. */
    static final int SEEK_TAKEN_DOWN = 1;
    static final int SEEKING = 2;
    static final int SEEK_DONE = 3;
    /**
     * Quote states, stored and as MyQuoteAdapter reads them: 0 revoked (or its seek deleted),
     * 1 its seek taken down, 2 quoting, 3 its seek done.
     */
    static final int QUOTE_REVOKED = 0;
    static final int QUOTE_SEEK_DOWN = 1;
    static final int QUOTING = 2;
    static final int QUOTE_DONE = 3;

    static {
        CAR_STATUS_IN_APP.put(CAR_ON_SALE, 4);
        CAR_STATUS_IN_APP.put(CAR_TAKEN_DOWN, 1);
    }

    private MyTradingApi() {
    }

    static void register(StubServer s) {
        s.seed("mytrading.json");
        String car = "mobile/v_2.0/with_company/car_source/";
        s.get(car + "list/{status}", r -> {
            int me = SeekApi.company(r).getIntValue("dealerId");
            Integer stored = null;
            for (Map.Entry<Integer, Integer> e : CAR_STATUS_IN_APP.entrySet()) {
                if (e.getValue() == Integer.parseInt(r.vars.get(0))) {
                    stored = e.getKey();
                }
            }
            if (stored == null) {
                throw new StubServer.StubError("车源状态不存在");
            }
            int status = stored;
            List<JSONObject> mine = s.data.where("car_sources", c -> c.getIntValue("dealerId") == me
                    && c.getIntValue("status") == status);
            mine.sort(Comparator.comparing((JSONObject c) -> c.getLongValue("addDate")).reversed());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : StubData.page(mine, r.intParam("page", 1), r.intParam("rows", 10))) {
                JSONObject row = carView(s, c);
                row.put("sum", sameModelDealers(s, c).size() + demandsFor(s, c).size() + brandDealers(s, c).size());
                rows.add(row);
            }
            return table(mine.size(), rows);
        });
        s.any(car + "up/{id}", r -> {
            JSONObject c = own(s, r, "car_sources", r.vars.get(0));
            if (c.getIntValue("status") != CAR_TAKEN_DOWN) {
                throw new StubServer.StubError("该车源不在下架状态");
            }
            c.put("status", CAR_ON_SALE);
            c.put("statusString", "在售");
            return "上架成功";
        });
        s.any(car + "down/{id}", r -> {
            JSONObject c = own(s, r, "car_sources", r.vars.get(0));
            if (c.getIntValue("status") != CAR_ON_SALE) {
                throw new StubServer.StubError("该车源不在出售中");
            }
            c.put("status", CAR_TAKEN_DOWN);
            c.put("statusString", "已下架");
            return "下架成功";
        });
        s.any(car + "delete/{id}", r -> {
            s.data.table("car_sources").remove(own(s, r, "car_sources", r.vars.get(0)));
            return "删除成功";
        });
        s.get(car + "view/{id}", r -> {
            JSONObject c = own(s, r, "car_sources", r.vars.get(0));
            JSONObject owner = s.data.first("users", "dealerId", c.get("dealerId"));
            JSONObject phone = new JSONObject(true);
            phone.put("person", owner.getString("person"));
            phone.put("phone", owner.getString("phone"));
            JSONObject answer = new JSONObject(true);
            answer.put("view", carView(s, c));
            answer.put("phones", Arrays.asList(phone));
            answer.put("carSources", new ArrayList<>());
            return answer;
        });
        s.get(car + "view/dealer/{id}", r -> aboutDealers(s, r, sameModelDealers(s, own(s, r, "car_sources", r.vars.get(0)))));
        s.get(car + "view/brand/{id}", r -> aboutDealers(s, r, brandDealers(s, own(s, r, "car_sources", r.vars.get(0)))));
        s.get(car + "view/demand/{id}", r -> {
            List<JSONObject> seeks = demandsFor(s, own(s, r, "car_sources", r.vars.get(0)));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject seek : StubData.page(seeks, r.intParam("page", 1), r.intParam("rows", 10))) {
                JSONObject row = SeekApi.item(s, seek);
                row.put("carDemandId", seek.getInteger("id"));
                row.put("quoteSum", row.getIntValue("quoteCount"));
                rows.add(row);
            }
            return table(seeks.size(), rows);
        });

        String demand = "mobile/v_2.0/with_company/car_demand/";
        s.post(demand + "get_my_car_demand_list", r -> {
            int me = SeekApi.company(r).getIntValue("dealerId");
            String type = r.need("type");
            if (!"0".equals(type) && !"1".equals(type)) {
                throw new StubServer.StubError("寻车状态不存在");
            }
            // type 1: seeking; type 0: taken down or done.
            List<JSONObject> mine = s.data.where("seeks", o -> o.getIntValue("dealerId") == me
                    && (o.getIntValue("status") == SEEKING) == "1".equals(type));
            mine.sort(Comparator.comparing((JSONObject o) -> o.getLongValue("addDate")).reversed());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject seek : StubData.page(mine, r.intParam("page", 1), r.intParam("rows", 10))) {
                JSONObject row = SeekApi.item(s, seek);
                row.put("relationCounts", suppliers(s, seek).size() + identical(s, seek).size() + deals(s, seek).size());
                rows.add(row);
            }
            return page(mine.size(), rows);
        });
        s.any(demand + "putaway_car_demand/{id}", r -> {
            JSONObject seek = own(s, r, "seeks", r.vars.get(0));
            if (seek.getIntValue("status") == SEEK_DONE) {
                throw new StubServer.StubError("已成交的寻车无法上架");
            }
            if (seek.getIntValue("status") != SEEK_TAKEN_DOWN) {
                throw new StubServer.StubError("该寻车不在下架状态");
            }
            seek.put("status", SEEKING);
            return "上架成功";
        });
        s.any(demand + "cancel_car_demand/{id}", r -> {
            JSONObject seek = own(s, r, "seeks", r.vars.get(0));
            if (seek.getIntValue("status") != SEEKING) {
                throw new StubServer.StubError("该寻车不在寻车中");
            }
            seek.put("status", SEEK_TAKEN_DOWN);
            return "下架成功";
        });
        s.any(demand + "delete_car_demand/{id}", r -> {
            s.data.table("seeks").remove(own(s, r, "seeks", r.vars.get(0)));
            return "删除成功";
        });
        s.get(demand + "get_car_demand_quote_info", r -> {
            own(s, r, "seeks", r.need("carDemandId"));
            return SeekApi.quoteList(s, r, r.user());
        });
        s.get(demand + "get_car_demand_upstream_supplier_list/{id}", r -> {
            List<JSONObject> all = suppliers(s, own(s, r, "seeks", r.vars.get(0)));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject d : StubData.page(all, r.intParam("page", 1), r.intParam("rows", 10))) {
                JSONObject row = new JSONObject(true);
                row.put("supplierName", d.getString("name"));
                row.put("supplierPhone", contactPhone(d));
                row.put("volume", d.getIntValue("volume"));
                rows.add(row);
            }
            return page(all.size(), rows);
        });
        s.get(demand + "get_car_demand_identical_car_source/{id}", r -> {
            List<JSONObject> all = identical(s, own(s, r, "seeks", r.vars.get(0)));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : StubData.page(all, r.intParam("page", 1), r.intParam("rows", 10))) {
                JSONObject row = fields(c, "carName", "differencePrice", "carSpecificationName", "carInStockString",
                        "carProcedureName", "color", "interiorColor", "curLocation", "salesArea", "dealerName",
                        "dealerType", "addDate");
                row.put("carSourceId", c.getInteger("id"));
                row.put("price", c.get("guidancePrice"));
                row.put("carSourcePrice", c.get("quotePrice"));
                rows.add(row);
            }
            return page(all.size(), rows);
        });
        s.get(demand + "get_car_demand_transaction_price/{id}", r -> {
            List<JSONObject> all = deals(s, own(s, r, "seeks", r.vars.get(0)));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject done : StubData.page(all, r.intParam("page", 1), r.intParam("rows", 10))) {
                JSONObject row = fields(done, "carName", "carSpecificationName", "color", "price");
                row.put("purchasePrice", accepted(s, done).get("quote"));
                row.put("addTime", done.get("doneDate"));
                rows.add(row);
            }
            return page(all.size(), rows);
        });

        String quote = "mobile/v_2.0/with_company/car_quote/";
        s.post(quote + "get_my_car_quote", r -> {
            int me = SeekApi.company(r).getIntValue("dealerId");
            String type = r.need("type");
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new StubServer.StubError("报价状态不存在");
            }
            // type 1: quoting; type 2: no longer valid.
            List<JSONObject> mine = s.data.where("quotes", q -> q.getIntValue("dealerId") == me
                    && live(s, q) == "1".equals(type));
            mine.sort(Comparator.comparing((JSONObject q) -> q.getLongValue("addDate")).reversed());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject q : StubData.page(mine, r.intParam("page", 1), r.intParam("rows", 10))) {
                rows.add(quoteView(s, q));
            }
            return page(mine.size(), rows);
        });
        s.any(quote + "revoke_car_quote/{id}", r -> {
            JSONObject q = own(s, r, "quotes", r.vars.get(0));
            if (!live(s, q)) {
                throw new StubServer.StubError("该报价已失效，无法撤销");
            }
            q.put("status", QUOTE_REVOKED);
            q.put("statusString", "已撤销");
            return "撤销成功";
        });

        // The dealers followed, each as its company's page shows it, grouped by first letter.
        s.post("mobile/v_2.0/with_company/my_attention/get_my_attention", r -> {
            int me = SeekApi.company(r).getIntValue("dealerId");
            List<JSONObject> followed = new ArrayList<>();
            for (JSONObject f : s.data.where("follows", f -> f.getIntValue("dealerId") == me
                    && f.getIntValue("type") == SourcesApi.FOLLOW_DEALER)) {
                followed.add(attentionEntity(s, f));
            }
            followed.sort(Comparator.comparing((JSONObject e) -> e.getString("firstLetter"))
                    .thenComparing(e -> e.getString("dealerName")));
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (JSONObject e : followed) {
                JSONObject group = groups.computeIfAbsent(e.getString("firstLetter"), letter -> {
                    JSONObject g = new JSONObject(true);
                    g.put("letter", letter);
                    g.put("myAttention", new JSONArray());
                    return g;
                });
                group.getJSONArray("myAttention").add(e);
            }
            return new ArrayList<>(groups.values());
        });
    }

    /** A record of the signed-in dealer's (its dealerId), else none. */
    private static JSONObject own(StubServer s, StubServer.Request r, String table, String id) {
        JSONObject user = SeekApi.company(r);
        JSONObject o = s.data.byId(table, id);
        if (o.getIntValue("dealerId") != user.getIntValue("dealerId")) {
            throw new StubServer.StubError("记录不存在");
        }
        return o;
    }

    /** A stored car source as the my-car-source screens read it: their status, whole picture URLs. */
    private static JSONObject carView(StubServer s, JSONObject c) {
        JSONObject view = (JSONObject) c.clone();
        view.put("status", CAR_STATUS_IN_APP.getOrDefault(c.getIntValue("status"), c.getIntValue("status")));
        String pics = c.getString("picUrl");
        if (pics != null && !pics.isEmpty()) {
            view.put("picUrl", Arrays.stream(pics.split(","))
                    .map(p -> p.contains("://") ? p : s.baseUrl() + "files/" + p)
                    .collect(Collectors.joining(",")));
        }
        return view;
    }

    /** The company (in "companies") a dealer belongs to, null when none. */
    private static JSONObject companyOf(StubServer s, Object dealerId) {
        JSONObject user = s.data.first("users", "dealerId", dealerId);
        return user == null ? null : s.data.first("companies", "id", user.get("dealerCompanyId"));
    }

    private static String brandName(StubServer s, Object brandId) {
        JSONObject brand = s.data.first("brands", "id", brandId);
        return brand == null ? null : brand.getString("name");
    }

    /** Other companies with a car source of the same type (on sale or not). */
    private static List<JSONObject> sameModelDealers(StubServer s, JSONObject car) {
        JSONObject own = companyOf(s, car.get("dealerId"));
        List<JSONObject> companies = new ArrayList<>();
        for (JSONObject c : s.data.where("car_sources", c -> Objects.equals(c.getInteger("carTypeId"), car.getInteger("carTypeId")))) {
            JSONObject company = companyOf(s, c.get("dealerId"));
            if (company != null && company != own && !companies.contains(company)) {
                companies.add(company);
            }
        }
        return companies;
    }

    /** Other companies whose main brand is the car's. */
    private static List<JSONObject> brandDealers(StubServer s, JSONObject car) {
        JSONObject own = companyOf(s, car.get("dealerId"));
        return s.data.where("companies", c -> c != own && Objects.equals(c.getInteger("carBrandId"), car.getInteger("carBrandId")));
    }

    /**
     * Other dealers' seeks, still sought, of the car's brand. Seeks name their brand (carBrandName);
     * car sources name it by the "brands" id.
     */
    private static List<JSONObject> demandsFor(StubServer s, JSONObject car) {
        String brand = brandName(s, car.get("carBrandId"));
        List<JSONObject> seeks = s.data.where("seeks", o -> o.getIntValue("status") == SEEKING
                && o.getIntValue("dealerId") != car.getIntValue("dealerId") && Objects.equals(brand, o.getString("carBrandName")));
        seeks.sort(Comparator.comparing((JSONObject o) -> o.getLongValue("addDate")).reversed());
        return seeks;
    }

    /** AboutDealer rows of the companies given (dealerId: the owner's, which their page takes), in a TableDataEntity. */
    private static JSONObject aboutDealers(StubServer s, StubServer.Request r, List<JSONObject> companies) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : StubData.page(companies, r.intParam("page", 1), r.intParam("rows", 10))) {
            JSONObject row = new JSONObject(true);
            row.put("dealerId", c.getInteger("dealerId"));
            row.put("dealerName", c.getString("dealerName"));
            row.put("volume", c.getIntValue("volume"));
            row.put("attentionSum", followers(s, c.get("dealerId")));
            row.put("carBrandName", c.getString("carBrandName"));
            rows.add(row);
        }
        return table(companies.size(), rows);
    }

    private static int followers(StubServer s, Object dealerId) {
        return s.data.where("follows", f -> f.getIntValue("type") == SourcesApi.FOLLOW_DEALER
                && Objects.equals(f.getString("targetId"), String.valueOf(dealerId))).size();
    }

    /** The "brands" id of the seek's brand, by its name. */
    private static Integer brandIdOf(StubServer s, JSONObject seek) {
        JSONObject brand = s.data.first("brands", "name", seek.getString("carBrandName"));
        return brand == null ? null : brand.getInteger("id");
    }

    /** Suppliers (the address book's "directory", type 2) that deal in the seek's brand. */
    private static List<JSONObject> suppliers(StubServer s, JSONObject seek) {
        Integer brand = brandIdOf(s, seek);
        return s.data.where("directory", d -> d.getIntValue("type") == 2 && brand != null
                && d.getJSONArray("carBrandIds").contains(brand));
    }

    /** A supplier's phone: its first listed contact's. */
    private static String contactPhone(JSONObject supplier) {
        JSONArray contacts = supplier.getJSONArray("contacts");
        return contacts == null || contacts.isEmpty() ? null : contacts.getJSONObject(0).getString("phone");
    }

    /** Other dealers' car sources on sale of the seek's brand, newest first. */
    private static List<JSONObject> identical(StubServer s, JSONObject seek) {
        List<JSONObject> cars = s.data.where("car_sources", c -> c.getIntValue("status") == CAR_ON_SALE
                && c.getIntValue("dealerId") != seek.getIntValue("dealerId")
                && Objects.equals(brandName(s, c.get("carBrandId")), seek.getString("carBrandName")));
        cars.sort(Comparator.comparing((JSONObject c) -> c.getLongValue("addDate")).reversed());
        return cars;
    }

    /** Other seeks of the seek's brand that were done with an accepted quote, the latest first. */
    private static List<JSONObject> deals(StubServer s, JSONObject seek) {
        List<JSONObject> done = s.data.where("seeks", o -> o.getIntValue("status") == SEEK_DONE
                && o.getIntValue("id") != seek.getIntValue("id")
                && Objects.equals(o.getString("carBrandName"), seek.getString("carBrandName")) && accepted(s, o) != null);
        done.sort(Comparator.comparing((JSONObject o) -> o.getLongValue("doneDate")).reversed());
        return done;
    }

    private static JSONObject accepted(StubServer s, JSONObject seek) {
        for (JSONObject q : s.data.table("quotes")) {
            if (q.getIntValue("seekId") == seek.getIntValue("id") && q.getIntValue("status") == QUOTE_DONE) {
                return q;
            }
        }
        return null;
    }

    /** A quote still quoting: not revoked, its seek still sought, its validity not over. */
    private static boolean live(StubServer s, JSONObject q) {
        JSONObject seek = s.data.first("seeks", "id", q.get("seekId"));
        return q.getIntValue("status") == QUOTING && seek != null && seek.getIntValue("status") == SEEKING
                && q.getLongValue("deadlineDate") > System.currentTimeMillis();
    }

    /** A quote as common.model.Quote, its state following its seek's; only a live one has its time left. */
    private static JSONObject quoteView(StubServer s, JSONObject q) {
        JSONObject view = fields(q, "id", "carName", "color", "interiorColor", "price", "quote",
                "location", "validityString");
        view.put("carDemandId", q.getInteger("seekId"));
        JSONObject seek = s.data.first("seeks", "id", q.get("seekId"));
        if (live(s, q)) {
            view.put("status", QUOTING);
            view.put("statusString", "报价中");
            view.put("expiryTimeDescription", SeekApi.expiry(q.getLongValue("deadlineDate")));
        } else if (q.getIntValue("status") == QUOTE_REVOKED) {
            view.put("status", QUOTE_REVOKED);
            view.put("statusString", "已撤销");
        } else if (seek == null) {
            view.put("status", QUOTE_REVOKED);
            view.put("statusString", "寻车已删除");
        } else if (q.getIntValue("status") == QUOTE_DONE || seek.getIntValue("status") == SEEK_DONE) {
            view.put("status", QUOTE_DONE);
            view.put("statusString", q.getIntValue("status") == QUOTE_DONE ? "已成交" : "寻车已成交");
        } else if (seek.getIntValue("status") == SEEK_TAKEN_DOWN) {
            view.put("status", QUOTE_SEEK_DOWN);
            view.put("statusString", "寻车已下架");
        } else {
            view.put("status", QUOTING);
            view.put("statusString", "已过期");
        }
        return view;
    }

    /**
     * A followed dealer as common.model.AttentionEntity: its company's name, logo, type and deal
     * volume (the dealer's own when without a company), under its name's first letter (A-Z, else "#").
     */
    private static JSONObject attentionEntity(StubServer s, JSONObject follow) {
        JSONObject company = s.data.first("companies", "dealerId", follow.get("targetId"));
        JSONObject user = s.data.first("users", "dealerId", follow.get("targetId"));
        String name = company != null ? company.getString("dealerName") : user == null ? "" : user.getString("name");
        char first = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        JSONObject e = new JSONObject(true);
        e.put("tid", String.valueOf(follow.get("id")));
        e.put("id", String.valueOf(follow.get("id")));
        e.put("beAttentionId", follow.getInteger("targetId"));
        e.put("dealCount", String.valueOf(company == null ? 0 : company.getIntValue("volume")));
        e.put("attentionCount", String.valueOf(followers(s, follow.get("targetId"))));
        e.put("dealerName", name);
        e.put("firstLetter", first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        e.put("companyLogo", company == null ? (user == null ? null : user.getString("portrait")) : company.getString("companyLogo"));
        e.put("dealerType", company != null ? company.getIntValue("dealerType") : user == null ? 0 : user.getIntValue("type"));
        return e;
    }

    /** PageEntity's JSON. */
    private static JSONObject page(int total, List<JSONObject> rows) {
        JSONObject page = new JSONObject(true);
        page.put("total", total);
        page.put("data", rows);
        return page;
    }

    /** TableDataEntity's JSON: a PageEntity under tableData. */
    private static JSONObject table(int total, List<JSONObject> rows) {
        JSONObject table = new JSONObject(true);
        table.put("tableData", page(total, rows));
        return table;
    }
}
