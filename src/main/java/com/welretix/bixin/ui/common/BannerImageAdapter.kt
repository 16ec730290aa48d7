/*
 * Feeds a banner view with full-size, center-cropped images: each holder is a bare ImageView, and
 * binding loads the item's img_url with Glide and makes a tap open the item's url through
 * WebViewActivity.startWithSystem.
 */
package com.welretix.bixin.ui.common

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welretix.bixin.api.model.BannerResponse
import com.welretix.bixin.ui.WebViewActivity
import com.youth.banner.adapter.BannerAdapter

/**
 * Starts with no data; the null goes to BannerAdapter.
 */
class BannerImageAdapter : BannerAdapter<BannerResponse, BannerImageAdapter.BannerViewHolder>(null) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent?.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder?, data: BannerResponse?, position: Int, size: Int) {
        // A null holder or item leaves the view as it was.
        holder?.let { bannerViewHolder ->
            data?.let {
                Glide.with(bannerViewHolder.imageView.context)
                    .load(it.img_url)
                    .into(bannerViewHolder.imageView)
                // Set on every bind so a reused view opens the current item's url.
                bannerViewHolder.imageView.setOnClickListener { view ->
                    WebViewActivity.startWithSystem(view.context, it.url)
                }
            }
        }
    }

    class BannerViewHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
