package com.welretix.bixin.ui.common

import androidx.recyclerview.widget.DiffUtil

/**
 * Items match by equals, but contents never count as the same, so every matched item is always
 * rebound.
 */
class DefaultDiffCallback<T> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return false
    }
}
