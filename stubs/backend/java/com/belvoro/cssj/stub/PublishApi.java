/*
 * Stand-in backend (see StubServer): publishing a car source (others.api.Interface_v2): the
 * procedure choices (SeekApi serves the validities), the upload token and the upload itself (the qiniu stand-in posts
 * the file here; it is kept in "files" and served by AppApi's files/{name}), and the car source,
 * stored in "car_sources" for the lists and details.
 */
package com.belvoro.cssj.stub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.UUID;

final class PublishApi {
    private PublishApi() {
    }

    static void register(StubServer s) {
        s.seed("publish.json");
        s.get("mobile/car/find_all_car_procedure", r -> s.data.table("car_procedures"));
        // A token and a key per request; the upload must bring both back.
        s.post("mobile/center/qiniu/get_token", r -> {
            JSONObject grant = new JSONObject(true);
            grant.put("token", UUID.randomUUID().toString().replace("-", ""));
            grant.put("key", "car" + UUID.randomUUID().toString().replace("-", ""));
            grant.put("dealerId", r.user().getInteger("dealerId"));
            s.data.table("upload_tokens").add(grant);
            JSONObject answer = new JSONObject(true);
            answer.put("token", grant.getString("token"));
            answer.put("key", grant.getString("key"));
            return answer;
        });
        s.post("center/qiniu/upload", r -> {
            JSONObject grant = s.data.first("upload_tokens", "token", r.need("token"));
            if (grant == null || !grant.getString("key").equals(r.need("key"))) {
                throw new StubServer.StubError("上传凭证无效");
            }
            byte[] bytes = r.files.get("file");
            if (bytes == null || bytes.length == 0) {
                throw new StubServer.StubError("文件不能为空");
            }
            JSONObject file = new JSONObject(true);
            file.put("name", grant.getString("key"));
            file.put("bytes", bytes);
            s.data.table("files").add(file);
            JSONObject answer = new JSONObject(true);
            answer.put("key", grant.getString("key"));
            return answer;
        });
        s.post("mobile/v_2.0/with_company/car_source/add", r -> {
            s.data.insert("car_sources", carSource(s.data, r.user(), r.body()));
            return "发布成功";
        });
    }

    /** The car source as CarSourceDetail reads it, with its owner and status 1 (on sale). */
    private static JSONObject carSource(StubData data, JSONObject user, JSONObject in) {
        JSONObject type = data.first("types", "id", in.get("carTypeId"));
        if (type == null) {
            throw new StubServer.StubError("车型不存在");
        }
        JSONObject validity = data.first("car_validities", "id", in.get("validity"));
        if (validity == null) {
            throw new StubServer.StubError("请选择有效期");
        }
        for (String field : new String[]{"color", "interiorColor", "salesArea"}) {
            if (in.getString(field) == null || in.getString(field).trim().isEmpty()) {
                throw new StubServer.StubError("必填项不能为空");
            }
        }
        JSONObject procedure = data.first("car_procedures", "id", in.get("carProcedureId"));
        long now = System.currentTimeMillis();
        JSONObject c = new JSONObject(true);
        c.put("carTypeId", type.getInteger("id"));
        c.put("carSpecificationId", type.getInteger("carSpecificationId"));
        c.put("carSpecificationName", type.getString("carSpecificationName"));
        c.put("carBrandId", type.getInteger("carBrandId"));
        c.put("carSubBrandId", type.getInteger("carSubBrandId"));
        c.put("carSeriesId", type.getInteger("carSeriesId"));
        c.put("carName", type.getString("carSubBrandName") + " " + type.getString("carSeriesName") + " " + type.getString("name"));
        c.put("sourceType", type.getInteger("sourceType"));
        c.put("parallelImport", type.getIntValue("sourceType") == 1);
        c.put("guidancePrice", type.getBigDecimal("price"));
        String price = in.getString("price");
        c.put("quotePrice", price == null || price.isEmpty() ? null : new BigDecimal(price));
        c.put("differencePrice", in.getString("differencePrice"));
        c.put("color", in.getString("color"));
        c.put("interiorColor", in.getString("interiorColor"));
        c.put("carConfig", in.getString("carConfig"));
        c.put("carInStockString", in.getBooleanValue("carInStock") ? "现车" : "期车");
        c.put("arrivalTime", in.getString("arrivalTime"));
        c.put("carProcedureName", procedure == null ? null : procedure.getString("name"));
        c.put("curLocation", in.getString("curLocation"));
        c.put("salesArea", in.getString("salesArea"));
        c.put("expiryTimeDescription", validity.getString("name"));
        c.put("remark", in.getString("remark"));
        c.put("picUrl", in.getString("picUrl"));
        c.put("addDate", now);
        c.put("attentionSum", 0);
        c.put("intentionNum", 0);
        c.put("dealerId", user.getInteger("dealerId"));
        c.put("dealerName", user.getString("name"));
        c.put("dealerType", user.getInteger("type"));
        c.put("dealerPhone", user.getString("phone"));
        c.put("personName", user.getString("person"));
        c.put("companyLogo", user.getString("portrait"));
        c.put("releasePersonId", user.getInteger("dealerId"));
        c.put("status", 1);
        return c;
    }
}
