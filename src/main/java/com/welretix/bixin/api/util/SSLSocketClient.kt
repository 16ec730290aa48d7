package com.welretix.bixin.api.util

import android.annotation.SuppressLint
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

object SSLSocketClient {

    /**
     * A trust manager that accepts every certificate.
     */
    @SuppressLint("TrustAllX509TrustManager", "CustomX509TrustManager")
    fun getTrustManager(): Array<TrustManager> = arrayOf(object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    })

    /**
     * A socket factory over the given trust managers, or null when TLS cannot be set up.
     */
    fun getSSLSocketFactory(trustManagers: Array<TrustManager>): SSLSocketFactory? {
        return try {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, trustManagers, SecureRandom())
            sslContext.socketFactory
        } catch (e: Exception) {
            null
        }
    }
}
