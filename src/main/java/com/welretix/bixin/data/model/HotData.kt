/*
 * Wraps a zhubo list of HotDataItem entries; the list may be null.
 */
package com.welretix.bixin.data.model

data class HotData(
    val zhubo : List<HotDataItem>?
)
