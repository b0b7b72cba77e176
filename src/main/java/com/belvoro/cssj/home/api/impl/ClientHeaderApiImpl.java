/*
 * Supplies the module's default client avatar drawable through the shared ClientHeaderApi
 * interface.
 */
package com.belvoro.cssj.home.api.impl;

import com.belvoro.cssj.common.openapi.ClientHeaderApi;
import com.belvoro.cssj.home.R;

/**
 * @description 客户头像默认图
 */

public class ClientHeaderApiImpl implements ClientHeaderApi {

    @Override
    public int drawable() {
        return R.drawable.client_header_default;
    }
}
