/*
 * Apache HttpClient SSL socket factory that makes its sockets from its own TLS SSLContext instead
 * of the parent's. The constructor builds a trust manager that first checks the server
 * certificate's validity period. It then hands chain checking to the first X509 trust manager the
 * platform provides for the given store, turning any failure into a single CertificateException.
 * createSocket over an existing socket layers TLS on top and runs the current hostname verifier
 * before returning. useStrictHostnameVerifier switches that verifier to the strict one.
 */
package com.mob.tools.http;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Created during field initialization, before the constructor body runs. It cannot be used
     * until init is called at the end of the constructor.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");
    
    public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);
        
        // chain validation is delegated to the platform trust manager for the given store
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(truststore);
        X509TrustManager found = null;
        // Keeps the first X509TrustManager that the factory returns for the store.
        for (TrustManager candidate : tmf.getTrustManagers()) {
            if (candidate instanceof X509TrustManager) {
                found = (X509TrustManager) candidate;
                break;
            }
        }
        final X509TrustManager systemTrustManager = found;
        
        TrustManager tm = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {}
            
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            	try {
            		// chain[0] is the server's own certificate, so an expired or not-yet-valid one
            		// fails here before the chain check runs.
            		chain[0].checkValidity();
            		systemTrustManager.checkServerTrusted(chain, authType);
            	} catch(Exception e) {
            		throw new CertificateException("Certificate not valid or trusted.");
            	}
            }
            
            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }
        };
        sslContext.init(null, new TrustManager[] { tm }, null);
    }
    
    public void useStrictHostnameVerifier() {
	    setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
	}

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
    
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}
