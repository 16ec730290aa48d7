/*
 * Holds img and title strings plus an address that may be null.
 */
package com.welretix.bixin.data.model

data class VideoDataItem(
    val address : String?,
    val img : String,
    val title : String,
)
