/*
 * Builds the route table for the "seek" group, which ARouter$$Group$$seek maps to this class. A
 * new HashMap is filled with two ACTIVITY RouterBeans keyed "/seek/<SimpleName>", each created
 * with that same path and the group "seek".
 */
package com.raltedor.arouter.apt;

import com.raltedor.arouter.annotation.model.RouterBean;
import com.raltedor.arouter.core.listener.ARouterLoadPath;
import com.belvoro.cssj.seek.SeekCarDetailActivity;
import com.belvoro.cssj.seek.quote.IQuoteActivity;

import java.util.HashMap;
import java.util.Map;

// Auto create file has to be implements ARouterLoadPath
public class ARouter$$Path$$seek implements ARouterLoadPath {

    /**
     * Builds and returns a new map on each call.
     */
    @Override
    public Map<String, RouterBean> loadPath() {
        // Create a new map
        Map<String, RouterBean> pathMap = new HashMap<>();

        //将当前组的详细信息,添加到集合中
        pathMap.put("/seek/IQuoteActivity", RouterBean.create(RouterBean.Type.ACTIVITY, IQuoteActivity.class, "/seek/IQuoteActivity", "seek"));

        // SeekCarDetailActivity comes from the seek package itself, while IQuoteActivity comes
        // from seek.quote; both get flat keys.
        pathMap.put("/seek/SeekCarDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, SeekCarDetailActivity.class, "/seek/SeekCarDetailActivity", "seek"));

        return pathMap;
    }
}
