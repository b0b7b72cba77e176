/*
 * Stand-in backend (see StubServer): the account calls of api.Interface_v2. Login checks the
 * phone, the password and the sign that LoginActivity makes, and hands out a token.
 */
package com.belvoro.cssj.stub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

final class AccountApi {
    /** The secret the app appends before signing (LoginActivity.loginParams). */
    static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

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
