/*
 * Shows channel entries in a RecyclerView and opens a channel page when one is tapped. Each row is
 * inflated from its data-binding layout, the holder hands the item to the binding, and the click
 * listener builds the page address from a configured base value plus the item's own address.
 */
package com.welretix.bixin.ui.index.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welretix.bixin.AppData
import com.welretix.bixin.Constants
import com.welretix.bixin.data.model.ChannelDataItem
import com.welretix.bixin.databinding.ListChannelDataItemBinding
import com.welretix.bixin.ui.channel.ChannelPageActivity
import com.welretix.bixin.ui.common.BaseListAdapter

class ChannelDataAdapter : BaseListAdapter<ChannelDataItem, ChannelDataAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ListChannelDataItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The listener is set again on every bind, replacing the one from the row's previous item,
        // so a recycled row opens the item it now shows; the base value and the address are joined
        // with no separator added.
        holder.itemView.setOnClickListener {
            ChannelPageActivity.start(
                it.context,
                AppData.getConfigValue(Constants.FIELD_LIVE_BASE_URL) + item.address,
                item.title
            )
        }
    }

    class ViewHolder(val binding: ListChannelDataItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ChannelDataItem) {
            binding.item = item
            // Runs the binding at once instead of on the next frame, so a recycled row never shows
            // its old item for a frame.
            binding.executePendingBindings()
        }
    }
}
