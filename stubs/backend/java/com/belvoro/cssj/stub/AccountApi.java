/*
 * Stand-in backend (see StubServer): the account calls of api.Interface_v2. Login checks the
 * phone, the password and the sign that LoginActivity makes, and hands out a token. Registering
 * and the forgotten password go by an SMS code: the stub keeps one per phone and purpose (table
 * "sms_codes") and prints it on its console as the SMS. Changing the password needs the token.
 */
package com.belvoro.cssj.stub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

final class AccountApi {
    /** The secret the app appends before signing (LoginActivity.loginParams). */
    static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(StubServer s) {
        s.seed("account.json");
        s.post("login", r -> {
            checkSign(r.params);
            JSONObject user = s.data.first("users", "phone", r.need("phone"));
            if (user == null || !user.getString("password").equals(r.need("password"))) {
                throw new StubServer.StubError("手机号或密码错误");
            }
            return userInfo(user, s.data.login(user));
        });

        s.post("register/send_code", r -> {
            checkSign(r.params);
            if (s.data.first("users", "phone", r.need("phone")) != null) {
                throw new StubServer.StubError("该手机号已注册");
            }
            return sendCode(s, "register", r.need("phone"));
        });
        s.post("register/verify_phone", r -> {
            checkSign(r.params);
            checkCode(s, "register", r.need("phone"), r.param("identifyingCode"));
            return "验证成功";
        });
        s.post("register", r -> {
            checkSign(r.params);
            String phone = r.need("phone");
            checkCode(s, "register", phone, r.param("identifyingCode"));
            if (s.data.first("users", "phone", phone) != null) {
                throw new StubServer.StubError("该手机号已注册");
            }
            int dealerId = 0;
            for (JSONObject u : s.data.table("users")) {
                dealerId = Math.max(dealerId, u.getIntValue("dealerId"));
            }
            dealerId++;
            JSONObject user = new JSONObject(true);
            user.put("dealerId", dealerId);
            user.put("phone", phone);
            user.put("password", r.need("password"));
            user.put("name", "");
            user.put("person", "");
            user.put("status", 1);
            user.put("type", 0);
            user.put("category", 0);
            user.put("realNameAuthentication", false);
            user.put("seniorAuthentication", false);
            user.put("supplementData", false);
            user.put("dealerCompanyId", 0);
            user.put("uuid", String.format("u-%04d", dealerId));
            user.put("showIcon", false);
            user.put("portrait", "");
            user.put("qrCodePic", "");
            user.put("investmentJoin", false);
            user.put("juridicalPersonLoan", false);
            s.data.table("users").add(user);
            useCode(s, "register", phone);
            return "注册成功，请登录";
        });

        s.post("password/send_code", r -> {
            checkSign(r.params);
            if (s.data.first("users", "phone", r.need("phone")) == null) {
                throw new StubServer.StubError("该手机号未注册");
            }
            return sendCode(s, "password", r.need("phone"));
        });
        s.post("password/verify_phone", r -> {
            checkSign(r.params);
            checkCode(s, "password", r.need("phone"), r.param("identifyingCode"));
            return "验证成功";
        });
        s.post("password/forgot_password", r -> {
            checkSign(r.params);
            String phone = r.need("phone");
            checkCode(s, "password", phone, r.param("identifyingCode"));
            JSONObject user = s.data.first("users", "phone", phone);
            if (user == null) {
                throw new StubServer.StubError("该手机号未注册");
            }
            user.put("password", r.need("password"));
            useCode(s, "password", phone);
            return "密码已重置，请登录";
        });

        s.post("mobile/change_pwd", r -> {
            JSONObject user = r.user();
            if (!user.getString("password").equals(r.need("oldPwd"))) {
                throw new StubServer.StubError("原密码错误");
            }
            user.put("password", r.need("newPwd"));
            return "密码修改成功，请重新登录";
        });
    }

    /** A new 6-digit code for the phone, kept for the purpose (one per phone) and sent as an SMS to the console. */
    static String sendCode(StubServer s, String purpose, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        s.data.table("sms_codes").removeIf(c -> purpose.equals(c.getString("purpose")) && phone.equals(c.getString("phone")));
        JSONObject sms = new JSONObject(true);
        sms.put("phone", phone);
        sms.put("purpose", purpose);
        sms.put("code", code);
        s.data.table("sms_codes").add(sms);
        System.out.println("[SMS to " + phone + "] 验证码 " + code + "（" + purpose + "）");
        return "验证码已发送";
    }

    static void checkCode(StubServer s, String purpose, String phone, String code) {
        for (JSONObject c : s.data.table("sms_codes")) {
            if (purpose.equals(c.getString("purpose")) && phone.equals(c.getString("phone")) && c.getString("code").equals(code)) {
                return;
            }
        }
        throw new StubServer.StubError("验证码错误");
    }

    /** A code is used up once the registration or the new password is stored. */
    static void useCode(StubServer s, String purpose, String phone) {
        s.data.table("sms_codes").removeIf(c -> purpose.equals(c.getString("purpose")) && phone.equals(c.getString("phone")));
    }

    /** What the app stores as UserInfo: the user without the password, with the token. */
    static JSONObject userInfo(JSONObject user, String token) {
        JSONObject info = new JSONObject(true);
        info.putAll(user);
        info.remove("password");
        info.put("token", token);
        return info;
    }

    /** sign = sha1(md5(the sorted "k=v&..." string of the other fields + secret)), in lower-case hex. */
    static void checkSign(Map<String, String> params) {
        Map<String, String> sorted = new TreeMap<>(params);
        String sign = sorted.remove("sign");
        StringBuilder link = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            link.append(link.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        if (sign == null || !sign.equals(hex("SHA-1", hex("MD5", link + SIGN_SECRET)))) {
            throw new StubServer.StubError("签名错误");
        }
    }

    static String hex(String algorithm, String text) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + (d.length * 2) + "x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
