/*
 * Handles the splash image files and request: the cache directory is worked out at construction,
 * getLocalPic looks up the current cached file, copySplashImg copies it into the public Pictures
 * folder and broadcasts a media scan, and requestSplash builds the GET request for splash data.
 */
package com.eldero.android.product.component.splash

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment

import com.eldero.android.complat.FBase
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.request.GetRequest
import com.eldero.android.complat.utils.EncryptUtils
import com.eldero.android.complat.utils.FileUtils
import com.eldero.android.complat.utils.SDCardUtils
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.product.config.BaseConfig

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * @desc 开屏图Model
 */
class SplashModel {

    /**
     * Stays empty if no cache path is available, which leaves the image paths below relative.
     */
    var localpic = ""

    init {
        //拼接开屏图的缓存目录
        val splashPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES)
        if(!StringUtils.isEmpty(splashPath)){
            localpic = "$splashPath/splash/"
        }
    }

    //拷贝本地开屏图到相册
    fun copySplashImg(): Boolean {
        // Copies are named by the current time to the second, so two copies made in the same
        // second share a name.
        val df = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA)//设置日期格式
        val picPath = Environment.getExternalStorageDirectory().path + "/Pictures/jmportal/" + df.format(Date()) + ".jpg"
        val splashFlag = SPUtils.getInstance().getString("splash_flag", "")
        val flag: Boolean = FileUtils.copyFile(localpic + "splash" + splashFlag + ".jpg", picPath)
        try {
            // KitKat and newer scan only the copied file; older releases broadcast a remount of
            // all external storage. Errors are printed and do not change the returned copy result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(File(picPath))
                FBase.getBaseApp().sendBroadcast(intent)
            } else {
                FBase.getBaseApp().sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory())
                    )
                )
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return flag
    }

    fun getLocalPic():String{
        val splashFlag = SPUtils.getInstance().getString("splash_flag", "")
        // The stored flag selects the file: a flag of 3 yields splash3.jpg under localpic, and the
        // empty default yields splash.jpg. A missing file returns an empty string, which the
        // activity treats as no image.
        val localpicUrl = localpic + "splash"+ splashFlag +".jpg"
        if(FileUtils.isFileExists(localpicUrl)){
            return localpicUrl
        }else{
            return ""
        }
    }

    fun requestSplash(): GetRequest {
        val date = Date()
        val uuid = BaseConfig.getUUID()

        // One Date feeds both uniquecode and tokenuuid, which is the MD5 of that millisecond
        // value, a fixed string and the UUID; the request is returned for the caller to run.
        return HttpUtils.get("jmportalzs/interfaces/splash.do")
            .addParam("siteid", "1")
            .addParam("version", "2.0.2")
            .addParam("clienttype", "3")
            .addParam("uuid", uuid)
            .addParam("uniquecode", date.time.toString() + "")
            .addParam(
                "tokenuuid",
                EncryptUtils.encryptMD5ToString(
                    date.time.toString() + "<token-salt>" + uuid
                )
            )

    }


}
