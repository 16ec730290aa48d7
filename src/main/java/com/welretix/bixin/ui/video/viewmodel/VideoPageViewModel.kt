/*
 * Loads a paged video list for a URL into dataList, with a banner row at the top of the first
 * page. refreshData resets paging to page 1 and loadMore moves to the next page. Both pass the
 * request to loadData, which fetches the banner and the video page in parallel on the IO
 * dispatcher and then posts the merged list. getVideoList turns a raw response into video items
 * and returns an empty list on failure.
 */
package com.welretix.bixin.ui.video.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.welretix.bixin.R
import com.welretix.bixin.api.ApiService
import com.welretix.bixin.api.model.Response
import com.welretix.bixin.data.IndexRepository
import com.welretix.bixin.data.model.VideoData
import com.welretix.bixin.ui.ObservableViewModel
import com.welretix.bixin.ui.video.VideoItem
import com.welretix.bixin.ui.video.VideoItemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class VideoPageViewModel: ObservableViewModel() {

    private val repository = IndexRepository()

    /**
     * The last page requested. loadMore raises it before loading, so it moves on even when that
     * page comes back empty or fails.
     */
    var mPage = 1

    val dataList = MutableLiveData<ArrayList<VideoItem>>()

    fun refreshData(url: String?) {
        if (url.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.url_error)
            return
        }
        mPage = 1
        loadData(url, 1)
    }

    fun loadMore(url: String?) {
        if (url.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.url_error)
            return
        }
        // For example, after refreshData mPage is 1, so the first loadMore requests page 2.
        mPage += 1
        loadData(url, mPage)
    }

    private fun loadData(url: String, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            var bannerItem: VideoItem? = null
            var videoList: List<VideoItem>? = null

            // Both blocks run at the same time. awaitAll waits for both to finish, so bannerItem
            // and videoList are set before the merge reads them.
            listOf(
                async {
                    if (page == 1) {
                        val banners = repository.getVideoBanner()
                        if (!banners.isNullOrEmpty()) {
                            bannerItem = VideoItem(VideoItemType.Banner, banners)
                        }
                    }
                },
                async {
                    // Only the "type" parameter of the given URL is kept and "p" is added. For
                    // example, "...?type=5&x=1" at page 3 becomes "...?type=5&p=3".
                    val type = Uri.parse(url).getQueryParameter("type")
                    val newUrl = Uri.parse(url).buildUpon().clearQuery()
                        .appendQueryParameter("type", type)
                        .appendQueryParameter("p", page.toString())
                        .build().toString()
                    videoList = getVideoList(newUrl)
                }
            ).awaitAll()
            // Page 1 builds a fresh list with the banner first, then the videos. Later pages
            // append to a copy of the current list.
            val items = if (page == 1) {
                val list = ArrayList<VideoItem>()
                bannerItem?.also {
                    list.add(it)
                }
                if (!videoList.isNullOrEmpty()) {
                    list.addAll(videoList!!)
                }
                list
            } else {
                ArrayList(dataList.value ?: ArrayList()).also { list ->
                    if (!videoList.isNullOrEmpty()) {
                        list.addAll(videoList!!)
                    }
                }
            }
            // postValue is used because this coroutine runs on the IO dispatcher, not the main
            // thread.
            dataList.postValue(items)
        }
    }

    private fun getVideoList(url: String): List<VideoItem> {
        val content = ApiService.request(url)
        return if (content.isNullOrBlank()) {
            ArrayList()
        } else {
            try {
                val decode = Response.decodeData(content)
                // Items titled "false" are dropped. A null zhubo gives an empty list.
                GsonUtils.fromJson(decode, VideoData::class.java).zhubo?.filter { item ->
                    item.title != "false"
                }?.map {
                    VideoItem(VideoItemType.Video, videoInfo = it)
                } ?: ArrayList()
            } catch (e: Exception) {
                // A decode or parse error is logged, and the page then adds no items.
                LogUtils.e(e)
                ArrayList()
            }
        }
    }
}
