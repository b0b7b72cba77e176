/*
 * Stand-in backend (see StubServer): the services of others.api.Interface_v2. Transport (a price
 * for a route from the stored logistics products, orders booked on it, listed by status, read with
 * their follow-ups), car instalment (products that fit an amount and a term, applications stored,
 * listed by state and read), the two VIP applications (zsjm, frd) and the scan that adds a dealer
 * as a sub-account. Photo uploads are PublishApi's.
 */
package com.belvoro.cssj.stub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.belvoro.cssj.stub.StubData.page;

final class ServicesApi {
    private ServicesApi() {
    }

    static void register(StubServer s) {
        s.seed("services.json");
        transport(s);
        instalment(s);
        vip(s);
        scan(s);
    }

    private static void transport(StubServer s) {
        // The price per car of the logistics product serving the route; none for a route not served.
        s.post("mobile/logistics/choice", r -> {
            for (JSONObject p : s.data.table("logistics_products")) {
                if (p.getString("startCityNid").equals(r.need("startCityNid"))
                        && p.getString("endCityNid").equals(r.need("endCityNid"))) {
                    JSONObject price = new JSONObject(true);
                    price.put("id", p.getIntValue("id"));
                    price.put("price", p.getBigDecimal("price"));
                    return price;
                }
            }
            return null;
        });
        s.post("mobile/logistics/submit_commit", r -> {
            JSONObject user = r.user();
            JSONObject product = s.data.first("logistics_products", "id", r.need("logisticsProductId"));
            if (product == null) {
                throw new StubServer.StubError("该线路暂无物流报价");
            }
            int amount = r.intParam("amount", 0);
            if (amount <= 0) {
                throw new StubServer.StubError("车辆数量不正确");
            }
            JSONObject type = carType(s, r.need("carTypeId"));
            JSONObject order = new JSONObject(true);
            order.put("dealerId", user.getIntValue("dealerId"));
            order.put("status", 1);
            order.put("statusString", "待确认");
            order.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            order.put("carBrandId", type.getIntValue("carBrandId"));
            order.put("carSubBrandId", type.getIntValue("carSubBrandId"));
            order.put("carSeriesId", type.getIntValue("carSeriesId"));
            order.put("carTypeId", type.getIntValue("id"));
            order.put("carName", carName(type));
            order.put("color", r.need("color"));
            order.put("amount", amount);
            order.put("logisticsProductId", product.getIntValue("id"));
            order.put("price", product.getBigDecimal("price").multiply(BigDecimal.valueOf(amount)));
            order.put("startCity", product.getString("startCity"));
            order.put("endCity", product.getString("endCity"));
            order.put("remake", r.param("remake"));
            order.put("inspectionPic", "");
            order.put("moneyPic", "");
            s.data.insert("logistics_orders", order);
            order.put("orderNumber", "WL" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                    + String.format("%03d", order.getIntValue("id")));
            JSONObject follow = new JSONObject(true);
            follow.put("orderId", order.getIntValue("id"));
            follow.put("message", "订单已提交");
            follow.put("remark", "等待物流公司确认");
            follow.put("createTime", System.currentTimeMillis());
            s.data.insert("logistics_follows", follow);
            return "物流申请提交成功";
        });
        // type: 1 to be confirmed, 2 not passed, 3 confirmed (the order's status).
        s.post("mobile/logistics/list", r -> {
            int dealerId = r.user().getIntValue("dealerId");
            String type = r.need("type");
            List<JSONObject> mine = s.data.where("logistics_orders",
                    o -> o.getIntValue("dealerId") == dealerId && type.equals(o.getString("status")));
            mine.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed());
            return page(mine, r);
        });
        s.get("mobile/logistics/view_detail/{orderId}", r -> ownOrder(s, r, "logistics_orders"));
        s.get("mobile/logistics/view_logistics/{orderId}", r -> {
            int orderId = ownOrder(s, r, "logistics_orders").getIntValue("id");
            List<JSONObject> follows = s.data.where("logistics_follows", f -> f.getIntValue("orderId") == orderId);
            follows.sort(Comparator.comparingLong((JSONObject f) -> f.getLongValue("createTime")).reversed());
            return follows;
        });
    }

    private static void instalment(StubServer s) {
        // Open products that lend `money` over `payType` years, with the monthly payment for it.
        s.post("mobile/car_product/list", r -> {
            BigDecimal money = new BigDecimal(r.need("money").trim());
            int years = Integer.parseInt(r.need("payType"));
            List<JSONObject> fit = s.data.where("instalment_products", p -> fits(p, money, years));
            List<JSONObject> out = new java.util.ArrayList<>();
            for (JSONObject p : fit) {
                JSONObject product = new JSONObject(true);
                product.putAll(p);
                product.put("payTypeValue", years * 12 + "期（" + years + "年）");
                product.put("monthlySupply", monthly(p, money, years));
                out.add(product);
            }
            return page(out, r);
        });
        s.post("mobile/car_instalment/submit_commit", r -> {
            JSONObject user = r.user();
            JSONObject product = s.data.first("instalment_products", "pId", r.need("productId"));
            BigDecimal total = new BigDecimal(r.need("carKpjg").trim());
            BigDecimal money = new BigDecimal(r.need("carDkje").trim());
            int years = Integer.parseInt(r.need("carHknx"));
            if (product == null || !fits(product, money, years)) {
                throw new StubServer.StubError("所选产品不支持该贷款金额或年限");
            }
            if (money.compareTo(total) > 0) {
                throw new StubServer.StubError("贷款金额不能大于开票价格");
            }
            if (r.param("myIdPic") == null) {
                throw new StubServer.StubError("请上传身份证照片");
            }
            JSONObject type = carType(s, r.need("carTypeId"));
            JSONObject order = new JSONObject(true);
            order.put("dealerId", user.getIntValue("dealerId"));
            order.put("dealerName", user.getString("name"));
            order.put("dealerAge", Integer.parseInt(r.need("dealerAge").trim()));
            order.put("carBrandId", type.getIntValue("carBrandId"));
            order.put("carSeriesId", type.getIntValue("carSeriesId"));
            order.put("carTypeId", type.getIntValue("id"));
            order.put("carName", carName(type));
            order.put("carKpjg", total);
            order.put("carDkje", money);
            order.put("carHknx", years);
            order.put("productId", product.getIntValue("pId"));
            order.put("productName", product.getString("productName"));
            order.put("monthlySupply", monthly(product, money, years));
            order.put("applicCond", product.getString("applicCond"));
            // The dealer's own area, where the account holds one.
            order.put("province", user.getString("province") == null ? "" : user.getString("province"));
            order.put("city", user.getString("city") == null ? "" : user.getString("city"));
            order.put("county", user.getString("county") == null ? "" : user.getString("county"));
            order.put("orderStatus", 0);
            order.put("loanStatus", 0);
            order.put("applyTime", System.currentTimeMillis());
            for (String pic : Arrays.asList("myIdPic", "spouseIdPic", "khsqbPic", "otherPic")) {
                order.put(pic, r.param(pic) == null ? "" : r.param(pic));
            }
            s.data.insert("instalment_orders", order);
            order.put("orderNumber", "FQ" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                    + String.format("%03d", order.getIntValue("id")));
            return "分期申请提交成功";
        });
        // type: 0 to be confirmed, 1 confirmed, 2 not passed, 3 papers missing (the order's state).
        s.post("mobile/car_instalment/list_car_order", r -> {
            int dealerId = r.user().getIntValue("dealerId");
            String type = r.need("type");
            List<JSONObject> mine = s.data.where("instalment_orders",
                    o -> o.getIntValue("dealerId") == dealerId && type.equals(o.getString("orderStatus")));
            mine.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed());
            return page(mine, r);
        });
        s.get("mobile/car_instalment/view_detail/{orderId}", r -> ownOrder(s, r, "instalment_orders"));
    }

    private static void vip(StubServer s) {
        // Join as a member dealer: the eight photos, and either no inviter ("0") or a member's id.
        s.post("mobile/zsjm/submit_commit", r -> {
            JSONObject user = r.user();
            if (user.getBooleanValue("investmentJoin")) {
                throw new StubServer.StubError("您已通过招商加盟审核");
            }
            pending(s, "zsjm_applications", user);
            String parentId = r.need("parentId");
            if (!"0".equals(parentId)) {
                JSONObject parent = s.data.first("users", "dealerId", parentId);
                if (parent == null || !parent.getBooleanValue("investmentJoin")) {
                    throw new StubServer.StubError("加盟商邀请码无效");
                }
            }
            JSONObject application = application(r, user, "location", "sceneFull", "leftSide", "rightSide",
                    "leftCir", "rightCir", "insideFull", "outsideFull");
            application.put("parentId", Integer.parseInt(parentId));
            application.put("remark", r.param("remark"));
            s.data.insert("zsjm_applications", application);
            return "招商加盟申请已提交，请等待审核";
        });
        s.post("mobile/frd/submit_commit", r -> {
            JSONObject user = r.user();
            if (user.getBooleanValue("juridicalPersonLoan")) {
                throw new StubServer.StubError("您已开通法人贷");
            }
            pending(s, "frd_applications", user);
            JSONObject application = application(r, user, "salesparameter", "scenefull", "contractaddress");
            application.put("spouseidcard", r.param("spouseidcard"));
            application.put("spousephone", r.param("spousephone"));
            application.put("remark", r.param("remark"));
            s.data.insert("frd_applications", application);
            return "法人贷申请已提交，请等待审核";
        });
    }

    private static void scan(StubServer s) {
        // What adding the scanned dealer would change, to be confirmed: only when they are already
        // another company's sub-account. Otherwise a failed answer, and the app adds them at once.
        s.post("mobile/v_2.0/with_company/my_dealer/find_subaccounts_info", r -> {
            JSONObject child = s.data.first("users", "dealerId", r.need("dealerChildId"));
            JSONObject sub = child == null ? null : s.data.first("sub_accounts", "id", child.getIntValue("dealerId"));
            if (sub == null || sub.getIntValue("companyId") == r.user().getIntValue("dealerCompanyId")) {
                throw new StubServer.StubError(StubServer.OK, "无需确认");
            }
            JSONObject owner = s.data.first("users", "dealerId", sub.getIntValue("dealerId"));
            return child.getString("person") + "（" + child.getString("phone") + "）已是「"
                    + (owner == null ? "其他公司" : owner.getString("name")) + "」的子账号，确定将其转为您的子账号？";
        });
        s.post("mobile/v_2.0/with_company/my_dealer/create_subaccounts_number", r -> {
            JSONObject user = r.user();
            int companyId = user.getIntValue("dealerCompanyId");
            if (user.getIntValue("type") != 1 || companyId == 0) {
                throw new StubServer.StubError("请先完成企业认证");
            }
            JSONObject child = s.data.first("users", "dealerId", r.need("dealerChildId"));
            if (child == null) {
                throw new StubServer.StubError("该车商不存在");
            }
            if (child.getIntValue("dealerId") == user.getIntValue("dealerId")) {
                throw new StubServer.StubError("不能添加自己为子账号");
            }
            if (child.getIntValue("type") == 1) {
                throw new StubServer.StubError("该车商是企业主账号，不能添加为子账号");
            }
            JSONObject sub = s.data.first("sub_accounts", "id", child.getIntValue("dealerId"));
            if (sub != null && sub.getIntValue("companyId") == companyId) {
                throw new StubServer.StubError("该车商已是您的子账号");
            }
            if (sub != null) {
                s.data.table("sub_accounts").remove(sub);
            }
            sub = new JSONObject(true);
            sub.put("id", child.getIntValue("dealerId"));
            sub.put("companyId", companyId);
            sub.put("dealerId", user.getIntValue("dealerId"));
            sub.put("person", child.getString("person"));
            sub.put("phone", child.getString("phone"));
            sub.put("portrait", child.getString("portrait"));
            sub.put("createTime", System.currentTimeMillis());
            s.data.table("sub_accounts").add(sub);
            child.put("type", 2);
            child.put("dealerCompanyId", companyId);
            return "添加子账号成功";
        });
    }

    private static JSONObject carType(StubServer s, String id) {
        JSONObject type = s.data.first("types", "id", id);
        if (type == null) {
            throw new StubServer.StubError("车型不存在");
        }
        return type;
    }

    private static String carName(JSONObject type) {
        return type.getString("carBrandName") + " " + type.getString("carSeriesName") + " " + type.getString("name");
    }

    /** An order of the signed-in dealer, by the path's id. */
    private static JSONObject ownOrder(StubServer s, StubServer.Request r, String table) {
        JSONObject order = s.data.byId(table, r.vars.get(0));
        if (order.getIntValue("dealerId") != r.user().getIntValue("dealerId")) {
            throw new StubServer.StubError("记录不存在");
        }
        return order;
    }

    private static boolean fits(JSONObject product, BigDecimal money, int years) {
        return product.getIntValue("status") == 1 && product.getIntValue("isClose") == 0
                && Arrays.asList(product.getString("sPayType").split(",")).contains(String.valueOf(years))
                && money.compareTo(product.getBigDecimal("sMinLoanLimit")) >= 0
                && money.compareTo(product.getBigDecimal("sMaxLoanLimit")) <= 0;
    }

    /** Principal and the year rate's interest over the term, in equal months. */
    private static BigDecimal monthly(JSONObject product, BigDecimal money, int years) {
        BigDecimal interest = money.multiply(product.getBigDecimal("loan")).multiply(BigDecimal.valueOf(years));
        return money.add(interest).divide(BigDecimal.valueOf(years * 12L), 2, RoundingMode.HALF_UP);
    }

    /** One application waiting at a time. */
    private static void pending(StubServer s, String table, JSONObject user) {
        int dealerId = user.getIntValue("dealerId");
        if (!s.data.where(table, a -> a.getIntValue("dealerId") == dealerId && a.getIntValue("status") == 0).isEmpty()) {
            throw new StubServer.StubError("您的申请正在审核中，请勿重复提交");
        }
    }

    /** An application with the required fields (uploaded photos' addresses, texts) refused when empty. */
    private static JSONObject application(StubServer.Request r, JSONObject user, String... required) {
        JSONObject application = new JSONObject(true);
        application.put("dealerId", user.getIntValue("dealerId"));
        for (String field : required) {
            if (r.param(field) == null) {
                throw new StubServer.StubError("必填项不完整，请检查");
            }
            application.put(field, r.param(field));
        }
        application.put("status", 0);
        application.put("createTime", System.currentTimeMillis());
        return application;
    }
}
