/*
 * Builds the route table for the "home" group. loadPath creates a new HashMap on each call and
 * keys one RouterBean per class as "/home/<SimpleName>". The path string and the group name "home"
 * are both passed into RouterBean.create. ClientHeaderApiImpl is registered with type CALL; every
 * other class here is registered as ACTIVITY.
 */
package com.raltedor.arouter.apt;

import com.raltedor.arouter.annotation.model.RouterBean;
import com.raltedor.arouter.core.listener.ARouterLoadPath;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.api.impl.ClientHeaderApiImpl;
import com.belvoro.cssj.home.dealer.DealerChooseActivity;
import com.belvoro.cssj.home.dealer.DealerContactsActivity;
import com.belvoro.cssj.home.dealer.SupplierContactsActivity;
import com.belvoro.cssj.home.pxjk.PXJKActivity;
import com.belvoro.cssj.home.yzcy.YZCYActivity;

import java.util.HashMap;
import java.util.Map;

// Auto create file has to be implements ARouterLoadPath
public class ARouter$$Path$$home implements ARouterLoadPath {

    /**
     * Returns a new map per call; looking up a path that is not listed yields null.
     */
    @Override
    public Map<String, RouterBean> loadPath() {
        // Create a new map
        Map<String, RouterBean> pathMap = new HashMap<>();

        //将当前组的详细信息,添加到集合中
        pathMap.put("/home/ClientHeaderApiImpl", RouterBean.create(RouterBean.Type.CALL, ClientHeaderApiImpl.class, "/home/ClientHeaderApiImpl", "home"));

        // From here on, every entry is an ACTIVITY bean. The dealer-package classes are keyed by
        // simple name only, so the dealer folder never appears in the route.
        pathMap.put("/home/DealerChooseActivity", RouterBean.create(RouterBean.Type.ACTIVITY, DealerChooseActivity.class, "/home/DealerChooseActivity", "home"));

        pathMap.put("/home/DealerContactsActivity", RouterBean.create(RouterBean.Type.ACTIVITY, DealerContactsActivity.class, "/home/DealerContactsActivity", "home"));

        pathMap.put("/home/SupplierContactsActivity", RouterBean.create(RouterBean.Type.ACTIVITY, SupplierContactsActivity.class, "/home/SupplierContactsActivity", "home"));

        // Home_MainActivity keeps its underscore in the key, so the lookup string must be
        // "/home/Home_MainActivity" exactly.
        pathMap.put("/home/Home_MainActivity", RouterBean.create(RouterBean.Type.ACTIVITY, Home_MainActivity.class, "/home/Home_MainActivity", "home"));

        // PXJKActivity and YZCYActivity are used as they stand; each comes from its own
        // subpackage, but the key still drops the package.
        pathMap.put("/home/PXJKActivity", RouterBean.create(RouterBean.Type.ACTIVITY, PXJKActivity.class, "/home/PXJKActivity", "home"));

        pathMap.put("/home/YZCYActivity", RouterBean.create(RouterBean.Type.ACTIVITY, YZCYActivity.class, "/home/YZCYActivity", "home"));

        // Seven entries are returned, one per put.
        return pathMap;
    }
}
