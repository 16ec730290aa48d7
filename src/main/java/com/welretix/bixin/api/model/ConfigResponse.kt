/*
 * Holds one named configuration entry whose value is a string; deleted_at takes any JSON type.
 */
package com.welretix.bixin.api.model

data class ConfigResponse(
        val created_at: String,
        val deleted_at: Any,
        val field: String,
        val id: Int,
        val name: String,
        val sort: Int,
        val type: Int,
        val updated_at: String,
        val value: String
)
