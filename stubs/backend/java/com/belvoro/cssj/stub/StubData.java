/*
 * Stand-in backend's data (see StubServer): tables of JSON records held in memory, seeded from
 * the JSON files in stubs/backend/data (each group of endpoints names its own; records of one
 * table in several files are joined), with the look-ups, inserts and paging the endpoints share.
 */
package com.belvoro.cssj.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class StubData {
    private final JSONObject tables = new JSONObject(true);
    private final Map<String, JSONObject> tokens = new LinkedHashMap<>();

    public static StubData seed(List<String> files) {
        StubData data = new StubData();
        for (String file : files) {
            data.load(file);
        }
        return data;
    }

    private void load(String file) {
        try (InputStream in = StubData.class.getResourceAsStream("/" + file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JSONObject seed = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8), Feature.OrderedField);
            for (String name : seed.keySet()) {
                Object v = seed.get(name);
                if (v instanceof JSONArray) {
                    table(name).addAll((List<JSONObject>) (List<?>) v);
                } else {
                    tables.put(name, v);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(file, e);
        }
    }

    /** The records of a table (created empty on first use); changes are kept. */
    @SuppressWarnings("unchecked")
    public List<JSONObject> table(String name) {
        JSONArray t = tables.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            tables.put(name, t);
        }
        return (List<JSONObject>) (List<?>) t;
    }

    /** A seed file's object that is not a table, e.g. "app": {...}. */
    public JSONObject setting(String name) {
        return tables.getJSONObject(name);
    }

    public List<JSONObject> where(String table, Predicate<JSONObject> p) {
        return table(table).stream().filter(p).collect(Collectors.toList());
    }

    public JSONObject first(String table, String key, Object value) {
        for (JSONObject o : table(table)) {
            if (Objects.equals(String.valueOf(o.get(key)), String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    public JSONObject byId(String table, Object id) {
        JSONObject o = first(table, "id", id);
        if (o == null) {
            throw new StubServer.StubError("记录不存在");
        }
        return o;
    }

    /** Stores a record under the next free id and returns it. */
    public JSONObject insert(String table, JSONObject record) {
        int max = 0;
        for (JSONObject o : table(table)) {
            max = Math.max(max, o.getIntValue("id"));
        }
        record.put("id", max + 1);
        table(table).add(record);
        return record;
    }

    public String login(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    public JSONObject userByToken(String token) {
        return tokens.get(token);
    }

    /** PageEntity's JSON: the total and the records of page `page` of `rows` (form fields, 10 rows by default). */
    public static JSONObject page(List<JSONObject> all, StubServer.Request r) {
        JSONObject p = new JSONObject(true);
        p.put("total", all.size());
        p.put("data", page(all, r.intParam("page", 1), r.intParam("rows", 10)));
        return p;
    }

    /** A record with these fields of `from`, in this order. */
    public static JSONObject fields(JSONObject from, String... names) {
        JSONObject o = new JSONObject(true);
        for (String n : names) {
            o.put(n, from.get(n));
        }
        return o;
    }

    /** Page `page` (from 1) of `size` records. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
