/*
 * Bootstrap reply whose baseUrl feeds requestBaseUrl(); isSuccess() accepts codes 200 through 299.
 */
package com.welretix.bixin.api.model

data class BaseUrlResponse(
    val code: Int,
    val msg: String,
    val baseUrl: String
){
    fun isSuccess() = code in 200..299
}
