/*
 * Builds a sorted query-style string from a parameter map for signing.
 */
package com.belvoro.cssj.common.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * @desc 签名用的参数串
 */
public class ParamsSort {

    /**
     * 参数名按字母升序，拼成 "key1=value1&key2=value2"；值不编码，null按空串
     */
    public static String createLinkString(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Natural String order is case-sensitive, so "B" sorts before "a". Example: {b=2, a=1,
        // c=null} gives "a=1&b=2&c=".
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            // The separator goes before every pair but the first, so an empty map gives "".
            if (i > 0) {
                builder.append("&");
            }
            builder.append(key).append("=").append(value == null ? "" : value);
        }
        return builder.toString();
    }
}
