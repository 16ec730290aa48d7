/*
 * Hosts a two-column grid of banners and videos with pull-to-refresh and load-more, both handled
 * by VideoPageViewModel using the fragment's url argument. Each dataList emission closes whichever
 * indicator matches the view model's mPage, then submits the whole list to the adapter. All wiring
 * happens in onActivityCreated, which ends with an automatic refresh, so the first page loads only
 * after the listeners and observer are in place.
 */
package com.welretix.bixin.ui.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.welretix.bixin.R
import com.welretix.bixin.databinding.FragmentVideoPageBinding
import com.welretix.bixin.ui.common.GridItemDecoration
import com.welretix.bixin.ui.video.viewmodel.VideoPageViewModel

class VideoPageFragment : Fragment() {
    private var _binding: FragmentVideoPageBinding? = null
    private val viewModel: VideoPageViewModel by viewModels( )
    /**
     * Valid only while _binding is set after onCreateView; reading it while _binding is null
     * throws.
     */
    private val binding get() = _binding!!
    private val adapter = VideoDataAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtils.i("onCreateView")
        _binding = FragmentVideoPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LogUtils.i("onActivityCreated")

        binding.refreshLayout.setOnRefreshListener {
            // If the arguments bundle or the url key is missing, null is passed to the view model.
            viewModel.refreshData(arguments?.getString("url"))
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore(arguments?.getString("url"))
        }
        binding.recyclerview.adapter = adapter
        val manager = GridLayoutManager(requireContext(), 2)
        // Banners take the full row, other items one column
        manager.spanSizeLookup = object:GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With spanCount 2, a banner at position 0 gets span 2 and fills the row, while
                // each video gets span 1, so videos pair up beneath it.
                return if(adapter.getItemViewType(position) == VideoItemType.Banner.value) manager.spanCount else 1
            }
        }
        binding.recyclerview.layoutManager = manager
        // Spacing of 7.5 dp is converted to pixels for a 2-column grid.
        binding.recyclerview.addItemDecoration(GridItemDecoration(SizeUtils.dp2px(7.5f), 2))

        viewModel.dataList.observe(viewLifecycleOwner) {
            // mPage 1 means this emission answers a refresh; higher pages answer a load-more.
            if (viewModel.mPage == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            // A null or empty result clears the grid and shows a toast.
            if (it == null || it.isEmpty()) {
                adapter.submitList(null)
                ToastUtils.showShort(R.string.data_empty)
            } else {
                // If a later page leaves the size unchanged, for example 20 items before and
                // after, the end of the data is assumed and load-more is disabled.
                if (viewModel.mPage > 1 && it.size == adapter.itemCount) {
                    binding.refreshLayout.setNoMoreData(true)
                }
                adapter.submitList(it)
            }
        }

        binding.btnSearch.setOnClickListener {
            VideoSearchActivity.start(requireContext())
        }
        binding.etSearch.setOnClickListener {
            VideoSearchActivity.start(requireContext())
        }

        // Runs last, so the refresh listener it triggers and the observer are already set.
        refresh()
    }

    fun refresh() {
        binding.refreshLayout.autoRefresh(100)
    }
}
