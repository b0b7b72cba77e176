/*
 * Host name check that returns false for every host name and session, so each verification fails.
 */
package com.raltedor.http.https;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * 主机名验证器：对所有主机名均返回 false（拒绝）。
 */
public class  UnSafeHostnameVerifier implements HostnameVerifier{
    @Override
    public boolean verify(String s, SSLSession sslSession) {
        return false;
    }
}
