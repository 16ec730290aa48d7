/*
 * One grid row: a type tag plus either banner entries or video data.
 */
package com.welretix.bixin.ui.video

import com.welretix.bixin.api.model.BannerResponse
import com.welretix.bixin.data.model.VideoDataItem

data class VideoItem(
    val type: VideoItemType,
    val bannerData: List<BannerResponse>? = null,
    val videoInfo: VideoDataItem? = null
)
