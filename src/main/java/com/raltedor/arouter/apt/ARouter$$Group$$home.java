package com.raltedor.arouter.apt;

import com.raltedor.arouter.core.listener.ARouterLoadGroup;
import com.raltedor.arouter.core.listener.ARouterLoadPath;

import java.util.HashMap;
import java.util.Map;

// Auto create file has to be implements ARouterLoadGroup
public class ARouter$$Group$$home implements ARouterLoadGroup {

    /**
     * Returns a new map on every call. The only entry links group "home" to its path table class.
     */
    @Override
    public Map<String, Class<? extends ARouterLoadPath>> loadGroup() {
        // Create a new map
        Map<String, Class<? extends ARouterLoadPath>> groupMap = new HashMap<>();

        //将当前组的详细信息,添加到集合中
        groupMap.put("home", ARouter$$Path$$home.class);

        // This key must equal the group argument in every RouterBean of ARouter$$Path$$home.
        return groupMap;
    }
}
