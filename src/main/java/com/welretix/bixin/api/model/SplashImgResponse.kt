/*
 * Carries the splash image's path and URL, either of which may be null.
 */
package com.welretix.bixin.api.model

data class SplashImgResponse(
        val picture: String?,
        val picture_url: String?
)
