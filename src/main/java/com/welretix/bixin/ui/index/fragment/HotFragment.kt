/*
 * Shows a row of tabs over a ViewPager2 whose pages are LivePageFragment instances, one for each
 * tab from the view model. Tab names and page URLs both come from the adapter's tabList, which the
 * observer replaces before telling the pager to rebuild. When a page is selected, a main-thread
 * handler waits 100 ms, finds that page's fragment by its tag and asks it to refresh. Lookups
 * still pending are cleared when the view is destroyed.
 */
package com.welretix.bixin.ui.index.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.welretix.bixin.R
import com.welretix.bixin.data.model.NavTab
import com.welretix.bixin.databinding.FragmentHotBinding
import com.welretix.bixin.reduceDragSensitivity
import com.welretix.bixin.ui.index.viewmodel.HotViewModel
import com.welretix.bixin.ui.live.LivePageFragment

class HotFragment : Fragment() {
    private var _binding: FragmentHotBinding? = null
    private val binding get() = _binding!!
    private val viewModel: HotViewModel by viewModels()
    private lateinit var collectionAdapter: CollectionAdapter
    internal var handler: Handler? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentHotBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        handler = Handler(Looper.getMainLooper())
        // Set before the mediator below, whose tab callback reads collectionAdapter; reading this
        // lateinit before this point would throw.
        collectionAdapter = CollectionAdapter(this)
        binding.viewPager.adapter = collectionAdapter
        BarUtils.setStatusBarColor(binding.fakeStatus, resources.getColor(R.color.bgNormal))
        BarUtils.setStatusBarLightMode(requireActivity(), true)
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.setText(collectionAdapter.getTabName(position))
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                handler?.postDelayed({
                    // FragmentStateAdapter tags each page fragment "f" plus its item id, and the
                    // default item id is the position, so this finds the selected page; it is null
                    // if that page has not been created yet, and the type check then skips it.
                    val fragment = childFragmentManager.findFragmentByTag("f$position")
                    if (fragment is LivePageFragment) {
                        fragment.refresh()
                    }
                }, 100)
            }
        })
        binding.viewPager.reduceDragSensitivity()
        viewModel.initTab()
        viewModel.tabList.observe(viewLifecycleOwner, { tabs ->
            if (tabs.isNullOrEmpty()) {
                return@observe
            }
            collectionAdapter.tabList = tabs
            // Replaces the whole list and rebuilds every page and tab; a null or empty list is
            // ignored, keeping the old tabs.
            collectionAdapter.notifyDataSetChanged()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A page lookup still pending would run on a fragment that has left.
        handler?.removeCallbacksAndMessages(null)
    }

    class CollectionAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        var tabList: List<NavTab> = mutableListOf()

        override fun getItemCount(): Int = tabList.size

        override fun createFragment(position: Int): Fragment {
            val fragment = LivePageFragment()
            fragment.arguments = Bundle().apply {
                // Each page receives its tab's URL under the key "url".
                putString("url", getTabUrl(position))
            }
            return fragment
        }

        fun getTabName(position: Int): CharSequence {
            // A position past the end of the list gives an empty string instead of an index error.
            if (position >= tabList.size) {
                return ""
            }
            return tabList[position].name
        }

        private fun getTabUrl(position: Int): String {
            if (position >= tabList.size) {
                return ""
            }
            return tabList[position].url
        }
    }
}
