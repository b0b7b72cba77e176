/*
 * Builds an SSLSocketFactory and its X509TrustManager for an OkHttp client. Trust comes either
 * from the system store or only from the given certificates. A BKS keystore plus password
 * optionally adds a client certificate. Every stream passed in is closed by the helpers that read
 * it, and any setup failure reaches the caller as one IllegalArgumentException.
 */
package com.raltedor.http.https;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the TLS settings that HttpManager hands to the OkHttp client.
 */
public class HttpsUtils {

    /**
     * What OkHttpClient.Builder.sslSocketFactory(factory, trustManager) needs.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * certificates: the X.509 certificates (e.g. .cer from assets) to trust instead of the system
     * ones; null or empty keeps the system trust store. bksFile and password: an optional BKS
     * keystore with the client certificate for two-way authentication.
     */
    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        SSLParams sslParams = new SSLParams();
        try {
            // The trust managers are built first and the first X509 one is chosen, so that the
            // same object goes into the SSLContext and into SSLParams.
            X509TrustManager trustManager = chooseTrustManager(prepareTrustManager(certificates));
            // null when there is no keystore; SSLContext.init takes null key managers as meaning
            // no client certificate is offered.
            KeyManager[] keyManagers = prepareKeyManager(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The null third argument makes SSLContext use its default SecureRandom.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;
            return sslParams;
        } catch (Exception e) {
            // Certificate parse errors, a wrong keystore password, a missing algorithm or the
            // IllegalStateException from chooseTrustManager all end up here, wrapped as an
            // unchecked exception.
            throw new IllegalArgumentException("证书初始化失败", e);
        }
    }

    private static TrustManager[] prepareTrustManager(InputStream... certificates) throws Exception {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        if (certificates == null || certificates.length == 0) {
            // 使用系统默认的信任证书
            trustManagerFactory.init((KeyStore) null);
            return trustManagerFactory.getTrustManagers();
        }
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty keystore that holds only the certificates added
        // below.
        keyStore.load(null);
        int index = 0;
        for (InputStream certificate : certificates) {
            try {
                Certificate cert = certificateFactory.generateCertificate(certificate);
                // Aliases are the running index, "0", "1" and so on, so every certificate gets its
                // own entry even when two files hold the same certificate.
                keyStore.setCertificateEntry(Integer.toString(index++), cert);
            } finally {
                // Closes each stream whether or not it parsed.
                closeQuietly(certificate);
            }
        }
        // Only the added certificates are trusted from here on; system CAs are not included.
        trustManagerFactory.init(keyStore);
        return trustManagerFactory.getTrustManagers();
    }

    private static KeyManager[] prepareKeyManager(InputStream bksFile, String password) throws Exception {
        // Both a keystore and a password are needed for client authentication; if either is
        // missing, none is set up.
        if (bksFile == null || password == null) {
            return null;
        }
        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The same password unlocks both the store and the key inside it.
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } finally {
            closeQuietly(bksFile);
        }
    }

    private static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        // Thrown when the factory produced no X509TrustManager.
        throw new IllegalStateException("没有可用的X509TrustManager");
    }

    private static void closeQuietly(InputStream in) {
        try {
            // Errors while closing are ignored, so they cannot replace the exception that matters
            // to the caller.
            in.close();
        } catch (IOException ignored) {
        }
    }
}
