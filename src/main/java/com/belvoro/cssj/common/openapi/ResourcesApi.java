/*
 * Declares a Call extension that exposes three int accessors: appName, appDescription and mipmap.
 */
package com.belvoro.cssj.common.openapi;

import com.raltedor.arouter.core.listener.Call;

public interface ResourcesApi extends Call {

	int appName();

	int appDescription();

	int mipmap();

}
