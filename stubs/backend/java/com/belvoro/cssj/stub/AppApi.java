/*
 * Stand-in backend (see StubServer): the app's own calls of api.Interface_v2 that are not an
 * account's: the online status, the current version and the file downloads.
 */
package com.belvoro.cssj.stub;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

final class AppApi {
    private AppApi() {
    }

    static void register(StubServer s) {
        s.seed("app.json");
        s.get("app_version/get_online_status", r -> s.data.setting("app").getInteger("onlineStatus"));
        s.get("app_version/android", r -> {
            JSONObject app = s.data.setting("app");
            JSONObject v = new JSONObject();
            v.put("version", app.getString("version"));
            v.put("url", s.baseUrl() + "files/" + app.getString("apkName"));
            return v;
        });
        // Files: the app's APK (its content is stored in the data) and what was uploaded.
        s.get("files/{name}", r -> {
            JSONObject f = s.data.first("files", "name", r.vars.get(0));
            if (f == null) {
                throw new StubServer.StubError(StubServer.FAIL, "文件不存在");
            }
            return f.containsKey("bytes") ? f.getBytes("bytes") : f.getString("text").getBytes(StandardCharsets.UTF_8);
        });
    }
}
