/*
 * Hosts the four main tabs and loads the app's config. onCreate sets up a ViewPager2 fed by a
 * FragmentStateAdapter and names its tabs from the main_tabs array through TabLayoutMediator.
 * initConfig then fetches every CONFIG_FIELDS entry at once on the IO dispatcher and stores each
 * result in AppData. Once all fetches have finished, it shows AnnounceDialog on the main thread if
 * the announce value is not blank.
 */
package com.welretix.bixin.ui.index

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.welretix.bixin.AppData
import com.welretix.bixin.Constants
import com.welretix.bixin.R
import com.welretix.bixin.data.IndexRepository
import com.welretix.bixin.databinding.ActivityMainBinding
import com.welretix.bixin.ui.BaseActivity
import com.welretix.bixin.ui.common.AnnounceDialog
import com.welretix.bixin.ui.index.fragment.ChannelFragment
import com.welretix.bixin.ui.index.fragment.HotFragment
import com.welretix.bixin.ui.index.fragment.MineFragment
import com.welretix.bixin.ui.index.fragment.VideoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    private val repository = IndexRepository()

    companion object {
        /**
         * The config values that the screens read through AppData.getConfigValue.
         */
        private val CONFIG_FIELDS = listOf(
            Constants.FIELD_SEARCH, Constants.FIELD_CONTACT_AGENT, Constants.FIELD_AGREEMENT,
            Constants.FIELD_ANNOUNCE, Constants.FIELD_AD, Constants.FIELD_BACKGROUND_IMG,
            Constants.FIELD_INVITE_FRIEND, Constants.FIELD_LIVE_BASE_URL
        )

        // Callers may pass any Context, even one that is not an activity, since NEW_TASK is set.
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                // The main screen replaces the task, so back does not return to login or splash.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Tabs switch the pages; a swipe belongs to the lists and pagers inside them.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // This count must stay in step with createFragment and with the main_tabs array, which
            // needs at least four entries.
            override fun getItemCount() = 4

            // Positions 0 to 2 map to fixed pages; 3, and any other value, gives MineFragment.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HotFragment()
                1 -> ChannelFragment()
                2 -> VideoFragment()
                else -> MineFragment()
            }
        }
        val tabNames = resources.getStringArray(R.array.main_tabs)
        // attach runs after the adapter is set, so the tabs are built from the four pages.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = tabNames[position]
        }.attach()

        initConfig()
    }

    private fun initConfig() {
        lifecycleScope.launch(Dispatchers.IO) {
            CONFIG_FIELDS.map { field ->
                async {
                    // A null response skips the store, so AppData keeps whatever it held for that
                    // field.
                    repository.getConfig(field)?.let { AppData.setConfigValue(field, it.value) }
                }
            }.awaitAll()
            val announce = AppData.getConfigValue(Constants.FIELD_ANNOUNCE)
            if (announce.isNotBlank()) {
                // The fragment transaction runs on the main thread. If the activity is destroyed
                // first, lifecycleScope cancels this block and no dialog is shown.
                withContext(Dispatchers.Main) {
                    AnnounceDialog(announce).show(supportFragmentManager, "announce")
                }
            }
        }
    }
}
