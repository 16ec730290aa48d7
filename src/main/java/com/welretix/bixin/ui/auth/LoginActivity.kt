/*
 * Collects a mobile number and password, rejects blank ones, and passes them to LoginViewModel.
 * The result comes back asynchronously through loginResult, which is observed in onCreate. When it
 * emits true, MainActivity opens.
 */
package com.welretix.bixin.ui.auth

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.blankj.utilcode.util.BarUtils
import com.welretix.bixin.R
import com.welretix.bixin.databinding.ActivityLoginBinding
import com.welretix.bixin.ui.BaseActivity
import com.welretix.bixin.ui.auth.viewmodel.LoginViewModel
import com.welretix.bixin.ui.index.MainActivity

class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding
    private val viewModel: LoginViewModel by viewModels()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java).apply {
                // Clearing the existing task makes this screen the task root, so back cannot
                // return to screens opened before it. NEW_TASK also lets a non-activity Context
                // start it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BarUtils.setStatusBarColor(binding.fakeStatus, Color.TRANSPARENT)

        binding.icBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnRegister.setOnClickListener {
            RegisterActivity.start(this)
        }

        binding.btnLogin.setOnClickListener {

            val mobile = binding.etMobile.text.toString()
            // Blank means empty or whitespace only. For example, "  " shows the hint and sends no
            // request.
            if (mobile.isBlank()) {
                Toast.makeText(this, R.string.mobile_hint, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val pass = binding.etPassword.text.toString()
            if (pass.isBlank()) {
                Toast.makeText(this, R.string.password_hint, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            showLoading()
            viewModel.login(mobile, pass)
        }

        // Every emission ends the loading state. Only an exact true navigates, so false or null
        // leaves the user here to try again.
        viewModel.loginResult.observe(this) {
            hideLoading()
            if (it == true) {
                MainActivity.start(this)
            }
        }

    }
}
