/*
 * Loads channel entries and channel banners through two separate IO coroutines started by init,
 * and posts each non-empty result to its own LiveData for observers.
 */
package com.welretix.bixin.ui.index.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.welretix.bixin.api.model.BannerResponse
import com.welretix.bixin.data.IndexRepository
import com.welretix.bixin.data.model.ChannelDataItem
import com.welretix.bixin.ui.ObservableViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChannelViewModel : ObservableViewModel() {

    private val repository = IndexRepository()

    var channelList = MutableLiveData<List<ChannelDataItem>>()

    val bannerList = MutableLiveData<List<BannerResponse>>()

    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getChannelList()
            // The two requests run at the same time, so either LiveData may update first. A null
            // or empty result posts nothing and leaves the earlier value in place.
            if (!result.isNullOrEmpty()) {
                channelList.postValue(result)
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getChannelBanner()
            if (!result.isNullOrEmpty()) {
                bannerList.postValue(result)
            }
        }
    }
}
