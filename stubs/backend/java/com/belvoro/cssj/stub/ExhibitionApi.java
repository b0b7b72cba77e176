/*
 * Stand-in backend (see StubServer): exhibition finance, the finance.api.Interface_v2 calls of
 * finance.exhibition. A dealer's requests with their vehicles (exhibition_order_extends/...:
 * submit, the two lists, the detail), the deposits paid for approved requests (exhibition_cash_
 * deposit/...: the orders still to pay, add or resend, the lists by state, the detail), the
 * contracts of the requests (contractinfo/get_exhibition_contractinfo_list), the logistics of the
 * financed vehicles with their confirmation, and the vehicle check-outs (list_exhibition_inspection,
 * car_inspection/view and confirm_car_inspection are AdvanceApi's, for both). Tables "exhibition_orders",
 * "exhibition_deposits", "exhibition_contracts", "exhibition_logistics" and "car_inspections"
 * (exhibition.json); car types from "types", pictures from "files".
 */
package com.belvoro.cssj.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.belvoro.cssj.stub.StubData.fields;
import static com.belvoro.cssj.stub.StubData.page;

final class ExhibitionApi {
    /**
     * Requests: 1 under review, 2 approved (the deposit to pay), 3 deposit paid (to be
     * confirmed), 4 financed, 5 done, 6 refused. The list's type 1 holds 1 to 4, type 2 the rest.
     */
    static final int REVIEWING = 1;
    static final int APPROVED = 2;
    static final int DEPOSIT_PAID = 3;
    static final int FINANCED = 4;
    static final String[] ORDER_STATUS = {"", "待审核", "待付首付款", "首付款待确认", "展融中", "已完成", "未通过"};
    /** Deposits, logistics and check-outs: 1 to be confirmed, 2 not passed, 3 confirmed. */
    static final int TO_CONFIRM = 1;
    static final int NOT_PASSED = 2;
    static final int CONFIRMED = 3;
    static final String[] CHECK_STATUS = {"未处理", "待确认", "未通过", "已确认"};
    /** Contracts: 0 to sign, 1 signed (each party's state likewise). */
    static final String[] CONTRACT_STATUS = {"未签署", "已签署"};
    /** At most 10 vehicles a request, 20 of one type, financed up to 80% of the purchase. */
    static final int MAX_TYPES = 10;
    static final int MAX_COUNT = 20;
    static final BigDecimal MAX_RATE = new BigDecimal("0.8");

    private ExhibitionApi() {
    }

    static void register(StubServer s) {
        s.seed("exhibition.json");
        s.post("mobile/exhibition_order_extends/order_submit", r -> {
            JSONObject o = s.data.insert("exhibition_orders", order(s, financer(r), r.body()));
            o.put("orderNumber", "ZR" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(o.getLongValue("addTime")))
                    + String.format(Locale.ROOT, "%04d", o.getIntValue("id")));
            return "展融申请提交成功";
        });
        s.post("mobile/exhibition_order_extends/apply_list", r -> {
            boolean done = "2".equals(r.need("type"));
            List<JSONObject> all = mine(s, "exhibition_orders", r, o -> (o.getIntValue("status") > FINANCED) == done).stream()
                    .map(o -> {
                        JSONObject item = fields(o, "orderNumber", "purchaseSumMoney", "exhibitionSumMoney");
                        item.put("exhibitionOrderExtendId", o.getIntValue("id"));
                        item.put("addTime", time(o.getLongValue("addTime")));
                        item.put("statusString", ORDER_STATUS[o.getIntValue("status")]);
                        item.put("carTypes", carNames(o, false));
                        return item;
                    })
                    .collect(Collectors.toList());
            return page(all, r);
        });
        s.get("mobile/exhibition_order_extends/order_detail/{id}", r -> {
            JSONObject o = own(s, "exhibition_orders", r.vars.get(0), r);
            JSONObject detail = fields(o, "orderNumber", "purchaseSumMoney", "exhibitionSumMoney", "exhibitionRemake");
            detail.put("addTime", time(o.getLongValue("addTime")));
            detail.put("statusString", ORDER_STATUS[o.getIntValue("status")]);
            JSONArray cars = new JSONArray();
            for (JSONObject car : cars(o)) {
                JSONObject c = new JSONObject(true);
                c.putAll(car);
                c.put("carContractPic", urls(s, car.getString("carContractPic")));
                cars.add(c);
            }
            detail.put("carTypes", cars);
            return detail;
        });

        s.get("mobile/exhibition_cash_deposit/order_list", r -> {
            List<JSONObject> orders = mine(s, "exhibition_orders", r, o -> o.getIntValue("status") == APPROVED);
            JSONObject table = new JSONObject(true);
            table.put("tableData", orders.stream().map(o -> {
                JSONObject item = fields(o, "orderNumber", "purchaseSumMoney", "exhibitionSumMoney");
                item.put("orderID", o.getIntValue("id"));
                item.put("deposit", deposit(o, null));
                item.put("carTypes", carNames(o, true));
                return item;
            }).collect(Collectors.toList()));
            return table;
        });
        // A new deposit for an approved request, or (with depositId) one sent back, paid again.
        s.post("mobile/exhibition_cash_deposit/add", r -> {
            JSONObject user = financer(r);
            JSONObject o = own(s, "exhibition_orders", r.need("carOrderId"), r);
            String depositId = r.param("depositId");
            JSONObject d;
            if (depositId == null) {
                if (o.getIntValue("status") != APPROVED) {
                    throw new StubServer.StubError("该订单不能支付首付款");
                }
                d = new JSONObject(true);
            } else {
                d = own(s, "exhibition_deposits", depositId, r);
                if (d.getIntValue("status") != NOT_PASSED || d.getIntValue("orderID") != o.getIntValue("id")) {
                    throw new StubServer.StubError("该首付款不能修改");
                }
            }
            BigDecimal adjust = r.param("adjustAmount") == null ? null : new BigDecimal(r.param("adjustAmount"));
            if (adjust != null && (adjust.signum() <= 0 || adjust.compareTo(o.getBigDecimal("exhibitionSumMoney")) > 0)) {
                throw new StubServer.StubError("调整后展期金额不能超过展期总额");
            }
            String voucher = pictures(s, r.param("voucherPic"));
            if (voucher == null) {
                throw new StubServer.StubError("请上传首付款凭证");
            }
            d.put("dealerId", user.getIntValue("dealerId"));
            d.put("orderID", o.getIntValue("id"));
            d.put("adjustAmount", adjust);
            d.put("voucherPic", voucher);
            d.put("remark", r.param("remark"));
            d.put("status", TO_CONFIRM);
            d.put("addTime", System.currentTimeMillis());
            d.remove("reviewRemark");
            d.remove("auditTime");
            if (depositId == null) {
                s.data.insert("exhibition_deposits", d);
            }
            o.put("status", DEPOSIT_PAID);
            return depositId == null ? "首付款添加成功" : "首付款修改成功";
        });
        s.post("mobile/exhibition_cash_deposit/listAndroid", r -> {
            int status = Integer.parseInt(r.need("status"));
            List<JSONObject> all = mine(s, "exhibition_deposits", r, d -> d.getIntValue("status") == status).stream()
                    .map(d -> {
                        JSONObject o = s.data.byId("exhibition_orders", d.get("orderID"));
                        JSONObject item = fields(d, "id", "orderID", "addTime");
                        item.put("orderNumber", o.getString("orderNumber"));
                        item.put("deposit", deposit(o, d.getBigDecimal("adjustAmount")));
                        item.put("statusString", CHECK_STATUS[status]);
                        item.put("carTypes", carNames(o, true));
                        return item;
                    })
                    .collect(Collectors.toList());
            return page(all, r);
        });
        // As Interface_v2 writes it: the id follows "detail" without a slash.
        s.get("mobile/exhibition_cash_deposit/detail{id}", r -> {
            JSONObject d = own(s, "exhibition_deposits", r.vars.get(0), r);
            JSONObject o = s.data.byId("exhibition_orders", d.get("orderID"));
            JSONObject detail = fields(o, "orderNumber", "purchaseSumMoney", "exhibitionSumMoney");
            detail.put("adjustAmount", d.getBigDecimal("adjustAmount"));
            detail.put("deposit", deposit(o, d.getBigDecimal("adjustAmount")));
            detail.put("voucherPic", urls(s, d.getString("voucherPic")));
            detail.put("remark", d.getString("remark"));
            detail.put("reviewRemark", d.getString("reviewRemark"));
            detail.put("addTime", time(d.getLongValue("addTime")));
            detail.put("auditTime", d.containsKey("auditTime") ? time(d.getLongValue("auditTime")) : null);
            return detail;
        });

        s.post("mobile/contractinfo/get_exhibition_contractinfo_list", r -> {
            int status = Integer.parseInt(r.need("status"));
            List<JSONObject> all = mine(s, "exhibition_contracts", r, c -> c.getIntValue("status") == status).stream()
                    .map(c -> {
                        JSONObject o = s.data.byId("exhibition_orders", c.get("orderId"));
                        JSONObject item = fields(c, "id", "contractId", "outName", "addDate", "status", "userAStatus", "userBStatus");
                        item.put("orderNumber", o.getString("orderNumber"));
                        item.put("dealerName", r.user().getString("name"));
                        item.put("statusString", CONTRACT_STATUS[status]);
                        item.put("userAStatusString", CONTRACT_STATUS[c.getIntValue("userAStatus")]);
                        item.put("carTypes", carNames(o, true));
                        return item;
                    })
                    .collect(Collectors.toList());
            return page(all, r);
        });

        s.post("mobile/exhibition_order_extends/list", r -> {
            int status = Integer.parseInt(r.need("type"));
            List<JSONObject> all = mine(s, "exhibition_logistics", r, l -> l.getIntValue("status") == status).stream()
                    .map(l -> {
                        JSONObject o = s.data.byId("exhibition_orders", l.get("orderId"));
                        JSONObject item = fields(l, "logisticsFee", "basicFee", "addDate");
                        item.put("logisticsId", l.getIntValue("id"));
                        item.put("orderNumber", o.getString("orderNumber"));
                        item.put("statusString", CHECK_STATUS[status]);
                        item.put("carTypes", carNames(o, false));
                        return item;
                    })
                    .collect(Collectors.toList());
            return page(all, r);
        });
        s.get("mobile/exhibition_order_extends/logistics_detail/{id}", r -> {
            JSONObject l = own(s, "exhibition_logistics", r.vars.get(0), r);
            JSONObject o = s.data.byId("exhibition_orders", l.get("orderId"));
            JSONObject detail = new JSONObject(true);
            detail.putAll(l);
            detail.remove("id");
            detail.remove("dealerId");
            detail.remove("orderId");
            detail.remove("addDate");
            detail.put("addTime", l.get("addDate"));
            detail.put("statusString", CHECK_STATUS[l.getIntValue("status")]);
            JSONArray cars = new JSONArray();
            for (JSONObject car : cars(o)) {
                JSONObject c = fields(car, "id", "carTypeId", "carName", "carCount", "carPurchaseMoney", "carExhibitionMoney");
                c.put("exhibitionOrderExtendId", o.getIntValue("id"));
                c.put("supplierAddress", l.getString("supplierAddress"));
                c.put("supplierPerson", l.getString("supplierPerson"));
                c.put("supplierPhone", l.getString("supplierPhone"));
                cars.add(c);
            }
            detail.put("carTypes", cars);
            return detail;
        });
        // type 3 passes, 2 does not (with a comment); only an entry to be confirmed is answered.
        s.post("mobile/exhibition_order_extends/commitLogistics", r -> {
            JSONObject l = own(s, "exhibition_logistics", r.need("logisticsId"), r);
            confirm(l, r.need("type"), r.param("comment"), "comment");
            return "物流信息已确认";
        });

        s.post("mobile/exhibition_order_extends/list_exhibition_inspection", r -> {
            int status = Integer.parseInt(r.need("status"));
            List<JSONObject> all = mine(s, "car_inspections", r, i -> i.containsKey("exhibitionOrderExtendId")
                    && i.getIntValue("status") == status).stream()
                    .map(i -> {
                        JSONObject item = fields(i, "id", "status", "carName", "vin", "summitDate");
                        item.put("orderNumber", s.data.byId("exhibition_orders", i.get("exhibitionOrderExtendId")).getString("orderNumber"));
                        item.put("statusString", CHECK_STATUS[status]);
                        return item;
                    })
                    .collect(Collectors.toList());
            return page(all, r);
        });
    }

    /** Finance is for a merchant's main account with its supplementary data checked (level 6). */
    private static JSONObject financer(StubServer.Request r) {
        JSONObject user = r.user();
        if (user.getIntValue("type") != 1 || !user.getBooleanValue("supplementData")) {
            throw new StubServer.StubError("请先补充认证资料，审核通过后即可使用");
        }
        return user;
    }

    /**
     * A request as ExhibitionRequest sends it, checked: 1 to 10 vehicles of known types, each with
     * its count, purchase (unit price times count), financed amount and contract pictures; the sums
     * must be the vehicles' sums.
     */
    private static JSONObject order(StubServer s, JSONObject user, JSONObject in) {
        JSONArray carTypes = in.getJSONArray("carTypes");
        if (carTypes == null || carTypes.isEmpty()) {
            throw new StubServer.StubError("请添加车型");
        }
        if (carTypes.size() > MAX_TYPES) {
            throw new StubServer.StubError("展融业务目前最大支持10辆车");
        }
        BigDecimal purchase = BigDecimal.ZERO;
        BigDecimal financed = BigDecimal.ZERO;
        JSONArray cars = new JSONArray();
        for (int i = 0; i < carTypes.size(); i++) {
            JSONObject c = carTypes.getJSONObject(i);
            JSONObject type = s.data.first("types", "id", c.get("carTypeId"));
            if (type == null) {
                throw new StubServer.StubError("车型不存在");
            }
            int count = c.getIntValue("carCount");
            BigDecimal price = c.getBigDecimal("carPurchasePrice");
            BigDecimal money = c.getBigDecimal("carPurchaseMoney");
            BigDecimal exhibition = c.getBigDecimal("carExhibitionMoney");
            if (count < 1 || count > MAX_COUNT) {
                throw new StubServer.StubError("同款车型数量为1到20台");
            }
            if (price == null || money == null || exhibition == null || price.signum() <= 0 || exhibition.signum() <= 0
                    || money.compareTo(price.multiply(BigDecimal.valueOf(count))) != 0) {
                throw new StubServer.StubError("车型金额不正确");
            }
            if (exhibition.compareTo(money.multiply(MAX_RATE)) > 0) {
                throw new StubServer.StubError("展融金额不超过购车价格的80%");
            }
            String contracts = pictures(s, c.getString("carContractPic"));
            if (contracts == null) {
                throw new StubServer.StubError("请上传采购合同");
            }
            JSONObject car = new JSONObject(true);
            car.put("id", i + 1);
            car.put("carBrandId", type.getInteger("carBrandId"));
            car.put("carSubBrandId", type.getInteger("carSubBrandId"));
            car.put("carSeriesId", type.getInteger("carSeriesId"));
            car.put("carTypeId", type.getInteger("id"));
            car.put("carName", type.getString("carSubBrandName") + " " + type.getString("carSeriesName") + " " + type.getString("name"));
            car.put("guidePrice", type.getBigDecimal("price"));
            car.put("carConfig", c.getString("carConfig"));
            car.put("carCount", count);
            car.put("carPurchasePrice", price);
            car.put("carPurchaseMoney", money);
            car.put("carExhibitionMoney", exhibition);
            car.put("carContractPic", contracts);
            cars.add(car);
            purchase = purchase.add(money);
            financed = financed.add(exhibition);
        }
        BigDecimal purchaseSum = in.getBigDecimal("purchaseSumMoney");
        BigDecimal exhibitionSum = in.getBigDecimal("exhibitionSumMoney");
        if (purchaseSum == null || exhibitionSum == null || purchaseSum.compareTo(purchase) != 0 || exhibitionSum.compareTo(financed) != 0) {
            throw new StubServer.StubError("合计金额与车型金额不符");
        }
        long now = System.currentTimeMillis();
        JSONObject o = new JSONObject(true);
        o.put("dealerId", user.getIntValue("dealerId"));
        o.put("status", REVIEWING);
        o.put("addTime", now);
        o.put("purchaseSumMoney", purchase);
        o.put("exhibitionSumMoney", financed);
        o.put("exhibitionRemake", in.getString("exhibitionRemake"));
        o.put("carTypes", cars);
        return o;
    }

    /** Answers an entry to be confirmed: "3" passes, "2" does not and needs a remark. */
    private static void confirm(JSONObject entry, String type, String remark, String remarkField) {
        if (entry.getIntValue("status") != TO_CONFIRM) {
            throw new StubServer.StubError("该信息已确认");
        }
        int answer = Integer.parseInt(type);
        if (answer != CONFIRMED && answer != NOT_PASSED) {
            throw new StubServer.StubError("请选择确认信息是否通过");
        }
        if (answer == NOT_PASSED && (remark == null || remark.trim().isEmpty())) {
            throw new StubServer.StubError("请填写不通过的备注");
        }
        entry.put("status", answer);
        entry.put(remarkField, remark);
        entry.put("confirmDate", System.currentTimeMillis());
    }

    /** What the dealer pays himself: the purchase less the financed amount (or its adjustment). */
    private static BigDecimal deposit(JSONObject order, BigDecimal adjust) {
        return order.getBigDecimal("purchaseSumMoney").subtract(adjust == null ? order.getBigDecimal("exhibitionSumMoney") : adjust);
    }

    private static List<JSONObject> cars(JSONObject order) {
        JSONArray cars = order.getJSONArray("carTypes");
        return cars == null ? new ArrayList<>() : cars.toJavaList(JSONObject.class);
    }

    /** The request's vehicles: their names (as List<String>) or objects with the name (CarTypes). */
    private static List<Object> carNames(JSONObject order, boolean plain) {
        return cars(order).stream().map(c -> plain ? c.getString("carName") : fields(c, "carName")).collect(Collectors.toList());
    }

    /**
     * The uploaded files that pictures sent as URLs name (their last path part), joined with
     * commas; null when none. A name that was never uploaded is refused.
     */
    private static String pictures(StubServer s, String urls) {
        if (urls == null || urls.trim().isEmpty()) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (String url : urls.split(",")) {
            String name = url.substring(url.lastIndexOf('/') + 1);
            if (s.data.first("files", "name", name) == null) {
                throw new StubServer.StubError("图片未上传");
            }
            names.add(name);
        }
        return String.join(",", names);
    }

    /** Stored picture names as the addresses they are served from. */
    private static String urls(StubServer s, String names) {
        if (names == null || names.isEmpty()) {
            return names;
        }
        return Arrays.stream(names.split(",")).map(n -> s.baseUrl() + "files/" + n).collect(Collectors.joining(","));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** The signed-in dealer's records that pass the filter, newest first. */
    private static List<JSONObject> mine(StubServer s, String table, StubServer.Request r, Predicate<JSONObject> filter) {
        int me = financer(r).getIntValue("dealerId");
        List<JSONObject> list = s.data.where(table, o -> o.getIntValue("dealerId") == me && filter.test(o));
        list.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed());
        return list;
    }

    private static JSONObject own(StubServer s, String table, String id, StubServer.Request r) {
        JSONObject o = s.data.byId(table, id);
        if (o.getIntValue("dealerId") != financer(r).getIntValue("dealerId")) {
            throw new StubServer.StubError("记录不存在");
        }
        return o;
    }
}
