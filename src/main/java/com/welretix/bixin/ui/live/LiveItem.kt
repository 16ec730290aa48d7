/*
 * Holds one list row: its type plus optional banner data or live info.
 */
package com.welretix.bixin.ui.live

import com.welretix.bixin.api.model.BannerResponse
import com.welretix.bixin.data.model.HotDataItem

data class LiveItem(val type:LiveItemType, val bannerData:List<BannerResponse>? = null, val liveInfo: HotDataItem? = null)
