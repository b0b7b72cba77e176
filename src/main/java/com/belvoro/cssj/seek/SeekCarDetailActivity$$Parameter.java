/*
 * Sets the activity's clientHeader field by resolving the route "/home/ClientHeaderApiImpl"
 * through RouterManager and casting the result to ClientHeaderApi.
 */
package com.belvoro.cssj.seek;

import com.raltedor.arouter.core.RouterManager;

public class SeekCarDetailActivity$$Parameter implements com.raltedor.arouter.core.listener.ParameterLoad {

    @Override
    public void loadParameter(Object target) {
        // The cast requires the target to be a SeekCarDetailActivity.
        SeekCarDetailActivity mTarget = (SeekCarDetailActivity) target;
        mTarget.clientHeader = (com.belvoro.cssj.common.openapi.ClientHeaderApi)RouterManager.getInstance().build("/home/ClientHeaderApiImpl").navigation(mTarget);
    }
}
