/*
 * Shows one channel page: start() packs a url and title into the intent, and onCreate puts the
 * title in the header. On a fresh start only, it adds a LivePageFragment carrying the url and asks
 * it to refresh shortly after.
 */
package com.welretix.bixin.ui.channel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.welretix.bixin.R
import com.welretix.bixin.databinding.ActivityChannelPageBinding
import com.welretix.bixin.ui.BaseActivity
import com.welretix.bixin.ui.live.LivePageFragment

class ChannelPageActivity : BaseActivity() {

    private lateinit var binding: ActivityChannelPageBinding

    companion object{
        /**
         * The "url" and "title" keys must match the ones read in onCreate.
         */
        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, ChannelPageActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChannelPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.tvTitle.text = intent.getStringExtra("title")
        // A recreated activity gets its page back from the fragment manager, data and all.
        if (savedInstanceState != null) return
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = LivePageFragment()
        fragment.arguments = Bundle().apply {
            putString("url", intent.getStringExtra("url"))
        }
        fragmentTransaction.add(R.id.fragment_container, fragment)
        fragmentTransaction.commit()
        // commit() only schedules the transaction, so the 100 ms delay gives it time to run before
        // refresh() reaches the new fragment.
        Handler(mainLooper).postDelayed({
            fragment.refresh()
        }, 100)
    }
}
