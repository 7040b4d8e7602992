/*
 * Collects image files as multipart parts and posts them through ApiService.uploadFiles; results
 * reach the callback through HttpUtils.subscribe without any lifecycle binding.
 */
package com.eldero.android.complat.http.request

import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File

/**
 * A multipart POST of files.
 */
class UploadRequest(private val url: String) {

    private val parts = ArrayList<MultipartBody.Part>()

    fun addImageFile(name: String, file: File): UploadRequest {
        parts.add(MultipartBody.Part.createFormData(name, file.name, RequestBody.create(MediaType.parse("image/*"), file)))
        return this
    }

    fun execute(callBack: RequestCallBack<String>) =
        HttpUtils.subscribe(HttpUtils.api().uploadFiles(url, parts)!!, null, null, callBack)
}
