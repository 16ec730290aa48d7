/*
 * Holds the user shown on the VIP screen and activates VIP codes. activeVip sends the code through
 * AuthRepository on the IO dispatcher and shows a toast with the outcome. On success it calls
 * refreshInfo, which reloads the user and publishes it to data binding through the user setter.
 */
package com.welretix.bixin.ui.mine.viewmodel

import androidx.databinding.Bindable
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.welretix.bixin.BR
import com.welretix.bixin.R
import com.welretix.bixin.data.AuthRepository
import com.welretix.bixin.data.Result
import com.welretix.bixin.data.model.User
import com.welretix.bixin.ui.ObservableViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VipViewModel : ObservableViewModel() {
    @get:Bindable
    var user: User? = null
        set(user){
            field = user
            // Raising BR.user is what makes bound views redraw each time refreshInfo assigns a new
            // user.
            notifyPropertyChanged(BR.user)
        }

    private val repository: AuthRepository = AuthRepository()

    fun refreshInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.info()
            // A failed info call leaves the current user unchanged.
            if (result is Result.Success) {
                user = result.data
            }
        }
    }

    fun activeVip(code: String) {
        viewModelScope.launch (Dispatchers.IO) {
            val result = repository.activeVip(code)
            if (result is Result.Success) {
                ToastUtils.showShort(R.string.active_success)
                refreshInfo()
            } else {
                ToastUtils.showShort((result as Result.Error).exception.message)
            }
        }
    }
}
