/*
 * Shows an announcement text in a fixed-size dialog with a close button; the text travels in the
 * fragment arguments and is bound into the layout once the view exists.
 */
package com.welretix.bixin.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.SizeUtils
import com.welretix.bixin.R
import com.welretix.bixin.databinding.DialogAnnounceBinding

/**
 * The empty constructor lets the fragment manager recreate the dialog, and the arguments, and so
 * the text, survive that.
 */
class AnnounceDialog(): DialogFragment() {
    constructor(announce: String) : this() {
        arguments = Bundle().apply { putString("announce", announce) }
    }

    private val announce get() = requireArguments().getString("announce")
    private var _binding: DialogAnnounceBinding? = null

    private val binding get() = _binding!!
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAnnounceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sets a 250 by 327 dp size on the window, which exists by the time the dialog resumes.
        dialog?.window?.setLayout(SizeUtils.dp2px(250f), SizeUtils.dp2px(327f))
    }

    override fun getTheme(): Int {
        return R.style.CommonContentDialogStyle
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.announce = announce
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }
}
