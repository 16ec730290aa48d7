/*
 * Adds an Authorization header of the form "Bearer <token>" to each outgoing OkHttp request, using
 * AppData's stored user token, then passes the request along the chain.
 */
package com.zmoo.livedate.api.interceptors

import com.welretix.bixin.AppData
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the stored user token on every API request.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = AppData.getUserToken()
        val request = chain.request().newBuilder()
        // An empty token sends the request with no Authorization header.
        if (token.isNotEmpty()) {
            request.header("Authorization", "Bearer $token")
        }
        return chain.proceed(request.build())
    }
}
