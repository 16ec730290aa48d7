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

class HotViewModel : ObservableViewModel() {

    private val repository = IndexRepository()

    var tabList = MutableLiveData<List<NavTab>>()

    fun initTab() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = AppData.getTabList(Constants.NAV_HOT)
            // Cached hot tabs take precedence, and the network is asked only when they are
            // null or empty. On failure tabList keeps whatever it held before.
            if(!list.isNullOrEmpty()){
                tabList.postValue(list)
            }else{
                val result = repository.getHotTabList()
                if (result is Result.Success) {
                    tabList.postValue(result.data)
                }
            }
        }
    }

}
