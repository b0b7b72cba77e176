/*
 * Hands the common module's ResourcesApi the app's own name, description and launcher icon as
 * resource IDs, which callers resolve themselves.
 */
package com.belvoro.cssj.api.impl;

import com.belvoro.cssj.R;
import com.belvoro.cssj.common.openapi.ResourcesApi;

public class ResourcesApiImpl implements ResourcesApi {

    @Override
    public int appName() {
        return R.string.app_name;
    }

    @Override
    public int appDescription() {
        return R.string.app_description;
    }

    @Override
    public int mipmap() {
        return R.mipmap.ic_launcher;
    }
}
