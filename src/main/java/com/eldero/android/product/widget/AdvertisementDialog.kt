/*
 * Shows a centred advertisement image from an InfoBean in a dialog that does not close on an
 * outside touch. onCreate inflates the layout and sizes the window before calling initView, which
 * looks views up by id and so must run after setContentView. Tapping the image opens the bean's
 * url as an H5 page and closes the dialog. Every dismissal stores the bean's titleid under
 * "advertisementId" in SPUtils.
 */
package com.eldero.android.product.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.infolist.InfoBean
import com.eldero.android.product.utils.StartUtils

class AdvertisementDialog(
    context: Context,
    themeResId: Int,
    val infoBean: InfoBean
) : Dialog(context, themeResId) {

  private var mContentView: View? = null
  private var listener:(()-> Unit)? = null

  constructor(context: Context, infoBean: InfoBean) : this(context, R.style.BottomSheet, infoBean)
  private fun initView() {
    val image = findViewById<ImageView>(R.id.advertisement_iv)
    LoaderUtils.Builder().into(image)
        .load(infoBean.imageurl)
        .hasCrossFade(false)
        .listener(object : RequestListener<Drawable> {
          override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?,
                                    isFirstResource: Boolean): Boolean {
            return false
          }

          override fun onResourceReady(drawable: Drawable?, model: Any?, target: Target<Drawable>?, source: DataSource?, isFirstResource: Boolean): Boolean {
            val deleteImage = findViewById<ImageView>(R.id.delete_iv)
            // The close icon is made visible only once the image is ready. Returning false lets
            // Glide still place the image into the view.
            deleteImage.visibility = View.VISIBLE
            return false
          }
        }).show()
    // 防止500毫秒内重复点击
    image.setOnClickListener {
      val currentTime = System.currentTimeMillis()
      if (currentTime - DoubleClickUtils.getLastClickTime(image) > 500L || image is Checkable) {
        DoubleClickUtils.setLastClickTime(image, currentTime)
        val infoUrl = infoBean.url
        // Opens the page without share or collect options, then dismisses, which also records the
        // id.
        StartUtils.startUrl(infoUrl,hasShare = false,hasCollect = false)
        dismiss()
      }
    }

    val deleteImage = findViewById<ImageView>(R.id.delete_iv)
    deleteImage.setOnClickListener {
      val currentTime = System.currentTimeMillis()
      if (currentTime - DoubleClickUtils.getLastClickTime(deleteImage) > 500L || deleteImage is Checkable) {
        DoubleClickUtils.setLastClickTime(deleteImage, currentTime)
        dismiss()
      }
    }
  }

  override fun dismiss() {
    // Runs on every close path, whether the image tap, the close icon or any other dismiss, so the
    // id is stored however the dialog ends.
    SPUtils.getInstance().put("advertisementId",infoBean.titleid)
    super.dismiss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mContentView = LayoutInflater.from(context).inflate(R.layout.advertisement_dialog, null)
    setContentView(mContentView!!)
    window?.let {
      val params = it.attributes
      // The dialog is 85% of the screen width; for example, a 1080 px screen gives 918.
      params.width = (ScreenUtils.getScreenWidth() * 0.85).toInt()
      params.gravity = Gravity.CENTER
      it.attributes = params
    }
    setCanceledOnTouchOutside(false)
    initView()
  }

  fun setListener(listener: (() -> Unit)?) {
    this.listener = listener
  }
}
