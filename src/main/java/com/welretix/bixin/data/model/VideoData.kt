/*
 * Wraps a zhubo list of VideoDataItem entries; the list may be null.
 */
package com.welretix.bixin.data.model

data class VideoData(
    val zhubo : List<VideoDataItem>?
)
