/*
 * Stand-in backend (see StubServer): a dealer's advances (finance.api.Interface_v2): the advance
 * orders (car_order/...), kept in "dealer_car_orders" beside the salesman's view of them
 * (StorageApi), their deposit payments (cash_deposit/...), contracts (contractinfo/...), vehicle
 * check-outs (car_inspection/...) and logistics (logistics/...). A dealer is the signed-in user;
 * every record carries his dealerId. Photos are sent as the URLs the app made from the upload's
 * key: the key is kept (it must name an uploaded file) and answered as a files/ address.
 * Seeded from advance.json.
 */
package com.belvoro.cssj.stub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.belvoro.cssj.stub.StubData.fields;
import static com.belvoro.cssj.stub.StubData.page;

final class AdvanceApi {
    /** Orders: StorageApi's states (1 to 3 being handled, 4 done). */
    static final int ORDER_REVIEWING = 1;
    /** Deposits: 1 to confirm, 2 sent back, 3 confirmed. */
    static final int DEPOSIT_TO_CONFIRM = 1;
    static final int DEPOSIT_SENT_BACK = 2;
    /** Check-outs and logistics (finance.status): 0 not handled yet, 1 to confirm, 2 failed, 3 confirmed. */
    static final int STAGE_NEW = 0;
    static final int STAGE_SUBMITTED = 1;
    static final int STAGE_FAILED = 2;
    static final int STAGE_APPROVED = 3;
    static final String[] CONTRACT_STATUS = {"未签署", "已签署"};
    static final String[] PICTURES = {"contracts", "depositPic", "supplierInfoPic", "supplierAddressPic", "supplementPic"};

    private AdvanceApi() {
    }

    static void register(StubServer s) {
        s.seed("advance.json");

        s.post("mobile/car_order/deale_order_submit", r -> {
            JSONObject order = order(s, r);
            s.data.insert("dealer_car_orders", order);
            order.put("orderNumber", "DZ" + day() + String.format(Locale.ROOT, "%04d", order.getIntValue("id")));
            // What follows an advance: its contract to sign, and the check-out and logistics the
            // platform fills in later (not handled yet, so no list shows them).
            JSONObject contract = stage(order, "addDate");
            contract.put("outName", s.data.setting("advance").getString("contractIssuer"));
            s.data.insert("advance_contracts", contract);
            contract.put("contractId", "HT" + day() + String.format(Locale.ROOT, "%04d", contract.getIntValue("id")));
            s.data.insert("car_inspections", stage(order, "addTime"));
            s.data.insert("logistics_infos", stage(order, "addTime"));
            return "垫资申请已提交";
        });
        s.post("mobile/car_order/list_car_order", r -> {
            boolean done = "2".equals(r.need("type"));
            return page(mine(s, "dealer_car_orders", r, o -> (o.getIntValue("status") == StorageApi.ORDER_DONE) == done)
                    .stream().map(AdvanceApi::listItem).collect(Collectors.toList()), r);
        });
        s.any("mobile/car_order/dealer_delete_car_order/{orderId}", r -> {
            JSONObject order = own(s, "dealer_car_orders", r.vars.get(0), r);
            int status = order.getIntValue("status");
            if (status != ORDER_REVIEWING && status != StorageApi.ORDER_DONE) {
                throw new StubServer.StubError("该订单正在放款中，不能删除");
            }
            s.data.table("dealer_car_orders").remove(order);
            for (String table : new String[]{"advance_contracts", "cash_deposits", "car_inspections", "logistics_infos"}) {
                s.data.table(table).removeIf(o -> o.getIntValue("carOrderId") == order.getIntValue("id"));
            }
            return "删除成功";
        });
        s.get("mobile/car_order/car_order_apply_view_detail/{orderId}", r -> {
            JSONObject order = own(s, "dealer_car_orders", r.vars.get(0), r);
            JSONObject detail = new JSONObject(true);
            detail.putAll(order);
            detail.remove("salesmanId");
            detail.put("statusString", StorageApi.ORDER_STATUS[order.getIntValue("status")]);
            for (String pic : PICTURES) {
                detail.put(pic, urls(s, order.getString(pic)));
            }
            return detail;
        });
        // Papers can be added while the order is being reviewed.
        s.post("mobile/car_order/supplement_list", r -> page(mine(s, "dealer_car_orders", r,
                o -> o.getIntValue("status") == ORDER_REVIEWING).stream().map(AdvanceApi::listItem).collect(Collectors.toList()), r));
        s.post("mobile/car_order/supplement_submit", r -> {
            JSONObject order = own(s, "dealer_car_orders", r.need("orderId"), r);
            if (order.getIntValue("status") != ORDER_REVIEWING) {
                throw new StubServer.StubError("该订单已审核，不能补充资料");
            }
            order.put("supplementPic", keys(s, r.param("supplementPic")));
            order.put("supplementExplain", r.param("supplementExplain"));
            return "补充资料已提交";
        });

        // An order takes one deposit payment; those without one can be chosen.
        s.post("mobile/cash_deposit/list_car_order", r -> page(mine(s, "dealer_car_orders", r,
                o -> o.getIntValue("status") != StorageApi.ORDER_DONE && deposit(s, o) == null).stream()
                .map(o -> {
                    JSONObject item = fields(o, "orderNumber", "carName", "totalPrice", "earnest", "paymentAmount", "deposit");
                    item.put("carOrderId", o.getIntValue("id"));
                    return item;
                }).collect(Collectors.toList()), r));
        s.post("mobile/cash_deposit/add_cash_deposit", r -> {
            JSONObject order = own(s, "dealer_car_orders", r.need("carOrderId"), r);
            if (order.getIntValue("status") == StorageApi.ORDER_DONE || deposit(s, order) != null) {
                throw new StubServer.StubError("该订单已提交保证金");
            }
            JSONObject deposit = new JSONObject(true);
            deposit.put("carOrderId", order.getIntValue("id"));
            deposit.put("dealerId", order.getIntValue("dealerId"));
            deposit.put("voucherPic", voucher(s, r));
            deposit.put("remark", r.param("remark"));
            deposit.put("status", DEPOSIT_TO_CONFIRM);
            deposit.put("addTime", System.currentTimeMillis());
            s.data.insert("cash_deposits", deposit);
            return "保证金已提交";
        });
        s.post("mobile/cash_deposit/edit_cash_deposit", r -> {
            JSONObject deposit = own(s, "cash_deposits", r.need("id"), r);
            if (deposit.getIntValue("status") != DEPOSIT_SENT_BACK) {
                throw new StubServer.StubError("该保证金不能修改");
            }
            deposit.put("voucherPic", voucher(s, r));
            deposit.put("remark", r.param("remark"));
            deposit.put("status", DEPOSIT_TO_CONFIRM);
            deposit.remove("auditTime");
            return "保证金已修改";
        });
        s.post("mobile/cash_deposit/list_cash_deposit", r -> {
            int status = Integer.parseInt(r.need("status"));
            return page(mine(s, "cash_deposits", r, d -> d.getIntValue("status") == status).stream().map(d -> {
                JSONObject item = fields(d, "id", "addTime");
                item.putAll(fields(orderOf(s, d), "orderNumber", "carName", "deposit"));
                return item;
            }).collect(Collectors.toList()), r);
        });
        s.get("mobile/cash_deposit/view/{id}", r -> {
            JSONObject deposit = own(s, "cash_deposits", r.vars.get(0), r);
            JSONObject detail = fields(orderOf(s, deposit), "orderNumber", "carName", "totalPrice", "earnest", "paymentAmount", "deposit");
            detail.putAll(fields(deposit, "remark", "reviewRemark", "addTime", "auditTime"));
            detail.put("voucherPic", urls(s, deposit.getString("voucherPic")));
            return detail;
        });

        s.post("mobile/contractinfo/get_contractinfo_list", r -> {
            int status = Integer.parseInt(r.need("status"));
            return page(mine(s, "advance_contracts", r, c -> c.getIntValue("status") == status).stream().map(c -> {
                JSONObject order = orderOf(s, c);
                JSONObject item = fields(c, "id", "contractId", "outName", "addDate", "status");
                item.put("statusString", CONTRACT_STATUS[status]);
                item.put("orderNumber", order.getString("orderNumber"));
                item.put("carName", order.getString("carName"));
                item.put("dealerName", r.user().getString("name"));
                return item;
            }).collect(Collectors.toList()), r);
        });

        s.post("mobile/car_inspection/list_car_inspection", r -> stageList(s, r, "car_inspections", i -> {
            JSONObject item = fields(i, "id", "status", "vin");
            item.put("summitDate", i.get("addTime"));
            return item;
        }));
        s.get("mobile/car_inspection/view/{id}", r -> {
            JSONObject inspection = submitted(s, "car_inspections", r.vars.get(0), r);
            JSONObject detail = fields(inspection, "vin", "remark", "confirmRemark", "addTime", "confirmDate");
            detail.put("pic", urls(s, inspection.getString("pic")));
            return detail;
        });
        s.post("mobile/car_inspection/confirm_car_inspection", r -> {
            JSONObject inspection = confirm(s, "car_inspections", r, "confirmRemark");
            return inspection.getIntValue("status") == STAGE_APPROVED ? "验车信息已确认" : "验车信息未通过";
        });

        s.post("mobile/logistics/list_logistics_info", r -> stageList(s, r, "logistics_infos", l -> {
            JSONObject item = fields(l, "id", "status", "logisticsFee", "basicFee");
            item.put("addDate", l.get("addTime"));
            return item;
        }));
        s.get("mobile/logistics/view/{id}", r -> {
            JSONObject logistics = submitted(s, "logistics_infos", r.vars.get(0), r);
            JSONObject detail = new JSONObject(true);
            detail.putAll(logistics);
            for (String key : new String[]{"id", "carOrderId", "dealerId"}) {
                detail.remove(key);
            }
            return detail;
        });
        s.post("mobile/logistics/confirm_logistics_info", r -> {
            JSONObject logistics = confirm(s, "logistics_infos", r, "comment");
            return logistics.getIntValue("status") == STAGE_APPROVED ? "物流信息已确认" : "物流信息未通过";
        });
    }

    /** The advance as AddAdvance reads it, from the chosen car type, the amounts and the photos. */
    private static JSONObject order(StubServer s, StubServer.Request r) {
        JSONObject type = s.data.first("types", "id", r.need("carTypeId"));
        if (type == null) {
            throw new StubServer.StubError("车型不存在");
        }
        int amount = Integer.parseInt(r.need("amount"));
        BigDecimal total = new BigDecimal(r.need("totalPrice"));
        BigDecimal payment = new BigDecimal(r.need("paymentAmount"));
        JSONObject setting = s.data.setting("advance");
        if (amount < 1 || total.signum() <= 0 || payment.signum() <= 0) {
            throw new StubServer.StubError("车辆数量和金额须大于0");
        }
        if (payment.compareTo(total.multiply(setting.getBigDecimal("maxAdvanceRate"))) > 0) {
            throw new StubServer.StubError("垫资金额不超过购车价格的80%");
        }
        String contracts = keys(s, r.param("contracts"));
        if (contracts == null) {
            throw new StubServer.StubError("请上传合同照片");
        }
        JSONObject o = new JSONObject(true);
        o.put("dealerId", r.user().getIntValue("dealerId"));
        o.put("carBrandId", type.getInteger("carBrandId"));
        o.put("carBrandsName", type.getString("carBrandName"));
        o.put("carSubBrandId", type.getInteger("carSubBrandId"));
        o.put("carSubBrandName", type.getString("carSubBrandName"));
        o.put("carSeriesId", type.getInteger("carSeriesId"));
        o.put("carSeriesName", type.getString("carSeriesName"));
        o.put("carTypeId", type.getInteger("id"));
        o.put("carTypeName", type.getString("name"));
        o.put("carName", type.getString("carSubBrandName") + " " + type.getString("carSeriesName") + " " + type.getString("name"));
        o.put("amount", amount);
        o.put("totalPrice", total);
        o.put("paymentAmount", payment);
        o.put("deposit", payment.multiply(setting.getBigDecimal("depositRate")).setScale(2, RoundingMode.HALF_UP));
        o.put("remark", r.param("remark"));
        o.put("contracts", contracts);
        o.put("depositPic", keys(s, r.param("depositPic")));
        o.put("supplierInfoPic", keys(s, r.param("supplierInfoPic")));
        o.put("supplierAddressPic", keys(s, r.param("supplierAddressPic")));
        o.put("status", ORDER_REVIEWING);
        o.put("addTime", System.currentTimeMillis());
        return o;
    }

    /** A contract, check-out or logistics record of an order, not handled yet, made now. */
    private static JSONObject stage(JSONObject order, String timeField) {
        JSONObject o = new JSONObject(true);
        o.put("carOrderId", order.getIntValue("id"));
        o.put("dealerId", order.getIntValue("dealerId"));
        o.put("status", STAGE_NEW);
        o.put(timeField, System.currentTimeMillis());
        return o;
    }

    /** A check-out or logistics list of one state, each row with its order's number and car. */
    private static JSONObject stageList(StubServer s, StubServer.Request r, String table,
                                        Function<JSONObject, JSONObject> row) {
        int status = Integer.parseInt(r.need("status"));
        // Exhibition finance keeps its check-outs in the same table (ExhibitionApi lists them).
        return page(mine(s, table, r, o -> o.getIntValue("status") == status && !o.containsKey("exhibitionOrderExtendId")).stream().map(o -> {
            JSONObject item = row.apply(o);
            item.putAll(fields(orderOf(s, o), "orderNumber", "carName"));
            return item;
        }).collect(Collectors.toList()), r);
    }

    /** A check-out or logistics record the dealer can see: one the platform has handed over. */
    private static JSONObject submitted(StubServer s, String table, String id, StubServer.Request r) {
        JSONObject o = own(s, table, id, r);
        if (o.getIntValue("status") == STAGE_NEW) {
            throw new StubServer.StubError("记录不存在");
        }
        return o;
    }

    /** The dealer passes or fails a record waiting for him; failing it takes a remark. */
    private static JSONObject confirm(StubServer s, String table, StubServer.Request r, String remarkField) {
        JSONObject o = submitted(s, table, r.need("id"), r);
        if (o.getIntValue("status") != STAGE_SUBMITTED) {
            throw new StubServer.StubError("该信息已确认，不能重复提交");
        }
        boolean pass = Boolean.parseBoolean(r.need("isPass"));
        String remark = r.param(remarkField);
        if (!pass && remark == null) {
            throw new StubServer.StubError("请填写不通过的备注");
        }
        o.put("status", pass ? STAGE_APPROVED : STAGE_FAILED);
        o.put(remarkField, remark);
        o.put("confirmDate", System.currentTimeMillis());
        return o;
    }

    private static JSONObject listItem(JSONObject order) {
        JSONObject item = fields(order, "id", "orderNumber", "carName", "paymentAmount", "payDate");
        item.put("statusString", StorageApi.ORDER_STATUS[order.getIntValue("status")]);
        return item;
    }

    private static JSONObject deposit(StubServer s, JSONObject order) {
        return s.data.first("cash_deposits", "carOrderId", order.getIntValue("id"));
    }

    private static JSONObject orderOf(StubServer s, JSONObject record) {
        return s.data.byId("dealer_car_orders", record.get("carOrderId"));
    }

    private static String voucher(StubServer s, StubServer.Request r) {
        String voucher = keys(s, r.param("voucherPic"));
        if (voucher == null) {
            throw new StubServer.StubError("请上传支付凭证");
        }
        return voucher;
    }

    /** The upload keys of the photo URLs the app sent, each naming a stored file; null for none. */
    private static String keys(StubServer s, String urls) {
        if (urls == null) {
            return null;
        }
        List<String> keys = new ArrayList<>();
        for (String url : urls.split(",")) {
            String key = url.substring(url.lastIndexOf('/') + 1).trim();
            if (key.isEmpty()) {
                continue;
            }
            if (s.data.first("files", "name", key) == null) {
                throw new StubServer.StubError("图片未上传");
            }
            keys.add(key);
        }
        return keys.isEmpty() ? null : String.join(",", keys);
    }

    /** Stored file names as the addresses the files are served at. */
    private static String urls(StubServer s, String keys) {
        if (keys == null) {
            return null;
        }
        List<String> urls = new ArrayList<>();
        for (String name : keys.split(",")) {
            urls.add(s.baseUrl() + "files/" + name);
        }
        return String.join(",", urls);
    }

    private static String day() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /** The signed-in dealer's records that pass the filter, newest first. */
    private static List<JSONObject> mine(StubServer s, String table, StubServer.Request r, Predicate<JSONObject> filter) {
        int me = r.user().getIntValue("dealerId");
        List<JSONObject> list = s.data.where(table, o -> o.getIntValue("dealerId") == me && filter.test(o));
        list.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed());
        return list;
    }

    private static JSONObject own(StubServer s, String table, String id, StubServer.Request r) {
        JSONObject o = s.data.byId(table, id);
        if (o.getIntValue("dealerId") != r.user().getIntValue("dealerId")) {
            throw new StubServer.StubError("记录不存在");
        }
        return o;
    }
}
