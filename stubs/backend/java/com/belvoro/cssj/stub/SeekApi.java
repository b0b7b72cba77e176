/*
 * Stand-in backend (see StubServer): the seek-car calls of home, others and seek Interface_v2.
 * The market of seeks (filters and their counts, the paged list, search by keywords), a seek's
 * detail and its quotes (public: names, phones and prices masked; signed in: the prices, and the
 * contacts for the seek's owner and the quote's own dealer), quoting, publishing a seek, and the
 * validities to choose. Tables "seeks", "quotes", "car_validities" and "types" (seek.json).
 */
package com.belvoro.cssj.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

final class SeekApi {
    /** Seek states (status), as MySeekCarAdapter and SeekCarDetailActivity read them. */
    static final int TAKEN_DOWN = 1;
    static final int SEEKING = 2;
    /** Quote state "quoting", as MyQuoteAdapter reads it. */
    static final int QUOTING = 2;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private SeekApi() {
    }

    static void register(StubServer s) {
        s.seed("seek.json");
        s.get("v_2.0/no_login/car_demand/pull_down", r -> drop(s, r));
        s.post("v_2.0/no_login/car_demand/get_car_demand_list", r -> {
            JSONObject filter = r.body();
            List<JSONObject> found = market(s, filter.getInteger("carSpecificationId"), filter.getInteger("carBrandId"),
                    filter.getString("curLocation"));
            String keywords = filter.getString("keywords");
            if (keywords != null && !keywords.trim().isEmpty()) {
                found = found.stream().filter(o -> matches(o, keywords.trim())).collect(Collectors.toList());
            }
            found.sort(Comparator.comparing((JSONObject o) -> o.getLongValue("addDate")).reversed());
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject seek : StubData.page(found, r.intParam("page", 1), r.intParam("rows", 10))) {
                items.add(item(s, seek));
            }
            return page(found.size(), items);
        });
        s.get("v_2.0/no_login/car_demand/get_car_demand/{id}", r -> detail(s, s.data.byId("seeks", r.vars.get(0))));
        s.get("mobile/v_2.0/with_company/car_quote/get_car_demand/{id}", r -> {
            company(r);
            return detail(s, s.data.byId("seeks", r.vars.get(0)));
        });
        s.get("v_2.0/no_login/car_demand/get_car_demand_quote_info", r -> quoteList(s, r, null));
        s.get("mobile/v_2.0/with_company/car_quote/get_car_demand_quote_info", r -> quoteList(s, r, company(r)));
        s.post("mobile/v_2.0/with_company/car_quote/add_car_quote", r -> addQuote(s, r, company(r)));
        s.post("mobile/v_2.0/with_company/car_demand/release_car", r -> release(s, r, company(r)));
        s.get("mobile/car/find_all_car_validity", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject v : s.data.table("car_validities")) {
                JSONObject o = new JSONObject(true);
                o.put("id", v.get("id"));
                o.put("name", v.get("name"));
                list.add(o);
            }
            return list;
        });
    }

    /** The "with_company" calls are for dealers of a company. */
    static JSONObject company(StubServer.Request r) {
        JSONObject user = r.user();
        if (user.getIntValue("dealerCompanyId") == 0) {
            throw new StubServer.StubError("请先完成企业认证");
        }
        return user;
    }

    /** Seeks on the market that pass the filters given (null or "" filters nothing). */
    private static List<JSONObject> market(StubServer s, Integer specificationId, Integer brandId, String location) {
        return s.data.where("seeks", o -> o.getIntValue("status") == SEEKING
                && (specificationId == null || specificationId.equals(o.getInteger("carSpecificationId")))
                && (brandId == null || brandId.equals(o.getInteger("carBrandId")))
                && (location == null || location.isEmpty() || location.equals(o.getString("location"))));
    }

    private static boolean matches(JSONObject seek, String keywords) {
        for (String word : keywords.toLowerCase().split("\\s+")) {
            String text = (seek.getString("carName") + " " + seek.getString("carBrandName") + " "
                    + seek.getString("color") + " " + seek.getString("location")).toLowerCase();
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The three drop-down lists: each counts the seeks that pass the other two filters, with an
     * "all" row first (the fragment reads row 0 as no filter).
     */
    private static JSONObject drop(StubServer s, StubServer.Request r) {
        Integer specificationId = r.param("carSpecificationId") == null ? null : r.intParam("carSpecificationId", 0);
        Integer brandId = r.param("carBrandId") == null ? null : r.intParam("carBrandId", 0);
        String location = r.param("curLocation");
        JSONObject drop = new JSONObject(true);
        drop.put("carSpecifications", counts(market(s, null, brandId, location),
                o -> o.getInteger("carSpecificationId"), o -> o.getString("carSpecificationName")));
        drop.put("carBrands", counts(market(s, specificationId, null, location),
                o -> o.getInteger("carBrandId"), o -> o.getString("carBrandName")));
        drop.put("curLocations", counts(market(s, specificationId, brandId, null),
                o -> null, o -> o.getString("location")));
        return drop;
    }

    private static JSONArray counts(List<JSONObject> seeks, Function<JSONObject, Integer> id, Function<JSONObject, String> name) {
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        rows.put(null, dropRow(null, "全部"));
        for (JSONObject seek : seeks) {
            rows.get(null).put("sum", rows.get(null).getIntValue("sum") + 1);
            JSONObject row = rows.computeIfAbsent(name.apply(seek), k -> dropRow(id.apply(seek), k));
            row.put("sum", row.getIntValue("sum") + 1);
        }
        return new JSONArray(new ArrayList<>(rows.values()));
    }

    private static JSONObject dropRow(Integer id, String name) {
        JSONObject row = new JSONObject(true);
        row.put("id", id);
        row.put("name", name);
        row.put("sum", 0);
        return row;
    }

    /** A seek as common.model.SeekCarItem, with its count of quotes. */
    static JSONObject item(StubServer s, JSONObject seek) {
        JSONObject item = new JSONObject(true);
        for (String key : new String[]{"id", "dealerId", "carTypeId", "carName", "color", "interiorColor", "location",
                "remark", "price", "expectedPrice", "addDate", "status", "sourceType"}) {
            item.put(key, seek.get(key));
        }
        item.put("quoteCount", quotesOf(s, seek).size());
        return item;
    }

    /** A seek as common.model.SeekCarDetail: the seeker's contact in dealerList, the time left. */
    private static JSONObject detail(StubServer s, JSONObject seek) {
        JSONObject detail = item(s, seek);
        detail.put("area", seek.get("area"));
        detail.put("carConfiguration", seek.get("carConfiguration"));
        detail.put("expiryTimeDescription", expiry(seek.getLongValue("deadlineDate")));
        List<JSONObject> dealers = new ArrayList<>();
        JSONObject owner = s.data.first("users", "dealerId", seek.get("dealerId"));
        if (owner != null) {
            JSONObject person = new JSONObject(true);
            person.put("person", owner.getString("person"));
            person.put("phone", owner.getString("phone"));
            dealers.add(person);
        }
        detail.put("dealerList", dealers);
        return detail;
    }

    static String expiry(long deadline) {
        long left = deadline - System.currentTimeMillis();
        return left <= 0 ? "已过期" : "剩余" + ((left + DAY - 1) / DAY) + "天";
    }

    private static List<JSONObject> quotesOf(StubServer s, JSONObject seek) {
        return s.data.where("quotes", q -> Objects.equals(q.getInteger("seekId"), seek.getInteger("id"))
                && q.getIntValue("status") == QUOTING);
    }

    /**
     * The quotes of a seek as common.model.SeekCarQuoteList, newest first. Public (viewer null):
     * the name, phone and price masked. Signed in: the prices; the seek's owner sees every quoter's
     * contact, a dealer his own quote's. Every row carries the quoter's realContacts and realPhone,
     * which the app shows to the seek's owner alone.
     */
    static JSONObject quoteList(StubServer s, StubServer.Request r, JSONObject viewer) {
        JSONObject seek = s.data.byId("seeks", r.need("carDemandId"));
        List<JSONObject> quotes = quotesOf(s, seek);
        quotes.sort(Comparator.comparing((JSONObject q) -> q.getLongValue("addDate")).reversed());
        boolean owner = viewer != null && viewer.getIntValue("dealerId") == seek.getIntValue("dealerId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject q : StubData.page(quotes, r.intParam("page", 1), r.intParam("rows", 10))) {
            JSONObject dealer = s.data.first("users", "dealerId", q.get("dealerId"));
            String person = dealer == null ? "" : dealer.getString("person");
            String phone = dealer == null ? "" : dealer.getString("phone");
            boolean open = owner || viewer != null && viewer.getIntValue("dealerId") == q.getIntValue("dealerId");
            JSONObject row = new JSONObject(true);
            row.put("contacts", open ? person : mask(person, 1));
            row.put("phone", open ? phone : mask(phone, 3));
            row.put("quoteString", viewer != null ? q.getBigDecimal("quote").stripTrailingZeros().toPlainString() : "****");
            row.put("deadlineDate", q.get("deadlineDate"));
            row.put("expiryTimeDescription", expiry(q.getLongValue("deadlineDate")));
            row.put("portrait", dealer == null ? "" : dealer.getString("portrait"));
            row.put("area", seek.get("area"));
            row.put("quoteLocation", q.get("location"));
            for (String flag : new String[]{"invoice", "procedures", "deliveryReq", "upkeep"}) {
                row.put(flag, q.getIntValue(flag));
            }
            row.put("realContacts", person);
            row.put("realPhone", phone);
            rows.add(row);
        }
        return page(quotes.size(), rows);
    }

    /** Keeps the first `keep` characters (and a phone's last four), stars for the rest. */
    private static String mask(String text, int keep) {
        if (text == null || text.length() <= keep) {
            return text;
        }
        int tail = text.length() > 7 ? 4 : 0;
        StringBuilder b = new StringBuilder(text.substring(0, keep));
        for (int i = keep; i < text.length() - tail; i++) {
            b.append('*');
        }
        return b.append(text.substring(text.length() - tail)).toString();
    }

    /** Stores the quote form (IQuoteActivity.carDetailParams) as a quote on a seek still sought. */
    private static String addQuote(StubServer s, StubServer.Request r, JSONObject user) {
        JSONObject seek = s.data.byId("seeks", r.need("carDemandId"));
        String amount = r.need("quote");
        String location = r.need("location");
        JSONObject validity = s.data.first("car_validities", "id", r.need("validity"));
        if (validity == null) {
            throw new StubServer.StubError("报价有效期不存在");
        }
        BigDecimal quote;
        try {
            quote = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            throw new StubServer.StubError("报价金额格式错误");
        }
        if (quote.signum() <= 0) {
            throw new StubServer.StubError("请填写正确的报价金额");
        }
        if (seek.getIntValue("status") != SEEKING || seek.getLongValue("deadlineDate") <= System.currentTimeMillis()) {
            throw new StubServer.StubError("该寻车已下架或已过期，无法报价");
        }
        if (seek.getIntValue("dealerId") == user.getIntValue("dealerId")) {
            throw new StubServer.StubError("不能给自己的寻车报价");
        }
        for (JSONObject q : quotesOf(s, seek)) {
            if (q.getIntValue("dealerId") == user.getIntValue("dealerId")) {
                throw new StubServer.StubError("您已对该寻车报过价");
            }
        }
        long now = System.currentTimeMillis();
        JSONObject q = new JSONObject(true);
        q.put("seekId", seek.getInteger("id"));
        q.put("carDemandId", seek.getInteger("id"));
        q.put("dealerId", user.getInteger("dealerId"));
        q.put("carName", seek.get("carName"));
        q.put("color", seek.get("color"));
        q.put("interiorColor", seek.get("interiorColor"));
        q.put("price", seek.get("price"));
        q.put("quote", quote);
        q.put("location", location);
        q.put("status", QUOTING);
        q.put("statusString", "报价中");
        q.put("validity", validity.getInteger("id"));
        q.put("validityString", validity.getString("name"));
        for (String flag : new String[]{"invoice", "procedures", "deliveryReq", "upkeep"}) {
            q.put(flag, r.intParam(flag, 1));
        }
        q.put("remark", r.param("remark"));
        q.put("addDate", now);
        q.put("deadlineDate", now + validity.getLongValue("days") * DAY);
        s.data.insert("quotes", q);
        return "报价成功";
    }

    /**
     * Stores the seek form (IssueSeekCarActivity.addFindCar, an IssueCarParams in JSON). The form
     * names the car by carTypeId only: its name, guide price, brand and specification are the
     * type's.
     */
    private static String release(StubServer s, StubServer.Request r, JSONObject user) {
        JSONObject form = r.body();
        for (String key : new String[]{"color", "interiorColor", "location", "area"}) {
            String v = form.getString(key);
            if (v == null || v.trim().isEmpty()) {
                throw new StubServer.StubError("参数" + key + "不能为空");
            }
        }
        JSONObject type = s.data.first("types", "id", form.getIntValue("carTypeId"));
        if (type == null) {
            throw new StubServer.StubError("请选择车型");
        }
        JSONObject validity = s.data.first("car_validities", "id", form.getIntValue("validity"));
        if (validity == null) {
            throw new StubServer.StubError("请选择有效期");
        }
        long now = System.currentTimeMillis();
        JSONObject seek = new JSONObject(true);
        seek.put("dealerId", user.getInteger("dealerId"));
        seek.put("carTypeId", type.getInteger("id"));
        seek.put("carName", type.getString("carSubBrandName") + " " + type.getString("carSeriesName") + " " + type.getString("name"));
        seek.put("color", form.getString("color"));
        seek.put("interiorColor", form.getString("interiorColor"));
        seek.put("location", form.getString("location"));
        seek.put("area", form.getString("area"));
        seek.put("carConfiguration", form.getString("carConfiguration"));
        seek.put("remark", form.getString("remark"));
        seek.put("price", type.get("price"));
        seek.put("expectedPrice", form.get("expectedPrice"));
        seek.put("addDate", now);
        seek.put("status", SEEKING);
        seek.put("sourceType", type.get("sourceType"));
        seek.put("carBrandId", type.get("carBrandId"));
        seek.put("carBrandName", type.get("carBrandName"));
        seek.put("carSpecificationId", type.get("carSpecificationId"));
        seek.put("carSpecificationName", type.get("carSpecificationName"));
        seek.put("validity", validity.getInteger("id"));
        seek.put("deadlineDate", now + validity.getLongValue("days") * DAY);
        s.data.insert("seeks", seek);
        return "发布成功";
    }

    private static JSONObject page(int total, List<JSONObject> rows) {
        JSONObject page = new JSONObject(true);
        page.put("total", total);
        page.put("data", rows);
        return page;
    }
}
