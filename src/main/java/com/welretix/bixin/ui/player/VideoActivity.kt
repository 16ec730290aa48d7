/*
 * Plays one video from the url extra with a VodPlayer drawn into liveTexture, with a seek bar, a
 * pause button, a fullscreen toggle and an optional ad image. onResume registers playerObserver,
 * starts playback and starts progressRunnable; onPause undoes all three. onDestroy detaches the
 * render view, releases the surface and stops the player. onPrepared sets the seek bar's max to
 * the duration, and the runnable, the seek listener and formatTime all work in milliseconds.
 */
package com.welretix.bixin.ui.player

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.netease.neliveplayer.playerkit.sdk.LivePlayerObserver
import com.netease.neliveplayer.playerkit.sdk.PlayerManager
import com.netease.neliveplayer.playerkit.sdk.VodPlayer
import com.netease.neliveplayer.playerkit.sdk.model.MediaInfo
import com.netease.neliveplayer.playerkit.sdk.model.StateInfo
import com.netease.neliveplayer.playerkit.sdk.model.VideoOptions
import com.netease.neliveplayer.playerkit.sdk.model.VideoScaleMode
import com.welretix.bixin.R
import com.welretix.bixin.data.IndexRepository
import com.welretix.bixin.databinding.ActivityVideoBinding
import com.welretix.bixin.ui.BaseActivity
import com.welretix.bixin.ui.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoActivity : BaseActivity() {

    private lateinit var binding: ActivityVideoBinding
    /**
     * This is null after onDestroy, and every use goes through ?., so late callbacks do nothing.
     */
    var player: VodPlayer? = null
    private val repository = IndexRepository()
    /**
     * The handler is bound to the main looper, so progressRunnable touches the views on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, VideoActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    /**
     * Follows the play position every second while the screen is resumed.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            player?.let {
                // Position and seek bar max are both in milliseconds. toInt keeps them as Int,
                // which holds up to 2,147,483,647 ms, about 24.8 days.
                binding.playerSeekBar.progress = it.currentPosition.toInt()
                binding.playerTvCurrent.text = formatTime(it.currentPosition)
            }
            // The runnable reposts itself even while player is null; only removeCallbacks in
            // onPause stops it.
            handler.postDelayed(this, 1000)
        }
    }

    private val playerObserver = object : LivePlayerObserver {
        override fun onPreparing() {}

        override fun onPrepared(info: MediaInfo?) {
            binding.loading.visibility = View.GONE
            // If player is null, the duration is taken as 0, which gives a max of 0 and "00:00".
            val duration = player?.duration ?: 0L
            binding.playerSeekBar.max = duration.toInt()
            binding.playerTvDuration.text = formatTime(duration)
        }

        override fun onFirstVideoRendered() {}
        override fun onFirstAudioRendered() {}
        override fun onVideoDecoderOpen(value: Int) {}
        override fun onBuffering(percent: Int) {}
        override fun onBufferingStart() {}
        override fun onBufferingEnd() {}

        // Errors only show a toast; the loading view stays as it was and playback is not retried.
        override fun onError(code: Int, extra: Int) {
            ToastUtils.showShort(R.string.play_error)
        }

        override fun onStateChanged(stateInfo: StateInfo?) {}
        override fun onHttpResponseInfo(code: Int, header: String?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.text = intent.getStringExtra("title")
        binding.icBack.setOnClickListener { onBackPressed() }

        // The player is built once per activity instance, with hardware decoding; onResume, not
        // this call, starts playback.
        player = PlayerManager.buildVodPlayer(this, intent.getStringExtra("url"), VideoOptions().apply {
            hardwareDecode = true
        })
        player?.setupRenderView(binding.liveTexture, VideoScaleMode.FILL)

        binding.playerIvPause.setOnClickListener {
            player?.let {
                if (it.isPlaying) it.pause() else it.start()
                // isPlaying is read after the toggle, so the selected state shows whether the
                // player is now playing.
                binding.playerIvPause.isSelected = it.isPlaying
            }
        }
        binding.playerSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek; the runnable's progress updates also fire this listener
                // but are skipped.
                if (fromUser) {
                    player?.seekTo(progress.toLong())
                    binding.playerTvCurrent.text = formatTime(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.playerIvFullscreen.setOnClickListener { toggleFullscreen() }
        initAdInfo()
    }

    override fun onResume() {
        super.onResume()
        player?.registerPlayerObserver(playerObserver, true)
        player?.start()
        // This marks the button as playing without waiting for the player's state.
        binding.playerIvPause.isSelected = true
        handler.post(progressRunnable)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(progressRunnable)
        player?.registerPlayerObserver(playerObserver, false)
        player?.pause()
        binding.playerIvPause.isSelected = false
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.setupRenderView(null, VideoScaleMode.NONE)
        binding.liveTexture.releaseSurface()
        player?.stop()
        player = null
    }

    /**
     * Landscape shows the player alone over the whole screen; portrait gives back its 220 dp.
     */
    private fun toggleFullscreen() {
        // Any orientation other than landscape, including unspecified, counts as not fullscreen,
        // so the first tap goes to landscape.
        val fullscreen = requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        requestedOrientation = if (fullscreen) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.infoLayout.visibility = if (fullscreen) View.GONE else View.VISIBLE
        binding.playerContainer.layoutParams.height = if (fullscreen) ViewGroup.LayoutParams.MATCH_PARENT
            else SizeUtils.dp2px(220f)
        // The height is changed on the existing params object, so requestLayout is what makes it
        // take effect.
        binding.playerContainer.requestLayout()
    }

    private fun initAdInfo() {
        lifecycleScope.launch(Dispatchers.IO) {
            val response = repository.getVideoAd()
            withContext(Dispatchers.Main) {
                // A null response or an empty img_url hides the ad. Otherwise the image loads, and
                // a tap opens response.url through WebViewActivity.startWithSystem.
                if (response != null && response.img_url.isNotEmpty()) {
                    binding.ivAd.visibility = View.VISIBLE
                    Glide.with(this@VideoActivity).load(response.img_url).into(binding.ivAd)
                    binding.ivAd.setOnClickListener {
                        WebViewActivity.startWithSystem(this@VideoActivity, response.url)
                    }
                } else {
                    binding.ivAd.visibility = View.GONE
                }
            }
        }
    }

    private fun formatTime(ms: Long): String {
        val seconds = ms / 1000
        // For example, 125000 ms gives 125 s, shown as "02:05". Minutes are not capped, so 3725000
        // ms shows "62:05".
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
