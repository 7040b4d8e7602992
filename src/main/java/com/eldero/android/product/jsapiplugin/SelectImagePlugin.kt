/*
 * Handles the "selectImage" bridge action from an H5 page by offering a bottom sheet to take a
 * photo or pick one from the gallery, and it asks for the needed permissions before launching the
 * camera (request code 1) or the picker (request code 2). The result comes back through
 * onGetResult because onInitialize registers the plugin with H5ActivityResultManager and onRelease
 * removes it. The chosen file is compressed with Luban, then uploaded, and the server's JSON reply
 * is sent to the page as the bridge result. The bridge context and the camera temp file are kept
 * in fields shared by these asynchronous steps, so handleEvent must run before any of them.
 * Compression errors and unusable activity results send a reply with code "1" and empty urls.
 */
package com.eldero.android.product.jsapiplugin

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5CoreNode
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.alipay.mobile.h5container.api.H5SimplePlugin
import com.alipay.mobile.nebula.activity.H5ActivityResultManager
import com.alipay.mobile.nebula.activity.OnH5ActivityResult
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.FileUtils
import com.eldero.android.complat.utils.IntentUtils
import com.eldero.android.complat.utils.SDCardUtils
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.complat.widget.dialog.JmBottomSheetDialog
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class SelectImagePlugin : H5SimplePlugin(), OnH5ActivityResult {

    /**
     * Set on every handleEvent call and read by every later step to reach the activity and send
     * the reply, so a second call before the first finishes sends the first reply to the newer
     * caller.
     */
    private var context: H5BridgeContext? = null

    /**
     * 临时文件
     */
    private var mTmpFile: File? = null


    /**
     * The picker result arrives in onGetResult under request code 2. If permission is denied, only
     * a toast is shown and the page gets no reply.
     */
    @SuppressLint("CheckResult")
    private fun chooseAlbum() {
        val permissions = RxPermissions(context!!.activity!!)
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
            if (it) {
                // ACTION_PICK on the external images content URI lets the user choose an existing
                // picture, and the result intent carries its content URI.
                val takePhotoIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                }
                context!!.activity!!.startActivityForResult(takePhotoIntent, 2)
            } else {
                ToastUtils.showShort("您已拒绝权限，无法使用选择相册组件")
            }
        }
    }

    /**
     * Luban leaves files under 100 KB uncompressed, because ignoreBy takes kilobytes. On success
     * the output goes to uploadImage, so the page is answered only after the upload finishes.
     */
    private fun compress(imageFile : File){
        Luban.with(context!!.activity)
            .load(imageFile)
            .ignoreBy(100)
            .setCompressListener(object:OnCompressListener{
                override fun onStart() {
                    
                }
                override fun onSuccess(compressFile: File) {
                    uploadImage(compressFile)
                }

                // On compression failure a toast is shown and the page gets the failure reply.
                override fun onError(e: Throwable) {
                    ToastUtils.showShort(e.message ?: e.toString())
                    val jsonObject = JSONObject()
                    jsonObject["code"] = "1"
                    jsonObject["message"] = "失败"
                    jsonObject["ossurl"] = ""
                    jsonObject["localUrl"] = ""
                    context!!.sendBridgeResult(jsonObject)
                }
            }).launch()
    }

    /**
     * 默认调用拍照功能
     */
    private  fun intentCamera() {
        // If no cache directory is returned, the camera is not started and no reply is sent.
        val filePath = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_PICTURES)
        if (filePath != null) {
            // The name comes from the current time in milliseconds, for example 1700000000000.jpg,
            // so each capture gets a fresh file. onGetResult reads the photo through this field,
            // not from the returned intent.
            mTmpFile = File("${filePath.absolutePath}/${System.currentTimeMillis()}.jpg")
            context!!.activity!!.startActivityForResult(IntentUtils.getCameraIntent(mTmpFile!!), 1)
        }
    }

    /**
     * RxPermissions emits true only when both CAMERA and storage write are granted, and only then
     * does intentCamera run.
     */
    @SuppressLint("CheckResult")
    private fun takingPicture() {
        val permissions = RxPermissions(context!!.activity!!)
        permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
            if (it) {
                intentCamera()
            } else {
                ToastUtils.showShort("您已拒绝权限，无法使用拍照组件")
            }
        }
    }

    /**
     * Sends the image as the multipart field "file" to a relative endpoint. On success the body is
     * parsed as a JSON object and forwarded to the page as is. On failure only a toast is shown.
     */
    private fun uploadImage(imageFile: File) {
        HttpUtils.upload("jmportalzs/interface/scali.do")
            .addImageFile("file",imageFile)
            .execute(object : RequestCallBack<String>(){
                override fun onSuccess(data: String) {
                    context!!.sendBridgeResult(JSON.parseObject(data))
                }
                override fun onFail(errCode: Int, errMsg: String) {
                    ToastUtils.showShort(errMsg)
                }
            })
    }

    /**
     * Reads the whole file into memory, sized by available() (the remaining length for a local
     * file), and returns it as single-line Base64, since NO_WRAP omits line breaks. It returns
     * null for a null file or when opening or reading throws.
     */
    fun file2Base64(file: File?): String? {
        if (file == null) return null
        var inputFile: FileInputStream? = null
        try {
            inputFile = FileInputStream(file)
            val buffer = ByteArray(inputFile.available())
            inputFile.read(buffer)
            return Base64.encodeToString(buffer, Base64.NO_WRAP)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputFile?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return null
    }

    /**
     * Only "selectImage" is claimed, and false is returned for other actions. Sheet position 0
     * leads to takingPicture and position 1 to chooseAlbum, and the bridge reply is sent later
     * from the asynchronous steps.
     */
    override fun handleEvent(event: H5Event, context: H5BridgeContext): Boolean {
        this.context = context
        var isHandle = false
        if ("selectImage" == event.action) {
            isHandle = true
            //底部弹出弹框
            JmBottomSheetDialog.Builder(context.activity)
                .addItems(arrayOf("拍照", "从相册中获取"))
                .setItemClickListener { text, position ->
                    when (position) {
                        0 -> {
                            takingPicture()
                        }

                        1 -> {
                            chooseAlbum()
                        }

                    }
                }
                .create()
                .show()
        }
        return isHandle
    }

    /**
     * Only RESULT_OK is acted on, so a cancelled camera or picker sends no reply. For code 1 the
     * photo path is taken from mTmpFile, and a null field sends the failure reply.
     */
    override fun onGetResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mTmpFile?.let {
               compress(it)
            }  ?: kotlin.run {
                val jsonObject = JSONObject()
                jsonObject["code"] = "1"
                jsonObject["message"] = "失败"
                jsonObject["ossurl"] = ""
                jsonObject["localUrl"] = ""
                context!!.sendBridgeResult(jsonObject)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            //获取uri
            val uri = data?.data
            // If the result carries no URI, the method ends without replying.
            if (null != uri) {
                // A URI that cannot be resolved to a file gets the failure reply.
                val imageFile = FileUtils.getFileFromUri(context!!.activity!!,uri)
                if (imageFile != null && imageFile.exists()){
                    compress(imageFile)
                }else{
                    val jsonObject = JSONObject()
                    jsonObject["code"] = "1"
                    jsonObject["message"] = "失败"
                    jsonObject["ossurl"] = ""
                    jsonObject["localUrl"] = ""
                    context!!.sendBridgeResult(jsonObject)
                }
            }
        }
    }

    /**
     * Registration lets onGetResult receive the results of the startActivityForResult calls made
     * with this context's activity.
     */
    override fun onInitialize(coreNode: H5CoreNode) {
        super.onInitialize(coreNode)
        H5ActivityResultManager.getInstance().put(this)
    }

    override fun onPrepare(filter: H5EventFilter) {
        super.onPrepare(filter)
        // Adding the action to the filter is what routes "selectImage" events to handleEvent.
        filter.addAction("selectImage")
    }

    override fun onRelease() {
        super.onRelease()
        H5ActivityResultManager.getInstance().remove(this)
    }
}
