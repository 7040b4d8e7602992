/*
 * Loads banner images through LoaderUtils into the given ImageView, with general_image_placeholder
 * shown on error. An Int path is passed as is, and any other path is cast to String, so paths must
 * be an Int or a String.
 */
package com.eldero.android.product.utils

import android.content.Context
import android.widget.ImageView

import com.eldero.android.product.R
import com.youth.banner.loader.ImageLoader

class GlideImageLoader: ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        if (path is Int) {
            com.eldero.android.complat.loader.LoaderUtils.Builder()
                .into(imageView).load(path).error(R.drawable.general_image_placeholder).show()
        } else {
            com.eldero.android.complat.loader.LoaderUtils.Builder()
                .into(imageView).load(path as String).error(R.drawable.general_image_placeholder).show()

        }
    }
}
