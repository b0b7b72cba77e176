/*
 * Stand-in backend (see StubServer): the home tab's calls of home.api.Interface_v2 and
 * others.api.Interface_v2. The home page lists (banners, activities, the most followed car sources
 * on sale), the signed-in dealer's messages by column, the imported and quality car-source lists
 * with their drop-down filters, the flash-sale activities, and the dealer and supplier address
 * book with its filters. Seeded from home.json.
 */
package com.belvoro.cssj.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer s) {
        s.seed("home.json");
        // Home page: the first n of each list, as HomeEntity {activityTheme, imagUrl, linkUrl}.
        s.get("v_2.0/no_login/home_page/get_carousel_list/{n}", r -> homeEntities(s, sorted(s, "banners"), r));
        s.get("v_2.0/no_login/home_page/get_activity_list/{n}", r -> homeEntities(s, sorted(s, "activities"), r));
        s.get("v_2.0/no_login/home_page/get_hot_car/{n}", r -> {
            List<JSONObject> hot = s.data.where("car_sources", c -> c.getIntValue("status") == 1);
            hot.sort(Comparator.comparing((JSONObject c) -> c.getIntValue("attentionSum")).reversed());
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : hot.subList(0, Math.min(hot.size(), Integer.parseInt(r.vars.get(0))))) {
                JSONObject e = new JSONObject(true);
                e.put("activityTheme", c.getString("carName"));
                e.put("imagUrl", firstPic(s, c.getString("picUrl")));
                e.put("linkUrl", c.getString("id"));
                out.add(e);
            }
            return out;
        });

        // Messages of the signed-in dealer: unread count, one row per column, a column's page.
        s.get("mobile/push_log/get_count", r -> String.valueOf(
                messages(s, r, m -> m.getIntValue("logStatus") == 0).size()));
        s.post("mobile/push_log/list", r -> {
            Map<String, List<JSONObject>> columns = new LinkedHashMap<>();
            for (JSONObject m : messages(s, r, m -> true)) {
                columns.computeIfAbsent(m.getString("pushColumnName"), k -> new ArrayList<>()).add(m);
            }
            List<JSONObject> out = new ArrayList<>();
            for (Map.Entry<String, List<JSONObject>> column : columns.entrySet()) {
                JSONObject e = new JSONObject(true);
                e.put("columnName", column.getKey());
                e.put("dealerId", r.user().getInteger("dealerId"));
                e.put("totalNum", column.getValue().stream().filter(m -> m.getIntValue("logStatus") == 0).count());
                e.put("entity", column.getValue().get(0));
                out.add(e);
            }
            return out;
        });
        // Reading a column's page marks the messages on it as read.
        s.post("mobile/push_log/column_list", r -> {
            String column = r.need("pushColumn");
            List<JSONObject> all = messages(s, r, m -> column.equals(m.getString("pushColumnName")));
            List<JSONObject> page = StubData.page(all, r.intParam("page", 1), r.intParam("rows", 10));
            page.forEach(m -> m.put("logStatus", 1));
            return page(all.size(), page);
        });

        // Imported (parallel-import) and quality (the platform's picks) car sources on sale.
        Predicate<JSONObject> imported = c -> c.getBooleanValue("parallelImport");
        Predicate<JSONObject> quality = c -> s.data.first("quality_picks", "carSourceId", c.get("id")) != null;
        s.get("v_2.0/no_login/car_source/imported_list", r -> carSourceList(s, r, imported));
        s.get("v_2.0/no_login/car_source/quality_list", r -> carSourceList(s, r, quality));
        s.get("v_2.0/no_login/car_source/imported_pull", r -> carSourcePull(s, r, imported));
        s.get("v_2.0/no_login/car_source/quality_pull", r -> carSourcePull(s, r, quality));

        // Flash sales: the state follows the sign-up end and draw times.
        s.post("activity/activityList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : StubData.page(s.data.table("flash_sales"), r.intParam("currentPage", 1), r.intParam("pageSize", 10))) {
                JSONObject e = (JSONObject) a.clone();
                long now = System.currentTimeMillis();
                e.put("state", now < time(a.getString("endTime")) ? 1 : now < time(a.getString("auditTime")) ? 2 : 3);
                out.add(e);
            }
            return out;
        });

        // Address book: type 1 dealers, type 2 suppliers; filters by brand dealt in and province.
        s.get("mobile/dealer_list_new/pull_down", r -> {
            List<JSONObject> entries = s.data.table("directory");
            JSONObject drop = new JSONObject(true);
            drop.put("carBrands", s.data.where("brands", b -> entries.stream().anyMatch(
                    d -> d.getJSONArray("carBrandIds").contains(b.getInteger("id")))));
            Map<Integer, JSONObject> locations = new LinkedHashMap<>();
            for (JSONObject d : entries) {
                JSONObject l = new JSONObject(true);
                l.put("nid", d.getInteger("provinceNid"));
                l.put("name", d.getString("province"));
                locations.putIfAbsent(d.getInteger("provinceNid"), l);
            }
            drop.put("curLocations", new ArrayList<>(locations.values()));
            return drop;
        });
        s.get("mobile/dealer_list_new/list", r -> {
            String type = r.need("type");
            String brand = r.param("carBrandId");
            String province = r.param("provinceNid");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject d : s.data.table("directory")) {
                if (!type.equals(d.getString("type"))
                        || brand != null && !d.getJSONArray("carBrandIds").contains(Integer.valueOf(brand))
                        || province != null && !province.equals(d.getString("provinceNid"))) {
                    continue;
                }
                JSONObject e = new JSONObject(true);
                e.put("id", d.getInteger("id"));
                e.put("name", d.getString("name"));
                e.put("provincesAndCity", d.getString("province") + " " + d.getString("city"));
                e.put("volume", d.getIntValue("volume"));
                e.put("companyLogo", d.getString("companyLogo"));
                JSONArray contacts = new JSONArray();
                for (JSONObject u : s.data.where("users", u -> Objects.equals(u.getInteger("dealerCompanyId"), d.getInteger("id")))) {
                    JSONObject c = new JSONObject(true);
                    c.put("person", u.getString("person"));
                    c.put("phone", u.getString("phone"));
                    contacts.add(c);
                }
                if (d.containsKey("contacts")) {
                    contacts.addAll(d.getJSONArray("contacts"));
                }
                e.put("contactsVOs", contacts);
                out.add(e);
            }
            return out;
        });
    }

    private static List<JSONObject> sorted(StubServer s, String table) {
        List<JSONObject> list = new ArrayList<>(s.data.table(table));
        list.sort(Comparator.comparing((JSONObject o) -> o.getIntValue("sort")));
        return list;
    }

    private static List<JSONObject> homeEntities(StubServer s, List<JSONObject> list, StubServer.Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list.subList(0, Math.min(list.size(), Integer.parseInt(r.vars.get(0))))) {
            JSONObject e = new JSONObject(true);
            e.put("activityTheme", o.getString("activityTheme"));
            e.put("imagUrl", url(s, o.getString("imagUrl")));
            e.put("linkUrl", o.getString("linkUrl"));
            out.add(e);
        }
        return out;
    }

    /** Stored pictures name the stub's own files ("files/x.png"); answers carry whole URLs. */
    private static String url(StubServer s, String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : s.baseUrl() + path;
    }

    private static String firstPic(StubServer s, String picUrl) {
        return picUrl == null ? null : url(s, picUrl.split(",")[0].trim());
    }

    private static List<JSONObject> messages(StubServer s, StubServer.Request r, Predicate<JSONObject> p) {
        Object dealerId = r.user().get("dealerId");
        List<JSONObject> list = s.data.where("messages", m -> Objects.equals(m.get("dealerId"), dealerId) && p.test(m));
        list.sort(Comparator.comparing((JSONObject m) -> m.getLongValue("lastPushTime")).reversed());
        return list;
    }

    private static JSONObject page(int total, List<JSONObject> data) {
        JSONObject page = new JSONObject(true);
        page.put("total", total);
        page.put("data", data);
        return page;
    }

    /** The filters the list and its drop-downs share; `skip` leaves one of them out. */
    private static Predicate<JSONObject> filters(StubServer.Request r, String skip) {
        String spec = r.param("carSpecificationId");
        String brand = r.param("carBrandId");
        String location = r.param("curLocation");
        String keywords = r.param("keywords");
        return c -> c.getIntValue("status") == 1
                && ("carSpecificationId".equals(skip) || spec == null || spec.equals(c.getString("carSpecificationId")))
                && ("carBrandId".equals(skip) || brand == null || brand.equals(c.getString("carBrandId")))
                && ("curLocation".equals(skip) || location == null || location.equals(c.getString("curLocation")))
                && (keywords == null || String.valueOf(c.getString("carName")).contains(keywords));
    }

    private static JSONObject carSourceList(StubServer s, StubServer.Request r, Predicate<JSONObject> kind) {
        List<JSONObject> all = s.data.where("car_sources", kind.and(filters(r, null)));
        all.sort(Comparator.comparing((JSONObject c) -> c.getLongValue("addDate")).reversed());
        List<JSONObject> data = new ArrayList<>();
        for (JSONObject c : StubData.page(all, r.intParam("page", 1), r.intParam("rows", 10))) {
            JSONObject e = (JSONObject) c.clone();
            e.put("picUrl", c.getString("picUrl") == null ? null : Arrays.stream(c.getString("picUrl").split(","))
                    .map(p -> url(s, p.trim())).collect(Collectors.joining(",")));
            data.add(e);
        }
        JSONObject table = new JSONObject(true);
        table.put("tableData", page(all.size(), data));
        return table;
    }

    /**
     * Each drop-down lists every option of this kind of car source, row 0 being "全部" (the app
     * reads row 0 as no filter), with the count each would give under the other filters chosen.
     */
    private static JSONObject carSourcePull(StubServer s, StubServer.Request r, Predicate<JSONObject> kind) {
        List<JSONObject> kinds = s.data.where("car_sources", kind.and(c -> c.getIntValue("status") == 1));
        JSONObject drop = new JSONObject(true);
        drop.put("carSpecifications", options(kinds, kind.and(filters(r, "carSpecificationId")),
                c -> c.getInteger("carSpecificationId"), c -> c.getString("carSpecificationName")));
        drop.put("carBrands", options(kinds, kind.and(filters(r, "carBrandId")), c -> c.getInteger("carBrandId"), c -> {
            JSONObject b = s.data.first("brands", "id", c.get("carBrandId"));
            return b == null ? String.valueOf(c.get("carBrandId")) : b.getString("name");
        }));
        drop.put("curLocations", options(kinds, kind.and(filters(r, "curLocation")), c -> null, c -> c.getString("curLocation")));
        return drop;
    }

    private static List<JSONObject> options(List<JSONObject> kinds, Predicate<JSONObject> counted,
                                            Function<JSONObject, Integer> id, Function<JSONObject, String> name) {
        Map<String, JSONObject> options = new LinkedHashMap<>();
        JSONObject all = new JSONObject(true);
        all.put("id", null);
        all.put("name", "全部");
        all.put("sum", 0);
        options.put(null, all);
        for (JSONObject c : kinds) {
            JSONObject o = options.computeIfAbsent(name.apply(c), n -> {
                JSONObject e = new JSONObject(true);
                e.put("id", id.apply(c));
                e.put("name", n);
                e.put("sum", 0);
                return e;
            });
            if (counted.test(c)) {
                o.put("sum", o.getIntValue("sum") + 1);
                all.put("sum", all.getIntValue("sum") + 1);
            }
        }
        return new ArrayList<>(options.values());
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (ParseException e) {
            throw new StubServer.StubError("时间格式错误：" + text);
        }
    }
}
