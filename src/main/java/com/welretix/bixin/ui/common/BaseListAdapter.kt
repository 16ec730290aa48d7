/*
 * ListAdapter base that diffs with DefaultDiffCallback unless given another callback.
 */
package com.welretix.bixin.ui.common

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T, VH: RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T> = DefaultDiffCallback()
): ListAdapter<T, VH>(diffCallback) {

    override fun submitList(list: List<T>?) {
        // A fresh copy makes ListAdapter diff even when the caller resubmits the same, mutated
        // list.
        super.submitList(list?.let { ArrayList<T>(it) })

    }
}
