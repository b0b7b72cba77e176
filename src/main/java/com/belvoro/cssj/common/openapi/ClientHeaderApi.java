/*
 * Declares a Call extension whose only member, drawable(), returns an int.
 */
package com.belvoro.cssj.common.openapi;

import com.raltedor.arouter.core.listener.Call;

/**
 * 用于连接外部业务组件的服务提供者API接口
 */
public interface ClientHeaderApi extends Call {
	int drawable();
}
