/*
 * Shows a mixed list of banner rows and video rows in a RecyclerView. getItemViewType maps each
 * item's type to its Int value, onCreateViewHolder inflates a banner or video layout from that
 * value, and onBindViewHolder binds data and sets a click handler according to the holder's class.
 * A banner click opens the first banner's link in WebViewActivity. A video click checks the
 * signed-in user before starting playback.
 */
package com.welretix.bixin.ui.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.welretix.bixin.BiXinApp
import com.welretix.bixin.R
import com.welretix.bixin.data.model.VideoDataItem
import com.welretix.bixin.databinding.BannerLayoutBinding
import com.welretix.bixin.databinding.ListVideoDataItemBinding
import com.welretix.bixin.ui.WebViewActivity
import com.welretix.bixin.ui.common.BaseListAdapter
import com.welretix.bixin.ui.common.DialogUtil
import com.welretix.bixin.ui.player.VideoActivity

class VideoDataAdapter: BaseListAdapter<VideoItem, RecyclerView.ViewHolder>() {

    class VideoViewHolder(val binding: ListVideoDataItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: VideoDataItem) {
            binding.item = item
            binding.executePendingBindings()
        }
    }

    class BannerViewHolder(val binding: BannerLayoutBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.url = item
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than Video's value 2 gets a banner holder, including Banner's value
        // 1.
        return if(viewType ==  VideoItemType.Video.value) {
            val binding = ListVideoDataItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            VideoViewHolder(binding)
        }else {
            val binding = BannerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BannerViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int  {
        return getItem(position).type.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if(holder is BannerViewHolder) {
            // Only the first banner entry is shown and linked. Rows whose bannerData is null or
            // empty are not bound here.
            if(item.bannerData != null && item.bannerData.isNotEmpty()) {
                val data = item.bannerData.first()
                holder.bind(data.img_url)
                holder.itemView.setOnClickListener {
                    WebViewActivity.startWithSystem(it.context, data.url)
                }
            }
        }else if(holder is VideoViewHolder) {
            // Rows without videoInfo are not bound.
            if(item.videoInfo != null) {
                holder.bind(item.videoInfo)
                // The user is read when the click happens, not when the row is bound, so the check
                // sees the current sign-in state.
                holder.itemView.setOnClickListener {
                    // Nothing happens while no user is signed in
                    (Utils.getApp() as BiXinApp).user?.let { user ->
                        if(!user.canSeeVideo()) {
                            // A signed-in user whose canSeeVideo returns false gets a dialog
                            // instead of playback.
                            DialogUtil.showCannotSeeVideo(it.context)
                        }else {
                            // A null address shows an error toast instead of starting
                            // VideoActivity with the address and title.
                            if(item.videoInfo.address == null) {
                                ToastUtils.showShort(R.string.video_url_error)
                            }else {
                                VideoActivity.start(it.context, item.videoInfo.address, item.videoInfo.title)
                            }
                        }
                    }
                }
            }
        }
    }

    fun hasBanner(): Boolean
    {
        // An empty list has no banner. Otherwise only position 0 is checked, so a banner placed
        // later does not count.
        if(itemCount <= 0) return false
        val firstItem = getItem(0)
        return firstItem.type == VideoItemType.Banner
    }
}
