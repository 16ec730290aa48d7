/*
 * Registration screen that follows the same pattern as login, with an invite code as a third
 * required field. Valid input is sent to RegisterViewModel.register, and the activity observes
 * that view model's loginResult. True moves on to MainActivity. This screen is started without
 * task flags, so it stacks on its caller.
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
import com.welretix.bixin.databinding.ActivityRegisterBinding
import com.welretix.bixin.ui.BaseActivity
import com.welretix.bixin.ui.auth.viewmodel.RegisterViewModel
import com.welretix.bixin.ui.index.MainActivity

class RegisterActivity : BaseActivity() {

    private lateinit var binding: ActivityRegisterBinding

    private val viewModel: RegisterViewModel by viewModels()

    companion object {
        fun start(context: Context) {
            // No flags are set, so back returns to whichever screen launched this one.
            context.startActivity(Intent(context, RegisterActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BarUtils.setStatusBarColor(binding.fakeStatus, Color.TRANSPARENT)

        binding.icBack.setOnClickListener {
            onBackPressed()
        }
        // The login button only goes back. When this screen was opened from the login screen, that
        // is where the user lands.
        binding.btnLogin.setOnClickListener {
            onBackPressed()
        }
        // Fields are checked in order: mobile, then password, then invite code. The first blank
        // field shows its own hint and stops the click, so at most one toast appears per tap.
        binding.btnRegister.setOnClickListener {
            val mobile = binding.etMobile.text.toString()
            if (mobile.isBlank()) {
                Toast.makeText(this, R.string.mobile_hint, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val pass = binding.etPassword.text.toString()
            if (pass.isBlank()) {
                Toast.makeText(this, R.string.password_hint, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val inviteCode = binding.etInviteCode.text.toString()
            if (inviteCode.isBlank()) {
                Toast.makeText(this, R.string.invite_code_hint, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            showLoading()
            viewModel.register(mobile, pass, inviteCode)
        }
        // Registration reports success through loginResult. Any emission clears loading, but only
        // true opens MainActivity.
        viewModel.loginResult.observe(this) {
            hideLoading()
            if (it == true) {
                MainActivity.start(this)
            }
        }
    }
}
