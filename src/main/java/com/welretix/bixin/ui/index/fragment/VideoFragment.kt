/*
 * Hosts a tabbed video pager: a ViewPager2 backed by CollectionAdapter and linked to a TabLayout
 * whose labels come from the same adapter. The adapter starts with no tabs. VideoViewModel.initTab
 * loads them, and the observer swaps the list into the adapter, which creates one
 * VideoPageFragment per tab with that tab's url as its argument.
 */
package com.welretix.bixin.ui.index.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.welretix.bixin.R
import com.welretix.bixin.data.model.NavTab
import com.welretix.bixin.databinding.FragmentVideoBinding
import com.welretix.bixin.reduceDragSensitivity
import com.welretix.bixin.ui.index.viewmodel.VideoViewModel
import com.welretix.bixin.ui.video.VideoPageFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class VideoFragment : Fragment() {
    private lateinit var collectionAdapter: CollectionAdapter
    private val viewModel by viewModels<VideoViewModel>()
    private var _binding: FragmentVideoBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideoBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        collectionAdapter = CollectionAdapter(this)
        binding.viewPager.adapter = collectionAdapter
        // The status bar placeholder is colored bgNormal, and light mode is set so that dark
        // status icons show over it.
        BarUtils.setStatusBarColor(binding.fakeStatus, resources.getColor(R.color.bgNormal))
        BarUtils.setStatusBarLightMode(requireActivity(), true)
        // attach requires the ViewPager2 to already have an adapter, which is why the adapter is
        // set first. The mediator rebuilds the tabs when the adapter notifies a change and reads
        // each label through getTabName.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = collectionAdapter.getTabName(position)
        }.attach()
        binding.viewPager.reduceDragSensitivity()
        viewModel.initTab()
        viewModel.tabList.observe(viewLifecycleOwner) {
            // Null or empty emissions are ignored, so any tabs already shown stay in place.
            if (it.isNullOrEmpty()) return@observe
            collectionAdapter.tabList = it
            // A full data-set change recreates the pages and makes the mediator re-read every tab
            // label.
            collectionAdapter.notifyDataSetChanged()
        }
    }

    class CollectionAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = tabList.size

        override fun createFragment(position: Int): Fragment {
            val fragment = VideoPageFragment()
            fragment.arguments = Bundle().apply {
                // Each page gets its tab's url under the key "url".
                putString("url", getTabUrl(position))
            }
            return fragment
        }

        /**
         * Starts empty, so getItemCount returns 0 and no pages exist until the observer assigns a
         * list.
         */
        var tabList: List<NavTab> = ArrayList()

        fun getTabName(position: Int): CharSequence {
            // A position past the end returns an empty string instead of throwing. For example,
            // with 3 tabs, position 3 gives "". Negative positions are not checked.
            if (position >= tabList.size) return ""
            return tabList[position].name
        }

        private fun getTabUrl(position: Int): String {
            if (position >= tabList.size) return ""
            return tabList[position].url
        }
    }

}
