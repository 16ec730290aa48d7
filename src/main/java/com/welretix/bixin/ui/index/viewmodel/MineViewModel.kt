/*
 * Holds the current user as a bindable property and refreshes it from the auth repository on an IO
 * coroutine. Views bound to BR.user rebind after each successful refresh.
 */
package com.welretix.bixin.ui.index.viewmodel

import androidx.databinding.Bindable
import androidx.lifecycle.viewModelScope

import com.welretix.bixin.BR
import com.welretix.bixin.data.AuthRepository
import com.welretix.bixin.data.Result
import com.welretix.bixin.data.model.User
import com.welretix.bixin.ui.ObservableViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MineViewModel : ObservableViewModel() {

    @get:Bindable
    var user: User? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.user)
        }

    private val repository = AuthRepository()

    fun refreshInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.info()
            // Only a successful result replaces user, so a failed call keeps the last known value.
            if (result is Result.Success) {
                user = result.data
            }
        }
    }

}
