/*
 * Shows a dialog described by the DialogLayoutCallback passed to init. onCreate applies the
 * callback's theme with no title, and onCreateView inflates its layout and hands the view to
 * initView. onStart passes it the window, and cancel and dismiss reach it after the base handling.
 * init must come before show, since show needs the stored activity.
 */
package com.welretix.bixin.ui.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A DialogFragment whose layout, theme, views, window and cancel/dismiss handling come from a
 * DialogLayoutCallback.
 */
open class BaseDialogFragment : DialogFragment() {

    private var hostActivity: FragmentActivity? = null
    private var layoutCallback: DialogLayoutCallback? = null

    fun init(activity: FragmentActivity, layoutCallback: DialogLayoutCallback): BaseDialogFragment {
        hostActivity = activity
        this.layoutCallback = layoutCallback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutCallback?.let { setStyle(STYLE_NO_TITLE, it.bindTheme()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a callback, such as when init was never called, no view is created.
        val callback = layoutCallback ?: return null
        val contentView = inflater.inflate(callback.bindLayout(), container, false)
        callback.initView(this, contentView)
        return contentView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { layoutCallback?.setWindowStyle(it) }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        layoutCallback?.onCancel(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        layoutCallback?.onDismiss(this)
    }

    fun show() {
        // The tag is the class's simple name, for example "CommonDialogLoading" for the loading
        // dialog.
        hostActivity?.let { show(it.supportFragmentManager, javaClass.simpleName) }
    }
}
