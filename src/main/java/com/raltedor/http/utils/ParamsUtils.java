package com.raltedor.http.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数处理
 */
public class ParamsUtils {

    /**
     * Returns a copy that Retrofit's @FieldMap/@QueryMap accepts: entries with a null key are
     * dropped and null values become "". Empty values are kept as they are.
     */
    public static Map<String, String> checkParams(Map<String, String> params) {
        Map<String, String> result = new HashMap<>();
        if (params == null) {
            return result;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            result.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return result;
    }
}
