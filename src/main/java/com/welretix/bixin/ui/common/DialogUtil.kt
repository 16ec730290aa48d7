/*
 * Builds non-cancelable alert dialogs from string resources; showCannotSeeVideo is a preset of
 * showNotice that offers buying VIP.
 */
package com.welretix.bixin.ui.common

import android.content.Context
import androidx.annotation.StringRes
import com.welretix.bixin.R
import com.welretix.bixin.ui.mine.VipActivity

object DialogUtil {
    fun showNotice(context: Context,
                   @StringRes title: Int,
                   @StringRes message: Int,
                   @StringRes confirmBtn: Int,
                   @StringRes cancelBtn: Int? = null,
                   confirmListener: OnClickListener? = null,
                   cancelListener: OnClickListener? = null) {
        // With setCancelable(false), back presses and outside taps leave it open, and only a
        // button closes it.
        android.app.AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(confirmBtn) {
                    _, _ ->
                confirmListener?.onClick()
            }.also { builder ->
                cancelBtn?.let {
                    builder.setNegativeButton(cancelBtn) {
                        _, _ ->
                        cancelListener?.onClick()
                    }
                }
            }.show()
    }

    /**
     * By default, confirming opens VipActivity; passing null for confirmListener makes the button
     * only close the dialog.
     */
    fun showCannotSeeVideo(context: Context,
                           confirmListener: OnClickListener? = OnClickListener{
                               VipActivity.start(context)
                           },
                           cancelListener: OnClickListener? = null) {
        showNotice(context, R.string.hint, R.string.vip_max_see_time_hint, R.string.buy_vip, R.string.cancel,confirmListener, cancelListener)
    }
}
