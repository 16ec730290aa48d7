/*
 * Plays a vertically swipeable list of live streams, one LivePlayFragment per page, while checking
 * whether the signed-in user may still watch. start keeps only Live items that carry liveInfo and
 * passes them, with the chosen index, through the Intent. onCreate reads both back into
 * CollectionAdapter. A main-looper Handler checks the viewing permission once a second from
 * creation. When viewing has ended, a dialog offers VIP activation or leaving, and an event is
 * posted under LOOK_PERMISSION_END. onDestroy clears pending messages so the polling stops with
 * the activity.
 */
package com.welretix.bixin.ui.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welretix.bixin.BiXinApp
import com.welretix.bixin.data.model.HotDataItem
import com.welretix.bixin.databinding.ActivityLiveBinding
import com.welretix.bixin.ui.BaseActivity
import com.welretix.bixin.ui.common.DialogUtil
import com.welretix.bixin.ui.common.OnClickListener
import com.welretix.bixin.ui.live.LiveItem
import com.welretix.bixin.ui.live.LiveItemType
import com.welretix.bixin.ui.mine.VipActivity

open class LiveActivity : BaseActivity() {
    private lateinit var binding: ActivityLiveBinding

    private lateinit var handler: Handler

    companion object {
        /**
         * Used as both the LiveEventBus key and the posted value when viewing time has run out.
         */
        const val LOOK_PERMISSION_END = "look_permission_end"

        /**
         * Message code for the handler's repeating permission check.
         */
        const val CHECK_PERMISSION = 3
        fun start(context: Context, data: List<LiveItem>, currentItem: LiveItem) {
            val intent = Intent(context, LiveActivity::class.java)
            val dataList = arrayListOf<HotDataItem>()
            data.forEach {
                if (it.type == LiveItemType.Live && it.liveInfo != null) {
                    dataList.add(it.liveInfo)
                }
            }
            // The index is taken in the filtered list. For example, items [Live A, Banner, Live B]
            // with B tapped give 1, not 2, because non-live entries are dropped. An item that is
            // not found, such as one with no liveInfo, falls back to 0.
            var position = dataList.indexOf(currentItem.liveInfo)
            if (position == -1) {
                position = 0
            }
            intent.putParcelableArrayListExtra("list", dataList)
            intent.putExtra("position", position)
            // NEW_TASK allows starting from a context that is not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private lateinit var collectionAdapter: CollectionAdapter

    @SuppressLint("HandlerLeak")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        handler = object : Handler(mainLooper) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    CHECK_PERMISSION -> {
                        val app = Utils.getApp() as BiXinApp
                        // Blocked only when the user is flagged isEnd and the current time is past
                        // lookEndAt. A null user never blocks. A null lookEndAt counts as 0, so
                        // any user flagged isEnd is blocked.
                        if (app.user?.isEnd == true && System.currentTimeMillis() > (app.user?.lookEndAt ?: 0L)) {
                            DialogUtil.showCannotSeeVideo(
                                this@LiveActivity,
                                object : OnClickListener {
                                    override fun onClick() {
                                        VipActivity.start(this@LiveActivity)
                                        this@LiveActivity.onBackPressed()
                                    }
                                },
                                object : OnClickListener {
                                    override fun onClick() {
                                        this@LiveActivity.onBackPressed()
                                    }
                                }
                            )
                            LiveEventBus.get<String>(LOOK_PERMISSION_END).post(LOOK_PERMISSION_END)
                            // Returning here skips the reschedule below, so the dialog and event
                            // fire once and polling stops.
                            return
                        }

                        // Rescheduling itself makes the check repeat every second while viewing is
                        // still allowed.
                        sendEmptyMessageDelayed(CHECK_PERMISSION, 1000)
                    }
                }
            }
        }
        // The first check runs at once rather than after a one-second delay.
        handler.sendEmptyMessage(CHECK_PERMISSION)
        // 保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        collectionAdapter = CollectionAdapter(this)

        collectionAdapter.tabList = intent.getParcelableArrayListExtra("list") ?: arrayListOf()
        binding.viewPager.adapter = collectionAdapter
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Keeps one neighbouring page on each side alive, so the next stream is ready when the
        // user swipes.
        binding.viewPager.offscreenPageLimit = 1
        // Passing false jumps straight to the tapped stream without scrolling through the earlier
        // pages.
        binding.viewPager.setCurrentItem(intent.getIntExtra("position", 0), false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending check, so no dialog is raised for an activity that has been destroyed.
        handler.removeCallbacksAndMessages(null)
    }


    class CollectionAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        var tabList = arrayListOf<HotDataItem>()
        override fun getItemCount(): Int {
            return tabList.size
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = LivePlayFragment()
            // A position past the list end gets a fragment with no arguments instead of an index
            // error.
            if (position >= tabList.size) {
                return fragment
            }
            fragment.arguments = Bundle().apply {
                val item = tabList[position]
                putString("url", item.address)
                putString("avatar", item.img)
                putString("name", item.title)
            }
            return fragment
        }
    }
}
