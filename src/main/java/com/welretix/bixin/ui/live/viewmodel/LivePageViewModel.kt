package com.welretix.bixin.ui.live.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.welretix.bixin.api.ApiService
import com.welretix.bixin.api.model.Response
import com.welretix.bixin.data.IndexRepository
import com.welretix.bixin.data.model.HotData
import com.welretix.bixin.data.model.HotDataItem
import com.welretix.bixin.ui.ObservableViewModel
import com.welretix.bixin.ui.live.LiveItem
import com.welretix.bixin.ui.live.LiveItemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LivePageViewModel : ObservableViewModel() {
    private val repository = IndexRepository()

    val dataList = MutableLiveData<MutableList<LiveItem>>()

    fun refreshData(url: String?) {
        LogUtils.d("live page init start" + System.currentTimeMillis())
        // A null or empty url stops here, so neither the banner nor the live list is refreshed.
        if (url.isNullOrEmpty()) {
            ToastUtils.showLong("链接为空")
            return
        }
        // Both loads run concurrently on the IO dispatcher and finish in either order; each merges
        // its result into dataList on the main thread, so neither overwrites the other.
        refreshBanner()
        refreshLiveList(url)
    }

    private fun refreshBanner() {
        viewModelScope.launch(Dispatchers.Main) {
            val bannerList = withContext(Dispatchers.IO) { repository.getHotBanner() }
            if (!bannerList.isNullOrEmpty()) {
                // This edits the list currently held in dataList in place, then sets it again.
                val listData = dataList.value ?: ArrayList()
                // The banner is inserted only when the first item is not already a banner, so
                // repeated refreshes do not stack banners.
                if (listData.isEmpty() || listData.first().type != LiveItemType.Banner) {
                    listData.add(0, LiveItem(LiveItemType.Banner, bannerData = bannerList))
                }
                dataList.value = listData
            }
        }
    }

    private fun refreshLiveList(url: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val tmpList = ArrayList<LiveItem>()
            val data = withContext(Dispatchers.IO) { ApiService.request(url) }
            if (!data.isNullOrEmpty()) {
                try {
                    val decodeData = Response.decodeData(data)
                    val listData = dataList.value ?: ArrayList()
                    // The live list is rebuilt from scratch, so an existing banner is carried over
                    // as its first item.
                    if (listData.isNotEmpty() && listData.first().type == LiveItemType.Banner) {
                        tmpList.add(listData.first())
                    }
                    val hotData = GsonUtils.fromJson(decodeData, HotData::class.java)
                    tmpList.addAll(
                        // entries titled "false" are left out
                        hotData.zhubo?.filter {
                            it.title != "false"
                        }?.map {
                            LiveItem(LiveItemType.Live, liveInfo = it)
                        } ?: ArrayList())
                } catch (e: Exception) {
                    LogUtils.e(e)
                }
            }
            // This is set even when the response is empty or decoding throws, replacing the
            // current list with whatever was gathered.
            dataList.value = tmpList
        }
    }
}
