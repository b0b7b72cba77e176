/*
 * Callback contract for reporting a connection along with its NetType, or reporting a
 * disconnection.
 */
package com.belvoro.cssj.common.net;

import com.raltedor.utils.net.NetType;

public interface NetworkListener {
	void onConnect(NetType netType);

	void onDisConnect();
}
