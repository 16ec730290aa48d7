/*
 * Builds the channel screen: a banner above a three-column grid of channels, both filled from a
 * view model whose init is called on start and on every pull-to-refresh. The grid gets its
 * adapter, layout manager and a spacing decoration, while the banner follows the view lifecycle
 * and is started and stopped with resume and pause. Two LiveData streams feed the screen, and only
 * the banner stream ends the refresh spinner. The view binding exists only between onCreateView
 * and onDestroyView.
 */
package com.welretix.bixin.ui.index.fragment

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.welretix.bixin.R
import com.welretix.bixin.databinding.FragmentChannelBinding
import com.welretix.bixin.ui.common.BannerImageAdapter
import com.welretix.bixin.ui.common.GridItemDecoration
import com.welretix.bixin.ui.index.viewmodel.ChannelViewModel

class ChannelFragment : Fragment() {
    private var _binding: FragmentChannelBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, when the backing field is null.
     */
    private val binding get() = _binding!!

    private val viewModel: ChannelViewModel by viewModels()

    private val adapter = ChannelDataAdapter()
    private val bannerAdapter = BannerImageAdapter()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentChannelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        BarUtils.setStatusBarColor(binding.fakeStatus, resources.getColor(R.color.bgNormal))
        BarUtils.setStatusBarLightMode(requireActivity(), true)
        viewModel.init()

        binding.refreshLayout.setOnRefreshListener {
            viewModel.init()
        }
        binding.refreshLayout.setEnableLoadMore(false)
        binding.recyclerview.adapter = adapter
        val manager = GridLayoutManager(requireContext(), 3)
        binding.recyclerview.layoutManager = manager
        // Half a dp of spacing between cells; the column count passed here is kept equal to the
        // grid's span count of 3.
        binding.recyclerview.addItemDecoration(
            ChannelItemDecoration(
                SizeUtils.dp2px(0.5f),
                3
            )
        )

        binding.banner.setAdapter(bannerAdapter)
        binding.banner.addBannerLifecycleObserver(viewLifecycleOwner)

        viewModel.channelList.observe(viewLifecycleOwner, { channelList ->
            if (channelList.isNullOrEmpty()) {
                return@observe
            }
            adapter.submitList(channelList)
        })

        viewModel.bannerList.observe(viewLifecycleOwner, { bannerData ->
            binding.refreshLayout.finishRefresh()
            if (bannerData.isNullOrEmpty()) {
                binding.banner.visibility = View.GONE
                return@observe
            }
            binding.banner.visibility = View.VISIBLE
            bannerAdapter.setDatas(bannerData)
            bannerAdapter.notifyDataSetChanged()
        })
    }

    override fun onResume() {
        super.onResume()
        binding.banner.start()
    }

    override fun onPause() {
        super.onPause()
        binding.banner.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Paints the gaps that the base decoration reserves around each cell in white, using the
     * offsets the base computes for layout.
     */
    class ChannelItemDecoration(space: Int, column: Int) :
        GridItemDecoration(space, column) {
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)

            // 获取子View的数量，不是所有的时候目的都是画满一行，所以要做下判断
            val childCount = parent.childCount

            if (childCount < 1) {
                return
            }

            // 遍历子View，根据上下左右的偏移值画白色矩形填充间距
            for (i in 0..childCount) {
                // The range includes childCount, one past the last child; getChildAt gives null
                // there, and this check skips that pass.
                val childView = parent.getChildAt(i) ?: continue

                // 获取 outRect 偏移值
                val outRect = Rect()
                // Recomputes each child's offsets with the base decoration's own rules, so the
                // painted strips line up with the gaps made at layout.
                getItemOffsets(outRect, childView, parent, state)
                val leftOffset = outRect.left
                val topOffset = outRect.top
                val rightOffset = outRect.right
                val bottomOffset = outRect.bottom

                // 填充 左边间距 左顶点
                if (leftOffset > 0) {//左边有偏移，那在左边画
                    // The left strip runs from topOffset above to bottomOffset below the child, so
                    // it also fills the left-hand corners; with offsets of 1 px on each side, a
                    // 100 px tall child gets a strip 1 px wide and 102 px tall.
                    c.drawRect(
                        childView.left.toFloat() - leftOffset,
                        childView.top.toFloat() - topOffset,
                        childView.left.toFloat(),
                        childView.bottom.toFloat() + bottomOffset,
                        Paint().apply { color = Color.WHITE }
                    )
                }

                // 填充上边间距
                if (topOffset > 0) {
                    // The top and bottom strips span only the child's width, because the left and
                    // right strips already paint the corners.
                    c.drawRect(
                        childView.left.toFloat(),
                        childView.top.toFloat() - topOffset,
                        childView.right.toFloat(),
                        childView.top.toFloat(),
                        Paint().apply { color = Color.WHITE }
                    )
                }

                // 填充右间距 右顶点
                if (rightOffset > 0) {
                    // Like the left strip, it reaches above and below the child to cover the
                    // right-hand corners.
                    c.drawRect(
                        childView.right.toFloat(),
                        childView.top.toFloat() - topOffset,
                        childView.right.toFloat() + rightOffset,
                        childView.bottom.toFloat() + bottomOffset,
                        Paint().apply { color = Color.WHITE }
                    )
                }

                // 填充下间距
                if (bottomOffset > 0) {
                    c.drawRect(
                        childView.left.toFloat(),
                        childView.bottom.toFloat(),
                        childView.right.toFloat(),
                        childView.bottom.toFloat() + bottomOffset,
                        Paint().apply { color = Color.WHITE }
                    )
                }
            }
        }
    }
}
