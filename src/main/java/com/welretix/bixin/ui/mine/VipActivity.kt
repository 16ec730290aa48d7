/*
 * Runs the VIP screen: onCreate inflates the binding, gives it the VipViewModel and asks the view
 * model to refresh its info, then wires the buttons. The activate button passes the typed card
 * code to the view model, and the three vip tiles all open the user's agentUrl through
 * WebViewActivity.startWithSystem.
 */
package com.welretix.bixin.ui.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.welretix.bixin.R
import com.welretix.bixin.databinding.ActivityVipBinding
import com.welretix.bixin.ui.BaseActivity
import com.welretix.bixin.ui.WebViewActivity
import com.welretix.bixin.ui.mine.viewmodel.VipViewModel

class VipActivity : BaseActivity() {
    private lateinit var binding: ActivityVipBinding

    private val viewModel: VipViewModel by viewModels()

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, VipActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BarUtils.setStatusBarColor(binding.fakeStatus, Color.TRANSPARENT)
        binding.viewModel = viewModel
        viewModel.refreshInfo()

        binding.icBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnActive.setOnClickListener {
            val cardCode = binding.etCard.text.toString()
            // A code that is empty or only whitespace shows a hint and returns without calling
            // activeVip; any other code is passed untrimmed, so " ab " stays " ab ".
            if (cardCode.isBlank()) {
                ToastUtils.showShort(R.string.input_card_hint)
                return@setOnClickListener
            }
            viewModel.activeVip(cardCode)
        }

        binding.vip1.setOnClickListener { startBuyCard() }
        binding.vip2.setOnClickListener { startBuyCard() }
        binding.vip3.setOnClickListener { startBuyCard() }
    }

    private fun startBuyCard() {
        // When user or its agentUrl is null, an empty string is passed instead.
        WebViewActivity.startWithSystem(this, viewModel.user?.agentUrl ?: "")
    }
}
