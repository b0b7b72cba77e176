/*
 * Stand-in backend (see StubServer): a salesman's calls of personal.api.Interface_v2, the stock
 * and its stock-out applications (out_stock/...) and the dealers' car orders he follows
 * (dealer_car_order/...). A salesman is the signed-in user; his records carry his dealerId as
 * salesmanId. Seeded from storage.json.
 */
package com.belvoro.cssj.stub;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import static com.belvoro.cssj.stub.StubData.fields;

final class StorageApi {
    /** Stock: 1 in storage, 2 gone out. Applications: 1 being handled, 2 done (the stock went out). */
    static final int IN_STORAGE = 1;
    static final int APPLY_PENDING = 1;
    static final String[] APPLY_STATUS = {"", "处理中", "已出库"};
    /** Car orders: 1 to 3 are being handled (list type 1), 4 is done (type 2). */
    static final int ORDER_DONE = 4;
    static final String[] ORDER_STATUS = {"", "审核中", "待放款", "已放款", "已完成"};

    private StorageApi() {
    }

    static void register(StubServer s) {
        s.seed("storage.json");
        s.post("mobile/out_stock/dealer_list", r -> {
            String name = r.param("name");
            List<JSONObject> all = mine(s, "salesman_dealers", r).stream()
                    .filter(d -> name == null || d.getString("name").contains(name))
                    .map(d -> fields(d, "id", "name"))
                    .collect(Collectors.toList());
            return page(all, r, 20);
        });
        s.post("mobile/out_stock/stock_list", r -> {
            String vin = r.param("vin");
            List<JSONObject> all = choosable(s, r, 0).stream()
                    .filter(o -> vin == null || o.getString("vin").toUpperCase().contains(vin.toUpperCase()))
                    .map(StorageApi::vehicle)
                    .collect(Collectors.toList());
            return page(all, r, 20);
        });
        s.post("mobile/out_stock/stock_out_apply_add", r -> {
            JSONObject apply = new JSONObject(true);
            apply.put("salesmanId", r.user().getInteger("dealerId"));
            fill(s, r, apply, 0);
            apply.put("status", APPLY_PENDING);
            apply.put("applyTime", System.currentTimeMillis());
            s.data.insert("out_stock_applies", apply);
            apply.put("applyCode", "CK" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                    + String.format(Locale.ROOT, "%04d", apply.getIntValue("id")));
            return "出库申请已提交";
        });
        s.post("mobile/out_stock/stock_out_apply_update", r -> {
            JSONObject apply = own(s, "out_stock_applies", r.need("id"), r);
            if (apply.getIntValue("status") != APPLY_PENDING) {
                throw new StubServer.StubError("该申请已处理，不能修改");
            }
            fill(s, r, apply, apply.getIntValue("id"));
            return "出库申请已修改";
        });
        s.get("mobile/out_stock/view/{id}", r -> {
            JSONObject apply = own(s, "out_stock_applies", r.vars.get(0), r);
            JSONObject detail = fields(apply, "applyCode", "stockId", "remark", "applyTime");
            detail.put("statusString", APPLY_STATUS[apply.getIntValue("status")]);
            detail.put("dealerName", dealerName(s, apply));
            detail.putAll(vehicle(s.data.byId("stocks", apply.get("stockId"))));
            return detail;
        });
        // stock_in_list is the list being handled, stock_out_list the one done (StorageFragment,
        // StorageFinishFragment).
        s.post("mobile/out_stock/stock_in_list", r -> applies(s, r, true));
        s.post("mobile/out_stock/stock_out_list", r -> applies(s, r, false));

        s.post("mobile/dealer_car_order/list_car_order", r -> {
            boolean done = "2".equals(r.need("type"));
            List<JSONObject> all = newestFirst(mine(s, "dealer_car_orders", r)).stream()
                    .filter(o -> (o.getIntValue("status") == ORDER_DONE) == done)
                    .map(o -> {
                        JSONObject item = fields(o, "id", "orderNumber", "carName", "paymentAmount", "payDate");
                        item.put("dealerName", dealerName(s, o));
                        item.put("statusString", ORDER_STATUS[o.getIntValue("status")]);
                        return item;
                    })
                    .collect(Collectors.toList());
            return page(all, r, 10);
        });
        s.get("mobile/dealer_car_order/view_detail/{orderId}", r -> {
            JSONObject order = own(s, "dealer_car_orders", r.vars.get(0), r);
            JSONObject detail = new JSONObject(true);
            detail.putAll(order);
            detail.remove("salesmanId");
            detail.put("dealerName", dealerName(s, order));
            detail.put("statusString", ORDER_STATUS[order.getIntValue("status")]);
            for (String pic : new String[]{"contracts", "depositPic", "supplierInfoPic", "supplierAddressPic", "supplementPic"}) {
                if (order.getString(pic) != null) {
                    List<String> urls = new ArrayList<>();
                    for (String name : order.getString(pic).split(",")) {
                        urls.add(s.baseUrl() + "files/" + name);
                    }
                    detail.put(pic, String.join(",", urls));
                }
            }
            return detail;
        });
    }

    /** The dealer and the vehicle of an application; both must be the salesman's, the vehicle free. */
    private static void fill(StubServer s, StubServer.Request r, JSONObject apply, int applyId) {
        JSONObject dealer = own(s, "salesman_dealers", r.need("dealerId"), r);
        int stockId = Integer.parseInt(r.need("stockId"));
        if (choosable(s, r, applyId).stream().noneMatch(o -> o.getIntValue("id") == stockId)) {
            throw new StubServer.StubError("该车辆不在库或已申请出库");
        }
        apply.put("dealerId", dealer.getIntValue("id"));
        apply.put("stockId", stockId);
        apply.put("remark", r.param("remark"));
    }

    /** The salesman's vehicles in storage that no other application being handled holds. */
    private static List<JSONObject> choosable(StubServer s, StubServer.Request r, int applyId) {
        List<Integer> held = mine(s, "out_stock_applies", r).stream()
                .filter(a -> a.getIntValue("status") == APPLY_PENDING && a.getIntValue("id") != applyId)
                .map(a -> a.getIntValue("stockId"))
                .collect(Collectors.toList());
        return mine(s, "stocks", r).stream()
                .filter(o -> o.getIntValue("status") == IN_STORAGE && !held.contains(o.getIntValue("id")))
                .collect(Collectors.toList());
    }

    private static JSONObject applies(StubServer s, StubServer.Request r, boolean pending) {
        List<JSONObject> all = newestFirst(mine(s, "out_stock_applies", r)).stream()
                .filter(a -> (a.getIntValue("status") == APPLY_PENDING) == pending)
                .map(a -> {
                    JSONObject stock = s.data.byId("stocks", a.get("stockId"));
                    JSONObject item = fields(a, "id", "applyCode", "applyTime");
                    item.put("statusString", APPLY_STATUS[a.getIntValue("status")]);
                    item.put("dealerName", dealerName(s, a));
                    item.put("carName", stock.getString("carName"));
                    item.put("vin", stock.getString("vin"));
                    return item;
                })
                .collect(Collectors.toList());
        return page(all, r, 10);
    }

    /** A stock record as ChoiceVinEntity. */
    private static JSONObject vehicle(JSONObject stock) {
        JSONObject v = fields(stock, "vin", "carName", "color", "carConfig");
        v.put("stockId", stock.getIntValue("id"));
        return v;
    }

    private static String dealerName(StubServer s, JSONObject record) {
        JSONObject dealer = s.data.first("salesman_dealers", "id", record.get("dealerId"));
        return dealer == null ? null : dealer.getString("name");
    }

    private static List<JSONObject> mine(StubServer s, String table, StubServer.Request r) {
        int me = r.user().getIntValue("dealerId");
        return s.data.where(table, o -> o.getIntValue("salesmanId") == me);
    }

    private static JSONObject own(StubServer s, String table, String id, StubServer.Request r) {
        JSONObject o = s.data.byId(table, id);
        if (o.getIntValue("salesmanId") != r.user().getIntValue("dealerId")) {
            throw new StubServer.StubError("记录不存在");
        }
        return o;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list) {
        list.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed());
        return list;
    }

    /** PageEntity's JSON: the total and the records of page `page` (query or form) of `rows`. */
    private static JSONObject page(List<JSONObject> all, StubServer.Request r, int rows) {
        JSONObject p = new JSONObject(true);
        p.put("total", all.size());
        p.put("data", StubData.page(all, r.intParam("page", 1), r.intParam("rows", rows)));
        return p;
    }
}
