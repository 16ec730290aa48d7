package com.welretix.bixin.ui.index.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.welretix.bixin.AppData
import com.welretix.bixin.Constants
import com.welretix.bixin.data.IndexRepository
import com.welretix.bixin.data.Result
import com.welretix.bixin.data.model.NavTab
import com.welretix.bixin.ui.ObservableViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoViewModel : ObservableViewModel() {

    private val repository = IndexRepository()

    var tabList = MutableLiveData<List<NavTab>>()

    fun initTab() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = AppData.getTabList(Constants.NAV_VIDEO)
            // The stored video tabs win whenever it has entries, and the video tab request
            // runs only otherwise. A failed request posts nothing.
            if(!list.isNullOrEmpty()){
                tabList.postValue(list)
            }else{
                val result = repository.getVideoTabList()
                if (result is Result.Success) {
                    tabList.postValue(result.data)
                }
            }
        }
    }
}
