/*
 * Lets a caller build a dialog for an activity and style its window.
 */
package com.welretix.bixin.ui.common.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Window

interface DialogCallback {
    fun bindDialog(activity: Activity): Dialog
    fun setWindowStyle(window: Window)
}
