/*
 * Describes one navigation entry with its link, url, sort order and status; deleted_at takes any
 * JSON type.
 */
package com.welretix.bixin.api.model

data class NavResponse(
    val created_at: String,
    val deleted_at: Any,
    val id: Int,
    val level: Int,
    val link: String,
    val name: String,
    val pid: Int,
    val sort: Int,
    val status: Int,
    val type: Int,
    val updated_at: String,
    val url: String
)
