/*
 * Holds the single token string the API returns.
 */
package com.welretix.bixin.api.model

data class TokenResponse(
        val token: String
)
