/*
 * Holds one banner entry parsed by Gson, with the same fields as AdResponse; deleted_at is typed
 * Any, taking any JSON value.
 */
package com.welretix.bixin.api.model

data class BannerResponse(
        val created_at: String,
        val deleted_at: Any,
        val id: Int,
        val img_url: String,
        val nav_id: Int,
        val sort: Int,
        val status: Int,
        val title: String,
        val updated_at: String,
        val url: String
)
