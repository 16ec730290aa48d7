/*
 * Defines the Retrofit endpoints of the video backend and builds the HTTP clients that call them.
 * create() assembles an OkHttp client whose interceptors run in order: headers, basic logging,
 * then a session check. The session check clears login data and broadcasts
 * ACTION_AUTHORIZATION_INVALID on HTTP 401, or on HTTP 200 with body code 300. requestBaseUrl()
 * and request() form a separate blocking path, without the header or session interceptors, that
 * fetches bootstrap JSON and extracts baseUrl.
 */
package com.welretix.bixin.api

import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.welretix.bixin.AppData
import com.welretix.bixin.Constants
import com.welretix.bixin.api.model.BaseUrlResponse
import com.welretix.bixin.api.model.Response
import com.welretix.bixin.api.util.SSLSocketClient
import com.zmoo.livedate.api.interceptors.HeaderInterceptor
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 *  Retrofit requests
 */
interface ApiService {

    /**
     * The map is serialized as the JSON body by the Gson converter; every endpoint returns the
     * shared Response envelope rather than a typed payload.
     */
    @POST("/api/video/login")
    suspend fun login(@Body map: HashMap<String, Any?>): Response

    @POST("/api/video/register")
    suspend fun register(@Body map: HashMap<String, Any?>): Response

    @GET("/api/video/user/data")
    suspend fun userData(): Response

    /**
     * type becomes the query string, e.g. navTab(2) requests /api/video/nav?type=2.
     */
    @GET("/api/video/nav")
    suspend fun navTab(@Query("type") type: Int): Response

    @GET("/api/video/banner")
    suspend fun banner(@Query("type") type: Int): Response

    @GET("/api/video/ad")
    suspend fun ad(@Query("type") type: Int): Response

    @GET("/api/video/picture")
    suspend fun splashImg(): Response

    @GET("/api/video/config")
    suspend fun configList(@Query("field") field: String): Response

    @GET("/api/video/contact")
    suspend fun recommend(): Response

    @POST("/api/video/activation")
    suspend fun activeVip(@Body map: HashMap<String, Any?>): Response

    companion object {
        const val PAGE_LIMIT = 20
        /**
         * Each call builds a fresh OkHttp client and Retrofit instance.
         */
        fun create(): ApiService {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
            val trustAll = SSLSocketClient.getTrustManager()
            val sslFactory = SSLSocketClient.getSSLSocketFactory(trustAll)
            val httpClient = OkHttpClient.Builder()
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                        var response = chain.proceed(chain.request())
                        if (response.code == 200) {
                            // string() consumes the body, which can be read only once, so the
                            // response is rebuilt below from this saved text.
                            val string = response.body?.string()
                            // Only non-blank bodies starting with '{' are parsed, so arrays or
                            // plain text skip the session check but still pass through.
                            if (!string.isNullOrBlank() && string.startsWith("{")) {
                                val obj = GsonUtils.fromJson(string, Response::class.java)
                                // Code 300 inside an HTTP 200 body marks an expired login: stored
                                // login info is cleared and an app-wide broadcast lets listeners
                                // react.
                                if (obj.code == 300) {//用户登录态失效
                                    LogUtils.e("用户登录态失效")
                                    AppData.cleanLoginInfo()
                                    Utils.getApp()
                                        .sendBroadcast(Intent(Constants.ACTION_AUTHORIZATION_INVALID))
                                }
                            }
                            // The saved text is rewrapped with the original content type so the
                            // Gson converter downstream can still read it.
                            response = response.newBuilder()
                                .body(
                                    string!!.toResponseBody(
                                        response.body?.contentType()
                                    )
                                )
                                .build()
                        } else if (response.code == 401) {
                            // HTTP 401 triggers the same logout and broadcast, but the body is
                            // left unread and returned unchanged.
                            AppData.cleanLoginInfo()
                            Utils.getApp()
                                .sendBroadcast(Intent(Constants.ACTION_AUTHORIZATION_INVALID))
                        }
                        return response
                    }
                })
            // The custom SSL factory is applied only when it is non-null and at least one trust
            // manager exists; otherwise OkHttp's default TLS setup is used.
            val client = if (sslFactory != null && trustAll.isNotEmpty()) {
                httpClient
                    .sslSocketFactory(sslFactory, trustAll[0] as X509TrustManager)
                    .build()
            } else {
                httpClient
                    .build()
            }

            // The base URL is read once here, so a later change in AppData takes effect only after
            // create() runs again.
            val retrofit = Retrofit.Builder()
                .baseUrl(AppData.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .build()
            return retrofit.create(ApiService::class.java)
        }


        /**
         * Returns baseUrl from the bootstrap JSON; a null or empty fetch result is returned as is,
         * so "" yields "", and a parse exception yields null.
         */
        fun requestBaseUrl(): String? {
            // The system property bixin.bootstrap.url overrides the built-in default address.
            val json = request(System.getProperty("bixin.bootstrap.url", "https://base-url.example"))
            return if (json.isNullOrEmpty()) {
                json
            } else {
                try {
                    // Only baseUrl is taken; code and msg are not consulted here.
                    GsonUtils.fromJson(json, BaseUrlResponse::class.java).baseUrl
                } catch (e: Exception) {
                    null
                }
            }
        }

        /**
         * Blocking GET on the calling thread, so it must stay off Android's main thread; returns
         * the body text, or null on network error, non-2xx status or read failure.
         */
        fun request(url: String): String? {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
            val trustAll = SSLSocketClient.getTrustManager()
            val sslFactory = SSLSocketClient.getSSLSocketFactory(trustAll)
            // Unlike create(), only logging is attached, so no headers are added and no session
            // check runs.
            val httpClient = OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
            val client = if (sslFactory != null && trustAll.isNotEmpty()) {
                httpClient
                    .sslSocketFactory(sslFactory, trustAll[0] as X509TrustManager)
                    .build()
            } else {
                httpClient
                    .build()
            }
            val response = try {
                client.newCall(
                    Request.Builder()
                        .url(url)
                        .build()
                ).execute()
            } catch (e: Exception) {
                LogUtils.e(e)
                return null
            }
            return try {
                // use closes the response on every path, including non-2xx statuses.
                response.use { if (it.isSuccessful) it.body!!.string() else null }
            } catch (e: Exception) {
                LogUtils.e(e)
                return null
            }
        }
    }

}
