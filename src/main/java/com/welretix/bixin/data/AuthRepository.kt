/*
 * Wraps the account endpoints of ApiService and turns each reply into a Result. Every method
 * builds its request, awaits one suspend call and checks isSuccess(). On success it returns
 * Success; on a server refusal it returns Error carrying the server's msg. Any thrown exception is
 * logged and becomes an Error with the generic request-failed string. login stores the session in
 * AppData, and info caches the user on the application object.
 */
package com.welretix.bixin.data

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.welretix.bixin.AppData
import com.welretix.bixin.BiXinApp
import com.welretix.bixin.R
import com.welretix.bixin.api.ApiException
import com.welretix.bixin.api.ApiService
import com.welretix.bixin.api.model.Response
import com.welretix.bixin.api.model.TokenResponse
import com.welretix.bixin.api.model.UserResponse
import com.welretix.bixin.data.model.RecommendInfo
import com.welretix.bixin.data.model.User

class AuthRepository {
    /**
     * Each repository instance creates its own service through ApiService.create().
     */
    private val apiService = ApiService.create()

    suspend fun register(mobile: String, password: String, code: String?): Result<Any> {
        return try {
            val params = hashMapOf<String, Any?>()
            params["mobile"] = mobile
            params["password"] = password
            // The code may be null, and it is put into the map as a null entry rather than left
            // out.
            params["code"] = code
            val response = apiService.register(params)
            if (response.isSuccess()) {
                // A successful registration logs the new account in right away
                login(mobile, password)
            } else {
                Result.Error(ApiException(response.msg))
            }
        } catch (e: Exception) {
            LogUtils.e(e)
            // The exception's own text is only logged, so callers see the same generic message for
            // network, parse or cast failures.
            Result.Error(ApiException(StringUtils.getString(R.string.request_failed)))
        }
    }


    suspend fun login(mobile: String, password: String): Result<Any> {
        return try {
            val params = hashMapOf<String, Any?>()
            // The login endpoint takes the mobile number under the "login" key.
            params["login"] = mobile
            params["password"] = password
            val response = apiService.login(params)
            if (response.isSuccess()) {
                // The mobile number is saved as the nickname, and this happens before the token is
                // parsed.
                AppData.setNickName(mobile)
                val rsp = response.parse<TokenResponse>(TokenResponse::class.java)
                AppData.setUserToken(rsp.token)
                // The empty string only marks success, so callers need to check just the Result
                // variant.
                Result.Success("")
            } else {
                Result.Error(ApiException(response.msg))
            }
        } catch (e: Exception) {
            LogUtils.e(e)
            Result.Error(ApiException(StringUtils.getString(R.string.request_failed)))
        }
    }

    suspend fun info(): Result<User> {
        return try {
            val response = apiService.userData()
            if (response.isSuccess()) {
                val user = User.from(response.parse(UserResponse::class.java))
                LogUtils.d(user)
                // If the application is not a BiXinApp, this cast throws and the catch below
                // returns the generic error.
                val app = Utils.getApp() as BiXinApp
                app.user = user
                Result.Success(user)
            } else {
                Result.Error(ApiException(response.msg))
            }
        } catch (e: Exception) {
            LogUtils.e(e)
            Result.Error(ApiException(StringUtils.getString(R.string.request_failed)))
        }
    }

    suspend fun recommendInfo(): Result<RecommendInfo> {
        return try {
            val response = apiService.recommend()
            if (response.isSuccess()) {
                // The parsed info is returned to the caller without being stored anywhere.
                Result.Success(response.parse(RecommendInfo::class.java))
            } else {
                Result.Error(ApiException(response.msg))
            }
        } catch (e: Exception) {
            LogUtils.e(e)
            Result.Error(ApiException(StringUtils.getString(R.string.request_failed)))
        }
    }

    suspend fun activeVip(code: String): Result<Any> {
        return try {
            val params = hashMapOf<String, Any?>()
            // The activation code is sent under the "card_no" key.
            params["card_no"] = code
            val response = apiService.activeVip(params)
            if (response.isSuccess()) {
                Result.Success("")
            } else {
                Result.Error(ApiException(response.msg))
            }
        } catch (e: Exception) {
            LogUtils.e(e)
            Result.Error(ApiException(StringUtils.getString(R.string.request_failed)))
        }
    }
}
