/*
 * Holds one record's field, name, value, type and timestamps; deleted_at is typed Any.
 */
package com.welretix.bixin.data.model

data class RecommendInfo (
        val created_at: String,
        val deleted_at: Any,
        val field: String,
        val name: String,
        val type: Int,
        val updated_at: String,
        val value: String
)
