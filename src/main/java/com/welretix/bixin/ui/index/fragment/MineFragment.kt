/*
 * Shows the account page. It binds MineViewModel into the layout and wires each row to an action:
 * the VIP screen, logout followed by the login screen, an agent contact dialog with a copy button,
 * and three web pages whose content comes from AppData config values. The view model is refreshed
 * on every onResume, so the bound user data is reloaded whenever the page comes back to the front.
 */
package com.welretix.bixin.ui.index.fragment

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.welretix.bixin.AppData
import com.welretix.bixin.Constants
import com.welretix.bixin.R
import com.welretix.bixin.databinding.FragmentMineBinding
import com.welretix.bixin.ui.WebViewActivity
import com.welretix.bixin.ui.auth.LoginActivity
import com.welretix.bixin.ui.index.viewmodel.MineViewModel
import com.welretix.bixin.ui.mine.VipActivity

class MineFragment : Fragment() {

    private var _binding: FragmentMineBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<MineViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMineBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BarUtils.setStatusBarColor(binding.fakeStatus, Color.TRANSPARENT)
        binding.btnMineVip.setOnClickListener {
            VipActivity.start(requireContext())
        }
        // Giving the layout the view model lets its data-binding expressions read the user fields.
        binding.viewModel = viewModel
        binding.btnLogout.setOnClickListener {
            // Login info is cleared before LoginActivity starts, so the login screen opens with no
            // stored session.
            AppData.cleanLoginInfo()
            LoginActivity.start(requireContext())
        }
        binding.contactAgentLayout.setOnClickListener {
            // A null user or a blank agentMobile falls back to the localized empty-contact text.
            // The !! only runs after isNullOrBlank has found a value.
            val tip = if (viewModel.user?.agentMobile.isNullOrBlank()) StringUtils.getString(R.string.agent_contact_empty)
                else viewModel.user!!.agentMobile
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.contact_agent)
                .setMessage(tip)
                .setPositiveButton(R.string.copy) { _, _ ->
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The copied text is whatever the dialog shows, so with no agent number the
                    // fallback message itself is copied.
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", tip))
                    ToastUtils.showShort(R.string.copy_success)
                }.setNegativeButton(R.string.cancel, null).show()
        }
        binding.agreementLayout.setOnClickListener {
            // Each web row passes a fixed title and the config value stored under a Constants key,
            // read at click time rather than when the view is created.
            WebViewActivity.startWithContent(requireContext(), "用户协议", AppData.getConfigValue(Constants.FIELD_AGREEMENT))
        }
        binding.inviteLayout.setOnClickListener {
            WebViewActivity.startWithContent(requireContext(), "邀请好友", AppData.getConfigValue(Constants.FIELD_INVITE_FRIEND))
        }
        binding.adLayout.setOnClickListener {
            WebViewActivity.startWithContent(requireContext(), "广告投放", AppData.getConfigValue(Constants.FIELD_AD))
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on each resume means that returning from the VIP screen or any other screen
        // reloads the user data.
        viewModel.refreshInfo()
    }

}
