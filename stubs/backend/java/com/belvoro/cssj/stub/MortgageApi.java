/*
 * Stand-in backend (see StubServer): stock mortgage of finance.api.Interface_v2. A dealer's
 * requests with their vehicles (mortgage_order/order_submit stores them in "mortgage_orders",
 * apply_list and order_detail read them back) and the contracts made for them
 * (contractinfo/get_mortgage_contractinfo_list, from "mortgage_contracts"). Seeded from
 * mortgage.json.
 */
package com.belvoro.cssj.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import static com.belvoro.cssj.stub.StubData.page;

final class MortgageApi {
    /** Requests: 1 and 2 are being handled (list type 1), 3 is done (type 2). */
    static final int ORDER_DONE = 3;
    static final String[] ORDER_STATUS = {"", "审核中", "待签合同", "已完成"};
    /** Contracts: 0 not signed yet, 1 signed (the list's status parameter). */
    static final String[] CONTRACT_STATUS = {"未签署", "已签署"};

    private MortgageApi() {
    }

    static void register(StubServer s) {
        s.seed("mortgage.json");
        s.post("mobile/mortgage_order/order_submit", r -> {
            JSONObject order = order(s, r.user(), r.body());
            s.data.insert("mortgage_orders", order);
            order.put("orderNumber", "KR" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                    + String.format(Locale.ROOT, "%04d", order.getIntValue("id")));
            for (Object car : order.getJSONArray("carTypes")) {
                ((JSONObject) car).put("mortgageOrderExtendId", order.getIntValue("id"));
            }
            return "库融申请已提交";
        });
        s.post("mobile/mortgage_order/apply_list", r -> {
            boolean done = "2".equals(r.need("type"));
            List<JSONObject> all = mine(s, "mortgage_orders", r).stream()
                    .filter(o -> (o.getIntValue("status") == ORDER_DONE) == done)
                    .map(o -> {
                        JSONObject item = fields(o, "orderNumber", "addTime", "purchaseSumMoney", "mortgageSumMoney");
                        item.put("mortgageOrderExtendId", o.getIntValue("id"));
                        item.put("statusString", ORDER_STATUS[o.getIntValue("status")]);
                        if (o.getJSONArray("carTypes") != null) {
                            JSONArray cars = new JSONArray();
                            for (Object car : o.getJSONArray("carTypes")) {
                                cars.add(fields((JSONObject) car, "carName", "carCount"));
                            }
                            item.put("carTypes", cars);
                        }
                        return item;
                    })
                    .collect(Collectors.toList());
            return page(all, r);
        });
        s.get("mobile/mortgage_order/order_detail/{mortgageOrderExtendId}", r -> {
            JSONObject o = own(s, "mortgage_orders", r.vars.get(0), r);
            JSONObject detail = fields(o, "orderNumber", "addTime", "purchaseSumMoney", "mortgageSumMoney",
                    "mortgageRemake", "accountName", "accountNumber", "openningBank", "receivableAccountPic", "carTypes");
            detail.put("statusString", ORDER_STATUS[o.getIntValue("status")]);
            return detail;
        });
        s.post("mobile/contractinfo/get_mortgage_contractinfo_list", r -> {
            int status = Integer.parseInt(r.need("status"));
            List<JSONObject> all = mine(s, "mortgage_contracts", r).stream()
                    .filter(c -> c.getIntValue("status") == status)
                    .map(c -> {
                        JSONObject o = s.data.byId("mortgage_orders", c.get("orderId"));
                        JSONObject item = fields(c, "id", "contractId", "outName", "addDate", "status", "userAStatus", "userBStatus");
                        item.put("orderNumber", o.getString("orderNumber"));
                        item.put("dealerName", r.user().getString("name"));
                        item.put("statusString", CONTRACT_STATUS[status]);
                        item.put("userAStatusString", CONTRACT_STATUS[c.getIntValue("userAStatus")]);
                        List<String> names = new ArrayList<>();
                        for (Object car : o.getJSONArray("carTypes")) {
                            names.add(((JSONObject) car).getString("carName"));
                        }
                        item.put("carTypes", names);
                        return item;
                    })
                    .collect(Collectors.toList());
            return page(all, r);
        });
    }

    /** The request as sent, its vehicles named from "types", its photos among the uploads; status 1. */
    private static JSONObject order(StubServer s, JSONObject user, JSONObject in) {
        JSONArray sent = in.getJSONArray("carTypes");
        if (sent == null || sent.isEmpty()) {
            throw new StubServer.StubError("请添加库融车型");
        }
        for (String field : new String[]{"accountName", "accountNumber", "openningBank"}) {
            if (in.getString(field) == null || in.getString(field).trim().isEmpty()) {
                throw new StubServer.StubError("收款账户信息不完整");
            }
        }
        uploaded(s, in.getString("receivableAccountPic"));
        JSONArray cars = new JSONArray();
        BigDecimal purchase = BigDecimal.ZERO;
        BigDecimal mortgage = BigDecimal.ZERO;
        for (Object o : sent) {
            JSONObject car = (JSONObject) o;
            JSONObject type = s.data.first("types", "id", car.get("carTypeId"));
            if (type == null) {
                throw new StubServer.StubError("车型不存在");
            }
            if (car.getIntValue("carCount") <= 0 || car.getBigDecimal("carPurchaseMoney") == null
                    || car.getBigDecimal("carMortgageMoney") == null) {
                throw new StubServer.StubError("车型的数量和金额不能为空");
            }
            uploaded(s, car.getString("carContractPic"));
            JSONObject c = fields(car, "carBrandId", "carSubBrandId", "carSeriesId", "carTypeId", "carConfig", "carCount",
                    "carPurchasePrice", "carPurchaseMoney", "carMortgageMoney", "carContractPic");
            c.put("carName", type.getString("carSubBrandName") + " " + type.getString("carSeriesName") + " " + type.getString("name"));
            c.put("guidePrice", type.getBigDecimal("price"));
            cars.add(c);
            purchase = purchase.add(car.getBigDecimal("carPurchaseMoney"));
            mortgage = mortgage.add(car.getBigDecimal("carMortgageMoney"));
        }
        // The totals are the vehicles' sums (the form shows them from the same amounts).
        if (in.getBigDecimal("purchaseSumMoney") == null || purchase.compareTo(in.getBigDecimal("purchaseSumMoney")) != 0
                || in.getBigDecimal("mortgageSumMoney") == null || mortgage.compareTo(in.getBigDecimal("mortgageSumMoney")) != 0) {
            throw new StubServer.StubError("总金额与车型金额不符");
        }
        JSONObject order = fields(in, "purchaseSumMoney", "mortgageSumMoney", "mortgageRemake", "accountName",
                "accountNumber", "openningBank", "receivableAccountPic");
        order.put("carTypes", cars);
        order.put("dealerId", user.getInteger("dealerId"));
        order.put("status", 1);
        order.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        return order;
    }

    /** Each photo URL of the list names an upload (the key after its last '/'). */
    private static void uploaded(StubServer s, String urls) {
        if (urls == null || urls.trim().isEmpty()) {
            throw new StubServer.StubError("请上传图片");
        }
        for (String url : urls.split(",")) {
            if (s.data.first("files", "name", url.substring(url.lastIndexOf('/') + 1)) == null) {
                throw new StubServer.StubError("图片未上传");
            }
        }
    }

    /** The signed-in dealer's records of a table, newest first. */
    private static List<JSONObject> mine(StubServer s, String table, StubServer.Request r) {
        int dealerId = r.user().getIntValue("dealerId");
        return s.data.where(table, o -> o.getIntValue("dealerId") == dealerId).stream()
                .sorted(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed())
                .collect(Collectors.toList());
    }

    private static JSONObject own(StubServer s, String table, String id, StubServer.Request r) {
        JSONObject o = s.data.byId(table, id);
        if (o.getIntValue("dealerId") != r.user().getIntValue("dealerId")) {
            throw new StubServer.StubError("记录不存在");
        }
        return o;
    }

    private static JSONObject fields(JSONObject from, String... names) {
        JSONObject o = new JSONObject(true);
        for (String name : names) {
            if (from.get(name) != null) {
                o.put(name, from.get(name));
            }
        }
        return o;
    }
}
