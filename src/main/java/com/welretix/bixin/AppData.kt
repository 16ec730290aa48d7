/*
 * Stores app settings and login state in two SharedPreferences stores through SPUtils. The
 * "config" store holds the API base URL, splash info, tab lists for each navigation type and
 * free-form config fields; the "user" store holds the token and nickname. Objects are saved as
 * Gson JSON strings, and on read a blank or unparsable value comes back as null.
 */
package com.welretix.bixin

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.welretix.bixin.api.model.SplashImgResponse
import com.welretix.bixin.data.model.NavTab

/**
 * 应用数据
 */
object AppData {

    fun setBaseUrl(url: String){
        SPUtils.getInstance("config").put("api_base_url", url)
    }

    fun setUserToken(userToken: String){
        SPUtils.getInstance("user").put("user_token", userToken)
    }

    fun setNickName(nickname: String){
        SPUtils.getInstance("user").put("nickname", nickname)
    }

    fun setSplashInfo(splashInfo: SplashImgResponse?){
        if (splashInfo != null) {
            SPUtils.getInstance("config").put("splash_info", GsonUtils.toJson(splashInfo))
        } else {
            // Removing the key, rather than storing "null", makes getSplashInfo return null
            // instead of parsing a stale or empty value.
            SPUtils.getInstance("config").remove("splash_info")
        }
    }

    /**
     * 设置 Tab 列表配置
     * @param type NAV_HOT、NAV_CHANNEL、NAV_VIDEO
     */
    fun setTabList(type: Int, tabList: List<NavTab>){
        // Each type gets its own key, so type 2 is stored under "tab_list_2" and does not
        // overwrite the other types.
        SPUtils.getInstance("config").put("tab_list_$type", GsonUtils.toJson(tabList))
    }

    /**
     * 获取 Tab 列表配置
     * @param type NAV_HOT、NAV_CHANNEL、NAV_VIDEO
     */
    fun getTabList(type: Int): List<NavTab>? {
        val json = SPUtils.getInstance("config").getString("tab_list_$type")
        // A missing key reads back as an empty string, so an unsaved list returns null here.
        if (json.isNullOrBlank()) return null
        return try {
            // The TypeToken keeps the generic element type, so Gson builds NavTab objects rather
            // than untyped maps.
            val listType = object : TypeToken<List<NavTab>>() {}.type
            GsonUtils.fromJson<List<NavTab>>(json, listType)
        } catch (e: Exception) {
            // Malformed JSON is reported the same way as an absent list.
            null
        }
    }

    fun getSplashInfo(): SplashImgResponse? {
        val json = SPUtils.getInstance("config").getString("splash_info")
        if (json.isNullOrBlank()) return null
        return try {
            GsonUtils.fromJson(json, SplashImgResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取配置值
     */
    fun getConfigValue(field: String): String{
        return SPUtils.getInstance("config").getString(field)
    }

    fun getBaseUrl(): String{
        return SPUtils.getInstance("config").getString("api_base_url")
    }

    fun getUserToken(): String{
        return SPUtils.getInstance("user").getString("user_token")
    }

    fun getNickname(): String{
        return SPUtils.getInstance("user").getString("nickname")
    }

    fun removeToken(){
        // The true flag commits the removal synchronously, so a later read of the token sees it
        // gone.
        SPUtils.getInstance("user").remove("user_token", true)
    }

    fun removeNickname(){
        SPUtils.getInstance("user").remove("nickname", true)
    }

    fun isLogin():Boolean{
        // A missing token reads as an empty string, so the user counts as logged in only while a
        // non-empty token is stored.
        return getUserToken().isNotEmpty()
    }

    fun cleanLoginInfo(){
        removeToken()
        removeNickname()
    }


    fun setConfigValue(field: String, value: String){
        SPUtils.getInstance("config").put(field, value)
    }
}
