/*
 * Stand-in backend (see StubServer): the personal screens' calls of personal.api.Interface_v2:
 * the signed-in dealer's data and its edit, the QR-code card (a PNG made with zxing core from the
 * text ScanActivity reads, kept in "files"), leaving a company, the company's sub-accounts,
 * real-name and company verification, the company's data and its edit, and a company's home page
 * with its car sources and seeks. Photo uploads are PublishApi's.
 */
package com.belvoro.cssj.stub;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.imageio.ImageIO;

final class PersonalApi {
    private static final String DEALER = "mobile/v_2.0/with_company/my_dealer/";
    private static final String AUTH = "mobile/v_2.0/with_company/my_authentication/";
    private static final String COMPANY = "v_2.0/no_login/company/";
    /** Status as AuthenticationActivity reads it: real-name in review, verified without a company, company in review. */
    private static final int PERSON_REVIEW = 3;
    private static final int PERSON_DONE = 5;
    private static final int COMPANY_REVIEW = 7;
    /** "follows" type of a followed dealer (the car-source issue's add_attention). */
    private static final int FOLLOW_DEALER = 1;

    private PersonalApi() {
    }

    static void register(StubServer s) {
        s.seed("personal.json");

        s.get(DEALER + "dealer_data", r -> dealerData(s.data, r.user()));
        s.any(DEALER + "update_dealer", r -> {
            JSONObject user = r.user();
            String person = r.param("person");
            if (person != null && user.getBooleanValue("realNameAuthentication")) {
                throw new StubServer.StubError("已实名认证，不能修改姓名");
            }
            if (person != null) {
                user.put("person", person);
            }
            if (r.param("portrait") != null) {
                user.put("portrait", r.param("portrait"));
            }
            return "保存成功";
        });
        s.get(DEALER + "create_my_qr_code_v2", r -> {
            JSONObject user = r.user();
            if (!user.getBooleanValue("realNameAuthentication")) {
                throw new StubServer.StubError("请先实名认证");
            }
            // What ScanActivity parses from the code (others.model.QrCodeVO).
            JSONObject card = new JSONObject(true);
            card.put("dealerId", user.getInteger("dealerId"));
            card.put("dealerName", user.getString("name"));
            String name = "qrcode-" + user.getInteger("dealerId") + ".png";
            s.data.table("files").removeIf(f -> name.equals(f.getString("name")));
            JSONObject file = new JSONObject(true);
            file.put("name", name);
            file.put("bytes", qrPng(card.toJSONString()));
            s.data.table("files").add(file);
            user.put("qrCodePic", s.baseUrl() + "files/" + name);
            return user.getString("qrCodePic");
        });
        s.any(DEALER + "exit_company/{dealerId}", r -> {
            JSONObject user = r.user();
            JSONObject company = companyOf(s.data, r.vars.get(0));
            if (user.getIntValue("dealerCompanyId") != company.getIntValue("id")) {
                throw new StubServer.StubError("您不是该企业的成员");
            }
            if (user.getIntValue("dealerId") == company.getIntValue("dealerId")) {
                throw new StubServer.StubError("企业主账号不能退出企业");
            }
            s.data.table("sub_accounts").removeIf(a -> a.getIntValue("id") == user.getIntValue("dealerId")
                    && a.getIntValue("companyId") == company.getIntValue("id"));
            detach(user);
            return "已退出企业";
        });
        s.get(DEALER + "query_subaccounts_number_list", r -> {
            JSONObject company = ownCompany(s.data, r.user());
            List<JSONObject> all = s.data.where("sub_accounts", a -> a.getIntValue("companyId") == company.getIntValue("id"));
            return page(all, r.intParam("page", 1), r.intParam("rows", 10));
        });
        s.any(DEALER + "delete_subaccounts_number/{dealerChildId}", r -> {
            JSONObject company = ownCompany(s.data, r.user());
            int child = Integer.parseInt(r.vars.get(0));
            if (!s.data.table("sub_accounts").removeIf(a -> a.getIntValue("id") == child
                    && a.getIntValue("companyId") == company.getIntValue("id"))) {
                throw new StubServer.StubError("子账号不存在");
            }
            JSONObject user = s.data.first("users", "dealerId", child);
            if (user != null && user.getIntValue("dealerCompanyId") == company.getIntValue("id")) {
                detach(user);
            }
            return "删除成功";
        });

        s.any(AUTH + "real_name_authentication", r -> {
            JSONObject user = r.user();
            if (user.getIntValue("status") == PERSON_REVIEW) {
                throw new StubServer.StubError("实名认证审核中，请耐心等待");
            }
            if (user.getBooleanValue("realNameAuthentication")) {
                throw new StubServer.StubError("您已通过实名认证");
            }
            JSONObject record = new JSONObject(true);
            record.put("dealerId", user.getInteger("dealerId"));
            for (String field : new String[]{"person", "idCard", "idCardPic", "workCardPic"}) {
                record.put(field, r.need(field));
            }
            checkPhotos(s.data, record.getString("idCardPic"), record.getString("workCardPic"));
            s.data.table("real_name_authentications").removeIf(a -> same(a, "dealerId", user.get("dealerId")));
            s.data.table("real_name_authentications").add(record);
            user.put("person", record.getString("person"));
            user.put("status", PERSON_REVIEW);
            return "提交成功，请等待审核";
        });
        s.get(AUTH + "real_name_authentication/detail", r -> {
            JSONObject a = s.data.first("real_name_authentications", "dealerId", r.user().get("dealerId"));
            if (a == null) {
                throw new StubServer.StubError("未提交实名认证");
            }
            return a;
        });
        s.any(AUTH + "senior_authentication", r -> {
            JSONObject user = r.user();
            if (!user.getBooleanValue("realNameAuthentication")) {
                throw new StubServer.StubError("请先完成实名认证");
            }
            if (user.getBooleanValue("seniorAuthentication")) {
                throw new StubServer.StubError("您已认证过企业");
            }
            JSONObject record = new JSONObject(true);
            record.put("dealerId", user.getInteger("dealerId"));
            record.put("companyName", r.need("companyName"));
            JSONObject province = area(s.data, r.need("provinceNid"));
            JSONObject city = area(s.data, r.need("cityNid"));
            JSONObject county = r.param("countyNid") == null ? null : area(s.data, r.param("countyNid"));
            if (city.getIntValue("pid") != province.getIntValue("nid")
                    || county != null && county.getIntValue("pid") != city.getIntValue("nid")) {
                throw new StubServer.StubError("所在地区有误");
            }
            record.put("province", province.getString("name"));
            record.put("provinceNid", province.getInteger("nid"));
            record.put("city", city.getString("name"));
            record.put("cityNid", city.getInteger("nid"));
            record.put("county", county == null ? "" : county.getString("name"));
            record.put("countyNid", county == null ? 0 : county.getInteger("nid"));
            for (String field : new String[]{"address", "documentId", "legalPersonName", "legalPersonPhone",
                    "legalPersonId", "businessLicense", "legalPersonPic"}) {
                record.put(field, r.need(field));
            }
            checkPhotos(s.data, record.getString("businessLicense"), record.getString("legalPersonPic"));
            s.data.table("senior_authentications").removeIf(a -> same(a, "dealerId", user.get("dealerId")));
            s.data.table("senior_authentications").add(record);
            user.put("status", COMPANY_REVIEW);
            return "提交成功，请等待审核";
        });
        s.get(AUTH + "senior_authentication/detail", r -> {
            JSONObject user = r.user();
            JSONObject a = s.data.first("senior_authentications", "dealerId", user.get("dealerId"));
            // A sub-account sees its company's verification.
            JSONObject company = s.data.first("companies", "id", user.get("dealerCompanyId"));
            if (a == null && company != null) {
                a = s.data.first("senior_authentications", "dealerId", company.get("dealerId"));
            }
            if (a == null) {
                throw new StubServer.StubError("未提交企业认证");
            }
            return a;
        });

        s.get("mobile/v_2.0/with_company/company/home_view", r -> {
            JSONObject company = s.data.first("companies", "id", r.user().get("dealerCompanyId"));
            if (company == null) {
                throw new StubServer.StubError("您还未加入企业");
            }
            JSONObject info = new JSONObject(true);
            for (String field : new String[]{"dealerId", "dealerName", "carBrandId", "carBrandName", "companyLogo",
                    "companyProfile", "companyTelephone", "companyEmail", "companyHomepage", "companyAddress"}) {
                info.put(field, company.get(field));
            }
            return info;
        });
        s.post("mobile/v_2.0/with_company/company/update", r -> {
            JSONObject company = ownCompany(s.data, r.user());
            JSONObject in = r.body();
            Integer brandId = in.getInteger("carBrandId");
            if (brandId != null && !brandId.equals(company.getInteger("carBrandId"))) {
                JSONObject brand = s.data.first("brands", "id", brandId);
                if (brand == null) {
                    throw new StubServer.StubError("品牌不存在");
                }
                company.put("carBrandId", brandId);
                company.put("carBrandName", brand.getString("name"));
                company.put("carBrandIcon", brand.getString("icon"));
            }
            for (String field : new String[]{"companyLogo", "companyProfile", "companyTelephone", "companyEmail",
                    "companyHomepage"}) {
                if (in.containsKey(field)) {
                    company.put(field, in.getString(field));
                }
            }
            return "修改成功";
        });

        s.get(COMPANY + "home_view/{dealerId}/{id}", r -> {
            JSONObject company = companyOf(s.data, r.vars.get(0));
            int viewer = Integer.parseInt(r.vars.get(1));
            JSONObject dealer = new JSONObject(true);
            for (String field : new String[]{"dealerType", "dealerName", "companyLogo", "volume", "companyProfile",
                    "carBrandName", "carBrandIcon", "companyTelephone", "companyHomepage", "companyAddress"}) {
                dealer.put(field, company.get(field));
            }
            List<JSONObject> followers = followers(s.data, company);
            dealer.put("attention", followers.stream().anyMatch(f -> f.getIntValue("dealerId") == viewer));
            dealer.put("attentionSum", followers.size());
            JSONObject home = new JSONObject(true);
            home.put("dealer", dealer);
            home.put("carSources", StubData.page(carSources(s.data, company), 1, 10));
            home.put("carDemands", StubData.page(seeks(s.data, company), 1, 10));
            return home;
        });
        s.get(COMPANY + "home_car_source/{dealerId}", r -> {
            JSONObject answer = new JSONObject(true);
            answer.put("carSources", page(carSources(s.data, companyOf(s.data, r.vars.get(0))),
                    r.intParam("page", 1), r.intParam("rows", 10)));
            return answer;
        });
        s.get(COMPANY + "home_car_demand/{dealerId}", r -> {
            JSONObject answer = new JSONObject(true);
            answer.put("carDemands", page(seeks(s.data, companyOf(s.data, r.vars.get(0))),
                    r.intParam("page", 1), r.intParam("rows", 10)));
            return answer;
        });
    }

    /** What PersonalFragment and the personal screens read as personal.model.PersonalInfo. */
    private static JSONObject dealerData(StubData data, JSONObject user) {
        Object me = user.get("dealerId");
        JSONObject info = new JSONObject(true);
        info.put("id", me);
        for (String field : new String[]{"name", "person", "phone", "portrait", "realNameAuthentication",
                "seniorAuthentication", "type", "status", "supplementData", "investmentJoin", "juridicalPersonLoan"}) {
            info.put(field, user.get(field));
        }
        info.put("mySourceCount", data.where("car_sources", c -> same(c, "dealerId", me)).size());
        info.put("myDemandCount", data.where("seeks", c -> same(c, "dealerId", me)).size());
        info.put("myQuoteCount", data.where("quotes", c -> same(c, "dealerId", me)).size());
        info.put("myAttentionCount", data.where("follows", c -> same(c, "dealerId", me)).size());
        JSONObject company = data.first("companies", "id", user.get("dealerCompanyId"));
        if (company != null) {
            JSONObject dealer = new JSONObject(true);
            dealer.put("id", company.get("id"));
            dealer.put("name", company.get("dealerName"));
            dealer.put("volume", company.get("volume"));
            dealer.put("attentionSum", followers(data, company).size());
            dealer.put("companyLogo", company.get("companyLogo"));
            info.put("companyDealer", dealer);
        }
        return info;
    }

    /** A company by its page's dealerId (the owner's; the seeded companies share it with their id). */
    private static JSONObject companyOf(StubData data, String dealerId) {
        JSONObject company = data.first("companies", "dealerId", dealerId);
        if (company == null) {
            throw new StubServer.StubError("企业不存在");
        }
        return company;
    }

    /** The company the user owns; a sub-account or a dealer without one is refused. */
    private static JSONObject ownCompany(StubData data, JSONObject user) {
        JSONObject company = data.first("companies", "id", user.get("dealerCompanyId"));
        if (company == null || company.getIntValue("dealerId") != user.getIntValue("dealerId")) {
            throw new StubServer.StubError("仅企业主账号可以操作");
        }
        return company;
    }

    /** A dealer no longer in a company: no company verification, status back to real-name only. */
    private static void detach(JSONObject user) {
        user.put("dealerCompanyId", 0);
        user.put("type", 0);
        user.put("seniorAuthentication", false);
        user.put("status", user.getBooleanValue("realNameAuthentication") ? PERSON_DONE : 0);
    }

    /** The owner and the sub-accounts. */
    private static Set<Integer> members(StubData data, JSONObject company) {
        Set<Integer> ids = new HashSet<>();
        ids.add(company.getInteger("dealerId"));
        for (JSONObject a : data.where("sub_accounts", a -> a.getIntValue("companyId") == company.getIntValue("id"))) {
            ids.add(a.getInteger("id"));
        }
        return ids;
    }

    /** The company's car sources on sale (status 1), newest first. */
    private static List<JSONObject> carSources(StubData data, JSONObject company) {
        Set<Integer> ids = members(data, company);
        List<JSONObject> list = data.where("car_sources", c -> c.getIntValue("status") == 1 && ids.contains(c.getInteger("dealerId")));
        list.sort((a, b) -> Long.compare(b.getLongValue("addDate"), a.getLongValue("addDate")));
        return list;
    }

    /** The company's seeks still seeking (status 2), newest first. */
    private static List<JSONObject> seeks(StubData data, JSONObject company) {
        Set<Integer> ids = members(data, company);
        List<JSONObject> list = data.where("seeks", c -> c.getIntValue("status") == 2 && ids.contains(c.getInteger("dealerId")));
        list.sort((a, b) -> Long.compare(b.getLongValue("addDate"), a.getLongValue("addDate")));
        return list;
    }

    private static List<JSONObject> followers(StubData data, JSONObject company) {
        return data.where("follows", f -> f.getIntValue("type") == FOLLOW_DEALER
                && f.getIntValue("targetId") == company.getIntValue("dealerId"));
    }

    private static JSONObject area(StubData data, String nid) {
        JSONObject area = data.first("areas", "nid", nid);
        if (area == null) {
            throw new StubServer.StubError("所在地区有误");
        }
        return area;
    }

    /** Each photo (comma-separated addresses) must name an uploaded file, and each group hold one. */
    private static void checkPhotos(StubData data, String... groups) {
        for (String group : groups) {
            List<String> names = new ArrayList<>();
            for (String url : group.split(",")) {
                if (!url.trim().isEmpty()) {
                    names.add(url.substring(url.lastIndexOf('/') + 1));
                }
            }
            if (names.isEmpty()) {
                throw new StubServer.StubError("请上传照片");
            }
            for (String name : names) {
                if (data.first("files", "name", name) == null) {
                    throw new StubServer.StubError("照片未上传：" + name);
                }
            }
        }
    }

    private static JSONObject page(List<JSONObject> all, int page, int rows) {
        JSONObject answer = new JSONObject(true);
        answer.put("total", all.size());
        answer.put("data", StubData.page(all, page, rows));
        return answer;
    }

    private static boolean same(JSONObject o, String key, Object value) {
        return Objects.equals(String.valueOf(o.get(key)), String.valueOf(value));
    }

    /** The QR code of the text as a PNG, black modules on white. */
    private static byte[] qrPng(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
