/*
 * Holds process-wide HTTP settings in static fields of the nested Opration class: base URL,
 * logging switch, SSL parameters and hostname verifier. Opration's setters write these fields, and
 * HttpManager's static getters read them back. Until the matching setter runs, a getter returns
 * null, or false for the logger switch, so configuration has to happen before use.
 */
package com.raltedor.http;

import com.raltedor.http.https.HttpsUtils;

import java.io.InputStream;

import javax.net.ssl.HostnameVerifier;

public class HttpManager {
    public static String BaseUrl() {
        return Opration.baseUrl;
    }

    public static boolean isShowLogger() {
        return Opration.isShowLogger;
    }

    public static HostnameVerifier hostName() {
        return Opration.verifier;
    }

    public static HttpsUtils.SSLParams sslSocketFactory() {
        return Opration.sslParams;
    }

    public static class Opration {
        private static String baseUrl;
        private static boolean isShowLogger;
        private static HttpsUtils.SSLParams sslParams;
        private static HostnameVerifier verifier;

        public static void setShowLogger(boolean showLogger) {
            isShowLogger = showLogger;
        }

        public static void setBaseUrl(String url) {
            baseUrl = url;
        }

        public static void setHostName(HostnameVerifier hostnameVerifier) {
            verifier = hostnameVerifier;
        }

        /**
         * Builds the SSL parameters from the certificate streams, the BKS keystore stream and its
         * password through HttpsUtils, and stores the result for sslSocketFactory to return.
         */
        public static void setSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
            sslParams = HttpsUtils.getSslSocketFactory(certificates, bksFile, password);
        }

        /**
         * The private constructor means Opration is used only through its static members.
         */
        private Opration() {
        }
    }
}
