/*
 * Hosts a two-column grid of live items with pull-to-refresh, fed by LivePageViewModel. A pull
 * asks the view model to reload using the fragment's url argument. Each dataList update then ends
 * the refresh spinner and replaces the adapter's list. The binding exists only from onCreateView
 * onwards, so refresh() and the binding getter must not be called earlier.
 */
package com.welretix.bixin.ui.live

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.welretix.bixin.R
import com.welretix.bixin.databinding.FragmentHotPageBinding
import com.welretix.bixin.ui.common.GridItemDecoration
import com.welretix.bixin.ui.live.viewmodel.LivePageViewModel

class LivePageFragment : Fragment() {

    private var _binding: FragmentHotPageBinding? = null
    internal val binding get() = _binding!!

    private var handler: Handler? = null

    private val viewModel: LivePageViewModel by viewModels()
    private val adapter = LiveAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentHotPageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        handler = Handler(Looper.getMainLooper())

        // Only pull-to-refresh is turned on; no further pages are loaded.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            // A missing url argument reaches the view model as null.
            viewModel.refreshData(arguments?.getString("url"))
        }

        binding.recyclerview.adapter = adapter

        val manager = GridLayoutManager(requireContext(), 2)
        // Banners span the full row, live items take one column
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == LiveItemType.Banner.value) {
                    // With spanCount 2, a banner at position 0 takes both columns, and cards at
                    // positions 1 and 2 then share the next row.
                    manager.spanCount
                } else {
                    1
                }
            }
        }
        binding.recyclerview.layoutManager = manager
        // Gap of 7.5 dp, converted to pixels, for a grid of two columns.
        binding.recyclerview.addItemDecoration(GridItemDecoration(SizeUtils.dp2px(7.5f), 2))

        viewModel.dataList.observe(viewLifecycleOwner, Observer {
            binding.refreshLayout.finishRefresh()
            // Null or empty data clears the grid and shows the empty-data toast instead of keeping
            // old rows.
            if (it.isNullOrEmpty()) {
                adapter.submitList(null)
                ToastUtils.showShort(R.string.data_empty)
            } else {
                adapter.submitList(it)
                // The scroll back to the top is posted 20 ms later on the main looper, after
                // submitList has been called.
                handler?.postDelayed({
                    binding.recyclerview.scrollToPosition(0)
                }, 20)
            }
        })
    }

    fun refresh() {
        // Starts a refresh from code through the refresh layout rather than through a user pull.
        binding.refreshLayout.autoRefresh()
    }

}
