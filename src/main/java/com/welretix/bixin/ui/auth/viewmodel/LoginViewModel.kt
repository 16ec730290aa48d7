/*
 * Signs a user in through AuthRepository on the IO dispatcher and reports the outcome through
 * loginResult: true on Result.Success, and false otherwise with the error message shown as a short
 * toast.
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

class LoginViewModel : ObservableViewModel() {
    private val repository: AuthRepository = AuthRepository()
    var loginResult = MutableLiveData<Boolean>()

    fun login(mobile: String, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.login(mobile, password)
            when {
                result is Result.Success -> {
                    // postValue is needed because this block runs on an IO thread, not the main
                    // thread.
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
