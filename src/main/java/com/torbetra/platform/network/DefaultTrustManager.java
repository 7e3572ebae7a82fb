/*
 * Wraps the first X509 trust manager produced by the platform's default trust manager factory, and
 * forwards every client check, server check and accepted-issuer query to it unchanged.
 * Construction fails with a GeneralSecurityException when the factory yields no X509 manager, so a
 * built instance always has a delegate.
 */
package com.torbetra.platform.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Checks certificates against the platform's trusted authorities.
class DefaultTrustManager implements X509TrustManager {
	private final X509TrustManager systemManager;

	DefaultTrustManager() throws GeneralSecurityException {
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null key store makes the factory load the platform's default certificate store.
		factory.init((KeyStore) null);
		X509TrustManager found = null;
		// Only the first X509 entry is kept, and any later ones are ignored.
		for (TrustManager manager : factory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				found = (X509TrustManager) manager;
				break;
			}
		}
		if (found == null) {
			throw new GeneralSecurityException("No X509TrustManager available");
		}
		systemManager = found;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] cert, String authType) throws CertificateException {
		systemManager.checkClientTrusted(cert, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] cert, String authType) throws CertificateException {
		systemManager.checkServerTrusted(cert, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return systemManager.getAcceptedIssuers();
	}
}
