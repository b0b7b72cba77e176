/*
 * Builds the route table for the "sources" group, which ARouter$$Group$$sources maps to this
 * class. loadPath fills a new HashMap with three ACTIVITY RouterBeans keyed
 * "/sources/<SimpleName>", passing that same path and the group "sources" to RouterBean.create.
 */
package com.raltedor.arouter.apt;

import com.raltedor.arouter.annotation.model.RouterBean;
import com.raltedor.arouter.core.listener.ARouterLoadPath;
import com.belvoro.cssj.sources.CarSourceDetailActivity;
import com.belvoro.cssj.sources.feedback.CarSourceDetailFeedbackActivity;
import com.belvoro.cssj.sources.feedback.FeedbackActivity;

import java.util.HashMap;
import java.util.Map;

// Auto create file has to be implements ARouterLoadPath
public class ARouter$$Path$$sources implements ARouterLoadPath {

    /**
     * Each call returns a separate map, so a caller's changes stay local to that map.
     */
    @Override
    public Map<String, RouterBean> loadPath() {
        // Create a new map
        Map<String, RouterBean> pathMap = new HashMap<>();

        //将当前组的详细信息,添加到集合中
        pathMap.put("/sources/CarSourceDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, CarSourceDetailActivity.class, "/sources/CarSourceDetailActivity", "sources"));

        // This class comes from the sources.feedback package, but the feedback subpackage is
        // dropped from the key, as with FeedbackActivity below.
        pathMap.put("/sources/CarSourceDetailFeedbackActivity", RouterBean.create(RouterBean.Type.ACTIVITY, CarSourceDetailFeedbackActivity.class, "/sources/CarSourceDetailFeedbackActivity", "sources"));

        pathMap.put("/sources/FeedbackActivity", RouterBean.create(RouterBean.Type.ACTIVITY, FeedbackActivity.class, "/sources/FeedbackActivity", "sources"));

        // Returns three entries, one per put.
        return pathMap;
    }
}
