/*
 * Describes a user's level, nickname, end time and agent contacts; only agent_url may be null.
 */
package com.welretix.bixin.api.model

data class UserResponse(
    val agent_mobile: String,
    val agent_phone: String,
    val agent_url: String?,
    val end_time: String,
    val is_end: Int,
    val level: Int,
    val look_end: Int,
    val nickname: String
)
