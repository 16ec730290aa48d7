/*
 * Registers a user with mobile, password and code through AuthRepository on the IO dispatcher,
 * then posts true to loginResult on Result.Success, or false with the error message toasted.
 */
package com.welretix.bixin.ui.auth.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.welretix.bixin.data.AuthRepository
import com.welretix.bixin.data.Result
import com.welretix.bixin.ui.ObservableViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegisterViewModel : ObservableViewModel() {
    private val repository: AuthRepository = AuthRepository()
    var loginResult = MutableLiveData<Boolean>()

    fun register(mobile: String, password: String, code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Every result that is not Success is cast to Result.Error below, so the toast shows
            // that exception's message.
            val result = repository.register(mobile, password, code)
            when {
                result is Result.Success -> {
                    loginResult.postValue(true)
                }
                else -> {
                    loginResult.postValue(false)
                    ToastUtils.showShort((result as Result.Error).exception.message)
                }
            }
        }
    }

}
