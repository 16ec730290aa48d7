/*
 * Callback for a BaseDialogFragment: it returns layout and theme integers, sets up the dialog's
 * content view and window, and receives cancel and dismiss calls.
 */
package com.welretix.bixin.ui.common.dialog

import android.view.View
import android.view.Window

interface DialogLayoutCallback {
    fun bindLayout(): Int
    fun bindTheme(): Int
    fun initView(dialog: BaseDialogFragment, contentView: View)
    fun setWindowStyle(window: Window)
    fun onCancel(dialog: BaseDialogFragment)
    fun onDismiss(dialog: BaseDialogFragment)
}
