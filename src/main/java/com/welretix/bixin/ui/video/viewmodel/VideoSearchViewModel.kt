package com.welretix.bixin.ui.video.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.welretix.bixin.AppData
import com.welretix.bixin.Constants
import com.welretix.bixin.R
import com.welretix.bixin.api.ApiService
import com.welretix.bixin.api.model.Response
import com.welretix.bixin.data.model.VideoData
import com.welretix.bixin.data.model.VideoDataItem
import com.welretix.bixin.ui.ObservableViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoSearchViewModel: ObservableViewModel() {

    var mPage = 1

    val dataList = MutableLiveData<List<VideoDataItem>>()

    fun search(content: String) {
        if (content.isBlank()) {
            ToastUtils.showShort(R.string.input_keyword_hint)
            return
        }
        mPage = 1
        loadData(content, 1)
    }

    fun loadMore(content: String) {
        if (content.isBlank()) {
            ToastUtils.showShort(R.string.input_keyword_hint)
            return
        }
        mPage += 1
        loadData(content, mPage)
    }

    private fun loadData(content: String, page: Int) {
        // A new search drops the pages still loading for the previous one.
        if (page == 1) viewModelScope.coroutineContext.cancelChildren()
        // The request runs on IO; the results are merged into dataList on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            // The keyword is sent encoded in the "type" parameter, and "p" carries the page number.
            val url = AppData.getConfigValue(Constants.FIELD_SEARCH) + "?p=${page}&type=${Uri.encode(content)}"

            val response = withContext(Dispatchers.IO) { ApiService.request(url) }
            // With an empty response, page 1 clears the results. Later pages set a copy of the
            // current results again, so observers are still notified.
            if (response.isNullOrBlank()) {
                if (page == 1) {
                    dataList.value = ArrayList()
                } else {
                    val newList = ArrayList<VideoDataItem>()
                    dataList.value?.also {
                        newList.addAll(it)
                    }
                    dataList.value = newList
                }
                return@launch
            }

            val json = Response.decodeData(response)
            // A JSON failure or a missing zhubo field both become an empty result.
            val videoData = try {
                GsonUtils.fromJson(json, VideoData::class.java).zhubo
            } catch (e: Exception) {
                LogUtils.e(e)
                ArrayList<VideoDataItem>()
            } ?: ArrayList<VideoDataItem>()

            val newDataList = ArrayList<VideoDataItem>()
            // Later pages append to a copy of the existing results, while page 1 replaces them.
            if (page > 1) {
                dataList.value?.also {
                    newDataList.addAll(it)
                }
            }
            newDataList.addAll(videoData)
            dataList.value = newDataList
        }
    }
}
