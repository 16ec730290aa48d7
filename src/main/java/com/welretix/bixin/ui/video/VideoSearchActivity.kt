/*
 * Runs a keyword video search screen: a pull-to-refresh layout drives paging, a two-column grid
 * shows the results, and a view model holds the page counter and posts the result list. The
 * keyboard search key and the search button both call autoRefresh, so each new search reaches
 * search() through the refresh listener. Pulling up calls loadMore with the same keyword. The list
 * observer reads the view model's page number to choose which indicator to stop.
 */
package com.welretix.bixin.ui.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.welretix.bixin.R
import com.welretix.bixin.databinding.ActivityVideoSearchBinding
import com.welretix.bixin.ui.BaseActivity
import com.welretix.bixin.ui.common.GridItemDecoration
import com.welretix.bixin.ui.video.viewmodel.VideoSearchViewModel

class VideoSearchActivity : BaseActivity() {

    private lateinit var binding: ActivityVideoSearchBinding
    private val viewModel: VideoSearchViewModel by viewModels()
    private val adapter = VideoDataAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BarUtils.setStatusBarColor(binding.fakeStatus, resources.getColor(R.color.bgNormal))
        BarUtils.setStatusBarLightMode(this, true)

        binding.refreshLayout.setOnRefreshListener { search() }
        binding.refreshLayout.setOnLoadMoreListener {
            // A blank keyword posts no result, so the indicator is stopped here.
            if (binding.etSearch.text.isBlank()) binding.refreshLayout.finishLoadMore()
            viewModel.loadMore(binding.etSearch.text.toString())
        }
        binding.recyclerview.adapter = adapter
        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Banner显示占据全部列，其他普通显示
                return if (adapter.getItemViewType(position) == VideoItemType.Banner.value) {
                    gridLayoutManager.spanCount
                } else {
                    1
                }
            }
        }
        binding.recyclerview.layoutManager = gridLayoutManager
        binding.recyclerview.addItemDecoration(GridItemDecoration(SizeUtils.dp2px(7.5f), 2))
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.refreshLayout.autoRefresh()
                true
            } else {
                false
            }
        }
        // Page 1 means the list answers a refresh and any higher page means a load more; stopping
        // the wrong indicator would leave the other one spinning.
        viewModel.dataList.observe(this) {
            if (viewModel.mPage == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            // A null or empty list clears the grid and shows a toast, even when it arrives for a
            // later page, so earlier results are dropped too.
            if (it.isNullOrEmpty()) {
                adapter.submitList(null)
                ToastUtils.showShort(R.string.data_empty)
            } else {
                // If page 3 posts 20 items while the adapter already shows 20, that page added
                // nothing, so further load more is turned off.
                if (viewModel.mPage > 1 && it.size == adapter.itemCount) {
                    binding.refreshLayout.setNoMoreData(true)
                }
                // Every record is wrapped as a Video item, so each cell takes one column of the
                // grid.
                adapter.submitList(it.map { data ->
                    VideoItem(VideoItemType.Video, videoInfo = data)
                })
            }
        }
        binding.btnSearch.setOnClickListener {
            binding.refreshLayout.autoRefresh()
        }

    }

    private fun search() {
        // The keyboard is closed on every refresh, whether it came from the search key, the button
        // or a pull.
        hideKeyboard()
        // A blank keyword posts no result, so the spinner is stopped here.
        if (binding.etSearch.text.isBlank()) binding.refreshLayout.finishRefresh()
        viewModel.search(binding.etSearch.text.toString())
    }

    companion object {
        /**
         * The screen takes no extras and opens with an empty keyword.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, VideoSearchActivity::class.java))
        }
    }
}
