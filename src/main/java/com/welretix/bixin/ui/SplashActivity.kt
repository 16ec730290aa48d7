/*
 * Runs the startup screen. It asks for storage, camera and phone-state permissions, and once they
 * are granted it initializes the player SDK and fetches a base URL on an IO coroutine. After that
 * it loads the splash image and the hot and video tab lists at the same time. Background work and
 * the countdown timer post message codes to a main-looper Handler, which shows or hides loading
 * and routes to the main or login screen. Routing happens at once when there is no usable splash
 * image, or when the five-second countdown ends; onResume routes again once initComplete is set.
 */
package com.welretix.bixin.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Settings
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.netease.neliveplayer.playerkit.sdk.PlayerManager
import com.netease.neliveplayer.playerkit.sdk.model.SDKOptions
import com.netease.neliveplayer.proxy.config.NEPlayerConfig
import com.welretix.bixin.AppData
import com.welretix.bixin.Constants
import com.welretix.bixin.R
import com.welretix.bixin.api.ApiService
import com.welretix.bixin.api.model.SplashImgResponse
import com.welretix.bixin.data.IndexRepository
import com.welretix.bixin.data.Result
import com.welretix.bixin.databinding.ActivitySplashBinding
import com.welretix.bixin.ui.auth.LoginActivity
import com.welretix.bixin.ui.index.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class SplashActivity: BaseActivity() {
    companion object {
        /**
         * Message codes read by the Handler set up in onCreate; INIT_COMPLETE routes away, and the
         * other two switch the loading UI.
         */
        const val INIT_COMPLETE = 1
        const val HIDE_LOADING = 2
        const val SHOW_LOADING = 3
    }
    private lateinit var binding: ActivitySplashBinding
    private var startTime = 0L
    /**
     * Set only by finishInit, so onResume routes again only after the first routing has happened.
     */
    private var initComplete = false
    private var bPermission = false
    var handler: Handler? = null
    private var config: SDKOptions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Bound to the main looper, so the IO coroutine and the timer can trigger UI work by
        // sending a code; an unknown code returns false and is left unhandled.
        handler = Handler(mainLooper) { msg ->
            when(msg.what) {
                INIT_COMPLETE -> {
                    finishInit()
                }
                HIDE_LOADING -> {
                    hideLoading()
                }
                SHOW_LOADING -> {
                    showLoading(StringUtils.getString(R.string.init_api))
                }
                else -> return@Handler false
            }
            return@Handler true
        }

        // When any permission is missing, a request is shown and this returns false, so setup
        // waits for onRequestPermissionsResult instead.
        bPermission = checkPublishPermission()
        if (bPermission) {
            initPlayer()
            initBaseUrl()
        }
    }

    override fun onResume() {
        super.onResume()
        if (initComplete) {
            finishInit()
        }
    }

    override fun onDestroy() {
        // Cancelling stops onFinish from sending INIT_COMPLETE after the activity is gone.
        countDownTimer.cancel()
        super.onDestroy()
    }

    /**
     * 检测权限
     */
    private fun checkPublishPermission(): Boolean {
        // Below API 23, permissions are granted at install time, so the method returns true
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val missPermissions: MutableList<String> = ArrayList()
            // 存储权限
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                missPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                missPermissions.add(Manifest.permission.CAMERA)
            }

            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_PHONE_STATE
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                missPermissions.add(Manifest.permission.READ_PHONE_STATE)
            }

            if (missPermissions.size != 0) {
                ActivityCompat.requestPermissions(this,
                    missPermissions.toTypedArray(),
                    Constants.REQUEST_PERMISSION)
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == Constants.REQUEST_PERMISSION) {
            var hasAllGranted = true
            // The first denial shows the dialog once and stops the loop; an empty grantResults
            // skips the loop, leaves hasAllGranted true, and setup goes ahead.
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    hasAllGranted = false
                    showMissingPermissionDialog()
                    break
                }
            }
            if (hasAllGranted) {
                bPermission = true
                initPlayer()
                initBaseUrl()
            }
        }
    }

    /**
     * 权限缺失弹窗
     */
    private fun showMissingPermissionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.permission_notify_title)
        builder.setMessage(R.string.permission_notify_content)
        builder.setNegativeButton(
            R.string.cancel
        ) { _, _ ->
            finish()
        }
        builder.setPositiveButton(
            R.string.setting
        ) { _, _ -> startAppSettings() }
        // The user must pick a button: cancel finishes the activity, and setting opens this app's
        // settings page.
        builder.setCancelable(false)
        builder.show()
    }

    // 启动应用的设置
    private fun startAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package: scheme with this app's package name opens its own details page.
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }

    /**
     * 初始化云信播放器，可放在application中初始化
     */
    private fun initPlayer() {
        config = SDKOptions()
        config!!.privateConfig = NEPlayerConfig()
        PlayerManager.init(this, config)

        //api示例
        val sdkInfo = PlayerManager.getSDKInfo(this)
        LogUtils.i("NESDKInfo:version" + sdkInfo.version + ",deviceId:" + sdkInfo.deviceId)
    }

    private fun initBaseUrl() {
        lifecycleScope.launch(Dispatchers.IO) {
            // This runs on an IO thread, so loading UI changes go through the main handler.
            handler?.sendEmptyMessage(SHOW_LOADING)
            var baseUrl: String?
            do {
                baseUrl = ApiService.requestBaseUrl()
            }while (baseUrl.isNullOrBlank())
            AppData.setBaseUrl(baseUrl)
            handler?.sendEmptyMessage(HIDE_LOADING)
            val repository = IndexRepository()
            // 并发请求启动图、热门、视频列表
            listOf(
                async { initSplashImg(repository) },
                async { initHotTab(repository) },
                async { initVideoTab(repository) }
            ).awaitAll()
        }
    }

    @VisibleForTesting
    suspend fun initSplashImg(repository: IndexRepository) {
        LogUtils.d("initSplashImg")
        val response = repository.getSplashImg()
        // The coroutine is on the IO dispatcher, so the view changes in setSplashImg are posted to
        // the UI thread.
        runOnUiThread {
            setSplashImg(response)
        }
    }

    @VisibleForTesting
    suspend fun initHotTab(repository: IndexRepository) {
        LogUtils.d("initHotTab")
        val response = repository.getHotTabList()
        // Any result other than Success is ignored, and the stored hot tab list is left unchanged.
        if (response is Result.Success) {
            AppData.setTabList(Constants.NAV_HOT, response.data)
        }
    }

    @VisibleForTesting
    suspend fun initVideoTab(repository: IndexRepository) {
        LogUtils.d("initVideoTab")
        val response = repository.getVideoTabList()
        // Same handling as initHotTab, but the data is stored under the video tab key.
        if (response is Result.Success) {
            AppData.setTabList(Constants.NAV_VIDEO, response.data)
        }
    }

    @VisibleForTesting
    fun setSplashImg(splashInfo: SplashImgResponse?) {
        // A null response or a blank picture, for example "", takes the else branch and routes at
        // once; a real picture defers routing to the countdown.
        if (splashInfo != null && !splashInfo.picture.isNullOrBlank()) {
            countDownTimer.start()
            // Clearing the background removes the placeholder under the loaded image; if Glide
            // fails, the error drawable puts bg_splash back.
            binding.splashImg.background = null
            Glide.with(this)
                .load(splashInfo.picture)
                .error(R.drawable.bg_splash)
                .into(binding.splashImg)
            // Tapping opens picture_url but does not stop the countdown, so INIT_COMPLETE still
            // follows when it ends.
            binding.splashImg.setOnClickListener {
                if (!splashInfo.picture_url.isNullOrBlank()) {
                    WebViewActivity.startWithSystem(
                        this@SplashActivity, splashInfo.picture_url
                    )
                }
            }
        } else {
            binding.splashImg.setImageDrawable(null)
            binding.splashImg.setBackgroundResource(R.drawable.bg_splash)
            handler?.sendEmptyMessage(INIT_COMPLETE)
        }
    }

    /**
     * Runs 5000 ms with 1000 ms ticks; integer division truncates, so 4980 ms left shows 4.
     */
    private val countDownTimer = object : CountDownTimer(5000L, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val time = (millisUntilFinished / 1000).toInt()
            binding.tvCountDown.visibility = View.VISIBLE
            binding.tvCountDown.text = "倒計時( $time s)"
        }

        // The final tick may be skipped, so the zero text is set here before sending
        // INIT_COMPLETE.
        override fun onFinish() {
            binding.tvCountDown.text = "倒計時( 0 s)"
            handler?.sendEmptyMessage(INIT_COMPLETE)
        }
    }

    private fun finishInit(){
        LogUtils.d("finishInit")
        // This activity is not finished here, so if it comes to the front again, onResume uses
        // this flag to route again.
        initComplete = true
        if (AppData.isLogin()) {
            MainActivity.start(this@SplashActivity)
        } else {
            LoginActivity.start(this@SplashActivity)
        }
    }
}
