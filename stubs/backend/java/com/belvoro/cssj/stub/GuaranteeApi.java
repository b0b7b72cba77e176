/*
 * Stand-in backend (see StubServer): guaranteed deals of finance.api.Interface_v2. A buyer states
 * an intention on a dealer's car source (guarantee_car_approve/addIntention, kept in
 * "guarantee_intentions"); the seller lists the intentions on his cars and picks a buyer
 * (determineIntention), which makes an order in "guarantee_orders" (guarantee_car_order/...).
 * The order then moves through its states as each side's call changes it:
 * 30010 the buyer adds the deposit -> 30030 the platform checks it (no call of the app's) ->
 * 30040 the seller adds the check-out -> 30050 the buyer confirms it -> 30060 the buyer takes the
 * car -> 30090 the platform reviews the deal. Seeded from guarantee.json.
 */
package com.belvoro.cssj.stub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static com.belvoro.cssj.stub.StubData.page;

final class GuaranteeApi {
    /** Intentions: 1 waiting for the seller, 2 the seller chose this buyer. */
    static final int INTENTION_PENDING = 1;
    static final int INTENTION_CHOSEN = 2;
    static final int DEPOSIT_DUE = 30010;
    static final int DEPOSIT_PAID = 30030;
    static final int CHECK_OUT_DUE = 30040;
    static final int CHECK_OUT_ADDED = 30050;
    static final int PICK_UP_DUE = 30060;
    static final int PLATFORM_REVIEW = 30090;
    static final Map<Integer, String> STATUS = new LinkedHashMap<>();

    static {
        STATUS.put(DEPOSIT_DUE, "待买家添加定金");
        STATUS.put(DEPOSIT_PAID, "买家已支付，待平台审核");
        STATUS.put(CHECK_OUT_DUE, "待卖家添加验车及手续");
        STATUS.put(CHECK_OUT_ADDED, "待买家确认验车及手续");
        STATUS.put(PICK_UP_DUE, "待买家确认提车");
        STATUS.put(PLATFORM_REVIEW, "待平台审核");
        STATUS.put(30110, "待平台退还定金给卖家");
        STATUS.put(30130, "交易完成");
    }

    private GuaranteeApi() {
    }

    static void register(StubServer s) {
        s.seed("guarantee.json");
        s.post("mobile/guarantee_car_approve/addIntention", r -> {
            JSONObject car = s.data.first("car_sources", "id", r.need("carSourceId"));
            if (car == null || car.getIntValue("status") != 1) {
                throw new StubServer.StubError("车源不存在或已下架");
            }
            int me = r.user().getIntValue("dealerId");
            if (car.getIntValue("dealerId") == me) {
                throw new StubServer.StubError("不能对自己的车源发起定金担保");
            }
            int num = positive(r.need("num"), "车辆台数");
            if (s.data.table("guarantee_intentions").stream().anyMatch(i -> i.getIntValue("carSourceId") == car.getIntValue("id")
                    && i.getIntValue("dealerId") == me && i.getIntValue("status") == INTENTION_PENDING)) {
                throw new StubServer.StubError("您已对该车源发起过意向，请等待卖家确认");
            }
            JSONObject intention = new JSONObject(true);
            intention.put("carSourceId", car.getIntValue("id"));
            intention.put("dealerId", me);
            intention.put("num", num);
            for (String field : new String[]{"dateReq", "procedures", "cardSendTime", "invoiceReq", "takeCarTime", "remark"}) {
                intention.put(field, r.param(field));
            }
            intention.put("status", INTENTION_PENDING);
            intention.put("createDate", now());
            s.data.insert("guarantee_intentions", intention);
            return "意向已提交，请等待卖家确认";
        });
        // The buyer's own intentions, on one car source when it is given.
        s.get("mobile/guarantee_car_approve/getMyInlist", r -> {
            int me = r.user().getIntValue("dealerId");
            String car = r.param("carSourceId");
            return page(newestFirst(s.data.where("guarantee_intentions", i -> i.getIntValue("dealerId") == me
                    && (car == null || car.equals(i.getString("carSourceId"))))).stream()
                    .map(i -> intention(s, i)).collect(Collectors.toList()), r);
        });
        // The intentions waiting on one of the seller's car sources.
        s.get("mobile/guarantee_car_approve/list", r -> {
            JSONObject car = ownCar(s, r.need("carSourceId"), r);
            return page(newestFirst(s.data.where("guarantee_intentions", i -> i.getIntValue("carSourceId") == car.getIntValue("id")
                    && i.getIntValue("status") == INTENTION_PENDING)).stream()
                    .map(i -> intention(s, i)).collect(Collectors.toList()), r);
        });
        s.get("mobile/guarantee_car_approve/getIntentionById/{id}", r -> {
            JSONObject i = s.data.byId("guarantee_intentions", r.vars.get(0));
            JSONObject car = s.data.byId("car_sources", i.get("carSourceId"));
            int me = r.user().getIntValue("dealerId");
            if (i.getIntValue("dealerId") != me && car.getIntValue("dealerId") != me) {
                throw new StubServer.StubError("记录不存在");
            }
            return intention(s, i);
        });
        // The seller chooses the buyer of a waiting intention on his car: the order is made.
        s.post("mobile/guarantee_car_approve/determineIntention", r -> {
            JSONObject i = s.data.byId("guarantee_intentions", r.need("intentionId"));
            JSONObject car = ownCar(s, i.getString("carSourceId"), r);
            if (!car.getString("id").equals(r.need("carSourceId"))) {
                throw new StubServer.StubError("记录不存在");
            }
            if (i.getIntValue("status") != INTENTION_PENDING) {
                throw new StubServer.StubError("该意向已处理");
            }
            BigDecimal deposit = money(r.need("deposit"), "定金");
            String price = r.param("finallyPrice");
            JSONObject buyer = s.data.first("users", "dealerId", i.get("dealerId"));
            JSONObject o = new JSONObject(true);
            o.put("carSourceId", car.getIntValue("id"));
            o.put("intentionId", i.getIntValue("id"));
            o.put("buyerDealerId", i.getIntValue("dealerId"));
            o.put("salerDealerId", car.getIntValue("dealerId"));
            o.put("finallyPrice", price == null ? null : money(price, "成交价"));
            o.put("deposit", deposit);
            o.put("carNum", i.getIntValue("num"));
            for (String field : new String[]{"dateReq", "procedures", "cardSendTime", "invoiceReq", "takeCarTime"}) {
                o.put(field, i.getString(field));
            }
            o.put("buyerRemark", i.getString("remark"));
            o.put("salerRemark", r.param("salerRemark"));
            o.put("salerProductUrl", r.param("salerProductUrl"));
            o.put("tradingStatus", DEPOSIT_DUE);
            o.put("createDate", now());
            o.put("carName", car.getString("carName"));
            o.put("carColor", car.getString("color"));
            o.put("carConfig", car.getString("carConfig"));
            o.put("price", car.getBigDecimal("guidancePrice"));
            o.put("buyerDealer", buyer.getString("name"));
            o.put("buyerDealerPerson", buyer.getString("person"));
            o.put("buyerPhone", buyer.getString("phone"));
            o.put("salerDealer", car.getString("dealerName"));
            o.put("salerDealerPerson", car.getString("personName"));
            o.put("salerPhone", car.getString("dealerPhone"));
            s.data.insert("guarantee_orders", o);
            o.put("orderNum", "DB" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                    + String.format(Locale.ROOT, "%04d", o.getIntValue("id")));
            i.put("status", INTENTION_CHOSEN);
            return "已选择该买家，等待买家添加定金";
        });
        // The app's intention tabs: salerOrBuyer 0 (the seller's tab) lists his car sources with
        // intentions waiting, intentionNum their count; 1 (the buyer's tab) the car sources he is
        // waiting on, intentionNum the id of his intention, which the tab opens. The path's status
        // is 4 on both tabs.
        s.get("mobile/v_2.0/with_company/car_source/listWithIntention/{status}", r -> {
            int me = r.user().getIntValue("dealerId");
            boolean buyer = "1".equals(r.need("salerOrBuyer"));
            List<JSONObject> waiting = newestFirst(s.data.where("guarantee_intentions", i -> i.getIntValue("status") == INTENTION_PENDING));
            List<JSONObject> cars = s.data.where("car_sources", c -> buyer
                    ? waiting.stream().anyMatch(i -> i.getIntValue("dealerId") == me && i.getIntValue("carSourceId") == c.getIntValue("id"))
                    : c.getIntValue("dealerId") == me && waiting.stream().anyMatch(i -> i.getIntValue("carSourceId") == c.getIntValue("id")));
            List<JSONObject> rows = cars.stream().map(c -> {
                JSONObject row = new JSONObject(true);
                row.putAll(c);
                List<JSONObject> on = waiting.stream().filter(i -> i.getIntValue("carSourceId") == c.getIntValue("id")
                        && (!buyer || i.getIntValue("dealerId") == me)).collect(Collectors.toList());
                row.put("intentionNum", buyer ? on.get(0).getIntValue("id") : on.size());
                return row;
            }).collect(Collectors.toList());
            JSONObject table = new JSONObject(true);
            table.put("tableData", page(rows, r));
            return table;
        });

        // salerOrBuyer 1 is the buyer's list (BuyerOrderFragment), 0 the seller's.
        s.get("mobile/guarantee_car_order/selectOrderList", r -> {
            int me = r.user().getIntValue("dealerId");
            String side = "1".equals(r.need("salerOrBuyer")) ? "buyerDealerId" : "salerDealerId";
            return page(newestFirst(s.data.where("guarantee_orders", o -> o.getIntValue(side) == me)).stream()
                    .map(o -> order(o, me)).collect(Collectors.toList()), r);
        });
        s.get("mobile/guarantee_car_order/selectOrderById/{id}", r -> {
            int me = r.user().getIntValue("dealerId");
            return order(party(s, r.vars.get(0), r), me);
        });
        s.post("mobile/guarantee_car_order/updateOrder", r -> {
            JSONObject o = party(s, r.need("id"), r);
            boolean buyer = o.getIntValue("buyerDealerId") == r.user().getIntValue("dealerId");
            int to = Integer.parseInt(r.need("tradingStatus"));
            if (to == DEPOSIT_PAID && buyer) {
                step(o, DEPOSIT_DUE);
                o.put("depositCertPath", r.need("depositCertPath"));
                o.put("remark", r.param("remark"));
                o.put("depositDate", now());
                o.put("tradingStatus", DEPOSIT_PAID);
                return "定金已添加，等待平台审核";
            }
            if (to == CHECK_OUT_ADDED && !buyer) {
                step(o, CHECK_OUT_DUE);
                for (String field : new String[]{"vin", "productionTime", "checkCarRemark", "keyNum", "checkCarImage"}) {
                    o.put(field, r.param(field));
                }
                o.put("isAllProcedures", r.intParam("isAllProcedures", 0));
                o.put("tradingStatus", CHECK_OUT_ADDED);
                return "验车手续已提交，等待买家确认";
            }
            if (to == PICK_UP_DUE && buyer) {
                step(o, CHECK_OUT_ADDED);
                o.put("tradingStatus", PICK_UP_DUE);
                return "已确认验车手续，请提车";
            }
            throw new StubServer.StubError("无权进行该操作");
        });
        s.post("mobile/guarantee_car_order/UpdateOrderTakeCar", r -> {
            JSONObject o = party(s, r.need("orderId"), r);
            if (o.getIntValue("buyerDealerId") != r.user().getIntValue("dealerId")) {
                throw new StubServer.StubError("无权进行该操作");
            }
            step(o, PICK_UP_DUE);
            o.put("buyerTakeCar", 1);
            o.put("tradingStatus", PLATFORM_REVIEW);
            return "提车成功，等待平台审核";
        });
    }

    /** A step is taken from the state before it only, so a stale screen's second try is refused. */
    private static void step(JSONObject order, int from) {
        if (order.getIntValue("tradingStatus") != from) {
            throw new StubServer.StubError("订单状态已变更，请刷新后重试");
        }
    }

    /** The order as GuaranteeCarOrder, for one of its two sides: salerOrBuyer 1 to the buyer. */
    private static JSONObject order(JSONObject o, int me) {
        JSONObject out = new JSONObject(true);
        out.putAll(o);
        out.put("statusName", STATUS.get(o.getIntValue("tradingStatus")));
        out.put("salerOrBuyer", o.getIntValue("buyerDealerId") == me ? 1 : 0);
        return out;
    }

    /** The intention as IntentionEntity: its buyer, and the car and seller it is on. */
    private static JSONObject intention(StubServer s, JSONObject i) {
        JSONObject car = s.data.byId("car_sources", i.get("carSourceId"));
        JSONObject buyer = s.data.first("users", "dealerId", i.get("dealerId"));
        JSONObject out = new JSONObject(true);
        out.putAll(i);
        out.put("buyerDealer", buyer.getString("name"));
        out.put("person", buyer.getString("person"));
        out.put("phone", buyer.getString("phone"));
        out.put("carName", car.getString("carName"));
        out.put("carColor", car.getString("color"));
        out.put("carConfig", car.getString("carConfig"));
        out.put("price", car.getBigDecimal("guidancePrice"));
        out.put("salerDealer", car.getString("dealerName"));
        out.put("salerDealerPerson", car.getString("personName"));
        out.put("salerPhone", car.getString("dealerPhone"));
        return out;
    }

    private static JSONObject ownCar(StubServer s, String id, StubServer.Request r) {
        JSONObject car = s.data.byId("car_sources", id);
        if (car.getIntValue("dealerId") != r.user().getIntValue("dealerId")) {
            throw new StubServer.StubError("记录不存在");
        }
        return car;
    }

    /** An order the signed-in dealer buys or sells in. */
    private static JSONObject party(StubServer s, String id, StubServer.Request r) {
        JSONObject o = s.data.byId("guarantee_orders", id);
        int me = r.user().getIntValue("dealerId");
        if (o.getIntValue("buyerDealerId") != me && o.getIntValue("salerDealerId") != me) {
            throw new StubServer.StubError("记录不存在");
        }
        return o;
    }

    private static int positive(String value, String name) {
        try {
            int n = Integer.parseInt(value.trim());
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new StubServer.StubError(name + "格式不正确");
    }

    private static BigDecimal money(String value, String name) {
        try {
            BigDecimal m = new BigDecimal(value.trim());
            if (m.signum() > 0) {
                return m;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new StubServer.StubError(name + "格式不正确");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list) {
        list.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed());
        return list;
    }
}
