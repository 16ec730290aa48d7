/*
 * Plays a live stream whose url, avatar and name arrive as fragment arguments, and shows an
 * optional ad banner over it. Setup in onActivityCreated builds the player and registers a
 * phone-call observer; after that, onResume attaches the playback observer and starts the player,
 * and onPause detaches it and stops the player. The playback observer hides the loading view once
 * the stream is prepared and reports errors, while the phone observer stops and restarts playback
 * around calls. onDetach unregisters the phone observer and tears the player down.
 */
package com.welretix.bixin.ui.player

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.netease.neliveplayer.playerkit.sdk.LivePlayer
import com.netease.neliveplayer.playerkit.sdk.LivePlayerObserver
import com.netease.neliveplayer.playerkit.sdk.PlayerManager
import com.netease.neliveplayer.playerkit.sdk.model.MediaInfo
import com.netease.neliveplayer.playerkit.sdk.model.StateInfo
import com.netease.neliveplayer.playerkit.sdk.model.VideoBufferStrategy
import com.netease.neliveplayer.playerkit.sdk.model.VideoOptions
import com.netease.neliveplayer.playerkit.sdk.model.VideoScaleMode
import com.welretix.bixin.R
import com.welretix.bixin.api.model.AdResponse
import com.welretix.bixin.data.IndexRepository
import com.welretix.bixin.databinding.FragmentLivePlayBinding
import com.welretix.bixin.receiver.Observer
import com.welretix.bixin.receiver.PhoneCallStateObserver
import com.welretix.bixin.ui.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LivePlayFragment : Fragment() {

    private var _binding: FragmentLivePlayBinding? = null
    /**
     * Throws IllegalStateException while _binding is null, that is, before onCreateView has run.
     */
    private val binding get() = checkNotNull(_binding)
    private var mUrl: String? = null
    private var mediaInfo: MediaInfo? = null
    var player: LivePlayer? = null
    /**
     * Set when the first video frame renders and never reset here; onError uses it so the blocking
     * dialog appears only for failures before any picture was shown.
     */
    private var isFirstFrameShow = false
    val repository = IndexRepository()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentLivePlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Avatar and name go straight into the data-binding variables; the url is kept for
        // initPlayer, which runs a few lines later.
        mUrl = arguments?.getString("url")
        binding.avatar = arguments?.getString("avatar")
        binding.name = arguments?.getString("name")

        binding.icBack.setOnClickListener { onBackPressed() }
        //观看权限到期停止播放
        LiveEventBus.get(LiveActivity.LOOK_PERMISSION_END, String::class.java).observe(this, androidx.lifecycle.Observer<String> {
            // Only stops playback; the player is not released, so a later onResume would start it
            // again through startPlay.
            player?.stop()
        })
        // Registered with true here and unregistered with false in releasePlayer, so the two calls
        // must stay paired.
        PhoneCallStateObserver.instance().observeLocalPhoneObserver(localPhoneObserver, true)
        // With an empty url the player stays null, so every later player?. call, including those
        // in startPlay and stopPlay, does nothing.
        initPlayer()
        initAdInfo()
    }

    private fun onBackPressed() {
        activity?.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        startPlay()
    }

    override fun onPause() {
        super.onPause()
        stopPlay()
    }

    override fun onDetach() {
        super.onDetach()
        releasePlayer()
    }

    // ----------监听---------start---

    private val playerObserver: LivePlayerObserver = object : LivePlayerObserver {
        override fun onPreparing() {

        }

        override fun onPrepared(info: MediaInfo) {
            mediaInfo = info
            // The loading view stays visible until the stream reports it is prepared.
            binding.loading.visibility = View.GONE
        }

        override fun onFirstVideoRendered() {
            isFirstFrameShow = true
        }

        override fun onFirstAudioRendered() {

        }

        override fun onVideoDecoderOpen(value: Int) {

        }

        override fun onBuffering(percent: Int) {

        }

        override fun onBufferingStart() {

        }

        override fun onBufferingEnd() {

        }

        override fun onError(errorCode: Int, errorExtra: Int) {
            // This code gets only a short toast, and the early return skips the dialog below.
            if (errorCode == -10001) {
                ToastUtils.showShort(R.string.play_error)
                return
            }
            // isVisible is false when the fragment is not added, so requireContext is reached only
            // while attached; an error after frames were shown gives no dialog.
            if (!isFirstFrameShow && isVisible && isResumed) {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.play_error)
                    .setMessage(R.string.live_error_hint)
                    .setPositiveButton(R.string.confirm, null)
                    .setCancelable(false)
                    .show()
            }
        }

        override fun onStateChanged(stateInfo: StateInfo?) {
            if (stateInfo?.causeCode == -10103) {
                // Network state changes are shown only while the fragment is in front, so changes
                // in the background stay silent.
                if (isVisible && isResumed) {
                    ToastUtils.showShort(R.string.network_dis_connect)
                }
            }
        }

        override fun onHttpResponseInfo(code: Int, header: String) {
            LogUtils.i("onHttpResponseInfo,code:$code header:$header")
        }
    }

    private val localPhoneObserver: Observer<Int> = object : Observer<Int> {
        override fun onEvent(state: Int?) {
            when (state) {
                // State 0 restarts playback only while resumed, so an ended call cannot start
                // audio behind a paused screen; state 1 stops without that check, and other values
                // are only logged.
                0 -> if (isVisible && isResumed) {
                    player?.start()
                }
                1 -> player?.stop()
                else -> LogUtils.d("localPhoneObserver onEvent $state")
            }
        }
    }

    // ----------监听---------end---

    // ----------player------start---

    private fun initPlayer() {
        if (mUrl.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.video_url_error)
            return
        }
        val videoOptions = VideoOptions()
        videoOptions.hardwareDecode = true
        videoOptions.bufferStrategy = VideoBufferStrategy.LOW_LATENCY
        player = PlayerManager.buildLivePlayer(requireContext(), mUrl, videoOptions)
        // The texture is bound once here; releasePlayer unbinds it with null before releasing its
        // surface.
        player?.setupRenderView(binding.liveTexture, VideoScaleMode.FILL)
    }

    private fun releasePlayer() {
        PhoneCallStateObserver.instance().observeLocalPhoneObserver(localPhoneObserver, false)
        // With no player (the url was empty), nothing more runs.
        player ?: return
        // The render view is detached first, then the surface is released, and only then is the
        // player stopped and dropped.
        player?.setupRenderView(null, VideoScaleMode.NONE)
        binding.liveTexture.releaseSurface()
        player?.stop()
        player = null
    }

    private fun startPlay() {
        // Registering on every resume and unregistering on every pause limits callbacks, which
        // touch the binding, to the time between onResume and onPause.
        player?.registerPlayerObserver(playerObserver, true)
        player?.start()
    }

    private fun stopPlay() {
        player?.registerPlayerObserver(playerObserver, false)
        player?.stop()
    }

    //获取广告图片
    private fun initAdInfo() {
        // Launched in lifecycleScope, so the request is cancelled once the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            //使用IO线程去请求网络
            val response: AdResponse? = repository.getLiveAd()
            withContext(Dispatchers.Main) {
                // A null response or an empty img_url hides the ad layout instead.
                if(response!= null && response.img_url.isNotEmpty()) {
                    binding.adLayout.visibility = View.VISIBLE
                    Glide.with(requireActivity()).load(response.img_url).into(binding.ivAd)
                    binding.ivAdClose.setOnClickListener {
                        // Closing only hides the layout in this view; nothing is stored, so the ad
                        // is requested again the next time the fragment is set up.
                        binding.adLayout.visibility = View.GONE
                    }
                    binding.ivAd.setOnClickListener() {
                        // The click hands response.url to WebViewActivity.startWithSystem.
                        WebViewActivity.startWithSystem(requireActivity(), response.url)
                    }
                } else {
                    binding.adLayout.visibility = View.GONE
                }
            }
        }
    }

    // ----------player-------end---
}
