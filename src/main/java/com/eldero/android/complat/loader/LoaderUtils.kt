/*
 * Wraps Glide for clearing its caches and for a Builder that collects the source, target view,
 * placeholder and error images and transforms, then starts a single load in show().
 */
package com.eldero.android.complat.loader

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.annotation.DrawableRes
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

/**
 * Image loading through Glide.
 */
object LoaderUtils {

    /**
     * Glide requires clearMemory to run on the main thread.
     */
    @JvmStatic
    fun clearMemoryCache(context: Context) = Glide.get(context).clearMemory()

    /** Must run off the main thread. */
    @JvmStatic
    fun clearDiskCache(context: Context) = Glide.get(context).clearDiskCache()

    /**
     * Each setter returns the Builder through apply so calls chain; nothing is loaded until show()
     * is called.
     */
    class Builder {

        private var model: Any? = null
        private var view: ImageView? = null
        private var placeholder = 0
        private var error = 0
        private var crossFade = false
        private var centerCrop = false
        private var circle = false
        private var listener: RequestListener<Drawable>? = null

        // The model goes to Glide.load as given, so it may be a url string, File, Uri, resource id
        // or null.
        fun load(model: Any?) = apply { this.model = model }

        fun into(view: ImageView?) = apply { this.view = view }

        fun placeholder(@DrawableRes resId: Int) = apply { placeholder = resId }

        fun error(@DrawableRes resId: Int) = apply { error = resId }

        fun hasCrossFade(crossFade: Boolean) = apply { this.crossFade = crossFade }

        fun centerCrop() = apply { centerCrop = true }

        fun isCircle(circle: Boolean) = apply { this.circle = circle }

        fun listener(listener: RequestListener<Drawable>?) = apply { this.listener = listener }

        fun show() {
            // With no target view, show() returns and no load starts.
            val target = view ?: return
            var options = RequestOptions().placeholder(placeholder).error(error)
            if (centerCrop) options = options.centerCrop()
            if (circle) options = options.circleCrop()
            // Glide.with(target) ties the load to the lifecycle of the view's host, so it is
            // paused or cleared along with that screen.
            var request = Glide.with(target).load(model).apply(options).listener(listener)
            // The cross-fade is added only when requested; otherwise Glide shows the image without
            // a transition.
            if (crossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())
            request.into(target)
        }
    }
}
