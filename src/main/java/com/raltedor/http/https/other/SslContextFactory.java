/*
 * Builds an SSLSocketFactory for TLS whose trust managers come only from a BKS key store loaded
 * from an Android raw resource with the given password. Any failure is logged and rethrown as
 * IllegalStateException, so the method never returns null.
 */
package com.raltedor.http.https.other;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SslContextFactory {

    public static SSLSocketFactory getSSLSocketFactory(Context context, int certificates, String pas) {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            KeyStore keyStore = KeyStore.getInstance("BKS");
            InputStream in = context.getResources().openRawResource(certificates);
            try {
                keyStore.load(in, pas.toCharArray());
            } finally {
                // Closing in finally releases the resource stream even when load fails, for
                // example on a wrong password.
                in.close();
            }

            trustManagerFactory.init(keyStore);
            // Null key managers and random source leave those to platform defaults; only the trust
            // side is set from the key store.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(SslContextFactory.class.getSimpleName(), "Failed to build SSL context", e);
            throw new IllegalStateException("Failed to build SSL context", e);
        }
        return sslContext.getSocketFactory();
    }

}
