/*
 * Glide adapters for an imageUrl attribute; data binding chooses the overload by which attributes
 * are set and whether android:src is a resource id or a Drawable.
 */
package com.welretix.bixin.ui.common

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

object BindingAdapters {

    @BindingAdapter("imageUrl")
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        // An empty or null url leaves whatever image the view already shows.
        if (!url.isNullOrEmpty()) {
            Glide.with(view).load(url).into(view)
        }
    }

    @BindingAdapter(value = ["imageUrl", "android:src"])
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, defaultImage: Int) {
        if (!url.isNullOrEmpty()) {
            // The default image covers both a failed load and, below, a missing url.
            Glide.with(view).load(url).error(defaultImage).into(view)
        } else {
            view.setImageResource(defaultImage)
        }
    }

    @BindingAdapter(value = ["imageUrl", "android:src"])
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, defaultImage: Drawable) {
        if (!url.isNullOrEmpty()) {
            Glide.with(view).load(url).error(defaultImage).into(view)
        } else {
            view.setImageDrawable(defaultImage)
        }
    }
}
