/*
 * Gives app screens shared behaviour: a reusable loading dialog, a receiver for the
 * authorization-invalid broadcast, and soft-keyboard helpers. The receiver is registered in
 * onResume and unregistered in onPause, so only the activity in the foreground reacts to the
 * broadcast. When it does, it shows a notice that restarts the app. showLoading and hideLoading
 * share the isShowLoading flag, which keeps repeated show calls from stacking dialogs.
 */
package com.welretix.bixin.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.welretix.bixin.Constants
import com.welretix.bixin.R
import com.welretix.bixin.ui.common.DialogUtil
import com.welretix.bixin.ui.common.OnClickListener
import com.welretix.bixin.ui.common.dialog.CommonDialogLoading

abstract class BaseActivity : AppCompatActivity() {


    private var commonDialogLoading: CommonDialogLoading? = null

    /**
     * This is true between a showLoading call and the next hideLoading call. It lets showLoading
     * ignore repeated calls.
     */
    private var isShowLoading = false

    /**
     * 显示加载弹窗
     * @param loadingMsg 加载文字提示
     */
    protected fun showLoading(loadingMsg: CharSequence? = null) {
        if (isShowLoading) {
            return
        }
        // The dialog is built once and then reused. The loadingMsg passed on the first call stays
        // for later calls, and messages passed later are not applied.
        if (commonDialogLoading == null){
            commonDialogLoading = CommonDialogLoading().init(this, loadingMsg) { LogUtils.d("commonDialogLoading hide") }
        }
        commonDialogLoading!!.show()
        isShowLoading = true
    }

    /**
     * 隐藏加载弹窗
     */
    protected fun hideLoading() {
        commonDialogLoading?.dismiss()
        isShowLoading = false
    }


    /**
     * Registration here is paired with unregistration in onPause. Each resume/pause cycle
     * therefore registers and unregisters the receiver exactly once.
     */
    override fun onResume() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Constants.ACTION_AUTHORIZATION_INVALID)
        registerReceiver(broadcastReceiver, intentFilter)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(broadcastReceiver)
    }


    /**
     * 处理授权失效广播
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            if (intent.action == Constants.ACTION_AUTHORIZATION_INVALID) {
                // 收到授权失效广播
                showAuthorizationInvalidDialog()
            }
        }
    }

    /**
     * 显示授权失效弹窗
     */
    private fun showAuthorizationInvalidDialog(){
        // The notice has a confirm button only. Pressing it restarts the whole app.
        DialogUtil.showNotice(this, R.string.auth_invalid,
            R.string.auth_invalid_relogin, R.string.confirm, null, object : OnClickListener{
                override fun onClick() {
                    AppUtils.relaunchApp(true)
                }
            })

    }

    /**
     * 隐藏键盘
     */
    open fun hideKeyboard() {
        showKeyboard(false)
    }

    /**
     *显示键盘
     */
    open fun showKeyboard(isShow: Boolean = true) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null) {
            if (isShow) {
                // With no focused view there is no target for showSoftInput, so the input method
                // is toggled with SHOW_FORCED instead.
                if (currentFocus == null) {
                    imm.toggleSoftInput(
                        InputMethodManager.SHOW_FORCED,
                        0
                    )
                } else {
                    imm.showSoftInput(currentFocus, 0)
                }
            } else {
                // Hiding needs a window token, which is taken from the focused view. With nothing
                // focused, the call does nothing.
                if (currentFocus != null) {
                    imm.hideSoftInputFromWindow(
                        currentFocus!!.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
        }
    }


    /**
     * 延时显示键盘
     * @param focus 键盘目标，显示键盘之前会获取焦点
     */
    protected fun showKeyboardDelayed(focus: View?) {
        if (focus != null) {
            focus.requestFocus()
        }
        // The 200 ms delay lets the focus request settle before the keyboard is asked for.
        Handler().postDelayed({
            // If focus moved elsewhere during the delay, the keyboard is not shown. A null target
            // always shows it.
            if (focus == null || focus.isFocused) {
                showKeyboard(true)
            }
        }, 200)
    }
}
