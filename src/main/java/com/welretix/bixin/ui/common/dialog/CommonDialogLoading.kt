/*
 * A loading dialog. init fills BaseDialogFragment with a callback that inflates dialog_loading,
 * writes the message into tv_message and makes the window background transparent. Cancelling the
 * dialog calls onCancel.
 */
package com.welretix.bixin.ui.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.welretix.bixin.R

/**
 * The loading dialog: a spinner with an optional message.
 */
class CommonDialogLoading : BaseDialogFragment() {

    fun init(activity: FragmentActivity, message: CharSequence?, onCancel: () -> Unit): CommonDialogLoading {
        init(activity, object : DialogLayoutCallback {
            override fun bindLayout() = R.layout.dialog_loading

            override fun bindTheme() = R.style.CommonContentDialogStyle

            override fun initView(dialog: BaseDialogFragment, contentView: View) {
                // The !! throws if dialog_loading has no tv_message.
                val tvMessage = contentView.findViewById<TextView>(R.id.tv_message)!!
                tvMessage.text = message
                // Null, empty or blank text hides the view; for example, "  " gives GONE.
                tvMessage.visibility = if (message.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            override fun setWindowStyle(window: Window) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            override fun onCancel(dialog: BaseDialogFragment) {
                onCancel()
            }

            // A dismissal without a cancel calls nothing.
            override fun onDismiss(dialog: BaseDialogFragment) {}
        })
        return this
    }
}
