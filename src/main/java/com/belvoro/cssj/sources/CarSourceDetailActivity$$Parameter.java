/*
 * Casts the given object to CarSourceDetailActivity and sets its resourcesApi field to whatever
 * RouterManager returns for the "/app/ResourcesApiImpl" path, navigated from that activity.
 */
package com.belvoro.cssj.sources;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.arouter.core.listener.ParameterLoad;
import com.belvoro.cssj.common.openapi.ResourcesApi;

/**
 * 参数代码
 */

public class CarSourceDetailActivity$$Parameter implements ParameterLoad {

    @Override
    public void loadParameter(Object _instance) {
        CarSourceDetailActivity target = (CarSourceDetailActivity) _instance;
        target.resourcesApi = (ResourcesApi) RouterManager.getInstance().build("/app/ResourcesApiImpl").navigation(target);
    }

}
