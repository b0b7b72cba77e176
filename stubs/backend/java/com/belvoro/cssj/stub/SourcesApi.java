/*
 * Stand-in backend (see StubServer): the car-source calls of home, others, sources and personal
 * Interface_v2: the market lists with their drop-down filters, a car source's detail, phones and
 * feedback, following a dealer, and car choosing (specifications, brands, series, types, guide
 * prices). Tables: "car_sources" (CarSourceDetail records plus "dealerId" owner and "status" 1 on
 * sale / 2 taken down), "specifications", "brands", "series", "types", "feedbacks", "follows".
 */
package com.belvoro.cssj.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.belvoro.cssj.stub.StubData.page;

final class SourcesApi {
    /** A follow of a dealer's company (the only kind the app asks for). */
    static final int FOLLOW_DEALER = 1;

    private SourcesApi() {
    }

    static void register(StubServer s) {
        s.seed("sources.json");
        // The market: all, imported (parallel imports) and quality (the platform's own) car sources.
        s.get("v_2.0/no_login/car_source/list", r -> tableData(s, r, c -> true));
        s.get("v_2.0/no_login/car_source/imported_list", r -> tableData(s, r, c -> c.getBooleanValue("parallelImport")));
        s.get("v_2.0/no_login/car_source/quality_list", r -> tableData(s, r, c -> c.getIntValue("isOur") == 1));
        s.get("v_2.0/no_login/car_source/pull_down", r -> drop(s, r, c -> true));
        s.get("v_2.0/no_login/car_source/imported_pull", r -> drop(s, r, c -> c.getBooleanValue("parallelImport")));
        s.get("v_2.0/no_login/car_source/quality_pull", r -> drop(s, r, c -> c.getIntValue("isOur") == 1));

        s.get("v_2.0/no_login/car_source/view/{id}", r -> {
            JSONObject source = s.data.byId("car_sources", r.vars.get(0));
            JSONObject answer = new JSONObject(true);
            answer.put("view", view(s, source));
            // Related: the other car sources on sale of the same brand, the same series first.
            answer.put("carSources", onSale(s).stream()
                    .filter(c -> !c.get("id").equals(source.get("id")) && same(c, source, "carBrandId"))
                    .sorted(Comparator.comparing((JSONObject c) -> !same(c, source, "carSeriesId")).thenComparing(newest()))
                    .limit(5).map(c -> view(s, c)).collect(Collectors.toList()));
            return answer;
        });
        s.get("mobile/v_2.0/with_company/car_source/phone/{id}", r -> {
            JSONObject source = s.data.byId("car_sources", r.vars.get(0));
            JSONObject owner = s.data.first("users", "dealerId", source.get("dealerId"));
            JSONArray phones = new JSONArray();
            if (owner != null) {
                JSONObject phone = new JSONObject(true);
                phone.put("person", owner.getString("person"));
                phone.put("phone", owner.getString("phone"));
                phones.add(phone);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("phones", phones);
            return answer;
        });

        s.post("mobile/car_source_feedback/list", r -> {
            s.data.byId("car_sources", r.need("carSourceId"));
            List<JSONObject> all = s.data.where("feedbacks", f -> same(f, "carSourceId", r.param("carSourceId")));
            all.sort(Comparator.comparing((JSONObject f) -> f.getLongValue("createDate")).reversed());
            return page(all, r);
        });
        s.post("mobile/car_source_feedback/submit", r -> {
            JSONObject user = r.user();
            JSONObject source = s.data.byId("car_sources", r.need("carSourceId"));
            JSONObject feedback = new JSONObject(true);
            feedback.put("carSourceId", source.getIntValue("id"));
            feedback.put("dealerId", user.get("dealerId"));
            feedback.put("feedbackPerson", user.getString("person"));
            feedback.put("feedback", r.need("feedback"));
            feedback.put("createDate", System.currentTimeMillis());
            s.data.insert("feedbacks", feedback);
            return "反馈成功";
        });

        // Following a dealer (CompanyDetailActivity's button): a second call takes the follow back.
        s.any("mobile/v_2.0/with_company/my_attention/add_attention/{id}", r -> {
            JSONObject user = r.user();
            int target = Integer.parseInt(r.vars.get(0));
            if (s.data.first("users", "dealerId", target) == null) {
                throw new StubServer.StubError("车商不存在");
            }
            List<JSONObject> mine = s.data.where("follows", f -> same(f, "dealerId", user.get("dealerId"))
                    && f.getIntValue("type") == FOLLOW_DEALER && f.getIntValue("targetId") == target);
            if (!mine.isEmpty()) {
                s.data.table("follows").removeAll(mine);
                return "已取消关注";
            }
            JSONObject follow = new JSONObject(true);
            follow.put("dealerId", user.get("dealerId"));
            follow.put("type", FOLLOW_DEALER);
            follow.put("targetId", target);
            s.data.insert("follows", follow);
            return "关注成功";
        });

        // Car choosing: specification, then brand, then series by sub-brand, then type.
        s.get("mobile/v_2.0/with_company/car/find_all_car_specification", r -> s.data.table("specifications"));
        s.get("mobile/v_2.0/with_company/car/find_all_car_brand", r -> s.data.table("brands"));
        s.get("mobile/v_2.0/with_company/car/find_all_car_brand/{specificationId}", r -> {
            List<JSONObject> types = types(s, r.vars.get(0), null);
            return s.data.where("brands", b -> types.stream().anyMatch(t -> same(t, "carBrandId", b.get("id"))));
        });
        s.get("mobile/v_2.0/with_company/car/get_subbrand_series/{specificationId}/{brandId}", r -> {
            List<JSONObject> types = types(s, r.vars.get(0), null);
            Map<Object, JSONObject> subBrands = new LinkedHashMap<>();
            for (JSONObject series : s.data.where("series", x -> same(x, "carBrandId", r.vars.get(1)))) {
                if (types.stream().noneMatch(t -> same(t, "carSeriesId", series.get("id")))) {
                    continue;
                }
                JSONObject sub = subBrands.computeIfAbsent(series.get("carSubBrandId"), k -> {
                    JSONObject o = new JSONObject(true);
                    o.put("id", series.get("carSubBrandId"));
                    o.put("name", series.getString("carSubBrandName"));
                    o.put("sourceType", series.get("sourceType"));
                    o.put("sourceTypeString", series.getString("sourceTypeString"));
                    o.put("carSeries", new JSONArray());
                    return o;
                });
                JSONObject item = new JSONObject(true);
                item.put("id", series.get("id"));
                item.put("name", series.getString("name"));
                sub.getJSONArray("carSeries").add(item);
            }
            return new ArrayList<>(subBrands.values());
        });
        s.get("mobile/v_2.0/with_company/car/get_types/{specificationId}/{seriesId}",
                r -> types(s, r.vars.get(0), r.vars.get(1)));
        // Guide-price search: the types whose guide price, in 10 000 yuan, rounds to the one asked.
        s.get("mobile/v_2.0/with_company/car/get_types", r -> {
            BigDecimal asked;
            try {
                asked = new BigDecimal(r.need("price").trim());
            } catch (NumberFormatException e) {
                throw new StubServer.StubError("请输入指导价（万元）");
            }
            List<JSONObject> all = s.data.where("types", t -> t.getBigDecimal("price") != null
                    && t.getBigDecimal("price").divide(new BigDecimal(10000)).setScale(0, RoundingMode.HALF_UP)
                    .compareTo(asked.setScale(0, RoundingMode.HALF_UP)) == 0);
            all.sort(Comparator.comparing((JSONObject t) -> t.getBigDecimal("price")));
            return page(all, r);
        });
    }

    /** The types of a specification (0: any) and, when given, of a series. */
    private static List<JSONObject> types(StubServer s, String specificationId, String seriesId) {
        return s.data.where("types", t -> ("0".equals(specificationId) || same(t, "carSpecificationId", specificationId))
                && (seriesId == null || same(t, "carSeriesId", seriesId)));
    }

    private static List<JSONObject> onSale(StubServer s) {
        return s.data.where("car_sources", c -> c.getIntValue("status") == 1);
    }

    /** A list answer as TableDataEntity<PageEntity<CarSourceDetail>>: {tableData: {total, data}}. */
    private static JSONObject tableData(StubServer s, StubServer.Request r, Predicate<JSONObject> kind) {
        String keywords = r.param("keywords");
        List<JSONObject> all = onSale(s).stream().filter(kind)
                .filter(filters(r, null))
                .filter(c -> keywords == null || matches(c, keywords.trim()))
                .sorted(newest()).map(c -> view(s, c)).collect(Collectors.toList());
        JSONObject answer = new JSONObject(true);
        answer.put("tableData", page(all, r));
        return answer;
    }

    /** Every word of the keywords is in the car's name, specification, dealer, colour or location. */
    private static boolean matches(JSONObject c, String keywords) {
        String text = String.join(" ", c.getString("carName"), c.getString("carSpecificationName"),
                c.getString("dealerName"), c.getString("color"), c.getString("curLocation"));
        for (String word : keywords.split("\\s+")) {
            if (!text.toLowerCase().contains(word.toLowerCase())) {
                return false;
            }
        }
        return true;
    }

    /** The drop-down filters as the filters but `skip` narrow the list. */
    private static Predicate<JSONObject> filters(StubServer.Request r, String skip) {
        return c -> ("carSpecificationId".equals(skip) || r.param("carSpecificationId") == null
                || same(c, "carSpecificationId", r.param("carSpecificationId")))
                && ("carBrandId".equals(skip) || r.param("carBrandId") == null || same(c, "carBrandId", r.param("carBrandId")))
                && ("curLocation".equals(skip) || r.param("curLocation") == null || same(c, "curLocation", r.param("curLocation")));
    }

    /**
     * BaseDrop: each filter's options with the number of car sources each gives under the other
     * filters; the first option is "全部" (the app clears the filter at position 0).
     */
    private static JSONObject drop(StubServer s, StubServer.Request r, Predicate<JSONObject> kind) {
        List<JSONObject> sources = onSale(s).stream().filter(kind).collect(Collectors.toList());
        JSONObject answer = new JSONObject(true);
        answer.put("carSpecifications", options(sources, r, "carSpecificationId",
                c -> c.get("carSpecificationId"), c -> c.getString("carSpecificationName")));
        answer.put("carBrands", options(sources, r, "carBrandId", c -> c.get("carBrandId"), c -> {
            JSONObject brand = s.data.first("brands", "id", c.get("carBrandId"));
            return brand == null ? "" : brand.getString("name");
        }));
        List<String> locations = sources.stream().map(c -> c.getString("curLocation")).distinct().collect(Collectors.toList());
        answer.put("curLocations", options(sources, r, "curLocation",
                c -> locations.indexOf(c.getString("curLocation")) + 1, c -> c.getString("curLocation")));
        return answer;
    }

    private static List<JSONObject> options(List<JSONObject> sources, StubServer.Request r, String filter,
                                            java.util.function.Function<JSONObject, Object> id,
                                            java.util.function.Function<JSONObject, String> name) {
        List<JSONObject> narrowed = sources.stream().filter(filters(r, filter)).collect(Collectors.toList());
        Map<Object, JSONObject> options = new LinkedHashMap<>();
        JSONObject all = new JSONObject(true);
        all.put("name", "全部");
        all.put("sum", narrowed.size());
        List<JSONObject> out = new ArrayList<>();
        out.add(all);
        for (JSONObject c : sources) {
            JSONObject o = options.computeIfAbsent(id.apply(c), k -> {
                JSONObject option = new JSONObject(true);
                option.put("id", k);
                option.put("name", name.apply(c));
                option.put("sum", 0);
                return option;
            });
            if (narrowed.contains(c)) {
                o.put("sum", o.getIntValue("sum") + 1);
            }
        }
        out.addAll(options.values());
        return out;
    }

    /**
     * A car source as the app reads it: the stored record, its photos as this server's file URLs,
     * the dealer's follower count as attentionSum.
     */
    private static JSONObject view(StubServer s, JSONObject source) {
        JSONObject v = new JSONObject(true);
        v.putAll(source);
        String pics = source.getString("picUrl");
        if (pics != null && !pics.isEmpty()) {
            List<String> urls = new ArrayList<>();
            for (String pic : pics.split(",")) {
                urls.add(pic.contains("://") ? pic : s.baseUrl() + "files/" + pic);
            }
            v.put("picUrl", String.join(",", urls));
        }
        v.put("attentionSum", s.data.where("follows", f -> f.getIntValue("type") == FOLLOW_DEALER
                && same(f, "targetId", source.get("dealerId"))).size());
        return v;
    }

    private static Comparator<JSONObject> newest() {
        return Comparator.comparing((JSONObject c) -> c.getLongValue("addDate")).reversed()
                .thenComparing(c -> -c.getIntValue("id"));
    }

    private static boolean same(JSONObject o, String key, Object value) {
        return Objects.equals(String.valueOf(o.get(key)), String.valueOf(value));
    }

    private static boolean same(JSONObject a, JSONObject b, String key) {
        return same(a, key, b.get(key));
    }
}
