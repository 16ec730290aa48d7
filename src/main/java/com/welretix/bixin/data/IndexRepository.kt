/*
 * Loads the app's index data from the API: navigation tabs, the channel list, config entries,
 * banners, ads and the splash image. Each public method calls one ApiService endpoint, checks
 * isSuccess, and parses the response with Gson into model types. Failures are reported in three
 * ways: Result.Error for tab lists, empty lists for channels and banners, and null for config, ads
 * and splash. getChannelList chains getConfig with a second request, and getSplashImg also writes
 * its outcome into AppData.
 */
package com.welretix.bixin.data

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.welretix.bixin.AppData
import com.welretix.bixin.Constants
import com.welretix.bixin.R
import com.welretix.bixin.api.ApiException
import com.welretix.bixin.api.ApiService
import com.welretix.bixin.api.model.AdResponse
import com.welretix.bixin.api.model.BannerResponse
import com.welretix.bixin.api.model.ConfigResponse
import com.welretix.bixin.api.model.NavResponse
import com.welretix.bixin.api.model.SplashImgResponse
import com.welretix.bixin.data.model.ChannelData
import com.welretix.bixin.data.model.ChannelDataItem
import com.welretix.bixin.data.model.NavTab

/**
 * Repository for global index data
 */
class IndexRepository {
    /**
     * Built once per repository and shared by every call below.
     */
    private val apiService = ApiService.create()

    /**
     * Get hot tab list
     */
    suspend fun getHotTabList(): Result<List<NavTab>> {
        try {
            LogUtils.d("live page tab start"+System.currentTimeMillis())
            val response = apiService.navTab(Constants.NAV_HOT)
            if (response.isSuccess()) {

                // The anonymous TypeToken subclass keeps the generic List<NavResponse> type at
                // runtime, so Gson builds NavResponse elements rather than untyped maps.
                val type = object : TypeToken<List<NavResponse>>() {}.type
                val list = response.parse<List<NavResponse>>(type)
                // Only name and url carry over into each NavTab, and an empty server list still
                // yields Success with an empty list.
                return Result.Success(list.map { NavTab(it.name, it.url) })
            } else {
                // A non-success response passes the server's own msg to the caller.
                return Result.Error(ApiException(response.msg))
            }
        } catch (e: Exception) {
            LogUtils.e(e)
            // Any thrown exception, including a parse failure, reaches the caller only as a
            // generic localized message, while the original is logged.
            return Result.Error(ApiException(StringUtils.getString(R.string.request_failed)))
        }
    }

    /**
     * Get video tab list
     */
    suspend fun getVideoTabList(): Result<List<NavTab>> {
        try {
            // Same flow as getHotTabList, differing only in the NAV_VIDEO tab type.
            val response = apiService.navTab(Constants.NAV_VIDEO)
            if (response.isSuccess()) {
                val type = object : TypeToken<List<NavResponse>>() {}.type
                val list = response.parse<List<NavResponse>>(type)
                return Result.Success(list.map { NavTab(it.name, it.url) })
            } else {
                return Result.Error(ApiException(response.msg))
            }
        } catch (e: Exception) {
            LogUtils.e(e)
            return Result.Error(ApiException(StringUtils.getString(R.string.request_failed)))
        }
    }

    /**
     * Get channel list
     */
    suspend fun getChannelList(): List<ChannelDataItem> {
        // Two steps: first fetch the "channel" config, then pass its value to ApiService.request,
        // so a missing config skips the second request entirely.
        val response = getConfig("channel")
        if (response != null) {
            try {
                val value = ApiService.request(response.value)
                // A null or blank body returns an empty list without calling Gson.
                return if (value.isNullOrBlank()) {
                    ArrayList()
                } else {
                    // Only the pingtai list from ChannelData is returned.
                    GsonUtils.fromJson(value, ChannelData::class.java).pingtai
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
        // Reached when the config was null or when the request or parse threw.
        return ArrayList()
    }

    /**
     * Get config by field name
     */
    suspend fun getConfig(field: String): ConfigResponse? {
        try {
            // Exceptions are swallowed, so a null return covers both a failed call and a
            // non-success response.
            val response = apiService.configList(field)
            if (response.isSuccess()) {
                return response.parse(ConfigResponse::class.java)
            }
        } catch (e: Exception) {
            // Silently fail
        }
        return null
    }

    /**
     * Get banner list by type
     */
    private suspend fun getBanner(type:Int): List<BannerResponse> {
        try {
            val response = apiService.banner(type)
            if (response.isSuccess()) {
                val typeToken = object : TypeToken<List<BannerResponse>>() {}.type
                return response.parse<List<BannerResponse>>(typeToken)
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        // An empty list is returned on both failure and non-success, so callers cannot tell these
        // apart from a server that has no banners.
        return ArrayList()
    }
    /**
     * The three banner getters differ only in the constant passed to getBanner.
     */
    suspend fun getHotBanner(): List<BannerResponse>{
        return getBanner(Constants.BANNER_HOT)
    }
    suspend fun getChannelBanner(): List<BannerResponse>{
        return getBanner(Constants.BANNER_CHANNEL)
    }
    suspend fun getVideoBanner(): List<BannerResponse>{
        return getBanner(Constants.BANNER_VIDEO)
    }
    /**
     * Get ad config
     */
    private suspend fun getAd(type:Int): AdResponse? {
        try {
            val response = apiService.ad(type)
            if (response.isSuccess()) {
                return response.parse(AdResponse::class.java)
            }
        } catch (e: Exception) {
            // Silently fail
        }
        return null
    }


    /**
     * Null here means the ad request failed or returned non-success.
     */
    suspend fun getVideoAd(): AdResponse? {
       return getAd(Constants.AD_VIDEO)
    }

    suspend fun getLiveAd(): AdResponse? {
        return getAd(Constants.AD_LIVE)
    }


    /**
     * Get splash image
     */
    suspend fun getSplashImg(): SplashImgResponse? {
        // AppData's splash info is cleared on every failure, so it never keeps a splash from an
        // earlier fetch. On success it holds the parsed result.
        try {
            val response = apiService.splashImg()
            if (response.isSuccess()) {
                val result = response.parse<SplashImgResponse>(SplashImgResponse::class.java)
                // The parsed result is stored before it is returned, so AppData and the caller see
                // the same object.
                AppData.setSplashInfo(result)
                return result
            } else {
                AppData.setSplashInfo(null)
            }
        } catch (e: Exception) {
            AppData.setSplashInfo(null)
        }
        return null
    }
}
