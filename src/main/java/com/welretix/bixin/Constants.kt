/*
 * Collects app-wide constants in a companion object. They include broadcast action names, a
 * production flag, request codes, navigation and banner type codes, ad slot types and string field
 * keys.
 */
package com.welretix.bixin

/**
 * 全局常量
 */
class Constants {


    companion object{
        // 广播 action
        const val ACTION_LOGIN_FOR_RESULT = "LoginForResult"
        const val ACTION_AUTHORIZATION_INVALID = "AuthorizationInvalid"

        // 是否是正式环境
        const val IS_PRODUCTION = true

        // 请求码
        const val REQUEST_LOGIN = 1

        /**
         * The request codes run from 1 to 4 and are all different.
         */
        const val REQUEST_NICKNAME = 2
        const val REQUEST_MAKE_FRIENDS_HEART = 3
        const val REQUEST_PERMISSION = 4

        // 导航类型  1：热门 2：频道 3：视频
        const val NAV_HOT = 1
        /**
         * These values are the type argument that AppData.setTabList and getTabList expect, so
         * NAV_HOT gives the key "tab_list_1".
         */
        const val NAV_CHANNEL = 2
        const val NAV_VIDEO = 3

        // banner位置， 1: 热门  2：频道  3：视频
        const val BANNER_HOT = 1
        const val BANNER_CHANNEL = 2
        const val BANNER_VIDEO = 3

        // 广告位类型
        const val AD_LIVE = 4

        /**
         * The ad slot types continue from the banner codes at 4 and 5, so the two sets use
         * different numbers.
         */
        const val AD_VIDEO = 5

        /**
         * Each FIELD_ constant is a short string key that differs from the constant's own name,
         * such as "notes" for FIELD_AD.
         */
        const val FIELD_SEARCH = "search"
        const val FIELD_CONTACT_AGENT = "contact"
        const val FIELD_AGREEMENT = "agreement"
        const val FIELD_ANNOUNCE = "notice"
        const val FIELD_AD = "notes"
        const val FIELD_BACKGROUND_IMG = "black_img"
        const val FIELD_INVITE_FRIEND = "contact_img"
        const val FIELD_LIVE_BASE_URL = "baseUrl"
    }
}
