/*
 * Shows a mixed list of banner rows and live-room cards, choosing the view holder from each
 * LiveItem's type value. onCreateViewHolder builds the banner layout for every view type except
 * Live. onBindViewHolder then dispatches on the holder's class, so each row is bound by the holder
 * that was built for it. Tapping a banner opens the first banner's url in a web page. Tapping a
 * live card checks the app's current user before starting the player.
 */
package com.welretix.bixin.ui.live

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.welretix.bixin.BiXinApp
import com.welretix.bixin.data.model.HotDataItem
import com.welretix.bixin.databinding.BannerLayoutBinding
import com.welretix.bixin.databinding.ListLivePageItemBinding
import com.welretix.bixin.ui.WebViewActivity
import com.welretix.bixin.ui.common.BaseListAdapter
import com.welretix.bixin.ui.common.DialogUtil
import com.welretix.bixin.ui.player.LiveActivity

class LiveAdapter : BaseListAdapter<LiveItem, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // The enum's int value doubles as the RecyclerView view type, so a Banner row reports 1
        // and a Live row reports 2.
        return getItem(position).type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LiveItemType.Live.value -> {
                val binding = ListLivePageItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LiveViewHolder(binding)
            }
            else -> {
                val binding = BannerLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                BannerViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is BannerViewHolder -> {
                // Only the first banner in the list is shown; with a null or empty list nothing is
                // bound and no listener is set.
                if (!item.bannerData.isNullOrEmpty()) {
                    val banner = item.bannerData.first()
                    holder.bind(banner.img_url)
                    holder.itemView.setOnClickListener {
                        WebViewActivity.startWithSystem(it.context, banner.url)
                    }

                }
            }
            is LiveViewHolder -> {
                if (null != item.liveInfo) {
                    holder.bind(item.liveInfo)
                    holder.itemView.setOnClickListener {
                        val user = (Utils.getApp() as BiXinApp).user
                        // With no user loaded, tapping a live item does nothing.
                        if (user != null) {
                            if (!user.canSeeVideo()) {
                                DialogUtil.showCannotSeeVideo(it.context)
                            } else {
                                // Hands over the whole current list together with the tapped item,
                                // not just the item alone.
                                LiveActivity.start(it.context, currentList, item)
                            }
                        }
                    }
                }
            }

        }
    }

    class LiveViewHolder(private val binding: ListLivePageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: HotDataItem) {
            binding.item = data
            binding.executePendingBindings()
        }
    }

    class BannerViewHolder(private val binding: BannerLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: String) {
            binding.url = data
            binding.executePendingBindings()
        }
    }

    /**
     * True only for a non-empty list whose first row is a banner; an empty list returns false
     * before getItem is reached.
     */
    fun hasBanner(): Boolean {
        if (itemCount <= 0) return false
        return getItem(0).type == LiveItemType.Banner
    }

}
